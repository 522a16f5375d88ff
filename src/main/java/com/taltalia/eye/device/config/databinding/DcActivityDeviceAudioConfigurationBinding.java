/*
 * Wraps the inflated audio configuration screen and exposes eight MyOptionView rows as final
 * fields beside its LinearLayout root. Callers either call inflate, which loads the layout,
 * optionally attaches it to a parent and passes the root to bind, or call bind directly on a view
 * tree that already exists. bind looks up each row by id in a fixed order and builds an instance
 * only once all eight are found. The constructor is private, so bind is the only way to get an
 * instance, and each instance holds references into its own view tree only.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View binding for the dc_activity_device_audio_configuration layout, whose root is a
 * LinearLayout. Every bound view is required, so bind throws NullPointerException naming the
 * first id it cannot find.
 */
public final class DcActivityDeviceAudioConfigurationBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot returns the concrete type; the cast that makes this hold
   * happens in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovAudioChannel;

  @NonNull
  public final MyOptionView ovAudioCoding;

  @NonNull
  public final MyOptionView ovAudioInput;

  @NonNull
  public final MyOptionView ovMaxoutvolume;

  @NonNull
  public final MyOptionView ovNoiseReduction;

  @NonNull
  public final MyOptionView ovVolumeAlarmAudio;

  @NonNull
  public final MyOptionView ovVolumeMic;

  @NonNull
  public final MyOptionView ovVolumeSpeaker;

  /**
   * Each field is assigned once here and never reassigned, so an instance keeps pointing at the
   * same views for its whole life.
   */
  private DcActivityDeviceAudioConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovAudioChannel, @NonNull MyOptionView ovAudioCoding,
      @NonNull MyOptionView ovAudioInput, @NonNull MyOptionView ovMaxoutvolume,
      @NonNull MyOptionView ovNoiseReduction, @NonNull MyOptionView ovVolumeAlarmAudio,
      @NonNull MyOptionView ovVolumeMic, @NonNull MyOptionView ovVolumeSpeaker) {
    this.rootView = rootView;
    this.ovAudioChannel = ovAudioChannel;
    this.ovAudioCoding = ovAudioCoding;
    this.ovAudioInput = ovAudioInput;
    this.ovMaxoutvolume = ovMaxoutvolume;
    this.ovNoiseReduction = ovNoiseReduction;
    this.ovVolumeAlarmAudio = ovVolumeAlarmAudio;
    this.ovVolumeMic = ovVolumeMic;
    this.ovVolumeSpeaker = ovVolumeSpeaker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that inflate created or that was passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAudioConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned root is attached to nothing, so the caller must add it to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAudioConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dc_activity_device_audio_configuration, parent, false);
    // The view is added to the parent before bind runs, so if bind then throws for a missing id,
    // the root stays attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAudioConfigurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // The order of these lookups decides which id the exception names: if both ov_audio_channel
      // and ov_audio_coding are missing, the message names ov_audio_channel because it is checked
      // first.
      id = R.id.ov_audio_channel;
      MyOptionView ovAudioChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioChannel == null) {
        break missingId;
      }

      id = R.id.ov_audio_coding;
      MyOptionView ovAudioCoding = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioCoding == null) {
        break missingId;
      }

      id = R.id.ov_audio_input;
      MyOptionView ovAudioInput = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioInput == null) {
        break missingId;
      }

      id = R.id.ov_maxoutvolume;
      MyOptionView ovMaxoutvolume = ViewBindings.findChildViewById(rootView, id);
      if (ovMaxoutvolume == null) {
        break missingId;
      }

      id = R.id.ov_noise_reduction;
      MyOptionView ovNoiseReduction = ViewBindings.findChildViewById(rootView, id);
      if (ovNoiseReduction == null) {
        break missingId;
      }

      id = R.id.ov_volume_alarm_audio;
      MyOptionView ovVolumeAlarmAudio = ViewBindings.findChildViewById(rootView, id);
      if (ovVolumeAlarmAudio == null) {
        break missingId;
      }

      id = R.id.ov_volume_mic;
      MyOptionView ovVolumeMic = ViewBindings.findChildViewById(rootView, id);
      if (ovVolumeMic == null) {
        break missingId;
      }

      id = R.id.ov_volume_speaker;
      MyOptionView ovVolumeSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ovVolumeSpeaker == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, and only after all
      // eight lookups have succeeded.
      return new DcActivityDeviceAudioConfigurationBinding((LinearLayout) rootView, ovAudioChannel,
          ovAudioCoding, ovAudioInput, ovMaxoutvolume, ovNoiseReduction, ovVolumeAlarmAudio,
          ovVolumeMic, ovVolumeSpeaker);
    }
    // getResourceName returns the qualified package:id/name form, so the message names the missing
    // view in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
