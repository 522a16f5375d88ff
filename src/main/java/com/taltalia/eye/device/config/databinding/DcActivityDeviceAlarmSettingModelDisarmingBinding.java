/*
 * Gives typed access to every required view of the alarm disarming settings layout: a button, two
 * linear containers, nine option rows and an included title bar. The inflate overloads build the
 * layout and call bind. bind checks the twelve direct children in a fixed order, binds the
 * included title bar through its own binding, and passes all thirteen results to the private
 * constructor. That constructor is the only place an instance is created, so every public field is
 * set once and is never null. A missing view ends binding with a NullPointerException naming its
 * id, so no partly built instance ever escapes.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceAlarmSettingModelDisarmingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final LinearLayout llCustomLayout;

  /**
   * Found through its own id, ll_custom_layout0, and checked apart from llCustomLayout; each field
   * is tied to one id.
   */
  @NonNull
  public final LinearLayout llCustomLayout0;

  @NonNull
  public final MyOptionView ovDisarmModeArming;

  @NonNull
  public final MyOptionView ovDisarmModeCustomDisarming;

  @NonNull
  public final MyOptionView ovDisarmModeCustomDisarmingInfo;

  @NonNull
  public final MyOptionView ovDisarmModeDisarming;

  @NonNull
  public final MyOptionView ovSettingDisarmSettingTime;

  @NonNull
  public final MyOptionView ovSettingLinkageAction;

  @NonNull
  public final MyOptionView ovSettingLinkageAction0;

  @NonNull
  public final MyOptionView ovSettingWithCamera;

  @NonNull
  public final MyOptionView ovSettingWithCamera0;

  /**
   * Binding of the included title layout, built only after its container view is found.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Nine parameters share the MyOptionView type, so two swapped arguments in the call from bind
   * would still compile but point fields at the wrong rows. The argument order there must match
   * this list.
   */
  private DcActivityDeviceAlarmSettingModelDisarmingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btOk, @NonNull LinearLayout llCustomLayout,
      @NonNull LinearLayout llCustomLayout0, @NonNull MyOptionView ovDisarmModeArming,
      @NonNull MyOptionView ovDisarmModeCustomDisarming,
      @NonNull MyOptionView ovDisarmModeCustomDisarmingInfo,
      @NonNull MyOptionView ovDisarmModeDisarming,
      @NonNull MyOptionView ovSettingDisarmSettingTime,
      @NonNull MyOptionView ovSettingLinkageAction,
      @NonNull MyOptionView ovSettingLinkageAction0, @NonNull MyOptionView ovSettingWithCamera,
      @NonNull MyOptionView ovSettingWithCamera0, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.llCustomLayout = llCustomLayout;
    this.llCustomLayout0 = llCustomLayout0;
    this.ovDisarmModeArming = ovDisarmModeArming;
    this.ovDisarmModeCustomDisarming = ovDisarmModeCustomDisarming;
    this.ovDisarmModeCustomDisarmingInfo = ovDisarmModeCustomDisarmingInfo;
    this.ovDisarmModeDisarming = ovDisarmModeDisarming;
    this.ovSettingDisarmSettingTime = ovSettingDisarmSettingTime;
    this.ovSettingLinkageAction = ovSettingLinkageAction;
    this.ovSettingLinkageAction0 = ovSettingLinkageAction0;
    this.ovSettingWithCamera = ovSettingWithCamera;
    this.ovSettingWithCamera0 = ovSettingWithCamera0;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAlarmSettingModelDisarmingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the layout without a parent and without attaching it; the caller must add getRoot to
    // a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAlarmSettingModelDisarmingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout's root, not the parent. bind needs
    // that root to search its children and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.dc_activity_device_alarm_setting_model_disarming, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAlarmSettingModelDisarmingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_ok;
      // findChildViewById is generic, so the result type comes from this declaration. If the view
      // with this id has another type, the assignment throws ClassCastException rather than taking
      // the missing-view path.
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.ll_custom_layout;
      LinearLayout llCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCustomLayout == null) {
        break missingId;
      }

      id = R.id.ll_custom_layout0;
      LinearLayout llCustomLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (llCustomLayout0 == null) {
        break missingId;
      }

      id = R.id.ov_disarm_mode_arming;
      MyOptionView ovDisarmModeArming = ViewBindings.findChildViewById(rootView, id);
      if (ovDisarmModeArming == null) {
        break missingId;
      }

      id = R.id.ov_disarm_mode_custom_disarming;
      MyOptionView ovDisarmModeCustomDisarming = ViewBindings.findChildViewById(rootView, id);
      if (ovDisarmModeCustomDisarming == null) {
        break missingId;
      }

      id = R.id.ov_disarm_mode_custom_disarming_info;
      MyOptionView ovDisarmModeCustomDisarmingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ovDisarmModeCustomDisarmingInfo == null) {
        break missingId;
      }

      id = R.id.ov_disarm_mode_disarming;
      MyOptionView ovDisarmModeDisarming = ViewBindings.findChildViewById(rootView, id);
      if (ovDisarmModeDisarming == null) {
        break missingId;
      }

      id = R.id.ov_setting_disarm_setting_time;
      MyOptionView ovSettingDisarmSettingTime = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingDisarmSettingTime == null) {
        break missingId;
      }

      id = R.id.ov_setting_linkage_action;
      MyOptionView ovSettingLinkageAction = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingLinkageAction == null) {
        break missingId;
      }

      id = R.id.ov_setting_linkage_action0;
      MyOptionView ovSettingLinkageAction0 = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingLinkageAction0 == null) {
        break missingId;
      }

      id = R.id.ov_setting_with_camera;
      MyOptionView ovSettingWithCamera = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingWithCamera == null) {
        break missingId;
      }

      id = R.id.ov_setting_with_camera0;
      MyOptionView ovSettingWithCamera0 = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingWithCamera0 == null) {
        break missingId;
      }

      // Looked up as a plain View because the id marks the included layout's container; the typed
      // access comes from the binding made next.
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // bind of the included binding runs its own required-view checks and may throw before this
      // class is built.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Reached only after all twelve lookups returned non-null and the title bar bound, so no
      // field of the new instance is null.
      return new DcActivityDeviceAlarmSettingModelDisarmingBinding((LinearLayout) rootView, btOk,
          llCustomLayout, llCustomLayout0, ovDisarmModeArming, ovDisarmModeCustomDisarming,
          ovDisarmModeCustomDisarmingInfo, ovDisarmModeDisarming, ovSettingDisarmSettingTime,
          ovSettingLinkageAction, ovSettingLinkageAction0, ovSettingWithCamera,
          ovSettingWithCamera0, binding_publicoTitlebar);
    }
    // Example: with every view present except ov_setting_with_camera0, id holds that view's id and
    // the message names it. Later lookups, such as the title bar, are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
