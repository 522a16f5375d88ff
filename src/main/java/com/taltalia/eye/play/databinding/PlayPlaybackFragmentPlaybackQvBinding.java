/*
 * Holds typed references to the views of the play_playback_fragment_playback_qv layout, whose root
 * is a PlaybackLayout. inflate creates the tree and hands it to bind, which resolves 35 child ids
 * in a fixed order. bind wraps the two included sub-layouts menu_vertical and pic_pop_view2 in
 * their own bindings and casts the root itself for playbackLlParent. It either returns a binding
 * with every field set or stops at the first id with no matching view and throws a
 * NullPointerException naming it. All fields are final, so a binding stays tied to the tree it was
 * built from; binding another tree means calling bind again.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.PlaybackLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; callers use the
 * public fields for everything else.
 */
public final class PlayPlaybackFragmentPlaybackQvBinding implements ViewBinding {
    /**
     * Same object as playbackLlParent, stored with its concrete type so getRoot needs no cast.
     */
    @NonNull
    private final PlaybackLayout rootView;

    @NonNull
    public final LinearLayout bottomMenu;

    @NonNull
    public final LinearLayout bottomMenuH;

    @NonNull
    public final Button btDownloadCancel;

    @NonNull
    public final Button btDownloadStart;

    @NonNull
    public final Button btnPreview;

    @NonNull
    public final CalendarLayout calendarLayout;

    @NonNull
    public final ConstraintLayout clDownload;

    @NonNull
    public final FrameLayout flZoom;

    @NonNull
    public final PagedDragDropGrid gvWindows;

    @NonNull
    public final LinearLayout llBikeLayout;

    @NonNull
    public final LinearLayout llHumanLayout;

    @NonNull
    public final LinearLayout llSearchSmartLayout;

    @NonNull
    public final LinearLayout llVehicleLayout;

    @NonNull
    public final FrameLayout menuLayoutContainer;

    /**
     * Binding of the included layout with id menu_vertical, created by its own bind, so views
     * inside that include are reached through this object rather than as fields here.
     */
    @NonNull
    public final PlayPlaybackSecondVerticalMenuBinding menuVertical;

    /**
     * Binding of the include with id pic_pop_view2, built the same way as menuVertical.
     */
    @NonNull
    public final PicDialogLayoutBinding picPopView2;

    @NonNull
    public final CalendarView playbackCalendarView;

    @NonNull
    public final FrameLayout playbackFlTimerShaft;

    @NonNull
    public final RelativeLayout playbackLayoutTopIntervalBar;

    /**
     * Not looked up by id: bind casts the root view itself, so this field and getRoot refer to one
     * object.
     */
    @NonNull
    public final PlaybackLayout playbackLlParent;

    @NonNull
    public final RadioButton playbackRbPhoto;

    @NonNull
    public final RadioButton playbackRbRecord;

    @NonNull
    public final RadioGroup playbackRgNavigation;

    @NonNull
    public final CommonTitleBar publicoTitlebar;

    @NonNull
    public final Button scaleAdjustBtn;

    @NonNull
    public final TimeRulerBar scalePanel;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final ImageView tvNextFrame;

    @NonNull
    public final ImageView tvNextFrameH;

    @NonNull
    public final ImageView tvPreviousFrame;

    @NonNull
    public final ImageView tvPreviousFrameH;

    @NonNull
    public final TextView tvSmartBike;

    @NonNull
    public final TextView tvSmartCar;

    @NonNull
    public final TextView tvSmartHuman;

    @NonNull
    public final TextView tvZoomSize;

