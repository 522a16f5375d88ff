/*
 * Shows a small tip dialog with an optional title, an optional message and a close icon. Text
 * stored through the setters is applied in onCreate, and any view whose text is null is hidden
 * with GONE. The two ShowSimpleInfo helpers build a dialog, set only its message, attach a dismiss
 * listener and show it at once. The close icon only calls the close listener and never dismisses
 * the dialog itself. Dialogs built by ShowSimpleInfo get no close listener, so their close icon
 * does nothing and the dismiss listener fires only when the dialog is dismissed some other way.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.taltalia.core.R;

public class TipDialog2 extends Dialog {

    private TextView titleView;
    private ImageView icClose;
    private TextView messageView;

    private String titleStr;
    private String message;
    private Context context;

    /**
     * Resolves the message through the given context. The title is left null, so the title view is
     * hidden.
     */
    public static void ShowSimpleInfo(Context mContext, int resId, DialogInterface.OnDismissListener onDismiss) {
        TipDialog2 dialog = new TipDialog2(mContext);
        dialog.setMessage(resId);
        // The listener fires on any dismissal, including cancel.
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.titleStr = title;
    }


    /**
     * Resolved at call time through the constructor's context, so it works before show.
     */
    public void setMessage(int resId) {
        this.message = context.getString(resId);
    }

    public void setTitle(int resId) {
        this.titleStr = context.getString(resId);
    }


    public interface OnCloseClickListener {
        void onClick();
    }


    public TipDialog2(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public TipDialog2(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected TipDialog2(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public static void ShowSimpleInfo(Context mContext, String message, DialogInterface.OnDismissListener onDismiss) {
        TipDialog2 dialog = new TipDialog2(mContext);
        dialog.setMessage(message);
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }

    /**
     * Each null field hides its view with GONE, so a dialog with only a message shows no title
     * row.
     */
    private void initData() {
        if (titleStr != null) {
            titleView.setText(titleStr);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * The close click only forwards to the listener; with a null listener the icon does nothing.
     */
    private void initEvent() {
        icClose.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onClick();
            }
        });
    }

    private void initView() {
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        icClose = findViewById(R.id.iv_close);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, since findViewById searches this layout.
        setContentView(R.layout.tip_dialog2);
        initView();
        initData();
        initEvent();
    }

    private OnCloseClickListener onCloseClickListener;

    public void setCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

}
