/*
 * Wraps the views of the play_pop_tour layout: two buttons, a container and a PresetPicker, all
 * under a LinearLayout root. inflate builds the tree and passes its root to bind, which resolves
 * the children by id and throws with the first missing id's name if any is absent. The root is
 * exposed twice, as getRoot and as playTourView.
 */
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

public final class PlayPopTourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPresetCall;

  @NonNull
  public final Button btnPresetStop;

  @NonNull
  public final LinearLayout llPreset;

  /**
   * The layout root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout playTourView;

  @NonNull
  public final PresetPicker presetPicker;

  private PlayPopTourBinding(@NonNull LinearLayout rootView, @NonNull Button btnPresetCall,
      @NonNull Button btnPresetStop, @NonNull LinearLayout llPreset,
      @NonNull LinearLayout playTourView, @NonNull PresetPicker presetPicker) {
    this.rootView = rootView;
    this.btnPresetCall = btnPresetCall;
    this.btnPresetStop = btnPresetStop;
    this.llPreset = llPreset;
    this.playTourView = playTourView;
    this.presetPicker = presetPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always receives this layout's root; when attachToParent
    // is true the next step adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.play_pop_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopTourBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break from the block leaves id pointing at the
    // view that was not found.
    missingId: {
      id = R.id.btn_presetCall;
      Button btnPresetCall = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetCall == null) {
        break missingId;
      }

      id = R.id.btn_presetStop;
      Button btnPresetStop = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetStop == null) {
        break missingId;
      }

      id = R.id.ll_preset;
      LinearLayout llPreset = ViewBindings.findChildViewById(rootView, id);
      if (llPreset == null) {
        break missingId;
      }

      // Not looked up, since the child search only covers descendants; this cast also requires the
      // root to be a LinearLayout.
      LinearLayout playTourView = (LinearLayout) rootView;

      // The lookup is typed to PresetPicker, so the view with this id must be that custom widget.
      id = R.id.presetPicker;
      PresetPicker presetPicker = ViewBindings.findChildViewById(rootView, id);
      if (presetPicker == null) {
        break missingId;
      }

      return new PlayPopTourBinding((LinearLayout) rootView, btnPresetCall, btnPresetStop, llPreset,
          playTourView, presetPicker);
    }
    // For example, if both buttons are found but ll_preset is not, id is R.id.ll_preset and the
    // exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
