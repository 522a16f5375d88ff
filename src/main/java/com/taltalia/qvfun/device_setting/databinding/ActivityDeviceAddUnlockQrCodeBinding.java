/*
 * Binds the screen for adding an unlock QR code to typed view references. The inflate methods
 * inflate the layout, optionally add it to a parent, and hand the root to bind. bind looks up 36
 * required children in a fixed order and returns an immutable holder, or throws a
 * NullPointerException naming the first id not found. The included title bar is stored as its own
 * nested binding rather than as a raw view. All fields are public final and set once by the
 * private constructor.
 */
package com.taltalia.qvfun.device_setting.databinding;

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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.qvfun.device_setting.R;

public final class ActivityDeviceAddUnlockQrCodeBinding implements ViewBinding {
  /**
   * The root is the ConstraintLayout that bind casts the inflated view to; getRoot returns it with
   * that narrowed type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper, but it is still a View with its own id, so it is
   * required and found like any other child.
   */
  @NonNull
  public final Barrier bLimited;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout clUnlock;

  @NonNull
  public final ConstraintLayout clValidity;

  @NonNull
  public final CardView cvLimited;

  @NonNull
  public final CardView cvUnlock;

  @NonNull
  public final CardView cvValidity;

  @NonNull
  public final EditText etQrCodeLimited;

  @NonNull
  public final EditText etQrCodeName;

  @NonNull
  public final ImageView ivForever;

  @NonNull
  public final ImageView ivUnlimited;

  @NonNull
  public final LinearLayout llAllUnlock;

  @NonNull
  public final LinearLayout llForever;

  @NonNull
  public final LinearLayout llValidity;

