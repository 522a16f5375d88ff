/*
 * Wraps the shared-user search layout in an object that exposes each required view as a typed
 * final field. inflate creates the tree from R.layout.dm_activity_search_shared_user and passes
 * its root to bind. bind looks up each id in alphabetical order, throws on the first one that is
 * absent, and otherwise builds the instance through the private constructor. Nothing in the object
 * changes after construction.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.MyClearEditView;

/**
 * View binding for the dm_activity_search_shared_user layout, whose root is a LinearLayout. Every
 * bound view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class DmActivitySearchSharedUserBinding implements ViewBinding {
  /**
   * The root given to bind, returned unchanged by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btInvite;

  /**
   * Typed as MyClearEditView, so the view found for cev_account must be assignable to that class
   * or the generic cast in bind throws ClassCastException.
   */
  @NonNull
  public final MyClearEditView cevAccount;

  /**
   * The three ConstraintLayouts are bound as containers only; views inside them are reachable
   * through fields only when their ids are also listed in bind.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout clUserNotFind;

  @NonNull
  public final ImageView shareIvShare;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvMoreShare;

  @NonNull
  public final TextView tvNotFindHint;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. Arguments are
   * positional, so swapped ConstraintLayout or TextView arguments would compile but bind the wrong
   * views.
   */
  private DmActivitySearchSharedUserBinding(@NonNull LinearLayout rootView,
      @NonNull Button btInvite, @NonNull MyClearEditView cevAccount,
      @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clUserInfo,
      @NonNull ConstraintLayout clUserNotFind, @NonNull ImageView shareIvShare,
      @NonNull TextView tvAccount, @NonNull TextView tvMoreShare, @NonNull TextView tvNotFindHint,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.btInvite = btInvite;
    this.cevAccount = cevAccount;
    this.clBackground = clBackground;
    this.clUserInfo = clUserInfo;
    this.clUserNotFind = clUserNotFind;
    this.shareIvShare = shareIvShare;
    this.tvAccount = tvAccount;
    this.tvMoreShare = tvMoreShare;
    this.tvNotFindHint = tvNotFindHint;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivitySearchSharedUserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach, so the root is left standalone, without layout params created
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivitySearchSharedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dm_activity_search_shared_user, parent, false);
    // parent must be non-null when this is true; the add happens before bind, so a failing bind
    // leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivitySearchSharedUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // Each lookup searches only below rootView and leaves the block at the first null, so with
      // both bt_invite and tv_remark missing, only bt_invite is reported.
      id = R.id.bt_invite;
      Button btInvite = ViewBindings.findChildViewById(rootView, id);
      if (btInvite == null) {
        break missingId;
      }

      id = R.id.cev_account;
      MyClearEditView cevAccount = ViewBindings.findChildViewById(rootView, id);
      if (cevAccount == null) {
        break missingId;
      }

      // cl_background is searched from rootView like the other ids, so it is found whether it is a
      // direct child or nested deeper.
      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.cl_user_not_find;
      ConstraintLayout clUserNotFind = ViewBindings.findChildViewById(rootView, id);
      if (clUserNotFind == null) {
        break missingId;
      }

      id = R.id.share_iv_share;
      ImageView shareIvShare = ViewBindings.findChildViewById(rootView, id);
      if (shareIvShare == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_more_share;
      TextView tvMoreShare = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreShare == null) {
        break missingId;
      }

      id = R.id.tv_not_find_hint;
      TextView tvNotFindHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFindHint == null) {
        break missingId;
      }

      // Last lookup; after it only the root's LinearLayout cast can still fail.
      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DmActivitySearchSharedUserBinding((LinearLayout) rootView, btInvite, cevAccount,
          clBackground, clUserInfo, clUserNotFind, shareIvShare, tvAccount, tvMoreShare,
          tvNotFindHint, tvRemark);
    }
    // Reached only by a break; id still holds the failed lookup, so the message ends in that id's
    // type/entry, such as ":id/bt_invite".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
