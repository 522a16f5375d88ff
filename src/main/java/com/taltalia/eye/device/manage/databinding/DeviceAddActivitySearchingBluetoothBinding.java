/*
 * Binds the layout device_add_activity_searching_bluetooth to typed references for seven child
 * views. inflate builds the view tree, optionally adds it to a parent and passes the root to bind.
 * bind looks up each id under the root and wraps the title include in its own binding. It builds
 * an instance only when every lookup succeeds; otherwise it throws, naming the first id not found.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;

public final class DeviceAddActivitySearchingBluetoothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final LottieAnimationView ivIcon;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final XRefreshView xrefreshview;

  /**
   * Private and called only from bind after every lookup returned non-null, so each field of an
   * instance refers to a real view.
   */
  private DeviceAddActivitySearchingBluetoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btNext, @NonNull LottieAnimationView ivIcon,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvMain,
      @NonNull TextView tvProgress, @NonNull TextView tvWait,
      @NonNull XRefreshView xrefreshview) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivIcon = ivIcon;
    this.publicoTitlebar = publicoTitlebar;
    this.rvMain = rvMain;
    this.tvProgress = tvProgress;
    this.tvWait = tvWait;
    this.xrefreshview = xrefreshview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAddActivitySearchingBluetoothBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container, and with
    // attachToParent false the addView branch is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAddActivitySearchingBluetoothBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets inflation build layout params for it; attaching is done by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_add_activity_searching_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DeviceAddActivitySearchingBluetoothBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      LottieAnimationView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include is found as a plain View and handed to its own binding's bind, which resolves
      // the title bar's inner views.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      id = R.id.xrefreshview;
      XRefreshView xrefreshview = ViewBindings.findChildViewById(rootView, id);
      if (xrefreshview == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new DeviceAddActivitySearchingBluetoothBinding((ConstraintLayout) rootView, btNext,
          ivIcon, binding_publicoTitlebar, rvMain, tvProgress, tvWait, xrefreshview);
    }
    // Example: if bt_next, iv_icon and publico_titlebar are found but rv_main is not, id still
    // holds R.id.rv_main, so the message ends with id/rv_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
