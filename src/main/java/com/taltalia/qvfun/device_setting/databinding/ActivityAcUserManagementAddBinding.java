/*
 * Gives typed final references to the twenty-nine child views of the
 * activity_ac_user_management_add layout and to its LinearLayout root. Both inflate overloads end
 * in bind, and bind is the only caller of the private constructor, so each instance holds views
 * found under one root at one moment. Callers either inflate a fresh tree or call bind on a view
 * they already inflated. The fields never change after construction and the binding keeps no other
 * state.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.device_setting.R;

/**
 * View binding for the activity_ac_user_management_add layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class ActivityAcUserManagementAddBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed LinearLayout because bind casts the
   * root to that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once by the constructor, so if a view is later removed or replaced in
   * the tree, the binding still points at the view found during bind.
   */
  @NonNull
  public final CardView cvRelay;

  @NonNull
  public final CardView cvStatus;

  @NonNull
  public final ImageView ivEffectiveTime;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNumberOrPasses;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llQrCode;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final TextView tvApartment;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPicName;

  @NonNull
  public final TextView tvPin;

  @NonNull
  public final TextView tvQrCode;

  @NonNull
  public final TextView tvRelay;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvWeek;

  /**
   * Declared as plain View, so the lookup for v_qr_code_line accepts any view class; only the id
   * has to match.
   */
  @NonNull
  public final View vQrCodeLine;

  /**
   * Parameters follow the field order, which is alphabetical by id. The call in bind must pass
   * them in exactly this order: most share the TextView or LinearLayout type, so a swapped
   * argument would still compile and silently wire the wrong view.
   */
  private ActivityAcUserManagementAddBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvRelay, @NonNull CardView cvStatus, @NonNull ImageView ivEffectiveTime,
      @NonNull ImageView ivIcon, @NonNull ImageView ivNumberOrPasses, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llNumber, @NonNull LinearLayout llQrCode,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llUpload, @NonNull LinearLayout llWeek,
      @NonNull TextView tvApartment, @NonNull TextView tvCard, @NonNull TextView tvEndDate,
      @NonNull TextView tvEndTime, @NonNull TextView tvGender, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvPicName, @NonNull TextView tvPin,
      @NonNull TextView tvQrCode, @NonNull TextView tvRelay, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartTime, @NonNull TextView tvUserId, @NonNull TextView tvUserType,
      @NonNull TextView tvWeek, @NonNull View vQrCodeLine) {
    this.rootView = rootView;
    this.cvRelay = cvRelay;
    this.cvStatus = cvStatus;
    this.ivEffectiveTime = ivEffectiveTime;
    this.ivIcon = ivIcon;
    this.ivNumberOrPasses = ivNumberOrPasses;
    this.ivStatus = ivStatus;
    this.llDate = llDate;
    this.llNumber = llNumber;
    this.llQrCode = llQrCode;
    this.llTime = llTime;
    this.llUpload = llUpload;
    this.llWeek = llWeek;
    this.tvApartment = tvApartment;
    this.tvCard = tvCard;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPicName = tvPicName;
    this.tvPin = tvPin;
    this.tvQrCode = tvQrCode;
    this.tvRelay = tvRelay;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvUserId = tvUserId;
    this.tvUserType = tvUserType;
    this.tvWeek = tvWeek;
    this.vQrCodeLine = vQrCodeLine;
  }

  /**
   * Covariant return of the ViewBinding method, so callers get the LinearLayout without casting;
   * it is the same object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcUserManagementAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, which fits a root that
    // becomes an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcUserManagementAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ac_user_management_add, parent, false);
    // addView runs before bind, so if bind then throws, the inflated root stays attached to parent
    // even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // Passing the freshly inflated root through bind keeps a single lookup path for both inflate
    // overloads and direct bind callers.
    return bind(root);
  }

  @NonNull
  public static ActivityAcUserManagementAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // Lookups run in alphabetical id order, so when several views are missing the exception
      // names the earliest in this sequence; with both tv_pin and cv_status absent it reports
      // cv_status.
      id = R.id.cv_relay;
      // findChildViewById is generic, so if the view under this id is not a CardView the
      // assignment throws ClassCastException instead of taking the missing-id path.
      CardView cvRelay = ViewBindings.findChildViewById(rootView, id);
      if (cvRelay == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of rootView, not rootView itself, so an id
      // placed on the root counts as missing; if rootView is not a ViewGroup every lookup returns
      // null and cv_relay is the one reported.
      id = R.id.cv_status;
      CardView cvStatus = ViewBindings.findChildViewById(rootView, id);
      if (cvStatus == null) {
        break missingId;
      }

      id = R.id.iv_effective_time;
      ImageView ivEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectiveTime == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_number_or_passes;
      ImageView ivNumberOrPasses = ViewBindings.findChildViewById(rootView, id);
      if (ivNumberOrPasses == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_number;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.ll_qr_code;
      LinearLayout llQrCode = ViewBindings.findChildViewById(rootView, id);
      if (llQrCode == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.ll_week;
      LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      id = R.id.tv_apartment;
      TextView tvApartment = ViewBindings.findChildViewById(rootView, id);
      if (tvApartment == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      // Each lookup walks the tree again from rootView, so the cost of bind grows with both the
      // number of ids and the size of the layout.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_pic_name;
      TextView tvPicName = ViewBindings.findChildViewById(rootView, id);
      if (tvPicName == null) {
        break missingId;
      }

      id = R.id.tv_pin;
      TextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      id = R.id.tv_qr_code;
      TextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      id = R.id.tv_relay;
      TextView tvRelay = ViewBindings.findChildViewById(rootView, id);
      if (tvRelay == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds all twenty-nine locals are non-null, which is
      // what lets the constructor's NonNull parameters hold.
      id = R.id.v_qr_code_line;
      View vQrCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (vQrCodeLine == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new ActivityAcUserManagementAddBinding((LinearLayout) rootView, cvRelay, cvStatus,
          ivEffectiveTime, ivIcon, ivNumberOrPasses, ivStatus, llDate, llNumber, llQrCode, llTime,
          llUpload, llWeek, tvApartment, tvCard, tvEndDate, tvEndTime, tvGender, tvName, tvNumber,
          tvPicName, tvPin, tvQrCode, tvRelay, tvStartDate, tvStartTime, tvUserId, tvUserType,
          tvWeek, vQrCodeLine);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/name
    // string, and it throws Resources.NotFoundException itself if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout that lacks any of these ids fails at inflate or bind
    // time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
