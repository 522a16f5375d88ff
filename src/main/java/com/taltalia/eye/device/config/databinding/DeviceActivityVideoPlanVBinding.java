/*
 * Turns an inflated device_activity_video_plan_v view tree into one object of typed, non-null
 * fields. Both inflate overloads end in bind, which is also the entry point for a view tree that
 * already exists. bind looks up twelve ids in a fixed order and builds the object only if all
 * twelve are found. cl_network_unavailable is wrapped in its own DeviceRetryViewBinding, so that
 * subtree's required children are checked during the same call.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

/**
 * View binding for the device_activity_video_plan_v layout, whose root is a LinearLayout. Every
 * bound view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class DeviceActivityVideoPlanVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCopy;

  @NonNull
  public final Button btReset;

  @NonNull
  public final Button btSave;

  /**
   * Holds the nested binding rather than the raw view; reach the included view itself through
   * clNetworkUnavailable.getRoot().
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final RadioButton rbClose;

  @NonNull
  public final RadioButton rbConfig;

  @NonNull
  public final RadioButton rbManual;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RelativeLayout rlChannel;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private and only bind calls it, after every lookup has succeeded, so no
   * field of a returned instance is ever null.
   */
  private DeviceActivityVideoPlanVBinding(@NonNull LinearLayout rootView, @NonNull Button btCopy,
      @NonNull Button btReset, @NonNull Button btSave,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull RadioButton rbClose,
      @NonNull RadioButton rbConfig, @NonNull RadioButton rbManual, @NonNull RadioGroup rgType,
      @NonNull RelativeLayout rlChannel, @NonNull RecyclerView rvMain,
      @NonNull TextView tvChannelName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btReset = btReset;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.rbClose = rbClose;
    this.rbConfig = rbConfig;
    this.rbManual = rbManual;
    this.rgType = rgType;
    this.rlChannel = rlChannel;
    this.rvMain = rvMain;
    this.tvChannelName = tvChannelName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityVideoPlanVBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent; the caller must attach
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityVideoPlanVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.device_activity_video_plan_v, parent, false);
    // When true, the root is appended as the last child of parent, after the inflater has already
    // applied the parent's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityVideoPlanVBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both bt_reset
      // and tv_title are absent, the exception names only bt_reset.
      id = R.id.bt_copy;
      Button btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      Button btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The nested bind needs bt_retry1 and tv_fail_tip inside this view and casts it to
      // ConstraintLayout. A missing child there throws the same kind of NullPointerException
      // naming that child, before rb_close is ever looked up.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.rb_close;
      RadioButton rbClose = ViewBindings.findChildViewById(rootView, id);
      if (rbClose == null) {
        break missingId;
      }

      id = R.id.rb_config;
      RadioButton rbConfig = ViewBindings.findChildViewById(rootView, id);
      if (rbConfig == null) {
        break missingId;
      }

      id = R.id.rb_manual;
      RadioButton rbManual = ViewBindings.findChildViewById(rootView, id);
      if (rbManual == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rl_channel;
      RelativeLayout rlChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlChannel == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed. A root that is not a LinearLayout but
      // contains all twelve ids therefore fails with ClassCastException, not the missing-view
      // message.
      return new DeviceActivityVideoPlanVBinding((LinearLayout) rootView, btCopy, btReset, btSave,
          binding_clNetworkUnavailable, rbClose, rbConfig, rbManual, rgType, rlChannel, rvMain,
          tvChannelName, tvTitle);
    }
    // id still holds the value set just before the failed lookup, which resolves to a full name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
