/*
 * Binds the bluetooth-unlock settings layout to typed view references. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up five required children by id. It
 * then either builds an immutable holder or throws, naming the first id it could not find. The
 * private constructor means every instance comes from bind.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.qvfun.device_setting.R;

public final class ActivityBluetoothUnlockSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as the LinearLayout that bind cast
   * it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bluetoothMode;

  @NonNull
  public final MyOptionView ovBluetoothUnlock;

  @NonNull
  public final TextView tvBluetoothMode;

  @NonNull
  public final TextView tvBluetoothModeName;

  @NonNull
  public final TextView tvBluetoothModeTip;

  private ActivityBluetoothUnlockSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bluetoothMode, @NonNull MyOptionView ovBluetoothUnlock,
      @NonNull TextView tvBluetoothMode, @NonNull TextView tvBluetoothModeName,
      @NonNull TextView tvBluetoothModeTip) {
    this.rootView = rootView;
    this.bluetoothMode = bluetoothMode;
    this.ovBluetoothUnlock = ovBluetoothUnlock;
    this.tvBluetoothMode = tvBluetoothMode;
    this.tvBluetoothModeName = tvBluetoothModeName;
    this.tvBluetoothModeTip = tvBluetoothModeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothUnlockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothUnlockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attachment is done by hand below. Parent is still
    // passed so the root gets layout params from it. A true attachToParent with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_bluetooth_unlock_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothUnlockSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out to the throw below while id still holds that
    // lookup's id. Only when all five children are found does the block return.
    missingId: {
      id = R.id.bluetooth_mode;
      ConstraintLayout bluetoothMode = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothMode == null) {
        break missingId;
      }

      id = R.id.ov_bluetooth_unlock;
      MyOptionView ovBluetoothUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ovBluetoothUnlock == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_mode;
      TextView tvBluetoothMode = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothMode == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_mode_name;
      TextView tvBluetoothModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothModeName == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_mode_tip;
      TextView tvBluetoothModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothModeTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new ActivityBluetoothUnlockSettingBinding((LinearLayout) rootView, bluetoothMode,
          ovBluetoothUnlock, tvBluetoothMode, tvBluetoothModeName, tvBluetoothModeTip);
    }
    // getResourceName turns the numeric id into its full resource name, such as
    // pkg:id/tv_bluetooth_mode_tip when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
