/*
 * Wraps the play_ptz_view layout, the PTZ panel that holds radio buttons, menu image views, a
 * MyPtzControllerView and four popup sections. inflate builds the tree and passes its root to
 * bind. bind resolves each direct view by id and hands each popup's root to that popup binding's
 * own bind, so the result holds nested bindings rather than bare views. A missing view at any
 * level ends the whole bind with a NullPointerException naming the first id not found, either in
 * this layout or inside a nested popup.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;

public final class PlayPtzViewBinding implements ViewBinding {
  /**
   * Also exposed as rlPtz; getRoot returns this same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton btFocalLength;

  @NonNull
  public final RadioButton btLargeAperture;

  @NonNull
  public final RadioButton btNearfocus;

  @NonNull
  public final RadioButton btTour;

  @NonNull
  public final ImageView ivPtzReSet;

  @NonNull
  public final LinearLayout lnPtz;

  @NonNull
  public final ImageView menuCapture1;

  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final ImageView menuPtz;

  @NonNull
  public final ImageView menuRecord1;

  @NonNull
  public final MyPtzControllerView mpcView;

  /**
   * Holds a PlayPopNearfocusOldBinding despite the field name; nearfocusViewOld below holds the
   * PlayPopPtzControllerBinding, so callers must go by the field type.
   */
  @NonNull
  public final PlayPopNearfocusOldBinding nearfocusView;

  @NonNull
  public final PlayPopPtzControllerBinding nearfocusViewOld;

  /**
   * Guidelines are looked up as required views, so a layout without them fails to bind even though
   * they draw nothing.
   */
  @NonNull
  public final Guideline playGuideline1;

  @NonNull
  public final Guideline playGuideline2;

  /**
   * The preset popup's binding; its own bind decides which views inside it are required.
   */
  @NonNull
  public final PlayPopPresetBinding presetView;

  @NonNull
  public final RadioButton rbMore;

  @NonNull
  public final RadioButton rbPan;

  @NonNull
  public final RadioButton rbPreset;

  @NonNull
  public final RadioGroup rgView;

  @NonNull
  public final RelativeLayout rlPtz;

  @NonNull
  public final PlayPopTourBinding tourView;

  @NonNull
  public final TextView tvTextPtzReSet;

  /**
   * Private; bind is the only caller, so the nested bindings are always fully resolved before the
   * panel binding exists.
   */
  private PlayPtzViewBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton btFocalLength,
      @NonNull RadioButton btLargeAperture, @NonNull RadioButton btNearfocus,
      @NonNull RadioButton btTour, @NonNull ImageView ivPtzReSet, @NonNull LinearLayout lnPtz,
      @NonNull ImageView menuCapture1, @NonNull ImageView menuClose, @NonNull ImageView menuPtz,
      @NonNull ImageView menuRecord1, @NonNull MyPtzControllerView mpcView,
      @NonNull PlayPopNearfocusOldBinding nearfocusView,
      @NonNull PlayPopPtzControllerBinding nearfocusViewOld,
      @NonNull Guideline playGuideline1, @NonNull Guideline playGuideline2,
      @NonNull PlayPopPresetBinding presetView, @NonNull RadioButton rbMore,
      @NonNull RadioButton rbPan, @NonNull RadioButton rbPreset, @NonNull RadioGroup rgView,
      @NonNull RelativeLayout rlPtz, @NonNull PlayPopTourBinding tourView,
      @NonNull TextView tvTextPtzReSet) {
    this.rootView = rootView;
    this.btFocalLength = btFocalLength;
    this.btLargeAperture = btLargeAperture;
    this.btNearfocus = btNearfocus;
    this.btTour = btTour;
    this.ivPtzReSet = ivPtzReSet;
    this.lnPtz = lnPtz;
    this.menuCapture1 = menuCapture1;
    this.menuClose = menuClose;
    this.menuPtz = menuPtz;
    this.menuRecord1 = menuRecord1;
    this.mpcView = mpcView;
    this.nearfocusView = nearfocusView;
    this.nearfocusViewOld = nearfocusViewOld;
    this.playGuideline1 = playGuideline1;
    this.playGuideline2 = playGuideline2;
    this.presetView = presetView;
    this.rbMore = rbMore;
    this.rbPan = rbPan;
    this.rbPreset = rbPreset;
    this.rgView = rgView;
    this.rlPtz = rlPtz;
    this.tourView = tourView;
    this.tvTextPtzReSet = tvTextPtzReSet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPtzViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPtzViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is attached on the next step when
    // requested, so bind gets this layout's root either way.
    View root = inflater.inflate(R.layout.play_ptz_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPtzViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup anywhere in this block breaks to the shared throw below, with id left on the
    // view that was missing.
    missingId: {
      id = R.id.bt_focal_length;
      RadioButton btFocalLength = ViewBindings.findChildViewById(rootView, id);
      if (btFocalLength == null) {
        break missingId;
      }

      id = R.id.bt_large_aperture;
      RadioButton btLargeAperture = ViewBindings.findChildViewById(rootView, id);
      if (btLargeAperture == null) {
        break missingId;
      }

      id = R.id.bt_nearfocus;
      RadioButton btNearfocus = ViewBindings.findChildViewById(rootView, id);
      if (btNearfocus == null) {
        break missingId;
      }

      id = R.id.bt_tour;
      RadioButton btTour = ViewBindings.findChildViewById(rootView, id);
      if (btTour == null) {
        break missingId;
      }

      id = R.id.iv_ptz_reSet;
      ImageView ivPtzReSet = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzReSet == null) {
        break missingId;
      }

      id = R.id.ln_ptz;
      LinearLayout lnPtz = ViewBindings.findChildViewById(rootView, id);
      if (lnPtz == null) {
        break missingId;
      }

      id = R.id.menu_capture1;
      ImageView menuCapture1 = ViewBindings.findChildViewById(rootView, id);
      if (menuCapture1 == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.menu_ptz;
      ImageView menuPtz = ViewBindings.findChildViewById(rootView, id);
      if (menuPtz == null) {
        break missingId;
      }

      id = R.id.menu_record1;
      ImageView menuRecord1 = ViewBindings.findChildViewById(rootView, id);
      if (menuRecord1 == null) {
        break missingId;
      }

      id = R.id.mpc_view;
      MyPtzControllerView mpcView = ViewBindings.findChildViewById(rootView, id);
      if (mpcView == null) {
        break missingId;
      }

      // The popup is first found as a plain View, then its own bind resolves its children, which
      // must match the nearfocus layout.
      id = R.id.nearfocus_view;
      View nearfocusView = ViewBindings.findChildViewById(rootView, id);
      if (nearfocusView == null) {
        break missingId;
      }
      // If a child inside this popup is missing, the nested bind throws its own exception naming
      // that inner id, so the error never reaches this block's handler.
      PlayPopNearfocusOldBinding binding_nearfocusView = PlayPopNearfocusOldBinding.bind(nearfocusView);

      id = R.id.nearfocus_view_old;
      View nearfocusViewOld = ViewBindings.findChildViewById(rootView, id);
      if (nearfocusViewOld == null) {
        break missingId;
      }
      // The view with id nearfocus_view_old must have the ptz controller layout's twelve children,
      // or the nested bind throws before the remaining ids here are checked.
      PlayPopPtzControllerBinding binding_nearfocusViewOld = PlayPopPtzControllerBinding.bind(nearfocusViewOld);

      id = R.id.play_guideline1;
      Guideline playGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (playGuideline1 == null) {
        break missingId;
      }

      id = R.id.play_guideline2;
      Guideline playGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (playGuideline2 == null) {
        break missingId;
      }

      id = R.id.preset_view;
      View presetView = ViewBindings.findChildViewById(rootView, id);
      if (presetView == null) {
        break missingId;
      }
      // Steps after this one run only if the preset popup binds; the lookup order therefore
      // decides which missing view is reported first.
      PlayPopPresetBinding binding_presetView = PlayPopPresetBinding.bind(presetView);

      id = R.id.rb_more;
      RadioButton rbMore = ViewBindings.findChildViewById(rootView, id);
      if (rbMore == null) {
        break missingId;
      }

      id = R.id.rb_pan;
      RadioButton rbPan = ViewBindings.findChildViewById(rootView, id);
      if (rbPan == null) {
        break missingId;
      }

      id = R.id.rb_preset;
      RadioButton rbPreset = ViewBindings.findChildViewById(rootView, id);
      if (rbPreset == null) {
        break missingId;
      }

      id = R.id.rg_view;
      RadioGroup rgView = ViewBindings.findChildViewById(rootView, id);
      if (rgView == null) {
        break missingId;
      }

      // The root is used directly because the child search doesn't match the root itself; the cast
      // requires it to be a RelativeLayout.
      RelativeLayout rlPtz = (RelativeLayout) rootView;

      id = R.id.tour_view;
      View tourView = ViewBindings.findChildViewById(rootView, id);
      if (tourView == null) {
        break missingId;
      }
      // The tour popup's bind also needs its root to be a LinearLayout; another root type fails
      // there with a ClassCastException.
      PlayPopTourBinding binding_tourView = PlayPopTourBinding.bind(tourView);

      id = R.id.tv_text_ptz_reSet;
      TextView tvTextPtzReSet = ViewBindings.findChildViewById(rootView, id);
      if (tvTextPtzReSet == null) {
        break missingId;
      }

      // Every value passed here is non-null, since each nested binding either returned or threw.
      return new PlayPtzViewBinding((RelativeLayout) rootView, btFocalLength, btLargeAperture,
          btNearfocus, btTour, ivPtzReSet, lnPtz, menuCapture1, menuClose, menuPtz, menuRecord1,
          mpcView, binding_nearfocusView, binding_nearfocusViewOld, playGuideline1, playGuideline2,
          binding_presetView, rbMore, rbPan, rbPreset, rgView, rlPtz, binding_tourView, tvTextPtzReSet);
    }
    // Reached only by a break, so id is always set to the missing view's id; for example, a
    // missing rb_pan gives a message ending in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
