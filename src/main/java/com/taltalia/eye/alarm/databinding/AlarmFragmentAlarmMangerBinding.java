/*
 * Turns the alarm_fragment_alarm_manger layout into an object holding twenty typed references, one
 * per child id, plus the root. Callers get it from either inflate overload, which builds the tree
 * and passes it to bind, or from bind on a tree they already have. bind looks each id up in a
 * fixed order and stops at the first miss, so a returned binding has every field set. The fields
 * are final, so they keep pointing at the views found at bind time even if the tree later changes.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taltalia.eye.alarm.R;

/**
 * View binding for the alarm_fragment_alarm_manger layout, whose root is a LinearLayout. Every
 * bound view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class AlarmFragmentAlarmMangerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlarmFilter;

  @NonNull
  public final ImageView ivDownloadFile;

  @NonNull
  public final ImageView ivTypeDate;

  @NonNull
  public final ImageView ivTypeDevice;

  @NonNull
  public final LinearLayout llAllRead;

  @NonNull
  public final LinearLayout llControlLayout;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llSelectLayout;

  @NonNull
  public final LinearLayout llSettings;

  /**
   * maskView and more are typed as plain View, so bind accepts any widget class under those two
   * ids.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final View more;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout rlDeleteView;

  @NonNull
  public final RecyclerView rvDataList;

  @NonNull
  public final TabLayout tlMain;

  @NonNull
  public final TextView tvCancelEdit;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMakeAsRead;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final ViewPager vpMain;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the NonNull annotations
   * hold for each field.
   */
  private AlarmFragmentAlarmMangerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAlarmFilter, @NonNull ImageView ivDownloadFile,
      @NonNull ImageView ivTypeDate, @NonNull ImageView ivTypeDevice,
      @NonNull LinearLayout llAllRead, @NonNull LinearLayout llControlLayout,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout llSelectLayout,
      @NonNull LinearLayout llSettings, @NonNull View maskView, @NonNull View more,
      @NonNull RadioGroup radioGroup, @NonNull RelativeLayout rlDeleteView,
      @NonNull RecyclerView rvDataList, @NonNull TabLayout tlMain, @NonNull TextView tvCancelEdit,
      @NonNull TextView tvDelete, @NonNull TextView tvMakeAsRead, @NonNull TextView tvSelectAll,
      @NonNull ViewPager vpMain) {
    this.rootView = rootView;
    this.ivAlarmFilter = ivAlarmFilter;
    this.ivDownloadFile = ivDownloadFile;
    this.ivTypeDate = ivTypeDate;
    this.ivTypeDevice = ivTypeDevice;
    this.llAllRead = llAllRead;
    this.llControlLayout = llControlLayout;
    this.llEdit = llEdit;
    this.llSelectLayout = llSelectLayout;
    this.llSettings = llSettings;
    this.maskView = maskView;
    this.more = more;
    this.radioGroup = radioGroup;
    this.rlDeleteView = rlDeleteView;
    this.rvDataList = rvDataList;
    this.tlMain = tlMain;
    this.tvCancelEdit = tvCancelEdit;
    this.tvDelete = tvDelete;
    this.tvMakeAsRead = tvMakeAsRead;
    this.tvSelectAll = tvSelectAll;
    this.vpMain = vpMain;
  }

  /**
   * Returns the same view object bind received, not a copy, so changes made through it show in the
   * displayed tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentAlarmMangerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params for the root, so the
    // root's layout_ attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFragmentAlarmMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.alarm_fragment_alarm_manger, parent, false);
    // addView runs before bind, so if a lookup fails the root is already in the parent when the
    // exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no inflation and leaves the tree unchanged; it only reads views by id, so calling it
   * twice on one root yields two bindings over the same views.
   */
  @NonNull
  public static AlarmFragmentAlarmMangerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // Lookups run top to bottom in this order; if both tv_delete and vp_main were absent, the
      // exception would name tv_delete because its check comes first.
      id = R.id.iv_alarm_filter;
      // findChildViewById returns a generic type, so a view that has this id but another class
      // fails with ClassCastException on assignment rather than yielding null.
      ImageView ivAlarmFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmFilter == null) {
        break missingId;
      }

      id = R.id.iv_download_file;
      ImageView ivDownloadFile = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadFile == null) {
        break missingId;
      }

      id = R.id.iv_type_date;
      ImageView ivTypeDate = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeDate == null) {
        break missingId;
      }

      id = R.id.iv_type_device;
      ImageView ivTypeDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeDevice == null) {
        break missingId;
      }

      id = R.id.ll_all_read;
      LinearLayout llAllRead = ViewBindings.findChildViewById(rootView, id);
      if (llAllRead == null) {
        break missingId;
      }

      id = R.id.ll_control_layout;
      LinearLayout llControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (llControlLayout == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_select_layout;
      LinearLayout llSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLayout == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.more;
      View more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rl_delete_view;
      RelativeLayout rlDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteView == null) {
        break missingId;
      }

      id = R.id.rv_data_list;
      RecyclerView rvDataList = ViewBindings.findChildViewById(rootView, id);
      if (rvDataList == null) {
        break missingId;
      }

      id = R.id.tl_main;
      TabLayout tlMain = ViewBindings.findChildViewById(rootView, id);
      if (tlMain == null) {
        break missingId;
      }

      id = R.id.tv_cancel_edit;
      TextView tvCancelEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelEdit == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_make_as_read;
      TextView tvMakeAsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeAsRead == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.vp_main;
      // vp_main is checked last, so reaching the return below means all twenty lookups succeeded.
      ViewPager vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new AlarmFragmentAlarmMangerBinding((LinearLayout) rootView, ivAlarmFilter,
          ivDownloadFile, ivTypeDate, ivTypeDevice, llAllRead, llControlLayout, llEdit,
          llSelectLayout, llSettings, maskView, more, radioGroup, rlDeleteView, rvDataList, tlMain,
          tvCancelEdit, tvDelete, tvMakeAsRead, tvSelectAll, vpMain);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning null, means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