  /**
   * Holds the nested binding built from the included title bar, not the included View itself.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvChannelList;

  @NonNull
  public final TextView tvColon1;

  @NonNull
  public final TextView tvColon2;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvForever;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvQrCodeLimited;

  @NonNull
  public final TextView tvQrCodeLimitedHint;

  @NonNull
  public final TextView tvQrCodeName;

  @NonNull
  public final TextView tvQrCodeValidity;

  @NonNull
  public final TextView tvQrCodeValidityDay;

  @NonNull
  public final TextView tvQrCodeValidityHour;

  @NonNull
  public final TextView tvQrCodeValidityMinute;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvUnlimited;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Private, so each instance comes from bind, which passes only non-null references. The call at
   * the end of bind passes them positionally, so any change to this parameter order must be
   * mirrored there.
   */
  private ActivityDeviceAddUnlockQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bLimited, @NonNull Button btDelete, @NonNull Button btOk,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clTime,
      @NonNull ConstraintLayout clUnlock, @NonNull ConstraintLayout clValidity,
      @NonNull CardView cvLimited, @NonNull CardView cvUnlock, @NonNull CardView cvValidity,
      @NonNull EditText etQrCodeLimited, @NonNull EditText etQrCodeName, @NonNull ImageView ivForever,
      @NonNull ImageView ivUnlimited, @NonNull LinearLayout llAllUnlock,
      @NonNull LinearLayout llForever, @NonNull LinearLayout llValidity,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvChannelList,
      @NonNull TextView tvColon1, @NonNull TextView tvColon2, @NonNull TextView tvDay,
      @NonNull TextView tvEndTime, @NonNull TextView tvForever, @NonNull TextView tvHour,
      @NonNull TextView tvMinute, @NonNull TextView tvQrCodeLimited,
      @NonNull TextView tvQrCodeLimitedHint, @NonNull TextView tvQrCodeName,
      @NonNull TextView tvQrCodeValidity, @NonNull TextView tvQrCodeValidityDay,
      @NonNull TextView tvQrCodeValidityHour, @NonNull TextView tvQrCodeValidityMinute,
      @NonNull TextView tvStartTime, @NonNull TextView tvUnlimited, @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.bLimited = bLimited;
    this.btDelete = btDelete;
    this.btOk = btOk;
    this.clContent = clContent;
    this.clTime = clTime;
    this.clUnlock = clUnlock;
    this.clValidity = clValidity;
    this.cvLimited = cvLimited;
    this.cvUnlock = cvUnlock;
    this.cvValidity = cvValidity;
    this.etQrCodeLimited = etQrCodeLimited;
    this.etQrCodeName = etQrCodeName;
    this.ivForever = ivForever;
    this.ivUnlimited = ivUnlimited;
    this.llAllUnlock = llAllUnlock;
    this.llForever = llForever;
    this.llValidity = llValidity;
    this.publicoTitlebar = publicoTitlebar;
    this.rvChannelList = rvChannelList;
    this.tvColon1 = tvColon1;
    this.tvColon2 = tvColon2;
    this.tvDay = tvDay;
    this.tvEndTime = tvEndTime;
    this.tvForever = tvForever;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvQrCodeLimited = tvQrCodeLimited;
    this.tvQrCodeLimitedHint = tvQrCodeLimitedHint;
    this.tvQrCodeName = tvQrCodeName;
    this.tvQrCodeValidity = tvQrCodeValidity;
    this.tvQrCodeValidityDay = tvQrCodeValidityDay;
    this.tvQrCodeValidityHour = tvQrCodeValidityHour;
    this.tvQrCodeValidityMinute = tvQrCodeValidityMinute;
    this.tvStartTime = tvStartTime;
    this.tvUnlimited = tvUnlimited;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from the parent without the
    // inflater adding it; attachment happens by hand just below.
    View root = inflater.inflate(R.layout.activity_device_add_unlock_qr_code, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddUnlockQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each null lookup breaks out to the throw after the block, with id left at the
    // id that failed. Lookups that already succeeded are discarded, and the block returns only
    // when all 36 are found.
    missingId: {
      id = R.id.b_limited;
      // findChildViewById infers its return type from the assignment. A view that has this id but
      // a different class therefore throws ClassCastException here instead of breaking out.
      Barrier bLimited = ViewBindings.findChildViewById(rootView, id);
      if (bLimited == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.cl_unlock;
      ConstraintLayout clUnlock = ViewBindings.findChildViewById(rootView, id);
      if (clUnlock == null) {
        break missingId;
      }

      id = R.id.cl_validity;
      ConstraintLayout clValidity = ViewBindings.findChildViewById(rootView, id);
      if (clValidity == null) {
        break missingId;
      }

      id = R.id.cv_limited;
      CardView cvLimited = ViewBindings.findChildViewById(rootView, id);
      if (cvLimited == null) {
        break missingId;
      }

      id = R.id.cv_unlock;
      CardView cvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (cvUnlock == null) {
        break missingId;
      }

      id = R.id.cv_validity;
      CardView cvValidity = ViewBindings.findChildViewById(rootView, id);
      if (cvValidity == null) {
        break missingId;
      }

      id = R.id.et_qr_code_limited;
      EditText etQrCodeLimited = ViewBindings.findChildViewById(rootView, id);
      if (etQrCodeLimited == null) {
        break missingId;
      }

      id = R.id.et_qr_code_name;
      EditText etQrCodeName = ViewBindings.findChildViewById(rootView, id);
      if (etQrCodeName == null) {
        break missingId;
      }

      id = R.id.iv_forever;
      ImageView ivForever = ViewBindings.findChildViewById(rootView, id);
      if (ivForever == null) {
        break missingId;
      }

      id = R.id.iv_unlimited;
      ImageView ivUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlimited == null) {
        break missingId;
      }

      id = R.id.ll_all_unlock;
      LinearLayout llAllUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llAllUnlock == null) {
        break missingId;
      }

      id = R.id.ll_forever;
      LinearLayout llForever = ViewBindings.findChildViewById(rootView, id);
      if (llForever == null) {
        break missingId;
      }

      id = R.id.ll_validity;
      LinearLayout llValidity = ViewBindings.findChildViewById(rootView, id);
      if (llValidity == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Looked up as a plain View because only the nested binding built from it on the next line
      // is stored.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it has already run even when a later
      // id below turns out to be missing.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_channel_list;
      // Only located here; no adapter or layout manager is set on it in this class.
      RecyclerView rvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelList == null) {
        break missingId;
      }

      id = R.id.tv_colon1;
      TextView tvColon1 = ViewBindings.findChildViewById(rootView, id);
      if (tvColon1 == null) {
        break missingId;
      }

      id = R.id.tv_colon2;
      TextView tvColon2 = ViewBindings.findChildViewById(rootView, id);
      if (tvColon2 == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // Worked case: if tv_end_time were absent, the 22 lookups before it succeed and this check
      // breaks out with id equal to R.id.tv_end_time. The thrown message then ends with that id's
      // resource name.
      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_forever;
      TextView tvForever = ViewBindings.findChildViewById(rootView, id);
      if (tvForever == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_limited;
      TextView tvQrCodeLimited = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeLimited == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_limited_hint;
      TextView tvQrCodeLimitedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeLimitedHint == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_name;
      TextView tvQrCodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeName == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_validity;
      TextView tvQrCodeValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeValidity == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_validity_day;
      TextView tvQrCodeValidityDay = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeValidityDay == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_validity_hour;
      TextView tvQrCodeValidityHour = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeValidityHour == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_validity_minute;
      TextView tvQrCodeValidityMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeValidityMinute == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_unlimited;
      TextView tvUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimited == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // Reached only when all 36 lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout, and the argument order must follow the constructor's parameter list.
      return new ActivityDeviceAddUnlockQrCodeBinding((ConstraintLayout) rootView, bLimited,
          btDelete, btOk, clContent, clTime, clUnlock, clValidity, cvLimited, cvUnlock, cvValidity,
          etQrCodeLimited, etQrCodeName, ivForever, ivUnlimited, llAllUnlock, llForever, llValidity,
          binding_publicoTitlebar, rvChannelList, tvColon1, tvColon2, tvDay, tvEndTime, tvForever,
          tvHour, tvMinute, tvQrCodeLimited, tvQrCodeLimitedHint, tvQrCodeName, tvQrCodeValidity,
          tvQrCodeValidityDay, tvQrCodeValidityHour, tvQrCodeValidityMinute, tvStartTime,
          tvUnlimited, tvUnlock);
    }
    // When several views are absent, only the earliest in lookup order is named, because the block
    // stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so neither bind nor the inflate methods declare a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
