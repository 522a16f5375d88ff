/*
 * Shows a dialog that lists a given set of devices, one row per device with its name and category
 * icon, under an optional title and message and above two optional buttons. Callers store text and
 * click callbacks through the setters before showing the dialog. onCreate then inflates the
 * layout: initView binds the views and fills the list, initData applies the stored text or hides
 * any view whose text is null, and initEvent wires the buttons to the callbacks. Stored text is
 * read only during onCreate, so setter calls made after the first show do not change the views.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.widget.MaxHeightRecyclerView;

import java.util.List;

public class ShareDeviceListDialog extends Dialog {

    /**
     * Row list whose height is capped in initView once there are more than three devices.
     */
    private MaxHeightRecyclerView rvList;
    private TextView titleView;
    private Button positiveButton;
    private Button negativeButton;
    private TextView messageView;
    /**
     * Set by the constructor and handed to the adapter as-is. It must not be null, because
     * initView calls size() on it.
     */
    private List<Device> deviceList;
    private String titleStr;
    private String message;
    private String positiveStr;
    private String negativeStr;
    /**
     * Constructor context; the int overloads resolve string resources through it, so they work
     * before the dialog is shown.
     */
    private Context mContext;
    private String editText;

    public void setMessage(String message) {
        this.message = message;
    }

    private OnNegativeClickListener onNegativeClickListener;
    private OnPositiveClickListener onPositiveClickListener;

    /**
     * A null string keeps the earlier button text, which is null by default and then leaves the
     * button hidden, but the listener is still replaced.
     */
    public void setNegativeClickListener(String string, OnNegativeClickListener onNegativeClickListener) {
        if (string != null) {
            this.negativeStr = string;
        }
        this.onNegativeClickListener = onNegativeClickListener;
    }

    public void setPositiveClickListener(String string, OnPositiveClickListener onPositiveClickListener) {
        if (string != null) {
            this.positiveStr = string;
        }
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setTitle(String title) {
        this.titleStr = title;
    }


    public void setMessage(int resId) {
        this.message = mContext.getString(resId);
    }

    public void setTitle(int resId) {
        this.titleStr = mContext.getString(resId);
    }

    /**
     * Unlike the String overload, this always overwrites the button text, resolving the resource
     * at call time.
     */
    public void setNegativeClickListener(int resId, OnNegativeClickListener onNegativeClickListener) {
        this.negativeStr = mContext.getString(resId);
        this.onNegativeClickListener = onNegativeClickListener;
    }

    public void setPositiveClickListener(int resId, OnPositiveClickListener onPositiveClickListener) {
        this.positiveStr = mContext.getString(resId);
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public interface OnNegativeClickListener {
        void onClick();
    }

    public interface OnPositiveClickListener {
        void onClick();
    }

    /**
     * The list is not copied here; the adapter receives this same reference in initView.
     */
    public ShareDeviceListDialog(@NonNull Context context, List<Device> deviceList) {
        super(context, R.style.MyDialog);
        this.deviceList = deviceList;
        this.mContext = context;
    }


    /**
     * Each null field hides its view with GONE, so every piece is optional; for example, never
     * calling setTitle removes the title row entirely.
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
    }

    /**
     * Clicks only forward to the callbacks and neither button dismisses the dialog, so callbacks
     * must call dismiss themselves; with a null listener a click does nothing.
     */
    private void initEvent() {
        positiveButton.setOnClickListener(v -> {
            if (onPositiveClickListener != null)
                onPositiveClickListener.onClick();
        });

        negativeButton.setOnClickListener(v -> {
            if (onNegativeClickListener != null)
                onNegativeClickListener.onClick();
        });
    }

    private void initView() {
        positiveButton = findViewById(R.id.yes);
        negativeButton = findViewById(R.id.no);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        rvList = findViewById(R.id.rv_list);

        rvList.setLayoutManager(new LinearLayoutManager(mContext));

        // Pixel height of one row, used as the unit for the list's height cap.
        int itemHeight = mContext.getResources().getDimensionPixelSize(R.dimen.public_item_height);

        // Show at most three rows before the list starts scrolling
        if (deviceList.size()>3){
            // For example, if the dimension resolves to 50 px and there are five devices, the cap
            // is 150 px. With three or fewer devices no cap is set and the list takes its content
            // height.
            rvList.setMaxHeight(itemHeight*3);
        }

        // The adapter binds each Device to a row built from item_device_list_share.
        BaseQuickAdapter mAdapter = new ShareDeviceListAdapter(R.layout.item_device_list_share);
        mAdapter.setNewData(deviceList);
        rvList.setAdapter(mAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, since findViewById only finds views in the inflated layout.
        setContentView(R.layout.custom_title_items_dialog);
        initView();
        initData();
        initEvent();
    }

    public class ShareDeviceListAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

        public ShareDeviceListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Device device) {
            ImageView ivType = helper.getView(R.id.iv_type);
            TextView tvTitle = helper.getView(R.id.tv_title);
            tvTitle.setText(device.getDeviceName());
            // The icon resource comes from DeviceHelper for this device, with both flags passed as
            // false.
            ivType.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device, false, false));
        }
    }
}
