/*
 * Binds the dc_activity_device_set_ddns layout to typed fields: a check box, four EditText fields
 * and a save button under a LinearLayout root. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order, then either builds the binding through the private
 * constructor or throws, so an instance exists only when every view is present. The fields are
 * final and set once, so an instance keeps the views of the root it was bound to.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceSetDdnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbEnable;

  @NonNull
  public final EditText etServer;

  @NonNull
  public final EditText etDomain;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final Button btSave;

  /**
   * Private, so bind is the only caller and the fields get only views it has already checked for
   * null.
   */
  private DcActivityDeviceSetDdnsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbEnable, @NonNull EditText etServer, @NonNull EditText etDomain, @NonNull EditText etUser, @NonNull EditText etPassword, @NonNull Button btSave) {
    this.rootView = rootView;
    this.cbEnable = cbEnable;
    this.etServer = etServer;
    this.etDomain = etDomain;
    this.etUser = etUser;
    this.etPassword = etPassword;
    this.btSave = btSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceSetDdnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceSetDdnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it.
    // Attaching is a separate step, so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.dc_activity_device_set_ddns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceSetDdnsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_enable;
      CheckBox cbEnable = ViewBindings.findChildViewById(rootView, id);
      if (cbEnable == null) {
        break missingId;
      }

      id = R.id.et_server;
      EditText etServer = ViewBindings.findChildViewById(rootView, id);
      if (etServer == null) {
        break missingId;
      }

      id = R.id.et_domain;
      EditText etDomain = ViewBindings.findChildViewById(rootView, id);
      if (etDomain == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      return new DcActivityDeviceSetDdnsBinding((LinearLayout) rootView, cbEnable, etServer, etDomain, etUser, etPassword, btSave);
    }
    // Example: if cb_enable and et_server are found but et_domain is not, id still holds
    // R.id.et_domain and the message ends with that resource name; et_user, et_password and
    // bt_save are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
