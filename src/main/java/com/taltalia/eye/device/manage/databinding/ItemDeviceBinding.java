/*
 * Holds typed references to the eighteen child views of the item_device layout under its
 * LinearLayout root, mixing FrameLayout, LinearLayout, ImageView, TextView, MyImageView and
 * RecyclerView types. Both inflate overloads create the tree and funnel into bind, which resolves
 * every child by id in a fixed order and only then calls the private constructor. A binding
 * therefore either has all eighteen references or is never created. Because the fields are final
 * and assigned once, a binding always refers to the one view tree it was built from.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.MyImageView;

public final class ItemDeviceBinding implements ViewBinding {
    /**
     * The same view that bind received, kept private and returned by getRoot; the cast in bind
     * means the item_device root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flBackground;

    @NonNull
    public final ImageView ivAlarm;

    @NonNull
    public final ImageView ivBatter;

    @NonNull
    public final ImageView ivCollect;

    /**
     * Typed as MyImageView, so the iv_cover element in the layout must be that class or a subclass
     * for bind to succeed.
     */
    @NonNull
    public final MyImageView ivCover;

    @NonNull
    public final ImageView ivCoverCover;

    @NonNull
    public final ImageView ivDeviceType;

    @NonNull
    public final ImageView ivDisarm;

    @NonNull
    public final ImageView ivInner;

    /**
     * Declared and looked up as a TextView despite its prefix, so callers must treat it as text
     * rather than an image.
     */
    @NonNull
    public final TextView ivLocal;

    @NonNull
    public final ImageView ivOnlineP2p;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvAttachmentList;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: with a null parent the root's layout parameters from XML are not
        // applied and nothing is attached, so the caller adds getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the root take layout parameters suited to that parent
        // while staying unattached until the optional addView.
        View root = inflater.inflate(R.layout.item_device, parent, false);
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

    private ItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBackground,
            @NonNull ImageView ivAlarm, @NonNull ImageView ivBatter, @NonNull ImageView ivCollect,
            @NonNull MyImageView ivCover, @NonNull ImageView ivCoverCover,
            @NonNull ImageView ivDeviceType, @NonNull ImageView ivDisarm, @NonNull ImageView ivInner,
            @NonNull TextView ivLocal, @NonNull ImageView ivOnlineP2p, @NonNull ImageView ivPreview,
            @NonNull ImageView ivSetting, @NonNull LinearLayout llBackground,
            @NonNull LinearLayout llTitle, @NonNull RecyclerView rvAttachmentList,
            @NonNull TextView tvDeviceName, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.flBackground = flBackground;
        this.ivAlarm = ivAlarm;
        this.ivBatter = ivBatter;
        this.ivCollect = ivCollect;
        this.ivCover = ivCover;
        this.ivCoverCover = ivCoverCover;
        this.ivDeviceType = ivDeviceType;
        this.ivDisarm = ivDisarm;
        this.ivInner = ivInner;
        this.ivLocal = ivLocal;
        this.ivOnlineP2p = ivOnlineP2p;
        this.ivPreview = ivPreview;
        this.ivSetting = ivSetting;
        this.llBackground = llBackground;
        this.llTitle = llTitle;
        this.rvAttachmentList = rvAttachmentList;
        this.tvDeviceName = tvDeviceName;
        this.tvHint = tvHint;
    }

    @NonNull
    public static ItemDeviceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Lookups run in this order down to tv_hint; when several ids are missing only the
            // earliest is reported, e.g. with iv_alarm and tv_hint both absent the message names
            // iv_alarm.
            id = R.id.fl_background;
            FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
            if (flBackground == null) {
                break missingId;
            }

            id = R.id.iv_alarm;
            ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
            if (ivAlarm == null) {
                break missingId;
            }

            id = R.id.iv_batter;
            ImageView ivBatter = ViewBindings.findChildViewById(rootView, id);
            if (ivBatter == null) {
                break missingId;
            }

            id = R.id.iv_collect;
            ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            MyImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_cover_cover;
            ImageView ivCoverCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCoverCover == null) {
                break missingId;
            }

            id = R.id.iv_device_type;
            ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceType == null) {
                break missingId;
            }

            id = R.id.iv_disarm;
            ImageView ivDisarm = ViewBindings.findChildViewById(rootView, id);
            if (ivDisarm == null) {
                break missingId;
            }

            id = R.id.iv_inner;
            ImageView ivInner = ViewBindings.findChildViewById(rootView, id);
            if (ivInner == null) {
                break missingId;
            }

            id = R.id.iv_local;
            // findChildViewById is generic, so the cast to TextView happens at this assignment; if
            // the layout holds another view type under iv_local, bind throws ClassCastException
            // here rather than the missing-view error.
            TextView ivLocal = ViewBindings.findChildViewById(rootView, id);
            if (ivLocal == null) {
                break missingId;
            }

            id = R.id.iv_online_p2p;
            ImageView ivOnlineP2p = ViewBindings.findChildViewById(rootView, id);
            if (ivOnlineP2p == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ll_background;
            LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
            if (llBackground == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.rv_attachment_list;
            // findChildViewById checks the root's children in order and searches each subtree, so
            // this takes the first view with this id found that way.
            RecyclerView rvAttachmentList = ViewBindings.findChildViewById(rootView, id);
            if (rvAttachmentList == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded; the argument order must match the
            // constructor's parameter list, where many neighbours share the ImageView type, so a
            // swap would still compile but bind the wrong views.
            return new ItemDeviceBinding((LinearLayout) rootView, flBackground, ivAlarm, ivBatter,
                    ivCollect, ivCover, ivCoverCover, ivDeviceType, ivDisarm, ivInner, ivLocal,
                    ivOnlineP2p, ivPreview, ivSetting, llBackground, llTitle, rvAttachmentList,
                    tvDeviceName, tvHint);
        }
        // id holds the failed lookup's id; getResourceName turns it into a package-qualified name
        // for the message and itself throws Resources.NotFoundException if these resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
