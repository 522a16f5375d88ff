/*
 * Replaces the parent's input filtering with a cap on the box's length in UTF-8 bytes; everything
 * else about the dialog is inherited unchanged.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import androidx.annotation.NonNull;


/**
 * ModifyInfoDialog whose box limits only the length in bytes: no character filtering, so callers
 * filter the text themselves through their own TextWatcher.
 */
public class ModifyInfoNoFilterDialog extends ModifyInfoDialog {

    public ModifyInfoNoFilterDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void applyInputFilter() {
        if (etInputMaxBytes > 0) {
            // setFilters replaces any filters already on the box, so only this cap applies.
            editTextView.setFilters(new InputFilter[]{new ByteLengthFilter(etInputMaxBytes)});
        }
    }

    @Override
    public EditText getEditTextView() {
        return editTextView;
    }

    /** Refuses input that would make the UTF-8 byte length exceed the maximum. */
    private static class ByteLengthFilter implements InputFilter {
        private final int maxBytes;

        ByteLengthFilter(int maxBytes) {
            this.maxBytes = maxBytes;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
            // The text left once the replaced range from dstart to dend is removed, so replacing a
            // selection frees its bytes first.
            String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
            int keptBytes = kept.getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
            StringBuilder out = new StringBuilder();
            for (int i = start; i < end; ) {
                // A surrogate pair is taken as one character, so an emoji is kept or dropped whole
                // and never split.
                int n = (Character.isHighSurrogate(source.charAt(i)) && i + 1 < end
                        && Character.isLowSurrogate(source.charAt(i + 1))) ? 2 : 1;
                String c = source.subSequence(i, i + n).toString();
                int b = c.getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
                // Example: limit 10, remaining text "abcdefgh" (8 bytes), typing "é中": é adds 2 to
                // reach 10, 中 would need 3 more, so only "é" is inserted.
                if (keptBytes + b > maxBytes) break;
                keptBytes += b;
                out.append(c);
                i += n;
            }
            // null tells the box to insert the source unchanged; otherwise the shortened text is
            // inserted instead.
            return out.length() == end - start ? null : out;
        }
    }
}
