package com.taltalia.publico.utils;

import android.view.View;
import android.widget.EditText;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

/**
 * Right-to-left layout helpers.
 */
public class RtlUtils {

    /** In a right-to-left language an edit box writes from the right, in its own direction. */
    public static void dealWithEdit(EditText editText) {
        if (editText != null && TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            editText.setTextDirection(View.TEXT_DIRECTION_RTL);
            editText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
    }
}
