/*
 * Works out which add-device screen to show for the device in the shared DeviceAddInfo, and then
 * drives the connect, bind and add actions that screen offers. queryStatus first checks the local
 * device list. If the device is not there, it runs either a bind-only query or a combined
 * online-and-bind query, and maps each result to one view state. A successful online query is
 * stored in deviceQueryInfo. isSupportWeakBind and the LAN branch of bindDevice read that field
 * later, so they depend on a query having run first. Model results are observed on the main
 * thread, and query failures end on showQueryFail.
 */
package com.taltalia.eye.device.add.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.DeviceAddStatusQueryContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceQueryInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class DeviceAddStatusQueryPresenter extends BaseDeviceAddPresenter<DeviceAddStatusQueryContract.Model, DeviceAddStatusQueryContract.View> implements DeviceAddStatusQueryContract.Presenter {
    /*** 是否是局域网添加 */
    private boolean isLanAddMode = false;
    /**
     * Holds the last accepted online-query result. It stays null until the LAN or P2P status comes
     * back non-empty, and while it is null isSupportWeakBind returns false.
     */
    private DeviceQueryInfo deviceQueryInfo;
    /**
     * Evaluated once when the instance is built and true only for add type 0. The flag is passed
     * on to showDeviceOffline, showDeviceOnline and showBindSuccess.
     */
    private boolean isConfigNewDevice = (getAddType() == 0);

    public DeviceAddStatusQueryPresenter(DeviceAddStatusQueryContract.Model model, DeviceAddStatusQueryContract.View view) {
        super(model, view);
    }

    @Override
    public void queryStatus() {
        // The querying state is shown before the local check, so even a device that is already
        // added shows it briefly.
        getV().showQuerying();
        // The already-added check is purely local; when it matches, no network query runs.
        if (checkDeviceIsExist(getDeviceAddInfo().getUid())) {
            getV().showDeviceAdded();
        } else {
            if (getDeviceAddInfo().isVsuDevice() ||
                    getDeviceAddInfo().isIotDevice() ||
                    getDeviceAddInfo().isHsDevice()) {
                // For VSU, IoT and HS devices, config default 20 selects the bind-only query; any
                // other value uses the same online query as every other device kind.
                if(getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault() == 20) {
                    queryBindStatus();
                } else {
                    queryOnlineAndBindStatus();
                }
            } else {
                queryOnlineAndBindStatus();
            }
        }
    }

    @Override
    public void setAddType() {
        // Routes through the offline logic using the add-type flag that was fixed when the
        // instance was built.
        checkDeviceAddType(isConfigNewDevice);
    }

    /** 判断设备是否已经添加 */
    private boolean checkDeviceIsExist(String deviceId) {
        List<Device> deviceList = DeviceManager.getDeviceList();
        // An empty device list gives false. A match needs a non-shared device whose cid contains
        // the uid as a substring, not one that equals it; shared devices never count as already
        // added.
        for (int i = 0; i < deviceList.size(); i++) {
            Device item = deviceList.get(i);
            if (!item.isShareDevice() && item.getCid().contains(deviceId)) {
                return true;
            }
        }
        return false;
    }

    /** 是否支持弱绑定 */
    private boolean isSupportWeakBind() {
        // The Boolean is nullable. Both null (not reported) and false give false; only an explicit
        // TRUE enables weak binding.
        return deviceQueryInfo != null
                && deviceQueryInfo.getSupportWeakBind() != null
                && deviceQueryInfo.getSupportWeakBind();
    }

    /** 查询在线状态和绑定状态 */
    private void queryOnlineAndBindStatus() {
        ((DeviceAddStatusQueryContract.Model) getM())
                .queryDeviceState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<DeviceQueryInfo>(mDisposable, DeviceAddStatusQueryPresenter.this, true, false, getString(R.string.general_query_fail)) {
                    @Override
                    public void onMyNext(DeviceQueryInfo deviceQueryInfo) {
                        super.onMyNext(deviceQueryInfo);
                        LogUtil.i("state = " + deviceQueryInfo.toString());
                        // 如果局域网和P2P都不在线，则认为是设备查询失败
                        if (!deviceQueryInfo.isLanOnline() && deviceQueryInfo.getP2pOnline() == null) {
                            getV().showQueryFail();
                            return;
                        }
                        // 查询结果
                        DeviceAddStatusQueryPresenter.this.deviceQueryInfo = deviceQueryInfo;
                        // The weak-bind flag is copied into DeviceAddInfo as is, including null.
                        getDeviceAddInfo().setSupportWeakBind(DeviceAddStatusQueryPresenter.this.deviceQueryInfo.getSupportWeakBind());
                        // The device counts as online if LAN is online or P2P is exactly TRUE; a
                        // P2P value of false counts as offline.
                        if (deviceQueryInfo.isLanOnline() || Boolean.TRUE.equals(deviceQueryInfo.getP2pOnline())) {
                            if (deviceQueryInfo.isBind()) {
                                // The share-access support value defaults to 0 when shareAccess is
                                // missing.
                                getV().showDeviceBound(isSupportWeakBind(), deviceQueryInfo.getBindingAccountName(),
                                        deviceQueryInfo.shareAccess != null ? deviceQueryInfo.shareAccess.support : 0);
                            } else {
                                if (isSupportWeakBind()) {//是否支持弱绑定
                                    //支持弱绑定直接进行连接
                                    connectDevice(DeviceAddStatusQueryPresenter.this.getDeviceAddInfo().getAuthCode());
                                } else {
                                    // A null flag means the device never reported weak-bind
                                    // support; an explicit false leads to the normal add-able
                                    // view.
                                    if (deviceQueryInfo.getSupportWeakBind() == null){
                                        //未获取到弱绑定信息
                                        getV().showDeviceNeverOnline();
                                    } else {
                                        showAddAble();
                                    }
                                }
                            }
                        } else {
                            // In the offline branches, weak-bind devices and unbound devices take
                            // the same add-type routing; only a bound device without weak binding
                            // shows its owner.
                            if (isSupportWeakBind()) {
                                // 设备离线且支持弱绑定，按添加类型处理
                                checkDeviceAddType(isConfigNewDevice);
                            } else if (deviceQueryInfo.isBind()) {
                                // 设备离线且已被绑定
                                getV().showDeviceBound(false, deviceQueryInfo.getBindingAccountName(), deviceQueryInfo.shareAccess == null ? 0 : deviceQueryInfo.shareAccess.support);
                            } else {
                                // 设备离线且未绑定，按添加类型处理
                                checkDeviceAddType(isConfigNewDevice);
                            }
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        super.onMyError(e);
                        // Every failure path (a thrown error, an extended error or no network)
                        // ends on the same query-fail view.
                        getV().showQueryFail();
                    }

                    @Override
                    public void onMyError(EmitterUtils.ExtError err) {
                        super.onMyError(err);
                        getV().showQueryFail();
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        super.onNetworkUnavailable();
                        getV().showQueryFail();
                    }
                });
    }

    /**
     * 展示设备可添加状态
     * 需要区分，是否展示免密添加
     */
    private void showAddAble() {
        // HS devices are not in this test, so they get the regular add-able view.
        if (getDeviceAddInfo().isVsuDevice() || getDeviceAddInfo().isIotDevice()) {
            getV().showDirectAdd();
        } else {
            getV().showDeviceAddAble();
        }
    }

    /** 查询绑定状态 */
    private void queryBindStatus() {
        ((DeviceAddStatusQueryContract.Model) getM())
                .queryDeviceBindState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<QvDeviceBindInfo>(mDisposable, DeviceAddStatusQueryPresenter.this, true, false, getString(R.string.general_query_fail)) {
                    @Override
                    public void onMyNext(QvDeviceBindInfo qvDeviceBindInfo) {
                        super.onMyNext(qvDeviceBindInfo);
                        // An upper-limit result is treated as bound. The owner account and
                        // share-access support (0 when absent) go to the view.
                        if (qvDeviceBindInfo.isUpperLimit()) {
                            getV().showDeviceBound(qvDeviceBindInfo.getSupportWeakBind(), qvDeviceBindInfo.getBindingAccount(), qvDeviceBindInfo.getShareAccess() != null ? qvDeviceBindInfo.getShareAccess().support : 0);
                        } else {
                            if (getDeviceAddInfo().isVsuDevice() || getDeviceAddInfo().isIotDevice() || getDeviceAddInfo().isHsDevice()) {
                                // When share access is supported (value 1), the access-based add
                                // view is shown instead of the plain add-able one.
                                if (qvDeviceBindInfo.getShareAccess() != null && qvDeviceBindInfo.getShareAccess().support == 1) {
                                    getV().showAccessAddAble();
                                } else {
                                    showAddAble();
                                }
                            } else {
                                getV().showDeviceOffline(false);
                            }
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        super.onMyError(e);
                        getV().showQueryFail();
                    }

                    @Override
                    public void onMyError(EmitterUtils.ExtError err) {
                        super.onMyError(err);
                        getV().showQueryFail();
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        super.onNetworkUnavailable();
                        getV().showQueryFail();
                    }
                });
    }

    @Override
    public void checkDeviceAddType(boolean newDevice) {
        LogUtil.i("checkDeviceAddType: " + getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault());
        // A config default other than 20 passes the caller's newDevice flag through; 20 always
        // shows offline with false. For example, newDevice true with config default 20 gives
        // showDeviceOffline(false).
        if(getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault() != 20){
            // 设备离线
            getV().showDeviceOffline(newDevice);
        }else if(getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault() == 20){
            getV().showDeviceOffline(false);
        }else{
            // 设备可添加
            showAddAble();
        }
    }

    @Override
    public void queryAccessSwitchStatus(String uid, String bindingAccountName) {
        ((DeviceAddStatusQueryContract.Model) getM()).getDeviceSfaSetupState(uid, new LoadListener<ShareAccessSwitchContent>() {
            @Override
            public void onResult(QvResult<ShareAccessSwitchContent> result) {
                // A successful reply with a null result updates nothing; a failed reply shows
                // switch state 0 with the account name.
                if (result.retSuccess()) {
                    if (result.getResult() != null)
                        getV().showAccessSwitchStatus(result.getResult().content.state, bindingAccountName);
                } else
                    getV().showAccessSwitchStatus(0, bindingAccountName);
            }
        });
    }

    @Override
    public void connectDevice(String pwd) {
        getV().showLoading();
        DeviceAddInfo info = getDeviceAddInfo();
        // An empty password keeps the auth code already stored in DeviceAddInfo.
        if (!TextUtils.isEmpty(pwd))
            info.setAuthCode(pwd);
        ((DeviceAddStatusQueryContract.Model) getM()).getResetCode(res -> {
            // If the view has been detached, the result is dropped and the loading indicator is
            // not hidden.
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            switch (res.getCode()) {
                // Code 0 stores the returned reset code in DeviceAddInfo before showing the online
                // view. Code 401 shows connect-fail with true. Any other code shows connect-fail
                // with false, plus that code.
                case 0:
                    info.setResetCode(res.getResult().getCode());
                    getV().showDeviceOnline(isConfigNewDevice);
                    break;
                case 401:
                    getV().showConnectDeviceFail(true);
                    break;
                default:
                    getV().showConnectDeviceFail(false);
                    getV().showResult(res.getCode());
                    break;
            }
        });
    }

    @Override
    public void bindDevice(String pwd) {
        DeviceAddInfo info = getDeviceAddInfo();
        if (!TextUtils.isEmpty(pwd))
            info.setAuthCode(pwd);
        getV().showLoading();
        if (isLanAddMode) {
            // 局域网模式下先校验密码，再进行局域网绑定
            DeviceHelper.getInstance().checkLanConnectAble(deviceQueryInfo.getLanIp(), info.getAuthCode(), code -> {
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                switch (code) {
                    case 0:
                        // The success view is shown as soon as bindDeviceOnLan returns, with no
                        // result checked here.
                        DeviceHelper.getInstance().bindDeviceOnLan(info);
                        getV().showBindSuccess(isConfigNewDevice);
                        break;
                    case 401:
                        getV().showPasswordError();
                        break;
                    default:
                        getV().showResult(code);
                        break;
                }
            });
        } else {
            ((DeviceAddStatusQueryContract.Model) getM()).bindDevice(res -> {
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                switch (res.getCode()) {
                    case 0:
                        // The configuration step is requested only when this is a new-device add
                        // and the server result also says it needs configuration.
                        getV().showBindSuccess(isConfigNewDevice && res.getResult().isNeedConfig());
                        break;
                    case 100152003:
                        getV().showPasswordError();
                        break;
                    case 100152005:
                        getV().showDeviceNeverOnline();
                        break;
                    default:
                        getV().showResult(res.getCode());
                        break;
                }
            });
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void multipleAddDevice(@NonNull DeviceCard deviceCard) {
        // The success text is resolved before the request starts and reused in the callback.
        String defaultMsg = QvBaseApp.getInstance().getString(R.string.device_add_device_success);
        ((DeviceAddStatusQueryContract.Model) getM())
                .addDevice(deviceCard)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<String>(DeviceAddStatusQueryPresenter.this, true) {
                    @Override
                    public void onCustomNext(String data) {
                        super.onCustomNext(data);
                        // A numeric reply is an SDK error code; its message is shown and the card
                        // stays on this screen.
                        if (Utils.isNumer(data)) {//返回的是错误码
                            getV().showMessage(QvSdkErrorUtil.getSdkResult(Integer.parseInt(data)));
                        } else {
                            // The non-numeric reply is used as the device key. The channel count
                            // is copied onto the card, and non-IP devices are marked online with
                            // state 1.
                            Device device = DeviceManager.getDevice(data);
                            if (device != null) {
                                deviceCard.setChannelNum(device.getChannelNum());
                            }
                            if (device != null && !device.isIpAdd())
                                device.setDevOnlineState(1);
                            // Sorting the list and the success views run only while the view is
                            // attached; the device state updates above run either way.
                            if (isViewAttached()) {
                                DeviceHelper.getInstance().sortDeviceList(deviceCard);
                                getV().showMessage(defaultMsg);
                                getV().showAddDeviceSucceedView(deviceCard);
                            }

                        }
                    }

                    @Override
                    public void onCustomError(Throwable t) {
                        super.onCustomError(t);
                        // Any stream error is shown as the SDK message for code -1.
                        getV().showMessage(QvSdkErrorUtil.getSdkResult(-1));
                    }
                });

    }
}
