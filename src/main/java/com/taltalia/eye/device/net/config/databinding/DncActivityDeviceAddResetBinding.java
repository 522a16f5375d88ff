/*
 * View binding for the dnc_activity_device_add_reset layout, exposing its two buttons, Lottie hint
 * animation, scroll view, three text views and an included title bar as fields. Both inflate
 * overloads end in bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when all of them are found. The title bar child is wrapped in its own
 * PublicoIncludeTitleBinding. The first missing id stops the lookup and raises a
 * NullPointerException that names that id's resource.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.net.config.R;

public final class DncActivityDeviceAddResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btOfflineAdd;

  @NonNull
  public final LottieAnimationView ivHintImg;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svHint;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHintTxt;

  @NonNull
  public final TextView tvNotReset;

  private DncActivityDeviceAddResetBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull Button btOfflineAdd, @NonNull LottieAnimationView ivHintImg,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svHint,
      @NonNull TextView tvHint, @NonNull TextView tvHintTxt, @NonNull TextView tvNotReset) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.btOfflineAdd = btOfflineAdd;
    this.ivHintImg = ivHintImg;
    this.publicoTitlebar = publicoTitlebar;
    this.svHint = svHint;
    this.tvHint = tvHint;
    this.tvHintTxt = tvHintTxt;
    this.tvNotReset = tvNotReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceAddResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceAddResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind needs; it
    // is then added to parent by hand. parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.dnc_activity_device_add_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceAddResetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the error path, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_offline_add;
      Button btOfflineAdd = ViewBindings.findChildViewById(rootView, id);
      if (btOfflineAdd == null) {
        break missingId;
      }

      id = R.id.iv_hint_img;
      LottieAnimationView ivHintImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHintImg == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title bar gets its own binding, so its children are reached through
      // publicoTitlebar rather than through fields here.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_hint;
      ScrollView svHint = ViewBindings.findChildViewById(rootView, id);
      if (svHint == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint_txt;
      TextView tvHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTxt == null) {
        break missingId;
      }

      id = R.id.tv_not_reset;
      TextView tvNotReset = ViewBindings.findChildViewById(rootView, id);
      if (tvNotReset == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DncActivityDeviceAddResetBinding((LinearLayout) rootView, btNext, btOfflineAdd,
          ivHintImg, binding_publicoTitlebar, svHint, tvHint, tvHintTxt, tvNotReset);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
