package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.PresetPicker;
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker;

/**
 * View binding for the play_pop_preset layout, whose root is a LinearLayout. Every bound view is
 * required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class PlayPopPresetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPresetDete;

  @NonNull
  public final Button btnPresetGoto;

  @NonNull
  public final Button btnPresetSet;

  @NonNull
  public final PresetNumberPicker npPreset;

  @NonNull
  public final LinearLayout playPopPreset;

  @NonNull
  public final PresetPicker presetPicker;

  private PlayPopPresetBinding(@NonNull LinearLayout rootView, @NonNull Button btnPresetDete,
      @NonNull Button btnPresetGoto, @NonNull Button btnPresetSet,
      @NonNull PresetNumberPicker npPreset, @NonNull LinearLayout playPopPreset,
      @NonNull PresetPicker presetPicker) {
    this.rootView = rootView;
    this.btnPresetDete = btnPresetDete;
    this.btnPresetGoto = btnPresetGoto;
    this.btnPresetSet = btnPresetSet;
    this.npPreset = npPreset;
    this.playPopPreset = playPopPreset;
    this.presetPicker = presetPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.play_pop_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopPresetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.btn_presetDete;
      Button btnPresetDete = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetDete == null) {
        break missingId;
      }

      id = R.id.btn_presetGoto;
      Button btnPresetGoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetGoto == null) {
        break missingId;
      }

      id = R.id.btn_presetSet;
      Button btnPresetSet = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetSet == null) {
        break missingId;
      }

      id = R.id.np_preset;
      PresetNumberPicker npPreset = ViewBindings.findChildViewById(rootView, id);
      if (npPreset == null) {
        break missingId;
      }

      id = R.id.presetPicker;
      PresetPicker presetPicker = ViewBindings.findChildViewById(rootView, id);
      if (presetPicker == null) {
        break missingId;
      }

      LinearLayout playPopPreset = (LinearLayout) rootView;

      // A root of any other view type throws ClassCastException here.
      return new PlayPopPresetBinding((LinearLayout) rootView, btnPresetDete, btnPresetGoto,
          btnPresetSet, npPreset, playPopPreset, presetPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
