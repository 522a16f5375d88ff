/*
 * Gives typed access to the item_expand_child layout, a LinearLayout root holding an ImageView and
 * two TextViews. inflate creates the view tree and delegates to bind, which finds iv_type,
 * tv_state and tv_title by id, in that order, then builds the immutable binding. A missing child
 * ends in a NullPointerException that names it.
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

public final class ItemExpandChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set once in the constructor; a binding is tied to the single tree passed to bind, so each
     * inflated item needs its own instance.
     */
    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static ItemExpandChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpandChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null when attachToParent is false; when a parent is given, the root gets
        // layout parameters suited to it but is not yet added.
        View root = inflater.inflate(R.layout.item_expand_child, parent, false);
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

    private ItemExpandChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType,
            @NonNull TextView tvState, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivType = ivType;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemExpandChildBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.iv_type;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemExpandChildBinding((LinearLayout) rootView, ivType, tvState, tvTitle);
        }
        // Example: if iv_type and tv_state are found but tv_title is not, id still equals
        // R.id.tv_title here and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
