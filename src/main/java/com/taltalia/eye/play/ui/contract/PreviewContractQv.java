/*
 * Declares the contract for a multi-window live preview screen as three nested interfaces, Model,
 * View and Presenter, each extending its counterpart in PlayWindowBaseContractQv. Model calls
 * address a device by QvPlayerCore, SubChannel, Device or uuid, and report back either as RxJava
 * Observables or through LoadListener and SimpleLoadListener callbacks. View methods mostly take
 * ready values to display. Presenter methods take user choices and often omit the listener or
 * device identifiers that the matching Model call needs.
 */
package com.taltalia.eye.play.ui.contract;

import android.content.Context;
import android.util.Pair;
import android.widget.ImageView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.ChannelRecordInfo;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.ui.view.fragment.BottomMenuPanel;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The outer interface declares no methods of its own, and the nested interfaces are implicitly
 * public and static, so each can be implemented on its own.
 */
public interface PreviewContractQv {
    /**
     * Device and data side of the contract: asynchronous answers come back as an Observable or
     * through the listener passed in, while calls such as play and getPresetPhoto return their
     * value directly.
     */
    interface Model extends PlayWindowBaseContractQv.Model {
        /**
         * Wraps the list in AppComResult, so subscribers get a result envelope rather than a bare
         * List<Device>. That inner list type is the same one View.showGetTopDeviceListSucceed
         * takes.
         */
        Observable<AppComResult<List<Device>>> queryDeviceList();
        // 更新设备信息
        void updateModifyDeviceInfo(Device device, LoadListener<Device> loadListener);
        // 快速切换通道
        void directSwitchChannel(QvPlayerCore player, int continueRealPlay);
        // 查看通道类型
        Observable<Integer> queryChannelType(QvPlayerCore player, SubChannel subChannel, Device device);
        // 播放
        int play(QvPlayerCore player, int channel);
        // 停止
        void stop(QvPlayerCore player, int channelIndex);
        // 释放播放器
        void release(QvPlayerCore player);
        // 主辅码流切换
        Observable<Integer> modifyStream(QvPlayerCore player, int streamType);
        // 设置主辅码流
        void setPreviewStrategy(QvPlayerCore player, int strategy);
        // 更换密码
        void modifyDevicePwd(Device device, LoadListener<Device> loadListener);
        // PTZ控制
        void ptzControl(QvPlayerCore player, int ptzCommand);

        /**
         * Has exactly the same parameter list as setPtzTourStop, so only the method name selects
         * start or stop.
         */
        void setPtzTourStart(String uuid, int channelIndex, int routes, SimpleLoadListener simpleLoadListener);

        void setPtzTourStop(String uuid, int channelIndex, int routes, SimpleLoadListener simpleLoadListener);

        // PTZ复位
        void ptzReSet(Device mCurDevice, int channelIndex, SimpleLoadListener simpleLoadListener);
        // 预置点列表
        void getPresetList(QvPlayerCore player, LoadListener<List<PTZPresetBean>> loadListener);
        // 添加预置点
        void addPreset(QvPlayerCore player, PTZPresetBean presetBean, SimpleLoadListener simpleLoadListener);
        // 设置预置点
        void setPreset(QvPlayerCore player, PTZPresetBean presetBean, SimpleLoadListener simpleLoadListener);
        // 删除预置点
        void deletePreset(QvPlayerCore mPlayer, List<PTZPresetBean> mDeletePresetBeans, SimpleLoadListener simpleLoadListener);
        // 获取预置点图片
        File getPresetPhoto(QvPlayerCore player, String photoName);
        // 解锁
        void unlock(QvPlayerCore player, int channelIndex, int doorLockIndex, String password);
        // 录像开关
        void recordSwitch(PlayerItem playerItem, boolean isRecording, SimpleLoadListener simpleLoadListener);
        // 使用播放接口快照
        void snapThumbnail(SubChannel subChannel, QvPlayerCore player);
        // 开启、关闭对讲开关
        void openTalkSwitch(QvPlayerCore player, int channelIndex, boolean isOpen, SimpleLoadListener simpleLoadListener);
        // 消除对讲
        void closeTalkSwitch(QvPlayerCore player);

