/*
 * Binds the play_speed_view layout, keeping its ConstraintLayout root and its network_speed
 * TextView as fields. Both inflate overloads build the view tree and pass it to bind, which
 * resolves the child; bind also works on a view inflated elsewhere.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlaySpeedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView networkSpeed;

  @NonNull
  public static PlaySpeedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySpeedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done below, so the
    // returned root is the layout's own view and not the parent.
    View root = inflater.inflate(R.layout.play_speed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PlaySpeedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView networkSpeed) {
    this.rootView = rootView;
    this.networkSpeed = networkSpeed;
  }

  @NonNull
  public static PlaySpeedViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.network_speed;
      TextView networkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (networkSpeed == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PlaySpeedViewBinding((ConstraintLayout) rootView, networkSpeed);
    }
    // For example, without network_speed the message ends in the entry name network_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
