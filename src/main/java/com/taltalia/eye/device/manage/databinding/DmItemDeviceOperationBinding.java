/*
 * Binds the dm_item_device_operation layout, a LinearLayout root with an ImageView and a TextView,
 * to typed fields. inflate creates the tree and delegates to bind, which resolves both children by
 * id and constructs the binding only when both are present; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmItemDeviceOperationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCheckState;

    @NonNull
    public final TextView tvItem;

    @NonNull
    public static DmItemDeviceOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DmItemDeviceOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; the manual addView below does the
        // attaching, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.dm_item_device_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private DmItemDeviceOperationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCheckState, @NonNull TextView tvItem) {
        this.rootView = rootView;
        this.ivCheckState = ivCheckState;
        this.tvItem = tvItem;
    }

    @NonNull
    public static DmItemDeviceOperationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Checked before tv_item, so if both are absent the error names iv_check_state.
            id = R.id.iv_check_state;
            ImageView ivCheckState = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckState == null) {
                break missingId;
            }

            id = R.id.tv_item;
            TextView tvItem = ViewBindings.findChildViewById(rootView, id);
            if (tvItem == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here even though both children were found.
            return new DmItemDeviceOperationBinding((LinearLayout) rootView, ivCheckState, tvItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
