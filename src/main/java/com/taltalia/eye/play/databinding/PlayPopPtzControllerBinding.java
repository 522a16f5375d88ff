/*
 * Wraps the views of the play_pop_ptz_controller layout in typed fields: three rows, each a
 * container with a checkbox and add and reduce image views. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up all twelve required children in a fixed order and
 * returns a binding only if all are found; otherwise it throws a NullPointerException naming the
 * first id that was absent. Fields never change after construction.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPopPtzControllerBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout, returned by getRoot; it is not exposed as a separate
   * public field, unlike the root in the other popup bindings.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The add and reduce image views come in pairs for aperture, focal length and focus, so each row
   * has one control for each direction.
   */
  @NonNull
  public final ImageView addAperture;

  @NonNull
  public final ImageView addFocalLength;

  @NonNull
  public final ImageView addFocus;

  /**
   * Same id names as the checkboxes in PlayPopNearfocusOldBinding; each binding resolves them only
   * within its own root, so the two don't clash.
   */
  @NonNull
  public final CheckBox ivFocallLength;

  @NonNull
  public final CheckBox ivNearfocus;

  @NonNull
  public final CheckBox ivPerture;

  /**
   * Containers for the three rows, kept so callers can show or hide a whole row at once.
   */
  @NonNull
  public final LinearLayout llAperture;

  @NonNull
  public final LinearLayout llFocalLength;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final ImageView reduceAperture;

  @NonNull
  public final ImageView reduceFocalLength;

  @NonNull
  public final ImageView reduceFocus;

  /**
   * Reached only from bind, after every lookup has succeeded, which is what lets every field be
   * marked non-null.
   */
  private PlayPopPtzControllerBinding(@NonNull LinearLayout rootView, @NonNull ImageView addAperture,
      @NonNull ImageView addFocalLength, @NonNull ImageView addFocus,
      @NonNull CheckBox ivFocallLength, @NonNull CheckBox ivNearfocus,
      @NonNull CheckBox ivPerture, @NonNull LinearLayout llAperture,
      @NonNull LinearLayout llFocalLength, @NonNull LinearLayout llFocus,
      @NonNull ImageView reduceAperture, @NonNull ImageView reduceFocalLength,
      @NonNull ImageView reduceFocus) {
    this.rootView = rootView;
    this.addAperture = addAperture;
    this.addFocalLength = addFocalLength;
    this.addFocus = addFocus;
    this.ivFocallLength = ivFocallLength;
    this.ivNearfocus = ivNearfocus;
    this.ivPerture = ivPerture;
    this.llAperture = llAperture;
    this.llFocalLength = llFocalLength;
    this.llFocus = llFocus;
    this.reduceAperture = reduceAperture;
    this.reduceFocalLength = reduceFocalLength;
    this.reduceFocus = reduceFocus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopPtzControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopPtzControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is not attached here; that is left to the
    // next step, so the same root is handed to bind in both cases.
    View root = inflater.inflate(R.layout.play_pop_ptz_controller, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopPtzControllerBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for twelve separate throws: any failed lookup breaks out to the
    // single error path below, with id still set to the view that was missing.
    missingId: {
      id = R.id.add_aperture;
      ImageView addAperture = ViewBindings.findChildViewById(rootView, id);
      if (addAperture == null) {
        break missingId;
      }

      id = R.id.add_focal_length;
      ImageView addFocalLength = ViewBindings.findChildViewById(rootView, id);
      if (addFocalLength == null) {
        break missingId;
      }

      id = R.id.add_focus;
      ImageView addFocus = ViewBindings.findChildViewById(rootView, id);
      if (addFocus == null) {
        break missingId;
      }

      // Lookup order matters only for the error: if both iv_focall_length and ll_focus were
      // missing, the message would name iv_focall_length because it is checked first.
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

      id = R.id.ll_aperture;
      LinearLayout llAperture = ViewBindings.findChildViewById(rootView, id);
      if (llAperture == null) {
        break missingId;
      }

      id = R.id.ll_focal_length;
      LinearLayout llFocalLength = ViewBindings.findChildViewById(rootView, id);
      if (llFocalLength == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      LinearLayout llFocus = ViewBindings.findChildViewById(rootView, id);
      if (llFocus == null) {
        break missingId;
      }

      id = R.id.reduce_aperture;
      ImageView reduceAperture = ViewBindings.findChildViewById(rootView, id);
      if (reduceAperture == null) {
        break missingId;
      }

      id = R.id.reduce_focal_length;
      ImageView reduceFocalLength = ViewBindings.findChildViewById(rootView, id);
      if (reduceFocalLength == null) {
        break missingId;
      }

      id = R.id.reduce_focus;
      ImageView reduceFocus = ViewBindings.findChildViewById(rootView, id);
      if (reduceFocus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new PlayPopPtzControllerBinding((LinearLayout) rootView, addAperture, addFocalLength,
          addFocus, ivFocallLength, ivNearfocus, ivPerture, llAperture, llFocalLength, llFocus,
          reduceAperture, reduceFocalLength, reduceFocus);
    }
    // getResourceName turns the numeric id into its package-qualified name so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