    @NonNull
    public static PlayPlaybackFragmentPlaybackQvBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from one and stays detached; the caller
        // adds it to a hierarchy if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayPlaybackFragmentPlaybackQvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attachment is kept false so the returned view is the new root, which bind needs, rather
        // than the parent.
        View root = inflater.inflate(R.layout.play_playback_fragment_playback_qv, parent, false);
        if (attachToParent) {
            // With attachToParent true a parent is required, since it is dereferenced here.
            parent.addView(root);
        }
        // A missing view surfaces here as the exception from bind, after inflation and any
        // attachment above have already happened, so the parent keeps the added view.
        return bind(root);
    }

    @Override
    @NonNull
    public PlaybackLayout getRoot() {
        // Returns the PlaybackLayout that bind received, the same object held in playbackLlParent.
        return rootView;
    }

    /**
     * Private so every instance comes from bind, which calls it only once all 35 lookups and both
     * nested binds have succeeded. Each argument is stored without checks.
     */
    private PlayPlaybackFragmentPlaybackQvBinding(@NonNull PlaybackLayout rootView,
            @NonNull LinearLayout bottomMenu, @NonNull LinearLayout bottomMenuH,
            @NonNull Button btDownloadCancel, @NonNull Button btDownloadStart,
            @NonNull Button btnPreview, @NonNull CalendarLayout calendarLayout,
            @NonNull ConstraintLayout clDownload, @NonNull FrameLayout flZoom,
            @NonNull PagedDragDropGrid gvWindows, @NonNull LinearLayout llBikeLayout,
            @NonNull LinearLayout llHumanLayout, @NonNull LinearLayout llSearchSmartLayout,
            @NonNull LinearLayout llVehicleLayout, @NonNull FrameLayout menuLayoutContainer,
            @NonNull PlayPlaybackSecondVerticalMenuBinding menuVertical,
            @NonNull PicDialogLayoutBinding picPopView2, @NonNull CalendarView playbackCalendarView,
            @NonNull FrameLayout playbackFlTimerShaft,
            @NonNull RelativeLayout playbackLayoutTopIntervalBar,
            @NonNull PlaybackLayout playbackLlParent, @NonNull RadioButton playbackRbPhoto,
            @NonNull RadioButton playbackRbRecord, @NonNull RadioGroup playbackRgNavigation,
            @NonNull CommonTitleBar publicoTitlebar, @NonNull Button scaleAdjustBtn,
            @NonNull TimeRulerBar scalePanel, @NonNull ScrollView scrollView, @NonNull TextView tvAll,
            @NonNull ImageView tvNextFrame, @NonNull ImageView tvNextFrameH,
            @NonNull ImageView tvPreviousFrame, @NonNull ImageView tvPreviousFrameH,
            @NonNull TextView tvSmartBike, @NonNull TextView tvSmartCar,
            @NonNull TextView tvSmartHuman, @NonNull TextView tvZoomSize) {
        // Several parameters share a type, such as the six LinearLayouts and five TextViews.
        // Swapping two of them in the call from bind still compiles but stores views under the
        // wrong fields.
        this.rootView = rootView;
        this.bottomMenu = bottomMenu;
        this.bottomMenuH = bottomMenuH;
        this.btDownloadCancel = btDownloadCancel;
        this.btDownloadStart = btDownloadStart;
        this.btnPreview = btnPreview;
        this.calendarLayout = calendarLayout;
        this.clDownload = clDownload;
        this.flZoom = flZoom;
        this.gvWindows = gvWindows;
        this.llBikeLayout = llBikeLayout;
        this.llHumanLayout = llHumanLayout;
        this.llSearchSmartLayout = llSearchSmartLayout;
        this.llVehicleLayout = llVehicleLayout;
        this.menuLayoutContainer = menuLayoutContainer;
        this.menuVertical = menuVertical;
        this.picPopView2 = picPopView2;
        this.playbackCalendarView = playbackCalendarView;
        this.playbackFlTimerShaft = playbackFlTimerShaft;
        this.playbackLayoutTopIntervalBar = playbackLayoutTopIntervalBar;
        this.playbackLlParent = playbackLlParent;
        this.playbackRbPhoto = playbackRbPhoto;
        this.playbackRbRecord = playbackRbRecord;
        this.playbackRgNavigation = playbackRgNavigation;
        this.publicoTitlebar = publicoTitlebar;
        this.scaleAdjustBtn = scaleAdjustBtn;
        this.scalePanel = scalePanel;
        this.scrollView = scrollView;
        this.tvAll = tvAll;
        this.tvNextFrame = tvNextFrame;
        this.tvNextFrameH = tvNextFrameH;
        this.tvPreviousFrame = tvPreviousFrame;
        this.tvPreviousFrameH = tvPreviousFrameH;
        this.tvSmartBike = tvSmartBike;
        this.tvSmartCar = tvSmartCar;
        this.tvSmartHuman = tvSmartHuman;
        this.tvZoomSize = tvZoomSize;
    }

    /**
     * rootView must be a PlaybackLayout containing every required id. If an id appears more than
     * once under the root, whichever match the search reaches first is used, and nothing checks
     * for duplicates.
     */
    @NonNull
    public static PlayPlaybackFragmentPlaybackQvBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in a fixed order, so when several ids are missing the one listed earliest is
        // reported. For example, if btn_preview and tv_all are both missing, btn_preview is named.
        missingId: {
            id = R.id.bottom_menu;
            // findChildViewById searches the views below rootView and returns null when nothing
            // matches, which is the only condition tested. Its generic return type means a match
            // of the wrong class throws ClassCastException at this assignment instead.
            LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (bottomMenu == null) {
                break missingId;
            }

            id = R.id.bottom_menu_h;
            LinearLayout bottomMenuH = ViewBindings.findChildViewById(rootView, id);
            if (bottomMenuH == null) {
                break missingId;
            }

            id = R.id.bt_download_cancel;
            Button btDownloadCancel = ViewBindings.findChildViewById(rootView, id);
            if (btDownloadCancel == null) {
                break missingId;
            }

            id = R.id.bt_download_start;
            Button btDownloadStart = ViewBindings.findChildViewById(rootView, id);
            if (btDownloadStart == null) {
                break missingId;
            }

            id = R.id.btn_preview;
            Button btnPreview = ViewBindings.findChildViewById(rootView, id);
            if (btnPreview == null) {
                break missingId;
            }

            id = R.id.calendar_layout;
            // Library types such as CalendarLayout are checked the same way: null fails the
            // lookup, and a view of a different class fails the cast.
            CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
            if (calendarLayout == null) {
                break missingId;
            }

            id = R.id.cl_download;
            ConstraintLayout clDownload = ViewBindings.findChildViewById(rootView, id);
            if (clDownload == null) {
                break missingId;
            }

            id = R.id.fl_zoom;
            FrameLayout flZoom = ViewBindings.findChildViewById(rootView, id);
            if (flZoom == null) {
                break missingId;
            }

            id = R.id.gv_windows;
            PagedDragDropGrid gvWindows = ViewBindings.findChildViewById(rootView, id);
            if (gvWindows == null) {
                break missingId;
            }

            id = R.id.ll_bike_layout;
            LinearLayout llBikeLayout = ViewBindings.findChildViewById(rootView, id);
            if (llBikeLayout == null) {
                break missingId;
            }

            id = R.id.ll_human_layout;
            LinearLayout llHumanLayout = ViewBindings.findChildViewById(rootView, id);
            if (llHumanLayout == null) {
                break missingId;
            }

            id = R.id.ll_search_smart_layout;
            LinearLayout llSearchSmartLayout = ViewBindings.findChildViewById(rootView, id);
            if (llSearchSmartLayout == null) {
                break missingId;
            }

            id = R.id.ll_vehicle_layout;
            LinearLayout llVehicleLayout = ViewBindings.findChildViewById(rootView, id);
            if (llVehicleLayout == null) {
                break missingId;
            }

            id = R.id.menu_layout_container;
            FrameLayout menuLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (menuLayoutContainer == null) {
                break missingId;
            }

            id = R.id.menu_vertical;
            // Kept as a plain View since it is only handed to
            // PlayPlaybackSecondVerticalMenuBinding.bind, which builds the nested binding from it.
            View menuVertical = ViewBindings.findChildViewById(rootView, id);
            if (menuVertical == null) {
                break missingId;
            }
            // The nested bind may throw on its own missing ids. That exception escapes before
            // pic_pop_view2 and every later id are looked up.
            PlayPlaybackSecondVerticalMenuBinding binding_menuVertical = PlayPlaybackSecondVerticalMenuBinding.bind(menuVertical);

            id = R.id.pic_pop_view2;
            View picPopView2 = ViewBindings.findChildViewById(rootView, id);
            if (picPopView2 == null) {
                break missingId;
            }
            // Same pattern as menuVertical: the include view is found here, then wrapped by its
            // own binding class.
            PicDialogLayoutBinding binding_picPopView2 = PicDialogLayoutBinding.bind(picPopView2);

            id = R.id.playback_calendar_view;
            CalendarView playbackCalendarView = ViewBindings.findChildViewById(rootView, id);
            if (playbackCalendarView == null) {
                break missingId;
            }

            id = R.id.playback_fl_timer_shaft;
            FrameLayout playbackFlTimerShaft = ViewBindings.findChildViewById(rootView, id);
            if (playbackFlTimerShaft == null) {
                break missingId;
            }

            id = R.id.playback_layout_top_interval_bar;
            RelativeLayout playbackLayoutTopIntervalBar = ViewBindings.findChildViewById(rootView, id);
            if (playbackLayoutTopIntervalBar == null) {
                break missingId;
            }

            // The root is cast rather than looked up, after 19 lookups. A root of another class
            // throws ClassCastException here, so those lookups and both nested binds have already
            // run.
            PlaybackLayout playbackLlParent = (PlaybackLayout) rootView;

            id = R.id.playback_rb_photo;
            RadioButton playbackRbPhoto = ViewBindings.findChildViewById(rootView, id);
            if (playbackRbPhoto == null) {
                break missingId;
            }

            id = R.id.playback_rb_record;
            RadioButton playbackRbRecord = ViewBindings.findChildViewById(rootView, id);
            if (playbackRbRecord == null) {
                break missingId;
            }

            id = R.id.playback_rg_navigation;
            RadioGroup playbackRgNavigation = ViewBindings.findChildViewById(rootView, id);
            if (playbackRgNavigation == null) {
                break missingId;
            }

            id = R.id.publico_titlebar;
            CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (publicoTitlebar == null) {
                break missingId;
            }

            id = R.id.scaleAdjustBtn;
            Button scaleAdjustBtn = ViewBindings.findChildViewById(rootView, id);
            if (scaleAdjustBtn == null) {
                break missingId;
            }

            id = R.id.scalePanel;
            TimeRulerBar scalePanel = ViewBindings.findChildViewById(rootView, id);
            if (scalePanel == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_all;
            TextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tv_next_frame;
            ImageView tvNextFrame = ViewBindings.findChildViewById(rootView, id);
            if (tvNextFrame == null) {
                break missingId;
            }

            id = R.id.tv_next_frame_h;
            ImageView tvNextFrameH = ViewBindings.findChildViewById(rootView, id);
            if (tvNextFrameH == null) {
                break missingId;
            }

            id = R.id.tv_previous_frame;
            ImageView tvPreviousFrame = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviousFrame == null) {
                break missingId;
            }

            id = R.id.tv_previous_frame_h;
            ImageView tvPreviousFrameH = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviousFrameH == null) {
                break missingId;
            }

            id = R.id.tv_smart_bike;
            TextView tvSmartBike = ViewBindings.findChildViewById(rootView, id);
            if (tvSmartBike == null) {
                break missingId;
            }

            id = R.id.tv_smart_car;
            TextView tvSmartCar = ViewBindings.findChildViewById(rootView, id);
            if (tvSmartCar == null) {
                break missingId;
            }

            id = R.id.tv_smart_human;
            TextView tvSmartHuman = ViewBindings.findChildViewById(rootView, id);
            if (tvSmartHuman == null) {
                break missingId;
            }

            id = R.id.tv_zoom_size;
            TextView tvZoomSize = ViewBindings.findChildViewById(rootView, id);
            if (tvZoomSize == null) {
                break missingId;
            }

            // Reached only when all 35 lookups returned a view. The root is passed twice, once as
            // rootView and once as playbackLlParent, so both fields hold the same object.
            return new PlayPlaybackFragmentPlaybackQvBinding((PlaybackLayout) rootView, bottomMenu,
                    bottomMenuH, btDownloadCancel, btDownloadStart, btnPreview, calendarLayout,
                    clDownload, flZoom, gvWindows, llBikeLayout, llHumanLayout, llSearchSmartLayout,
                    llVehicleLayout, menuLayoutContainer, binding_menuVertical, binding_picPopView2,
                    playbackCalendarView, playbackFlTimerShaft, playbackLayoutTopIntervalBar,
                    playbackLlParent, playbackRbPhoto, playbackRbRecord, playbackRgNavigation,
                    publicoTitlebar, scaleAdjustBtn, scalePanel, scrollView, tvAll, tvNextFrame,
                    tvNextFrameH, tvPreviousFrame, tvPreviousFrameH, tvSmartBike, tvSmartCar,
                    tvSmartHuman, tvZoomSize);
        }
        // Reached only by a break. getResourceName gives the full name in package:type/entry form,
        // so a missing bottom_menu_h yields a message ending in :id/bottom_menu_h.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate need no throws clause.
        // No partial binding is ever built, since the constructor is skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
