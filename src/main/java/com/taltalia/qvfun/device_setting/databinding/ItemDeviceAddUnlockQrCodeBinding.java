/*
 * Holds typed references to layout item_device_add_unlock_qr_code: a LinearLayout root plus
 * thirteen child views (three CheckBoxes, four LinearLayouts and six TextViews). inflate builds
 * the tree without attaching it, adds it to the parent only on request, then passes it to bind.
 * bind resolves the children one by one in a fixed order and builds the holder only if every
 * lookup succeeds. The first failed lookup ends the search and is reported by name in a
 * NullPointerException, so any later missing views go unreported until that one is present.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.device_setting.R;

public final class ItemDeviceAddUnlockQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLock1;

  @NonNull
  public final CheckBox cbLock2;

  @NonNull
  public final CheckBox cbLock3;

  /**
   * This is not a child view: bind stores the root LinearLayout here, so llChannel and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final LinearLayout llChannelLock;

  @NonNull
  public final LinearLayout llLock1;

  @NonNull
  public final LinearLayout llLock2;

  @NonNull
  public final LinearLayout llLock3;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvChannel2;

  @NonNull
  public final TextView tvChannel3;

  @NonNull
  public final TextView tvLock1;

  @NonNull
  public final TextView tvLock2;

  @NonNull
  public final TextView tvLock3;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument. The argument order must match the call in bind: several parameters share a type, so
   * a swapped pair would still compile but bind the wrong views.
   */
  private ItemDeviceAddUnlockQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbLock1, @NonNull CheckBox cbLock2, @NonNull CheckBox cbLock3,
      @NonNull LinearLayout llChannel, @NonNull LinearLayout llChannelLock,
      @NonNull LinearLayout llLock1, @NonNull LinearLayout llLock2, @NonNull LinearLayout llLock3,
      @NonNull TextView tvChannel, @NonNull TextView tvChannel2, @NonNull TextView tvChannel3,
      @NonNull TextView tvLock1, @NonNull TextView tvLock2, @NonNull TextView tvLock3) {
    this.rootView = rootView;
    this.cbLock1 = cbLock1;
    this.cbLock2 = cbLock2;
    this.cbLock3 = cbLock3;
    this.llChannel = llChannel;
    this.llChannelLock = llChannelLock;
    this.llLock1 = llLock1;
    this.llLock2 = llLock2;
    this.llLock3 = llLock3;
    this.tvChannel = tvChannel;
    this.tvChannel2 = tvChannel2;
    this.tvChannel3 = tvChannel3;
    this.tvLock1 = tvLock1;
    this.tvLock2 = tvLock2;
    this.tvLock3 = tvLock3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceAddUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceAddUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the parent only supplies layout params. Attaching
    // happens through addView below instead.
    View root = inflater.inflate(R.layout.item_device_add_unlock_qr_code, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    // The one-argument inflate avoids this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceAddUnlockQrCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order. When several ids are missing, the exception names the earliest
      // one in this sequence, for example cb_lock1 rather than tv_lock3.
      id = R.id.cb_lock1;
      CheckBox cbLock1 = ViewBindings.findChildViewById(rootView, id);
      if (cbLock1 == null) {
        break missingId;
      }

      id = R.id.cb_lock2;
      CheckBox cbLock2 = ViewBindings.findChildViewById(rootView, id);
      if (cbLock2 == null) {
        break missingId;
      }

      id = R.id.cb_lock3;
      CheckBox cbLock3 = ViewBindings.findChildViewById(rootView, id);
      if (cbLock3 == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root that is not a LinearLayout
      // throws ClassCastException even if later ids are missing.
      LinearLayout llChannel = (LinearLayout) rootView;

      id = R.id.ll_channel_lock;
      // findChildViewById is generic and its result takes the declared type. A view with this id
      // but a different class throws ClassCastException rather than the missing-id error.
      LinearLayout llChannelLock = ViewBindings.findChildViewById(rootView, id);
      if (llChannelLock == null) {
        break missingId;
      }

      id = R.id.ll_lock1;
      LinearLayout llLock1 = ViewBindings.findChildViewById(rootView, id);
      if (llLock1 == null) {
        break missingId;
      }

      id = R.id.ll_lock2;
      LinearLayout llLock2 = ViewBindings.findChildViewById(rootView, id);
      if (llLock2 == null) {
        break missingId;
      }

      id = R.id.ll_lock3;
      LinearLayout llLock3 = ViewBindings.findChildViewById(rootView, id);
      if (llLock3 == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_channel_2;
      TextView tvChannel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel2 == null) {
        break missingId;
      }

      id = R.id.tv_channel_3;
      TextView tvChannel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel3 == null) {
        break missingId;
      }

      id = R.id.tv_lock1;
      TextView tvLock1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLock1 == null) {
        break missingId;
      }

      id = R.id.tv_lock2;
      TextView tvLock2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLock2 == null) {
        break missingId;
      }

      id = R.id.tv_lock3;
      TextView tvLock3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLock3 == null) {
        break missingId;
      }

      return new ItemDeviceAddUnlockQrCodeBinding((LinearLayout) rootView, cbLock1, cbLock2, cbLock3,
          llChannel, llChannelLock, llLock1, llLock2, llLock3, tvChannel, tvChannel2, tvChannel3,
          tvLock1, tvLock2, tvLock3);
    }
    // getResourceName turns the int id held at the failed lookup into its package-qualified name.
    // It throws Resources.NotFoundException if these resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
