/*
 * Binds the dc_activity_device_video_configuration layout: a save button and fourteen MyOptionView
 * items under a LinearLayout root. inflate produces the root and passes it to bind. bind looks up
 * the fifteen ids in a fixed order and hands the views to the private constructor in that order.
 * Every field is final and checked before construction, so a returned binding has no null fields.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View binding for the dc_activity_device_video_configuration layout, whose root is a
 * LinearLayout. Every bound view is required, so bind throws NullPointerException naming the
 * first id it cannot find.
 */
public final class DcActivityDeviceVideoConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The save button id here is btn_save, unlike the bt_save used by the SIP and static IP
   * bindings; code copied from them must use R.id.btn_save.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final MyOptionView ovVideoAudioformat;

  @NonNull
  public final MyOptionView ovVideoBitrate;

  @NonNull
  public final MyOptionView ovVideoBitratecontrol;

  @NonNull
  public final MyOptionView ovVideoBitrateMode;

  @NonNull
  public final MyOptionView ovVideoBitrateRange;

  @NonNull
  public final MyOptionView ovVideoEncodeCompression;

  @NonNull
  public final MyOptionView ovVideoEncodeEncodingcomplexity;

  @NonNull
  public final MyOptionView ovVideoEncodeFps;

  @NonNull
  public final MyOptionView ovVideoEncodeResolution;

  @NonNull
  public final MyOptionView ovVideoGop;

  @NonNull
  public final MyOptionView ovVideoH264plus;

  @NonNull
  public final MyOptionView ovVideoImageQuality;

  @NonNull
  public final MyOptionView ovVideoStreamType;

  @NonNull
  public final MyOptionView ovVideoVideoformat;

  /**
   * All fourteen MyOptionView parameters share a type, so passing two in swapped order compiles
   * and binds each field to the other's view.
   */
  private DcActivityDeviceVideoConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull MyOptionView ovVideoAudioformat,
      @NonNull MyOptionView ovVideoBitrate, @NonNull MyOptionView ovVideoBitratecontrol,
      @NonNull MyOptionView ovVideoBitrateMode, @NonNull MyOptionView ovVideoBitrateRange,
      @NonNull MyOptionView ovVideoEncodeCompression,
      @NonNull MyOptionView ovVideoEncodeEncodingcomplexity, @NonNull MyOptionView ovVideoEncodeFps,
      @NonNull MyOptionView ovVideoEncodeResolution, @NonNull MyOptionView ovVideoGop,
      @NonNull MyOptionView ovVideoH264plus, @NonNull MyOptionView ovVideoImageQuality,
      @NonNull MyOptionView ovVideoStreamType, @NonNull MyOptionView ovVideoVideoformat) {
    // Fields are assigned once and never changed, so a binding keeps the views of the root it was
    // built from.
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ovVideoAudioformat = ovVideoAudioformat;
    this.ovVideoBitrate = ovVideoBitrate;
    this.ovVideoBitratecontrol = ovVideoBitratecontrol;
    this.ovVideoBitrateMode = ovVideoBitrateMode;
    this.ovVideoBitrateRange = ovVideoBitrateRange;
    this.ovVideoEncodeCompression = ovVideoEncodeCompression;
    this.ovVideoEncodeEncodingcomplexity = ovVideoEncodeEncodingcomplexity;
    this.ovVideoEncodeFps = ovVideoEncodeFps;
    this.ovVideoEncodeResolution = ovVideoEncodeResolution;
    this.ovVideoGop = ovVideoGop;
    this.ovVideoH264plus = ovVideoH264plus;
    this.ovVideoImageQuality = ovVideoImageQuality;
    this.ovVideoStreamType = ovVideoStreamType;
    this.ovVideoVideoformat = ovVideoVideoformat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dc_activity_device_video_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the root whether or not it was attached, so the lookups behave the same either
    // way.
    return bind(root);
  }

  /**
   * Works on any root view: children are searched by id first and the LinearLayout cast comes
   * last, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // The first lookup; if btn_save is absent nothing else is searched for.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ov_video_audioformat;
      // The typed assignment casts the found view, so a view with this id that is not a
      // MyOptionView throws ClassCastException instead of taking the missingId path.
      MyOptionView ovVideoAudioformat = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoAudioformat == null) {
        break missingId;
      }

      id = R.id.ov_video_bitrate;
      MyOptionView ovVideoBitrate = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitrate == null) {
        break missingId;
      }

      // bitratecontrol is looked up before bitrate_mode and bitrate_range; the order matters only
      // for which id is reported when several are missing.
      id = R.id.ov_video_bitratecontrol;
      MyOptionView ovVideoBitratecontrol = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitratecontrol == null) {
        break missingId;
      }

      id = R.id.ov_video_bitrate_mode;
      MyOptionView ovVideoBitrateMode = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitrateMode == null) {
        break missingId;
      }

      id = R.id.ov_video_bitrate_range;
      MyOptionView ovVideoBitrateRange = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitrateRange == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_compression;
      MyOptionView ovVideoEncodeCompression = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeCompression == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_encodingcomplexity;
      MyOptionView ovVideoEncodeEncodingcomplexity = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeEncodingcomplexity == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_fps;
      MyOptionView ovVideoEncodeFps = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeFps == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_resolution;
      MyOptionView ovVideoEncodeResolution = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeResolution == null) {
        break missingId;
      }

      id = R.id.ov_video_gop;
      MyOptionView ovVideoGop = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoGop == null) {
        break missingId;
      }

      id = R.id.ov_video_h264plus;
      MyOptionView ovVideoH264plus = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoH264plus == null) {
        break missingId;
      }

      id = R.id.ov_video_image_quality;
      MyOptionView ovVideoImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoImageQuality == null) {
        break missingId;
      }

      id = R.id.ov_video_stream_type;
      MyOptionView ovVideoStreamType = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoStreamType == null) {
        break missingId;
      }

      // ov_video_videoformat is the last lookup; only its success lets control reach the
      // constructor call.
      id = R.id.ov_video_videoformat;
      MyOptionView ovVideoVideoformat = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoVideoformat == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DcActivityDeviceVideoConfigurationBinding((LinearLayout) rootView, btnSave,
          ovVideoAudioformat, ovVideoBitrate, ovVideoBitratecontrol, ovVideoBitrateMode,
          ovVideoBitrateRange, ovVideoEncodeCompression, ovVideoEncodeEncodingcomplexity,
          ovVideoEncodeFps, ovVideoEncodeResolution, ovVideoGop, ovVideoH264plus,
          ovVideoImageQuality, ovVideoStreamType, ovVideoVideoformat);
    }
    // Example: if btn_save and the first five option views are found but
    // ov_video_encode_compression is missing, id is R.id.ov_video_encode_compression and the
    // message ends with its resource name; the eight option views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
