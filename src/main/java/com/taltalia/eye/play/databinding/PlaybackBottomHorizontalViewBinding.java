/*
 * Binds the playback_bottom_horizontal_view layout. After inflation, bind looks up each required
 * child by ID and passes them all, with the root, to the private constructor, so the returned
 * object exposes every control as a non-null final field. Lookups run in a fixed order and stop at
 * the first ID not found, which is reported by resource name in a NullPointerException. The root
 * RelativeLayout is exposed twice, through getRoot and as previewVerticalBottomMenu, and no field
 * is reassigned after construction.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.BadgeImageView;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;

public final class PlaybackBottomHorizontalViewBinding implements ViewBinding {
  /**
   * Same object as previewVerticalBottomMenu, since bind uses the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDownloadCancel;

  @NonNull
  public final Button btDownloadStart;

  @NonNull
  public final Button btScaleAdjustBtn;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final LinearLayout llBikeLayout;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llHumanLayout;

  @NonNull
  public final LinearLayout llSearchSmartLayout;

  @NonNull
  public final LinearLayout llVehicleLayout;

  @NonNull
  public final LinearLayout llVerticalControl;

  @NonNull
  public final ImageView menuAllClose;

  @NonNull
  public final ImageView menuCapture;

  @NonNull
  public final ImageView menuPause;

  @NonNull
  public final ImageView menuPlaybackFrame;

  @NonNull
  public final ImageView menuRecord;

  @NonNull
  public final ImageView menuScreenRotate;

  @NonNull
  public final ImageView menuSearchParam;

  @NonNull
  public final ImageView menuSelectChannel;

  @NonNull
  public final ImageView menuSound;

  @NonNull
  public final ImageView menuStream;

  @NonNull
  public final ImageView menuSwitchWindow;

  @NonNull
  public final ImageView menuSynchronousPlayback;

  @NonNull
  public final BadgeImageView playbackIvMenuForwardSpeed;

  @NonNull
  public final BadgeImageView playbackIvMenuRewindSpeed;

  @NonNull
  public final RelativeLayout playbackRlTimerShaft;

  /**
   * Not found by lookup: bind assigns the root view here, so the layout's root must be a
   * RelativeLayout and this field always equals getRoot().
   */
  @NonNull
  public final RelativeLayout previewVerticalBottomMenu;

  @NonNull
  public final RelativeLayout rlRightLayout;

  @NonNull
  public final TimeRulerBar scalePanel;

  @NonNull
  public final ImageView scalebtn;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvSmartBike;

  @NonNull
  public final TextView tvSmartCar;

  @NonNull
  public final TextView tvSmartHuman;

  @NonNull
  public static PlaybackBottomHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackBottomHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching; with true it would return the parent instead of
    // this layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.playback_bottom_horizontal_view, parent, false);
    // Attaching here keeps the returned root identical to the view bind receives; this branch
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, after every lookup succeeds. Parameter order must match the call at the
   * end of bind, since many neighbouring parameters share a type and a swap would compile but
   * cross-wire the fields.
   */
  private PlaybackBottomHorizontalViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btDownloadCancel, @NonNull Button btDownloadStart,
      @NonNull Button btScaleAdjustBtn, @NonNull ConstraintLayout clDownload,
      @NonNull LinearLayout llBikeLayout, @NonNull LinearLayout llBottomLayout,
      @NonNull LinearLayout llHumanLayout, @NonNull LinearLayout llSearchSmartLayout,
      @NonNull LinearLayout llVehicleLayout, @NonNull LinearLayout llVerticalControl,
      @NonNull ImageView menuAllClose, @NonNull ImageView menuCapture,
      @NonNull ImageView menuPause, @NonNull ImageView menuPlaybackFrame,
      @NonNull ImageView menuRecord, @NonNull ImageView menuScreenRotate,
      @NonNull ImageView menuSearchParam, @NonNull ImageView menuSelectChannel,
      @NonNull ImageView menuSound, @NonNull ImageView menuStream,
      @NonNull ImageView menuSwitchWindow, @NonNull ImageView menuSynchronousPlayback,
      @NonNull BadgeImageView playbackIvMenuForwardSpeed,
      @NonNull BadgeImageView playbackIvMenuRewindSpeed,
      @NonNull RelativeLayout playbackRlTimerShaft,
      @NonNull RelativeLayout previewVerticalBottomMenu, @NonNull RelativeLayout rlRightLayout,
      @NonNull TimeRulerBar scalePanel, @NonNull ImageView scalebtn, @NonNull TextView tvAll,
      @NonNull TextView tvPreview, @NonNull TextView tvSmartBike, @NonNull TextView tvSmartCar,
      @NonNull TextView tvSmartHuman) {
    this.rootView = rootView;
    this.btDownloadCancel = btDownloadCancel;
    this.btDownloadStart = btDownloadStart;
    this.btScaleAdjustBtn = btScaleAdjustBtn;
    this.clDownload = clDownload;
    this.llBikeLayout = llBikeLayout;
    this.llBottomLayout = llBottomLayout;
    this.llHumanLayout = llHumanLayout;
    this.llSearchSmartLayout = llSearchSmartLayout;
    this.llVehicleLayout = llVehicleLayout;
    this.llVerticalControl = llVerticalControl;
    this.menuAllClose = menuAllClose;
    this.menuCapture = menuCapture;
    this.menuPause = menuPause;
    this.menuPlaybackFrame = menuPlaybackFrame;
    this.menuRecord = menuRecord;
    this.menuScreenRotate = menuScreenRotate;
    this.menuSearchParam = menuSearchParam;
    this.menuSelectChannel = menuSelectChannel;
    this.menuSound = menuSound;
    this.menuStream = menuStream;
    this.menuSwitchWindow = menuSwitchWindow;
    this.menuSynchronousPlayback = menuSynchronousPlayback;
    this.playbackIvMenuForwardSpeed = playbackIvMenuForwardSpeed;
    this.playbackIvMenuRewindSpeed = playbackIvMenuRewindSpeed;
    this.playbackRlTimerShaft = playbackRlTimerShaft;
    this.previewVerticalBottomMenu = previewVerticalBottomMenu;
    this.rlRightLayout = rlRightLayout;
    this.scalePanel = scalePanel;
    this.scalebtn = scalebtn;
    this.tvAll = tvAll;
    this.tvPreview = tvPreview;
    this.tvSmartBike = tvSmartBike;
    this.tvSmartCar = tvSmartCar;
    this.tvSmartHuman = tvSmartHuman;
  }

  /**
   * Accepts any view inflated from this layout and searches its descendants for each ID. Views are
   * checked in the sequence below; for example, if menu_capture is absent, id still holds
   * R.id.menu_capture when the break leaves the block, and the message names that entry.
   */
  @NonNull
  public static PlaybackBottomHorizontalViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Earlier failures mask later ones: a layout missing several IDs reports only the first in
      // this sequence.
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

      id = R.id.bt_scaleAdjustBtn;
      Button btScaleAdjustBtn = ViewBindings.findChildViewById(rootView, id);
      if (btScaleAdjustBtn == null) {
        break missingId;
      }

      id = R.id.cl_download;
      ConstraintLayout clDownload = ViewBindings.findChildViewById(rootView, id);
      if (clDownload == null) {
        break missingId;
      }

      id = R.id.ll_bike_layout;
      LinearLayout llBikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBikeLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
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

      id = R.id.ll_vertical_control;
      LinearLayout llVerticalControl = ViewBindings.findChildViewById(rootView, id);
      if (llVerticalControl == null) {
        break missingId;
      }

      id = R.id.menu_all_close;
      ImageView menuAllClose = ViewBindings.findChildViewById(rootView, id);
      if (menuAllClose == null) {
        break missingId;
      }

      id = R.id.menu_capture;
      ImageView menuCapture = ViewBindings.findChildViewById(rootView, id);
      if (menuCapture == null) {
        break missingId;
      }

      id = R.id.menu_pause;
      ImageView menuPause = ViewBindings.findChildViewById(rootView, id);
      if (menuPause == null) {
        break missingId;
      }

      id = R.id.menu_playback_frame;
      ImageView menuPlaybackFrame = ViewBindings.findChildViewById(rootView, id);
      if (menuPlaybackFrame == null) {
        break missingId;
      }

      id = R.id.menu_record;
      ImageView menuRecord = ViewBindings.findChildViewById(rootView, id);
      if (menuRecord == null) {
        break missingId;
      }

      id = R.id.menu_screen_rotate;
      ImageView menuScreenRotate = ViewBindings.findChildViewById(rootView, id);
      if (menuScreenRotate == null) {
        break missingId;
      }

      id = R.id.menu_search_param;
      ImageView menuSearchParam = ViewBindings.findChildViewById(rootView, id);
      if (menuSearchParam == null) {
        break missingId;
      }

      id = R.id.menu_select_channel;
      ImageView menuSelectChannel = ViewBindings.findChildViewById(rootView, id);
      if (menuSelectChannel == null) {
        break missingId;
      }

      id = R.id.menu_sound;
      ImageView menuSound = ViewBindings.findChildViewById(rootView, id);
      if (menuSound == null) {
        break missingId;
      }

      id = R.id.menu_stream;
      ImageView menuStream = ViewBindings.findChildViewById(rootView, id);
      if (menuStream == null) {
        break missingId;
      }

      id = R.id.menu_switch_window;
      ImageView menuSwitchWindow = ViewBindings.findChildViewById(rootView, id);
      if (menuSwitchWindow == null) {
        break missingId;
      }

      // The ID keeps its capital S from the layout, so renaming it there changes the generated R
      // field used here.
      id = R.id.menu_Synchronous_playback;
      ImageView menuSynchronousPlayback = ViewBindings.findChildViewById(rootView, id);
      if (menuSynchronousPlayback == null) {
        break missingId;
      }

      // Assigned without an explicit cast; if the view at this ID is not a BadgeImageView, the
      // inferred cast throws ClassCastException here rather than producing a missing-ID error.
      id = R.id.playback_iv_menu_forward_speed;
      BadgeImageView playbackIvMenuForwardSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuForwardSpeed == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_rewind_speed;
      BadgeImageView playbackIvMenuRewindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuRewindSpeed == null) {
        break missingId;
      }

      id = R.id.playback_rl_timer_shaft;
      RelativeLayout playbackRlTimerShaft = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlTimerShaft == null) {
        break missingId;
      }

      // No lookup and no ID: the root itself fills this field, so a root that is not a
      // RelativeLayout throws ClassCastException here, before the remaining lookups run.
      RelativeLayout previewVerticalBottomMenu = (RelativeLayout) rootView;

      id = R.id.rl_right_layout;
      RelativeLayout rlRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRightLayout == null) {
        break missingId;
      }

      // The same type rule holds for TimeRulerBar: a view of another class at R.id.scalePanel
      // fails the inferred cast instead of triggering the break.
      id = R.id.scalePanel;
      TimeRulerBar scalePanel = ViewBindings.findChildViewById(rootView, id);
      if (scalePanel == null) {
        break missingId;
      }

      id = R.id.scalebtn;
      ImageView scalebtn = ViewBindings.findChildViewById(rootView, id);
      if (scalebtn == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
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

      // Reached only when all 33 lookups returned non-null; the root is cast once more for the
      // rootView field.
      return new PlaybackBottomHorizontalViewBinding((RelativeLayout) rootView, btDownloadCancel,
          btDownloadStart, btScaleAdjustBtn, clDownload, llBikeLayout, llBottomLayout, llHumanLayout,
          llSearchSmartLayout, llVehicleLayout, llVerticalControl, menuAllClose, menuCapture,
          menuPause, menuPlaybackFrame, menuRecord, menuScreenRotate, menuSearchParam,
          menuSelectChannel, menuSound, menuStream, menuSwitchWindow, menuSynchronousPlayback,
          playbackIvMenuForwardSpeed, playbackIvMenuRewindSpeed, playbackRlTimerShaft,
          previewVerticalBottomMenu, rlRightLayout, scalePanel, scalebtn, tvAll, tvPreview,
          tvSmartBike, tvSmartCar, tvSmartHuman);
    }
    // getResourceName turns the integer left in id into a full name of the form package:id/entry,
    // so a missing tv_smart_car yields a message ending in id/tv_smart_car.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means the view given to bind does not contain this layout's IDs, for
    // example a root inflated from a different layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
