/*
 * Gives typed access to the add-device form's views, so callers do not look them up by id. inflate
 * creates the da_activity_add_device layout and can attach it to a parent; bind works on a view
 * that is already inflated. Both paths end in bind, which looks the ids up in a fixed order and
 * calls the private constructor only once every lookup has succeeded. Most inputs come as three
 * views, a TextView, a FrameLayout and an EditText, whose names share a suffix such as ip, port or
 * pwd.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.add.R;

/**
 * View binding for the da_activity_add_device layout, whose root is a LinearLayout. Every bound
 * view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class DaActivityAddDeviceBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignupFree;

  @NonNull
  public final EditText deviceEtAuthCode;

  @NonNull
  public final EditText deviceEtDevName;

  @NonNull
  public final TextView deviceTvAuthCode;

  @NonNull
  public final EditText etHttpPort;

  @NonNull
  public final EditText etHttpsPort;

  @NonNull
  public final EditText etIp;

  /**
   * Unlike most inputs, etPlayback and etReal have no FrameLayout or TextView partner.
   */
  @NonNull
  public final EditText etPlayback;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etReal;

  @NonNull
  public final EditText etSerial;

  @NonNull
  public final EditText etUname;

  @NonNull
  public final FrameLayout flDeviceEtAuthCode;

  @NonNull
  public final FrameLayout flHttpPort;

  @NonNull
  public final FrameLayout flHttpsPort;

  @NonNull
  public final FrameLayout flIp;

  @NonNull
  public final FrameLayout flPort;

  @NonNull
  public final FrameLayout flPwd;

  @NonNull
  public final FrameLayout flSerial;

  @NonNull
  public final FrameLayout flUname;

  /**
   * Typed as a plain View, so the view with this id may be of any class.
   */
  @NonNull
  public final View toPreview;

  @NonNull
  public final TextView tvHttpPort;

  @NonNull
  public final TextView tvHttpsPort;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvPort;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvSerial;

  @NonNull
  public final TextView tvUname;

  private DaActivityAddDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignupFree,
      @NonNull EditText deviceEtAuthCode, @NonNull EditText deviceEtDevName,
      @NonNull TextView deviceTvAuthCode, @NonNull EditText etHttpPort,
      @NonNull EditText etHttpsPort, @NonNull EditText etIp, @NonNull EditText etPlayback,
      @NonNull EditText etPort, @NonNull EditText etPwd, @NonNull EditText etReal,
      @NonNull EditText etSerial, @NonNull EditText etUname,
      @NonNull FrameLayout flDeviceEtAuthCode, @NonNull FrameLayout flHttpPort,
      @NonNull FrameLayout flHttpsPort, @NonNull FrameLayout flIp, @NonNull FrameLayout flPort,
      @NonNull FrameLayout flPwd, @NonNull FrameLayout flSerial, @NonNull FrameLayout flUname,
      @NonNull View toPreview, @NonNull TextView tvHttpPort, @NonNull TextView tvHttpsPort,
      @NonNull TextView tvIp, @NonNull TextView tvPort, @NonNull TextView tvPwd,
      @NonNull TextView tvSerial, @NonNull TextView tvUname) {
    // The fields are stored exactly as given, with no checks of their own.
    this.rootView = rootView;
    this.btnSignupFree = btnSignupFree;
    this.deviceEtAuthCode = deviceEtAuthCode;
    this.deviceEtDevName = deviceEtDevName;
    this.deviceTvAuthCode = deviceTvAuthCode;
    this.etHttpPort = etHttpPort;
    this.etHttpsPort = etHttpsPort;
    this.etIp = etIp;
    this.etPlayback = etPlayback;
    this.etPort = etPort;
    this.etPwd = etPwd;
    this.etReal = etReal;
    this.etSerial = etSerial;
    this.etUname = etUname;
    this.flDeviceEtAuthCode = flDeviceEtAuthCode;
    this.flHttpPort = flHttpPort;
    this.flHttpsPort = flHttpsPort;
    this.flIp = flIp;
    this.flPort = flPort;
    this.flPwd = flPwd;
    this.flSerial = flSerial;
    this.flUname = flUname;
    this.toPreview = toPreview;
    this.tvHttpPort = tvHttpPort;
    this.tvHttpsPort = tvHttpsPort;
    this.tvIp = tvIp;
    this.tvPort = tvPort;
    this.tvPwd = tvPwd;
    this.tvSerial = tvSerial;
    this.tvUname = tvUname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Implements ViewBinding, so code written against that interface reaches the LinearLayout
    // without a cast.
    return rootView;
  }

  @NonNull
  public static DaActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root tag are ignored. The caller has to set
    // layout params when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.da_activity_add_device, parent, false);
    // The root is added to the parent before bind runs. If bind then throws, the view stays
    // attached with no binding for it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so they fail the same way a direct bind does.
    return bind(root);
  }

  /**
   * Each lookup searches below rootView, through its children and their descendants. A rootView
   * that is not a ViewGroup finds nothing, so it fails at the first id, btn_signup_free.
   */
  @NonNull
  public static DaActivityAddDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // The order of these checks decides which id is reported when several are missing. For
      // example, if et_ip and tv_ip are both absent, the message names et_ip, because it is
      // checked first.
      id = R.id.btn_signup_free;
      // The result is cast to the declared local type, so a view of the wrong class fails here
      // with ClassCastException.
      Button btnSignupFree = ViewBindings.findChildViewById(rootView, id);
      if (btnSignupFree == null) {
        // Leaves the labeled block and skips the constructor call. Control goes to the error path
        // below, with id still holding the id that just failed.
        break missingId;
      }

      id = R.id.device_et_auth_code;
      EditText deviceEtAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtAuthCode == null) {
        break missingId;
      }

      id = R.id.device_et_dev_name;
      EditText deviceEtDevName = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtDevName == null) {
        break missingId;
      }

      id = R.id.device_tv_auth_code;
      TextView deviceTvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvAuthCode == null) {
        break missingId;
      }

      id = R.id.et_http_port;
      EditText etHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (etHttpPort == null) {
        break missingId;
      }

      id = R.id.et_https_port;
      EditText etHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (etHttpsPort == null) {
        break missingId;
      }

      id = R.id.et_ip;
      EditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_playback;
      EditText etPlayback = ViewBindings.findChildViewById(rootView, id);
      if (etPlayback == null) {
        break missingId;
      }

      id = R.id.et_port;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_real;
      EditText etReal = ViewBindings.findChildViewById(rootView, id);
      if (etReal == null) {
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

      id = R.id.fl_device_et_auth_code;
      FrameLayout flDeviceEtAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceEtAuthCode == null) {
        break missingId;
      }

      id = R.id.fl_http_port;
      FrameLayout flHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (flHttpPort == null) {
        break missingId;
      }

      id = R.id.fl_https_port;
      FrameLayout flHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (flHttpsPort == null) {
        break missingId;
      }

      id = R.id.fl_ip;
      FrameLayout flIp = ViewBindings.findChildViewById(rootView, id);
      if (flIp == null) {
        break missingId;
      }

      id = R.id.fl_port;
      FrameLayout flPort = ViewBindings.findChildViewById(rootView, id);
      if (flPort == null) {
        break missingId;
      }

      id = R.id.fl_pwd;
      FrameLayout flPwd = ViewBindings.findChildViewById(rootView, id);
      if (flPwd == null) {
        break missingId;
      }

      id = R.id.fl_serial;
      FrameLayout flSerial = ViewBindings.findChildViewById(rootView, id);
      if (flSerial == null) {
        break missingId;
      }

      id = R.id.fl_uname;
      FrameLayout flUname = ViewBindings.findChildViewById(rootView, id);
      if (flUname == null) {
        break missingId;
      }

      id = R.id.to_preview;
      // Only presence is checked here, since toPreview accepts any view class.
      View toPreview = ViewBindings.findChildViewById(rootView, id);
      if (toPreview == null) {
        break missingId;
      }

      id = R.id.tv_http_port;
      TextView tvHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (tvHttpPort == null) {
        break missingId;
      }

      id = R.id.tv_https_port;
      TextView tvHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (tvHttpsPort == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_port;
      TextView tvPort = ViewBindings.findChildViewById(rootView, id);
      if (tvPort == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_serial;
      TextView tvSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSerial == null) {
        break missingId;
      }

      id = R.id.tv_uname;
      TextView tvUname = ViewBindings.findChildViewById(rootView, id);
      if (tvUname == null) {
        // If this is the last lookup to fail, the error names tv_uname; reaching the return below
        // means all 29 lookups succeeded.
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DaActivityAddDeviceBinding((LinearLayout) rootView, btnSignupFree,
          deviceEtAuthCode, deviceEtDevName, deviceTvAuthCode, etHttpPort, etHttpsPort, etIp,
          etPlayback, etPort, etPwd, etReal, etSerial, etUname, flDeviceEtAuthCode, flHttpPort,
          flHttpsPort, flIp, flPort, flPwd, flSerial, flUname, toPreview, tvHttpPort, tvHttpsPort,
          tvIp, tvPort, tvPwd, tvSerial, tvUname);
    }
    // getResourceName gives the full name in package:type/entry form, ending in id/ and the entry,
    // such as id/et_ip. It throws Resources.NotFoundException if the id is not in rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means a caller never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
