/*
 * Drives the main screen: it shows the guide on init, reloads the device list, and groups devices
 * waiting for share acceptance by sharing account for a one-tap share dialog.
 * refreshDevListAndCheckNewShare runs the query on an IO thread and handles the result on the main
 * thread. There it rebuilds shareDeviceMap, keyed by account id. Share answers go through the
 * model, and an accepted answer calls the refresh again with checking off, so no dialog reopens. A
 * separate online-status listener adds devices back from the local database once they are
 * reachable.
 */
package com.taltalia.eye.main.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvCore;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.main.entity.MultiShareManager;
import com.taltalia.eye.main.ui.contract.MainContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.dbHelper.DeviceCardInfo;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.userauth.bean.json.request.ShareDeviceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> implements MainContract.Presenter {
    /**
     * The online listener walks this list without a null check, so it must be filled before that
     * listener can fire.
     */
    private ArrayList<String> uIds = null;
    /**
     * Share groups keyed by the sharing account id; cleared and rebuilt on each refresh that finds
     * waiting shares.
     */
    private Map<String, MultiShareManager> shareDeviceMap = new HashMap<>();

    public MainPresenter(MainContract.Model model, MainContract.View view) {
        super(model, view);
    }


    @Override
    public void init() {
        if (getM().isAppIsStarted()) {
            getV().showGuide();
        }
    }

    @Override
    public User getUser() {
        return getM().getUser();
    }

    private void addDeviceListStatusQuery () {

    }

    /**
     * Unregisters itself first, so the loop below runs only once per registration.
     */
    QvOnlineDeviceHelper.DeviceOnlineStatusListener mListener = new QvOnlineDeviceHelper.DeviceOnlineStatusListener() {
        @Override
        public void onChange(QvDeviceOnlineStatus qvDeviceOnlineStatus) {
            QvCore.getInstance().removeOnlineListener(mListener);
            for (int i = 0; i < uIds.size(); i++) {
                // A positive state counts as reachable: the device is rebuilt from its stored
                // record and added again. Otherwise only a record with bind status 0 is changed,
                // to status 5.
                int onlineStatus = QvJniApi.devStateQuery(uIds.get(i));
                // Both branches read this record, so every uid in the list needs a stored entry.
                DeviceCardInfo deviceInfo = DBManager.getInstance(QvBaseApp.getInstance()).queryForUid(uIds.get(i));
                if (onlineStatus > 0) {
                    DeviceCard deviceCard = new DeviceCard();
                    deviceCard.setuId(uIds.get(i));
                    deviceCard.setDevName(deviceInfo.getDevName());
                    deviceCard.setUsername(deviceInfo.getUsername());
                    deviceCard.setStreamPort(deviceInfo.getStreamPort());
                    deviceCard.setHttpPort(deviceInfo.getHttpPort());
                    deviceCard.setHttpsPort(deviceInfo.getHttpsPort());
                    deviceCard.setChannelNum(deviceInfo.getChannelNum());
                    deviceCard.setOutAuthCode(deviceInfo.getOutAuthCode());
                    deviceCard.setDeviceCategory(deviceInfo.getDeviceCategory());
                    deviceCard.setCloudType(deviceInfo.getCloudType());
                    getM().addDevice(deviceCard);
                } else if(deviceInfo.getDeviceBindStatus() == 0){
                    //添加完设备时，设备的混合云绑定状态为0时，需要在连不上设备时更新设备的混合云绑定状态
                    DBManager.getInstance(QvBaseApp.getInstance()).updateDeviceBindState(5, uIds.get(i));
                }
            }
        }
    };


    @Override
    public void refreshDevListAndCheckNewShare (boolean isCheckNewShare, String onLineDevList) {
        // Returns before showing the loading indicator when the view is detached, so no spinner is
        // left running.
        if(!isViewAttached()) return;
        getV().showLoading();
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(MainPresenter.this) {
                    @Override
                    public void onCustomNext(AppComResult<List<Device>> deviceTotal) {
                        super.onCustomNext(deviceTotal);
                        // Checked again because the view can detach while the query is in flight.
                        if (!isViewAttached()) {
                            return;
                        }
                        getV().refresh();
                        getV().hideLoading();
                        // With no waiting shares the method ends here and the previous map
                        // contents are kept.
                        if (DeviceManager.getWaitAcceptShareDevList().size() <= 0) {
                            return;
                        }
                        shareDeviceMap.clear();
                        // Example: "x;c1:1;c2:0" splits into "x", "c1:1", "c2:0"; the first entry
                        // is skipped and only the text before ':' is compared, so devices c1 and
                        // c2 match. An empty string gives one entry and therefore no groups.
                        String[] cIds = onLineDevList.split(";");
                        for (Device device : DeviceManager.getWaitAcceptShareDevList()) {
                            // Only devices with share status 0 are grouped.
                            if (device.getShareStatus() != 0) {
                                continue;
                            }
                            MultiShareManager multiShareDevice = shareDeviceMap.get(device.getAccountId());
                            // A new group takes its name from the first device seen for that
                            // account, and it enters the map only once a device matches, so stored
                            // groups are never empty.
                            if (multiShareDevice == null) {
                                multiShareDevice = new MultiShareManager();
                                multiShareDevice.deviceList = new ArrayList<>();
                                multiShareDevice.userId = device.getAccountId();
                                multiShareDevice.srcName = device.getMemoName();
                            }
                            if (cIds.length > 1) {
                                for (int i=1;i<cIds.length;i++) {
                                    String[] info = cIds[i].split(":");
                                    // If one cid appears in several entries, the device is added
                                    // once per entry.
                                    if (info[0].equals(device.getCid())) {
                                        multiShareDevice.deviceList.add(device);
                                        shareDeviceMap.put(device.getAccountId(),multiShareDevice);
                                    }
                                }
                            }
                        }
                        if (shareDeviceMap.isEmpty()) {
                            return;
                        }
                        // The map is rebuilt even when checking is off; only the dialog depends on
                        // the flag.
                        if (!isCheckNewShare) {
                            return;
                        }
                        // Only one group is shown, the first key in HashMap iteration order, which
                        // is undefined; the other groups stay in the map.
                        Iterator<String> iterator = shareDeviceMap.keySet().iterator();
                        String key = iterator.next();
                        MultiShareManager multiShareDevice = shareDeviceMap.get(key);
                        getV().showDeviceListShareDialog(getContext(), multiShareDevice);
                    }
                });
    }

    @Override
    public void setDeviceListShareStatus(List<Device> deviceList, boolean isAgree) {
        getV().showLoading();
        List<ShareDeviceInfo> shareDeviceInfos = new ArrayList<>();
        for (int i = 0; i< deviceList.size(); i++ ) {
            ShareDeviceInfo shareDeviceInfo = new ShareDeviceInfo();
            Device device = deviceList.get(i);
            // Source type is 1 for HS cloud devices, else 0; audit is 1 to agree and 0 to reject,
            // unlike the single-device path, which sends 2 for reject.
            shareDeviceInfo.setDevFromType(device.isHsCloudDevice()?1:0);
            shareDeviceInfo.setDeviceId(device.getCid());
            shareDeviceInfo.setShareMemo(device.getDeviceName());
            shareDeviceInfo.setShareaudit(isAgree ? 1 : 0);
            shareDeviceInfos.add(shareDeviceInfo);
        }
        // The callback can arrive after the view detached, hence the check before hideLoading.
        getM().setDeviceListShareStatus(shareDeviceInfos, ret -> {
            if(!isViewAttached()) return;
            getV().hideLoading();
            // A non-zero result is an SDK error code turned into a message, and nothing refreshes
            // on error.
            if (ret != 0) {
                String msg = QvSdkErrorUtil.getSdkResult(ret);
                getV().showMessage(msg);
                return;
            }
            // Only acceptance refreshes, with checking off and an empty online list, so no share
            // dialog is built.
            if (isAgree) {
                refreshDevListAndCheckNewShare(false, "");
            }
        });
    }

    @Override
    public void setDeviceShareStatus(String cid, boolean isAgree) {
        getV().showLoading();
        getM().setDeviceShareStatus(cid, isAgree, ret -> {
            if(!isViewAttached()) return;
            getV().hideLoading();
            if (ret != 0) {
                String msg = QvSdkErrorUtil.getSdkResult(ret);
                getV().showMessage(msg);
                return;
            }
            if (isAgree) {
                refreshDevListAndCheckNewShare(false, "");
            }
        });
    }
}
