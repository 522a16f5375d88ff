package com.taltalia.eye.play.ui.presenter;
import android.app.Dialog;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.thread.RemovePlayerCoreRunnable;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.publico.util.DialogUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.LinkedHashMap;
import java.util.TimerTask;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {

    private Dialog modifyPwdDialog;
    /**
     * Static, so the open second menu is shared by all instances; 1 is the stream menu and 3 the
     * smart light menu, and switching an already open menu restores the window-number menu.
     */
    private static int mSecondMenuType = 0;

    private LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList = new LinkedHashMap<>();
    public boolean clickManyWindow = false;

    @Override
    public void setPtzTourStop(int groupNumber) {
        final int position = getPlayWindow().getCurrentPosition();
        final SubChannel channel = getVideoPlayer().getChannel(position);
        // No channel in the current window returns before any loading is shown.
        if (channel == null) return;

        getV().showLoading();
        getM().setPtzTourStop(channel.getCid(), channel.getId(), groupNumber, result -> _lambda$setPtzTourStop$40(result));
    }

    @Override
    public void setSecondMenuType(int type) {
        mSecondMenuType = type;
    }

    public void setSnapThumbnailTaskList(LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList) {
        // The caller's map is stored as is, so later changes on either side are shared.
        this.snapThumbnailTaskList = snapThumbnailTaskList;
    }

    @Override
    public void setTelephoneStatus(boolean isBack) {
        super.setTelephoneStatus(isBack);
        // After the base call updates telephoneStatus, an active talk on the current core is
        // toggled by talkSwitch.
        if (telephoneStatus && getCurrentPc() != null && getCurrentPc().isTalking()) {
            talkSwitch();
        }
    }

    @Override
    public void shareCancel(String cid) {
        for (int pos : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(pos);
            if (subChannel == null) continue;
            // Every window of the cancelled cid is removed, not only the current one.
            if (subChannel.getCid().equals(cid)) {
                deleteWindow(pos);
            }
        }
    }

    @Override
    public void showPwdErrorDialog(SubChannel subChannel) {
        modifyPwdDialog = DialogUtils.showModifyPwdDialog(getV().getActivity(), subChannel.getDevice(),
            device -> _lambda$showPwdErrorDialog$30(device));
        modifyPwdDialog.show();
    }

    @Override
    public void smartLightMenuSwitch() {
        if (mSecondMenuType == 3) {
            restoreWindowNumSwitchMenu();
            return;
        }
        if (!currentPcIsPlaying()) {
            return;
        }

        if (currentIsZeroChannel() && isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }

        int currentPosition = getPlayWindow().getCurrentPosition();
        QvPlayerCore pc = getCurrentPc();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPosition);
        if (subChannel == null) return;
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device == null) return;
        // 0 means unsupported, -1 not yet known, any other value supported.
        int support = subChannel.getChanAbility().getSmartLight();
        // IP-added devices always query, whatever the channel ability says.
        if (device.isIpAdd()) {
            querySmartLight(pc, subChannel, currentPosition);
        } else if (support == 0 || (device.isHsCloudDevice() && device.getChannelNum() > 1)) {
            getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
            getV().enableSmartLightView(false);
        } else if (support == -1) {
            boolean supportSmartLight = device.getDeviceAbility().isSupportSmartLight();
            // The device ability is cached on the channel, so later calls skip the -1 branch.
            subChannel.getChanAbility().setSmartLight(supportSmartLight ? 1 : 0);
            if (!supportSmartLight) {
                getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                getV().enableSmartLightView(false);
            } else {
                querySmartLight(pc, subChannel, currentPosition);
            }
        } else {
            querySmartLight(pc, subChannel, currentPosition);
        }

    }

    @Override
    public void smartLightSwitch(final int mode) {
        if (!currentPcIsPlaying()) {
            // Not playing: smartLightMenuSwitch only acts when the smart light menu is open, and
            // then restores the window-number menu.
            this.smartLightMenuSwitch();
            return;
        }
        if (isViewAttached()) {
            getV().showLoading();
        }
        final int globalPos = getPlayWindow().getCurrentPosition();
        final SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
        if (subChannel == null){
            return;
        }

        getM().modifySmartLightMode(getCurrentPc(), subChannel.getId(), mode)
            .subscribe(new SimpleObserver<Integer>() {
                @Override
                public void onNext(Integer errorCode) {
                    if (isViewAttached()) {
                        getV().hideLoading();
                    }
                    // 0 is success and the mode is recorded per window position; -2 is a timeout;
                    // -10 marks the channel unsupported so later menu switches refuse without a
                    // query.
                    if (errorCode == 0) {
                        getVideoPlayer().getSmartList().put(globalPos, mode);
                        if (isViewAttached()) {
                            getV().showSmartLightSwitchView(mode);
                        }
                    } else {
                        int res;
                        if (errorCode == -2) {
                            res = R.string.general_query_timeout;
                        } else if (errorCode == -10) {
                            res = R.string.taltalia_key_preview_no_support_smart_light;
                            subChannel.getChanAbility().setSmartLight(0);
                            getV().enableSmartLightView(false);
                        } else {
                            res = R.string.general_query_fail;
                        }
                        if (isViewAttached()) {
                            getV().showMessage(res);
                        }
                    }
                }
            });

    }

    @Override
    public void soundAndLightMenuSwitch(final QvDeviceSoundLightControlInfo info) {
        if (!currentPcIsPlaying()) {
            return;
        }

        if (currentIsZeroChannel() && isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            getV().showSoundLightSwitchView(null);
            return;
        }

        int currentPosition = getPlayWindow().getCurrentPosition();
        getCurrentPc();
        SubChannel channel = getVideoPlayer().getChannelMap().get(currentPosition);
        if (channel == null) return;
        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) return;
        int support = channel.getChanAbility().getSoundAndLight();
        if (support == 0) {
            getV().showMessage(R.string.preview_no_support_sound_light);
            getV().showSoundLightSwitchView(null);
            return;
        } else if (support == -1) {
            // Ability not known yet: fall back to the device ability
           boolean supportSoundAndLightControl = device.getDeviceAbility().isSupportSoundAndLightControl();
            channel.getChanAbility().setSoundAndLight(supportSoundAndLightControl ? 1 : 0);
            if (!supportSoundAndLightControl) {
                getV().showMessage(R.string.preview_no_support_sound_light);
                return;
            }
        }


        // A null info returns after the ability check, so the ability is still cached.
        if(info == null) return;
        // Only the first channel's one-key state is toggled; a state other than 0 or 1 aborts, and
        // a missing one-key control sends info unchanged.
        if(info.getChannelList().get(0).getSoundAndLightOneKeyCtrl()!=null){
            if(info.getChannelList().get(0).getSoundAndLightOneKeyCtrl().getCtrlState()==1){// currently on: switch off
                info.getChannelList().get(0).getSoundAndLightOneKeyCtrl().setCtrlState(0);
            }else if(info.getChannelList().get(0).getSoundAndLightOneKeyCtrl().getCtrlState()==0) {// currently off: switch on
                info.getChannelList().get(0).getSoundAndLightOneKeyCtrl().setCtrlState(1);
            }else{
                return;
            }
        }



        // The toggle is already written into info here, so a denied share permission leaves info
        // toggled.
        if (device.isShareDevice() && !SharePermissionUtil.INSTANCE.checkPermissionType(device, "9")) {
            getV().showMessage(R.string.key_download_nopermission);
            return;
        }

        getM().modifySoundLightMode(channel.getCid(),channel.getId(),info)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CustomObserver<Integer>(this) {
            @Override
            public void onCustomNext(@NonNull Integer integer) {
                super.onCustomNext(integer);
                // The view only shows the new state when the result is 0.
                if (integer == 0) {
                    getV().showSoundLightSwitchView(info);
                }
            }
        });
    }


    @Override
    public void startPlay() {
        LogUtil.i("startPlay mChoiceMode="+getDevChoiceMode());
        if (!isViewAttached()) return;
        int currentPosition = getPlayWindow().getCurrentPosition();
        if (ChoiceMode.SINGLE == getDevChoiceMode()) {
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPosition);
            // With nothing playable in the single window, the mode falls back to MULTIPLE and
            // nothing is started.
            if (subChannel == null || subChannel.isStop()) {// no channel to play
                setDevChoiceMode(ChoiceMode.MULTIPLE);
                return;
            }
            QvPlayerCore pc = getVideoPlayer().getQvPc(currentPosition);
            if (pc == null) {
                // A missing core is created with an empty cid and stored under the window
                // position, so later calls reuse it.
                pc = new QvPlayerCore("");
                if (subChannel.getDevice() != null) {
                    pc.setUserName(subChannel.getDevice().getDevUserName());
                    pc.setPassword(subChannel.getDevice().getDevPassword());
                }
                Device device = DeviceManager.getDeviceMap().get(subChannel.getCid());
                if (device != null) {
                    pc.setIpAdd(device.isIpAdd());
                    if (subChannel.getDevice() != null) {
                        pc.setIpAddVsuDevice(device.isIpAdd() && subChannel.getDevice().isVsuDevice());
                    }
                    if (device.isSubShareDevice()) {// shared sub-devices connect with their own password
                        // Must come after the device password is set, since shared sub-devices
                        // override it with their own password.
                        pc.setPassword(subChannel.getSubDevicePassword());
                    }
                }
                getVideoPlayer().getQvPcMap().put(currentPosition, pc);
            }
            setCurrentPc(getVideoPlayer().getQvPcMap().get(currentPosition));
            // A core already playing with the same connection parameters is left alone; it is only
            // reconnected when clickManyWindow is set.
            if (QvPlayerCoreApi.isPlaying(pc) && subChannel.isEqualConnParams(pc)) {
                LogUtil.i("pc is playing,pos = " + currentPosition +" ,do nothing");
                if(clickManyWindow){
                    startReConnectThread(currentPosition,pc,subChannel);
                }
            } else {
                setPlayParams(currentPosition, pc, subChannel, false);
            }
        } else {// play every window of the current page
            int windowNum = getPlayWindow().getWindowNum();
            int currentPageNo = getPlayWindow().getCurrentPage();
            // Only the current page's windows are played, e.g. 4 windows on page 2 gives positions
            // 8 to 11, with 12 as the exclusive bound.
            int maxStartPlayNo = (currentPageNo + 1) * windowNum;
            setCurrentPc(getVideoPlayer().getQvPcMap().get(currentPosition));
            // Only positions that already have a core in the map are considered; a channel with no
            // core is not started here.
            for (int pos : getVideoPlayer().getQvPcMap().keySet()) {
                SubChannel subChannel = getVideoPlayer().getChannelMap().get(pos);
                QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(pos);
                if (pc == null) {
                    continue;
                }
                if (pos >= maxStartPlayNo || pos < currentPageNo * windowNum) {
                    continue;
                }
                if (subChannel != null) {
                    Device device = DeviceManager.getDeviceMap().get(subChannel.getCid());
                    if (subChannel.getDevice() != null) {
                        pc.setUserName(subChannel.getDevice().getDevUserName());
                        pc.setPassword(subChannel.getDevice().getDevPassword());
                    }
                    if (device != null) {
                        pc.setIpAdd(device.isIpAdd());
                        if (subChannel.getDevice() != null) {
                            pc.setIpAddVsuDevice(device.isIpAdd() && subChannel.getDevice().isVsuDevice());
                        }
                        if (device.isSubShareDevice()) {// shared sub-devices connect with their own password
                            pc.setPassword(subChannel.getSubDevicePassword());
                        }
                    }
                }
                // Stopped channels and cores that already carry a cid are handled here without a
                // fresh start; only cores with an empty cid on a live channel reach setPlayParams.
                if ((subChannel != null && subChannel.isStop()) || !TextUtils.isEmpty(pc.getCid())) {
                    if ((QvPlayerCoreApi.isPlaying(pc) && subChannel != null && subChannel.isEqualConnParams(pc)) ||
                            isChangeScreen) {
                        LogUtil.i("pc is playing,pos = " + pos +" ,do nothing");
                        if(clickManyWindow){
                            startReConnectThread(pos,pc,subChannel);
                        }
                        continue;
                    }

                    if(subChannel != null && subChannel.isStop()){
                        stopPlayerCore(pc,true);
                        continue;
                    }

                    if (!TextUtils.isEmpty(pc.getCid())) {
                        if(subChannel!=null){
                            // Refused channels get the background view instead of a reconnect.
                            if(subChannel.isRefuse)
                                getV().addWindowBgcView(pos,subChannel,false);
                            else startReConnectThread(pos,pc,subChannel);
                        }else startReConnectThread(pos,pc,subChannel);
                    }
                    continue;
                }
                setPlayParams(pos, pc, subChannel, false);
            }
            isChangeScreen = false;
        }
        // Both branches end in MULTIPLE mode, so SINGLE applies to one call only.
        setDevChoiceMode(ChoiceMode.MULTIPLE);
    }

    @Override
    public void startReConnectThread(int pos, QvPlayerCore pc, SubChannel subChannel){
        // A window with no channel has its core stopped instead of reconnected.
        if(subChannel == null) {
            stopPlayerCore(pc, true);
            return;
        }
        if (!isViewAttached() || pc == null) return;
        // The window shows state 2 and the core is marked waiting before the delayed replay
        // starts.
        pc.setWaitToPlay(true);
        updatePlayWindowByState(pos, 2);
        // The page number and window count are captured when the task is queued; any layout change
        // before the delay ends makes the task quit without replaying.
        ThreadPool.getInstance().getPreviewExecutor().execute(new RemovePlayerCoreRunnable(getPlayWindow().getCurrentPage(), getPlayWindow().getWindowNum()) {
            @Override
            public void run() {
                // wait 500 ms; give up if the page or window layout changes meanwhile
                for(int i = 0 ;i <500;){
                    if(pageNo != getPlayWindow().getCurrentPage() ||
                            windowNum != getPlayWindow().getWindowNum()) {
                        // waitToPlay is cleared only when the window has scrolled out of view; a
                        // window that is still visible keeps the flag set.
                        if (!PlayWindowHelper.isVisibleWindow(getPlayWindow(), pos)) {
                            pc.setWaitToPlay(false);
                        }
                        return;
                    }
                    SystemClock.sleep(50);
                    i+=50;
                }

                // Checked again because the layout can change during the last sleep, after the
                // loop's final check.
                if(pageNo != getPlayWindow().getCurrentPage() ||
                        windowNum != getPlayWindow().getWindowNum()) {
                    return ;
                }
                mHandler.post(() -> {
                    // The core is read from the map again by position, so a core replaced during
                    // the delay is the one that gets played.
                    setPlayParams(pos, getVideoPlayer().getQvPc(pos), subChannel, true);
                });
            }
        });
    }

    @Override
    public void stopAll(boolean isNeedClearBuffer, boolean isNeedSetSwitchText) {

        if (isViewAttached()) {
            getV().showZoomSizeView("", false);
        }

        // With no core map the zoom view is already hidden, but Bluetooth and the stop view are
        // left as they are.
        if (getVideoPlayer().getQvPcMap() == null) {
            return;
        }
        QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
        Observable
            .create((ObservableOnSubscribe<Integer>) emitter -> _lambda$stopAll$19(isNeedSetSwitchText, emitter))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleObserver<Integer>() {
                @Override
                public void onNext(Integer position) {
                    if (isViewAttached()) {
                        getV().showPlayWindowRecordIconView(position, false);
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // The layout is cleared even when the view is detached.
                    getPlayWindow().clearAllLayout();
                    // The channel map is kept when isNeedClearBuffer is true and cleared when it
                    // is false.
                    if (!isNeedClearBuffer) {
                        getVideoPlayer().getChannelMap().clear();
                    }
                    if(!isViewAttached()) return;
                    getV().showAllStopSwitchView(isNeedSetSwitchText);
                    getV().setCurrentCid();
                }
            });
    }

    /**
     * Marks every channel as stopped and clears its pause, hang-up, privacy and refuse flags.
     */
    @Override
    public void stopAllChannel() {
        QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
        for (int i = 0; i < getVideoPlayer().getChannelMap().size(); i++) {
            SubChannel channel = getVideoPlayer().getChannel(i);
            if (channel == null) {
                continue;
            }
            channel.setStop(true);
            channel.setPause(false);
            channel.isVdpHangUp = false;
            channel.isPrivacyModeUp = false;
            channel.isRefuse       = false;
            channel.isPrivacyMode  = false;
        }
    }

    @Override
    public void streamMenuSwitch() {
        if (mSecondMenuType == 1) {
            restoreWindowNumSwitchMenu();
            return;
        }

        boolean isPc0Channel = currentIsZeroChannel();
        // The zero-channel notice only appears while a current core exists and is not stopped.
        if (getCurrentPc() != null &&
                !currentPcIsStop() &&
                isPc0Channel &&
                isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }
        if (!isPc0Channel && QvPlayerCoreApi.isEnableStreamSwitch(getCurrentPc())) {
            // PTZ mode is left first, resetting play mode to 0 and the last window count to 1,
            // before the stream menu opens.
            if (getPlayWindow().isPtzMode()) {
                getPlayWindow().setPlayMode(0);
                getPlayWindow().setLastWindowNum(1);
                getV().showPtzModeSwitchView(false);
            }
            // Set even when the view is detached, so the next call treats the stream menu as open.
            mSecondMenuType = 1;
            if (isViewAttached()) {
                getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
            }
        }
    }

}
