package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.device_setting.R;

/**
 * View binding for the activity_add_unlock_shortcuts layout, whose root is a LinearLayout. Every
 * bound view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class ActivityAddUnlockShortcutsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final EditText etShortcutName;

  @NonNull
  public final RadioButton rbAppUnlock;

  @NonNull
  public final RadioButton rbBluetoothUnlock;

  @NonNull
  public final RadioGroup rgUnlockType;

  @NonNull
  public final RecyclerView rvChannelList;

  private ActivityAddUnlockShortcutsBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull EditText etShortcutName, @NonNull RadioButton rbAppUnlock,
      @NonNull RadioButton rbBluetoothUnlock, @NonNull RadioGroup rgUnlockType,
      @NonNull RecyclerView rvChannelList) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.etShortcutName = etShortcutName;
    this.rbAppUnlock = rbAppUnlock;
    this.rbBluetoothUnlock = rbBluetoothUnlock;
    this.rgUnlockType = rgUnlockType;
    this.rvChannelList = rvChannelList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUnlockShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUnlockShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_unlock_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddUnlockShortcutsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.et_shortcut_name;
      EditText etShortcutName = ViewBindings.findChildViewById(rootView, id);
      if (etShortcutName == null) {
        break missingId;
      }

      id = R.id.rb_app_unlock;
      RadioButton rbAppUnlock = ViewBindings.findChildViewById(rootView, id);
      if (rbAppUnlock == null) {
        break missingId;
      }

      id = R.id.rb_bluetooth_unlock;
      RadioButton rbBluetoothUnlock = ViewBindings.findChildViewById(rootView, id);
      if (rbBluetoothUnlock == null) {
        break missingId;
      }

      id = R.id.rg_unlock_type;
      RadioGroup rgUnlockType = ViewBindings.findChildViewById(rootView, id);
      if (rgUnlockType == null) {
        break missingId;
      }

      id = R.id.rv_channel_list;
      RecyclerView rvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelList == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new ActivityAddUnlockShortcutsBinding((LinearLayout) rootView, btOk, etShortcutName,
          rbAppUnlock, rbBluetoothUnlock, rgUnlockType, rvChannelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
