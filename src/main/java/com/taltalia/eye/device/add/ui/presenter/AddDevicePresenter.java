/*
 * Drives adding a device from a filled-in DeviceCard: input is validated, the bind state is
 * queried, and an RxJava chain picks how to add the device. The success handler then stores stream
 * settings, updates local device state and tells the view. A separate path adds IP IoT devices
 * after a LAN reachability check, and some weak-bind devices get a reset-code lookup before the
 * add. Error text reaches the view as Exception messages built from string resources.
 */
package com.taltalia.eye.device.add.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.exception.UnsupportDeviceException;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.helper.IpAddDeviceListOnLineHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * @描述：添加设备Presenter
 */
public class AddDevicePresenter extends BasePresenter<AddDeviceContract.Model, AddDeviceContract.View> implements AddDeviceContract.Presenter {
    /**
     * Name used in the "bound by others" message; while it is null, a variant without a name is
     * shown instead.
     */
    private String accountName = null;

    public AddDevicePresenter(AddDeviceContract.Model model, AddDeviceContract.View view) {
        super(model, view);
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void addDevice(@NonNull DeviceCard deviceCard) {
        // A failed check has already shown its message to the user, so nothing else happens.
        if (!checkDeviceAddInput(deviceCard))
            return;

        // isHsCloudDevice() fills the query's isQvCloudDevice argument, and isIpAdd() fills its
        // isCloudWorldIp argument.
        getM().queryDevBindState(deviceCard.getuId(), deviceCard.isHsCloudDevice(), deviceCard.isIpAdd())
                .flatMap(new Function<QvDeviceBindInfo, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(QvDeviceBindInfo bindInfo) throws Exception {
                        // The bind info is copied onto the card because the next stage reads these
                        // flags from the card, not from the bind info.
                        deviceCard.setSupportWeekBind(bindInfo.getSupportWeakBind());
                        deviceCard.setUpperLimit(bindInfo.isUpperLimit());
                        // Only a device below the bind upper limit continues with the value 1.
                        // Otherwise the view handles share access, and the empty stream ends the
                        // chain without a device id, so the success handler does not run.
                        if (!bindInfo.isUpperLimit()) {
                            return Observable.just(1);
                        } else {
                            getV().parserShareAccessInfo(deviceCard.getuId(), bindInfo);
                        }
                        return Observable.empty();
                    }

                })
                .flatMap((Function<Integer, ObservableSource<String>>) integer -> {
                    // Any value other than 1 is reported as the device being offline.
                    if (integer == 1) {
                        if (deviceCard.isUpperLimit()) {
                            String errorMsg;
                            // The format resource takes the account name as its argument; without
                            // a name, the nameless resource is used.
                            if (accountName != null) {
                                int resId = R.string.key_sdk_device_bind_by_others2;
                                String format = getContext().getString(resId);
                                errorMsg = String.format(format, accountName);
                            } else {
                                errorMsg = getString(R.string.key_sdk_device_bind_by_null_name);
                            }
                            return Observable.error(new Exception(errorMsg));
                        } else {
                            // Weak-bind choice for cloud devices not added by IP: a null support
                            // flag means the device does not exist, and false adds directly. True
                            // also adds directly unless the category's add type is 0, in which
                            // case connectDevice fetches a reset code first. Every other device is
                            // added directly.
                            if (deviceCard.isQvCloudDevice() && !deviceCard.isIpAdd()) {
                                if (deviceCard.getSupportWeekBind() == null) {//设备不存在
                                    String error = getContext().getString(R.string.key_sdk_device_no_exist);
                                    return Observable.error(new Exception(error));
                                }
                                if (!deviceCard.getSupportWeekBind()) {
                                    return getM().addDevice(deviceCard);
                                } else {
                                    if (DeviceHelper.getDeviceAddType(deviceCard.getDeviceCategory()) == 0){
                                        return connectDevice(deviceCard);
                                    } else {
                                        return getM().addDevice(deviceCard);
                                    }
                                }
                            } else
                                return getM().addDevice(deviceCard);
                        }

                    } else {
                        String message = QvBaseApp.getInstance().getString(R.string.key_device_offline);
                        return Observable.error(new Exception(message));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<String>(this, QvBaseApp.getInstance().getString(R.string.device_add_device_success)) {
            @Override
            @SuppressLint("WrongConstant")
            public void onCustomNext(String qvDeviceId) {
                // The emitted string is the device's cid; it is stored on the card and used as the
                // key for every local lookup below.
                super.onCustomNext(qvDeviceId);
                deviceCard.setQvDeviceCid(qvDeviceId);

                String uid = deviceCard.getQvDeviceCid();
                // The stream choices from the card are saved under the new cid before the Device
                // is read.
                DeviceManager.modifyDevPreviewStream(uid, deviceCard.getPreviewStream());
                DeviceManager.modifyDevPlaybackStream(uid, deviceCard.getPlaybackStream());
                Device device = DeviceManager.getDevice(uid);
                if (device != null) {
                    deviceCard.setChannelNum(device.getChannelNum());
                }
                // Devices not added by IP are marked online (state 1) at once; IP-added devices
                // are handed to IpAddDeviceListOnLineHelper below instead.
                if (device != null && !device.isIpAdd()) {
                    device.setDevOnlineState(1);
                }
                if (device != null && device.isVdpDevice()) {
                    // The cast assumes the view's activity is a BaseActivity. The listener ignores
                    // its code, so the unlock-password check does not change the add flow.
                    DeviceHelper.getInstance().checkUnlockPasswordDefault((BaseActivity) getV().getActivity(), device, false, new SimpleLoadListener() {
                        @Override
                        public void onResult(int code) {
                        }
                    });
                }
                if (device != null && device.isIpAdd()) {
                    getSubChannelName(device);
                    IpAddDeviceListOnLineHelper.getSingleton().addNewDeviceRefreshOnLineState(device);
                }

                // Sorting and the success view run only while the view is attached; the storage
                // updates above run either way.
                if (isViewAttached()) {
                    DeviceHelper.getInstance().sortDeviceList(deviceCard);
                    getV().showAddDeviceSucceedView(deviceCard);
                }
            }

            @Override
            public void onCustomError(Throwable throwable) {
                super.onCustomError(throwable);
                // An UnsupportDeviceException gets its own view on top of the superclass's error
                // handling.
                if (isViewAttached() && throwable instanceof UnsupportDeviceException) {
                    getV().showAddUnsupportedDeviceView();
                }
            }
        });
    }

    @Override
    public void addIpIotDevice(DeviceCard deviceCard) {
        // Unlike addDevice, this path always requires the auth code, has no username or password
        // branch, and skips the bind-state query.
        if (!checkDeviceAddIpIotInput(deviceCard)) return;
        getV().showLoading();
        // The device is added only when the LAN check returns code 0, and the result is ignored if
        // the view is no longer attached.
        DeviceHelper.getInstance().checkLanConnectAble(deviceCard.getuId(), deviceCard.getOutAuthCode(), code -> {
            if (!isViewAttached()) return;
            if (code == 0){
                getM().addDevice(deviceCard).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<String>(this, false, false) {
                    @Override
                    public void onCustomNext(String s) {
                        super.onCustomNext(s);
                        if (!isViewAttached()) return;
                        getV().hideLoading();
                        getV().showAddDeviceSucceedView(deviceCard);
                    }

                    @Override
                    public void onCustomError(Throwable throwable) {
                        super.onCustomError(throwable);
                        if (!isViewAttached()) return;
                        getV().hideLoading();
                        getV().showMessage(throwable.getMessage());
                    }
                });
            }else {
                getV().hideLoading();
                // Error mapping: -10020 shows a device-info query failure, 401 a wrong password,
                // and any other non-zero code goes to showResult.
                if (code == -10020) {
                    getV().showMessage(R.string.general_query_dev_info_fail);
                } else if (code == 401){
                    getV().showMessage(R.string.taltalia_key_sdk_password_error);
                }else {
                    getV().showResult(code);
                }
            }
        });
    }

    /**
     * Fetches the reset code with the uid and outer auth code and stores it on the card before
     * adding, so the add request carries it. A 401 response becomes a wrong-code message, and any
     * other failure becomes a connection-failed message.
     */
    private Observable<String> connectDevice(DeviceCard deviceCard) {
        return getM().getResetCode(deviceCard.getuId(), deviceCard.getOutAuthCode())
                .flatMap((Function<QvResult<QvResetInfo>, Observable<String>>) qvResult -> {
                    if (qvResult.retSuccess()) {
                        deviceCard.setResetCode(qvResult.getResult().getCode());
                        return getM().addDevice(deviceCard);
                    } else {
                        int resultCode;
                        if (qvResult.getCode() == 401) {
                            resultCode = R.string.key_sdk_device_code_error;
                        } else {
                            resultCode = R.string.key_ret_connect_device_fail;
                        }
                        String errorMessage = getContext().getString(resultCode);
                        return Observable.error(new Exception(errorMessage));
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single message: name, then
     * id, then the auth code for QvCloud devices or username and password for others, and finally
     * whether the id already exists locally. Example: a non-QvCloud card with a name and id but no
     * password fails with the password message.
     */
    private boolean checkDeviceAddInput(@NonNull DeviceCard deviceCard) {
        if (TextUtils.isEmpty(deviceCard.getDevName())) {
            getV().showMessage(R.string.key_device_nicknameempty);
            return false;
        } else if (TextUtils.isEmpty(deviceCard.getuId())) {
            getV().showMessage(R.string.key_cloud_id_empty);
            return false;
        }
        if (deviceCard.isQvCloudDevice()) {
            if (TextUtils.isEmpty(deviceCard.getOutAuthCode())) {//视频密码
                getV().showMessage(R.string.device_input_auth_code);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(deviceCard.getUsername())) {
                getV().showMessage(R.string.taltalia_key_usernameempty);
                return false;
            }
            if (TextUtils.isEmpty(deviceCard.getPassword())) {
                getV().showMessage(R.string.key_password_cannot_empty);
                return false;
            }
        }

        if (DeviceManager.getDevice(deviceCard.getuId()) != null) {
            getV().showMessage(R.string.key_share_device_exist);
            return false;
        }
        return true;
    }

    private boolean checkDeviceAddIpIotInput(@NonNull DeviceCard deviceCard) {
        if (TextUtils.isEmpty(deviceCard.getDevName())) {
            getV().showMessage(R.string.key_device_nicknameempty);
            return false;
        } else if (TextUtils.isEmpty(deviceCard.getuId())) {
            getV().showMessage(R.string.key_cloud_id_empty);
            return false;
        }

        // This path has no cloud-type branch, so every card here must carry an auth code.
        if (TextUtils.isEmpty(deviceCard.getOutAuthCode())) {//视频密码
            getV().showMessage(R.string.device_input_auth_code);
            return false;
        }

        // A uid already known to DeviceManager is rejected before any network call.
        if (DeviceManager.getDevice(deviceCard.getuId()) != null) {
            getV().showMessage(R.string.key_share_device_exist);
            return false;
        }
        return true;
    }

    private boolean isSupportWeekBind(QvDeviceBindInfo content) {
        return content != null && content.getSupportWeakBind() != null && content.getSupportWeakBind();
    }

    private void getSubChannelName(Device device) {
        // Channel names are written only when the alarm-channel query succeeds with a list and the
        // device already has more than one sub channel stored; otherwise nothing is saved.
        QvDeviceSDK.getInstance().getAlarmChannel(device.getCid(), result -> {
            if (result.retSuccess() && result.getResult() != null && result.getResult().getChannelList() != null) {
                List<SubChannel> subChannelList = DeviceManager.getSubChannelList(device.getCid());
                if (subChannelList != null && subChannelList.size() > 1) {
                    List<QvAlarmChannelInfo.Channel> channels = result.getResult().getChannelList();
                    // Each reported channel either renames the stored Channel with the same id or
                    // creates and saves a new one. An empty name falls back to "CAM " plus the id,
                    // so channel 3 without a name becomes "CAM 3".
                    for (QvAlarmChannelInfo.Channel dbChannel : channels) {
                        Channel aiotChannel = AppDatabase.getChannel(5, device.getCid(), dbChannel.getId());
                        if (aiotChannel != null) {
                            if (TextUtils.isEmpty(dbChannel.getName())) {
                                aiotChannel.setChanName("CAM " + dbChannel.getId());
                            } else {
                                aiotChannel.setChanName(dbChannel.getName());
                            }
                            aiotChannel.update();
                        } else {
                            Channel channel = new Channel(device, dbChannel.getId());
                            if (TextUtils.isEmpty(dbChannel.getName())) {
                                channel.setChanName("CAM " + dbChannel.getId());
                            } else {
                                channel.setChanName(dbChannel.getName());
                            }
                            channel.save();
                        }
                    }
                }
            }
        });
    }
}
