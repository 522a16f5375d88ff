/*
 * Finds each child of the multi-device add form by id and holds them as typed fields next to the
 * LinearLayout root. Callers either use one of the inflate overloads, which end in bind, or call
 * bind on a view they have already inflated. The constructor is private, so bind is the only place
 * a binding is built.
 */
package com.taltalia.eye.device.add.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.MyPasswordEditView;

/**
 * View binding for the da_activity_multiple_device_add layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class DaActivityMultipleDeviceAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ConstraintLayout clBindInfo;

  @NonNull
  public final EditText deviceEtDevName;

  /**
   * bind casts whatever view has the id et_pwd to MyPasswordEditView. A layout that puts a
   * different view class under that id fails with ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final MyPasswordEditView etPwd;

  @NonNull
  public final EditText etSerial;

  @NonNull
  public final EditText etUname;

  @NonNull
  public final ImageView ivDeviceTypeIcon;

  @NonNull
  public final LinearLayout multipleLayout;

  @NonNull
  public final TextView tvQuerying;

  private DaActivityMultipleDeviceAddBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull ConstraintLayout clBindInfo, @NonNull EditText deviceEtDevName,
      @NonNull MyPasswordEditView etPwd, @NonNull EditText etSerial, @NonNull EditText etUname,
      @NonNull ImageView ivDeviceTypeIcon, @NonNull LinearLayout multipleLayout,
      @NonNull TextView tvQuerying) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.clBindInfo = clBindInfo;
    this.deviceEtDevName = deviceEtDevName;
    this.etPwd = etPwd;
    this.etSerial = etSerial;
    this.etUname = etUname;
    this.ivDeviceTypeIcon = ivDeviceTypeIcon;
    this.multipleLayout = multipleLayout;
    this.tvQuerying = tvQuerying;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityMultipleDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    // This form never attaches and passes no parent, so the layout_ attributes on the layout's
    // root element get no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityMultipleDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.da_activity_multiple_device_add, parent, false);
    if (attachToParent) {
      // Adding afterwards places root under parent as an attaching inflate would. It also keeps
      // root as the view passed to bind, whereas an attaching inflate call returns parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityMultipleDeviceAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.bt_ok;
      // findChildViewById searches the subtree under rootView, so these views need not be direct
      // children of the root.
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.cl_bind_info;
      ConstraintLayout clBindInfo = ViewBindings.findChildViewById(rootView, id);
      if (clBindInfo == null) {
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

      id = R.id.multiple_layout;
      LinearLayout multipleLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleLayout == null) {
        break missingId;
      }

      id = R.id.tv_querying;
      TextView tvQuerying = ViewBindings.findChildViewById(rootView, id);
      if (tvQuerying == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A root of another class fails here
      // with ClassCastException, after all nine lookups have succeeded.
      return new DaActivityMultipleDeviceAddBinding((LinearLayout) rootView, btOk, clBindInfo,
          deviceEtDevName, etPwd, etSerial, etUname, ivDeviceTypeIcon, multipleLayout, tvQuerying);
    }
    // This line is reached only through a break. getResourceName gives the full package:type/entry
    // name, for example the et_serial entry when that view is absent and the four views before it
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
