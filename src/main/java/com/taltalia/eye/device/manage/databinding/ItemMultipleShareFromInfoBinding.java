/*
 * Binds the item_multiple_share_from_info layout to typed fields, with one difference from the
 * other bindings here: clBackground is not looked up but is the root view itself, cast to
 * LinearLayout. inflate creates the tree and passes it to bind. bind takes the root as
 * clBackground, resolves iv_check, iv_status, iv_type, tv_name and tv_state in order, and then
 * builds the binding. The first missing child makes bind throw a NullPointerException naming it.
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

public final class ItemMultipleShareFromInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, so changes made through either field, such as background or
     * visibility, apply to the whole row.
     */
    @NonNull
    public final LinearLayout clBackground;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvState;

    @NonNull
    public static ItemMultipleShareFromInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMultipleShareFromInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself, which bind needs
        // because it treats that root as clBackground.
        View root = inflater.inflate(R.layout.item_multiple_share_from_info, parent, false);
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

    private ItemMultipleShareFromInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout clBackground, @NonNull ImageView ivCheck,
            @NonNull ImageView ivStatus, @NonNull ImageView ivType, @NonNull TextView tvName,
            @NonNull TextView tvState) {
        this.rootView = rootView;
        this.clBackground = clBackground;
        this.ivCheck = ivCheck;
        this.ivStatus = ivStatus;
        this.ivType = ivType;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    @NonNull
    public static ItemMultipleShareFromInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Taken from the root directly because findChildViewById searches only the root's
            // children and would not match the root's own id. The cast runs before any lookup, so
            // a root that is not a LinearLayout throws ClassCastException even when children are
            // missing.
            LinearLayout clBackground = (LinearLayout) rootView;

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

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

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // rootView and clBackground receive the same view here, once as the root and once as
            // the background container.
            return new ItemMultipleShareFromInfoBinding((LinearLayout) rootView, clBackground,
                    ivCheck, ivStatus, ivType, tvName, tvState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
