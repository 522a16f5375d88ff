/*
 * Binds the item_expand_parent layout, a LinearLayout root with an avatar ImageView, a status
 * ImageView and two TextViews, to public final fields. Both inflate overloads produce the tree and
 * defer to bind, which resolves the four children by id in declaration order. It calls the private
 * constructor only when none is null, so an instance cannot exist with a missing view; a layout
 * that lacks one fails at bind time.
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

public final class ItemExpandParentBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind assumes this root is a LinearLayout when it casts it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvMemo;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static ItemExpandParentBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached tree, the same as passing a null parent and false, so layout parameters
        // written on the root in XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpandParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_expand_parent, parent, false);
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

    private ItemExpandParentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivStatus, @NonNull TextView tvMemo, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivStatus = ivStatus;
        this.tvMemo = tvMemo;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemExpandParentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Each lookup overwrites id before searching, so on a break id names the view that was
            // not found, e.g. tv_memo when the two ImageViews were found.
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.tv_memo;
            TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
            if (tvMemo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemExpandParentBinding((LinearLayout) rootView, ivAvatar, ivStatus, tvMemo,
                    tvTitle);
        }
        // getResourceName yields the package-qualified name for the message; throwing here keeps
        // the @NonNull return of bind from ever being null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
