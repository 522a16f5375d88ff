/*
 * Fills the device configuration view from the Device cached by DeviceManager and from ability
 * responses fetched through the model. Both entry points look up the Device by cid and do nothing
 * when it is not found. Shared devices that are not of the ipc/iot/fisheye no-attach kind are
 * queried on one channel chosen by SharePermissionUtil, and all other devices through the overload
 * without a channel. The general ability callback writes its results back into the shared Device
 * object, so a later queryDeviceAbility call can skip the request once every cached value is
 * known.
 */
package com.taltalia.eye.device.config.ui.presenter;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.config.ui.contract.DeviceConfigVContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;

import java.util.List;

public class DeviceConfigVPresenter extends BaseDevicePresenter<DeviceConfigVContract.Model, DeviceConfigVContract.View>
        implements DeviceConfigVContract.Presenter {
    public DeviceConfigVPresenter(DeviceConfigVContract.Model model, DeviceConfigVContract.View view) {
        super(model, view);
    }

    /**
     * The view receives -1 for both values on failure, and the sirenlist and uploadsiren ability
     * values on success. A successful response with a null result makes no view call at all.
     */
    @Override
    public void getIsSupportAlarmVoiceAbility(@Nullable String cid) {
        Device device = DeviceManager.getDevice(cid);

        LoadListener loadListener = getLoadListener(result -> {
            if (!result.retSuccess()) {
                getV().controlSupportAlarmAudio(-1, -1);
                return;
            }

            if (result.getResult() != null) {
                int sirenList = ((DeviceIsSupportAlarmVoiceResp.Ability) result.getResult()).getSirenlist();
                int uploadSiren = ((DeviceIsSupportAlarmVoiceResp.Ability) result.getResult()).getUploadsiren();
                getV().controlSupportAlarmAudio(sirenList, uploadSiren);
            }
        });

        // The listener is built first, but no request is made for an unknown cid, so in that case
        // the view is never called back.
        if (device != null) {
            if (device.isShareDevice() && (!device.isIpcOrIotOrFishEyeNoAttachDevice())) {//判断权限
                // The channel number comes from the channel that checkFirstChannel returns for
                // permission code "15".
                int channelNo = SharePermissionUtil.INSTANCE.checkFirstChannel(
                    device,
                    device.getChannelList(),
                    "15").getChannelNo();
                getM().getIsSupportAlarmVoiceAbility(cid, channelNo, loadListener);
            } else {
                getM().getIsSupportAlarmVoiceAbility(cid, loadListener);
            }
        }
    }

    /**
     * Rows are first shown or hidden from cached values, then a request is sent only if at least
     * one of six cached fields is unknown. Example: disarm 1, audioSet 1, dotx, mqtt and sip
     * non-null, and notshowcloud not -1 means no loading and no request.
     */
    @Override
    public void queryDeviceAbility(@Nullable String cid) {
        Device device = DeviceManager.getDevice(cid);
        if (device != null) {
            // the ability is only queried when some cached value is still unknown
            boolean loadAbility = false;
            // A null disarm, or any value other than 1 (for example 0), hides the row and forces a
            // fetch on every call.
            if (device.getDisarm() != null && device.getDisarm() == 1) {
                getV().showAlarmDisarm();
            } else {
                loadAbility = true;
                getV().hideAlarmDisarm();
            }

            if (device.getAudioSet() != null && device.getAudioSet() == 1) {
                getV().showAudioCodec();
            } else {
                loadAbility = true;
                getV().hideAudioCodec();
            }

            if (device.getDotxState() == null) loadAbility = true;
            // For notshowcloud, -1 counts as unknown instead of null.
            if (device.getNotshowcloud() == -1) loadAbility = true;
            if (device.getMqtt() == null) loadAbility = true;
            if (device.getSip() == null) loadAbility = true;

            if (loadAbility) {
                getV().showLoading();

                LoadListener loadListener = getLoadListener(result -> {
                    // Loading is hidden before the result is checked, so both the failure and the
                    // success path clear it.
                    getV().hideLoading();

                    // On failure both optional rows are hidden, even if the cached values had
                    // shown them.
                    if (!result.retSuccess()) {
                        getV().hideAlarmDisarm();
                        getV().hideAudioCodec();
                        return;
                    }


                    // Each msk block is optional, and only a block that is present updates its
                    // Device fields. A missing block leaves the earlier cached values and view
                    // state as they were.
                    if (((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption() != null) {
                        if (((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk4() != null) {
                            device.pedssmd = ((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk4().getPedssmd();
                            device.vehcsmd = ((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk4().getVehcsmd();
                        }
                        if (((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk6() != null) {
                            // Disarm can only be switched on here. A reported 0 neither hides the
                            // row nor clears a cached 1.
                            if (((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk6().getDisarm() == 1) {
                                getV().showAlarmDisarm();
                                device.setDisarm(1);
                            }
                            device.bycysmd = ((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk6().getBycysmd();
                            device.smdex = ((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk6().getSmdex();
                            device.ppex = ((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk6().getPpex();
                        }
                        if (((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk0() != null) {
                            // As with disarm, audioset only turns the codec row on; a null or
                            // non-1 value changes nothing.
                            if (((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset() != null &&
                                    ((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset() == 1) {
                                getV().showAudioCodec();
                                device.setAudioSet(1);
                            }
                        }
                        //dot1x 能力集
                        if (((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk7() != null) {
                            // These three fields, together with sip from msk3, are the values
                            // checked above. Once they are stored, the next call skips the request
                            // unless notshowcloud came back as -1 or a value came back null.
                            device.setDotxState(((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk7().getDot1x());
                            device.setNotshowcloud(((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk7().getNotshowcloud());
                            device.setMqtt(((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk7().getMqtt());
                        }
                        if (((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk3() != null) {
                            device.setSip(((DeviceSystemAudioResp) result.getResult()).getBody().getContent().getSys().getAbility().getOption().getMsk3().getSip());
                        }
                    }
                });

                SharePermissionUtil shareUtil = SharePermissionUtil.INSTANCE;
                List<String> permissionList = shareUtil.getPermissionList(device);

                // A shared device whose permission list contains "9999" takes the plain request
                // without a channel, like an owned device.
                if (device.isShareDevice() && (!device.isIpcOrIotOrFishEyeNoAttachDevice()) && !permissionList.contains("9999")) {
                    //判断权限
                    if (shareUtil.checkPermissionType(device, "16")) {
                        int channelNo = shareUtil.checkFirstChannel(device, device.getChannelList(), "16").getChannelNo();
                        getM().getDeviceAbility(cid, channelNo, loadListener);
                    } else if (shareUtil.checkPermissionType(device, "18")) {
                        int channelNo = shareUtil.checkFirstChannel(device, device.getChannelList(), "18").getChannelNo();
                        getM().getDeviceAbility(cid, channelNo, loadListener);
                    } else {
                        getV().hideLoading();
                    }

                } else {
                    getM().getDeviceAbility(cid, loadListener);
                }
            }
        }
    }
}
