/*
 * Fills a device card's views: the cover picture, the offline mask and label, and the
 * connection-status icon. There are three entry points, for a `SubChannel`, a `Channel` and a VDP
 * variant, and each runs the same steps in order. It works out an offline flag, then chooses a
 * cover path: a `<cid>.jpg` in the local thumbnail directory if one exists, else a snapshot name
 * under the SDK thumbnail directory. Next it loads the cover with mask and label visibility tied
 * to the offline flag, and then sets the label text and status icon. The shared main-thread
 * handler is used only by the AC cover's Glide failure callback.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AcAlarmBean;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.GaussianBlurTransformation;
import com.taltalia.eye.publico.util.MapUtils;
import com.taltalia.eye.publico.util.SpDeviceUtil;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import java.io.File;

class DeviceAdapterHelper {

    /**
     * Main-looper handler that lets the AC cover's load-failure callback run its fallback image
     * load on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * `SubChannel` variant; `channel` is used to build the snapshot name whenever no local
     * thumbnail exists, so it must be non-null in that case.
     */
    public static void showDeviceOnlineIcon(final Device device, SubChannel channel, final ImageView ivStatus,
                                                   final ImageView ivCover, final ImageView ivMask, final TextView tvStatus) {
        // Devices that are neither IP nor bound to a server count as offline; the others are
        // offline when not shown online. Share-access cloud-id devices replace this with their own
        // flag. For example, an IP device whose `isShowOnline` is false gives `isOffline = true`.
        boolean isOffline = device.isIpOrBindToServer() ? !device.isShowOnline() : true;
        if (device.isShareAccessCloudIdDevice()) {
            isOffline = !device.isShareAccessDevShowOnline();
        }
        String cId = device.getCid();
        // For share-access cloud-id devices, every "_4" is removed from the cid before file names
        // are built, so "abc_4" becomes "abc".
        if (device.isShareAccessCloudIdDevice()) {
            cId = cId.replace("_4", "");
        }

        File localFileDir = new File(AppVariate.deviceThumbnailDir, cId + ".jpg");
        String imagePath;
        // A local thumbnail wins over the SDK snapshot; share-access devices name the snapshot
        // from the stripped cid plus the channel id, and others from the channel alone.
        if (localFileDir.exists()) {
            imagePath = AppVariate.deviceThumbnailDir + cId + ".jpg";
        } else if (device.isShareAccessCloudIdDevice()) {
            imagePath = QvOpenSDK.getInstance().getAddressThumbnailDir()
                    + DeviceHelper.getInstance().getSnapThumbnailName(cId, channel.getId());
        } else {
            imagePath = QvOpenSDK.getInstance().getAddressThumbnailDir()
                    + DeviceHelper.getInstance().getSnapThumbnailName(channel);
        }

        // AC devices take their cover from a stored per-cid picture map instead of `imagePath`; an
        // empty stored string, a missing entry or an empty url all fall back to the default cover.
        if (device.isAcDevice()) {
            String hashMapStr = SpDeviceUtil.getInstance().getAcDevicePicList();
            if (!TextUtils.isEmpty(hashMapStr)) {
                AcAlarmBean bean = (AcAlarmBean) MapUtils.getHashMapAcDeviceData(hashMapStr).get(device.getCid());
                if (bean == null || TextUtils.isEmpty(bean.url)) {
                    SystemUtil.SetImageAc(ivCover.getContext(), ivCover, R.drawable.device_cover_default,
                            R.drawable.device_cover_default, isOffline);
                } else {
                    LogUtil.e("shen", "=====69==Ac====string==" + bean.url);
                    // The default cover serves as both placeholder and error image, and the
                    // options object is shared with the fallback load below.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.device_cover_default)
                            .error(R.drawable.device_cover_default)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // The blur is added to the options before the load, so an offline AC cover and
                    // its fallback are both blurred.
                    if (isOffline) {
                        options.transform(new GaussianBlurTransformation());//加载出来的图片就带了模糊效果
                    }
                    Glide.with(QvBaseApp.getInstance()).load(bean.url)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(options)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // The fallback load is posted to the main handler and skipped
                                    // once the cover is no longer on screen. Returning true tells
                                    // Glide the failure is handled, so Glide does not apply its
                                    // own error image to the target.
                                    mainHandler.post(() -> {
                                        // Skip the fallback image when the view is no longer shown
                                        if (ivCover != null && !ivCover.isShown()) {
                                            return;
                                        }
                                        Glide.with(ivCover.getContext()).load(R.drawable.device_cover_default)
                                                .apply(options).into(ivCover);
                                    });
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide put the loaded image into
                                    // `ivCover` as usual.
                                    return false;
                                }
                            }).into(ivCover);
                }
            } else {
                SystemUtil.SetImageAc(ivCover.getContext(), ivCover, R.drawable.device_cover_default,
                        R.drawable.device_cover_default, isOffline);
            }

            // The AC cover is stretched to fill the view; the mask and label appear only while
            // offline.
            ivCover.setScaleType(ImageView.ScaleType.FIT_XY);
            tvStatus.setVisibility(isOffline ? View.VISIBLE : View.GONE);
            ivMask.setVisibility(isOffline ? View.VISIBLE : View.GONE);
        } else {
            SystemUtil.SetImage(ivCover.getContext(), ivCover, imagePath, isOffline);
            tvStatus.setVisibility(isOffline ? View.VISIBLE : View.GONE);
            ivMask.setVisibility(isOffline ? View.VISIBLE : View.GONE);
        }

        // The label text is set even when the label is hidden. VDP devices show "offline" if
        // bound, "share cancelled" if shared, else "enter password". A channel whose device is
        // neither IP nor server-bound shows "password error", and every other device shows
        // "offline".
        if (device.isVdpDevice()) {
            tvStatus.setText(device.isBindDevice() ? R.string.key_offline
                    : device.isShareDevice() ? R.string.key_share_cancel : R.string.key_enter_password);
        } else if (channel != null && channel.getDevice() != null && !channel.getDevice().isIpOrBindToServer()) {
            tvStatus.setText(R.string.key_sdk_password_error);
        } else {
            tvStatus.setText(R.string.key_offline);
        }

        // Checked in priority order: P2P first, then LAN, then an IP-added device shown online
        // (also drawn as LAN). A device that is both P2P and LAN online therefore gets the P2P
        // icon.
        if (device.isP2pShowOnline()) {
            ivStatus.setImageResource(R.drawable.device_status_p2p_online);
            ivStatus.setContentDescription(ivStatus.getContext().getString(R.string.word_p2p));
        } else if (device.isLanOnline()) {
            ivStatus.setImageResource(R.drawable.device_status_lan_online);
            ivStatus.setContentDescription(ivStatus.getContext().getString(R.string.word_lan));
        } else if (device.isIpAdd() && device.isShowOnline()) {
            ivStatus.setImageResource(R.drawable.device_status_lan_online);
            ivStatus.setContentDescription(ivStatus.getContext().getString(R.string.word_lan));
        } else {
            ivStatus.setImageResource(R.drawable.device_status_offline_all);
            ivStatus.setContentDescription(ivStatus.getContext().getString(R.string.key_offline));
        }
    }

    /**
     * `Channel` variant: it follows the same flow with no AC branch. Multi-IoT devices take their
     * offline flag from their own IoT status, but the share-access check runs first and wins when
     * both apply.
     */
    public static void showDeviceOnlineIcon(Device device, Channel channel, ImageView ivStatus,
                                                   ImageView ivCover, ImageView ivMask, TextView tvStatus) {
        boolean isOffline = device.isIpOrBindToServer() ? !device.isShowOnline() : true;
        if (device.isShareAccessCloudIdDevice()) {
            isOffline = !device.isShareAccessDevShowOnline();
        } else if (device.isMultiIotForCategory()) {
            isOffline = !device.isMultiIotOnlineIot();
        }

        String cId = device.getCid();
        if (device.isShareAccessCloudIdDevice()) {
            cId = cId.replace("_4", "");
        }

        File localFileDir = new File(AppVariate.deviceThumbnailDir, cId + ".jpg");
        String imagePath;
        if (localFileDir.exists()) {
            imagePath =  AppVariate.deviceThumbnailDir + cId + ".jpg";
        } else if (device.isShareAccessCloudIdDevice()) {
            // Here the snapshot name takes the channel number, whereas the `SubChannel` variant
            // uses the channel id.
            imagePath = QvOpenSDK.getInstance().getAddressThumbnailDir()
                    + DeviceHelper.getInstance().getSnapThumbnailName(cId, channel.getChannelNo());
        } else {
            imagePath = QvOpenSDK.getInstance().getAddressThumbnailDir()
                    + DeviceHelper.getInstance().getSnapThumbnailName(channel);
        }
        SystemUtil.SetImage(ivCover.getContext(), ivCover, imagePath, isOffline);
        tvStatus.setVisibility(isOffline ? View.VISIBLE : View.GONE);
        ivMask.setVisibility(isOffline ? View.VISIBLE : View.GONE);

        if (device.isVdpDevice()) {
            tvStatus.setText(device.isBindDevice() ? R.string.key_offline
                    : device.isShareDevice() ? R.string.key_share_cancel : R.string.key_enter_password);
        } else if (channel != null && channel.getDevice() != null && !channel.getDevice().isIpOrBindToServer()) {
            tvStatus.setText(R.string.key_sdk_password_error);
        } else {
            tvStatus.setText(R.string.key_offline);
        }

        if (device.isP2pShowOnline()) {
            ivStatus.setImageResource(R.drawable.device_status_p2p_online);
            ivStatus.setContentDescription(ivStatus.getContext().getString(R.string.word_p2p));
        } else if (device.isLanOnline()) {
            ivStatus.setImageResource(R.drawable.device_status_lan_online);
            ivStatus.setContentDescription(ivStatus.getContext().getString(R.string.word_lan));
        } else if (device.isIpAdd() && device.isShowOnline()) {
            ivStatus.setImageResource(R.drawable.device_status_lan_online);
            ivStatus.setContentDescription(ivStatus.getContext().getString(R.string.word_lan));
        } else {
            ivStatus.setImageResource(R.drawable.device_status_offline_all);
            ivStatus.setContentDescription(ivStatus.getContext().getString(R.string.key_offline));
        }
    }

    /**
     * VDP variant: no cid is stripped, and an AC device always gets a fixed background with the
     * mask and label hidden, whatever its online state.
     */
    public static void showDeviceOnlineIconVdp(Device device, SubChannel channel, ImageView ivStatus,
                                                      ImageView ivCover, ImageView ivMask, TextView tvStatus) {
        // Only bound devices can count as online, so an unbound device is treated as offline.
        boolean isOffline = device.isBindDevice() ? !device.isShowOnline() : true;
        String imagePath = "";
        File localFileDir = new File(AppVariate.deviceThumbnailDir, device.getCid() + ".jpg");
        if (localFileDir.exists()) {
            imagePath = AppVariate.deviceThumbnailDir + device.getCid() + ".jpg";
        } else {
            imagePath = QvOpenSDK.getInstance().getAddressThumbnailDir()
                    + DeviceHelper.getInstance().getSnapThumbnailName(channel);
        }

        if (device.isAcDevice()) {
            ivCover.setImageResource(R.drawable.device_ac_bg);
            ivCover.setScaleType(ImageView.ScaleType.FIT_XY);
            tvStatus.setVisibility(View.GONE);
            ivMask.setVisibility(View.GONE);
        } else {
            SystemUtil.SetImage(ivCover.getContext(), ivCover, imagePath, isOffline);
            tvStatus.setVisibility(isOffline ? View.VISIBLE : View.GONE);
            ivMask.setVisibility(isOffline ? View.VISIBLE : View.GONE);
        }

        if (device.isVdpDevice()) {
            tvStatus.setText(device.isBindDevice() ? R.string.key_offline
                    : device.isShareDevice() ? R.string.key_share_cancel : R.string.key_enter_password);
        } else if (channel != null && channel.getDevice() != null && !channel.getDevice().isIpOrBindToServer()) {
            tvStatus.setText(R.string.key_sdk_password_error);
        } else {
            tvStatus.setText(R.string.key_offline);
        }

        if (device.isP2pShowOnline()) {
            ivStatus.setImageResource(R.drawable.device_status_p2p_online);
            ivStatus.setContentDescription(ivStatus.getContext().getString(R.string.word_p2p));
        } else if (device.isLanOnline()) {
            ivStatus.setImageResource(R.drawable.device_status_lan_online);
            ivStatus.setContentDescription(ivStatus.getContext().getString(R.string.word_lan));
        } else if (device.isIpAdd() && device.isShowOnline()) {
            ivStatus.setImageResource(R.drawable.device_status_lan_online);
            ivStatus.setContentDescription(ivStatus.getContext().getString(R.string.word_lan));
        } else {
            ivStatus.setImageResource(R.drawable.device_status_offline_all);
            ivStatus.setContentDescription(ivStatus.getContext().getString(R.string.key_offline));
        }
    }
}
