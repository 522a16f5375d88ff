/*
 * Binds the fourteen views of the da_activity_device_add_status_query layout to typed public
 * fields, from buttons and text inputs to an animation view and a nested LinearLayout. Both
 * inflate overloads funnel into bind. bind looks each id up under the root in a fixed order and
 * builds the instance only if all of them are present. A caller that gets a binding back can
 * therefore use every field without null checks. The root is held privately and exposed through
 * getRoot.
 */
package com.taltalia.eye.device.add.databinding;

import com.airbnb.lottie.LottieAnimationView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.MyPasswordEditView;

/**
 * View binding for the da_activity_device_add_status_query layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class DaActivityDeviceAddStatusQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBottom;

  @NonNull
  public final Button btOfflineAdd;

  @NonNull
  public final EditText deviceEtDevName;

  /**
   * Typed as the project's own password input, so the et_pwd view in the layout must be that class
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MyPasswordEditView etPwd;

  @NonNull
  public final EditText etSerial;

  @NonNull
  public final EditText etUname;

  @NonNull
  public final ImageView ivDeviceTypeIcon;

  /**
   * Despite the iv prefix this is a Lottie animation view, not an ImageView; the same type rule as
   * etPwd applies when bind assigns it.
   */
  @NonNull
  public final LottieAnimationView ivStatus;

  @NonNull
  public final ImageView ivStatusStatus;

  @NonNull
  public final LinearLayout multipleLayout;

  @NonNull
  public final TextView tvInfoTip;

  @NonNull
  public final TextView tvQuerying;

  @NonNull
  public final TextView tvResetHint;

  @NonNull
  public final TextView tvSerial;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is non-null once
   * construction succeeds.
   */
  private DaActivityDeviceAddStatusQueryBinding(@NonNull LinearLayout rootView,
      @NonNull Button btBottom, @NonNull Button btOfflineAdd, @NonNull EditText deviceEtDevName,
      @NonNull MyPasswordEditView etPwd, @NonNull EditText etSerial, @NonNull EditText etUname,
      @NonNull ImageView ivDeviceTypeIcon, @NonNull LottieAnimationView ivStatus,
      @NonNull ImageView ivStatusStatus, @NonNull LinearLayout multipleLayout,
      @NonNull TextView tvInfoTip, @NonNull TextView tvQuerying, @NonNull TextView tvResetHint,
      @NonNull TextView tvSerial) {
    this.rootView = rootView;
    this.btBottom = btBottom;
    this.btOfflineAdd = btOfflineAdd;
    this.deviceEtDevName = deviceEtDevName;
    this.etPwd = etPwd;
    this.etSerial = etSerial;
    this.etUname = etUname;
    this.ivDeviceTypeIcon = ivDeviceTypeIcon;
    this.ivStatus = ivStatus;
    this.ivStatusStatus = ivStatusStatus;
    this.multipleLayout = multipleLayout;
    this.tvInfoTip = tvInfoTip;
    this.tvQuerying = tvQuerying;
    this.tvResetHint = tvResetHint;
    this.tvSerial = tvSerial;
  }

  /**
   * Returns the same root that bind received, cast to LinearLayout, so it is already inside parent
   * when inflate attached it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root gets no layout params from a container and is never attached;
   * the caller adds it wherever it is needed.
   */
  @NonNull
  public static DaActivityDeviceAddStatusQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityDeviceAddStatusQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.da_activity_device_add_status_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing view still throws even though the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DaActivityDeviceAddStatusQueryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // Lookups search below rootView in this fixed order, and the order decides which id the
      // error names; if et_pwd and tv_serial are both absent, the message cites et_pwd.
      id = R.id.bt_bottom;
      Button btBottom = ViewBindings.findChildViewById(rootView, id);
      if (btBottom == null) {
        break missingId;
      }

      id = R.id.bt_offline_add;
      Button btOfflineAdd = ViewBindings.findChildViewById(rootView, id);
      if (btOfflineAdd == null) {
        break missingId;
      }

      id = R.id.device_et_dev_name;
      EditText deviceEtDevName = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtDevName == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      MyPasswordEditView etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_serial;
      EditText etSerial = ViewBindings.findChildViewById(rootView, id);
      if (etSerial == null) {
        break missingId;
      }

      id = R.id.et_uname;
      EditText etUname = ViewBindings.findChildViewById(rootView, id);
      if (etUname == null) {
        break missingId;
      }

      id = R.id.iv_device_type_icon;
      ImageView ivDeviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      LottieAnimationView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_status_status;
      ImageView ivStatusStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusStatus == null) {
        break missingId;
      }

      id = R.id.multiple_layout;
      // multiple_layout is checked like every other view; a layout variant without it makes bind
      // throw rather than leave the field null.
      LinearLayout multipleLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleLayout == null) {
        break missingId;
      }

      id = R.id.tv_info_tip;
      TextView tvInfoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTip == null) {
        break missingId;
      }

      id = R.id.tv_querying;
      TextView tvQuerying = ViewBindings.findChildViewById(rootView, id);
      if (tvQuerying == null) {
        break missingId;
      }

      id = R.id.tv_reset_hint;
      TextView tvResetHint = ViewBindings.findChildViewById(rootView, id);
      if (tvResetHint == null) {
        break missingId;
      }

      id = R.id.tv_serial;
      TextView tvSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSerial == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DaActivityDeviceAddStatusQueryBinding((LinearLayout) rootView, btBottom,
          btOfflineAdd, deviceEtDevName, etPwd, etSerial, etUname, ivDeviceTypeIcon, ivStatus,
          ivStatusStatus, multipleLayout, tvInfoTip, tvQuerying, tvResetHint, tvSerial);
    }
    // getResourceName turns the int id into its package:type/name form for the message; an id
    // unknown to these resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
