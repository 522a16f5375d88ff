/*
 * Holds typed references to the views of the alarm_item_info_expand_layout resource: a
 * LinearLayout root and twenty-three children (ten ImageViews, five LinearLayouts and eight
 * TextViews). Both inflate overloads end in bind. bind looks up every child by id under the given
 * root and only then calls the private constructor, so a binding exists only when all children
 * were found. After construction the fields are final and keep pointing at the same view objects
 * for the life of the binding; callers change the views, not the references.
 */
package com.taltalia.eye.alarm.databinding;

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

import com.taltalia.eye.alarm.R;

/**
 * Implements ViewBinding, so generic code can reach the inflated root through getRoot without
 * knowing this concrete layout.
 */
public final class AlarmItemInfoExpandLayoutBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root it receives to that type before passing it
     * in.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is the child whose id is the snake_case form of its name, so
     * ivBigPic comes from R.id.iv_big_pic. All are assigned once in the constructor and are
     * non-null whenever bind returns normally.
     */
    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivBigPic;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivPlayback;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final ImageView ivReadState;

    @NonNull
    public final LinearLayout llControlLayout;

    @NonNull
    public final LinearLayout llExpandLayout;

    @NonNull
    public final LinearLayout llInfoLayout;

    @NonNull
    public final LinearLayout llPlateLayout;

    @NonNull
    public final LinearLayout llTaskLayout;

    @NonNull
    public final TextView tvAlarmName;

    @NonNull
    public final TextView tvAlarmNameNormal;

    @NonNull
    public final TextView tvAlarmTime;

    @NonNull
    public final TextView tvAlarmTimeAll;

    @NonNull
    public final TextView tvAlarmType;

    @NonNull
    public final TextView tvPushInfo;

    @NonNull
    public final TextView tvTaskInfo;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so instances come only from bind after every id has been resolved. It stores the
     * references as given and checks nothing.
     */
    private AlarmItemInfoExpandLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
            @NonNull ImageView ivBigPic, @NonNull ImageView ivCheck, @NonNull ImageView ivDownload,
            @NonNull ImageView ivEmpty, @NonNull ImageView ivIcon, @NonNull ImageView ivPic,
            @NonNull ImageView ivPlayback, @NonNull ImageView ivPreview, @NonNull ImageView ivReadState,
            @NonNull LinearLayout llControlLayout, @NonNull LinearLayout llExpandLayout,
            @NonNull LinearLayout llInfoLayout, @NonNull LinearLayout llPlateLayout, @NonNull LinearLayout llTaskLayout,
            @NonNull TextView tvAlarmName, @NonNull TextView tvAlarmNameNormal, @NonNull TextView tvAlarmTime,
            @NonNull TextView tvAlarmTimeAll, @NonNull TextView tvAlarmType, @NonNull TextView tvPushInfo,
            @NonNull TextView tvTaskInfo, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivBigPic = ivBigPic;
        this.ivCheck = ivCheck;
        this.ivDownload = ivDownload;
        this.ivEmpty = ivEmpty;
        this.ivIcon = ivIcon;
        this.ivPic = ivPic;
        this.ivPlayback = ivPlayback;
        this.ivPreview = ivPreview;
        this.ivReadState = ivReadState;
        this.llControlLayout = llControlLayout;
        this.llExpandLayout = llExpandLayout;
        this.llInfoLayout = llInfoLayout;
        this.llPlateLayout = llPlateLayout;
        this.llTaskLayout = llTaskLayout;
        this.tvAlarmName = tvAlarmName;
        this.tvAlarmNameNormal = tvAlarmNameNormal;
        this.tvAlarmTime = tvAlarmTime;
        this.tvAlarmTimeAll = tvAlarmTimeAll;
        this.tvAlarmType = tvAlarmType;
        this.tvPushInfo = tvPushInfo;
        this.tvTaskInfo = tvTaskInfo;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmItemInfoExpandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmItemInfoExpandLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attaching. With true, inflate would
        // return the parent instead of the layout root, and bind needs the root. A non-null parent
        // still supplies the layout params.
        View root = inflater.inflate(R.layout.alarm_item_info_expand_layout, parent, false);
        // attachToParent set to true requires a non-null parent; with null, the addView call
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if an id is missing the exception is thrown while the root
        // is already added to the parent.
        return bind(root);
    }

    @NonNull
    public static AlarmItemInfoExpandLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step writes the id into id before searching. When a lookup returns null and breaks
        // out of the labeled block, id therefore names the view that was missing. Lookups stop at
        // the first miss, so later ids are not checked.
        missingId: {
            id = R.id.iv_arrow;
            // findChildViewById searches inside rootView, so a view with this id placed outside
            // that subtree counts as missing.
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_big_pic;
            ImageView ivBigPic = ViewBindings.findChildViewById(rootView, id);
            if (ivBigPic == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_download;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_playback;
            ImageView ivPlayback = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayback == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.iv_read_state;
            ImageView ivReadState = ViewBindings.findChildViewById(rootView, id);
            if (ivReadState == null) {
                break missingId;
            }

            id = R.id.ll_control_layout;
            LinearLayout llControlLayout = ViewBindings.findChildViewById(rootView, id);
            if (llControlLayout == null) {
                break missingId;
            }

            id = R.id.ll_expand_layout;
            LinearLayout llExpandLayout = ViewBindings.findChildViewById(rootView, id);
            if (llExpandLayout == null) {
                break missingId;
            }

            id = R.id.ll_info_layout;
            LinearLayout llInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (llInfoLayout == null) {
                break missingId;
            }

            id = R.id.ll_plate_layout;
            LinearLayout llPlateLayout = ViewBindings.findChildViewById(rootView, id);
            if (llPlateLayout == null) {
                break missingId;
            }

            id = R.id.ll_task_layout;
            LinearLayout llTaskLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTaskLayout == null) {
                break missingId;
            }

            id = R.id.tv_alarm_name;
            TextView tvAlarmName = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmName == null) {
                break missingId;
            }

            id = R.id.tv_alarm_name_normal;
            TextView tvAlarmNameNormal = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmNameNormal == null) {
                break missingId;
            }

            id = R.id.tv_alarm_time;
            TextView tvAlarmTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmTime == null) {
                break missingId;
            }

            id = R.id.tv_alarm_time_all;
            TextView tvAlarmTimeAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmTimeAll == null) {
                break missingId;
            }

            id = R.id.tv_alarm_type;
            TextView tvAlarmType = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmType == null) {
                break missingId;
            }

            id = R.id.tv_push_info;
            TextView tvPushInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPushInfo == null) {
                break missingId;
            }

            id = R.id.tv_task_info;
            TextView tvTaskInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskInfo == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the passed view is not a LinearLayout, even
            // when every child was found.
            return new AlarmItemInfoExpandLayoutBinding((LinearLayout) rootView, ivArrow, ivBigPic, ivCheck,
                    ivDownload, ivEmpty, ivIcon, ivPic, ivPlayback, ivPreview, ivReadState, llControlLayout,
                    llExpandLayout, llInfoLayout, llPlateLayout, llTaskLayout, tvAlarmName, tvAlarmNameNormal,
                    tvAlarmTime, tvAlarmTimeAll, tvAlarmType, tvPushInfo, tvTaskInfo, tvTime);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name so the message shows which view is absent, for example a name ending in
        // id/tv_time when only tvTime is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
