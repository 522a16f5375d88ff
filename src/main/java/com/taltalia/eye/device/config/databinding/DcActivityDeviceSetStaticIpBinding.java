/*
 * Binds the dc_activity_device_set_static_ip layout under a LinearLayout root. The views are a
 * save button, five IpAddressEditText fields, four LinearLayouts, two RadioButtons with a
 * RadioGroup, a ScrollView, and an included layout wrapped in its own DeviceRetryViewBinding.
 * inflate produces the root and hands it to bind, which looks up fifteen ids in order and binds
 * the included layout as soon as it is found. It constructs the binding only after every lookup
 * succeeds. The nested binding is held in place of the included view, so its children are reached
 * through clNetworkUnavailable.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.IpAddressEditText;

/**
 * View binding for the dc_activity_device_set_static_ip layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class DcActivityDeviceSetStaticIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final IpAddressEditText etDns;

  @NonNull
  public final IpAddressEditText etGateway;

  @NonNull
  public final IpAddressEditText etIp;

  @NonNull
  public final IpAddressEditText etSecondarydns;

  @NonNull
  public final IpAddressEditText etSubMask;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llDns;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llSeconddns;

  /**
   * rbAutoSet, rbManualSet and rgType are each looked up from rootView; the binding does not check
   * that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton rbAutoSet;

  @NonNull
  public final RadioButton rbManualSet;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final ScrollView svWindow;

  /**
   * Parameter order follows the bind lookup order. Several parameters share a type, so swapping
   * two IpAddressEditText or LinearLayout arguments still compiles.
   */
  private DcActivityDeviceSetStaticIpBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull IpAddressEditText etDns,
      @NonNull IpAddressEditText etGateway, @NonNull IpAddressEditText etIp,
      @NonNull IpAddressEditText etSecondarydns, @NonNull IpAddressEditText etSubMask,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llDns, @NonNull LinearLayout llLine,
      @NonNull LinearLayout llSeconddns, @NonNull RadioButton rbAutoSet,
      @NonNull RadioButton rbManualSet, @NonNull RadioGroup rgType, @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.etDns = etDns;
    this.etGateway = etGateway;
    this.etIp = etIp;
    this.etSecondarydns = etSecondarydns;
    this.etSubMask = etSubMask;
    this.llBackground = llBackground;
    this.llDns = llDns;
    this.llLine = llLine;
    this.llSeconddns = llSeconddns;
    this.rbAutoSet = rbAutoSet;
    this.rbManualSet = rbManualSet;
    this.rgType = rgType;
    // Each field is set once; the binding never swaps in views from another root.
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceSetStaticIpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceSetStaticIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dc_activity_device_set_static_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceSetStaticIpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // The lookup order here decides which id is named when several views are missing, since only
      // the first is reported.
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // The included layout is bound through its own binding, which throws for any view
      // missing inside it.
      id = R.id.cl_network_unavailable;
      // Found as a plain View because only its nested binding is kept; a null result reports
      // cl_network_unavailable like any other missing view.
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Nothing here catches an exception from DeviceRetryViewBinding.bind, so it propagates
      // directly and the lookups after this point never run.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.et_dns;
      // IpAddressEditText comes from a shared widget package. If a view with this id has another
      // type, the typed assignment throws ClassCastException instead of breaking out.
      IpAddressEditText etDns = ViewBindings.findChildViewById(rootView, id);
      if (etDns == null) {
        break missingId;
      }

      id = R.id.et_gateway;
      IpAddressEditText etGateway = ViewBindings.findChildViewById(rootView, id);
      if (etGateway == null) {
        break missingId;
      }

      id = R.id.et_ip;
      IpAddressEditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_secondarydns;
      IpAddressEditText etSecondarydns = ViewBindings.findChildViewById(rootView, id);
      if (etSecondarydns == null) {
        break missingId;
      }

      id = R.id.et_sub_mask;
      IpAddressEditText etSubMask = ViewBindings.findChildViewById(rootView, id);
      if (etSubMask == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ll_dns;
      LinearLayout llDns = ViewBindings.findChildViewById(rootView, id);
      if (llDns == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.ll_seconddns;
      LinearLayout llSeconddns = ViewBindings.findChildViewById(rootView, id);
      if (llSeconddns == null) {
        break missingId;
      }

      id = R.id.rb_auto_set;
      RadioButton rbAutoSet = ViewBindings.findChildViewById(rootView, id);
      if (rbAutoSet == null) {
        break missingId;
      }

      id = R.id.rb_manual_set;
      RadioButton rbManualSet = ViewBindings.findChildViewById(rootView, id);
      if (rbManualSet == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      // sv_window is the last lookup; its success is what lets control reach the constructor call.
      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DcActivityDeviceSetStaticIpBinding((LinearLayout) rootView, btSave,
          binding_clNetworkUnavailable, etDns, etGateway, etIp, etSecondarydns, etSubMask,
          llBackground, llDns, llLine, llSeconddns, rbAutoSet, rbManualSet, rgType, svWindow);
    }
    // Example: if bt_save, cl_network_unavailable, the five IP fields and ll_background are found
    // but ll_dns is absent, id is R.id.ll_dns and the message ends with its resource name; ll_line
    // through sv_window are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
