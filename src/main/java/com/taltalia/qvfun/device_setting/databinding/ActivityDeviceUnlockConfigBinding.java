/*
 * Binds the activity_device_unlock_config layout to a card, a linear container and eight option
 * rows, ten views in all. inflate builds the tree from the layout and passes the root to bind.
 * bind searches for the views one at a time in a fixed order and keeps them in public final
 * fields. A binding is created only when all ten are found and the root is a LinearLayout;
 * otherwise the caller gets an exception and no instance.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.qvfun.device_setting.R;

/**
 * View binding for the activity_device_unlock_config layout, whose root is a LinearLayout. Every
 * bound view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class ActivityDeviceUnlockConfigBinding implements ViewBinding {
  /**
   * Returned by getRoot as the concrete LinearLayout; bind casts to this type only after every
   * lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under cv_app_unlock; like every field below, it is set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final CardView cvAppUnlock;

  @NonNull
  public final LinearLayout llCardControl;

  /**
   * Eight MyOptionView rows start here. Each is looked up by the snake-case form of its name, for
   * example ovBiologicalUnlock from ov_biological_unlock.
   */
  @NonNull
  public final MyOptionView ovBiologicalUnlock;

  @NonNull
  public final MyOptionView ovBluetoothUnlock;

  @NonNull
  public final MyOptionView ovModifyPassword;

  @NonNull
  public final MyOptionView ovNfcUnlock;

  @NonNull
  public final MyOptionView ovQrUnlock;

  @NonNull
  public final MyOptionView ovQuickUnlock;

  @NonNull
  public final MyOptionView ovUnlockShortcut;

  @NonNull
  public final MyOptionView ovUnlockTime;

  /**
   * Checks nothing itself; the constructor is private and reached only from bind, after all ten
   * lookups returned non-null views.
   */
  private ActivityDeviceUnlockConfigBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvAppUnlock, @NonNull LinearLayout llCardControl,
      @NonNull MyOptionView ovBiologicalUnlock, @NonNull MyOptionView ovBluetoothUnlock,
      @NonNull MyOptionView ovModifyPassword, @NonNull MyOptionView ovNfcUnlock,
      @NonNull MyOptionView ovQrUnlock, @NonNull MyOptionView ovQuickUnlock,
      @NonNull MyOptionView ovUnlockShortcut, @NonNull MyOptionView ovUnlockTime) {
    this.rootView = rootView;
    this.cvAppUnlock = cvAppUnlock;
    this.llCardControl = llCardControl;
    this.ovBiologicalUnlock = ovBiologicalUnlock;
    this.ovBluetoothUnlock = ovBluetoothUnlock;
    this.ovModifyPassword = ovModifyPassword;
    this.ovNfcUnlock = ovNfcUnlock;
    this.ovQrUnlock = ovQrUnlock;
    this.ovQuickUnlock = ovQuickUnlock;
    this.ovUnlockShortcut = ovUnlockShortcut;
    this.ovUnlockTime = ovUnlockTime;
  }

  /**
   * Returns the same root object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout attributes get no
   * parent-specific layout params.
   */
  @NonNull
  public static ActivityDeviceUnlockConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUnlockConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_unlock_config, parent, false);
    // The root joins the parent before bind runs, so if bind throws, the inflated tree stays
    // attached while the caller receives no binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUnlockConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, so the root's own id never satisfies a lookup.
      id = R.id.cv_app_unlock;
      CardView cvAppUnlock = ViewBindings.findChildViewById(rootView, id);
      if (cvAppUnlock == null) {
        // Leaving the labeled block skips every later lookup and the constructor and falls through
        // to the throw below.
        break missingId;
      }

      id = R.id.ll_card_control;
      LinearLayout llCardControl = ViewBindings.findChildViewById(rootView, id);
      if (llCardControl == null) {
        break missingId;
      }

      // For example, if cv_app_unlock and ll_card_control are found but ov_biological_unlock is
      // not, the block exits with id equal to R.id.ov_biological_unlock.
      id = R.id.ov_biological_unlock;
      MyOptionView ovBiologicalUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ovBiologicalUnlock == null) {
        break missingId;
      }

      id = R.id.ov_bluetooth_unlock;
      MyOptionView ovBluetoothUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ovBluetoothUnlock == null) {
        break missingId;
      }

      // ov_modify_password is also bound by the advance config binding; each binding searches only
      // its own root, so the two lookups do not interfere.
      id = R.id.ov_modify_password;
      MyOptionView ovModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (ovModifyPassword == null) {
        break missingId;
      }

      id = R.id.ov_nfc_unlock;
      MyOptionView ovNfcUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ovNfcUnlock == null) {
        break missingId;
      }

      id = R.id.ov_qr_unlock;
      MyOptionView ovQrUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ovQrUnlock == null) {
        break missingId;
      }

      id = R.id.ov_quick_unlock;
      MyOptionView ovQuickUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ovQuickUnlock == null) {
        break missingId;
      }

      id = R.id.ov_unlock_shortcut;
      MyOptionView ovUnlockShortcut = ViewBindings.findChildViewById(rootView, id);
      if (ovUnlockShortcut == null) {
        break missingId;
      }

      id = R.id.ov_unlock_time;
      MyOptionView ovUnlockTime = ViewBindings.findChildViewById(rootView, id);
      if (ovUnlockTime == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new ActivityDeviceUnlockConfigBinding((LinearLayout) rootView, cvAppUnlock,
          llCardControl, ovBiologicalUnlock, ovBluetoothUnlock, ovModifyPassword, ovNfcUnlock,
          ovQrUnlock, ovQuickUnlock, ovUnlockShortcut, ovUnlockTime);
    }
    // Reached only through a break; getResourceName turns the stored integer id back into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw leaves bind without returning, so an inflate call that reaches this point returns
    // nothing either.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
