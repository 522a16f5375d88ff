/*
 * Binds the item_device_to_share layout, a LinearLayout root with two ImageViews and a TextView.
 * inflate builds the tree and passes it to bind, which resolves iv_status, iv_type and tv_title in
 * that order and constructs the binding only once all three are found. The first absent id is
 * reported in a NullPointerException.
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

public final class ItemDeviceToShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same id name appears in other item layouts in this module, but bind searches only under
     * this binding's root, so views from other rows are never picked up.
     */
    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static ItemDeviceToShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceToShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; attachToParent then attaches by hand, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_device_to_share, parent, false);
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

    private ItemDeviceToShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
            @NonNull ImageView ivType, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.ivType = ivType;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemDeviceToShareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.iv_type;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast runs only after all lookups succeed, so a layout missing a child
            // reports that id before a wrong root type would show.
            return new ItemDeviceToShareBinding((LinearLayout) rootView, ivStatus, ivType, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
