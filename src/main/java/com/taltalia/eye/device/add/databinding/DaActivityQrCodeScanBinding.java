/*
 * Gives direct references to the views of the QR code scan screen so they are not looked up again
 * on each use. inflate builds the view tree from the layout and passes its root to bind. bind
 * finds each required child by id, wraps the included title bar in its own binding, and returns an
 * instance that exposes them as final fields. If any id is absent, bind throws naming the first
 * one missing. getRoot returns the outer FrameLayout.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;

/**
 * The fields are set once, in the private constructor, which is reached only from bind after every
 * lookup succeeded. Each public view is therefore non-null for the life of the binding.
 */
public final class DaActivityQrCodeScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivTarget;

  /**
   * Holds a nested binding rather than a View because the title bar comes from an included layout.
   * The nested binding is built by PublicoIncludeTitleBinding.bind on the included root.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvLan;

  @NonNull
  public final TextView tvManual;

  @NonNull
  public final TextView tvScanQrText;

  @NonNull
  public final TextView tvStandalone;

  @NonNull
  public final TextView tvTipMessage;

  @NonNull
  public final TextView tvTipMessageNew;

  @NonNull
  public final View vCutLine;

  @NonNull
  public final View view1;

  /**
   * Private, so the only way to get an instance is through bind, and each inflate call ends there
   * too.
   */
  private DaActivityQrCodeScanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBackground, @NonNull ImageView ivLight, @NonNull ImageView ivPicture,
      @NonNull ImageView ivTarget, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull TextView tvLan, @NonNull TextView tvManual, @NonNull TextView tvScanQrText,
      @NonNull TextView tvStandalone, @NonNull TextView tvTipMessage,
      @NonNull TextView tvTipMessageNew, @NonNull View vCutLine, @NonNull View view1) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.ivLight = ivLight;
    this.ivPicture = ivPicture;
    this.ivTarget = ivTarget;
    this.publicoTitlebar = publicoTitlebar;
    this.tvLan = tvLan;
    this.tvManual = tvManual;
    this.tvScanQrText = tvScanQrText;
    this.tvStandalone = tvStandalone;
    this.tvTipMessage = tvTipMessage;
    this.tvTipMessageNew = tvTipMessageNew;
    this.vCutLine = vCutLine;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to place the returned root,
    // for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards.
    // LayoutInflater returns the parent when asked to attach, but bind needs the layout's own
    // root.
    View root = inflater.inflate(R.layout.da_activity_qr_code_scan, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityQrCodeScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so after a break id still holds the id that was
    // not found. The block ends in a return, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.fl_background;
      // Searches the descendants of rootView and yields null when no view has this id.
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Runs only once the included root is found. The nested bind checks the title bar's own
      // children and can throw for them by itself.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_lan;
      TextView tvLan = ViewBindings.findChildViewById(rootView, id);
      if (tvLan == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tv_scan_qr_text;
      TextView tvScanQrText = ViewBindings.findChildViewById(rootView, id);
      if (tvScanQrText == null) {
        break missingId;
      }

      id = R.id.tv_standalone;
      TextView tvStandalone = ViewBindings.findChildViewById(rootView, id);
      if (tvStandalone == null) {
        break missingId;
      }

      id = R.id.tv_tip_message;
      TextView tvTipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMessage == null) {
        break missingId;
      }

      id = R.id.tv_tip_message_new;
      TextView tvTipMessageNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMessageNew == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new DaActivityQrCodeScanBinding((FrameLayout) rootView, flBackground, ivLight,
          ivPicture, ivTarget, binding_publicoTitlebar, tvLan, tvManual, tvScanQrText, tvStandalone,
          tvTipMessage, tvTipMessageNew, vCutLine, view1);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never gets a binding with only some of its
    // views set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
