package com.taltalia.eye.play.ui.presenter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.MessageScreenChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import n3.c;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model,PreviewContractQv.View>
        implements PreviewContractQv.Presenter {

    @Override
    public void onWindowNumChange(int lastWindowNum, int windowNum, int position , boolean start, boolean isAddOrDel, int count) {
        //新窗数显示（分页窗口数）
        int WindowNum, maxkey = 0, Position, pageall;
        AppVariate.previewWindow = windowNum;
        if (windowNum != 1) {
            getV().showZoomSizeView("", false);
        }

        // Layout and page state are rebuilt only on the first call or when the window count really
        // changes. Otherwise the grid is only redrawn at the given position.
        if (start || lastWindowNum != windowNum) {
            getPlayWindow().getLastStateDesList().clear();
            if (windowNum == 1) {//分页切1窗
                for (int key : getVideoPlayer().getChannelMap().keySet()) {
                    if (key > maxkey) {
                        maxkey = key;
                    }
                }
                // Turns the highest occupied key into a slot count covering keys 0..maxkey. For
                // example, a highest key of 9 gives 10.
                maxkey++;
                if (lastWindowNum != windowNum) {
                    int lastEnd ;
                    // A player with no configured window count is treated as a 4-window layout, so
                    // the round-up below never divides by zero.
                    if (lastWindowNum == 0){//播放器窗口数是0，当前未配置的
                        lastWindowNum = 4;
                    }
                    getPlayWindow().setLastGlobalPos(position);
                    getPlayWindow().setLastWindowNum(lastWindowNum);
                    // End slot of the current page in the old layout. For example, 4 windows on
                    // page 2 give 12.
                    lastEnd = lastWindowNum * (getPlayWindow().getCurrentPage() + 1);
                    // A non-negative count from the caller is kept. Only a negative one is derived
                    // here.
                    if (count < 0) {
                        if (maxkey > lastEnd) {
                            // Rounds the slot count up to whole pages of the old layout. For
                            // example, 10 slots with 4 windows give 12; 8 slots stay 8.
                            if (maxkey % lastWindowNum == 0) {
                                count = maxkey / lastWindowNum * lastWindowNum;
                            } else {
                                count = (maxkey / lastWindowNum + 1)  * lastWindowNum;
                            }

                        } else {
                            count = lastEnd;

                        }
                    }
                    getPlayWindow().setCurrentIndex(0);
                } else {
                    getPlayWindow().setLastGlobalPos(position);
                    if (count < 0) count = maxkey;
                }
                // With one window per page, the page number equals the global position.
                getPlayWindow().setCurrentPage(position);
                // The slot count is capped at 256.
                if (count > 256) {
                    count = 256;
                }
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(position);
                }
                // Remembers page, index and position so the next layout change can restore the
                // selection.
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), position);
            }

            if (lastWindowNum != 1 && windowNum != 1) {//非切换1窗数
                for (int key : getVideoPlayer().getChannelMap().keySet()) {
                    if (key > maxkey) {
                        maxkey = key;
                    }
                }
                // Splits the global position into page and index within the page. For example,
                // position 13 with 4 windows gives page 3, index 1.
                Position = position/windowNum;
                WindowNum = position % windowNum;
                // A position beyond the highest occupied key is pulled back to the last page
                // holding a channel. For example, with maxkey 5 and 4 windows, page 3 becomes page
                // 1 and the index becomes 1.
                if(position > maxkey){
                    pageall = maxkey/windowNum;
                    if(Position > pageall ){
                        Position = pageall;
                        WindowNum = maxkey % windowNum;
                    }
                }

                getPlayWindow().setCurrentIndex(WindowNum);
                getPlayWindow().setCurrentPage(Position);
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(position);
                }
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), getPlayWindow().getCurrentPosition());
            }

            if (lastWindowNum == 1 && windowNum != 1) {
                getPlayWindow().setCurrentIndex(position % windowNum);
                getPlayWindow().setCurrentPage(position / windowNum);
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(position);
                    getV().refreshMenuWindowNum(windowNum);
                }
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), position);
                // Clears the position saved on entering single-window mode, which preparePcList
                // reads when windowNum is 1.
                getPlayWindow().setLastGlobalPos(-1);
                // lastWindowNum is always 1 in this branch, so this is currentPage + 1.
                int nextEnd = lastWindowNum * (getPlayWindow().getCurrentPage() + 1);
                for (int key : getVideoPlayer().getChannelMap().keySet()) {
                    if (key > maxkey) {
                        maxkey = key;
                    }
                }
                // The slot count must reach at least the selected position, even if no channel
                // sits there.
                maxkey = position > maxkey ? position : maxkey;
                maxkey++;
                count = (count < 0 ? (maxkey > nextEnd ? maxkey : nextEnd) : count);
                // Converts slots into pages of the new layout, rounding up. For example, 10 slots
                // with 4 windows give 3 pages.
                count = (count % windowNum == 0 ? (count / windowNum) : (count / windowNum + 1));
            }
            LogUtil.i("onWindowNumChanged mCurrentPos=" + getPlayWindow().getCurrentIndex() + ";currentPage=" + getPlayWindow().getCurrentPage() + "position=" + getPlayWindow().getCurrentPosition());
            if(isViewAttached()) {
                getV().updatePlayAdapterParam(isAddOrDel, count);
            }
        }
        // Runs on every call, including when the window count has not changed. Open dialogs are
        // kept only in PTZ mode.
        if (isViewAttached()) {
            getV().refreshPagedGridView(getPlayWindow().getPlayMode(),position);

            if (!getPlayWindow().isPtzMode()) {
                getV().hideAllDialog();
            }
        }
    }

    @Override
    public void openIpsTalk(int position) {
        isViewAttached();
    }


    @Override
    public void pauseOrResumePlay(boolean isAdapterChanged) {
        int position2 = getPlayWindow().getCurrentPosition();
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(position2);
        // Pause and resume act only when the current player is in state 4 or 5. Otherwise the call
        // does nothing.
        if (getCurrentPc() == null ||(getCurrentPc().getPlayerState() != 4
                && getCurrentPc().getPlayerState() != 5)) {
            return;
        }
        if (!getCurrentPc().isStop()) {
            //暂停播放
            SubChannel channel = getVideoPlayer().getChannel(position2);
            // Channel stop/pause flags and the paused background are set only for a user pause.
            // When the adapter change triggers the pause, the player stops and the channel flags
            // are left as they are.
            if (!isAdapterChanged && channel != null) {
                channel.setStop(true);
                channel.setPause(true);
                dealThumbnailCountDownNoTime(position2);
                getV().addWindowBgcView(position2, channel, false);
            }
            // Recording is ended before the player core is stopped.
            if (getCurrentPc().isRecording()) {
                recordSwitch("");
            }
            stopPlayerCore(pc,false);
            getV().showPlaySwitchView(true);
            getV().changePreviewViewSwitchView();
        } else {
            SubChannel channel = getVideoPlayer().getChannelMap().get(position2);
            if (channel != null) {
                //继续播放
                channel.setStop(false);
                channel.setPause(false);
                setPlayParams(position2, pc, channel, false);
                getV().showPlaySwitchView(false);
            }
        }
    }

    @Override
    public void preConnect(){
        LogUtil.i("preConnect start");
        // Runs the pre-connect on the io scheduler. Only completion is logged, on the main thread.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> _lambda$preConnect$0(emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(Integer ret) {
                        LogUtil.i("preConnect complete");
                    }
                });
    }

    /**
     * 为有通道的窗口准备播放器实例
     */
    @Override
    public void preparePcList(int windowNum) {
        // Returns before the changeWindow flag is touched, so the flag stays unchanged when no
        // view is attached.
        if (!isViewAttached()) {
            return;
        }
        getPlayWindow().setChangeWindow(true);
        int channelSize = getVideoPlayer().getChannelMap().size();
        int pcSize = getVideoPlayer().getQvPcMap().size();
        // Number of slots up to the end of the current page. For example, 4 windows on page 2 give
        // 12 (slots 0..11).
        int windows = windowNum * (getPlayWindow().getCurrentPage() + 1);
        LogUtil.i("channelSize = " + channelSize + "，pcSize = " + pcSize + ",windows=" + windows);
        // In single choice mode only one position gets a player core. It is the position saved on
        // entering single-window mode when windowNum is 1, otherwise the current position.
        if (getDevChoiceMode() == ChoiceMode.SINGLE) { //设备和通道选择模式
            int pos = -1;
            if (windowNum == 1) {
                pos = getPlayWindow().getLastGlobalPos();
            } else {
                pos = getPlayWindow().getCurrentPosition();
            }
            if (getVideoPlayer().getChannelMap().get(pos) != null && getVideoPlayer().getQvPcMap().get(pos) == null) {
                getVideoPlayer().getQvPcMap().put(pos, new QvPlayerCore(""));
            }
        } else {
            Integer[] tmpArray = new Integer[getVideoPlayer().getQvPcMap().keySet().size()];
            tmpArray = getVideoPlayer().getQvPcMap().keySet().toArray(tmpArray);
            Arrays.sort(tmpArray);
            for (int i = 0; i < windows; i++) {
                int key = -1;
                // A slot already in the core map gets a new core only if its value is null. A slot
                // missing from the map gets a core only when a channel is assigned to it.
                if (Utils.isContains(tmpArray, i)) {
                    key = i;
                }
                LogUtil.i("key =" + key + ";index=" + i);
                if (key >= 0) {
                    if (getVideoPlayer().getQvPcMap().get(i) == null) {
                        getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                    }
                } else {
                    if (getVideoPlayer().getChannelMap().get(i) != null) {
                        if (getVideoPlayer().getQvPcMap().get(i) == null) {
                            getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                        }
                        LogUtil.i("playcore add position=" + i);
                    }
                }
            }
            clearMore(windowNum, getPlayWindow().getCurrentPage(), getPlayWindow().getLastSlidePage());
        }
        LogUtil.i("playcore.size=" + getVideoPlayer().getQvPcMap().size());
        getPlayWindow().setChangeWindow(false);
    }

    @Override
    public void previewJumpPlaybackSwitch() {
        SubChannel subChannel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        // PTZ mode is left before switching between preview and playback.
        if (getPlayWindow().isPtzMode()) {
            ptzModeSwitch();
        }
        // Acts as a toggle. Returning from playback stops the channel and posts a screen change
        // event. Jumping into playback is refused for a zero channel.
        if (AppVariate.isPlaybackJumpPreview) {
            AppVariate.isPlaybackJumpPreview = false;
            if (subChannel != null) {
                subChannel.setStop(true);
            }
            getV().showJumpPlayback(subChannel, false);
            c.c().k(new MessageScreenChangeEvent(true));
        } else {
            if (subChannel != null) {
                if (currentIsZeroChannel() && isViewAttached()) {
                    getV().showNoSupportZeroChannelView();
                    return;
                }
                AppVariate.isPreviewJumpPlayback = true;
                getV().showJumpPlayback(subChannel, true);
            }
        }
    }

    @Override
    public void previewJumpPlaybackSwitchChannel() {
        SubChannel subChannel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (subChannel != null) {
            Device device1 = DeviceManager.getDevice(subChannel.getCid());
            // The permission check applies only when the channel's device is known. An unknown
            // device skips it.
            if (device1 != null && !subChannel.getSubDevicePermissionInfo().allowPlayback() && isViewAttached()) {
                getV().showMessage(R.string.key_download_nopermission);
                return;
            }
        }
        if (getPlayWindow().isPtzMode()) {
            ptzModeSwitch();
        }
        if (subChannel != null) {
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            Device device = DeviceManager.getDevice(subChannel.getCid());
            AppVariate.isPreviewJumpPlayback = true;
            AppVariate.isPlaybackJumpPreview = false;
            if (subChannel.isPause()) {
                subChannel.setPause(false);
            }
            // Hang-up and privacy flags are cleared so the channel is not shown in those states on
            // return.
            subChannel.isVdpHangUp = false;
            subChannel.isPrivacyModeUp = false;
            // For VDP devices, playback opens the device's current show channel, not the window's
            // channel. It opens only if the window's channel allows playback.
            if (device != null && device.isVdpDevice()) {
                SubChannel realSubChannel = DeviceManager.getSubChannel(device.getCid(), device.getCurrentShowChannel());
                if(realSubChannel!=null) {
                    if(subChannel.getSubDevicePermissionInfo().allowPlayback()){
                        getV().showJumpPlayback(realSubChannel, true);
                    }
                }
            } else {
                getV().showJumpPlayback(subChannel, true);
            }
        }
    }

    @Override
    public void previewSwitch(QvPlayerCore pc, boolean isPlaySwitch, int channelNo) {
        int position = getPlayWindow().getCurrentPosition();
        String uuid = pc.getCid();
        Device device = DeviceManager.getDevice(uuid);
        SubChannel subChannel;

        if (device != null) {
            if(isPlaySwitch){
                LogUtil.i("isBindDevice=" + device.isBindDevice());
                if (!device.isBindDevice()){
                    // An unbound device is first switched to the stop path. Playing resumes only
                    // through the bind-check callback.
                    previewSwitch(pc,false,channelNo);

                    DeviceHelper.getInstance().checkBindState(
                            (BaseActivity)getV().getActivity(),
                            device,() -> _lambda$previewSwitch$27(pc,channelNo));
                    return;
                }
                LogUtil.i("allowPreview=" + device.getDevicePermissionInfo().allowPreview());
                // A shared device without preview permission is stopped instead of played.
                if(device.isShareDevice() && !device.getDevicePermissionInfo().allowPreview()){
                    previewSwitch(pc,false,channelNo);
                    return;
                }
                LogUtil.i("start play");
                int ret = getM().play(pc, channelNo);
                LogUtil.i("start play ret: " + ret);

                // A negative result from play is handled by running the stop path for the same
                // core.
                if (ret < 0){
                    previewSwitch(pc,false,channelNo);
                }
            } else {
                device.setDirectSwitch(false);
                if (getM() != null)
                {
                    getM().stop(pc, channelNo);
                }
            }

            subChannel = DeviceManager.getSubChannel(device.getCid(), channelNo);

            // Play parameters are applied after both play and stop.
            setPlayParams(position, pc, subChannel, true);
        }
    }

    @Override
    public void privacyModeSwitch() {
        // The network is checked before the zero-channel check, so offline users get the network
        // message first.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            getV().showMessage(R.string.key_network_unavailable);
            return;
        }
        if (currentIsZeroChannel() && isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }
        int position = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
        if (subChannel == null) {
            return;
        }
        QvPlayerCore pc = getCurrentPc();
        // Recording on the current window is stopped before privacy mode is toggled.
        stopRecord(getPlayWindow().getCurrentPosition(),pc);
        getV().showLoading();
        getM().setPrivacyModeSwitch(subChannel, ret->_lambda$privacyModeSwitch$35(subChannel, ret));
    }

    @Override
    public void ptzControl(QvPlayerCore pc, int cmd) {
        getM().ptzControl(pc, cmd);
    }

    @Override
    public void ptzModeSwitch() {
        if (getPlayWindow().isPtzMode()) {
            // Leaving PTZ mode in single-window view with a playing core keeps that position in
            // mode 0. Otherwise mode 2 is used.
            if (getPlayWindow().getWindowNum() == 1 && currentPcIsPlaying()) {
                switchPlayMode(0,getPlayWindow().getCurrentPosition());
            } else {
                switchPlayMode(2);
            }
            // When PTZ buttons sit at the bottom, the window count that was in use before PTZ is
            // restored on exit.
            if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
                if (getPlayWindow().getLastWindowNum() != 1) {
                    if (isViewAttached()) {
                        getV().changeWindowNum(getPlayWindow().getLastWindowNum());
                    }
                }
            }
        } else {
            boolean currentIsZeroChannel = currentIsZeroChannel();
            // A zero channel is refused only while its core is running.
            if (getCurrentPc() != null && !currentPcIsStop() && currentIsZeroChannel && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            if (currentPcIsPlaying()) {
                int position = getPlayWindow().getCurrentPosition();
                SubChannel subChannel = getVideoPlayer().getChannel(position);
                if (subChannel == null)
                    return;
                Device device = DeviceManager.getDevice(subChannel.getCid());
                if (device == null)
                    return;
                if (subChannel.isIotDevice() && !device.getDeviceAbility().isSupportPtz()) {
                    getV().showMessage(R.string.key_unsupport_ptz);
                    return;
                }
                final QvPlayerCore pc = getCurrentPc();
                int cloud = pc.getCloudType();
                // cloud types 1 and 4 control the PTZ through the cloud, others through the device
                pc.setPtzProtocol((cloud == 1 || cloud == 4) ?
                        (subChannel.isIotDevice() ? 1 : 2) :
                        3);
                // Cloud types go straight to PTZ mode. Others open the device first, and PTZ mode
                // is entered whatever result deviceOpen reports.
                if (cloud == 1 || cloud == 4) {
                    dealOpenPtzMode();
                } else {
                    if (isViewAttached()) {
                        getV().showLoading();
                    }
                    pc.deviceOpen(getSimpleLoadListener(new SimpleLoadListener() {
                        @Override
                        public void onResult(int result) {
                            dealOpenPtzMode();
                        }
                    }));
                }
            }
        }
    }

    @Override
    public void ptzReSet(Device device,int channel) {
        getV().showLoading();
        getM().ptzReSet(device,channel, ret->_lambda$ptzReSet$37( ret));
    }

    @Override
    public void queryDeviceFisheyeState(String dvrId){
        getV().showLoading();
        // Loading is hidden on both success and error.
        getM().queryDeviceFisheyeState(dvrId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<DeviceFishEyeSettingResp.Body.Content.Channel>(this,false) {
                    @Override
                    public void onCustomNext(DeviceFishEyeSettingResp.Body.Content.Channel resp) {
                        super.onCustomNext(resp);
                        if(isViewAttached()){
                            getV().hideLoading();
                            getV().showFishEyeView(resp);
                        }
                    }
                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        if(isViewAttached()){
                            getV().hideLoading();
                        }
                    }
                });
    }

    @Override
    public void queryDeviceFisheyeStateIpAdd(String dvrId) {
        // The device is looked up once, before the request. A null device means the response
        // changes nothing.
        Device currentDevice = DeviceManager.getDevice(dvrId);
        getM().queryDeviceFisheyeStateNew(dvrId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<DeviceFishEyeSettingResp.Body.Content.Channel>(this, false) {
                    @Override
                    public void onCustomNext(DeviceFishEyeSettingResp.Body.Content.Channel resp) {
                        super.onCustomNext(resp);
                        if (isViewAttached()) {
                            if (currentDevice == null) {
                                return;
                            }
                            // An unchanged fisheye model returns early, so channels are not
                            // updated and the preview is not refreshed.
                            if (currentDevice.getFisheyeDeviceModel().equals(resp.fishEye.fisheyeMode.value)) {
                                return;
                            }
                            currentDevice.setFisheyeDeviceModel(resp.fishEye.fisheyeMode.value);
                            mode = resp.fishEye.fisheyeMode.value;

                            // Comma-separated list in which entry i belongs to channel number i +
                            // 1. "0" disables fisheye and any other integer enables it.
                            String[] modeArry = mode.split(",");

                            for (int i = 0; i < modeArry.length; i++) {
                                List<Channel> channels = currentDevice.getChannelList();
                                List<SubChannel> subChannels = currentDevice.getSubChannelList();
                                Iterator<Channel> iterator = channels.iterator();

                                // A non-numeric entry throws inside this block. The entry may be
                                // only partly applied, its refresh is skipped, and the loop goes
                                // on to the next entry.
                                try {
                                    while (iterator.hasNext()) {
                                        Channel channel = iterator.next();
                                        if (channel.getChannelNo() == i + 1) {
                                            if (Integer.parseInt(modeArry[i]) == 0) {
                                                channel.isFishEyeEnable = false;
                                            } else {
                                                channel.isFishEyeEnable = true;
                                            }
                                        }
                                    }

                                    for (SubChannel subChannel : subChannels) {
                                        if (subChannel.getId() == i + 1) {
                                            if (Integer.parseInt(modeArry[i]) == 0) {
                                                subChannel.isFishEyeEnable = false;
                                            } else {
                                                subChannel.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                    // The preview is refreshed once per mode entry.
                                    getV().refreshPreview();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        if (isViewAttached()) {
                            getV().hideLoading();
                        }
                    }
                });
    }

    /**
     * Holds the last fisheye mode string received by queryDeviceFisheyeStateIpAdd.
     */
    String mode = "";

}
