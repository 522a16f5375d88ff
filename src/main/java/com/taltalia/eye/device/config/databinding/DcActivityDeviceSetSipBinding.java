/*
 * Binds the dc_activity_device_set_sip layout: a save button, an ImageView, seven LinearLayout
 * rows and seven TextViews, all under a LinearLayout root. inflate inflates the layout and
 * optionally attaches it. bind then resolves the sixteen children one after another and passes
 * them to the private constructor in the same order. Each field is final and checked before
 * construction, so callers can read any field of a returned binding without a null check.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

/**
 * View binding for the dc_activity_device_set_sip layout, whose root is a LinearLayout. Every
 * bound view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class DcActivityDeviceSetSipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView ivEnable;

  /**
   * Row containers and TextViews are separate fields; nothing here ties llServerHost to
   * tvServerHost or any other pair.
   */
  @NonNull
  public final LinearLayout llDisplayName;

  @NonNull
  public final LinearLayout llEnable;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llServerHost;

  @NonNull
  public final LinearLayout llServerPort;

  @NonNull
  public final LinearLayout llSipAccount;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvServerHost;

  @NonNull
  public final TextView tvServerPort;

  @NonNull
  public final TextView tvSipAccount;

  /**
   * tvTransProtocol is the one TextView with no LinearLayout field of matching name.
   */
  @NonNull
  public final TextView tvTransProtocol;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so only bind builds an instance. Many parameters share a type, so swapping two
   * LinearLayout or TextView arguments still compiles but binds the wrong view to a field.
   */
  private DcActivityDeviceSetSipBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull ImageView ivEnable, @NonNull LinearLayout llDisplayName,
      @NonNull LinearLayout llEnable, @NonNull LinearLayout llPassword,
      @NonNull LinearLayout llServerHost, @NonNull LinearLayout llServerPort,
      @NonNull LinearLayout llSipAccount, @NonNull LinearLayout llUserName,
      @NonNull TextView tvDisplayName, @NonNull TextView tvPassword, @NonNull TextView tvServerHost,
      @NonNull TextView tvServerPort, @NonNull TextView tvSipAccount,
      @NonNull TextView tvTransProtocol, @NonNull TextView tvUserName) {
    // Fields are assigned once here and never reassigned, so a binding always refers to the views
    // of the root it was built from.
    this.rootView = rootView;
    this.btSave = btSave;
    this.ivEnable = ivEnable;
    this.llDisplayName = llDisplayName;
    this.llEnable = llEnable;
    this.llPassword = llPassword;
    this.llServerHost = llServerHost;
    this.llServerPort = llServerPort;
    this.llSipAccount = llSipAccount;
    this.llUserName = llUserName;
    this.tvDisplayName = tvDisplayName;
    this.tvPassword = tvPassword;
    this.tvServerHost = tvServerHost;
    this.tvServerPort = tvServerPort;
    this.tvSipAccount = tvSipAccount;
    this.tvTransProtocol = tvTransProtocol;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceSetSipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceSetSipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dc_activity_device_set_sip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root whether or not it was attached, so the lookups work the same in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceSetSipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // The result of findChildViewById is cast when assigned to this typed local, so a view with
      // this id of another type throws ClassCastException rather than taking the missingId path.
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.iv_enable;
      ImageView ivEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivEnable == null) {
        break missingId;
      }

      // Seven LinearLayout lookups follow; a missing one stops the chain before any TextView is
      // searched for.
      id = R.id.ll_display_name;
      LinearLayout llDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayName == null) {
        break missingId;
      }

      id = R.id.ll_enable;
      LinearLayout llEnable = ViewBindings.findChildViewById(rootView, id);
      if (llEnable == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_server_host;
      LinearLayout llServerHost = ViewBindings.findChildViewById(rootView, id);
      if (llServerHost == null) {
        break missingId;
      }

      id = R.id.ll_server_port;
      LinearLayout llServerPort = ViewBindings.findChildViewById(rootView, id);
      if (llServerPort == null) {
        break missingId;
      }

      id = R.id.ll_sip_account;
      LinearLayout llSipAccount = ViewBindings.findChildViewById(rootView, id);
      if (llSipAccount == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_server_host;
      TextView tvServerHost = ViewBindings.findChildViewById(rootView, id);
      if (tvServerHost == null) {
        break missingId;
      }

      id = R.id.tv_server_port;
      TextView tvServerPort = ViewBindings.findChildViewById(rootView, id);
      if (tvServerPort == null) {
        break missingId;
      }

      id = R.id.tv_sip_account;
      TextView tvSipAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSipAccount == null) {
        break missingId;
      }

      id = R.id.tv_trans_protocol;
      TextView tvTransProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvTransProtocol == null) {
        break missingId;
      }

      // tv_user_name is the last lookup; only when it succeeds does control reach the constructor
      // call.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DcActivityDeviceSetSipBinding((LinearLayout) rootView, btSave, ivEnable,
          llDisplayName, llEnable, llPassword, llServerHost, llServerPort, llSipAccount, llUserName,
          tvDisplayName, tvPassword, tvServerHost, tvServerPort, tvSipAccount, tvTransProtocol,
          tvUserName);
    }
    // Example: if the first ten lookups succeed and tv_password is absent, id is R.id.tv_password
    // and getResourceName turns it into its full resource name, which ends the exception message;
    // the five TextViews after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
