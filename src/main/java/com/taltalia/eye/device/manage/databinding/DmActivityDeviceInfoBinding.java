/*
 * Binds the layout dm_activity_device_info to typed references for twenty-nine child views: one
 * Button, fourteen LinearLayouts, thirteen TextViews and the binding of an included title bar.
 * inflate creates the tree, optionally adds it to a parent and passes the root to bind. bind looks
 * up each id in a fixed order and builds the instance only when all are found. The first id not
 * found stops the lookups and is reported in a NullPointerException, so a partial binding is never
 * returned.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;

public final class DmActivityDeviceInfoBinding implements ViewBinding {
  /**
   * Narrowed to LinearLayout, which bind enforces by casting the inflated root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from id device_bt_jump_to_preview; like every field here it is public and final, so
   * callers can use it but cannot swap in another view.
   */
  @NonNull
  public final Button deviceBtJumpToPreview;

  @NonNull
  public final LinearLayout deviceLlAuthCode;

  @NonNull
  public final LinearLayout deviceLlChannelNum;

  @NonNull
  public final LinearLayout deviceLlDevName;

  @NonNull
  public final LinearLayout deviceLlPassword;

  @NonNull
  public final LinearLayout deviceLlPlaybackStream;

  @NonNull
  public final LinearLayout deviceLlPreviewStream;

  @NonNull
  public final LinearLayout deviceLlUid;

  @NonNull
  public final LinearLayout deviceLlUserAndPwd;

  @NonNull
  public final LinearLayout deviceLlUsername;

  /**
   * deviceTvAuthCode and deviceTvAuthCodeKey are two distinct TextViews, resolved from ids
   * device_tv_auth_code and device_tv_auth_code_key respectively.
   */
  @NonNull
  public final TextView deviceTvAuthCode;

  @NonNull
  public final TextView deviceTvAuthCodeKey;

  @NonNull
  public final TextView deviceTvChannelName;

  @NonNull
  public final TextView deviceTvDevName;

  @NonNull
  public final TextView deviceTvPassword;

  @NonNull
  public final TextView deviceTvPlaybackStream;

  @NonNull
  public final TextView deviceTvPreviewStream;

  @NonNull
  public final TextView deviceTvUid;

  @NonNull
  public final TextView deviceTvUsername;

  /**
   * The ll_ and tv_ fields below use a different prefix from the device_ fields above, but bind
   * resolves them the same way under the same root.
   */
  @NonNull
  public final LinearLayout llDeviceHttpPort;

  @NonNull
  public final LinearLayout llDeviceHttpsPort;

  @NonNull
  public final LinearLayout llDeviceIp;

  @NonNull
  public final LinearLayout llDevicePort;

  @NonNull
  public final LinearLayout llIpDevice;

  /**
   * Holds the binding built from the included title bar, not the included View itself.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvDeviceHttpPort;

  @NonNull
  public final TextView tvDeviceHttpsPort;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDevicePort;

  /**
   * Private and called only at the end of bind after all twenty-nine lookups succeeded, so every
   * field is non-null. Many parameters share a type, so swapping two of the same type would still
   * compile but would bind the wrong views.
   */
  private DmActivityDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button deviceBtJumpToPreview, @NonNull LinearLayout deviceLlAuthCode,
      @NonNull LinearLayout deviceLlChannelNum, @NonNull LinearLayout deviceLlDevName,
      @NonNull LinearLayout deviceLlPassword, @NonNull LinearLayout deviceLlPlaybackStream,
      @NonNull LinearLayout deviceLlPreviewStream, @NonNull LinearLayout deviceLlUid,
      @NonNull LinearLayout deviceLlUserAndPwd, @NonNull LinearLayout deviceLlUsername,
      @NonNull TextView deviceTvAuthCode, @NonNull TextView deviceTvAuthCodeKey,
      @NonNull TextView deviceTvChannelName, @NonNull TextView deviceTvDevName,
      @NonNull TextView deviceTvPassword, @NonNull TextView deviceTvPlaybackStream,
      @NonNull TextView deviceTvPreviewStream, @NonNull TextView deviceTvUid,
      @NonNull TextView deviceTvUsername, @NonNull LinearLayout llDeviceHttpPort,
      @NonNull LinearLayout llDeviceHttpsPort, @NonNull LinearLayout llDeviceIp,
      @NonNull LinearLayout llDevicePort, @NonNull LinearLayout llIpDevice,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvDeviceHttpPort,
      @NonNull TextView tvDeviceHttpsPort, @NonNull TextView tvDeviceIp,
      @NonNull TextView tvDevicePort) {
    this.rootView = rootView;
    this.deviceBtJumpToPreview = deviceBtJumpToPreview;
    this.deviceLlAuthCode = deviceLlAuthCode;
    this.deviceLlChannelNum = deviceLlChannelNum;
    this.deviceLlDevName = deviceLlDevName;
    this.deviceLlPassword = deviceLlPassword;
    this.deviceLlPlaybackStream = deviceLlPlaybackStream;
    this.deviceLlPreviewStream = deviceLlPreviewStream;
    this.deviceLlUid = deviceLlUid;
    this.deviceLlUserAndPwd = deviceLlUserAndPwd;
    this.deviceLlUsername = deviceLlUsername;
    this.deviceTvAuthCode = deviceTvAuthCode;
    this.deviceTvAuthCodeKey = deviceTvAuthCodeKey;
    this.deviceTvChannelName = deviceTvChannelName;
    this.deviceTvDevName = deviceTvDevName;
    this.deviceTvPassword = deviceTvPassword;
    this.deviceTvPlaybackStream = deviceTvPlaybackStream;
    this.deviceTvPreviewStream = deviceTvPreviewStream;
    this.deviceTvUid = deviceTvUid;
    this.deviceTvUsername = deviceTvUsername;
    this.llDeviceHttpPort = llDeviceHttpPort;
    this.llDeviceHttpsPort = llDeviceHttpsPort;
    this.llDeviceIp = llDeviceIp;
    this.llDevicePort = llDevicePort;
    this.llIpDevice = llIpDevice;
    this.publicoTitlebar = publicoTitlebar;
    this.tvDeviceHttpPort = tvDeviceHttpPort;
    this.tvDeviceHttpsPort = tvDeviceHttpsPort;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDevicePort = tvDevicePort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root; this narrower type still satisfies the View return of
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static DmActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params; with attachToParent false the addView branch is
    // skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and the parent only shapes layout params. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dm_activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DmActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their resource names, from
      // device_bt_jump_to_preview to tv_device_port; that order decides which id a failure
      // reports.
      id = R.id.device_bt_jump_to_preview;
      Button deviceBtJumpToPreview = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtJumpToPreview == null) {
        break missingId;
      }

      id = R.id.device_ll_auth_code;
      LinearLayout deviceLlAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlAuthCode == null) {
        break missingId;
      }

      id = R.id.device_ll_channel_num;
      LinearLayout deviceLlChannelNum = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlChannelNum == null) {
        break missingId;
      }

      id = R.id.device_ll_dev_name;
      LinearLayout deviceLlDevName = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlDevName == null) {
        break missingId;
      }

      id = R.id.device_ll_password;
      LinearLayout deviceLlPassword = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlPassword == null) {
        break missingId;
      }

      id = R.id.device_ll_playback_stream;
      LinearLayout deviceLlPlaybackStream = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlPlaybackStream == null) {
        break missingId;
      }

      id = R.id.device_ll_preview_stream;
      LinearLayout deviceLlPreviewStream = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlPreviewStream == null) {
        break missingId;
      }

      // Example: with device_ll_uid and tv_device_ip both absent, this check breaks first, so id
      // keeps R.id.device_ll_uid and tv_device_ip is never looked up.
      id = R.id.device_ll_uid;
      LinearLayout deviceLlUid = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlUid == null) {
        break missingId;
      }

      id = R.id.device_ll_user_and_pwd;
      LinearLayout deviceLlUserAndPwd = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlUserAndPwd == null) {
        break missingId;
      }

      id = R.id.device_ll_username;
      LinearLayout deviceLlUsername = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlUsername == null) {
        break missingId;
      }

      // The device_tv_ lookups follow the nine device_ll_ ones; each view is checked only for
      // presence under the root, not for which LinearLayout contains it.
      id = R.id.device_tv_auth_code;
      TextView deviceTvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvAuthCode == null) {
        break missingId;
      }

      id = R.id.device_tv_auth_code_key;
      TextView deviceTvAuthCodeKey = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvAuthCodeKey == null) {
        break missingId;
      }

      id = R.id.device_tv_channel_name;
      TextView deviceTvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvChannelName == null) {
        break missingId;
      }

      id = R.id.device_tv_dev_name;
      TextView deviceTvDevName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvDevName == null) {
        break missingId;
      }

      id = R.id.device_tv_password;
      TextView deviceTvPassword = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvPassword == null) {
        break missingId;
      }

      id = R.id.device_tv_playback_stream;
      TextView deviceTvPlaybackStream = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvPlaybackStream == null) {
        break missingId;
      }

      id = R.id.device_tv_preview_stream;
      TextView deviceTvPreviewStream = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvPreviewStream == null) {
        break missingId;
      }

      id = R.id.device_tv_uid;
      TextView deviceTvUid = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvUid == null) {
        break missingId;
      }

      id = R.id.device_tv_username;
      TextView deviceTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvUsername == null) {
        break missingId;
      }

      // The ll_device_ and ll_ip_device lookups sort after all device_ ids, so they are reached
      // only when every device_ view above was found.
      id = R.id.ll_device_http_port;
      LinearLayout llDeviceHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHttpPort == null) {
        break missingId;
      }

      id = R.id.ll_device_https_port;
      LinearLayout llDeviceHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHttpsPort == null) {
        break missingId;
      }

      id = R.id.ll_device_ip;
      LinearLayout llDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceIp == null) {
        break missingId;
      }

      id = R.id.ll_device_port;
      LinearLayout llDevicePort = ViewBindings.findChildViewById(rootView, id);
      if (llDevicePort == null) {
        break missingId;
      }

      id = R.id.ll_ip_device;
      LinearLayout llIpDevice = ViewBindings.findChildViewById(rootView, id);
      if (llIpDevice == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include is located as a plain View and handed to the title bar binding's own bind,
      // which resolves its inner views before the remaining tv_ lookups run.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_device_http_port;
      TextView tvDeviceHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceHttpPort == null) {
        break missingId;
      }

      id = R.id.tv_device_https_port;
      TextView tvDeviceHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceHttpsPort == null) {
        break missingId;
      }

      id = R.id.tv_device_ip;
      TextView tvDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      id = R.id.tv_device_port;
      TextView tvDevicePort = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePort == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a LinearLayout passes every lookup and
      // then fails here with ClassCastException instead of the missing-view message.
      return new DmActivityDeviceInfoBinding((LinearLayout) rootView, deviceBtJumpToPreview,
          deviceLlAuthCode, deviceLlChannelNum, deviceLlDevName, deviceLlPassword,
          deviceLlPlaybackStream, deviceLlPreviewStream, deviceLlUid, deviceLlUserAndPwd,
          deviceLlUsername, deviceTvAuthCode, deviceTvAuthCodeKey, deviceTvChannelName,
          deviceTvDevName, deviceTvPassword, deviceTvPlaybackStream, deviceTvPreviewStream,
          deviceTvUid, deviceTvUsername, llDeviceHttpPort, llDeviceHttpsPort, llDeviceIp,
          llDevicePort, llIpDevice, binding_publicoTitlebar, tvDeviceHttpPort, tvDeviceHttpsPort,
          tvDeviceIp, tvDevicePort);
    }
    // getResourceName turns the int id into its package:id/name form, so in the example above the
    // message ends with id/device_ll_uid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
