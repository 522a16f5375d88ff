/*
 * Inflates or wraps a layout and holds typed references to five of its views, so callers use
 * fields instead of repeated id lookups. Both inflate overloads end in bind, which finds each view
 * and only then calls the private constructor. If any required view is absent, bind throws instead
 * of returning a partial binding, and the exception names the first missing id.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmActivityDeviceMultipleConfigBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 个人信息
     */
    @NonNull
    public final LinearLayout clUserInfo;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivEdit;

    /**
     * 取消设备分享信息
     */
    @NonNull
    public final Button shareBtCancelShare;

    @NonNull
    public final TextView tvAccount;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after every
     * view was found, keeping all fields non-null.
     */
    private DmActivityDeviceMultipleConfigBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull LinearLayout clUserInfo,
                                                  @NonNull ImageView ivAvatar,
                                                  @NonNull ImageView ivEdit,
                                                  @NonNull Button shareBtCancelShare,
                                                  @NonNull TextView tvAccount) {
        this.rootView = rootView;
        this.clUserInfo = clUserInfo;
        this.ivAvatar = ivAvatar;
        this.ivEdit = ivEdit;
        this.shareBtCancelShare = shareBtCancelShare;
        this.tvAccount = tvAccount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This is the same view given to bind, already cast, so callers can pass it straight to
        // setContentView or a parent.
        return rootView;
    }

    @NonNull
    public static DmActivityDeviceMultipleConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout params are not resolved against any container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DmActivityDeviceMultipleConfigBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // Inflating with attach set to false makes the call return the layout root itself rather
        // than the parent, which is what bind needs; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.dm_activity_device_multiple_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DmActivityDeviceMultipleConfigBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // Any break skips the return, so a binding is only built when all five views exist.
        missingId: {
            id = R.id.cl_user_info;
            // The lookup searches the root's descendants, so the root view's own id is never
            // matched here.
            LinearLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (clUserInfo == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.share_bt_cancel_share;
            Button shareBtCancelShare = ViewBindings.findChildViewById(rootView, id);
            if (shareBtCancelShare == null) {
                break missingId;
            }

            id = R.id.tv_account;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; any other root type
            // fails with ClassCastException here, after all five lookups succeed.
            return new DmActivityDeviceMultipleConfigBinding((ConstraintLayout) rootView, clUserInfo,
                    ivAvatar, ivEdit, shareBtCancelShare, tvAccount);
        }
        // The resource name has the package:type/entry form, for example ending in id/iv_edit when
        // that view is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
