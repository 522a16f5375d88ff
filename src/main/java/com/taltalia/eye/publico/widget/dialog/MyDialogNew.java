/*
 * Builds a configurable confirm dialog. Callers store strings, flags and listeners through
 * setters, and onCreate then inflates the layout and runs initView, initData and initEvent in that
 * order. initData reads the stored fields once to fill or hide each part (title, message, buttons,
 * input field, checkbox and tip row), so any part whose text is left null or empty stays hidden.
 * initEvent routes view clicks to the listener fields, which are read at click time. Methods that
 * touch views directly need onCreate to have run first. The Builder produces ready-made confirm
 * and info dialogs.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.publico.utils.RtlUtils;
import com.taltalia.qvlib.util.QvTextUtil;

public class MyDialogNew extends Dialog {

    private LinearLayout llRoot;
    private TextView titleView;
    private String titleStr;

    private TextView messageView;
    private String message;
    /**
     * Only one of the two arrays is applied: initData uses this one when it is set and then
     * ignores clickBlockList2.
     */
    private QvTextUtil.ClickBlock[] clickBlockList;
    private QvTextUtil.ClickBlock[] clickBlockList2;


    private TextView negativeButton;
    private String negativeStr;

    private Button positiveButton;
    private String positiveStr;

    private boolean isShowOrHideEdit = false;
    private boolean isEditNum = false;
    private boolean isEditPwd = false;
    private boolean isEditEmail = false;
    /**
     * True while the password is shown in clear text. It starts false, so a masked field opens
     * masked.
     */
    private boolean isPwdShowIconSelect = false;
    private String editText;
    private ProhibitCopyEditText editTextView;
    private ImageView editShowImageView;
    private RelativeLayout editFreameLayout;
    private onPositiveClickListener onPositiveClickListener;
    private onNegativeClickListener onNegativeClickListener;
    private onMessageClickListener onMessageClickListener;
    /**
     * Values of zero or below, including the -1 default, mean no character limit. It is applied
     * only when etInputMaxBytes is not above zero.
     */
    private int etInputMaxLength = -1;
    private boolean isEditTrim = false;
    /**
     * When above zero, this byte limit takes precedence over etInputMaxLength.
     */
    private int etInputMaxBytes = -1;
    private String etInputFilterRegex = "";
    /**
     * The four padding fields are read only when this flag is true.
     */
    private boolean isCustomPadding = false;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    /**
     * Used by the resource-id setters to resolve strings as soon as they are called.
     */
    private Context context;
    private String etMessage;
    /**
     * Mirrors the checkbox through its change listener. It stays false until the user toggles the
     * box.
     */
    private boolean isChecked = false;
    private String cbText;
    private CheckBox checkBox;
    private OnCheckChangeListener onCheckChangeListener;
    private LinearLayout llTipClick;
    private String tipText;
    private TextView tvTipText;
    private onTipLayoutClickListener onTipLayoutClickListener;

    private boolean filterEmoji = false;

    public MyDialogNew(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public MyDialogNew(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected MyDialogNew(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public static class Builder{
        /**
         * The confirm button dismisses the dialog before calling input, and cancel only dismisses.
         * input is called without a null check, so it must be non-null.
         */
        public static MyDialogNew GenerateCommonDialog(Context context, String msg, onPositiveClickListener input) {
            MyDialogNew myDialog = new MyDialogNew(context);
            myDialog.setMessage(msg);
            myDialog.setPositiveClickListener(R.string.key_confirm, () -> {
                myDialog.dismiss();
                input.onClick();
            });
            myDialog.setNegativeClickListener(R.string.key_cancel, myDialog::dismiss);
            return myDialog;
        }
        /**
         * No negative text is stored, so initData hides the cancel button and only confirm
         * remains.
         */
        public static MyDialogNew GenerateInfoDialog(Context context, int msgResId){
            MyDialogNew myDialog = new MyDialogNew(context);
            myDialog.setMessage(msgResId);
            myDialog.setPositiveClickListener(R.string.key_confirm,myDialog::dismiss);
            return myDialog;
        }
        /**
         * Builds the dialog and shows it at once. No reference is returned, so only its own
         * buttons can close it.
         */
        public static void ShowCommonDialog(Context context, int msgResId, onPositiveClickListener input) {
            GenerateCommonDialog(context, msgResId, input).show();
        }
        /**
         * Resolves the resource id to a string, then delegates to the String overload.
         */
        public static MyDialogNew GenerateCommonDialog(Context context,int msgResId ,onPositiveClickListener input) {
            return GenerateCommonDialog(context, context.getString(msgResId), input);
        }
        /**
         * Each button dismisses first and then calls its callback. Both callbacks are called
         * without a null check.
         */
        public static MyDialogNew GenerateCommonDialog(Context context,int msgResId ,onPositiveClickListener input, onNegativeClickListener no) {
            MyDialogNew myDialog = new MyDialogNew(context);
            myDialog.setMessage(msgResId);
            myDialog.setPositiveClickListener(R.string.key_confirm, new onPositiveClickListener() {
                @Override
                public void onClick() {
                    myDialog.dismiss();
                    input.onClick();
                }
            });
            myDialog.setNegativeClickListener(R.string.key_cancel, new onNegativeClickListener() {
                @Override
                public void onClick() {
                    myDialog.dismiss();
                    no.onClick();
                }
            });
            return myDialog;
        }
    }

    /**
     * The text is resolved now and read only by initData, so this must be called before the dialog
     * is first shown.
     */
    public void setCheckChangeListener(int cbTextId, OnCheckChangeListener onCheckChangeListener) {
        this.cbText = context.getString(cbTextId);
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /**
     * A null text keeps any earlier checkbox text but still replaces the listener. For example,
     * setCheckBoxText followed by setCheckChangeListener(null, l) keeps the earlier text.
     */
    public void setCheckChangeListener(String cbText, OnCheckChangeListener onCheckChangeListener) {
        if (cbText != null) {
            this.cbText = cbText;
        }
        this.onCheckChangeListener = onCheckChangeListener;
    }


    /**
     * The hint also decides whether the input field appears: with a null hint, initData hides both
     * the field and its frame.
     */
    public void setEditHintText(String text) {
        this.editText = text;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public void setMessage(int msgId) {
        this.message = context.getString(msgId);
    }

    /**
     * Stores the message together with a listener that fires when the message view is tapped.
     */
    public void setMessageClickListener(int msgId, onMessageClickListener onMessageClickListener) {
        this.message = context.getString(msgId);
        this.onMessageClickListener = onMessageClickListener;
    }

    /**
     * A null msg keeps the current message and only swaps the listener.
     */
    public void setMessageClickListener(String msg, onMessageClickListener onMessageClickListener) {
        if (msg != null) {
            this.message = msg;
        }
        this.onMessageClickListener = onMessageClickListener;
    }

    /**
     * The button is shown only if a negative text is stored. Tapping it does not dismiss by
     * itself, so the listener must do that.
     */
    public void setNegativeClickListener(int textId, onNegativeClickListener onNegativeClickListener) {
        this.negativeStr = context.getString(textId);
        this.onNegativeClickListener = onNegativeClickListener;
    }

    /**
     * A null text keeps the earlier label and still replaces the listener.
     */
    public void setNegativeClickListener(String text, onNegativeClickListener onNegativeClickListener) {
        if (text != null) {
            this.negativeStr = text;
        }
        this.onNegativeClickListener = onNegativeClickListener;
    }

    /**
     * Like the negative button, confirm does not dismiss on its own. A null stored text hides it.
     */
    public void setPositiveClickListener(int textId, onPositiveClickListener onPositiveClickListener) {
        this.positiveStr = context.getString(textId);
        this.onPositiveClickListener = onPositiveClickListener;
    }

    /**
     * A null text keeps the earlier label and still replaces the listener.
     */
    public void setPositiveClickListener(String text, onPositiveClickListener onPositiveClickListener) {
        if (text != null) {
            this.positiveStr = text;
        }
        this.onPositiveClickListener = onPositiveClickListener;
    }

    /**
     * The tip row is shown only when this text is non-empty when initData runs.
     */
    public void setTextTipText(int textId) {
        this.tipText = context.getString(textId);
    }

    public void setTextTipText(String text) {
        this.tipText = text;
    }

    /**
     * A null title hides the title view in initData.
     */
    public void setTitle(String title) {
        this.titleStr = title;
    }

    @Override
    public void setTitle(int titleId) {
        this.titleStr = context.getString(titleId);
    }

    /**
     * Runs once from onCreate. Changing the stored fields afterwards does not update the views.
     */
    private void initData() {
        if (titleStr != null) {
            titleView.setText(titleStr);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (message != null) {
            messageView.setText(message);
            // clickBlockList wins: clickBlockList2 is used only when the first array is null.
            if (clickBlockList != null) {
                QvTextUtil.setClickText(messageView, message, clickBlockList);
            } else {
                if (clickBlockList2 != null) {
                    QvTextUtil.setClickText2(messageView, message, clickBlockList2);
                }
            }

        } else {
            messageView.setVisibility(View.GONE);
        }
        if (positiveStr != null) {
            positiveButton.setText(positiveStr);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
        if (negativeStr != null) {
            negativeButton.setText(negativeStr);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        if (editText != null) {
            editTextView.setHint(editText);
            RtlUtils.dealWithEdit(editTextView);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the input method, so
            // the keyboard can open for the field.
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            // With maxBytes 20 and maxLength 10, only the InputCheckHelper filter is set. When
            // both are at or below zero, no filter is added.
            if (etInputMaxBytes > 0) {
                InputCheckHelper.setEditTextInputFilter(editTextView, etInputFilterRegex, etInputMaxBytes, filterEmoji);
            } else if (etInputMaxLength > 0) {
                // setFilters replaces the field's whole filter array with this single length
                // filter.
                editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etInputMaxLength)});
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
            }
        } else {
            editTextView.setVisibility(View.GONE);
            editFreameLayout.setVisibility(View.GONE);
        }
        // Prefills the text and moves the cursor to its end, so "abc" gives selection 3. This also
        // runs when the field is hidden.
        if (!TextUtils.isEmpty(etMessage)) {
            editTextView.setText(etMessage);
            int charactor = editTextView.getText().toString().length();
            editTextView.setSelection(charactor);
        }
        // Each setInputType call replaces the whole type, so later checks override earlier ones.
        // With both the number and email flags set, email wins.
        if (isEditNum) {
            editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if (isEditPwd) {
            editTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        if (isEditEmail) {
            editTextView.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        }
        // Masking is applied through the transformation method, whatever the input type. Without
        // this flag the eye icon is hidden and has no listener.
        if (isShowOrHideEdit) {
            editShowImageView.setOnClickListener(v -> showOrHidePwd());
            editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editShowImageView.setVisibility(View.GONE);
        }

        // Null or empty checkbox text hides the checkbox.
        if (TextUtils.isEmpty(cbText)) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setText(cbText);
        }

        // Without tip text the whole tip row is hidden. showTipLayout can show it again later.
        if (!TextUtils.isEmpty(tipText)) {
            tvTipText.setText(tipText);
        } else {
            llTipClick.setVisibility(View.GONE);
        }
    }


    /**
     * Each lambda reads its listener field at click time, so setters called after show() still
     * take effect for later clicks.
     */
    private void initEvent() {
        positiveButton.setOnClickListener(v -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick();
            }
        });
        negativeButton.setOnClickListener(v -> {
            if (onNegativeClickListener != null) {
                onNegativeClickListener.onClick();
            }
        });
        messageView.setOnClickListener(v -> {
            if (onMessageClickListener != null) {
                onMessageClickListener.onClick();
            }
        });
        // This runs before the change listener is attached, so it neither notifies
        // onCheckChangeListener nor changes isChecked.
        checkBox.setChecked(false);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.isChecked = isChecked;
            if (onCheckChangeListener != null) {
                onCheckChangeListener.onCheckChange(isChecked);
            }
        });
        llTipClick.setOnClickListener(v -> {
            if (onTipLayoutClickListener != null) {
                onTipLayoutClickListener.onClick();
            }
        });
    }

    /**
     * Must run first in onCreate, because initData and initEvent use every view field found here.
     */
    private void initView() {
        positiveButton = findViewById(R.id.yes);
        negativeButton = findViewById(R.id.no);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        editTextView = findViewById(R.id.my_dialog_edit);
        editShowImageView = findViewById(R.id.my_dialog_show_edit);
        editFreameLayout = findViewById(R.id.my_dialog_edit_frame);
        checkBox = findViewById(R.id.my_dialog_checkbox);
        llTipClick = findViewById(R.id.ll_tip_layout);
        tvTipText = findViewById(R.id.tv_tip_text);
        // The root is looked up only when custom padding was requested. The values go straight to
        // setPadding, which takes pixels.
        if (isCustomPadding) {
            llRoot = findViewById(R.id.root);
            llRoot.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * 改变密码是否可见
     */
    private void showOrHidePwd() {
        // Each tap flips the state. From false it switches to plain text with the selected icon,
        // and from true it masks the text again with the normal icon.
        if (isPwdShowIconSelect) {
            isPwdShowIconSelect = false;
            editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big);
        } else {
            isPwdShowIconSelect = true;
            editTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big_selected);
        }
        // Puts the cursor back at the end of the text after each toggle.
        editTextView.setSelection(editTextView.getText().length());
    }

    /**
     * editTextView is set in initView, so this works only after onCreate.
     */
    public void addTextChangedListener(TextWatcher textWatcher){
        editTextView.addTextChangedListener(textWatcher);
    }

    public String getEditText() {
        // With setEditTrim(true), an input of " ab " returns "ab". Both branches require onCreate
        // to have run.
        return isEditTrim ? editTextView.getText().toString().trim() : editTextView.getText().toString();
    }

    public ProhibitCopyEditText getEditTextView() {
        return editTextView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getNegativeButton() {
        return negativeButton;
    }

    /**
     * Returns the last state the user set, or false if the box was never toggled.
     */
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_new);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
        initData();
        initEvent();
    }

    /**
     * Sets the checkbox text and leaves the change listener unchanged. It must be called before
     * the first show.
     */
    public void setCheckBoxText(int stringId) {
        this.cbText = context.getString(stringId);
    }

    /**
     * Only records the values. initView applies them, so this must be called before the dialog is
     * created.
     */
    public void setDialogPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.isCustomPadding = true;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    /**
     * Email is applied last in initData, so it overrides the number and password types.
     */
    public void setEditEmail(boolean editEmail) {
        isEditEmail = editEmail;
    }

    /**
     * The password and email types, applied later, override this one.
     */
    public void setEditNum(boolean editNum) {
        isEditNum = editNum;
    }


    /**
     * Overridden by the email flag. Masking for the eye toggle is handled separately by
     * setShowOrHideEdit.
     */
    public void setEditPwd(boolean editPwd) {
        isEditPwd = editPwd;
    }

    /**
     * Needs the view from initView. Use setEtMessage to prefill text before show().
     */
    public void setEditText(String text) {
        editTextView.setText(text);
    }

    public void setEditTextSelection() {
        editTextView.setSelection(editTextView.getText().length());
    }

    public void setEditTrim(boolean editTrim) {
        isEditTrim = editTrim;
    }

    /**
     * The regex reaches InputCheckHelper only when the byte limit is above zero.
     */
    public void setEtInputFilterRegex(String etInputFilterRegex) {
        this.etInputFilterRegex = etInputFilterRegex;
    }

    /**
     * Sets the byte limit and regex together. Both are used only by the byte-limit branch of
     * initData.
     */
    public void setEtInputLimit(int etInputMaxBytes, String filterRegex) {
        this.etInputMaxBytes = etInputMaxBytes;
        this.etInputFilterRegex = filterRegex;
    }

    public void setEtInputMaxBytes(int etInputMaxBytes) {
        this.etInputMaxBytes = etInputMaxBytes;
    }

    public void setEtInputMaxLength(int etInputMaxLength) {
        this.etInputMaxLength = etInputMaxLength;
    }

    /**
     * Stored and written into the field by initData, but only if non-empty.
     */
    public void setEtMessage(String etMessage) {
        this.etMessage = etMessage;
    }

    /**
     * Passed only to InputCheckHelper, so it has an effect only when etInputMaxBytes is above
     * zero.
     */
    public void setLimitEmoji(boolean filterEmoji) {
        this.filterEmoji = filterEmoji;
    }

    public void setMessageClickBlock(QvTextUtil.ClickBlock... clickBlocks) {
        clickBlockList = clickBlocks;
    }

    /**
     * Applied only when no array was set through setMessageClickBlock.
     */
    public void setMessageClickBlock2(QvTextUtil.ClickBlock... clickBlocks) {
        clickBlockList2 = clickBlocks;
    }

    /**
     * Makes the field open masked, with an eye icon that toggles visibility.
     */
    public void setShowOrHideEdit(boolean showOrHideEdit) {
        isShowOrHideEdit = showOrHideEdit;
    }

    public void setTipLayoutClickListener(onTipLayoutClickListener onTipLayoutClickListener) {
        this.onTipLayoutClickListener = onTipLayoutClickListener;
    }

    /**
     * Needs llTipClick from initView, so it works only after onCreate. It overrides the visibility
     * that initData chose.
     */
    public void showTipLayout(boolean visible) {
        llTipClick.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Receives the new checkbox state on every user toggle.
     */
    public interface OnCheckChangeListener {
        void onCheckChange(boolean isChecked);
    }

    public interface onMessageClickListener {
        void onClick();
    }

    public interface onNegativeClickListener {
        void onClick();
    }

    public interface onPositiveClickListener {
        void onClick();
    }

    public interface onTipLayoutClickListener {
        void onClick();
    }
}
