/*
 * Turns the dc_activity_device_broadcast_setting_detail tree into nineteen typed references: the
 * root plus eighteen children, namely two Buttons, an ImageView, three LinearLayouts, two SeekBars
 * and ten TextViews. Control goes from inflate to bind to the private constructor. bind is the
 * only place that checks the views, so every instance has all its fields set. Nothing is cached or
 * shared between instances; each bind call searches the tree again and wraps the views it finds.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

/**
 * View binding for the dc_activity_device_broadcast_setting_detail layout, whose root is a
 * LinearLayout. Every bound view is required, so bind throws NullPointerException naming the
 * first id it cannot find.
 */
public final class DcActivityDeviceBroadcastSettingDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; getRoot returns it under this narrower type instead of
   * the View declared by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final references assigned once in the constructor; the views behind them
   * stay mutable, so callers set text, progress and listeners directly on them.
   */
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  /**
   * enable is an ImageView, not a compound button, so it has no checked state of its own.
   */
  @NonNull
  public final ImageView enable;

  @NonNull
  public final LinearLayout llDurationDetail;

  @NonNull
  public final LinearLayout llMultipleTimesDetail;

  /**
   * llRoot is filled by the id lookup in bind, while rootView is whatever view was passed to bind;
   * the two fields are filled independently.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * Both SeekBars report positions from 0 to their max, so any conversion of getProgress values to
   * other units happens outside this class.
   */
  @NonNull
  public final SeekBar seekDuration;

  @NonNull
  public final SeekBar seekMultipleTimes;

  @NonNull
  public final TextView tvAudioFile;

  @NonNull
  public final TextView tvCurrentMultipleTimesValue;

  @NonNull
  public final TextView tvCurrentValueDuration;

  @NonNull
  public final TextView tvCycleMode;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPriority;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvVolume;

  /**
   * Parameter order matches the order in which bind passes the views. Swapping two arguments of
   * the same type would still compile but put views in the wrong fields; swapping different types
   * would fail to compile.
   */
  private DcActivityDeviceBroadcastSettingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btCancel, @NonNull Button btSave, @NonNull ImageView enable,
      @NonNull LinearLayout llDurationDetail, @NonNull LinearLayout llMultipleTimesDetail,
      @NonNull LinearLayout llRoot, @NonNull SeekBar seekDuration,
      @NonNull SeekBar seekMultipleTimes, @NonNull TextView tvAudioFile,
      @NonNull TextView tvCurrentMultipleTimesValue, @NonNull TextView tvCurrentValueDuration,
      @NonNull TextView tvCycleMode, @NonNull TextView tvEndTime, @NonNull TextView tvName,
      @NonNull TextView tvPriority, @NonNull TextView tvSchedule, @NonNull TextView tvStartTime,
      @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.enable = enable;
    this.llDurationDetail = llDurationDetail;
    this.llMultipleTimesDetail = llMultipleTimesDetail;
    this.llRoot = llRoot;
    this.seekDuration = seekDuration;
    this.seekMultipleTimes = seekMultipleTimes;
    this.tvAudioFile = tvAudioFile;
    this.tvCurrentMultipleTimesValue = tvCurrentMultipleTimesValue;
    this.tvCurrentValueDuration = tvCurrentValueDuration;
    this.tvCycleMode = tvCycleMode;
    this.tvEndTime = tvEndTime;
    this.tvName = tvName;
    this.tvPriority = tvPriority;
    this.tvSchedule = tvSchedule;
    this.tvStartTime = tvStartTime;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, so it is the same object whether the binding came from
    // inflate or from bind on an existing tree.
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceBroadcastSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached and
    // without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceBroadcastSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dc_activity_device_broadcast_setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the detached or just-attached root alike; attaching first does not change which
    // children it finds.
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceBroadcastSettingDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // The eighteen lookups run in alphabetical id order; the first one that returns null ends
      // the block, so later ids are never searched.
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.enable;
      ImageView enable = ViewBindings.findChildViewById(rootView, id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.ll_duration_detail;
      LinearLayout llDurationDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDurationDetail == null) {
        break missingId;
      }

      id = R.id.ll_multiple_times_detail;
      LinearLayout llMultipleTimesDetail = ViewBindings.findChildViewById(rootView, id);
      if (llMultipleTimesDetail == null) {
        break missingId;
      }

      // For example, a layout lacking both ll_root and tv_volume fails here first, and the
      // exception names ll_root.
      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // A view whose id matches but whose class is not SeekBar passes the null check and then
      // fails with ClassCastException at this assignment.
      id = R.id.seek_duration;
      SeekBar seekDuration = ViewBindings.findChildViewById(rootView, id);
      if (seekDuration == null) {
        break missingId;
      }

      id = R.id.seek_multiple_times;
      SeekBar seekMultipleTimes = ViewBindings.findChildViewById(rootView, id);
      if (seekMultipleTimes == null) {
        break missingId;
      }

      id = R.id.tv_audio_file;
      TextView tvAudioFile = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioFile == null) {
        break missingId;
      }

      id = R.id.tv_current_multiple_times_value;
      TextView tvCurrentMultipleTimesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMultipleTimesValue == null) {
        break missingId;
      }

      id = R.id.tv_current_value_duration;
      TextView tvCurrentValueDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValueDuration == null) {
        break missingId;
      }

      id = R.id.tv_cycle_mode;
      TextView tvCycleMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleMode == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_priority;
      TextView tvPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvPriority == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DcActivityDeviceBroadcastSettingDetailBinding((LinearLayout) rootView, btCancel,
          btSave, enable, llDurationDetail, llMultipleTimesDetail, llRoot, seekDuration,
          seekMultipleTimes, tvAudioFile, tvCurrentMultipleTimesValue, tvCurrentValueDuration,
          tvCycleMode, tvEndTime, tvName, tvPriority, tvSchedule, tvStartTime, tvVolume);
    }
    // getResourceName yields the full package:id/entry form, for example ending in id/tv_volume
    // when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
