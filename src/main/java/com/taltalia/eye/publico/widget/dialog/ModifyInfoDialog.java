/*
 * Collects a single line of input in a dialog. Setters called before show record text, input type
 * and limits in fields; onCreate inflates the layout, looks up the views and applies those fields
 * in a fixed order, then wires the buttons. Each button calls its listener if one was set and
 * otherwise just dismisses, so a caller's listener must close the dialog itself. applyInputFilter
 * is the one step subclasses replace to change how input is limited.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.InputCheckHelper;

/**
 * Dialog to edit one value: a title, an input box with a clear icon, and confirm and cancel
 * buttons. Input limits (max bytes, emoji) go through InputCheckHelper's filter. The setters that
 * configure the box store their values until onCreate; the ones that act on the box
 * (addTextChangedListener, setEditTextSelection, setRequestFocus, setShowHideClear,
 * getEditTextView) need the dialog shown first.
 */
public class ModifyInfoDialog extends Dialog {

    public interface OnPositiveClickListener {
        void onClick();
    }

    public interface OnNegativeClickListener {
        void onClick();
    }

    /**
     * The context passed in, used for string lookups and the input method service.
     */
    protected final Context context;
    protected TextView titleView;
    protected EditText editTextView;
    protected ImageView clearView;
    protected Button positiveButton;
    protected Button negativeButton;

    private String titleStr;
    private String hintStr;
    private String etMessage;
    private String positiveStr;
    private String negativeStr;
    private OnPositiveClickListener onPositiveClickListener;
    private OnNegativeClickListener onNegativeClickListener;
    private boolean isEditNum;
    private boolean isEditEmail;
    /**
     * -1, or any value up to 0, means no byte limit and no filter at all, emoji included.
     */
    protected int etInputMaxBytes = -1;
    protected boolean filterEmoji;

    public ModifyInfoDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_info_dialog);
        titleView = findViewById(R.id.title);
        editTextView = findViewById(R.id.et_modify_info);
        clearView = findViewById(R.id.iv_clear);
        positiveButton = findViewById(R.id.yes);
        negativeButton = findViewById(R.id.no);

        if (titleStr != null) {
            titleView.setText(titleStr);
        } else {
            // With no title set the title view is removed from the layout rather than left empty.
            titleView.setVisibility(View.GONE);
        }
        if (hintStr != null) {
            editTextView.setHint(hintStr);
        }
        // The number type wins when both number and email are set.
        if (isEditNum) {
            editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (isEditEmail) {
            editTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        // Filters go on before the starting text because setText runs text through the box's
        // filters, so a starting message over the limit is cut to it.
        applyInputFilter();
        if (etMessage != null) {
            editTextView.setText(etMessage);
        }
        // The clear icon starts visible only when there is starting text.
        setShowHideClear(editTextView.length() > 0);
        clearView.setOnClickListener(v -> editTextView.setText(""));

        if (positiveStr != null) positiveButton.setText(positiveStr);
        if (negativeStr != null) negativeButton.setText(negativeStr);
        // A set listener replaces the dismiss, so the dialog stays open until that listener closes
        // it.
        positiveButton.setOnClickListener(v -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick();
            } else {
                dismiss();
            }
        });
        negativeButton.setOnClickListener(v -> {
            if (onNegativeClickListener != null) {
                onNegativeClickListener.onClick();
            } else {
                dismiss();
            }
        });
    }

    /** Limits the input by bytes and, with setLimitEmoji(true), refuses emoji. */
    protected void applyInputFilter() {
        // With no positive byte limit the emoji flag has no effect, because the helper is never
        // called.
        if (etInputMaxBytes > 0) {
            InputCheckHelper.setEditTextInputFilter(editTextView, "", etInputMaxBytes, filterEmoji);
        }
    }

    public void setTitle(int titleId) {
        // Overrides Dialog.setTitle(int): the string is only stored here and shown by onCreate.
        this.titleStr = context.getString(titleId);
    }

    public void setEditHintText(String hint) {
        this.hintStr = hint;
    }

    public void setEditHintText(int hintId) {
        this.hintStr = context.getString(hintId);
    }

    /** Text the box starts with. */
    public void setEtMessage(String etMessage) {
        this.etMessage = etMessage;
    }

    public void setEtInputMaxBytes(int maxBytes) {
        this.etInputMaxBytes = maxBytes;
    }

    public void setEditNum(boolean isNum) {
        this.isEditNum = isNum;
    }

    public void setEditEmail(boolean isEmail) {
        this.isEditEmail = isEmail;
    }

    public void setLimitEmoji(boolean filterEmoji) {
        this.filterEmoji = filterEmoji;
    }

    public void setPositiveClickListener(int positiveId, OnPositiveClickListener listener) {
        this.positiveStr = context.getString(positiveId);
        this.onPositiveClickListener = listener;
    }

    public void setNegativeClickListener(int negativeId, OnNegativeClickListener listener) {
        this.negativeStr = context.getString(negativeId);
        this.onNegativeClickListener = listener;
    }

    /** The text in the box, as typed (untrimmed). */
    public String getEditText() {
        // Before onCreate has run there is no box, and this returns the empty string.
        return editTextView == null ? "" : editTextView.getText().toString();
    }

    public TextView getEditTextView() {
        return editTextView;
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editTextView.addTextChangedListener(watcher);
    }

    public void setEditTextSelection() {
        editTextView.setSelection(editTextView.length());
    }

    /** Focuses the box and opens the keyboard. */
    public void setRequestFocus() {
        editTextView.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Posting runs the keyboard request after the focus request has been handled on the UI
            // thread.
            editTextView.post(() -> imm.showSoftInput(editTextView, InputMethodManager.SHOW_IMPLICIT));
        }
    }

    public void setShowHideClear(boolean show) {
        // INVISIBLE keeps the icon's space in the layout while it is hidden.
        clearView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