        /**
         * SimpleLoadListener is not parameterised, so it suits calls with no payload to hand back,
         * unlike the generic LoadListener<T> used by the getters here.
         */
        void switchDeviceArmingMode(Device mDevice, SimpleLoadListener loadListener);

        /**
         * Takes a whole QvAlarmOut, while setNewAlarmOutConfig takes the local output number,
         * sub-output number and sub-output name as separate values. The matching readers are
         * getAlarmOutConfig and getNewAlarmOutConfig.
         */
        void setAlarmOutConfig(String uuid, int channelIndex, QvAlarmOut config, SimpleLoadListener simpleLoadListener);

        void setNewAlarmOutConfig(String uuid, int channelIndex, int localOutNum, int subOutNum, String subOutName, SimpleLoadListener simpleLoadListener);

        /**
         * Keyed by SubChannel and answered through a LoadListener, while the three smart light
         * calls below take a player and channel index and return Observables.
         */
        void getIsSupportSmartLight(SubChannel subChannel, LoadListener<GetIsSupportSmartLightResp> loadListener);

        Observable<Integer> modifySmartLightMode(QvPlayerCore player, int channelIndex, int mode);

        Observable<Integer> querySmartLightEnable(QvPlayerCore player, int channelIndex, int mode);

        /**
         * The Pair's Integer and boolean[] match the two parameters of
         * View.showSmartLightSwitchView(int, boolean[]), so first and second can be handed over
         * directly.
         */
        Observable<Pair<Integer, boolean[]>> querySmartLightMode(QvPlayerCore player, int channelIndex);

        /**
         * Both fisheye queries emit the same nested Channel type, which View.showFishEyeView
         * accepts. They differ only in the key: a uuid here, and an ipAddr string in
         * queryDeviceFisheyeStateNew.
         */
        Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String uuid);

        Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeStateNew(String ipAddr);

        /**
         * setDeviceFisheyeState and setDeviceFisheyeStateV2 have identical signatures, so
         * overloading cannot separate them and callers choose by name alone.
         */
        Observable<Integer> setDeviceFisheyeState(String uuid, int channelIndex, String fisheyeType, String fisheyeId);
        Observable<Integer> setDeviceFisheyeStateV2(String uuid, int channelIndex, String fisheyeType, String fisheyeId);

        /**
         * Unlike openTalkSwitch or recordSwitch, takes no boolean; the SubChannel and listener are
         * its only inputs.
         */
        void setPrivacyModeSwitch(SubChannel mSubChannel, SimpleLoadListener mSetPrivacyModeSwitchSimpleLoadListener);

        void getAlarmOutConfig(String uuid, int channelIndex, LoadListener<List<QvAlarmOut>> loadListener);

        void getNewAlarmOutConfig(SubChannel mChannel, LoadListener<NewAlarmOutInfo> loadListener);

        /**
         * Read and write pair: querySoundLightMode emits a QvDeviceSoundLightControlInfo, and
         * modifySoundLightMode takes that same type back. View.showSoundLightSwitchView and
         * Presenter.soundAndLightMenuSwitch accept it too.
         */
        Observable<QvDeviceSoundLightControlInfo> querySoundLightMode(String uuid, int channelIndex);

        Observable<Integer> modifySoundLightMode(String uuid, int channelIndex, QvDeviceSoundLightControlInfo queryMode);

        void setDeviceShareStatus(String uuid, boolean isShare, SimpleLoadListener simpleLoadListener);

        /**
         * The QvDeviceAlarmVoiceInfo delivered here carries the nested File list that
         * View.showIpsVoiceView takes. setIpsBroadcast sends a chosen QvAlarmVoiceInfo back.
         */
        void queryIpsBroadcastInfo(Device mCurDevice, LoadListener<QvDeviceAlarmVoiceInfo> loadListener);

