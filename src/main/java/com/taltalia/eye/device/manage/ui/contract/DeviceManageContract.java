/*
 * Declares the model, presenter and view roles for a device list with per-device actions:
 * deleting, favourites, unlocking, alarm and arming switches, elevator calls, intercom talk,
 * broadcast voice, a share-access switch and lights. Each role extends its counterpart in
 * BaseDeviceListContract, so the list handling declared there is inherited. Model calls either
 * return RxJava Observables or report through LoadListener or SimpleLoadListener callbacks.
 * Presenter methods return nothing, and several take UI arguments such as position or index that
 * the matching Model method lacks but that match View callbacks like showUpdateDevicePosition and
 * refreshDeviceSfaState.
 */
package com.taltalia.eye.device.manage.ui.contract;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.common.BaseDeviceListContract;
import com.taltalia.eye.device.manage.entity.DeviceOperationItem;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.subDevices.SubAlarm;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface DeviceManageContract {

    interface Model extends BaseDeviceListContract.Model{
        Observable<AppComResult> deleteDevice(@NonNull Device device);
        Observable<QvResult<List<Favorites>>> queryFavoriteList();
        Observable<Integer> addFavorite(String name);
        Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String sdId);
        /**
         * This method takes the raw sdId and unlock values. The Presenter's deviceUnlock overloads
         * take a whole Device instead.
         */
        void deviceUnlock(String sdId,int chId, int second, String pwd, SimpleLoadListener loadListener);
        /**
         * refresh is passed through to the query. The device list comes back wrapped in
         * AppComResult inside an Observable.
         */
        Observable<AppComResult<List<Device>>> queryDeviceList(boolean refresh);
        /**
         * This one is synchronous. It returns the operation items for one Device directly, with no
         * Observable or listener, and the list has the same type that
         * View.showDeviceOperationPopWindow accepts.
         */
        List<DeviceOperationItem> getDeviceOperationItemList(Device d);
        void setAlarmStatus(String deviceId,int switchID, String alarmId, SimpleLoadListener loadListener);
        void setLightStatus(String ruleID,int actionID, SimpleLoadListener loadListener);
        /**
         * The alarm switch update has two forms. This one reports an Integer through a
         * LoadListener, while the V2 method below takes a SimpleLoadListener instead, so callers
         * choose the form that matches the callback they need.
         */
        void updateAlarmSwitchStatus(AlarmQueryDeviceContent item, LoadListener<Integer> loadListener);
        void updateAlarmSwitchStatusV2(AlarmQueryDeviceContent item, SimpleLoadListener simpleLoadListener);
        /**
         * The Model addresses the elevator call by a deviceId string and a floor, while
         * Presenter.callElevator receives the whole Device.
         */
        void callElevator(String deviceId, int floor, SimpleLoadListener simpleLoadListener);
        /**
         * voiceSwitch and talkStop take no listener, so callers get no completion or failure
         * signal from them, unlike talkStart.
         */
        void voiceSwitch(Device d, boolean isAnswer);
        void talkStart(Device d,SimpleLoadListener simpleLoadListener);
        void talkStop(Device d);
        void switchDeviceArmingMode(Device d,SimpleLoadListener simpleLoadListener);
        void switchDeviceArmingLongMode(Device d, int chID, SimpleLoadListener simpleLoadListener);
        /**
         * Both query forms take an existing switchMap together with the device content and deliver
         * a Map<String, Boolean> through loadListener.
         */
        void queryAlarmSwitchStatus(Map<String, Boolean> switchMap, AlarmQueryDeviceContent item, LoadListener<Map<String, Boolean>> loadListener);
        void queryAlarmSwitchStatusV2(Map<String, Boolean> switchMap, AlarmQueryDeviceContent item, LoadListener<Map<String, Boolean>> loadListener);

        void queryIpsBroadcastInfo(Device d, LoadListener<QvDeviceAlarmVoiceInfo> loadListener);

        void setIpsBroadcast(QvAlarmVoiceInfo alarmVoiceInfo, Device dev, SimpleLoadListener loadListener);

        Observable<Integer> addFavoriteChannel(Favorites favorite, List<SubChannel> subChannelList);

        /***  set device share access switch state*/
        void setDeviceSfaSetupState(String sdID, int state, SimpleLoadListener  loadListener);
        /***  get device share access switch state*/
        void getDeviceSfaSetupState(String sdID, LoadListener<ShareAccessSwitchContent>  loadListener);

        void setSmartLightStatus(Device d, SubDevice subDevice, boolean b, SimpleLoadListener simpleLoadListener);
    }

    interface Presenter extends BaseDeviceListContract.Presenter{
        void addFavorite(String name, CallBackListener<Favorites> listener);
        void addFavoriteChannel(Device d, Favorites favorite, CallBackListener<Boolean> listener);
        void callElevator(Device d, int floor);
        void checkBindStatus(Device d, DeviceHelper.OnAuthBindCallBack callBack);
        void dealDeviceOperationLogic(Device d, int type, int position, int index);
        void deleteDevice(Device d);
        /**
         * There are two overloads. The (chID, authType) form has no password, and its arguments
         * match View.showEnterUnlockPassword. The (chID, second, pwd) form matches the values that
         * Model.deviceUnlock needs.
         */
        void deviceUnlock(Device d, int chID, int authType);
        void deviceUnlock(Device d, int chID, int second, String pwd);
        void getDeviceSfaSetupState(String sdID);
        void ignoreTimeout();
        void moreDeviceOperationSwitch(Device d, int type);
        void onAccountInfoChange();
        void onBatterInfoChange(String deviceId);
        void openLight(Device d, SubDevice subDevice);
        void queryDeviceFisheyeState(String sdId);
        void queryDeviceList(boolean refresh);
        void queryIpsBroadcastInfo(Device d);
        void refreshFavoriteData(String name, CallBackListener<Favorites> listener);
        /**
         * Model.setAlarmStatus needs only deviceId, switchID and alarmId. The Device, SubAlarm and
         * position here are extra values that the Presenter receives for its own use.
         */
        void setAlarmStatus(Device d, SubAlarm subAlarm, int switchID, String alarmId, int position);
        /**
         * index and permissionValue are not part of Model.setDeviceSfaSetupState, which takes only
         * sdID and state. They do match the last two parameters of View.refreshDeviceSfaState.
         */
        void setDeviceSfaSetupState(String sdID, int state, int index, int permissionValue);
        void setF1State(Device d);
        void setIpsBroadcast(QvAlarmVoiceInfo alarmVoiceInfo, Device dev);
        void setLogout();
        void setTelephoneStatus(boolean isCalling);
        void showTalkState(boolean isTalking);
        /**
         * Model.switchDeviceArmingLongMode takes the Device and chID with a listener. position
         * stays on the Presenter side and has the same type as the argument of
         * View.showUpdateDevicePosition.
         */
        void switchDeviceArmingLongMode(Device d, int chID, int position);
        void switchDeviceArmingMode(Device d, int position);
        void talkDataSend(boolean isSend, Device d);
        void trackSwitch(Device d);
        void updateAlarmSwitchStatus(Device d, int switchID);
    }

    interface View extends BaseDeviceListContract.View{
        void updateDevice(@NonNull String sdId,boolean isOnline);
        void showSetting(String deviceId);
        void jumpToDeviceModifyPassword(String deviceId);
        void showUpdateDeviceListView(@NonNull List<Device> devices);
        void showUpdateDevicePosition(int position);
        @Override
        void showQueryDeviceListSucceedView(@NonNull List<Device> devices);
        void showQueryDeviceListFailView();
        void showDeviceOperationPopWindow(Device d,int deviceAbility, List<DeviceOperationItem> items);
        void hideDeviceOperationPopWindow();
        void showEnterUnlockPassword(Device d, int chID, int authType);
        void jumpToDeviceUnlockQrCodeActivity(String sdId);
        void showOrHideCSTimeoutHint(boolean isShow, int type);
        void showDeleteDeviceDialog(String sdID);
        void configureOffLine(DeviceAddInfo deviceAddInfo);
        void jumpToPreview(String SUCCESS);
        void jumpToDeviceConfigurationView(String deviceID, boolean isShare, String channelName, int ch, int preCamera);
        void showIpSpeakDeviceTalkPopWindow(Device d);
        void showIpsVoiceView(List<QvDeviceAlarmVoiceInfo.File> data, Device dev);

        void jumpToImportHsDev();
        void showTrackState(boolean doTrack);

        void jumpToDeviceDetailView(String deviceId);

        void jumpToMessageReminderDetailView(String deviceId);

        /**
         * The dialog takes sdID, state and ow. Presenter.getDeviceSfaSetupState supplies only
         * sdID, and the Model version returns a ShareAccessSwitchContent through its listener.
         */
        void showDeviceSfaDialog(String sdID, int state, int ow);
        void refreshDeviceSfaState(String sdID, int state, int index, int permissionValue);

        void showSetLightSuccess(boolean isOpen);

        /**
         * This is the second jumpToPreview overload. isOwn and isSfa are boxed Booleans, so null
         * can be passed, and unboxing them without a check would throw a NullPointerException.
         */
        void jumpToPreview(List<ChannelCard> devices, int position, String deviceId, Boolean isOwn, Boolean isSfa);

        void showZoneAlarmSettingChange(int index);

        void showNoBiometricDialog();

        void jumpToDeviceShareView(String deviceId);

    }

}
