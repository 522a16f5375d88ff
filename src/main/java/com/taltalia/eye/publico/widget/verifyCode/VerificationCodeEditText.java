/*
 * An EditText limited to digits on a single line, with a length filter capping input at
 * CODE_LENGTH characters. The one-argument constructor calls the two-argument one, so both apply
 * the same setup.
 */
package com.taltalia.eye.publico.widget.verifyCode;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a numeric verification code of a fixed length (6 digits).
 */
public class VerificationCodeEditText extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // This replaces any filters set before it, such as one from an XML maxLength, so the cap
        // stays at six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setSingleLine(true);
    }
}