        void setIpsBroadcast(QvAlarmVoiceInfo ipsVoice, Device mCurDevice, SimpleLoadListener simpleLoadListener);

        /**
         * Receives players in a ConcurrentHashMap keyed by Integer. Iterating such a map while
         * another thread adds or removes entries does not throw ConcurrentModificationException,
         * though changes made during the walk may not be seen.
         */
        void updatePlayViewMode(ConcurrentHashMap<Integer, QvPlayerCore> players, int mode);

    }

    /**
     * Display side of the contract: among the methods declared here, only getTitle, getBottomMenu
     * and setPlayViewLayout return a value; every other one is void.
     */
    interface View extends PlayWindowBaseContractQv.View {
        // 设置计费流量开启或关闭的view
        void changePreviewViewSwitchView();
        // 显示视频通道个数，即窗口的个数
        void changeWindowNum(int windowNum);
        // 显示码流开关
        void showStreamSwitchView(int currentStreamType);
        // 通道播放帧率
        @Deprecated
        void showFrameRateView(int frameRate, int currentStreamType);
        /**
         * Replaces the deprecated two-argument overload above and drops currentStreamType, so new
         * callers pass only the frame rate.
         */
        void showFrameRateView(int frameRate);
        // 显示当前通道的视频通道个数
        void refreshMenuWindowNum(int windowNum);
        // 通道弹窗列表刷新
        void refreshPreview();
        // 刷新当前
        void refreshPreview(String uuid);

        void refreshModifyPreview(String uuid);
        // 开关播放控件
        void showPlaySwitchView(boolean status);
        /**
         * Takes an int paintSize with the flag, whereas showZoomSizeView takes the zoom ratio as a
         * String.
         */
        void showZoomSwitchView(int paintSize, boolean status);
        // 显示预置点列表
        void showPresetList(QvPlayerCore player, List<PTZPresetBean> presetBeans);
        // 刷新预置点列表
        void refreshPresetList(PtzControlBean ptzControlBean);
        void showPresetDataChange();
        /**
         * Receives the same player and List<PTZPresetBean> pair that Model.deletePreset and
         * Presenter.deletePreset take.
         */
        void showPresetDelete(QvPlayerCore player, List<PTZPresetBean> deletePresetBeans);
        void showOrHidePreset(boolean isShow);
        // 显示对讲开关
        void showTalkSwitchView(boolean status);
        void showTalkTimeSwitchView(boolean status);
        // 显示单通道
        void showAllStopSwitchView(boolean status);
        // 显示 显示带有透明颜色的Loading
        void showPTZControlLoading(boolean status);
        void showTitle(String title);
        // 当前选中的设备显示蓝色背景
        void showSelectedDeviceBgView(int channelIndex);
        // 拾音
        @Override
        void showAudioSwitchView(boolean status);
        // 显示电子放大列表
        void showZoomSizeView(String zoomRadio, boolean status);
        // 显示密码输入框
        void showEnterPassword(int doorLockIndex, boolean isUnlock);
        void jumpToSelectFaceDatabaseView(int permission);
        String getTitle();
        // 支持解锁的话有显示红色状态
        void showUnlockEnable(Boolean isEnabled);
        // 展开二级菜单，若出现当前选中的条目和赞数前选中的条目一致，则判定为收起二级菜单
        void showSecondMenuView(int secondMenuType, boolean isSetAlpha);
        void showWindowMenuView(boolean isFullWindow);
        void showWindowStatus(QvPlayerCore player, int status);
        // 解锁上次选中的状态和即使解锁的状态
        void showUnlockState(int tagDoorLockIndex);
        void showDirectUnlockState(int state);
        /**
         * The Boolean flag is boxed, so an implementation that unboxes a null argument throws
         * NullPointerException. The same holds for the other show methods here that take Boolean.
         */
        void showDeviceArmingMenuView(Boolean isSupportSwitchArmingMode);
        void showAlarmOutConfigDialog(List<QvAlarmOut> alarmOutConfig);
        void showNewAlarmOutConfigDialog(NewAlarmOutInfo newAlarmOutInfo);
        void jumpToSelectChannelView(ChoiceMode mode);
        /**
         * Overloads showSmartLightSwitchView(int, boolean[]) below; the two are told apart only by
         * arity, so a call with a single int always selects this one.
         */
        void showSmartLightSwitchView(int channelIndex);
        void enableSmartLightView(boolean isEnable);
        void showSmartLightSwitchView(int mode, boolean[] supportLightModeList);
        void showFishEyeEnable(Boolean isFisheye);
        void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel channel);
        void showPrivacyModeMenuView(Boolean isSupportPrivacyMode);
        void showLightAndVoice(Boolean isSupport);
        void showRedBlueLightView(Boolean isSupport);
        void showVdpMenuType(Boolean isVdp);
        void showalarmVoiceLightSwitchView();
        void setRedBlueLightStatus(HashMap<Integer, Integer> redBlueLightMap);
        void setRealtimeOrFluentStatus(boolean isFluent);
        void showSoundLightSwitchView(QvDeviceSoundLightControlInfo mode);
        // 显示录像状态
        void showRecordState(PlayerItem playerItem, boolean isRecording);
        void showRecordView(String uuid);
        void jumpToFaceDatabaseListView();
        void jumpToSelectFavoriteChannelView();
        /**
         * The only View method declared here that needs an Android Context, passed alongside the
         * Device it concerns.
         */
        void showWaitAcceptShareDialog(Context context, Device device);
        void showHumanTrackMenuView(Boolean isSupportHumanTrack);
        void showTalkDevTypeSelectIpsPopView();
        void showTalkDevTypeSelectPopView();
        /**
         * QvDeviceAlarmVoiceInfo.File must stay qualified, because the bare name File in this file
         * means java.io.File, the type getPresetPhoto returns.
         */
        void showIpsVoiceView(List<QvDeviceAlarmVoiceInfo.File> files, Device device);
        void showIpsBroadcastEnable(Boolean isSupport);
        void showCorridorModeSwitchView(boolean status);
        void showFaceMenuPopView();
        /**
         * Takes the PreviewMenuEnable type that Presenter.getBottomMenuEnableState returns, so the
         * presenter's state object can be passed to it unchanged.
         */
        void showBottomMenuEnableState(PreviewMenuEnable bottomMenuEnableState);
        void showBottomMenuEnableStateOpen();
        BottomMenuPanel getBottomMenu();
        void backToLastWindowNum();
        void setCurrentCid();
        // 分页指示器设置
        void showPageIndicatorView(int curPage, int allPage);
        /**
         * Succeed, failed and loading are the three display states for the top device list. Only
         * the success call carries data.
         */
        void showGetTopDeviceListSucceed(List<Device> list);
        void showGetTopDeviceListFailed();
        void showTopDeviceListLoading();
        // 修改当前正在使用的窗口的边框和背景颜色
        void changeTopDevBgColor(SubChannel subChannel);
        // 云台控制开关
        void showPtzModeSwitchView(boolean status);
        // ptz模式和轮巡模式切换
        void switchPtzModeView(boolean status);
        // 切换回放模式
        void switchPlaybackMode(boolean status);
        // 切换到回放模式提示框
        void showJumpPlayback(SubChannel mSubChannel, boolean select);
        /**
         * Identifies the channel by index plus Device rather than by a SubChannel.
         */
        void showChannelState(int channelIndex, Device mCurDevice);

        /**
         * Named as a setter, yet it returns an ImageView, unlike the other setters in this View.
         */
        ImageView setPlayViewLayout(int showNum);
        void showOsdTime(QvPlayerCore player, long time);
        void showOsdInfo(QvPlayerCore player, QvDeviceOsdInfo qvDeviceOsdInfo);
        void hideAllDialog();

        void showNoSupportZeroChannelView();
    }

    /**
     * User-action side of the contract. Several methods mirror a Model call without its listener,
     * such as addPreset, setPreset, deletePreset and setDeviceShareStatus. setPtzTourStart and
     * setPtzTourStop also drop the device id and channel index.
     */
    interface Presenter extends PlayWindowBaseContractQv.Presenter {
        /**
         * Argument order differs from unlock below: password comes first here and doorLockIndex
         * first there. Because one is a String and the other an int, a swap will not compile.
         */
        void checkUnlockPassword(String password, int doorLockIndex, boolean isUnlock);
        void unlock(int doorLockIndex, String password, boolean isUnlock);
        // 窗口预存
        void setPlayParams(int index, QvPlayerCore player, SubChannel subChannel, boolean isOnline);
        // 恢复上一次状态
        void restoreLastPreviewStateMessage();
        // 更新设备列表
        void queryDeviceList();
        // 接收SDK信息
        void updateDeviceInfo(MessageDeviceChangeEvent messageDeviceChangeEvent);
        // 清除所有窗口
        void clearAllView();
        // 窗口交换
        void swapWindow(int srcIndex, int destIndex);
        // 删除视频窗
        void deleteWindow(int windowIndex);
        // 预览窗口交换
        void clickPlayWindow(int index, int direction, int isPrevious);
        // 开始播放
        void startPlay();
        void preConnect();
        // 预览切换/停止预览
        void previewSwitch(QvPlayerCore player, boolean status, int channelIndex);
        /**
         * Returns a primitive boolean, unlike talkSwitch, which returns a boxed Boolean.
         */
        boolean allPlaySwitch();
        // 视频码流开关
        void streamSwitch(int streamType);
        /**
         * No-argument companion of streamSwitch(int); no stream type is passed in.
         */
        void streamMenuSwitch();
        // 视频窗个数开关
        void windowNumChangeSwitch(int windowNum);
        // 设置视频窗个数--> 供快速切换播放的时候使用
        void previewJumpPlaybackSwitchChannel();

        void windowNumChangeSwitch(); // 底部
        // 恢复上次选中的窗口个数
        void restoreWindowNumSwitchMenu();
        /**
         * Returns a boxed Boolean, so a caller writing if (talkSwitch()) throws
         * NullPointerException whenever the result is null.
         */
        Boolean talkSwitch();
        void ptzModeSwitch();
        void closePtzModeSwitch();
        void allStopSwitch(boolean allStop, boolean isCloseDialog);
        void channelSwitch(SubChannel subChannel);
        boolean switchPlaybackMode(QvPlayerCore player);
        void modifyDevicePwd(Device device);
        void addPreset(QvPlayerCore player, PTZPresetBean presetBean);
        void setPreset(QvPlayerCore player, PTZPresetBean presetBean);
        void deletePreset(QvPlayerCore player, List<PTZPresetBean> deletePresetBeans);
        void updatePresetThumbnail(QvPlayerCore player, PTZPresetBean presetBean);
        void getPresetList(QvPlayerCore player);
        /**
         * Unlike Model.getPresetPhoto, takes no photo name, only the player.
         */
        File getPresetPhoto(QvPlayerCore player);
        void ptzControl(QvPlayerCore player, int ptzCommand);
        /**
         * Takes only routes; the matching Model call also needs a uuid, a channel index and a
         * SimpleLoadListener.
         */
        void setPtzTourStart(int routes);
        void setPtzTourStop(int routes);
        void ptzReSet(Device mCurDevice, int channelIndex);
        void switchDeviceArming();
        void alarmOutputSwitch();
        void alarmVoiceLightSwitch();
        void deleteVdpChannel();
        void smartLightMenuSwitch();
        void smartLightSwitch(int channelIndex);
        void queryDeviceFisheyeState(String uuid);
        void setDeviceFisheyeState(String uuid, int channelIndex, String fisheyeType, String fisheyeId);
        /**
         * stopAllPlay(allStop, isSave) and stopAll(allStop, isRecord) have the same two-boolean
         * shape, so the compiler cannot catch an isSave value passed to stopAll or the reverse.
         */
        void stopAllPlay(boolean allStop, boolean isSave, boolean isRecord);
        void stopAllPlay(boolean allStop, boolean isSave);
        void stopAll(boolean allStop, boolean isRecord);
        // 重连视频窗
        void startReConnectThread(int videoWindowIndex, QvPlayerCore player, SubChannel subChannel);
        void stopAllChannel();

        void disMissDialog();

        void soundAndLightMenuSwitch(QvDeviceSoundLightControlInfo mode);

        void pauseOrResumePlay(boolean pause);

        void setDeviceShareStatus(String uuid, boolean isShare);

        /**
         * Takes the device id as a plain String, while setDeviceShareStatus pairs a uuid with a
         * share flag.
         */
        void shareCancel(String deviceId);
        // 刷新当前账户所有设备的状态，用于判断是否有收取分享信息
        void refreshDevListAndCheckNewShare();
        void privacyModeSwitch();
        void setAlarmOutConfig(QvAlarmOut mAlarmOutConfig);
        /**
         * The two new alarm-out setters take different nested types of NewAlarmOutInfo: Channel
         * here and LocalChannel in setNewNvrAlarmOutConfig.
         */
        void setNewAlarmOutConfig(NewAlarmOutInfo.Channel data);
        void setNewNvrAlarmOutConfig(NewAlarmOutInfo.LocalChannel data);
        void queryIpsBroadcastInfo();
        void setIpsBroadcast(QvAlarmVoiceInfo ipsVoice, Device mCurDevice);
        void updateDevRecordState(ChannelRecordInfo channelRecordInfo);

        /**
         * Setter for the int that getSecondMenuType returns. It has the same type as the first
         * argument of View.showSecondMenuView.
         */
        void setSecondMenuType(int secondMenuType);

        int getSecondMenuType();
        // 获取底部菜单当前的状态
        PreviewMenuEnable getBottomMenuEnableState();
        // 焦距管理后， 底部菜单第一层是否需要显示
        void correctSubMenuState(boolean isPtzModeOpen);
        void correctSoundAndLightBackground();
        void correctSmartLightBackground();
        void corridorModeSwitch();
        void humanTrackSwitch();
        void faceMenuSwitch();
        // 跳转到回放 选择窗口个数的弹框不需要弹出来
        void previewJumpPlaybackSwitch();
        void preparePcList(int curIndex);
        void collectSwitch();

        /**
         * setDeviceFisheyeState, setDeviceFisheyeStateV2, changeDeviceFisheyeState and
         * changeDeviceFisheyeStateV2 all take the same four parameters, so the method name alone
         * decides which one runs.
         */
        void setDeviceFisheyeStateV2(String uuid, int channelIndex, String fisheyeType, String fisheyeId);

        void changeDeviceFisheyeState(String uuid, int channelIndex, String fisheyeType, String fisheyeId);

        void changeDeviceFisheyeStateV2(String uuid, int channelIndex, String fisheyeType, String fisheyeId);

        /**
         * Takes a String uuid, as queryDeviceFisheyeState does, while
         * Model.queryDeviceFisheyeStateNew is keyed by ipAddr.
         */
        void queryDeviceFisheyeStateIpAdd(String uuid);

        /**
         * One of three talk entry points, all taking an int position; this overload adds a
         * boolean, while openTalk(int) and openIpsTalk(int) take the position alone.
         */
        void openTalk(boolean isDownIpsBtn, int position);

        void openTalk(int position);
        void openIpsTalk(int position);

        void saveLastPreviewChannel();
    }
}
