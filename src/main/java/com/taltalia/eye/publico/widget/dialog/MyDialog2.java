/*
 * A configurable Android dialog built from a title, a message, two buttons, an optional input
 * field with a show/hide password icon, a checkbox and a tip row. Setters store strings, flags and
 * listeners in fields, and onCreate applies them once, in order: initView finds the views,
 * initData shows or hides each part based on those fields, and initEvent wires clicks to the
 * stored listeners. Because the fields are read only in onCreate, setters that store state must
 * run before the first show. Methods that touch views directly need onCreate to have run first.
 * Builder offers static factories for common confirm/cancel and info dialogs.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class MyDialog2 extends Dialog {
    private TextView titleView;
    private TextView messageView;
    private TextView tvTipText;
    private Button positiveButton;
    private Button negativeButton;
    private ProhibitCopyEditText editTextView;
    private RelativeLayout editFreameLayout;
    private ImageView editShowImageView;
    private CheckBox checkBox;
    private LinearLayout llTipClick;
    private LinearLayout llRoot;
    private String titleStr;
    private String message;
    private String positiveStr;
    private String negativeStr;
    private String editText;
    private String cbText;
    private String etMessage;
    private String tipText;
    /**
     * Only one of the two click-block arrays is applied to the message; if both are set, this one
     * wins and clickBlockList2 is ignored.
     */
    private QvTextUtil.ClickBlock[] clickBlockList;
    private QvTextUtil.ClickBlock[] clickBlockList2;
    private Context context;
    private onPositiveClickListener onPositiveClickListener;
    private onNegativeClickListener onNegativeClickListener;
    private onMessageClickListener onMessageClickListener;
    private OnCheckChangeListener onCheckChangeListener;
    private onTipLayoutClickListener onTipLayoutClickListener;
    /**
     * When true, the input starts masked and the eye icon toggles masking; when false, the icon is
     * hidden.
     */
    private boolean isShowOrHideEdit = false;
    private boolean isEditNum = false;
    private boolean isEditPwd = false;
    private boolean isEditEmail = false;
    /**
     * Current toggle state: false means the password is masked, true means it is shown as plain
     * text; it starts false to match the initial masking set in initData.
     */
    private boolean isPwdShowIconSelect = false;
    /**
     * -1 means no character limit; only values above 0 take effect, and only when no byte limit
     * above 0 is set.
     */
    private int etInputMaxLength = -1;
    private boolean isEditTrim = false;
    /**
     * The byte limit takes precedence over etInputMaxLength; it is applied through
     * InputCheckHelper together with etInputFilterRegex and filterEmoji.
     */
    private int etInputMaxBytes = -1;
    private String etInputFilterRegex = "";
    private boolean isCustomPadding = false;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    /**
     * Mirrors the checkbox; it is updated only by the change listener, so it stays false until the
     * user toggles the box.
     */
    private boolean isChecked = false;
    private boolean filterEmoji = false;

    public MyDialog2(@NonNull Context context) {
        // Uses the R.style.MyDialog theme by default.
        super(context, R.style.MyDialog);
        // Kept so setters called before show can resolve string resource ids.
        this.context = context;
    }

    public MyDialog2(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected MyDialog2(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Title, message and buttons are hidden only when their string is null, so an empty string
     * leaves an empty but visible view; the checkbox and tip row use TextUtils.isEmpty instead, so
     * an empty string also hides them.
     */
    private void initData() {
        if (titleStr != null) {
            titleView.setText(titleStr);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (message != null) {
            messageView.setText(message);
            //如果设置clickBlockList 则自动将消息框中指定的关键字设置为可点击
            if (clickBlockList != null) {
                // With blocks set, the message text is replaced by a clickable version built from
                // the same string.
                QvTextUtil.setClickText(messageView, message, clickBlockList);
            } else if (clickBlockList2 != null) {
                QvTextUtil.setClickText2(messageView, message, clickBlockList2);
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

        // A non-null hint is what turns the input on; without a hint, both the field and its
        // surrounding frame are hidden, even if etMessage or input flags were set.
        if (editText != null) {
            editTextView.setHint(editText);
            //增加编辑框根据手机设置动态切换布局方向
            RtlUtils.dealWithEdit(editTextView);
            Window window = getWindow();
            if (window != null) {
                // 清除 FLAG_ALT_FOCUSABLE_IM，使软键盘可以弹出
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }

            // Example: setEtInputMaxBytes(20) with setEtInputMaxLength(10) applies only the byte
            // filter, because the length branch is reached only when the byte limit is 0 or less.
            if (etInputMaxBytes > 0) {
                InputCheckHelper.setEditTextInputFilter(editTextView, etInputFilterRegex, etInputMaxBytes, filterEmoji);
            } else if (etInputMaxLength > 0) {
                // setFilters replaces whatever filters the field already had with this single
                // length filter.
                editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etInputMaxLength)});
                if (window != null)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        } else {
            editTextView.setVisibility(View.GONE);
            editFreameLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(etMessage)) {
            editTextView.setText(etMessage);
            // Moves the cursor to the end of the prefilled text.
            editTextView.setSelection(editTextView.getText().toString().length());
        }

        // Each setInputType call replaces the previous one, so when several flags are set, the
        // last applies: email overrides password, and password overrides number.
        if (isEditNum) {
            editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if (isEditPwd) {
            editTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        if (isEditEmail) {
            editTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        if (isShowOrHideEdit) {
            editShowImageView.setOnClickListener(v -> {
                showOrHidePwd();
            });

            // Masking is applied after the input type, so the field starts hidden whatever type
            // was chosen.
            editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());

        } else {
            editShowImageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cbText)) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setText(cbText);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(tipText)) {
            tvTipText.setText(tipText);
        } else {
            llTipClick.setVisibility(View.GONE);
        }

    }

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

        // Unchecked before the listener is attached, so this reset fires no callback and isChecked
        // stays false.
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
     * Views must exist before initData and initEvent run; llRoot is looked up only when custom
     * padding was requested, so otherwise it stays null.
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
        // Padding from setDialogPadding is applied here, so it must be set before the dialog is
        // first shown.
        if (isCustomPadding) {
            llRoot = findViewById(R.id.root);
            llRoot.setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom
            );
        }
    }

    /**
     * Flips between masked and plain text, and swaps the icon and its content description to match
     * the new state, so accessibility services announce the action the next tap will take.
     */
    private void showOrHidePwd() {
        if (isPwdShowIconSelect) {
            // 隐藏密码
            isPwdShowIconSelect = false;
            editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big);
            editShowImageView.setContentDescription(getContext().getString(R.string.word_show));
        } else {
            // 显示密码
            isPwdShowIconSelect = true;
            editTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big_selected);
            editShowImageView.setContentDescription(getContext().getString(R.string.word_hide));
        }

        // Puts the cursor back at the end of the text after the display mode changes.
        editTextView.setSelection(editTextView.getText().length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        Window window = getWindow();
        // The window is sized after setContentView to fill the screen width and wrap its content
        // height.
        if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The order matters: initData and initEvent use the view fields that initView assigns.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void setTitle(int titleId) {
        // Only stores the string and does not pass it to the base Dialog title; it shows only if
        // set before onCreate runs.
        this.titleStr = context.getString(titleId);
    }

    public void setTitle(String title) {
        this.titleStr = title;
    }

    public void setMessage(int messageId) {
        this.message = context.getString(messageId);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 设置message中字符串可点击
     */
    public void setMessageClickListener(int messageId, onMessageClickListener listener) {
        this.message = context.getString(messageId);
        this.onMessageClickListener = listener;
    }

    /**
     * A null message keeps any earlier message, but the listener is always replaced, including
     * with null.
     */
    public void setMessageClickListener(String message, onMessageClickListener listener) {
        if (message != null)
            this.message = message;
        this.onMessageClickListener = listener;
    }

    /**
     * 设置连续字符点击
     */
    public void setMessageClickBlock(QvTextUtil.ClickBlock... clickBlockList) {
        // Varargs, so calling with no arguments stores an empty, non-null array, which still
        // selects this branch over clickBlockList2.
        this.clickBlockList = clickBlockList;
    }

    public void setMessageClickBlock2(QvTextUtil.ClickBlock... clickBlockList) {
        this.clickBlockList2 = clickBlockList;
    }

    public void setPositiveClickListener(int positiveId, onPositiveClickListener listener) {
        this.positiveStr = context.getString(positiveId);
        this.onPositiveClickListener = listener;
    }

    /**
     * A null label keeps any earlier label; the listener is always replaced.
     */
    public void setPositiveClickListener(String positive, onPositiveClickListener listener) {
        if (positive != null)
            this.positiveStr = positive;
        this.onPositiveClickListener = listener;
    }

    public void setNegativeClickListener(int negativeId, onNegativeClickListener listener) {
        this.negativeStr = context.getString(negativeId);
        this.onNegativeClickListener = listener;
    }

    public void setNegativeClickListener(String negative, onNegativeClickListener listener) {
        if (negative != null)
            this.negativeStr = negative;
        this.onNegativeClickListener = listener;
    }

    /**
     * 设置输入编辑框hint
     */
    public void setEditHintText(String editText) {
        this.editText = editText;
    }

    public void setEditHintText(int editTextId) {
        this.editText = context.getString(editTextId);
    }

    /**
     * Writes to the view directly, so it needs onCreate to have run; before that, editTextView is
     * unassigned. For text set before show, use setEtMessage.
     */
    public void setEditText(String editText) {
        editTextView.setText(editText);
    }

    public void setEditTextSelection() {
        editTextView.setSelection(editTextView.getText().length());
    }

    /**
     * Affects only the value returned by getEditText, not the text in the field.
     */
    public void setEditTrim(boolean editTrim) {
        isEditTrim = editTrim;
    }

    public void setEditPwd(boolean isPwd) {
        isEditPwd = isPwd;
    }

    public void setShowOrHideEdit(boolean have) {
        isShowOrHideEdit = have;
    }

    public void setEditNum(boolean isNum) {
        isEditNum = isNum;
    }

    public void setEditEmail(boolean isEmail) {
        isEditEmail = isEmail;
    }

    public void setEtMessage(String etMessage) {
        this.etMessage = etMessage;
    }

    public void setTextTipText(int textId) {
        this.tipText = context.getString(textId);
    }

    public void setTextTipText(String textMessage) {
        this.tipText = textMessage;
    }

    public void setEtInputMaxLength(int maxLength) {
        this.etInputMaxLength = maxLength;
    }

    /**
     * The first argument is stored as the byte limit, not the character limit, so this call also
     * takes precedence over setEtInputMaxLength.
     */
    public void setEtInputLimit(int maxLength, String editRegex) {
        this.etInputMaxBytes = maxLength;
        this.etInputFilterRegex = editRegex;
    }

    public void setEtInputMaxBytes(int maxBytes) {
        this.etInputMaxBytes = maxBytes;
    }

    public void setEtInputFilterRegex(String etInputFilterRegex) {
        this.etInputFilterRegex = etInputFilterRegex;
    }

    public void setDialogPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        isCustomPadding = true;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    /**
     * Attaches to the live view, so it needs the dialog to have been created.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        editTextView.addTextChangedListener(textWatcher);

    }

    /**
     * Reads the live field; with trimming on, input such as "  abc " is returned as "abc".
     */
    public String getEditText() {
        if (isEditTrim) {
            return editTextView.getText().toString().trim();
        }
        return editTextView.getText().toString();
    }

    /**
     * Returns the field only after onCreate; before that the field is unassigned.
     */
    public ProhibitCopyEditText getEditTextView() {
        return this.editTextView;
    }

    public TextView getMessageView() {
        return this.messageView;
    }

    /**
     * Sets only the checkbox label; use setCheckChangeListener to receive changes.
     */
    public void setCheckBoxText(int text) {
        this.cbText = context.getString(text);
    }

    /**
     * Returns the value last reported by the checkbox listener, not a fresh read of the view.
     */
    public boolean isChecked() {
        return this.isChecked;
    }

    /**
     * A null label keeps any earlier label; the listener is always replaced.
     */
    public void setCheckChangeListener(String text, OnCheckChangeListener onCheckChangeListener) {
        if (text != null)
            this.cbText = text;
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public void setCheckChangeListener(int text, OnCheckChangeListener onCheckChangeListener) {
        this.cbText = context.getString(text);
        this.onCheckChangeListener = onCheckChangeListener;

    }

    /**
     * Acts on the view directly, so it needs the dialog to have been created; initData hides the
     * row on create when tipText is empty.
     */
    public void showTipLayout(boolean isShow) {
        llTipClick.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setTipLayoutClickListener(onTipLayoutClickListener onTipLayoutClickListener) {
        this.onTipLayoutClickListener = onTipLayoutClickListener;
    }

    /**
     * Used only on the byte-limit path, that is, when etInputMaxBytes is above 0.
     */
    public void setLimitEmoji(boolean filterEmoji) {
        this.filterEmoji = filterEmoji;
    }

    public static class Builder {
        /**
         * Builds the dialog from a string resource and shows it at once.
         */
        public static void ShowCommonDialog(Context context, int resId, onPositiveClickListener listener) {
            GenerateCommonDialog(context, resId, listener).show();
        }

        public static MyDialog2 GenerateCommonDialog(Context context, int resId, onPositiveClickListener listener) {
            return GenerateCommonDialog(context, context.getString(resId), listener);
        }

        /**
         * cancelListener may be null; confirmlistener is called without a null check, so it must
         * be given.
         */
        public static MyDialog2 GenerateCommonDialog(Context context, int resId, onPositiveClickListener confirmlistener, onNegativeClickListener cancelListener) {
            MyDialog2 dialog = new MyDialog2(context);
            dialog.setMessage(resId);
            dialog.setPositiveClickListener(R.string.key_confirm, () -> {
                // The dialog is dismissed before the caller's callback runs, in both buttons.
                dialog.dismiss();
                confirmlistener.onClick();
            });
            dialog.setNegativeClickListener(R.string.key_cancel, () -> {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick();
                }
            });
            return dialog;
        }

        public static MyDialog2 GenerateCommonDialog(Context context, String msg, onPositiveClickListener listener) {
            MyDialog2 dialog = new MyDialog2(context);
            dialog.setMessage(msg);
            dialog.setPositiveClickListener(R.string.key_confirm, () -> {
                dialog.dismiss();
                listener.onClick();
            });
            // The cancel button only dismisses; no callback is offered in this variant.
            dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
            return dialog;
        }

        /**
         * Only the confirm button is set, so initData hides the cancel button because negativeStr
         * stays null.
         */
        public static MyDialog2 GenerateInfoDialog(Context context, int resId) {
            MyDialog2 dialog = new MyDialog2(context);
            dialog.setMessage(resId);
            dialog.setPositiveClickListener(R.string.key_confirm, dialog::dismiss);
            return dialog;
        }
    }

    /**
     * Callbacks take no arguments; the dialog does not dismiss itself on click unless the listener
     * does so, as the Builder factories do.
     */
    public interface onPositiveClickListener {
        void onClick();
    }

    public interface onNegativeClickListener {
        void onClick();
    }

    public interface onMessageClickListener {
        void onClick();
    }

    public interface OnCheckChangeListener {
        void onCheckChange(boolean isChecked);
    }

    public interface onTipLayoutClickListener {
        void onClick();
    }
}
