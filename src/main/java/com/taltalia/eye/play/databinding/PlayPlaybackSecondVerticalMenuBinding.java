package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.play.R;

/**
 * View binding for the play_playback_second_vertical_menu layout, whose root is a LinearLayout.
 * No child view carries an id, so only the root is bound.
 */
public final class PlayPlaybackSecondVerticalMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayPlaybackSecondVerticalMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackSecondVerticalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackSecondVerticalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.play_playback_second_vertical_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackSecondVerticalMenuBinding bind(@NonNull View rootView) {
    return new PlayPlaybackSecondVerticalMenuBinding((LinearLayout) rootView);
  }
}
