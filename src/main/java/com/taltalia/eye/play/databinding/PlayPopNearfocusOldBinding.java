/*
 * Wraps the views of the play_pop_nearfocus_old layout in typed fields so callers skip repeated id
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind resolves
 * each required child by id and builds the binding only when every one is present; otherwise it
 * throws with the first missing id's resource name. Instances are immutable and are created only
 * through bind.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPopNearfocusOldBinding implements ViewBinding {
  /**
   * Same object as playPopNearfocus; getRoot returns it so the caller can add the whole popup to a
   * window or parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final CheckBox ivFocallLength;

  @NonNull
  public final CheckBox ivNearfocus;

  @NonNull
  public final CheckBox ivPerture;

  @NonNull
  public final RelativeLayout playPopNearfocus;

  @NonNull
  public final ImageView reduce;

  @NonNull
  public final TextView text;

  /**
   * Private so the only way to get an instance is through bind, which guarantees every field is
   * non-null.
   */
  private PlayPopNearfocusOldBinding(@NonNull RelativeLayout rootView, @NonNull ImageView add,
      @NonNull CheckBox ivFocallLength, @NonNull CheckBox ivNearfocus,
      @NonNull CheckBox ivPerture, @NonNull RelativeLayout playPopNearfocus,
      @NonNull ImageView reduce, @NonNull TextView text) {
    this.rootView = rootView;
    this.add = add;
    this.ivFocallLength = ivFocallLength;
    this.ivNearfocus = ivNearfocus;
    this.ivPerture = ivPerture;
    this.playPopNearfocus = playPopNearfocus;
    this.reduce = reduce;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopNearfocusOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopNearfocusOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params from it, but attachment is
    // forced off so the call returns the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.play_pop_nearfocus_old, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the root is added only after inflation so
      // bind always receives the layout's own root view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopNearfocusOldBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup, so when a lookup fails and breaks out, id still
    // names the view that was missing.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.iv_focall_length;
      CheckBox ivFocallLength = ViewBindings.findChildViewById(rootView, id);
      if (ivFocallLength == null) {
        break missingId;
      }

      id = R.id.iv_nearfocus;
      CheckBox ivNearfocus = ViewBindings.findChildViewById(rootView, id);
      if (ivNearfocus == null) {
        break missingId;
      }

      id = R.id.iv_perture;
      CheckBox ivPerture = ViewBindings.findChildViewById(rootView, id);
      if (ivPerture == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because the child lookup only searches below
      // the root; the cast requires the layout root to be a RelativeLayout.
      RelativeLayout playPopNearfocus = (RelativeLayout) rootView;

      id = R.id.reduce;
      ImageView reduce = ViewBindings.findChildViewById(rootView, id);
      if (reduce == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new PlayPopNearfocusOldBinding((RelativeLayout) rootView, add, ivFocallLength,
          ivNearfocus, ivPerture, playPopNearfocus, reduce, text);
    }
    // For example, if add and iv_focall_length are found but iv_nearfocus is not, id holds
    // R.id.iv_nearfocus and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
