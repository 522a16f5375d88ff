/*
 * Drives the live-preview screen: a paged grid of play windows where each global position may hold
 * a channel (channel map) and a player core (core map), both kept by the video player. Most
 * actions read the selected position, fetch its channel and device, and stop early for zero
 * channels, missing network, missing permission or missing ability. They then call the model with
 * a callback that touches the view only while it is attached. setPlayParams is the shared path
 * that binds a channel to a core, picks the stream, installs callbacks, attaches a surface and
 * starts play. Stop, delete, swap and window-count changes must keep both maps and the
 * per-position side tables in step.
 */
package com.taltalia.eye.play.ui.presenter;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;
import android.util.Pair;
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.ListUtils;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import java.util.ArrayList;
import java.util.HashMap;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import io.reactivex.ObservableEmitter;
import java.util.Iterator;
import java.util.Map;
import android.view.WindowManager;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.publico.utils.QVPreviewPerf;
import com.taltalia.qvlib.util.QvNetUtil;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import java.util.Objects;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.dbHelper.StreamTypeChange;
import com.taltalia.eye.publico.enumerate.PlayViewMode;
import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.MessageScreenChangeEvent;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import android.os.Build;
import com.taltalia.core.QvBasePlayCore;
import com.taltalia.eye.play.entity.ChannelRecordInfo;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.publico.entity.QvDeviceRecordInfo;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import android.os.SystemClock;
import com.taltalia.eye.play.thread.RemovePlayerCoreRunnable;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.publico.util.DialogUtils;
import android.graphics.Bitmap;

/**
 * Global window positions run across pages: with N windows per page, page p covers positions p*N
 * to p*N+N-1, which is how the page-limited loops below pick their windows. Per-position state
 * lives in several places: channel map, core map, player items, smart-light tables, snapshot tasks
 * and window backgrounds. Code that moves or removes a position must update all of them.
 */
public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {

    private static final int UNLOCK_TIMEOUT = 15;
    /**
     * This field is static, so the menu type is shared by all instances of this presenter. It is
     * set to 3 when the smart light menu opens.
     *
     * This field is static, so every presenter instance shares it. When it equals 2,
     * clickPlayWindow skips refreshing the second menu.
     *
     * Static, so the open second menu is shared by every presenter instance.
     *
     * Static, so the open second menu is shared by all instances; 1 is the stream menu and 3 the
     * smart light menu, and switching an already open menu restores the window-number menu.
     */
    private static int mSecondMenuType = 0; // 另外一个Menu类型
    /**
     * Timeout handle started by alarmOutputSwitch before the config request. Both config callbacks
     * stop it, so the timeout toast does not fire after a reply has arrived.
     */
    private QvObservable qvObservable;
    /**
     * Holds the timeout timer of the latest startUnlock. It is cleared before each new attempt and
     * when onUnlockRet arrives, so only an unanswered attempt reports state 4 after the wait.
     */
    private CompositeDisposable compositeDisposableUnlock = new CompositeDisposable();

    /**
     * Snapshot tasks keyed by global window position. swapWindow exchanges two entries and
     * deleteWindow cancels the task of the removed window. The whole map can be replaced through
     * setSnapThumbnailTaskList.
     */
    private LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList = new LinkedHashMap<>();//快拍倒计时任务
    /**
     * Holds the three smart light support flags of the current window. It is replaced by the array
     * from the last successful query.
     *
     * Holds the flags from the last smart light query. They are replaced only when the reply's
     * window is still the selected one.
     *
     * Fixed length of 3.
     */
    private boolean[] supportArr = new boolean[3];
    /**
     * Last fisheye mode string applied by queryDeviceFisheyeStateIpAdd, a comma-separated list
     * with one flag per channel.
     */
    String mode = "";
    /**
     * True when setPlayParams had to create a surface for the window. It then forces the core to
     * take the new surface even if the core already had a play view.
     */
    private boolean createPlayView;
    /**
     * Set to true after a fisheye rebuild in newFishState or newFishStateV2, including when the
     * device was not found. dealPlayFailState sets it back to false on a failure.
     */
    private boolean isSetFish = false;
    /**
     * Set by updateInitDeviceInfo when a saved card belongs to a fisheye device; nothing in this
     * class sets it back to false.
     */
    private boolean isShowFishEye = false;
    /**
     * Direct-unlock flag of the last unlock request. It is passed back to the password prompt when
     * onUnlockRet reports a wrong password or a failure.
     */
    private boolean currentDirectUnlockMode;
    /**
     * Player item of the window that was selected when an unlock was started or answered. Its
     * stored unlock number is used to reopen the password prompt.
     */
    private PlayerItem forcePlayerItem;
    /**
     * isDirectUnlock1, lockNum1 and password1 keep the arguments of the last unlock call, so
     * dealPlayStateChange can repeat it once a core reaches state 4.
     */
    boolean isDirectUnlock1;
    int lockNum1;
    /**
     * Password-change dialog opened by showPwdErrorDialog and closed by disMissDialog.
     */
    private Dialog modifyPwdDialog;
    String password1;
    /**
     * Set when a direct unlock had to start playback first; the next state-4 report runs the
     * stored unlock and clears the flag.
     */
    private boolean isUnlockStartPlay = false;
    /**
     * Set from outside through its setter. Like isUnlockStartPlay, it makes the next state-4
     * report replay the stored unlock.
     */
    private boolean isDeviceManagerToStartPlay = false;
    public PreviewPresenterQv(PreviewContractQv.Model model, PreviewContractQv.View view) {
        super(model, view);
    }

    /**
     * Passes false as the callback flag, so a core that is listening stops listening before the
     * talk is opened.
     */
    @Override
    public void openTalk(int playWindowNum) {
        openTalk(false, playWindowNum);
    }

    @Override
    public void stopAllPlay(boolean canReplay, boolean isStop) {
        // The first running task is checked. If its top activity is the push-call activity named
        // below, every stopped channel is marked as hung up; otherwise the flag is false. An empty
        // task list also gives false.
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
        if (!runningTaskInfoList.isEmpty()) {
            boolean isVdpHangUp = TextUtils.equals(runningTaskInfoList.get(0).topActivity.getClassName(), "com.taltalia.qvfun.alarm.view.PushCallActivity");
            stopAllPlay(canReplay, isStop, isVdpHangUp);
        } else {
            stopAllPlay(canReplay, isStop, false);
        }
    }

    @Override
    public void updateDeviceInfo(MessageDeviceChangeEvent messageDeviceChangeEvent) {
        // A device that is no longer known is ignored. The second-menu dialog is hidden before any
        // window is changed.
        Device device = DeviceManager.getDevice(messageDeviceChangeEvent.getUid());
        if (device == null) return;
        getV().disHideSecondMenuDialog();
        // Fisheye V2 devices rebuild all windows after a wait, through a fresh device-list query.
        // Devices for which isHsCloudDevice is true are left alone.
        if (device.isFishDeviceV2()) {
            RxJavaUtils.Wait(5, () -> reloadFishV2DeviceWindows(messageDeviceChangeEvent));
        } else if (!device.isHsCloudDevice()) {
            int windowNum = getPlayWindow().getWindowNum();
            int currentPage = getPlayWindow().getCurrentPage();
            SubChannel subChannel;
            QvPlayerCore playerCore;
            // Only the visible page is refreshed. With 4 windows per page and page 2, the loop
            // touches positions 8 to 11 and skips other keys.
            int startGlobalPos = currentPage * windowNum;
            int endGlobalPos = (currentPage + 1) * windowNum - 1;
            Set<Integer> keys = getVideoPlayer().getChannelMap().keySet();
            for (Integer i : keys) {
                if (i > endGlobalPos || i < startGlobalPos) continue;
                subChannel = (SubChannel) getVideoPlayer().getChannelMap().get(i);
                // A window of the changed device takes the fresh shared sub-channel. If the share
                // no longer offers that channel, the window is deleted instead.
                if (subChannel != null && subChannel.getCid().equals(device.getCid())) {
                    SubChannel shareSubChannel = DeviceManager.getShareSubChannel(messageDeviceChangeEvent.getUid(), subChannel.getId());
                    if (shareSubChannel == null) {
                        deleteWindow(i);
                        continue;
                    }
                    getVideoPlayer().getChannelMap().put(i, shareSubChannel);
                    playerCore = getVideoPlayer().getQvPc(i);
                    // Some windows keep their session: those without a core, non-shared windows
                    // whose core is in state 4, windows of another uid, and VDP windows that are
                    // hung up. The others are stopped and restarted with the new channel and audio
                    // allowed.
                    if (playerCore == null || (playerCore.getPlayerState() == 4 && !subChannel.getDevice().isShareDevice()) || !subChannel.getCid().equals(messageDeviceChangeEvent.getUid()) || (subChannel.getDevice().isVdpDevice() && subChannel.isVdpHangUp)) continue;
                    stopPlayerCore(playerCore, true);
                    setPlayParams(i, playerCore, shareSubChannel, true);
                }
            }
        }
    }

    @Override
    public void windowNumChangeSwitch() {
        // While a window is long-pressed for dragging, the count is not changed and the menu is
        // set back to the current count.
        if (getPlayWindow().getPagedDragDropGrid().isChildOnLongClicked()) {
            getV().refreshMenuWindowNum(getPlayWindow().getWindowNum());
            return;
        } else {
            getV().refreshMenuWindowNum(1);
        }
        // Digital zoom is left (play mode 2) before the grid switches to a single window at
        // position 0.
        if (getPlayWindow().isDigitalZoomMode() && isViewAttached()) {
            switchPlayMode(2);
        }
        getPlayWindow().setWindowNum(1, 0, false, true, -1);
    }

    @Override
    public void openTalk(boolean isIPCTalkCallback, int from) {
        // The talk result comes back through onTalkOpened with the core captured here, not the one
        // selected when the callback runs.
        if (!isViewAttached()) return;
        getV().showLoading();
        QvPlayerCore playerCore = getCurrentPc();
        // A listening core stops listening before a direct talk request; talk started from the IPC
        // callback keeps its audio.
        if (!isIPCTalkCallback && playerCore.isListening()) {
            playerCore.stopListen();
            getV().showAudioSwitchView(false);
        }
        getM().openTalkSwitch(playerCore, from, isIPCTalkCallback, talkState -> onTalkOpened(playerCore, talkState));
    }

    @Override
    public void stopAllPlay(boolean canReplay, boolean isStop, boolean isVdpHangUp) {
        // Bluetooth is turned off for this activity before the windows stop. The stop loop runs
        // synchronously on the main thread. Each emitted value is a position whose recording was
        // saved, so its record icon is hidden.
        if (getVideoPlayer().getQvPcMap() == null) return;
        QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
        Observable.<Integer>create(emitter -> emitStopAllPlayWindows(isStop, isVdpHangUp, emitter))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(@NonNull Integer o) {
                if (isViewAttached()) {
                    getV().showPlayWindowRecordIconView(o, false);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getPlayWindow().clearAllLayout();
                // With canReplay the channel map is kept, so allPlaySwitch can start the same
                // channels again.
                if (!canReplay) {
                    getVideoPlayer().getChannelMap().clear();
                }
                if (isViewAttached()) {
                    getV().showAllStopSwitchView(isStop);
                    getV().setCurrentCid();
                }
            }
        });
    }

    @Override
    public void windowNumChangeSwitch(int windowNum) {
        // Same drag guard as windowNumChangeSwitch(): the menu shows the current count and nothing
        // changes.
        if (getPlayWindow().getPagedDragDropGrid().isChildOnLongClicked()) {
            getV().refreshMenuWindowNum(getPlayWindow().getWindowNum());
            return;
        }
        getV().refreshMenuWindowNum(windowNum);
        int currentPosition = getPlayWindow().getCurrentPosition();
        // With more than one window, every non-idle core other than the selected one is stopped,
        // saving its recording first. The new count is then applied 300 ms later through the
        // handler.
        if (getPlayWindow().getWindowNum() > 1) {
            //多预览通道下, 更改窗口分割数, 需要先停止其他预览
            Set<Integer> keySet = getVideoPlayer().getQvPcMap().keySet();
            for (Integer index : keySet) {
                QvPlayerCore playerCore = (QvPlayerCore) getVideoPlayer().getQvPcMap().get(index);
                if (playerCore == null || QvPlayerCoreApi.isIdle(playerCore)) continue;
                if (index == currentPosition) continue;
                if (playerCore.isRecording()) {
                    // stopRecordVideo(30) returns 0 for a saved file and -1000 for the
                    // invalid-record text. Any other value is a failure shown with its code, e.g.
                    // " (-3)".
                    int result = playerCore.stopRecordVideo(30);
                    String msg = result == -1000 ? getString(com.taltalia.core.R.string.play_record_fail_valid) :
                            result == 0 ? getString(com.taltalia.core.R.string.key_record_save_hint) :
                                    getString(com.taltalia.core.R.string.taltalia_key_savefailed) + " ("+result+")";
                    getV().showMessage(msg);
                    if (isViewAttached()) {
                        getV().showPlayWindowRecordIconView(index, false);
                    }
                }
                stopPlayerCore(playerCore);
            }
            mHandler.postDelayed(() -> applyWindowNum(windowNum, currentPosition), 300);
        } else {
            //处于数字放大状态, 需要关闭
            if (getPlayWindow().isDigitalZoomMode() && windowNum != 1 && isViewAttached()) {
                switchPlayMode(2);
            }
            // From a single window the new count applies at once, keeping the current position
            // selected.
            getPlayWindow().setWindowNum(windowNum, currentPosition, false, true, -1);
        }
    }

    /**
     * Set by the alarm-output timeout. The next config reply is then dropped and the flag reset,
     * so a late reply opens no dialog.
     */
    private boolean jumpAlarmOutConfig = false;
    /**
     * Public flag set outside this class. When true, setPlayParams moves channels off stream 1,
     * and startPlay hands cores that are already playing to startReConnectThread.
     */
    public boolean clickManyWindow = false;
    /**
     * Set when a stop-all loop had to end a recording.
     */
    private boolean hasRecord = false;

    /**
     * Realtime (true) or fluent (false) state of the selected window. The per-window value lives
     * in the playback mode map under the key "cid,channelNo".
     */
    private boolean realTimeStatus = SpUtil.getInstance().isOpenSmoothMode();//标识实时模式还是流畅模式

    private void checkBluetoothPermission() {
        // Bluetooth is enabled for this activity only after the permission is granted; a refusal
        // is only logged and leaves it off.
        QvPermissionUtils.bluetooth(getV().getActivity(), new QvPermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                LogUtil.e("setBluetoothEnable=====success===1623");
                QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), true);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                LogUtil.e("setBluetoothEnable=====failure===1623");
            }

            @Override
            public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
            }
        });
    }

    private boolean checkDevice(PlayerItem playerItem) {
        // A player item needs a device before recording can be switched; a failure is logged.
        boolean isValid = playerItem != null && playerItem.getDevice() != null;
        if (!isValid) {
            LogUtil.e("checkDevice fail!");
        }
        return isValid;
    }

    private void checkPlaybackMode(QvPlayerCore core) {
        // Only a playing selected core has its own mode. The first visit stores the smoothing
        // setting as its default, and later visits read the stored value. Without a playing core
        // the setting itself is shown.
        if (core != null && currentPcIsPlaying()) {
            String sn = core.getCid();
            int channel = core.getChannelNo();
            // Key example: core cid "A1" on channel 2 gives "A1,2"; deleteWindow removes the same
            // key.
            String currentCid = sn + "," + channel;
            if (!getVideoPlayer().getPlayBackModeMap().containsKey(currentCid)) {
                getVideoPlayer().getPlayBackModeMap().put(currentCid, SpUtil.getInstance().isOpenSmoothMode());//默认值
                realTimeStatus = SpUtil.getInstance().isOpenSmoothMode();
            } else {
                realTimeStatus = (Boolean) getVideoPlayer().getPlayBackModeMap().get(currentCid);//获取存储值
            }
        } else {
            realTimeStatus = SpUtil.getInstance().isOpenSmoothMode();
        }
        getV().switchPlaybackMode(realTimeStatus);
    }

    //翻页后停止旧页面上的播放器
    private void clearMore(int windowNum, int position, int lastPage) {
        // With more than 256 cores nothing is stopped.
        if (getVideoPlayer().getQvPcMap().size() > 256) {
            return;
        }
        // Forward move (current page after lastPage): with 4 windows, lastPage 1 and page 3,
        // positions 4 to 11 are stopped. Backward move: page 1 from lastPage 3 gives nextPageStart
        // 8, so positions 8 to 15 are stopped. Positions of the current page fall outside both
        // ranges.
        int nextPageStart = (getPlayWindow().getCurrentPage() + 1) * windowNum;
        Set<Integer> keySet = getVideoPlayer().getQvPcMap().keySet();
        Integer[] indexes = new Integer[keySet.size()];
        // The keys are copied to an array before cores are stopped, so the loop reads a fixed
        // snapshot of positions.
        keySet.toArray(indexes);
        for (Integer index : indexes) {
            if (getPlayWindow().getCurrentPage() > lastPage) {
                if (index < getPlayWindow().getCurrentPage() * windowNum && index >= windowNum * lastPage) {
                    stopPlayerCore((QvPlayerCore) getVideoPlayer().getQvPcMap().get(index), false);
                }
            } else if (index >= nextPageStart && index < (lastPage + 1) * windowNum) {
                stopPlayerCore((QvPlayerCore) getVideoPlayer().getQvPcMap().get(index), false);
                LogUtil.i("clear playerCore at =" + index);
            }
        }
    }

    private List<QvAlarmOut> correctAlarmOutList(Context context, @NonNull List<QvAlarmOut> alarmOutList) {
        // Unnamed outputs are named in place with the alarm-out label and their 1-based index; the
        // third becomes the label plus "3". Named outputs, and every output when the context is
        // null, stay unchanged, and the same list is returned.
        if (context != null) {
            for (int i = 0; i < alarmOutList.size(); i++) {
                QvAlarmOut alarmOut = alarmOutList.get(i);
                if (alarmOut != null && TextUtils.isEmpty(alarmOut.getName())) {
                    alarmOut.setName(context.getString(com.taltalia.eye.play.R.string.taltalia_key_alarmout) + (i + 1));
                }
            }
        }
        return alarmOutList;
    }

    private void correctWindowMenuState(PlayStateResponse playStateResponse) {
        int globalPos = playStateResponse.getGlobalPos();
        QvPlayerCore playerCore = (QvPlayerCore) getVideoPlayer().getQvPcMap().get(globalPos);
        SubChannel subChannel = (SubChannel) getVideoPlayer().getChannelMap().get(globalPos);
        if (getPlayWindow().getWindowNum() == 1 && QvPlayerCoreApi.isPlaying(playerCore) && subChannel != null && subChannel.getCctvType() != 3) {
            isViewAttached();
        } else {
            isViewAttached();
        }
    }

    private void correctDevRecordStatus(int globalPos) {
        // The device record type is tracked per position; updateDevRecordState stores -1 when the
        // device is not recording. The icon shows the type only while the window is playing and
        // has a channel; otherwise it is cleared with -1.
        int realRecordState = getVideoPlayer().getChannelRecordType(globalPos);
        if (realRecordState != -1) {
            if (QvPlayerCoreApi.isPlaying(getVideoPlayer().getQvPc(globalPos)) && getVideoPlayer().getChannel(globalPos) != null) {
                if (isViewAttached()) {
                    getPlayWindow().updateDevRecordIcon(getContext(), globalPos, realRecordState);
                }
            } else {
                //对于非正常播放的窗口, 清除设备录像图标
                if (isViewAttached()) {
                    getPlayWindow().updateDevRecordIcon(getContext(), globalPos, -1);
                }
            }
        } else {
            if (isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(), globalPos, -1);
            }
        }
    }

    // 支持双向对讲的设备只允许存在一个对讲
    private void correctTalkPlay(int globalPos) {
        // Called before the base state handling. Every other playing core that is talking stops
        // sending talk data and then has its talk connection broken, so the given window keeps the
        // only talk.
        Set<Integer> keySet = getVideoPlayer().getQvPcMap().keySet();
        for (Integer index : keySet) {
            QvPlayerCore playerCore = (QvPlayerCore) getVideoPlayer().getQvPcMap().get(index);
            if (QvPlayerCoreApi.isPlaying(playerCore) &&  index != globalPos && playerCore.isTalking()) {
                //停止其他通道的语音对讲
                playerCore.stopSendTalkData(false);
                playerCore.breakTalkConnection();
            }
        }
    }

    private boolean currentIsZeroChannel() {
        // Channels of cctv type 3 are the ones this class treats as zero channels; the feature
        // switches below refuse them with the zero-channel view.
        int currentPosition = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = (SubChannel) getVideoPlayer().getChannelMap().get(currentPosition);
        return subChannel != null && subChannel.getCctvType() == 3;
    }

    private void dealOpenPtzMode() {
        // Play mode 1 attaches the PTZ view, since switchPlayMode sets attachPtzView for mode 1. A
        // digitally zoomed surface is reset first.
        switchPlayMode(1);
        MyGLSurfaceView svPlayView = PlayWindowHelper.getSvPlayView(getPlayWindow().getCurrentPosition(), getPlayWindow());
        if (svPlayView != null && svPlayView.currentScale > 1.0F) {
            svPlayView.update();
        }
        // When the PTZ button sits at the bottom, a single window only records 1 as the last
        // count, so closing PTZ keeps one window. From several windows the grid drops to one
        // window; closePtzModeSwitch later returns to the stored last count when it is not 1.
        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
            if (getPlayWindow().getWindowNum() == 1) {
                getPlayWindow().setLastWindowNum(1);
            } else {
                if (isViewAttached()) {
                    getV().changeWindowNum(1);
                }
                getV().showPtzModeSwitchView(true);
            }
        }
    }

    /**
     * Last fisheye channel bitmask seen in the shadow; starts at -1. A reply with the same value
     * returns before anything else in the callback runs.
     */
    private int laseFishState = -1;
    /**
     * Insertion-ordered. clearDeviceReset empties it.
     *
     * 视频下方预置云台map
     */
    public LinkedHashMap<String, PtzControlBean> ptzControlBeans = new LinkedHashMap<>();

    public void updateDeviceInfo(String cid) {
        // Devices whose cid starts with "um" are skipped. For share-access cloud ids, "_" plus the
        // cloud type is removed before the shadow is read; "X_3" with cloud type 3 becomes "X".
        Device device = DeviceManager.getDevice(cid);
        if (device != null) {
            if (cid.startsWith("um")) {
                return;
            }
            if (device.isShareAccessCloudIdDevice()) {
                cid =  cid.replace("_" + device.getCloudType(), "");
            }
            String finalSn = cid;
            QvOpenSDK.getInstance().getDeviceStatusByShadow(finalSn, new LoadListener<QvMqttDeviceShadowMessage>() {
                @Override
                public void onResult(QvResult<QvMqttDeviceShadowMessage> result) {
                    if (result.getResult() != null && result.getResult() != null) {
                        QvMqttDeviceShadowMessage qvMqttDeviceMessageShadow = result.getResult();
                        if (qvMqttDeviceMessageShadow.getFisheye_chn_state() != null) {
                            if (laseFishState == qvMqttDeviceMessageShadow.getFisheye_chn_state()) {
                                return; // 值未变化, 不执行任何逻辑
                            }
                            laseFishState = qvMqttDeviceMessageShadow.getFisheye_chn_state();
                            // The bitmask becomes a binary string sized to the channel count and
                            // is merged with the default string by ConvertUtils. If the result
                            // equals the stored model, nothing changes.
                            String fishchnstate = ConvertUtils.int2Binary(qvMqttDeviceMessageShadow.getFisheye_chn_state(), device.getChannelNum());
                            fishchnstate = ConvertUtils.compare2Binary(fishchnstate, ConvertUtils.default2Binary(device.getChannelNum()));
                            if (device.getFisheyeDeviceModel().equals(fishchnstate)) {
                                return; // 值未变化, 不执行后续逻辑
                            }
                            device.setFisheyeDeviceModel(fishchnstate);
                            // Character i sets the fisheye flag of channel and sub-channel i+1, so
                            // "101" enables channels 1 and 3 and disables 2. The preview is
                            // refreshed after each character, and a parse error only prints its
                            // trace.
                            for (int i = 0; i < fishchnstate.length(); i++) {
                                String state = String.valueOf(fishchnstate.charAt(i));
                                List<Channel> channelList = device.getChannelList();
                                List<SubChannel> arrayList = device.getSubChannelList();
                                try {
                                    for (Channel channel : channelList) {
                                        if (channel.getChannelNo() == i + 1) {
                                            if (Integer.parseInt(state) == 0) {
                                                channel.isFishEyeEnable = false;
                                            } else {
                                                channel.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                    for (SubChannel subChannel : arrayList) {
                                        if (subChannel.getId() == i + 1) {
                                            if (Integer.parseInt(state) == 0) {
                                                subChannel.isFishEyeEnable = false;
                                            } else {
                                                subChannel.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                    getV().refreshPreview();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The arm state from the shadow is copied into the device. This is reached
                        // only when the fisheye part did not return early.
                        if (qvMqttDeviceMessageShadow.getDisarm_mode() != null) {
                            if (device.disarmState != qvMqttDeviceMessageShadow.getDisarm_mode()) {
                                device.disarmState = qvMqttDeviceMessageShadow.getDisarm_mode();
                            }
                        }
                    }
                }
            });
        }
    }

	private void dealTalkStrategy() {
        // Talk needs a selected channel whose device is known; otherwise nothing happens.
        SubChannel channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (channel == null) {
            return;
        }

        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) {
            return;
        }
        // IPC, IoT, VDP and multi-four IPC devices ask for Bluetooth permission. Then, when links
        // exist, they let the user pick a linked device; otherwise they open talk directly with
        // the callback flag set.
        if (device.isIpcDevice() || device.isIotDevice() || device.isVdpDevice()||device.isMultiFourIpcDevice()
				|| (device.isIpcDevice() && device.isHsCloudDevice())) {
            checkBluetoothPermission();
			if (device.getLinkList().size() > 0) {
				if (isViewAttached()) getV().showTalkDevTypeSelectIpsPopView();
			} else {
				openTalk(true, 1);
			}
        } else if (!device.isSingleChannelDevice() && device.getDeviceAbility().isSupportChannelTalk()) {
			String deviceType = device.getDeviceType();
			if (device.getDeviceCategory() == 11 || deviceType.contains("NVR")) {
				if (isViewAttached()) getV().showTalkDevTypeSelectPopView();
			} else {
				if (isViewAttached()) getV().showLoading();
				getM().queryChannelType(getCurrentPc(), channel, device)
						.subscribe(new SimpleObserver<Integer>() {
							@Override
							public void onNext(Integer integer) {
								if (isViewAttached()) getV().hideLoading();
								if (integer == 2) { //显示选择语音对讲设备弹窗
									if (isViewAttached()) getV().showTalkDevTypeSelectPopView();
								} else if (integer == 1) {
									checkBluetoothPermission();
									if (device.getLinkList().size() > 0) {
										if (isViewAttached()) getV().showTalkDevTypeSelectIpsPopView();
									} else {
										openTalk(true, 1);
									}
								} else {
									if (isViewAttached()) getV().showMessage(R.string.preview_query_channel_type_fail_tip);
								}
							}

							@Override
							public void onError(Throwable e) {
								if (isViewAttached())
									getV().hideLoading();
								LogUtil.e("queryChannelType", e.toString());
							}
						});
			}
		} else {
			// The remaining devices take the same path as the first branch.
			checkBluetoothPermission();
			if (device.getLinkList().size() > 0) {
				if (isViewAttached()) getV().showTalkDevTypeSelectIpsPopView();
			} else {
				openTalk(true, 1);
			}
		}
    }


	private void dealThumbnailCountDown(int pos) {
		// Called on each playing-state report for the window. setPlayParams sets both counters to
		// 6, so the sixth report after a start takes a local snapshot through the core and asks
		// the model for its snapshot. Later reports leave the counters at 0.
		PlayerItem item = getVideoPlayer().getPlayerItem(pos);
		if (item.thumbnailCount > 0) {
			item.thumbnailCount--;
			if (item.thumbnailCount == 0) {
				LogUtil.i("Item: " + item.getTag());
				QvPlayerCore pc = getVideoPlayer().getQvPc(pos);
				if (pc != null) {
					String path = DeviceHelper.getInstance().getSnapThumbnailName(pc.getCid(),pc.getChannelNo());
					pc.snapThumbnail(path);
				}
			}
		}

		if (item.getThumbnailCountDown() > 0) {
			item.setThumbnailCountDown(item.getThumbnailCountDown() - 1);
			if (item.getThumbnailCountDown() == 0) {
				getM().snapThumbnail(getVideoPlayer().getChannel(pos), getVideoPlayer().getQvPc(pos));
			}
		}
	}

	private void dealThumbnailCountDownNoTime(int pos) {
		// Used when playback is paused: both snapshots are taken at once instead of waiting for
		// the countdown.
		QvPlayerCore pc = getVideoPlayer().getQvPc(pos);
		if (pc != null) {
			String path = DeviceHelper.getInstance().getSnapThumbnailName(pc.getCid(), pc.getChannelNo());
			pc.snapThumbnail(path);
		}

		getM().snapThumbnail(getVideoPlayer().getChannel(pos), getVideoPlayer().getQvPc(pos));
	}

	private void deleteDeviceChannel(Device device) {
		// Keeps channels whose number matches a sub-channel id and removes the rest from the
		// device's channel list. Channels 1, 2 and 3 with sub-channels 1 and 3 leave channels 1
		// and 3.
		List<Channel> list = device.getChannelList();
		List<SubChannel> subChannels = device.getSubChannelList();

		List<Channel> channels = new ArrayList<>();
//删除不在子设备
		for (Channel bean : list) {
			for (SubChannel subChannel : subChannels) {
				if (bean.getChannelNo() == subChannel.getId()) {
					channels.add(bean);
					break;
				}
			}
		}
		// removeIf uses the list's contains, so matching follows Channel.equals.
		list.removeIf(channel -> isChannelNotIn(channels, channel));
	}

	private static boolean isChannelNotIn(List list, Channel channel) {
		return !list.contains(channel);
	}

	private void getAbility(Device device) {
		// Chained refresh. The network-cloud reply decides the config flag and starts the
		// full-info request; the IP device info is then saved and DeviceManager updates the
		// device.
		QvDevice qvDevice = QvVariates.getDevice(device.getCid());
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(qvDevice.getUmid(), result -> onAbilityNetWorkCloudLoaded(qvDevice, device, result));
    }

	private static void onDeviceAllInfoLoaded(QvDevice qvDevice, QvResult result) {
		// On success the ability data is written to the table and to the device. The IP device is
		// added again only when DeviceManager still knows its umid.
		if (result.getCode() == 0) {
			QvDeviceBean_Table.updateDeviceAbilityInfo(qvDevice, ((QvDeviceAllInfo) result.getResult()).getDevAbility());
			qvDevice.setTransparentBasedata(((QvDeviceAllInfo) result.getResult()).getDevAbility());
			if (DeviceManager.getDevice(qvDevice.getUmid()) != null) {
				DeviceManager.addIpDevice(qvDevice);
			}
		}
	}

	private static void onIpDeviceInfoUpdated(Device device, QvResult result) {
		DeviceManager.updateDeviceInfo(device, true);
	}

	private static void onAbilityNetWorkCloudLoaded(QvDevice qvDevice, Device device, QvResult result) {
		// A successful reply starting with "um" marks the device as not supporting config, and any
		// other text as supporting it. The IP device info is saved whatever the result code.
		if (result.getCode() == 0) {
			QvDeviceSDK.getInstance().getDeviceAllInfo(qvDevice.getUmid(), result12 -> onDeviceAllInfoLoaded(qvDevice, result12));
			if (((String) result.getResult()).startsWith("um")) {
				qvDevice.setIsSupportConfig("false");
			} else {
				qvDevice.setIsSupportConfig("true");
			}
		}
		QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result1 -> onIpDeviceInfoUpdated(device, result1));
	}

	private void getDeviceNetWorkCloud(Device device) {
		// The reply goes to onDeviceNetWorkCloudLoaded, which stores the address field and sets
		// the fisheye and category data.
		QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getCid(), result -> {
			PreviewPresenterQv.this.onDeviceNetWorkCloudLoaded(device, result);
		});
	}

	private static void onNetWorkCloudQrcodeLoaded(Device device, QvResult result) {
		// The model field prefix picks the category: "UVR" gives 5, "NVR" 11, "IPC" or "IPD" 6. A
		// null parse result or another prefix leaves the category unchanged.
		DeviceQrCodeV2 deviceQrCodeV2 = QvGsonUtil.getInstance().fromJson((String) result.getResult(), DeviceQrCodeV2.class);
		if (deviceQrCodeV2 != null) {
			if (deviceQrCodeV2.getM().startsWith("UVR")) {
				device.setDeviceCategory(5);
			} else if (deviceQrCodeV2.getM().startsWith("NVR")) {
				device.setDeviceCategory(11);
			} else if (deviceQrCodeV2.getM().startsWith("IPC") || deviceQrCodeV2.getM().startsWith("IPD")) {
				device.setDeviceCategory(6);
			}
		}
	}

	private Boolean getDeviceShowHumanTrack(SubChannel channel) {
		// Only IoT channels can show the human-track menu. isSupportHumanTrackState -99 means not
		// resolved yet; otherwise 0 means shown. The stored list holds "cid_id" entries such as
		// "A1_2", added by setDeviceShowHumanTrack when a tracking state arrives.
		if (!channel.isIotDevice()) {
			return Boolean.FALSE;
		}
		if (channel.isSupportHumanTrackState != -99) {
			return channel.isSupportHumanTrackState == 0;
		}
		// State not resolved yet: look it up in the stored list of devices
		if (ListUtils.getStringToListData(SpUtil.getInstance().getShowHumanTrackDevice())
				.contains(channel.getCid() + "_" + channel.getId())) {
			channel.isSupportHumanTrackState = 0;
		}
		return channel.isSupportHumanTrackState == 0;
	}

	private void getSubChannelName(Device device) {

		QvDeviceSDK.getInstance().getAlarmChannel(device.getCid(), result -> {
			PreviewPresenterQv.onAlarmChannelNamesLoaded(device, result);
		});
	}

	private void getChannelState(Device device) {
		// Only fisheye devices whose cid does not start with "um" read their channel state from
		// the shadow.
		if (!device.getCid().startsWith("um") && device.isFishDevice()) {
			QvOpenSDK.getInstance().getDeviceStatusByShadow(device.getCid(), result -> onShadowChannelStateLoaded(device, result));
		}
	}

	private static void onShadowChannelStateLoaded(Device device, QvResult result) {
		// Unlike updateDeviceInfo, the bitmask is expanded to a fixed width of 6 before merging,
		// and the result is stored without comparing it to the old model.
		if (result.getResult() != null && result.getResult() != null
				&& ((QvMqttDeviceShadowMessage) result.getResult()).getFisheye_chn_state() != null) {
			String binaryChannel = ConvertUtils.int2Binary(((QvMqttDeviceShadowMessage) result.getResult()).getFisheye_chn_state(), 6);
			String binaryChannel_default = ConvertUtils.default2Binary(6);
			String model = ConvertUtils.compare2Binary(binaryChannel, binaryChannel_default);
			device.setFisheyeDeviceModel(model);
			// Character i sets channel and sub-channel i+1, so "110000" enables channels 1 and 2;
			// a bad character only prints its trace.
			for (int i = 0; i < model.length(); i++) {
				String state = String.valueOf(model.charAt(i));
				List<Channel> channelList = device.getChannelList();
				List<SubChannel> subChannels = device.getSubChannelList();
				try {
					for (Channel channel : channelList) {
						if (channel.getChannelNo() == i + 1) {
							if (Integer.parseInt(state) == 0) {
								channel.isFishEyeEnable = false;
							} else {
								channel.isFishEyeEnable = true;
							}
						}
					}

					for (SubChannel channel : subChannels) {
						if (channel.getId() == i + 1) {
							if (Integer.parseInt(state) == 0) {
								channel.isFishEyeEnable = false;
							} else {
								channel.isFishEyeEnable = true;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


    /**
     * 获取收藏的设备数据
     *
     * @param favoritesName 收藏名称
     */
    private HashMap<Integer, ChannelCard> getCollectDevice(String favoritesName) {
        // Builds a card map for the named favorites group. A favorite channel is kept when its uid
        // is a known device and its sub-channel exists. Kept channels are numbered from 0 in list
        // order, so three matches give keys 0, 1 and 2. Favorites without a uid are skipped.
        HashMap<Integer, ChannelCard> channelCardHashMap = new HashMap<>();
        List<Favorites> mFavoritesList;
        mFavoritesList = AppDatabase.getAllFavorites();
        List<FavoritesChannel> favoritesChannelList = new ArrayList<>();
        for (Favorites favorites : mFavoritesList) {
            if (favoritesName.equals(favorites.getFavoritesName())) {
                List<FavoritesChannel> collectList = AppDatabase.getAllFavoritesChannelByFavoritesId(favorites);
                for (FavoritesChannel favoritesChannel : collectList) {
                    String cid = favoritesChannel.getUid();
                    if (TextUtils.isEmpty(cid)) {
                        continue;
                    }
                    List<Device> devices = DeviceManager.getDeviceList();
                    for (Device device : devices) {
                        if (cid.equals(device.getCid())) {
                            SubChannel channel = DeviceManager.getSubChannel(cid, favoritesChannel.getChannelNo());
                            if (channel != null) {
                                favoritesChannel.setChannel(channel);
                                favoritesChannelList.add(favoritesChannel);
                            }
                        }
                    }
                }
            }
            // The card map is rewritten from the accumulated list after each favorites entry, so
            // the last pass holds every kept channel.
            for (int i = 0; i < favoritesChannelList.size(); i++) {
                SubChannel channel = favoritesChannelList.get(i).getChannel();
				if (channel != null) {
					channelCardHashMap.put(i, new ChannelCard(channel));
				}
            }
        }
        return channelCardHashMap;
    }

	private void onPresetCountChecked(QvResult result) {
		// Reached when adding a preset returned -1. A list of 32 or more presets shows the limit
		// message, a shorter list passes -1 to showResult, and a failed list query shows its code.
		if (!isViewAttached()) return;
		getV().hideLoading();
		if (result.retSuccess()) {
			int size = ((List) result.getResult()).size();
			if (size >= 32) {
				getV().showMessage(R.string.key_preset_count_max_hint);
			} else {
				getV().showResult(-1);
			}
		} else {
			getV().showResult(result.getCode());
		}
	}

	private void onPresetAdded(QvPlayerCore pc, int code) {
		if (!isViewAttached()) return;
		// Code 0 means saved. -1 leads to a list query that tells a full list from another error,
		// and loading stays shown until that query answers.
		if (code == 0) {
			getV().hideLoading();
			getV().showMessage(R.string.taltalia_key_savesuccessfully);
		} else if (code == -1) {
			getM().getPresetList(pc, result -> onPresetCountChecked(result));
		} else {
			getV().hideLoading();
			getV().showResult(code);
		}
	}

	private void onPresetDeleted(QvPlayerCore pc, int code) {
		// After a successful delete the list is loaded again so the view shows what the device
		// keeps.
		if (!isViewAttached()) return;
		getV().showPTZControlLoading(false);
		if (code != 0) {
			getV().showResult(code);
		} else {
			getPresetList(pc);
		}
	}

	private void onBackgroundSmartLightSupportQueried(QvPlayerCore pc, SubChannel channel, int curPos, QvResult result) {
		// Silent refresh used when a window is selected. Only a smartlight value of 1 leads to a
		// mode query. Mode -10 marks the channel unsupported and, if the smart-light menu is open
		// on this window, shows the tip and closes the menu; other negative modes are ignored. A
		// valid mode is stored for the position and shown only if the window is still selected.
		if (result.retSuccess()) {
			if (result.getResult() != null && ((GetIsSupportSmartLightResp) result.getResult()).getBody() != null
					&& ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent() != null
					&& ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel() != null
					&& ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting() != null
					&& ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting().getAbility() != null
					&& ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting().getAbility().getSmartlight() != null) {
				if (Integer.parseInt(((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting().getAbility().getSmartlight()) == 1) {
					getM().querySmartLightMode(pc,channel.getId())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this, false) {
								@Override
								public void onCustomNext(Pair<Integer, boolean[]> result) {
									super.onCustomNext(result);
									if (result.first < 0) {
										if (result.first == -10) {
											channel.getChanAbility().setSmartLight(0);
											if (getPlayWindow().getCurrentPosition() == curPos) {
												if (isViewAttached() && getSecondMenuType() == 3) {
													getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
													// With the menu type at 3, this call restores the
													// window-number menu.
													smartLightMenuSwitch();
												}
											}
										}
									} else {
										getVideoPlayer().getSmartList().put(curPos, result.first);
										channel.getChanAbility().setSmartLight(1);
										if (getPlayWindow().getCurrentPosition() == curPos) {
											if (isViewAttached()) {
												supportArr = result.second;
												getV().showSmartLightSwitchView(result.first, result.second);
											}
										}
									}
								}

								@Override
								public void onCustomError(Throwable e) {
									super.onCustomError(e);
								}
							});

				} else {
					// A smartlight value other than 1 marks the channel unsupported.
					getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
					channel.getChanAbility().setSmartLight(0);
				}
			}
		} else {
			getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
			channel.getChanAbility().setSmartLight(0);
		}
	}

	private void onNewAlarmOutConfigLoaded(Device device, QvResult result) {
		// Loading is hidden first. A reply that comes after the timeout, or after the view
		// detached, is dropped and resets the timeout flag; otherwise the timeout is cancelled.
		getV().hideLoading();
		if (!isViewAttached() || jumpAlarmOutConfig) {
			jumpAlarmOutConfig = false;
			return;
		}
		if (qvObservable != null) qvObservable.stop();
		// Code 0 needs a result with a local or remote channel list. The dialog opens only while
		// the bottom menu is visible, with an empty channel name replaced by the device name.
		// Failures on devices for which isHsCloudDevice is true show the no-support tip instead of
		// the query failure.
		if (result.getCode() == 0) {
			if (result.getResult() == null || (((NewAlarmOutInfo) result.getResult()).localChannelList == null
					&& ((NewAlarmOutInfo) result.getResult()).channelList == null)) {
				getV().showMessage(R.string.general_query_fail);
			} else {
				if (getV().getBottomMenu().isVisible()) {
					if (TextUtils.isEmpty(((NewAlarmOutInfo) result.getResult()).channelName)) {
						((NewAlarmOutInfo) result.getResult()).channelName = device.getDeviceName();
					}
					getV().showNewAlarmOutConfigDialog((NewAlarmOutInfo) result.getResult());
				}
			}
		} else if (device.isHsCloudDevice()) {
			getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
		} else {
			getV().showMessage(R.string.general_query_fail);
		}
	}

	private void onAlarmOutConfigLoaded(Device device, QvResult result) {
		getV().hideLoading();
		if (!isViewAttached() || jumpAlarmOutConfig) {
			jumpAlarmOutConfig = false;
			return;
		}
		if (qvObservable != null) qvObservable.stop();
		// Only a non-empty list counts as success. Unnamed outputs get default names before the
		// dialog opens, and the dialog opens only while the bottom menu is visible.
		if (result.getCode() == 0 && result.getResult() != null && ((List) result.getResult()).size() > 0) {
			if (result.getResult() == null || ((List) result.getResult()).size() <= 0) {
				getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
			} else {
				if (getV().getBottomMenu().isVisible()) {
					List<QvAlarmOut> alarmOutList = correctAlarmOutList(getContext(), (List<QvAlarmOut>) result.getResult());
					getV().showAlarmOutConfigDialog(alarmOutList);
				}
			}
		} else if (device.isHsCloudDevice()) {
			getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
		} else {
			getV().showMessage(R.string.general_query_fail);
		}
	}

	private void onAlarmOutQueryTimeout() {
		// Fires when no config reply arrived within the 30000 ms set in alarmOutputSwitch; the
		// flag makes the late reply be ignored.
		getV().hideLoading();
		ToastUtils.showS(getString(R.string.general_query_timeout));
		jumpAlarmOutConfig = true;
	}

    private static void emitDevicesOnlineRefreshed(ObservableEmitter emitter) throws Exception {
        // Runs on an io thread from preConnect. The online status of the known devices is
        // refreshed, then a single 0 is emitted and the stream completes.
        List<Device> devices = DeviceManager.getDeviceList();
        DeviceHelper.getInstance().getDeviceListOnlineStatus(devices);
        emitter.onNext(0);
        emitter.onComplete();
    }

    private void onDeviceNetWorkCloudLoaded(Device device, QvResult result) {
        // The first space-separated field of the reply is stored on the direct device, if one
        // exists. A reply starting with "um" marks the device as not fisheye; others ask for the
        // QR code to set the category. The fisheye state is then queried through
        // queryDeviceFisheyeStateIpAdd.
        if (result.getCode() == 0) {
            // the first space-separated field is the device ip address
            String[] fields = ((String) result.getResult()).split(" ");
            QvDevice directDevice = QvVariates.getDirectDevice(device.getCid());
            if (directDevice != null) {
                QvDeviceBean_Table.updateIpAddId(directDevice, fields[0]);
            }
            if (((String) result.getResult()).startsWith("um")) {
                device.setNotFisheyeDevice(true);
            } else {
                QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(),
                        qrcodeResult -> onNetWorkCloudQrcodeLoaded(device, qrcodeResult));
            }
            queryDeviceFisheyeStateIpAdd(device.getCid());
        }
    }

    private static void onAlarmChannelNamesLoaded(Device device, QvResult result) {
        // Only devices with more than one sub-channel are renamed. An empty name becomes "CAM "
        // plus the id, e.g. "CAM 3". The matching stored channel row of type 5 is updated; if
        // there is none, a new row is created and saved.
        if (result.retSuccess() && result.getResult() != null && ((QvAlarmChannelInfo) result.getResult()).getChannelList() != null) {
            List<SubChannel> subChannelList = DeviceManager.getSubChannelList(device.getCid()); // 设备数据
            if (subChannelList != null && subChannelList.size() > 1) {
                for (QvAlarmChannelInfo.Channel apiChannel : ((QvAlarmChannelInfo) result.getResult()).getChannelList()) {
                    for (SubChannel subDevice : subChannelList) {
                        if (apiChannel.getId() == subDevice.getId()) {
                            if (TextUtils.isEmpty(apiChannel.getName())) {
                                subDevice.setName("CAM " + subDevice.getId());
                            } else {
                                subDevice.setName(apiChannel.getName());
                            }
                        }
                    }
                    // 频道部分的数据库操作
                    Channel dbChannel = AppDatabase.getChannel(5, device.getCid(), apiChannel.getId());
                    if (dbChannel != null) {
                        if (TextUtils.isEmpty(apiChannel.getName())) {
                            dbChannel.setChanName("CAM " + apiChannel.getId());
                        } else {
                            dbChannel.setChanName(apiChannel.getName());
                        }
                        dbChannel.update();
                    } else {
                        Channel channel = new Channel(device, apiChannel.getId());
                        if (TextUtils.isEmpty(apiChannel.getName())) {
                            channel.setChanName("CAM " + apiChannel.getId());
                        } else {
                            channel.setChanName(apiChannel.getName());
                        }
                        channel.save();
                    }
                }
            }
        }
    }

    private static boolean isFishEyeEnabled(SubChannel subDevice) {
        return subDevice.isFishEyeEnable;
    }

    private static boolean isFishEyeEnabledV2(SubChannel channel1) {
        return channel1.isFishEyeEnable;
    }

    private void onPasswordEntered(Device device) {
        modifyDevicePwd(device);
    }

    private void onTalkOpened(QvPlayerCore qvPlayerCore, int ret) {
        // A detached view ignores the result.
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        // 0 opens talk and starts listening, so both directions run. -125 and -27 show the
        // protocol and busy tips, and any other value shows the connect failure. Failures close
        // the talk on the currently selected core.
        switch (ret) {
            case 0:
                qvPlayerCore.startListen();
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(true);
                getV().showTalkTimeSwitchView(true);
                break;
            case -125:
                getV().showMessage(R.string.key_preview_talk_protocol_support);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                getM().closeTalkSwitch(getCurrentPc());
                break;
            case -27:
                getV().showMessage(R.string.key_preview_talk_busy);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                getM().closeTalkSwitch(getCurrentPc());
                break;
            default:
                getV().showMessage(R.string.key_preview_talk_connect_fail_tip);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                getM().closeTalkSwitch(getCurrentPc());
        }
    }

    private void onSmartLightSupportQueried(QvPlayerCore qvPlayerCore, SubChannel subDevice, final int pos2, QvResult result) {
        // User-triggered support check. Only smartlight value 1 goes on to the mode query; the
        // other paths mark the channel unsupported and show the tip.
        getV().hideLoading();
        if (result.retSuccess()) {
            if (result.getResult() != null && ((GetIsSupportSmartLightResp) result.getResult()).getBody() != null && ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent() != null && ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel() != null && ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting() != null && ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting().getAbility() != null && ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting().getAbility().getSmartlight() != null) {
                String smartLight = ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting().getAbility().getSmartlight();
                if (Integer.parseInt(smartLight) == 1) { // 支持智能光源
                    getM().querySmartLightMode(qvPlayerCore, subDevice.getId()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this) {
                        @Override
                        public void onCustomNext(Pair<Integer, boolean[]> pair) {
                            super.onCustomNext(pair);
                            int model = pair.first;
                            if (model < 0) {
                                int tipsId = R.string.general_query_fail;
                                // Negative modes: -2 gives the timeout tip, -10 the no-support tip
                                // and marks the channel, others the query failure. The tip shows
                                // only if the window is still selected.
                                switch (model) {
                                    case -2:
                                        tipsId = R.string.general_query_timeout;
                                        break;
                                    case -10:
                                        tipsId = R.string.taltalia_key_preview_no_support_smart_light;
                                        subDevice.getChanAbility().setSmartLight(0);
                                        break;
                                }
                                if (getPlayWindow().getCurrentPosition() == pos2 && isViewAttached()) {
                                    getV().showMessage(tipsId);
                                }
                            } else {
                                // Three false flags mean no light mode is offered, so the channel
                                // is marked unsupported. Otherwise the mode is stored for the
                                // position. For the still-selected window the flags are kept in
                                // supportArr and the smart-light menu (type 3) opens.
                                if (!pair.second[0] && !pair.second[1] && !pair.second[2]) {
                                    subDevice.getChanAbility().setSmartLight(0);
                                    if (getPlayWindow().getCurrentPosition() == pos2 && isViewAttached()) {
                                        getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                                    }
                                } else {
                                    getVideoPlayer().getSmartList().put(pos2, model);
                                    subDevice.getChanAbility().setSmartLight(1);
                                    if (getPlayWindow().getCurrentPosition() == pos2 && isViewAttached()) {
                                        supportArr = pair.second;
                                        getV().showSmartLightSwitchView(model, pair.second);
                                        mSecondMenuType = 3;
                                        getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCustomError(Throwable throwable) {
                            super.onCustomError(throwable);
                        }
                    });
                } else {
                    getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                    subDevice.getChanAbility().setSmartLight(0);
                }
            } else {
                getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                subDevice.getChanAbility().setSmartLight(0);
            }
        } else {
            getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
            subDevice.getChanAbility().setSmartLight(0);
        }
    }

    private static void onRecordStarted(int result) {
        // the result is ignored
    }

    private void onRecordStopped(int result) {
        // Result 0 shows the saved hint; any other result shows the save failure.
        if (result == 0) {
            if (isViewAttached()) {
                String message = getString(R.string.key_record_save_hint);
                getV().showRecordView(message);
            }
        } else {
            if (isViewAttached()) {
                String message = getString(R.string.key_record_save_failed_hint);
                getV().showRecordView(message);
            }
        }
    }

    /**
     * Stop loop used by stopAll. Unless keepChannelState is set, each channel is marked stopped
     * and a paused one is unpaused. Recording cores are stopped with a message and their position
     * is emitted. Hang-up, privacy, refuse and tracking flags are reset, record types cleared, and
     * the stream completes.
     */
    private void emitStopAllWindows(boolean keepChannelState, ObservableEmitter e) throws Exception {
        for (Map.Entry<Integer, SubChannel> e2 : getVideoPlayer().getChannelMap().entrySet()) {
            int goalCh = e2.getKey();
            SubChannel channel1 = getVideoPlayer().getChannel(goalCh);
            if ((!keepChannelState) && (channel1 != null)) {
                channel1.setStop(true);
                if (channel1.isPause()) {
                    channel1.setPause(false);
                    getV().changePreviewViewSwitchView();
                } else {
                    getV().removeWindowBgcView(goalCh);
                }
            }
            // 停止播放窗口录像
            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(goalCh);
            if (qvPlayerCore == null) {
                continue;
            }
            // stopRecordVideo(30): 0 means saved, -1000 shows the invalid-record text, and
            // anything else shows the save failure with its code.
            if (qvPlayerCore.isRecording()) {
                hasRecord = true;
                int stopRecordRet = qvPlayerCore.stopRecordVideo(30);
                String recordMsg;
                switch (stopRecordRet) {
                    case 0:
                        recordMsg = getString(com.taltalia.core.R.string.key_record_save_hint);
                        break;
                    case -1000:
                        recordMsg = getString(com.taltalia.core.R.string.play_record_fail_valid);
                        break;
                    default:
                        recordMsg = getString(com.taltalia.core.R.string.taltalia_key_savefailed) + " (" + stopRecordRet + ")";
                        break;
                }
                getV().showMessage(recordMsg);
                e.onNext(goalCh);
            }
            // 停止播放core
            stopPlayerCore(qvPlayerCore, true);
            // 设置所有视频拖动界面为停止状态
            if (isViewAttached() && getV() != null) {
                // In all-stop mode each window shows its add button and loses its background.
                if (getPlayWindow().isAllStop()) {
                    getV().showPlayWindowAddBtnViewAllStop(goalCh, true);
                    getV().removeWindowBgcView(goalCh);
                }
                SubChannel channel = getVideoPlayer().getChannelMap().get(goalCh);
                if (channel != null) {
                    channel.isVdpHangUp = false; // 门铃挂断广播
                    channel.isPrivacyModeUp = false; // 隐私广播
                    channel.isRefuse = false;
                    channel.isPrivacyMode = false;
                    channel.isHumanTrackState = -99;
                }
            }
        }
        getVideoPlayer().clearChannelRecordType();

        e.onComplete();
    }

    /**
     * Stop loop used by stopAllPlay. It differs from emitStopAllWindows in two steps. Each window
     * loses its need-audio flag before its core stops. The hang-up flag is set to isVdpHangUp
     * instead of false, so a window on a hung-up call keeps that mark.
     */
    private void emitStopAllPlayWindows(boolean keepChannelState, boolean isVdpHangUp, ObservableEmitter e) throws Exception {
        for (Map.Entry<Integer, SubChannel> e2 : getVideoPlayer().getChannelMap().entrySet()) {
            int goalCh = e2.getKey();
            SubChannel channel1 = getVideoPlayer().getChannel(goalCh);


            if ((!keepChannelState) && (channel1 != null)) {
                channel1.setStop(true);
                if (channel1.isPause()) {
                    channel1.setPause(false);
                    getV().changePreviewViewSwitchView();
                } else {
                    getV().removeWindowBgcView(goalCh);
                }
            }
            // 停止播放窗口录像
            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(goalCh);
            // Positions without a core are skipped after their channel flags have been set.
            if (qvPlayerCore == null) {
                continue;
            }
            if (qvPlayerCore.isRecording()) {
                hasRecord = true;
                int stopRecordRet = qvPlayerCore.stopRecordVideo(30);
                String recordMsg;
                switch (stopRecordRet) {
                    case 0:
                        recordMsg = getString(com.taltalia.core.R.string.key_record_save_hint);
                        break;
                    case -1000:
                        recordMsg = getString(com.taltalia.core.R.string.play_record_fail_valid);
                        break;
                    default:
                        recordMsg = getString(com.taltalia.core.R.string.taltalia_key_savefailed) + " (" + stopRecordRet + ")";
                        break;
                }
                getV().showMessage(recordMsg);
                e.onNext(goalCh);
            }
            // 停止播放core
            getVideoPlayer().getPlayerItem(goalCh).setNeedAudio(false);
            stopPlayerCore(qvPlayerCore, true);
            // 设置所有视频拖动界面为停止状态
            if (isViewAttached() && getV() != null) {
                if (getPlayWindow().isAllStop()) {
                    getV().showPlayWindowAddBtnViewAllStop(goalCh, true);
                    getV().removeWindowBgcView(goalCh);
                }
                SubChannel channel = getVideoPlayer().getChannelMap().get(goalCh);
                if (channel != null) {
                    channel.isVdpHangUp = isVdpHangUp; // 门铃挂断广播
                    channel.isRefuse = false;
                    channel.isPrivacyMode = false;
                    channel.isPrivacyModeUp = false;
                    channel.isHumanTrackState = -99;
                }
            }
        }
        getVideoPlayer().clearChannelRecordType();

        e.onComplete();
    }

    private void onPresetSet(int result) {
        // A failed preset set shows its code; success only hides loading.
        if (!isViewAttached()) {
            return;
        }
        getV().showPTZControlLoading(false);
        if (result != 0) {
            getV().showResult(result);
        }
    }

    private void onZoomScaleChanged(float scale) {
        // The scale is rounded to one decimal. 1.26 gives "1.3X", while 1.04 rounds to 1.0 and
        // hides the label.
        if (scale > 0 && (Math.round(10.0f * scale) / 10.0f) > 1.0f) {
            getV().showZoomSizeView(Math.round(10.0f * scale) / 10.0f + "X", true);
        } else {
            getV().showZoomSizeView("", false);
        }
    }

    private void onAlarmOutConfigSet(int result) {
        // Code 0 shows the modified message; anything else shows the set failure.
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        if (result == 0) {
            getV().showMessage(R.string.key_modify_success);
        } else {
            getV().showMessage(R.string.taltalia_key_setfailed);
        }
    }

    private void onNewAlarmOutConfigSet(int result) {
        // Same handling as onAlarmOutConfigSet, for the newer alarm-out config.
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        if (result == 0) {
            getV().showMessage(R.string.key_modify_success);
        } else {
            getV().showMessage(R.string.taltalia_key_setfailed);
        }
    }

    private void onNewNvrAlarmOutConfigSet(int result) {
        // Same handling, for the local channel config sent by setNewNvrAlarmOutConfig.
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        if (result == 0) {
            getV().showMessage(R.string.key_modify_success);
        } else {
            getV().showMessage(R.string.taltalia_key_setfailed);
        }
    }

    private void onDeviceArmingSwitched(int result) {
        // Only success is reported; a failure just hides loading.
        getV().hideLoading();
        if (result == 0) {
            getV().showMessage(R.string.key_ret_success);
        }
    }

    private void onPrivacyModeSwitched(SubChannel subDevice, int result) {
        // On success the hang-up and privacy-up flags are cleared and the device's preview is
        // redrawn.
        getV().hideLoading();
        if (result == 0 && isViewAttached()) {
            subDevice.isVdpHangUp = false;
            subDevice.isPrivacyModeUp = false;
            getV().refreshModifyPreview(subDevice.getUid()); // 刷新UI
        }
    }

    private void onDeviceBindChecked(QvPlayerCore qvPlayerCore, int index) {
        // Retries play once the bind check has finished.
        previewSwitch(qvPlayerCore, true, index);
    }

    private void reloadFishV2DeviceWindows(final MessageDeviceChangeEvent event) {
        // After the device list is queried again, every window is deleted. Positions 0 to channel
        // count minus 1 then get the device's sub-channels in order, each with a core created if
        // missing. A device that disappeared leaves the windows as they were.
        queryDeviceListUpDate(new SimpleLoadListener() {
            @Override
            public void onResult(int errorCode) {
                Device device = DeviceManager.getDevice(event.getUid());
                if (device != null) {
                    List<SubChannel> subDevices = device.getSubChannelList();
                    device.getChannelList();
                    Iterator<Map.Entry<Integer, SubChannel>> it = getVideoPlayer().getChannelMap().entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<Integer, SubChannel> entry = it.next();
                        int goalCh2 = entry.getKey();
                        deleteWindow(goalCh2);
                        it.remove();
                    }
                    for (int i = 0; i < device.getChannelNum(); i++) {
                        SubChannel subDevice = subDevices.get(i);
                        getVideoPlayer().getChannelMap().put(i, subDevice);
                        if (getVideoPlayer().getQvPc(i) == null)
                            getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                    }
                    getV().refreshPreview();
                }
            }
        });
    }

    private void onPtzTourStopped(int result) {
        // Success passes 0 to showResult; a failure shows the generic failure.
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        if (result == 0) {
            getV().showResult(result);
        } else {
            getV().showMessage(R.string.key_ret_fail);
        }
    }

    private void onPtzTourStarted(int result) {
        // Same reporting as onPtzTourStopped.
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        if (result == 0) {
            getV().showResult(result);
        } else {
            getV().showMessage(R.string.key_ret_fail);
        }
    }

    private void onIpsBroadcastInfoLoaded(Device device, QvResult result) {
        // A successful reply with a file list opens the voice list for the device; anything else
        // shows the result code.
        getV().hideLoading();
        if (result.retSuccess() && ((QvDeviceAlarmVoiceInfo) result.getResult()).getFileList() != null) {
            getV().showIpsVoiceView(((QvDeviceAlarmVoiceInfo) result.getResult()).getFileList(), device);
        } else {
            getV().showResult(result.getCode());
        }
    }

    private void onIpsBroadcastSet(int result) {
        // Success shows the operation message; a failure shows its code.
        getV().hideLoading();
        if (result == 0) {
            getV().showMessage(R.string.key_successful_operation);
        } else {
            getV().showResult(result);
        }
    }

    private void onPresetListLoaded(QvPlayerCore qvPlayerCore, QvResult result) {
        // The list view also gets the core, so later preset actions target the same window.
        if (!isViewAttached()) {
            return;
        }
        getV().showPTZControlLoading(false);
        if (result.getCode() == 0) {
            getV().showPresetList(qvPlayerCore, (List) result.getResult());
        } else {
            getV().showResult(result.getCode());
        }
    }

    private void applyWindowNum(int i, int pos) {
        // Runs from the delayed handler post in windowNumChangeSwitch(int), selecting the position
        // saved before the other cores were stopped.
        getPlayWindow().setWindowNum(i, pos, false, true, -1);
    }

    private void onPtzReset(int result) {
        // Success shows the setup message; a failure shows its code.
        if (!isViewAttached()) {
            return;
        }
        if (result == 0) {
            getV().hideLoading();
            getV().showMessage(R.string.general_setup_succeed);
        } else {
            getV().hideLoading();
            getV().showResult(result);
        }
    }

    private void onDeviceShareStatusSet(int result) {
        // Success reloads the device list and checks for pending shares; a failure shows the SDK
        // error text for the code.
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        if (result == 0) {
            refreshDevListAndCheckNewShare();
        } else {
            String showMsg = QvSdkErrorUtil.getSdkResult(result);
            getV().showMessage(showMsg);
        }
    }

    private void showDeviceChannelInfo(int playWin, Device device) {
        getV().showChannelState(playWin, device);
    }

    private void showUnlockState(Device device, int result) {
        if (!isViewAttached()) {
            return;
        }
        getV().showDirectUnlockState(result);
    }

    private void showTalkFail(int nErrorId) {
        // 11 and -27 show the busy tip, -125 the protocol tip and other codes the connect failure.
        // Each case resets the menu state and the talk switch.
        switch (nErrorId) {
            case 11:
            case -27:
                getV().showMessage(R.string.key_preview_talk_busy);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                break;
            case -125:
                getV().showMessage(R.string.key_preview_talk_protocol_support);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                break;
            default:
                getV().showMessage(R.string.key_preview_talk_connect_fail_tip);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                break;
        }
    }

    @Override
    public void audioSwitch() {
        // Audio can only switch on a playing, non-zero channel that is not talking.
        if (!isViewAttached()) return;
        if (!currentPcIsPlaying()) return;
        if (currentIsZeroChannel()) {
            getV().showNoSupportZeroChannelView();
            return;
        }
        //对讲下禁止音频切换
        if (getCurrentPc().isTalking()) {
            getV().showMessage(R.string.taltalia_key_CloseIntercom);
            return;
        }
        super.audioSwitch();
    }

    @Override
    public void alarmVoiceLightSwitch() {
        getV().showalarmVoiceLightSwitchView();
    }

    @Override
    public void addPreset(QvPlayerCore core, PTZPresetBean presetBean) {
        if (core == null) return;
        getV().showLoading();
        getM().addPreset(core, presetBean, result -> onPresetAdded(core, result));
    }

    @Override
    public void alarmOutputSwitch() {
        // Several conditions are checked. Network must be up and all-stop off. The selected
        // channel must be outside privacy mode, with a known, online device (share-access cloud
        // ids use their own online flag). Shared devices need at least one channel with
        // permission.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            getV().showMessage(R.string.key_general_network_unavailable);
            return;
        }
        if (getPlayWindow().isAllStop()) {
            return;
        }
        int playWin = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannel(playWin);
        if (subChannel == null || subChannel.isPrivacyMode) return;
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device == null) {
            return;
        }
        if (!device.isShareAccessCloudIdDevice() && !device.isShowOnline()) {
            return;
        }
        if (device.isShareAccessCloudIdDevice() && !device.isShareAccessDevShowOnline()) {
            return;
        }

        if (device.isShareDevice()) {
            // 验证共享有效性
            List<?> channelList = SharePermissionUtil.INSTANCE.checkHavePermissionChannelList(device);
            if (channelList.size() == 0) {
                getV().showMessage(com.taltalia.core.R.string.sdk_err_share_no_period);
                return;
            }
        }

        // The newer config is used whenever the device reports it; otherwise the older config is
        // read by cid and channel id.
        boolean bSupport = device.getDeviceAbility().isSupportAlarmOut();
        boolean bNewSupportAlarmOut = device.getDeviceAbility().isSupportNewAlarmOut();
        LogUtil.i("=AlarmOut===bSupport======"+bSupport+"==bNewSupportAlarmOut="+bNewSupportAlarmOut);
        // The action goes on if either support flag is set, or for cloud devices that are not
        // IP-added or whose config flag is not "true". In that last case the older config request
        // below is sent.
        if (!bSupport && !(device.isHsCloudDevice() && (!device.isIpAdd() || !device.getIsSupportConfig().equals("true"))) && !bNewSupportAlarmOut) {
            getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
            return;
        }
        getV().showLoading();
        //设置获取结果超时
        qvObservable = RxJavaUtils.WaitEx2(30000L, () -> onAlarmOutQueryTimeout());

        if (bNewSupportAlarmOut) {
            getM().getNewAlarmOutConfig(subChannel, result -> onNewAlarmOutConfigLoaded(device, result));
        } else {
            getM().getAlarmOutConfig(subChannel.getCid(), subChannel.getId(), result -> onAlarmOutConfigLoaded(device, result));
        }
    }



    private void startUnlock(Device device, int lockId, String psw) {
        // Sends the unlock on the selected window's core for the device's currently shown channel,
        // then starts a fresh 15-second timer. If onUnlockRet has not cleared the timer by then,
        // state 4 is shown as the unlock result.
        LogUtil.i("un: " + lockId);
        int playWin = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPc = getVideoPlayer().getQvPc(playWin);
        getV().showLoading();
        int channel = device.getCurrentShowChannel();
        getM().unlock(qvPc, lockId, channel, psw);
        compositeDisposableUnlock.clear();
        Observable.timer(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        showUnlockState(device, 4);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposableUnlock.add(d);
                    }
                });
    }

    private void play(int playWin, QvPlayerCore qvPc) {
        // Keeps the screen on while previewing, and refreshes the bottom menu when the window is
        // the selected one.
        if (!isViewAttached()) {
            return;
        }
        getV().getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (playWin == getPlayWindow().getCurrentPosition()) {
            getV().showBottomMenuEnableState(getBottomMenuEnableState());
        }
        // A missing core, or one already in state 4, is left alone. A core that is not idle is
        // stopped before restarting.
        if (qvPc == null || qvPc.getPlayerState() == 4) {
            return;
        }
        if (!QvPlayerCoreApi.isIdle(qvPc)) {
            stopPlayerCore(qvPc);
        }
        // One-to-one icon mode sets window shown mode 1; otherwise 0.
        if (PlayIconManager.INSTANCE.getOneOneMode()) {
            qvPc.setWindowShownMode(1);
        } else {
            qvPc.setWindowShownMode(0);
        }
        LogUtil.d("exec start preview play");
        // The core is marked as waiting and the window is drawn in state 2 before the preview
        // starts. The performance marks record the start of both the app and SDK phases.
        qvPc.setWaitToPlay(true);
        updatePlayWindowByState(playWin, 2);
        QVPreviewPerf.appBegin(qvPc.getCid(), qvPc.getChannelNo(), qvPc.getStream(), qvPc.getCloudType());
        QVPreviewPerf.sdkBegin(qvPc);
        qvPc.startPreviewPlay();
        qvPc.setIsCleanLastView(false);
    }

    private void querySmartLight(QvPlayerCore core, SubChannel subChannel, int globalPos) {
        // Cloud devices, and isIpAdd devices whose stored table value is "true", first ask whether
        // smart light is supported through onSmartLightSupportQueried. Others query the light mode
        // directly.
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device != null && (device.isQvCloudDevice()
                || device.isIpAdd() && QvDeviceBean_Table.getUid(device.getCid()).equals("true"))) {
            getV().showLoading();
            getM().getIsSupportSmartLight(subChannel, result -> onSmartLightSupportQueried(core, subChannel, globalPos, result));
            return;
        }
        getM().querySmartLightMode(core, subChannel.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this) {
                    @Override
                    public void onCustomNext(Pair<Integer, boolean[]> pair) {
                        super.onCustomNext(pair);
                        int mode = pair.first;
                        // Negative modes: -10 gives the no-support tip and marks the channel, -2
                        // the timeout tip, others the query failure. The tip is shown only for the
                        // still-selected window.
                        if (mode < 0) {
                            int msgId;
                            if (mode == -10) {
                                msgId = R.string.taltalia_key_preview_no_support_smart_light;
                                subChannel.getChanAbility().setSmartLight(0);
                            } else if (mode == -2) {
                                msgId = R.string.general_query_timeout;
                            } else {
                                msgId = R.string.general_query_fail;
                            }
                            if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached()) {
                                getV().showMessage(msgId);
                            }
                            return;
                        }
                        boolean[] support = pair.second;
                        // Three false flags mark the channel unsupported. Otherwise the mode is
                        // stored and the channel marked supported. For the selected window the
                        // flags are also kept in supportArr and on the channel before menu type 3
                        // opens.
                        if (!support[0] && !support[1] && !support[2]) {
                            subChannel.getChanAbility().setSmartLight(0);
                            if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached()) {
                                getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                            }
                            return;
                        }
                        getVideoPlayer().getSmartList().put(globalPos, mode);
                        subChannel.getChanAbility().setSmartLight(1);
                        if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached()) {
                            supportArr = support;
                            subChannel.setSupportArr(supportArr);
                            getV().showSmartLightSwitchView(mode, support);
                            mSecondMenuType = 3;
                            getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    private void smartLightPositionChange() {
        // Runs once after the selected window reaches state 4. Without a channel or a playing
        // core, the light view is reset to 0. Otherwise the view is enabled or disabled from the
        // channel ability, and a supported channel is refreshed in the background.
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition());
        if (subChannel == null || !currentPcIsPlaying()) {
            if (isViewAttached()) {
                getV().showSmartLightSwitchView(0);
            }
            return;
        }
        if (subChannel.getChanAbility().isSupportSmartLight()) {
            getV().enableSmartLightView(true);
            correctSmartLightBackground();
        } else {
            getV().enableSmartLightView(false);
        }
    }

    private void swapTimeList(int fromPos, int toPos) {
        // Swaps the tasks of two positions; a position without a task gets a null entry.
        TimerTask fromTask = snapThumbnailTaskList.get(fromPos);
        TimerTask toTask = snapThumbnailTaskList.get(toPos);
        snapThumbnailTaskList.put(fromPos, toTask);
        snapThumbnailTaskList.put(toPos, fromTask);
    }

    @Override
    public boolean allPlaySwitch() {
        // Leaves all-stop mode and clears the stop mark of each channel so playback can start
        // again.
        getPlayWindow().setAllStop(false);
        getV().showPlaySwitchView(true);
        if (getVideoPlayer().getQvPcMap() == null) {
            return false;
        }

        for (int winNo : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(winNo);
            if (subChannel != null) subChannel.setStop(false);
        }

        int windowNum = getPlayWindow().getWindowNum();
        //只播放当前显示页的通道
        int endIndex = (getPlayWindow().getCurrentPage() + 1) * windowNum;
        int startIndex = getPlayWindow().getCurrentPage() * windowNum;
        setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));
        for (int winNo : getVideoPlayer().getQvPcMap().keySet()) {
            if (winNo >= endIndex || winNo < startIndex) continue;

            QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(winNo);
            if (qvPc == null || QvPlayerCoreApi.isPlaying(qvPc)) {
                continue;
            }
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(winNo);
            if (subChannel != null) {
                if (!TextUtils.isEmpty(qvPc.getCid())) {
                    setPlayParams(winNo, qvPc, subChannel, false);
                    getVideoPlayer().getPlayerItem(winNo).setNeedAudio(false);
                } else {
                    setPlayParams(winNo, qvPc, subChannel, false);
                }
            }
        }
        return true;
    }


    @Override
    public void allStopSwitch(boolean isLastPartsReset, boolean isPartReset) {
        // Marks the grid all-stopped, then stops the windows through stopAll with the two flags
        // passed on.
        getPlayWindow().setAllStop(true);
        getV().showPlaySwitchView(true);
        stopAll(isLastPartsReset, isPartReset);
    }

    private void soundAndLightPositionChange() {
        //切换到修改音光
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition());
        if (subChannel == null || !currentPcIsPlaying()) {
            if (isViewAttached()) {
                getV().showSoundLightSwitchView(null);
            }
            return;
        }
        correctSoundAndLightBackground();
    }

    @Override
    public void changeDeviceFisheyeState(String cid, int subChannelId, String enable, String fisheyeMode) {
        getM().setDeviceFisheyeState(cid, subChannelId, enable, fisheyeMode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new CustomObserver<Integer>(this, false) {
                    @Override
                    public void onCustomNext(Integer result) {
                        getV().hideLoading();
                        if (result == 0) {
                            getV().showResult(result);
                            newFishState(cid, fisheyeMode);
                        } else if (result == -15) {
                            getV().showMessage(R.string.key_no_support_fisheye_type);
                        } else {
                            getV().showResult(result);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        getV().hideLoading();
                        getV().showMessage(R.string.taltalia_key_setfailed);
                    }
                }));
    }

    private void newFishState(String cid, String fisheyeMode) {
        // fisheyeMode is a comma-separated flag list: "1,0,1" enables channels 1 and 3 and
        // disables 2. Every window is then deleted, and the enabled sub-channels fill positions
        // from 0 (channels 1 and 3 go to 0 and 1), each with a core if missing. isSetFish is set
        // even when the device is unknown.
        Device device = DeviceManager.getDevice(cid);
        if (device == null) {
            // 未找到设备，直接退出
            isSetFish = true;
            return;
        }else{
            device.setFisheyeDeviceModel(fisheyeMode);
            String[] fisheyeArr = fisheyeMode.split(",");
            List<String> fisheyeList = new ArrayList<>(Arrays.asList(fisheyeArr));
            List<SubChannel> subChannelList = device.getSubChannelList();
            List<Channel> channels = device.getChannelList();
            for (int i = 0; i < fisheyeList.size(); i++) {
                for (Channel eachChn : channels) {
                    if (eachChn.getChannelNo() == (i + 1)) {
                        if (Integer.parseInt(fisheyeList.get(i)) == 0) {
                            eachChn.isFishEyeEnable = false;
                        } else {
                            eachChn.isFishEyeEnable = true;
                        }
                    }
                }
                for (SubChannel eachSubChn : subChannelList) {
                    if (eachSubChn.getId() == (i + 1)) {
                        if (Integer.parseInt(fisheyeList.get(i)) == 0) {
                            eachSubChn.isFishEyeEnable = false;
                        } else {
                            eachSubChn.isFishEyeEnable = true;
                        }
                    }
                }
            }
            List<SubChannel> fishEyeList = subChannelList.stream().filter(subChannel -> isFishEyeEnabled(subChannel)).collect(Collectors.toList());
            //清除流
            for (Iterator<Map.Entry<Integer, SubChannel>> it = getVideoPlayer().getChannelMap().entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Integer, SubChannel> item = it.next();
                deleteWindow(item.getKey());
                it.remove();
            }
            //重新拼装
            for (int i = 0; i < fishEyeList.size(); i++) {
                SubChannel subChannel = fishEyeList.get(i);
                getVideoPlayer().getChannelMap().put(i, subChannel);
                if (getVideoPlayer().getQvPc(i) == null) {
                    getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                }
            }
            getV().refreshPreview();
        }
        isSetFish = true;
    }

    private void newFishStateV2(String cid, String fisheyeMode) {
        // Flags follow the mode code. "0", "1", "7", "8" and "9" enable channel 1 only; "2" and
        // "6" enable channels 1 to 4; "3", "4" and "5" enable channels 1 to 5. Any other code
        // leaves every channel disabled, so the rebuild below leaves no window.
        LogUtil.e("shen", "====5083========");
        Device device = DeviceManager.getDevice(cid);
        if (device == null) {
            // 未找到设备，直接退出
            isSetFish = true;
            return;
        } else {
            List<SubChannel> subChannelList = device.getSubChannelList();
            List<Channel> channels = device.getChannelList();
            for (SubChannel eachSubChn : subChannelList) {
                eachSubChn.isFishEyeEnable = false;
            }
            for (Channel eachChn : channels) {
                eachChn.isFishEyeEnable = false;
            }

            if ("0".equals(fisheyeMode) || "1".equals(fisheyeMode) || "7".equals(fisheyeMode) || "8".equals(fisheyeMode) || "9".equals(fisheyeMode)) {
                for (SubChannel eachSubChn : subChannelList) {
                    if (eachSubChn.getId() == 1) {
                        eachSubChn.isFishEyeEnable = true;
                    } else {
                        eachSubChn.isFishEyeEnable = false;
                    }
                }
                for (Channel eachChn : channels) {
                    if (eachChn.getChannelNo() == 1) {
                        eachChn.isFishEyeEnable = true;
                    } else {
                        eachChn.isFishEyeEnable = false;
                    }
                }
            } else if ("2".equals(fisheyeMode) || "6".equals(fisheyeMode)) {
                for (int i = 1; i < 5; i++) {
                    int current_i = i;
                    for (SubChannel eachSubChn : subChannelList) {
                        if (eachSubChn.getId() == current_i) {
                            eachSubChn.isFishEyeEnable = true;
                        }
                    }
                    for (Channel eachChn : channels) {
                        if (eachChn.getChannelNo() == current_i) {
                            eachChn.isFishEyeEnable = true;
                        }
                    }
                }
            } else if ("3".equals(fisheyeMode) || "4".equals(fisheyeMode) || "5".equals(fisheyeMode)) {
                for (int i = 1; i < 6; i++) {
                    int current_i = i;
                    for (SubChannel eachSubChn : subChannelList) {
                        if (eachSubChn.getId() == current_i) {
                            eachSubChn.isFishEyeEnable = true;
                        }
                    }
                    for (Channel eachChn : channels) {
                        if (eachChn.getChannelNo() == current_i) {
                            eachChn.isFishEyeEnable = true;
                        }
                    }
                }
            }

            // Windows are rebuilt from the enabled sub-channels at positions 0 upward, as in
            // newFishState.
            List<SubChannel> fishEyeList = subChannelList.stream().filter(subChannel -> isFishEyeEnabledV2(subChannel)).collect(Collectors.toList());
            //清除流
            for (Iterator<Map.Entry<Integer, SubChannel>> it = getVideoPlayer().getChannelMap().entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Integer, SubChannel> item = it.next();
                deleteWindow(item.getKey());
                it.remove();
            }
            //重新拼装
            for (int i = 0; i < fishEyeList.size(); i++) {
                SubChannel subChannel = fishEyeList.get(i);
                getVideoPlayer().getChannelMap().put(i, subChannel);
                if (getVideoPlayer().getQvPc(i) == null) {
                    getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                }
            }

            getV().refreshPreview();
        }
        isSetFish = true;
    }

    @Override
    public void changeDeviceFisheyeStateV2(String iUserID, int channelIndex, String param,String fisheyeMode) {
        getV().showLoading();
        getM().setDeviceFisheyeStateV2(iUserID, channelIndex, param, fisheyeMode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this, false) {
                    @Override
                    public void onCustomNext(Integer errorCode) {
                        getV().hideLoading();
                        if (errorCode != 0) {
                            if (errorCode == -15) { //失败原因为返回暂不支持
                                getV().showMessage(com.taltalia.eye.play.R.string.key_no_support_fisheye_type);
                            } else {
                                getV().showResult(errorCode);
                            }
                        } else {
                            getV().showResult(errorCode);
                            getV().refreshPreview();
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        getV().hideLoading();
                        getV().showMessage(com.taltalia.eye.play.R.string.taltalia_key_setfailed);
                    }
                });
    }

    @Override
    public void channelSwitch(SubChannel subChannel) {
        int subChannelIndex = subChannel.getId();
        int globalPos = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPc = getVideoPlayer().getQvPc(globalPos);
        if (qvPc != null) {
            String cId = qvPc.getCid();
            Device device = DeviceManager.getDevice(cId);
            if (device != null) {
                if (device.getCurrentShowChannel() == subChannelIndex) {
                    return;
                }
                if (device.getDeviceAbility().isSupportMultiChannel() && subChannel.isEnable()) {
                    if (device.isDirectSwitch()) {
                        LogUtil.i("direct switch...");
                        return;
                    }
                    device.setCurrentChannelNo(subChannelIndex);
                    // A core in state 4 on a device with call hold switches in place, and the
                    // window shows status 4. The flag set here is cleared in previewSwitch's stop
                    // branch. Otherwise the core is stopped and restarted through previewSwitch.
                    if (checkDevicePreview(qvPc) && device.getDeviceAbility().isSupportCallHold()) {
                        device.setDirectSwitch(true);
                        getM().directSwitchChannel(qvPc, subChannelIndex);
                        getV().showWindowStatus(qvPc, 4);
                    } else {
                        qvPc.stop();
                        previewSwitch(qvPc, false, subChannelIndex);
                    }
                    showDeviceChannelInfo(subChannel.getId(), device);
                } else {
                    getV().showMessage(com.taltalia.eye.play.R.string.key_device_channel_not_support);
                }
            }
        }
    }

    /**
     * 检测设备的预览状态是否正常
     */
    public boolean checkDevicePreview(QvPlayerCore qvPc) {
        // True only for a non-null core in state 4; other cases are logged.
        boolean result = qvPc != null && qvPc.getPlayerState() == 4;
        if (!result) {
            LogUtil.e("checkDevicePreview fail!");
        }
        return result;
    }

    @Override
    public void checkUnlockPassword(String password, int lockNum, boolean isDirectUnlock) {
        LogUtil.i("checkUnlockPassword");
        int globalPos = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPc = getVideoPlayer().getQvPc(globalPos);
        if (qvPc == null) return;
        String cId = qvPc.getCid();
        Device device = DeviceManager.getDevice(cId);
        if (device != null) {
            device.setUnlockPassword(password);
            device.update();
        }
        currentDirectUnlockMode = isDirectUnlock;
        if (isDirectUnlock) {
            unlock(lockNum, "", true);
        } else {
            if (device == null) return;
            startUnlock(device, lockNum, password);
        }
    }


    @Override
    public void clearAllView() {
        // Visits positions 0 to core-map size minus 1, stopping each core and resetting that
        // window's overlays.
        for (int windowNum = 0; windowNum < getVideoPlayer().getQvPcMap().size(); windowNum++) {
            QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(windowNum);
            if (qvPc != null) {
                stopPlayerCore(qvPc);
            }
            getV().showPrivacyModeView(windowNum, false);
            getV().showPlayWindowAddBtnView(windowNum);
            getV().showPlayWindowProgressBarView(windowNum, false);
            getV().showPlayWindowRefreshBtnView(windowNum, false);
            getV().removeWindowBgcView(windowNum);
            getV().clearPlayWindowStateBar(windowNum, -1, -1);
        }
    }

    public void clearDeviceReset() {
        // Drops every stored PTZ control bean.
        ptzControlBeans.clear();
    }


    @Override
    public void clickPlayWindow(int page, int viewCount, int position) {
        // Makes the tapped window current. Its core, playback mode, device menus, delete popup and
        // switch states are refreshed from its channel.
        LogUtil.d("clickPlayWindow position = " + position);
        if (!isViewAttached()) return;
        getV().getBottomMenu().hideSecondView();
        getPlayWindow().setCurrentIndex(viewCount);
        QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(position);
        setCurrentPc(qvPc);
        checkPlaybackMode(qvPc);
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
        // A window with both core and channel sets the menu's cid and the VDP menus from its
        // device; an empty window resets the menus to defaults.
        if (qvPc != null && subChannel != null) {
            getV().getBottomMenu().cId = subChannel.getCid();
            String cId = subChannel.getCid();
            Device device = DeviceManager.getDevice(cId);
            if (device != null) {
                getV().showUnlockEnable(device.isVdpDevice());
                getV().showVdpMenuType(device.isVdpDevice());
                showDeviceChannelInfo(qvPc.getChannelNo(), device);
            }
        } else {
            getV().showFrameRateView(0);
            getV().showPlaySwitchView(true);
            getV().showUnlockEnable(false);
            getV().showVdpMenuType(false);
            getV().showFishEyeEnable(false);
            getV().enableSmartLightView(true);
            getV().enableFluentView(true);
            getV().showLightAndVoice(false);
        }

        PagedDragDropGrid playWindowGrid = getPlayWindow().getPagedDragDropGrid();
        // The delete popup is allowed only for a window with a channel and a core that has a cid,
        // or for a hung-up VDP channel.
        if (qvPc == null || TextUtils.isEmpty(qvPc.getCid()) || getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()) == null) {
            if (playWindowGrid != null) {
                playWindowGrid.setIsPopDeleteView(false);
            }
        } else {
            if (playWindowGrid != null) {
                playWindowGrid.setIsPopDeleteView(true);
            }
        }
        SubChannel subChannel1 = getVideoPlayer().getChannelMap().get(position);
        if (subChannel1 != null && subChannel1.isVdpHangUp && playWindowGrid != null) {
            playWindowGrid.setIsPopDeleteView(true);
        }

        // The following runs only when the selection actually moved: new background, stored last
        // position, a sub-menu check with tips, and record, audio and talk switches taken from the
        // core.
        if (getPlayWindow().isChangeSelectWindow(page, viewCount, position)) {
            getV().changeSelectedWindowBg(position);
            getPlayWindow().setLastItemPosition(page, viewCount, position);
            correctSubMenuState(true);
            if (qvPc == null || subChannel == null || subChannel.isStop()) {
                getV().showRecordSwitchView(position, false);
                getV().showAudioSwitchView(false);
                getV().showTalkSwitchView(false);
                getV().showBottomMenuEnableStateOpen();
            } else {
                getV().showRecordSwitchView(position, qvPc.isRecording());
                getV().showAudioSwitchView(qvPc.isListening());
                getV().showTalkSwitchView(qvPc.isTalking());
                getV().showTalkTimeSwitchView(qvPc.isTalking());
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
            }
            if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
                getV().changeTopDevBgColor(subChannel);
            }
        }
        // The next state-4 report of the selected window will check smart light again.
        getVideoPlayer().setNeedCheckSmartLight(true);
        if (qvPc != null) {
            // Fluent switching is disabled for cores reporting isAvi.
            getV().enableFluentView(!qvPc.isAvi());
        }
        if (mSecondMenuType != 2) {
            // refresh the second menu for the current screen orientation
            getV().showSecondMenuView(0, ScreenUtils.isPortrait(getContext()));
        }
    }

    @Override
    public void closePtzModeSwitch() {
        // A single playing window goes back to mode 0, zoomed on the selected position; otherwise
        // mode 2. With the bottom PTZ button and a stored last count other than 1, that count is
        // restored.
        if (getPlayWindow().getWindowNum() == 1 && currentPcIsPlaying()) {
            switchPlayMode(0, getPlayWindow().getCurrentPosition());
        } else {
            switchPlayMode(2);
        }
        if (!AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM || getPlayWindow().getLastWindowNum() == 1) {
            return;
        }

        if (isViewAttached()) {
            getV().changeWindowNum(getPlayWindow().getLastWindowNum());
        }
    }

    @Override
    public void collectSwitch() {
        if (!isViewAttached()) return;
        getV().jumpToSelectFavoriteChannelView();
    }

    @Override
    protected void correctBottomMenuStatus(int position) {
        // Base handling runs first; a missing core resets the feature menus to their empty-window
        // state.
        super.correctBottomMenuStatus(position);
        QvPlayerCore qvPc = getCurrentPc();
        if (qvPc == null) {
            if (isViewAttached()) {
                getV().showPlaySwitchView(true);
                getV().showTalkSwitchView(false);
                getV().showLightAndVoice(false);
                getV().showFishEyeEnable(false);
                getV().showPrivacyModeMenuView(false);
                getV().showHumanTrackMenuView(false);
                getV().showDeviceArmingMenuView(false);
                getV().showAudioAccessMenuView(true);
            }
            return;
        }
        if (isViewAttached()) {
            getV().showStreamSwitchView(qvPc.getStream());
        }
        // Playing or paused windows read the channel's device here, so the channel is expected to
        // be present. An unknown device hides the device features.
        if (currentPcIsPlaying() || currentPcIsPause()) {
            SubChannel subChannel = getVideoPlayer().getChannel(position);
            Device device = DeviceManager.getDevice(subChannel.getCid());
            getV().showPlaySwitchView(false);

            if (device == null) {
                getV().showTalkSwitchView(false);
                getV().showLightAndVoice(false);
                getV().showFishEyeEnable(false);
                getV().showPlaySwitchView(true);
                getV().showPrivacyModeMenuView(false);
                getV().showHumanTrackMenuView(false);
                getV().showDeviceArmingMenuView(false);
                getV().showAudioAccessMenuView(true);
                return;
            }
            getV().showFishEyeEnable(device.isFishDevice());
            getV().showPrivacyModeMenuView(device.getDeviceAbility().isSupportPrivacyMode());
            getV().refreshPrivacyModeViewState(subChannel.isPrivacyMode);
            getV().showUnlockEnable(device.isVdpDevice());
            getV().showVdpMenuType(device.isVdpDevice());
            // Shared devices need permission "29" for the audio-access menu, checked per channel
            // for sub-shares and per device otherwise. Unshared devices always show it.
            if (device.isShareDevice()) {
                if (device.isSubShareDevice()) {
                    getV().showAudioAccessMenuView(!device.isShareDevice() || (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkChannelPermission(device, "29", subChannel.getId())));
                } else {
                    getV().showAudioAccessMenuView(!device.isShareDevice() || (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkPermissionType(device, "29")));
                }
            } else {
                getV().showAudioAccessMenuView(true);
            }

            // All three light states equal to 3 hide the light-and-voice menu; any other
            // combination shows it.
            if (subChannel.getRedAndBuleLightState() == 3 && subChannel.getSirenState() == 3 && subChannel.getFillLightMode() == 3) {
                getV().showLightAndVoice(false);
            } else {
                HashMap<Integer, Integer> map = new HashMap<>();
                map.put(2, subChannel.getRedAndBuleLightState());
                map.put(3, subChannel.getSirenState());
                map.put(4, subChannel.getFillLightMode());
                getV().showLightAndVoice(true);
            }

            getV().showHumanTrackMenuView(getDeviceShowHumanTrack(subChannel));
            getV().refreshHumanTrackViewState(subChannel.isHumanTrackState == 0);
            if (getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()) != null) {
                String deviceName = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()).getBean().getName();
                // The title changes only when one is shown and it differs from the channel name.
                if (!TextUtils.isEmpty(getV().getTitle()) && !TextUtils.equals(getV().getTitle(), deviceName)) {
                    getV().showTitle(deviceName);
                }
            }
            // The arming menu stays hidden while its state is refreshed from disarmState 0 and the
            // online flag.
            getV().showDeviceArmingMenuView(false);
            getV().refreshDeviceArmingViewState(device.disarmState == 0, device.isShowOnline());
            // A paused window shows tracking as off.
            if (currentPcIsPause()) {
                getV().refreshHumanTrackViewState(false);
            }

            if (!qvPc.isTalking()) {
                if (isViewAttached()) {
                    getV().showTalkSwitchView(false);
                }
            } else {
                if (isViewAttached()) {
                    getV().showTalkSwitchView(true);
                }
            }
        } else {
            // Stopped windows show the play switch and no talk. A window with a channel still
            // shows its device's privacy, tracking, light and audio-access menus; an empty window
            // clears the VDP menu.
            if (isViewAttached()) {
                getV().showPlaySwitchView(true);
                getV().showTalkSwitchView(false);
            }
            SubChannel subChannel = getVideoPlayer().getChannel(position);
            if (subChannel != null && isViewAttached()) {
                getV().showPrivacyModeMenuView(subChannel.getDevice().getDeviceAbility().isSupportPrivacyMode());
                getV().refreshPrivacyModeViewState(subChannel.isPrivacyMode);
                getV().showHumanTrackMenuView(getDeviceShowHumanTrack(subChannel));
                getV().showDeviceArmingMenuView(false);
                getV().refreshDeviceArmingViewState(subChannel.getDevice().disarmState == 0, subChannel.getDevice().isShowOnline());
                getV().refreshHumanTrackViewState(false);
                if (getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()) != null) {
                    String deviceName = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()).getBean().getName();
                    if (!TextUtils.isEmpty(getV().getTitle()) && !TextUtils.equals(getV().getTitle(), deviceName)) {
                        getV().showTitle(deviceName);
                    }
                } else {
                    getV().showTitle("");
                }
                if (subChannel.getRedAndBuleLightState() == 3 && subChannel.getSirenState() == 3 && subChannel.getFillLightMode() == 3) {
                    getV().showLightAndVoice(false);
                } else {
                    HashMap<Integer, Integer> map = new HashMap<>();
                    map.put(2, subChannel.getRedAndBuleLightState());
                    map.put(3, subChannel.getSirenState());
                    map.put(4, subChannel.getFillLightMode());
                    getV().showLightAndVoice(true);
                }
                Device device = DeviceManager.getDevice(subChannel.getCid());
                if (device != null && device.isShareDevice()) {
                    if (device.isSubShareDevice()) {
                        getV().showAudioAccessMenuView(!device.isShareDevice() || (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkChannelPermission(device, "29", subChannel.getId())));
                    } else {
                        getV().showAudioAccessMenuView(!device.isShareDevice() || (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkPermissionType(device, "29")));
                    }
                } else {
                    getV().showAudioAccessMenuView(true);
                }
            } else if (isViewAttached()) {
                getV().showVdpMenuType(false);
            }
        }
    }



    @Override
    public void correctSmartLightBackground() {
        // Background twin of querySmartLight: same device test, no loading and no tips, except
        // closing an open smart-light menu when the device answers -10. The captured position
        // keeps late replies from changing another window's view.
        int globalPosition = getPlayWindow().getCurrentPosition();
        QvPlayerCore embedQvPc = getCurrentPc();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPosition);
        if (subChannel == null) return;
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device != null && (device.isQvCloudDevice() || (device.isIpAdd() && QvDeviceBean_Table.getUid(device.getCid()).equals("true")))) {
            getM().getIsSupportSmartLight(subChannel, integer ->
                    onBackgroundSmartLightSupportQueried(embedQvPc, subChannel, globalPosition, integer));
        } else {
            getM().querySmartLightMode(embedQvPc, subChannel.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this, false) {
                        @Override
                        public void onCustomNext(Pair<Integer, boolean[]> integerPair) {
                            super.onCustomNext(integerPair);
                            int mode = integerPair.first;
                            if (mode < 0) {
                                if (mode == -10) {
                                    subChannel.getChanAbility().setSmartLight(0);
                                    if (getPlayWindow().getCurrentPosition() == globalPosition && isViewAttached() && getSecondMenuType() == 3) {
                                        getV().showMessage(com.taltalia.eye.play.R.string.taltalia_key_preview_no_support_smart_light);
                                        smartLightMenuSwitch();
                                    }
                                }
                                return;
                            }
                            getVideoPlayer().getSmartList().put(globalPosition, mode);
                            subChannel.getChanAbility().setSmartLight(1);
                            if (getPlayWindow().getCurrentPosition() == globalPosition && isViewAttached()) {
                                supportArr = integerPair.second;
                                getV().showSmartLightSwitchView(mode, integerPair.second);
                            }
                        }

                        @Override
                        public void onCustomError(Throwable throwable) {
                            super.onCustomError(throwable);
                        }
                    });
        }
    }

    @Override
    public void correctSoundAndLightBackground() {
        // Only a playing window is refreshed; zero channels show the no-support view and clear the
        // panel.
        if (currentPcIsPlaying()) {
            int currentPosition = getPlayWindow().getCurrentPosition();
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                getV().showSoundLightSwitchView(null);
                return;
            }
            getCurrentPc();
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPosition);
            if (subChannel == null) return;
            Device device = DeviceManager.getDevice(subChannel.getCid());
            if (device == null) return;
            // Ability 0 means unsupported and -1 unknown; an unknown ability is decided by the
            // device ability and cached as 1 or 0 on the channel.
            int isSupportSoundAndLightCtrl = subChannel.getChanAbility().getSoundAndLight();
            if (isSupportSoundAndLightCtrl == 0) {
                getV().showSoundLightSwitchView(null);
            } else {
                if (isSupportSoundAndLightCtrl == -1) {
                    boolean result = device.getDeviceAbility().isSupportSoundAndLightControl();
                    subChannel.getChanAbility().setSoundAndLight(result ? 1 : 0);
                    if (!result) {
                        getV().showSoundLightSwitchView(null);
                        return;
                    }
                }
                getM().querySoundLightMode(subChannel.getCid(), subChannel.getId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomObserver<QvDeviceSoundLightControlInfo>(this) {
                            @Override
                            public void onCustomNext(@NonNull QvDeviceSoundLightControlInfo qvDeviceSoundLightControlInfo) {
                                super.onCustomNext(qvDeviceSoundLightControlInfo);
                                // A ctrl state of -1 in the first channel of the reply marks the
                                // channel unsupported and clears the panel. Otherwise the reply is
                                // cached on the channel and shown.
                                if (qvDeviceSoundLightControlInfo.getChannelList() != null && qvDeviceSoundLightControlInfo.getChannelList().size() > 0 && qvDeviceSoundLightControlInfo.getChannelList().get(0) != null && qvDeviceSoundLightControlInfo.getChannelList().get(0).getSoundAndLightOneKeyCtrl() != null) {
                                    int ctrlState = Objects.requireNonNull(qvDeviceSoundLightControlInfo.getChannelList().get(0).getSoundAndLightOneKeyCtrl()).getCtrlState();
                                    if (ctrlState == -1) {
                                        subChannel.getChanAbility().setSoundAndLight(0);
                                        getV().showSoundLightSwitchView(null);
                                        return;
                                    }
                                }
                                subChannel.setSoundLightControlInfo(qvDeviceSoundLightControlInfo);
                                getV().showSoundLightSwitchView(qvDeviceSoundLightControlInfo);
                            }

                            @Override
                            public void onCustomError(Throwable e) {
                                super.onCustomError(e);
                                if (!isViewAttached()) return;
                                getV().showSoundLightSwitchView(null);
                            }
                        });
            }
        }
    }

    @Override
    protected void onPlayComplete(int windowIndex) {
        // After the base handling, devices that need time sync are synced and the title is set to
        // the channel name.
        super.onPlayComplete(windowIndex);
        SubChannel sub = getVideoPlayer().getChannelMap().get(windowIndex);
        if (sub != null && sub.getDevice() != null) {
            if (sub.getDevice().isNeedTimeSync()) {
                DeviceHelper.getInstance().timeSync(sub.getDevice());
                getV().showTitle(sub.getBean().getName());
            }
        } else {
            LogUtil.e("device info error");
        }
    }


    @Override
    protected void dealPlayFailState(int windowIndex, boolean isFailState) {
        // Counts failures per window in the reconnect list. A restart happens when the count
        // before this failure is 0 or 5: the first failure restarts, the next four only count, the
        // sixth restarts again, and later ones only count. Stopped or empty windows neither
        // restart nor count.
        super.dealPlayFailState(windowIndex, isFailState);
        if (isFailState) {
            if (isSetFish) {
                isSetFish = false;
            }
            int num = getVideoPlayer().getReconnectList().get(windowIndex, 0);
            QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(windowIndex);
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(windowIndex);
            if (subChannel == null || subChannel.isStop()) {
                return;
            }

            if (pc != null && (num == 0 || num == 5)) {
                stopPlayerCore(pc, true);
                setPlayParams(windowIndex, pc, subChannel, true);
            }
            num++;
            getVideoPlayer().getReconnectList().put(windowIndex, num);
        }
    }

    @Override
    protected void dealPlayingState(int windowIndex) {
        super.dealPlayingState(windowIndex);
        dealThumbnailCountDown(windowIndex);
    }


    @Override
    public void corridorModeSwitch() {
        boolean isOpenCorridorMode;
        // Toggles tile and equal-proportion mode. The equal-proportion case falls through to
        // default, so closing sends 0 to the model; other modes also send 0 without changing the
        // mode.
        switch (getPlayWindow().getPlayViewMode()) {
            case TILE_MODE:
                getPlayWindow().setPlayViewMode(PlayViewMode.EQUAL_PROPORTION_MODE);
                if (isViewAttached()) {
                    getV().showCorridorModeSwitchView(true);
                }
                isOpenCorridorMode = true;
                break;

            case EQUAL_PROPORTION_MODE:
                getPlayWindow().setPlayViewMode(PlayViewMode.TILE_MODE);
                if (isViewAttached()) {
                    getV().showCorridorModeSwitchView(false);
                }

            default:
                isOpenCorridorMode = false;
                break;
        }
        getM().updatePlayViewMode(getVideoPlayer().getQvPcMap(), isOpenCorridorMode ? 1 : 0);
    }

    @Override
    protected void dealPlayStateChange(PlayStateResponse playStateResponse) {
        // The talk check runs before the base handling, using the position selected at entry.
        // While the grid is changing its window count, the rest is skipped.
        int currentPos = getPlayWindow().getCurrentPosition();
        correctTalkPlay(currentPos);
        super.dealPlayStateChange(playStateResponse);
        if (getPlayWindow().isChangeWindow()) {
            return;
        }
        updatePlayWindowByState(playStateResponse.getGlobalPos(), playStateResponse.getPlayState());
        correctDevRecordStatus(playStateResponse.getGlobalPos());
        correctWindowMenuState(playStateResponse);

        // While the play-state watch is active, the selected window's frame rate is shown; states
        // 5 and 0 show 0.
        if (!mWatchPlayStateDisposable.isDisposed()) {
            if (getPlayWindow().getCurrentPosition() == playStateResponse.getGlobalPos()) {
                if (playStateResponse.getPlayState() == 5 || playStateResponse.getPlayState() == 0) {
                    if (isViewAttached()) {
                        getV().showFrameRateView(0);
                    }
                } else {
                    if (isViewAttached()) {
                        getV().showFrameRateView(playStateResponse.getFrameBitRate());
                    }
                }
            }
        }

        // The smart-light check waits for the selected window's first state-4 report after the
        // check was flagged.
        if (playStateResponse.getPlayState() == 4 && playStateResponse.getGlobalPos() == currentPos) {
            if (getVideoPlayer().isNeedCheckSmartLight()) {
                smartLightPositionChange();
                getVideoPlayer().setNeedCheckSmartLight(false);
            }
        }
        // Cancel stops all windows (unless they are already all stopped) and clears its flag.
        // Continue in preview restarts playback from all-stop on a state-5 report and clears only
        // its preview flag.
        if (Constants.isClickedCancel) {
            //如果点击了取消触发的开始播放
            if (!getPlayWindow().isAllStop()) {
                allStopSwitch(true, false);
            }
            Constants.isClickedCancel = false;
        }
        if (Constants.isClickedContinue) {
            if (Constants.isClickedContinueInPreview && getPlayWindow().isAllStop() && playStateResponse.getPlayState() == 5) {
                allPlaySwitch();
                Constants.isClickedContinueInPreview = false;
            }
        }
        // A stored unlock is replayed on any window's state-4 report, with the arguments kept by
        // unlock.
        if (playStateResponse.getPlayState() == 4 && isUnlockStartPlay) {
            unlock(lockNum1, password1, isDirectUnlock1);
            isUnlockStartPlay = false;
        }
        if (playStateResponse.getPlayState() == 4 && isDeviceManagerToStartPlay) {
            unlock(lockNum1, password1, isDirectUnlock1);
            isDeviceManagerToStartPlay = false;
        }
    }

    @Override
    public void faceMenuSwitch() {
        // Needs a playing, non-zero channel of a known device. Face compare support opens the
        // popup; otherwise a tip is shown.
        if (!currentPcIsPlaying()) {
            return;
        }
        if (currentIsZeroChannel() && isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }
        int currentPos = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPos);
        if (subChannel == null) {
            return;
        }
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device == null) {
            return;
        }
        if (device.getDeviceAbility().isSupportFaceCompare()) {
            getV().showFaceMenuPopView();
        } else {
            getV().showMessage(R.string.taltalia_face_no_support_face_func);
        }
    }

    /**
     * 移除该通道的人形跟踪显示记录
     */
    public void deleteDeviceShowHumanTrack(SubChannel sub) {
        // Removes the channel's "cid_id" entry from the stored list and writes the list back; an
        // absent entry changes nothing.
        List<String> strToListData = ListUtils.getStringToListData(SpUtil.getInstance().getShowHumanTrackDevice());
        if (strToListData.contains(sub.getCid() + "_" + sub.getId())) {
            strToListData.remove(sub.getCid() + "_" + sub.getId());
            String listStrData = ListUtils.getListToStringData(strToListData);
            SpUtil.getInstance().setShowHumanTrackDevice(listStrData);
        }
    }

    @Override
    public void humanTrackSwitch() {
        if (currentIsZeroChannel() && isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }
        // Toggling needs a current core in state 4.
        if (getCurrentPc() == null || !(getCurrentPc().getPlayerState() == 4)) {
            return;
        }
        int currentPos = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPos);
        if (subChannel == null) {
            return;
        }
        QvPlayerCore pc = getCurrentPc();
        // State 0 becomes 1 with the disable tip, and 1 becomes 0 with the enable tip; other
        // values stay. The state is then sent to the core as light-alarm type 5, the type
        // onGetLightAlarmState reads back into isHumanTrackState.
        if (subChannel.isHumanTrackState == 0) {
            subChannel.isHumanTrackState = 1;
            getV().showMessage(R.string.key_humantrack_disable_message);
        } else if (subChannel.isHumanTrackState == 1) {
            subChannel.isHumanTrackState = 0;
            getV().showMessage(R.string.key_humantrack_enable_message);
        }
        pc.setLightAlarmState(5, subChannel.isHumanTrackState);
    }

    /**
     * 获取云台控制Bean
     */
    public PtzControlBean getDeviceReset(String key) {
        // Returns null when no bean is stored for the key.
        return ptzControlBeans.get(key);
    }

    public int getLockNum1() {
        return lockNum1;
    }

    public String getPassword1() {
        return password1;
    }

    public boolean isDeviceManagerToStartPlay() {
        return isDeviceManagerToStartPlay;
    }

    public boolean isDirectUnlock1() {
        return isDirectUnlock1;
    }

    @Override
    public void modifyDevicePwd(Device device) {
        // The old channel count decides the refresh: an unchanged count redraws only this device's
        // preview, while a changed count reloads the preview for its cid. Ability and sub-channel
        // names are then refreshed, the names from the returned device.
        getV().showLoading();
        int oldChannelNum = device.getChannelNum();
        getM().modifyDevicePwd(device, new LoadListener<Device>() {
            @Override
            public void onResult(QvResult<Device> result) {
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                if (result.retSuccess() && result.getResult() != null) {
                    //通道数未变化时只刷新修改后的预览
                    if (oldChannelNum == result.getResult().getChannelNum()) {
                        getV().refreshModifyPreview(device.getCid());
                    } else {
                        getV().refreshPreview(device.getCid());
                    }
                    getAbility(device);
                    getSubChannelName(result.getResult());
                }
            }
        });
    }

    @Override
    public void correctSubMenuState(boolean needToastNoZeroSupport) {
        // A detached view is ignored. An empty window shows the channel's stream (2 with no
        // channel), light 0, and the PTZ and mic views, and it restores the window-number menu.
        if (!isViewAttached()) {
            return;
        }
        int currentPos = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPos);
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(currentPos);
        if (subChannel == null || pc == null) {
            getV().showStreamSwitchView(subChannel != null ? subChannel.getPreviewStream() : 2);
            getV().showSmartLightSwitchView(0);
            getV().showPtzOpenView(true);
            getV().showMicTalkView(true);
            restoreWindowNumSwitchMenu();


            return;
        }
        // A stored stream type of 0 is replaced by the channel's stream, which is shown. A
        // non-zero type is shown as stored. No row leaves the stream view as it is.
        StreamTypeChange streamTypeChange = DBManager.getInstance(getContext())
                .queryStreamType(AppVariate.getUser().getId(), subChannel.getCid(), subChannel.getCode());
        if (streamTypeChange != null) {
            if (streamTypeChange.getStreamType() == 0) {
                DBManager.getInstance(mContext).addStreamType(AppVariate.getUser().getId(), subChannel.getCid(), subChannel.getCode(),
                        subChannel.getPreviewStream());
                getV().showStreamSwitchView(subChannel.getPreviewStream());
            } else {
                getV().showStreamSwitchView(streamTypeChange.getStreamType());
            }
        }
        // Unsupported smart light (0) disables the view. An open smart-light menu is closed, with
        // a tip when asked.
        if (subChannel.getChanAbility().getSmartLight() == 0) {
            getV().showSmartLightSwitchView(0);
            getV().enableSmartLightView(false);
            if (getSecondMenuType() == 3) {
                if (needToastNoZeroSupport) {
                    getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                }
                smartLightMenuSwitch();
            }
        } else {
            getV().enableSmartLightView(true);
            getV().showSmartLightSwitchView(getVideoPlayer().getSmartList().get(currentPos, 0));
        }

        // With the stream or smart-light menu open, zero channels and cores in states 5, 2 or 19
        // fall back to the window-number menu. The zero-channel tip shows only when asked and when
        // the core is not stopped.
        if (getSecondMenuType() == 1 || getSecondMenuType() == 3) {//如果菜单状态是窗口号切换，切换窗口后，重新设置状态为默认
            int state = pc.getPlayerState();
            if (subChannel.isZeroChannel() || state == 5
                    || state == 2
                    || state == 19) {
                restoreWindowNumSwitchMenu();
            }
            if (needToastNoZeroSupport) {
                if (subChannel.isZeroChannel()) {
                    if (!currentPcIsStop()) {
                        getV().showMessage(R.string.taltalia_key_device_zero_not_support);
                    }
                }
            }
        }
    }

    @Override
    public void getPresetList(QvPlayerCore pc) {
        if (pc == null) {
            return;
        }
        getV().showPTZControlLoading(true);
        getM().getPresetList(pc, result -> onPresetListLoaded(pc, result));
    }

    @Override
    public void deletePreset(QvPlayerCore pc, List<PTZPresetBean> presetBeans) {
        if (pc == null) {
            return;
        }
        getV().showPTZControlLoading(true);
        getM().deletePreset(pc, presetBeans, index -> onPresetDeleted(pc, index));
    }

    @Override
    public File getPresetPhoto(QvPlayerCore pc) {
        // Asks the model for this core's preset photo named "temp".
        return getM().getPresetPhoto(pc, "temp");
    }

    @Override
    public int getSecondMenuType() {
        return mSecondMenuType;
    }

    @Override
    public void moveToDefaultPage(int index) {
        // The start-up mode has the form "<type>&..."; only type 0 moves the page. An index beyond
        // the saved card count, or one with no card, falls back to 0: with 3 cards, both index 3
        // and index 5 become 0.
        String mode = SpUtil.getInstance().getStartUpMode();
        if (mode == null) {
            return;
        }
        if (!mode.contains("&")) {
            return;
        }

        String[] split = mode.split("&");
        if (Integer.parseInt(split[0]) != 0) {
            return;
        }

        HashMap<Integer, ChannelCard> channelMap = SpUtil.getInstance().getPreviewChannelMap();
        if (channelMap != null) {
            if (index > channelMap.size()) {
                index = 0;
            }
            if (channelMap.get(index) == null) {
                index = 0;
            }
        }

        getPlayWindow().setCurrentIndex(getPlayWindow().getCurrentIndex());
        getPlayWindow().setCurrentPage(index);
        if (isViewAttached()) {
            getV().showPagedGridCurrentPage(index);
            getV().refreshPagedGridView(getPlayWindow().getPlayMode(), index);
        }
    }

    public void moveToDefaultPageOne() {
        // Looks for the entry whose channel equals the selected one and makes its key the current
        // page at index 0. If the stored last window or the selected window has no channel, the
        // first key the loop yields is used; ConcurrentHashMap gives no defined order.
        int lastIndex = SpUtil.getInstance().getLastWindowIndex();
        int currentPosition = getPlayWindow().getCurrentPosition();

        SubChannel lastSubChannel = getVideoPlayer().getChannelMap().get(lastIndex);
        SubChannel nowSubChannel = getVideoPlayer().getChannelMap().get(currentPosition);

        for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
            Integer keyInt = entry.getKey();
            SubChannel targetChannel = entry.getValue();

            if (lastSubChannel != null && nowSubChannel != null) {
                if (nowSubChannel.equals(targetChannel)) {
                    getPlayWindow().setCurrentIndex(0);
                    getPlayWindow().setCurrentPage(keyInt);
                    if (isViewAttached()) {
                        getV().showPagedGridCurrentPage(keyInt);
                        getV().refreshPagedGridView(getPlayWindow().getPlayMode(), 0);
                    }

                    break;
                }
            } else {
                getPlayWindow().setCurrentIndex(0);
                getPlayWindow().setCurrentPage(keyInt);
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(keyInt);
                    getV().refreshPagedGridView(getPlayWindow().getPlayMode(), 0);
                }
                break;
            }
        }
    }


    @Override
    public void deleteVdpChannel() {
        // Only when AppVariate.isSelectDevice is set are VDP windows removed from the channel map;
        // ConcurrentHashMap allows removal during the key loop. The flag is reset either way.
        ConcurrentHashMap<Integer, SubChannel> channelMap = getVideoPlayer().getChannelMap();
        if (AppVariate.isSelectDevice) {
            for (Integer work : channelMap.keySet()) {
                if (channelMap.get(work) == null) {
                    continue;
                }
                SubChannel subChannel = channelMap.get(work);
                if (subChannel == null) {
                    continue;
                }
                Device device = subChannel.getDevice();
                if (device == null) {
                    continue;
                }
                if (device.isVdpDevice()) {
                    getVideoPlayer().getChannelMap().remove(work);
                }
            }
        }
        AppVariate.isSelectDevice = false;
    }

    public LinkedHashMap<Integer, TimerTask> getSnapThumbnailTaskList() {
        return snapThumbnailTaskList;
    }

    public boolean[] getSupportArr() {
        return supportArr;
    }

    @Override
    public void disMissDialog() {
        // Closes the password dialog if it is showing.
        if (modifyPwdDialog != null) {
            if (modifyPwdDialog.isShowing()) {
                modifyPwdDialog.dismiss();
            }
        }
    }

    @Override
    public PreviewMenuEnable getBottomMenuEnableState() {
        // Starts from the default flags and returns them unchanged for an empty window or an
        // unknown device. Single-channel devices need intercom support or a linked device for the
        // mic; VDP devices need audio-in and a talk-enabled channel.
        PreviewMenuEnable previewMenuEnable = new PreviewMenuEnable(true, true, false, false, true);

        int currentpos = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannel(currentpos);
        if (subChannel == null) {
            return previewMenuEnable;
        }
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device == null) {
            return previewMenuEnable;
        }
        getV().showVdpMenuType(device.isVdpDevice());
        if (device.getChannelList().size() == 1) {
            previewMenuEnable.setMicEnable(device.getDeviceAbility().isSupportDeviceIntercom() || device.getLinkList().size() > 0);
        } else {
            previewMenuEnable.setMicEnable(true);
        }

        if (device.isVdpDevice()) {
            if (DeviceManager.getSubChannel(device.getCid(), device.getCurrentChannelNo()) != null) {
                previewMenuEnable.setMicEnable(device.getDeviceAbility().isSupportAudioIn() && subChannel.isTalkEnable());
            }
        }

        //云台权限问题
        if (subChannel.getPowers().equals("")) {
            // An empty power string grants both PTZ and playback.
            previewMenuEnable.setPtzEnable(true);
            previewMenuEnable.setPlayBackEnable(true);
        } else {
            // Otherwise the string is copied into the device permission info and split on commas,
            // where "2" grants PTZ and "3" grants playback; "1,3" grants playback only.
            device.getDevicePermissionInfo().setData(subChannel.getPowers());
            String[] split = subChannel.getPowers().split(",");
            for (String key : split) {
                if (key.equals("2")) {
                    previewMenuEnable.setPtzEnable(true);
                }

                if (key.equals("3")) {
                    previewMenuEnable.setPlayBackEnable(true);
                }
            }
        }

        boolean isCheckAbility = true;
        boolean isShowSmartLight = false;
        boolean isShowAlarmout = false;
        boolean isShowSoundLight = false;

        // Smart light is never shown for IoT devices. For isIpAdd devices it follows the ability,
        // or is true when no ability object exists; otherwise it follows the ability. Alarm output
        // shows for either the old or the new alarm-out support.
        isShowSmartLight = device.isIotDevice() ? false : device.isIpAdd() ? (device.getDeviceAbility() != null ? device.getDeviceAbility().isSupportSmartLight() : isCheckAbility) : device.getDeviceAbility().isSupportSmartLight();
        isShowAlarmout = device.getDeviceAbility().isSupportAlarmOut();
        isShowAlarmout = device.getDeviceAbility().isSupportNewAlarmOut() ? true : isShowAlarmout;
        isShowSoundLight = device.getDeviceAbility().isSupportSoundAndLightControl();
        previewMenuEnable.setSmartLightEnable(isShowSmartLight);
        previewMenuEnable.setAlarmOutEnable(isShowAlarmout);

        return previewMenuEnable;
    }


    @Override
    public void deleteWindow(int windowIndex) {
        // Removal order matters. The snapshot task is cancelled first, and a position without a
        // core returns here with its channel still mapped. A recording is stopped before the core,
        // and the channel's flags and the device's current channel are reset.
        TimerTask timerTask = snapThumbnailTaskList.get(windowIndex);
        if (timerTask != null) {
            timerTask.cancel();
        }
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(windowIndex);
        if (pc == null) {
            return;
        }
        if (pc.isRecording()) {
            recordSwitch("");
        }
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(windowIndex);
        if (subChannel != null) {
            subChannel.setStop(false);
            subChannel.setPause(false);
            subChannel.isVdpHangUp = false;
            subChannel.isPrivacyModeUp = false;
            subChannel.isRefuse = false;
            subChannel.isPrivacyMode = false;
            //删除窗口时重置状态
            subChannel.isSupportHumanTrackState = -99;
            subChannel.isHumanTrackState = -99;//不可用
            subChannel.getDevice().setCurrentChannelNo(subChannel.getId());
        }
        stopPlayerCore(pc, true);

        getV().clearPlayWindowStateBar(windowIndex, -1, -1);
        // The channel and the player item are removed, but the core stays in the core map.
        getVideoPlayer().getChannelMap().remove(windowIndex);
        getVideoPlayer().removePlayerItem(windowIndex);

        // Per-channel playback mode and calendar entries share the key "cid,channelNo" and are
        // dropped with the window.
        String id = pc.getCid() + "," + pc.getChannelNo();
        if (getVideoPlayer().getPlayBackModeMap().containsKey(id)) {
            getVideoPlayer().getPlayBackModeMap().remove(id);
            getV().switchPlaybackMode(SpUtil.getInstance().isOpenSmoothMode());
        }
        if (getVideoPlayer().getPlayerCoreAllTimeCalendarMap().containsKey(id)) {
            getVideoPlayer().getPlayerCoreAllTimeCalendarMap().remove(id);
        }
        if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
            if (isViewAttached()) {
                getV().showSelectedDeviceBgView(-1);
            }

        }

        // Smart-light mode and ability for the position are cleared, and the menus return to their
        // empty-window state.
        getVideoPlayer().getSmartList().delete(windowIndex);
        getVideoPlayer().getSmartLightAbility().delete(windowIndex);

        if (isViewAttached()) {
            getV().showSmartLightSwitchView(0);
        }
        getV().switchPlaybackMode(SpUtil.getInstance().isOpenSmoothMode());
        getV().enableSmartLightView(true);
        getVideoPlayer().removeChannelRecordType(windowIndex);

        dealStopState(windowIndex);

        if (isViewAttached()) {
            getV().showFrameRateView(0);
            restoreWindowNumSwitchMenu();
            getV().showBottomMenuEnableStateOpen();
            getV().showPrivacyModeMenuView(false);
            getV().showHumanTrackMenuView(false);
            getV().showDeviceArmingMenuView(false);
        }
        // The keep-screen-on flag is cleared only when no core remains in the core map.
        if (getVideoPlayer().getQvPcMap().size() == 0) {
            getV().getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }

    @Override
    public void onWindowNumChange(int lastWindowNum, int windowNum, int position , boolean start, boolean isAddOrDel, int count) {
        //新窗数显示（分页窗口数）
        int WindowNum, maxkey = 0, Position, pageall;
        // Recomputes page, index and adapter size when the count changes. count is the adapter
        // size passed in; a negative value asks for it to be computed here.
        AppVariate.previewWindow = windowNum;
        if (windowNum != 1) {
            getV().showZoomSizeView("", false);
        }

        // The layout work runs only on start or when the count changes; otherwise just the grid is
        // refreshed.
        if (start || lastWindowNum != windowNum) {
            getPlayWindow().getLastStateDesList().clear();
            if (windowNum == 1) {//分页切1窗
                // Switching to one window: maxkey becomes the highest channel key plus 1, so keys
                // 0 to 6 give 7.
                for (int key : getVideoPlayer().getChannelMap().keySet()) {
                    if (key > maxkey) {
                        maxkey = key;
                    }
                }
                maxkey++;
                if (lastWindowNum != windowNum) {
                    int lastEnd ;
                    // From several windows, a count of 0 is treated as 4. The adapter size rounds
                    // maxkey up to whole pages of the old count, or covers the current page if
                    // that is larger: old count 4, page 0 and maxkey 7 give 8.
                    if (lastWindowNum == 0){//播放器窗口数是0，当前未配置的
                        lastWindowNum = 4;
                    }
                    getPlayWindow().setLastGlobalPos(position);
                    getPlayWindow().setLastWindowNum(lastWindowNum);
                    lastEnd = lastWindowNum * (getPlayWindow().getCurrentPage() + 1);
                    if (count < 0) {
                        if (maxkey > lastEnd) {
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
                // In one-window mode each position is its own page; the size is capped at 256.
                getPlayWindow().setCurrentPage(position);
                if (count > 256) {
                    count = 256;
                }
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(position);
                }
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), position);
            }

            // Between multi-window counts, the page and index come from the position, and a
            // position past the highest key is clamped. With 4 windows, position 13 and highest
            // key 6, the result is page 1, index 2.
            if (lastWindowNum != 1 && windowNum != 1) {//非切换1窗数
                for (int key : getVideoPlayer().getChannelMap().keySet()) {
                    if (key > maxkey) {
                        maxkey = key;
                    }
                }
                Position = position/windowNum;
                WindowNum = position % windowNum;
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

            // From one window back to several, the page and index come from the position, the last
            // global position is reset, and count becomes a page count. With 4 windows, position 5
            // and highest key 6: maxkey 7, nextEnd 2, count 7, giving 2 pages.
            if (lastWindowNum == 1 && windowNum != 1) {
                getPlayWindow().setCurrentIndex(position % windowNum);
                getPlayWindow().setCurrentPage(position / windowNum);
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(position);
                    getV().refreshMenuWindowNum(windowNum);
                }
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), position);
                getPlayWindow().setLastGlobalPos(-1);
                int nextEnd = lastWindowNum * (getPlayWindow().getCurrentPage() + 1);
                for (int key : getVideoPlayer().getChannelMap().keySet()) {
                    if (key > maxkey) {
                        maxkey = key;
                    }
                }
                maxkey = position > maxkey ? position : maxkey;
                maxkey++;
                count = (count < 0 ? (maxkey > nextEnd ? maxkey : nextEnd) : count);
                count = (count % windowNum == 0 ? (count / windowNum) : (count / windowNum + 1));
            }
            LogUtil.i("onWindowNumChanged mCurrentPos=" + getPlayWindow().getCurrentIndex() + ";currentPage=" + getPlayWindow().getCurrentPage() + "position=" + getPlayWindow().getCurrentPosition());
            if(isViewAttached()) {
                getV().updatePlayAdapterParam(isAddOrDel, count);
            }
        }
        if (isViewAttached()) {
            getV().refreshPagedGridView(getPlayWindow().getPlayMode(),position);

            // Dialogs are closed after a layout change unless PTZ mode is on.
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
        // Acts only when the selected core is in state 4 or 5; the core's stop flag decides
        // between pause and resume.
        int position2 = getPlayWindow().getCurrentPosition();
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(position2);
        if (getCurrentPc() == null ||(getCurrentPc().getPlayerState() != 4
                && getCurrentPc().getPlayerState() != 5)) {
            return;
        }
        if (!getCurrentPc().isStop()) {
            //暂停播放
            SubChannel channel = getVideoPlayer().getChannel(position2);
            // A pause caused by an adapter change keeps the channel flags and skips the snapshot
            // and cover.
            if (!isAdapterChanged && channel != null) {
                channel.setStop(true);
                channel.setPause(true);
                dealThumbnailCountDownNoTime(position2);
                getV().addWindowBgcView(position2, channel, false);
            }
            // Recording ends before the core stops.
            if (getCurrentPc().isRecording()) {
                recordSwitch("");
            }
            stopPlayerCore(pc,false);
            getV().showPlaySwitchView(true);
            getV().changePreviewViewSwitchView();
        } else {
            // Resume clears the stop and pause marks and restarts through setPlayParams without
            // audio.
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
        // Refreshes the online status of the known devices off the main thread; only a log marks
        // completion.
        LogUtil.i("preConnect start");
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> emitDevicesOnlineRefreshed(emitter))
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
        if (!isViewAttached()) {
            return;
        }
        // The change-window flag makes dealPlayStateChange skip its work until this method ends.
        getPlayWindow().setChangeWindow(true);
        int channelSize = getVideoPlayer().getChannelMap().size();
        int pcSize = getVideoPlayer().getQvPcMap().size();
        // Cores are prepared up to the end of the current page: 4 windows on page 2 cover
        // positions 0 to 11.
        int windows = windowNum * (getPlayWindow().getCurrentPage() + 1);
        LogUtil.i("channelSize = " + channelSize + "，pcSize = " + pcSize + ",windows=" + windows);
        // Single choice: only one position can get a core, the last global position in one-window
        // mode or the selected one otherwise, and only if it has a channel but no core.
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
            // Positions already keyed in the core map, and positions that have a channel, get a
            // core if theirs is missing. clearMore then stops cores on the page left behind.
            for (int i = 0; i < windows; i++) {
                int key = -1;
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
        // PTZ mode is closed before jumping. Coming back from playback marks the channel stopped,
        // leaves playback and posts a screen-change event; going to playback needs a non-zero
        // channel.
        SubChannel subChannel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (getPlayWindow().isPtzMode()) {
            ptzModeSwitch();
        }
        if (AppVariate.isPlaybackJumpPreview) {
            AppVariate.isPlaybackJumpPreview = false;
            if (subChannel != null) {
                subChannel.setStop(true);
            }
            getV().showJumpPlayback(subChannel, false);
            EventBus.getDefault().post(new MessageScreenChangeEvent(true));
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
        // A channel of a known device without playback permission shows the no-permission tip. VDP
        // devices jump with the sub-channel currently shown on the device, and only if the
        // selected channel allows playback.
        SubChannel subChannel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (subChannel != null) {
            Device device1 = DeviceManager.getDevice(subChannel.getCid());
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
            subChannel.isVdpHangUp = false;
            subChannel.isPrivacyModeUp = false;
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
        // The final setPlayParams binds the channel for channelNo at the selected position.
        int position = getPlayWindow().getCurrentPosition();
        String uuid = pc.getCid();
        Device device = DeviceManager.getDevice(uuid);
        SubChannel subChannel;

        if (device != null) {
            // Play path: an unbound device is stopped first, then checked, and onDeviceBindChecked
            // retries play. A shared device without preview permission is only stopped, and a
            // negative play result also falls back to the stop path.
            if(isPlaySwitch){
                LogUtil.i("isBindDevice=" + device.isBindDevice());
                if (!device.isBindDevice()){
                    previewSwitch(pc,false,channelNo);

                    DeviceHelper.getInstance().checkBindState(
                            (BaseActivity)getV().getActivity(),
                            device,() -> onDeviceBindChecked(pc,channelNo));
                    return;
                }
                LogUtil.i("allowPreview=" + device.getDevicePermissionInfo().allowPreview());
                if(device.isShareDevice() && !device.getDevicePermissionInfo().allowPreview()){
                    previewSwitch(pc,false,channelNo);
                    return;
                }
                LogUtil.i("start play");
                int ret = getM().play(pc, channelNo);
                LogUtil.i("start play ret: " + ret);

                if (ret < 0){
                    previewSwitch(pc,false,channelNo);
                }
            } else {
                // Stop path: clears the pending direct switch and stops the channel through the
                // model.
                device.setDirectSwitch(false);
                if (getM() != null)
                {
                    getM().stop(pc, channelNo);
                }
            }

            // Paths that did not return end by binding the sub-channel for channelNo with audio
            // allowed.
            subChannel = DeviceManager.getSubChannel(device.getCid(), channelNo);

            setPlayParams(position, pc, subChannel, true);
        }
    }

    @Override
    public void privacyModeSwitch() {
        // Needs network and a non-zero selected channel. Recording is stopped before the privacy
        // switch is sent.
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
        stopRecord(getPlayWindow().getCurrentPosition(),pc);
        getV().showLoading();
        getM().setPrivacyModeSwitch(subChannel, ret->onPrivacyModeSwitched(subChannel, ret));
    }

    @Override
    public void ptzControl(QvPlayerCore pc, int cmd) {
        getM().ptzControl(pc, cmd);
    }

    @Override
    public void ptzModeSwitch() {
        // Closing follows closePtzModeSwitch. Opening needs a playing non-zero channel, and IoT
        // channels also need PTZ ability.
        if (getPlayWindow().isPtzMode()) {
            if (getPlayWindow().getWindowNum() == 1 && currentPcIsPlaying()) {
                switchPlayMode(0,getPlayWindow().getCurrentPosition());
            } else {
                switchPlayMode(2);
            }
            if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
                if (getPlayWindow().getLastWindowNum() != 1) {
                    if (isViewAttached()) {
                        getV().changeWindowNum(getPlayWindow().getLastWindowNum());
                    }
                }
            }
        } else {
            boolean currentIsZeroChannel = currentIsZeroChannel();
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
                // Cloud types 1 and 4 open PTZ at once. Others open the device first and enter PTZ
                // from the callback, whatever its result.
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
        getM().ptzReSet(device,channel, ret->onPtzReset( ret));
    }

    @Override
    public void queryDeviceFisheyeState(String dvrId){
        // Loading is shown until the fisheye reply or an error arrives.
        getV().showLoading();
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
        // The device is looked up once, at call time. A mode string equal to the stored model
        // changes nothing. Otherwise it is stored and each comma-separated flag i sets channel
        // i+1, so "0,1" enables channel 2 only, with a preview refresh per flag.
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
                            if (currentDevice.getFisheyeDeviceModel().equals(resp.fishEye.fisheyeMode.value)) {
                                return;
                            }
                            currentDevice.setFisheyeDeviceModel(resp.fishEye.fisheyeMode.value);
                            mode = resp.fishEye.fisheyeMode.value;

                            String[] modeArry = mode.split(",");

                            for (int i = 0; i < modeArry.length; i++) {
                                List<Channel> channels = currentDevice.getChannelList();
                                List<SubChannel> subChannels = currentDevice.getSubChannelList();
                                Iterator<Channel> iterator = channels.iterator();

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

	@Override
	public void queryDeviceList() {
		// The top list shows its loading view only when no device is cached yet.
		if (DeviceManager.getDeviceList().size() <= 0) {
			getV().showTopDeviceListLoading();
		}
		getM().queryDeviceList().subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false) {
			@Override
			public void onCustomNext(AppComResult<List<Device>> appComResult) {
				super.onCustomNext(appComResult);
				if (!isViewAttached()) {
					return;
				}
				if (appComResult.getRespData() != null) {
					for (Device device : appComResult.getRespData()) {
						// isIpAdd devices without a stored uid ask for it through the network
						// cloud. A "um" uid marks the device not fisheye; others set their
						// category from the QR code ("UVR" 5, "NVR" 11, "IPC"/"IPD" 6). Other
						// devices trim shared channels and read their fisheye state.
						if (device.isIpAdd()) {
							if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(device.getCid()))) {
								getDeviceNetWorkCloud(device);
							} else {
								if (QvDeviceBean_Table.getIpAddUid(device.getCid()).startsWith("um")) {
									device.setNotFisheyeDevice(true);
								} else {
									QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), qvResult -> {
										DeviceQrCodeV2 deviceQrCodeBean = QvGsonUtil.getInstance().fromJson((String) qvResult.getResult(), DeviceQrCodeV2.class);
										if (deviceQrCodeBean != null) {
											if (deviceQrCodeBean.getM().startsWith("UVR")) {
												device.setDeviceCategory(5);
											} else if (deviceQrCodeBean.getM().startsWith("NVR")) {
												device.setDeviceCategory(11);
											} else if (deviceQrCodeBean.getM().startsWith("IPC") || deviceQrCodeBean.getM().startsWith("IPD")) {
												device.setDeviceCategory(6);
											}
										}
									});
								}
							}
						} else {
							if (device.isShareDevice()) {
								deleteDeviceChannel(device);
							}
							getChannelState(device);
						}
					}
				}
				getV().showGetTopDeviceListSucceed(appComResult.getRespData());
			}

			@Override
			public void onCustomError(Throwable e) {
				super.onCustomError(e);
				if (!isViewAttached()) {
					return;
				}
				getV().showGetTopDeviceListFailed();
			}
		});
	}

	public void queryDeviceListUpDate(SimpleLoadListener loadListener) {
		// A local result of -200011, or a detached view, skips the update. Devices that are not
		// fisheye get every sub-channel flagged fisheye-enabled, so the fisheye filters keep all
		// their channels. The listener is called on completion even when the update was skipped.
		getM().queryDeviceList().subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, true) {
			@Override
			public void onCustomNext(AppComResult<List<Device>> appComResult) {
				super.onCustomNext(appComResult);
				if (!isViewAttached()) return;
				if (appComResult.getLocalRet() == -200011) return;
				if (appComResult.getRespData() != null) {
					for (Device device : appComResult.getRespData()) {
						if (device.isFishDevice()) continue;
						for (SubChannel subChannel : device.getSubChannelList()) {
							subChannel.isFishEyeEnable = true;
						}
					}
				}
			}

			@Override
			public void onComplete() {
				super.onComplete();
				loadListener.onResult(0);
			}
		});
	}

	@Override
	public void queryIpsBroadcastInfo() {
		// Uses the device whose cid is stored in AppVariate.isIpsDeviceCid; an unknown cid does
		// nothing.
		Device device = DeviceManager.getDevice(AppVariate.isIpsDeviceCid);
		if (device == null) {
			return;
		}

		getV().showLoading(true);
		getM().queryIpsBroadcastInfo(device, result -> onIpsBroadcastInfoLoaded(device, result));
	}

	public void recordSwitch(PlayerItem playerItem, boolean isRecording) {
		LogUtil.i("recordSwitch: " + playerItem.getTag() + "  " + isRecording);
		// Needs a device; asking for the state the item already has does nothing.
		if (!checkDevice(playerItem)) {
			return;
		}
		if (playerItem.isRecording == isRecording) {
			return;
		}
		if (isRecording) {
			// Model-1 devices with fps modify must wait for the fps query before recording; an fps
			// of 2 is refused with a tip.
			if (playerItem.getDevice().getDeviceModel() == 1 && playerItem.getDevice().getDeviceAbility().isSupportFpsModify()) {
				if (!playerItem.isQueryFps) {
					LogUtil.i("wait fps...");
					return;
				}
			}
			if (playerItem.getDevice().getFps() == 2 && isViewAttached()) {
				getV().showMessage(com.taltalia.eye.play.R.string.key_record_fail_fps_hint);
				return;
			}
			if (playerItem.isPlaying) {
				// A failed start is undone on the main thread through the handler, resetting the
				// item and the record view.
				getM().recordSwitch(playerItem, true, errorCode -> {
					onRecordStarted(errorCode);
					if (errorCode != 0) {
						mHandler.post(() -> {
							playerItem.isRecording = false;
							if (isViewAttached()) {
								getV().showRecordState(playerItem, false);
							}
						});
					}
				});
			}
		} else {
			getM().recordSwitch(playerItem, false, errorCode -> onRecordStopped(errorCode));
		}

		// The state is set before the record callback reports back; a failed start is undone from
		// that callback.
		playerItem.isRecording = isRecording;
		if (isViewAttached()) {
			getV().showRecordState(playerItem, isRecording);
		}
	}

	@Override
	public void refreshDevListAndCheckNewShare() {
		if (!isViewAttached()) {
			return;
		}
		getV().showLoading();
		// Queried off the main thread; each device gets the same enrichment as in queryDeviceList.
		SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<AppComResult<List<Device>>>(this) {
					@Override
					public void onCustomNext(AppComResult<List<Device>> appComResult) {
						super.onCustomNext(appComResult);
						if (!isViewAttached()) {
							return;
						}
						getV().hideLoading();
						if (appComResult.getRespData() != null) {
							for (Device device : appComResult.getRespData()) {
								if (device.isIpAdd()) {
									if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(device.getCid()))) {
										getDeviceNetWorkCloud(device);
									} else {
										if (QvDeviceBean_Table.getIpAddUid(device.getCid()).startsWith("um")) {
											device.setNotFisheyeDevice(true);
										} else {
											QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), qvResult -> {
												DeviceQrCodeV2 deviceQrCodeBean = QvGsonUtil.getInstance().fromJson((String) qvResult.getResult(), DeviceQrCodeV2.class);
												if (deviceQrCodeBean != null) {
													if (deviceQrCodeBean.getM().startsWith("UVR")) {
														device.setDeviceCategory(5);
													} else if (deviceQrCodeBean.getM().startsWith("NVR")) {
														device.setDeviceCategory(11);
													} else if (deviceQrCodeBean.getM().startsWith("IPC") || deviceQrCodeBean.getM().startsWith("IPD")) {
														device.setDeviceCategory(6);
													}
												}
											});
										}
									}
								} else {
									if (device.isShareDevice()) {
										deleteDeviceChannel(device);
									}
									getChannelState(device);
								}
							}
						}
						// The first pending share with status 0 opens the accept dialog; later
						// ones wait for another refresh.
						if (DeviceManager.getWaitAcceptShareDevList().size() <= 0) return;
						for (Device deviceBean : DeviceManager.getWaitAcceptShareDevList()) {
							if (deviceBean.getShareStatus() == 0) {
								getV().showWaitAcceptShareDialog(getContext(), deviceBean);
								break;
							}
						}
					}
				});
	}

	public void refreshDevice() {
		// For the selected core's fisheye device, isIpAdd devices query the fisheye mode again and
		// others read the shadow through updateDeviceInfo.
		if (getCurrentPc() != null) {
			Device device = DeviceManager.getDevice(getCurrentPc().getCid());
			if (device != null && device.isIpAdd() && device.isFishDevice()) {
				queryDeviceFisheyeStateIpAdd(device.getCid());
			} else if (device != null && device.isFishDevice()) {
				updateDeviceInfo(getCurrentPc().getCid());
			}
		}
	}

	@Override
	public void refreshPlay(int position) {
		LogUtil.d("refreshPlay globalPos=" + position);
		// Restarts a window that has a core and a channel not marked stopped: the core stops and
		// setPlayParams starts it again with audio.
		SubChannel channel = getVideoPlayer().getChannelMap().get(position);
		QvPlayerCore pc = (QvPlayerCore) getVideoPlayer().getQvPcMap().get(position);
		if (channel != null && !channel.isStop() && pc != null) {
			stopPlayerCore(pc, true);
			setPlayParams(position, pc, channel, true);
		}
	}

	public void removeDeviceReset(String cid) {
		ptzControlBeans.remove(cid);
	}

	@SuppressLint("WrongConstant")
	@Override
	public void restoreLastPreviewStateMessage() {
		LogUtil.i("restoreLastPreviewStateMessage");
		// Start-up type 1 loads the favorites group named before ':' in the second part, so
		// "1&Home:x" loads "Home". This is skipped when arriving from the favorites screen.
		HashMap<Integer, ChannelCard> previewChannelMap = SpUtil.getInstance().getPreviewChannelMap();
		String startUpMode = SpUtil.getInstance().getStartUpMode();
		if (!AppVariate.isCollectToPreview && startUpMode != null && startUpMode.contains("&")) {
			if (Integer.parseInt(startUpMode.split("&")[0]) == 1 && startUpMode.split("&").length > 1) {
				previewChannelMap = getCollectDevice(startUpMode.split("&")[1].split(":")[0]);
			}
		}
		if (previewChannelMap != null) {
			ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
			int position = 0;
			// Saved cards are packed into positions 0 upward, skipping unknown devices and
			// channels: cards 0, 1 and 2 with card 1's device gone give positions 0 and 1. The
			// channel map is replaced only when something was found.
			for (int i : previewChannelMap.keySet()) {
				ChannelCard channelCard = previewChannelMap.get(i);
				if (channelCard == null) continue;
				Device device = DeviceManager.getDevice(channelCard.getCid());
				if (device == null) continue;
				SubChannel channel = DeviceManager.getSubChannel(channelCard.getCid(), channelCard.getChannelNo());
				if (channel != null) {
					device.setCurrentChannelNo(channel.getId());
					channel.setPreviewStream(channelCard.getPreviewStream());
					channelMap.put(position, channel);
					position++;
				}
			}
			if (channelMap.size() > 0) {
				getVideoPlayer().setChannelMap(channelMap);
			}
			// Type 0 sets one window for a single channel. Other types reset the last window index
			// to 0 and pick 4 windows for several channels or 1 for one.
			if (startUpMode != null && startUpMode.contains("&")) {
				if (Integer.parseInt(startUpMode.split("&")[0]) == 0) {
					if (channelMap.size() == 1) {
						SpUtil.getInstance().setCurrentWindowNum(1);
					}
				} else {
					//多画面显示第一页
					SpUtil.getInstance().setLastWindowIndex(0);
					if (channelMap.size() > 1) {
						SpUtil.getInstance().setCurrentWindowNum(4);
					} else if (channelMap.size() == 1) {
						SpUtil.getInstance().setCurrentWindowNum(1);
					}
				}
			}
		}
		// Need-audio flags and the all-stop state are restored before the window count is applied.
		HashMap<Integer, Boolean> hashMap = SpUtil.getInstance().getNeedAudioMap();
		if (hashMap != null) {
			getVideoPlayer().initPlayerItemMap(hashMap);
		}
		getPlayWindow().setAllStop(SpUtil.getInstance().getIsStopAll());

		getPlayWindow().setWindowNum(SpUtil.getInstance().getCurrentWindowNum(), getPlayWindow().getCurrentPosition(),
				false, false, -1);
	}

	@SuppressLint("WrongConstant")
	public void restoreLastPreviewStateMessageReset() {
		LogUtil.i("restoreLastPreviewStateMessage");
		// Same packing as restoreLastPreviewStateMessage, but from the last preview map and
		// without the start-up mode: several channels give 4 windows, one gives 1.
		HashMap<Integer, ChannelCard> previewChannelMap = SpUtil.getInstance().getLastPreviewChannelMap();
		if (previewChannelMap != null) {
			ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
			int position = 0;
			for (int i : previewChannelMap.keySet()) {
				ChannelCard channelCard = previewChannelMap.get(i);
				if (channelCard == null) continue;
				Device device = DeviceManager.getDevice(channelCard.getCid());
				if (device == null) continue;
				SubChannel channel = DeviceManager.getSubChannel(channelCard.getCid(), channelCard.getChannelNo());
				if (channel != null) {
					device.setCurrentChannelNo(channel.getId());
					channel.setPreviewStream(channelCard.getPreviewStream());
					channelMap.put(position, channel);
					position++;
				}
			}
			if (channelMap.size() > 0) {
				getVideoPlayer().setChannelMap(channelMap);
			}
			if (channelMap.size() > 1) {
				SpUtil.getInstance().setCurrentWindowNum(4);
			} else if (channelMap.size() == 1) {
				SpUtil.getInstance().setCurrentWindowNum(1);
			}
		}
		HashMap<Integer, Boolean> hashMap = SpUtil.getInstance().getNeedAudioMap();
		if (hashMap != null) {
			getVideoPlayer().initPlayerItemMap(hashMap);
		}
		getPlayWindow().setAllStop(SpUtil.getInstance().getIsStopAll());

		getPlayWindow().setWindowNum(SpUtil.getInstance().getCurrentWindowNum(), getPlayWindow().getCurrentPosition(),
				false, false, -1);
	}

	@Override
	public void restoreWindowNumSwitchMenu() {
		// Menu type 0 is the window-number menu; the view is redrawn only when the type actually
		// changes.
		if (mSecondMenuType != 0) {
			mSecondMenuType = 0;
			getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
		}
	}

	@Override
	public void saveLastPreviewChannel() {
		// The current page is saved as the last window index; only start-up type 0 saves the
		// channel layout.
		SpUtil.getInstance().setLastWindowIndex(getPlayWindow().getCurrentPage());
		String startUpMode = SpUtil.getInstance().getStartUpMode();
		if (startUpMode != null && startUpMode.contains("&")) {
			if (Integer.parseInt(startUpMode.split("&")[0]) == 0) {
				DeviceManager.getInstance().getLastCardMap().clear();
				DeviceManager.getInstance().getLastConvertNeedAudioMap().clear();
				DeviceManager.getInstance().getChannelMap().putAll(getVideoPlayer().getChannelMap());
				ConcurrentHashMap<Integer, SubChannel> channelMap = getVideoPlayer().getChannelMap();
				int position = 0;
				HashMap<Integer, ChannelCard> map = new HashMap<>();
				// Channels are packed into cards from 0, skipping unknown devices. If a key equals
				// the current page, its packed position becomes the last index: keys 0, 2 and 3
				// with page 2 give cards 0, 1, 2 and last index 1.
				for (int i : channelMap.keySet()) {
					if (channelMap.get(i) != null && DeviceManager.getDevice(channelMap.get(i).getCid()) != null) {
						map.put(position, new ChannelCard(channelMap.get(i)));
						if (i == getPlayWindow().getCurrentPage()) {
							SpUtil.getInstance().setLastWindowIndex(position);
						}
						position++;
					}
				}
				DeviceManager.getInstance().getLastCardMap().putAll(map);
				SpUtil.getInstance().setPreviewChannelMap(map);
				SpUtil.getInstance().setNeedAudioMap(getVideoPlayer().convertNeedAudioMap());
				// Need-audio flags, window count and all-stop state are saved for the next
				// restore.
				SpUtil.getInstance().setCurrentWindowNum(getPlayWindow().getWindowNum());
				SpUtil.getInstance().setIsStopAll(getPlayWindow().isAllStop());
			}
		}
	}

	@Override
	public void setAlarmOutConfig(QvAlarmOut alarmOut) {
		// The selected window's cid and channel id address the config; no channel does nothing.
		int selPos = getPlayWindow().getCurrentPosition();
		SubDevice subDevice = getVideoPlayer().getChannel(selPos);
		if (subDevice == null) return;
		getV().showLoading();
		getM().setAlarmOutConfig(subDevice.getCid(), subDevice.getId(), alarmOut, errorCode -> onAlarmOutConfigSet(errorCode));
	}


	@Override
	public void setDeviceFisheyeState(final String cid, final int channelId, final String mInstallAngle, final String mColumns) {
		// Talk and recordings stop before the change, since the windows are rebuilt afterwards.
		// The rebuild from mColumns runs whatever code the device returns.
		if (getCurrentPc() != null && getCurrentPc().isTalking()) {
			talkSwitch();
		}
		if (getCurrentPc() != null && getCurrentPc().isRecording()) {
			stopAllRecord();
		}
		getV().showLoading();
		getM().setDeviceFisheyeState(cid, channelId, mInstallAngle, mColumns)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<Integer>(this, false) {
					@Override
					public void onCustomNext(Integer next) {
						getV().hideLoading();
						getV().showResult(next);
						newFishState(cid, mColumns);
					}

					@Override
					public void onCustomError(Throwable e) {
						getV().hideLoading();
						getV().showMessage(com.taltalia.eye.play.R.string.taltalia_key_setfailed);
					}
				});
	}

	@Override
	public void setDeviceFisheyeStateV2(final String cid, final int channelId, final String mInstallAngle, final String mColumns) {
		// Same flow as setDeviceFisheyeState, rebuilding with the V2 mode table.
		if (getCurrentPc() != null && getCurrentPc().isTalking()) {
			talkSwitch();
		}
		if (getCurrentPc() != null && getCurrentPc().isRecording()) {
			stopAllRecord();
		}
		getV().showLoading();
		getM().setDeviceFisheyeStateV2(cid, channelId, mInstallAngle, mColumns)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<Integer>(this, false) {
					@Override
					public void onCustomNext(Integer next) {
						getV().hideLoading();
						getV().showResult(next);
						newFishStateV2(cid, mColumns);
					}

					@Override
					public void onCustomError(Throwable e) {
						getV().hideLoading();
						getV().showMessage(com.taltalia.eye.play.R.string.taltalia_key_setfailed);
					}
				});
	}

	public void setDeviceManagerToStartPlay(boolean isDeviceManagerToStartPlay) {
		this.isDeviceManagerToStartPlay = isDeviceManagerToStartPlay;
	}

	public void setDeviceReset(String cid, PtzControlBean ptzControlBean) {
		ptzControlBeans.put(cid, ptzControlBean);
	}

	@Override
	public void setDeviceShareStatus(String cid, boolean isShare) {
		getV().showLoading();
		getM().setDeviceShareStatus(cid, isShare, errorCode -> onDeviceShareStatusSet(errorCode));
	}

	public void setDeviceShowHumanTrack(SubChannel subChannel) {
		List<String> device = ListUtils.getStringToListData(SpUtil.getInstance().getShowHumanTrackDevice());
		if (!device.contains(subChannel.getCid() + "_" + subChannel.getId())) {
			device.add(subChannel.getCid() + "_" + subChannel.getId());
			String data = ListUtils.getListToStringData(device);
			SpUtil.getInstance().setShowHumanTrackDevice(data);
		}
	}

	public void setDirectUnlock1(boolean directUnlock1) {
		isDirectUnlock1 = directUnlock1;
	}

	@Override
	public void setIpsBroadcast(QvAlarmVoiceInfo alarmVoiceInfo, Device device) {
		getV().showLoading(true);
		getM().setIpsBroadcast(alarmVoiceInfo, device, result -> onIpsBroadcastSet(result));
	}

	public void setLockNum1(int lockNum1) {
		this.lockNum1 = lockNum1;
	}

    @Override
    public void setNewAlarmOutConfig(NewAlarmOutInfo.Channel alarmOutInfo) {
        int position = getPlayWindow().getCurrentPosition();
        SubDevice subDevice = getVideoPlayer().getChannel(position);
        if (subDevice == null) return;
        Device device = DeviceManager.getDevice(subDevice.getCid());
        if (device == null) return;
        getV().showLoading();
        int switchState = 0;
        // UVR devices whose type has no "NVR" send 0, or -1 when the output's switch state is 1.
        // Others send the delay converted by ConvertUtils. The channel id is sent only when
        // isXVRControlIPC is set; otherwise -1.
        if (device.isUvrDevice() && !device.getDeviceType().toUpperCase().contains("NVR")){
            if (alarmOutInfo.alarmout.switchState != 0){
                if (alarmOutInfo.alarmout.switchState == 1) switchState = -1;
            }
        }else {
            switchState = ConvertUtils.stringToNumDelayNew(alarmOutInfo.alarmout.delay.value);
        }
        int channelId = -1;
        if (alarmOutInfo.isXVRControlIPC){
            channelId = alarmOutInfo.id;
        }
        getM().setNewAlarmOutConfig(subDevice.getCid(),channelId, switchState, alarmOutInfo.port, alarmOutInfo.alarmout.status, result -> onNewAlarmOutConfigSet(result));
    }

    @Override
    public void setNewNvrAlarmOutConfig(NewAlarmOutInfo.LocalChannel localChannel) {
        int position = getPlayWindow().getCurrentPosition();
        SubDevice subDevice = getVideoPlayer().getChannel(position);
        if (subDevice == null) return;
        getV().showLoading();
        // The delay value is parsed as an integer and sent with channel -1 and the local channel's
        // id as the port.
        int switchState = Integer.parseInt(localChannel.delay.value);
        getM().setNewAlarmOutConfig(subDevice.getCid(), -1, switchState, localChannel.id, localChannel.status, result -> onNewNvrAlarmOutConfigSet(result));
    }

    public void setPassword1(String password1) {
        this.password1 = password1;
    }

    @Override
    public void setPlayParams(int index, QvPlayerCore pc, SubChannel channel, boolean isNeedAudio) {
        // Central bind-and-play step; a missing channel, core, view or device stops it here.
        if (channel == null || pc == null || getV() == null)  return;
        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) return;
        // The device's current channel, the grid cell and the channel map point at this channel,
        // and its hang-up, refuse and privacy flags are cleared.
        device.setCurrentChannelNo(channel.getId());
        getV().getPagedGrid().setCurrentChannel(index, channel);
        channel.isVdpHangUp = false;
        channel.isRefuse = false;
        channel.isPrivacyMode = false;
        channel.isPrivacyModeUp = false;
        getVideoPlayer().getChannelMap().put(index, channel);
        // A core whose connection parameters differ from the channel is stopped before reuse.
        if (!channel.isEqualConnParams(pc)) {
            stopPlayerCore(pc, true);
        }
        LogUtil.i("setPlayParams uId = " + channel.getCid() + ", channelNo = " + channel.getId()+ ", stream = " + channel.getPreviewStream());

        QvJniFunc.openHwdecode(SpUtil.getInstance().isOpenHardDecoding());
        // Smooth mode stores realtime true under the core's present "cid,channelNo" key and
        // applies strategy 5 to the selected core.
        if (SpUtil.getInstance().isOpenSmoothMode()) {
            realTimeStatus = true;
            //更新模式
            String cid_channelNo = pc.getCid() + "," + pc.getChannelNo();
            getVideoPlayer().getPlayBackModeMap().put(cid_channelNo,realTimeStatus);
            getV().switchPlaybackMode(realTimeStatus);
            if (realTimeStatus){
                getM().setPreviewStrategy(getCurrentPc(), 5);//实时
            }else {
                getM().setPreviewStrategy(getCurrentPc(), 0);//流畅
            }
        }

        // In multi-window mode, stream 1 is always switched to 2 and written back to the channel.
        // A core still playing stream 1 is stopped first, so play() below starts it again on 2.
        if (clickManyWindow){
            if (channel.getPreviewStream() == 1){
                stopPlayerCore(pc, true);
                channel.setPreviewStream(2);
                QvOpenSDK.getInstance().updatePlayCore(pc,channel.getCid(),channel.getId(),2);
            }else {
                QvOpenSDK.getInstance().updatePlayCore(pc,channel.getCid(),channel.getId(),channel.getPreviewStream());
            }
        }else {
            // Without a stored row for the channel, the core's stream is not updated here.
            StreamTypeChange streamTypeChange = DBManager.getInstance(getContext()).queryStreamType(AppVariate.getUser().getId(), channel.getCid(), channel.getCode());
            if (streamTypeChange != null){
                // A stored type of 0 means nothing was chosen yet. The channel's current stream is
                // saved and used. A non-zero stored type overrides the channel's stream.
                if (streamTypeChange.getStreamType() == 0){
                    DBManager.getInstance(mContext).addStreamType(AppVariate.getUser().getId(),channel.getCid(),channel.getCode(),channel.getPreviewStream());
                    QvOpenSDK.getInstance().updatePlayCore(pc,channel.getCid(),channel.getId(),channel.getPreviewStream());
                }else {
                    channel.setPreviewStream(streamTypeChange.getStreamType());
                    QvOpenSDK.getInstance().updatePlayCore(pc,channel.getCid(),channel.getId(),streamTypeChange.getStreamType());
                }
            }
        }

        PlayerItem playerItem = getVideoPlayer().getPlayerItem(index);
        // Both snapshot counters start at 6; dealThumbnailCountDown takes the snapshots on the
        // sixth playing report.
        playerItem.setThumbnailCountDown(6);
        playerItem.thumbnailCount = 6;

        // Talk is pre-connected only for IoT channels not in local mode, on devices without
        // multiple channels.
        if (channel.isIotDevice() && !channel.isLocalMode() && !(channel.getDevice()).isHaveMultiChannel()) {
            pc.setPreConnectTalkConnect(true);
        }else {
            pc.setPreConnectTalkConnect(false);
        }

        pc.setTalkStatusListener(new QvBasePlayCore.TalkStatusListener() {
            @Override
            public void onQuery(int talkStatus) {
                LogUtil.e("talk status error: " + talkStatus);
                // Talk statuses -1, 0, 2 and 4 are ignored. Any other status shows a failure tip
                // if the core is talking, closes talk on the selected core and turns Bluetooth
                // off.
                if (talkStatus != -1 && talkStatus != 0 && talkStatus != 2 && talkStatus != 4) {
                    LogUtil.e("talk status error: " + talkStatus);
                    if (pc.isTalking() && isViewAttached()){
                        showTalkFail(talkStatus);
                    }
                    getM().closeTalkSwitch(getCurrentPc());
                    QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
                }
            }
        });

        // The record icon is cleared for a core that is not recording.
        if (!pc.isRecording() && getV() != null ) {
            getV().showPlayWindowRecordIconView(index, false);
        }

        //设置回调接口
        if (getM() != null) {
            // The device callbacks capture this channel and core, and read the selected window
            // again where the view depends on the selection.
            getM().setDeviceCallback(pc, new QvPlayerCore.DeviceCallBackImp() {
                @Override
                public void onDeviceSynchronizationTime(int state) {
                    if (state == 1) {//时间不同步的情况下去同步
                        Device device = DeviceManager.getDevice(pc.getCid());
                        DeviceHelper.getInstance().timeSync(device, result -> {

                        });
                    }
                }

                @Override
                public void onDeviceHangUp(int hangUpType) {
                    // VDP cores stop and others pause; the channel is marked hung up before the
                    // base handling.
                    if (!isViewAttached()) return;
                    Device device = DeviceManager.getDevice(pc.getCid());
                    if (device != null) {
                        if (device.isVdpDevice()){
                            pc.stop();
                        }else {
                            pc.pausePlaybackVideo();
                        }
                    } else {
                        pc.pausePlaybackVideo();
                    }
                    channel.isVdpHangUp = true;

                    // Hang-up type 15: the device is in privacy mode.
                    if(hangUpType == 15){
                        channel.isPrivacyMode = true;
                    }
                    dealDeviceHangUp(pc, hangUpType);
                }

                @Override
                public void onGetDevicePtzEnableState(int id, List<Integer> enable) {
                    // Key example: cid "A1" channel 2 gives "A1:2".
                    String uIdChannel = pc.getCid() + ":" + id;
                    DeviceManager.getInstance().getDeviceEnablePtzStateMap().put(uIdChannel,enable);
                }

                @Override
                public void onGetLightAlarmState(int index, int alarmType, int alarmIndex, int state) {
                    LogUtil.i("onGetLightAlarmState=====channel1:"+index+" type : "+alarmType+" index:"+alarmIndex+" state:"+state);
                    // State 3 only matters for type 5: tracking is reset to -99, the stored entry
                    // removed, and the view refreshed if this channel is selected. Other states
                    // rebuild the light map (types 2, 3, 4) with the new value for the reported
                    // type and the stored values for the rest.
                    if (state == 3){
                        if (alarmType == 5){//取消人形追踪
                            channel.isHumanTrackState = -99;
                            channel.isSupportHumanTrackState = -99;
                            deleteDeviceShowHumanTrack(channel);
                            int playerItem2 = getPlayWindow().getCurrentPosition();
                            SubDevice channel1 = getVideoPlayer().getChannel(playerItem2);
                            if (channel1 != null && channel1.equals(channel)){
                                getV().refreshHumanTrackViewState(channel.isHumanTrackState == 0);
                            }
                        }
                    }else {
                        HashMap<Integer, Integer> hashMap = new HashMap<>();
                        if (alarmType == 2){//警戒红蓝灯
                            hashMap.put(alarmType,state);
                            hashMap.put(3,channel.getSirenState());
                            hashMap.put(4,channel.getFillLightMode());
                            channel.setRedAndBuleLightState(state);
                        }else if (alarmType == 3){//蜂鸣
                            hashMap.put(alarmType,state);
                            hashMap.put(2,channel.getRedAndBuleLightState());
                            hashMap.put(4,channel.getFillLightMode());
                            channel.setSirenState(state);
                        }else if (alarmType == 4){//白灯
                            hashMap.put(alarmType,state);
                            hashMap.put(2,channel.getRedAndBuleLightState());
                            hashMap.put(3,channel.getSirenState());
                            channel.setFillLightMode(state);
                        }else if (alarmType == 5){//人形追踪
                            channel.isHumanTrackState = state;
                            channel.isSupportHumanTrackState = 0;
                            setDeviceShowHumanTrack(channel);
                            int playerItem2 = getPlayWindow().getCurrentPosition();
                            SubDevice channel1 = getVideoPlayer().getChannel(playerItem2);
                            if (channel1 != null && channel1.equals(channel)){
                                getV().refreshHumanTrackViewState(channel.isHumanTrackState == 0);
                            }
                        }
                        getV().setRedBlueLightStatus(hashMap);
                    }
                    super.onGetLightAlarmState(index, alarmType, alarmIndex, state);
                }

                @Override
                public void onSetLightAlarmStateResult(int result) {
                    LogUtil.i("===onSetLightAlarmStateResult=======result===="+result);
                    // Result 3 shows the manual-close tip; other results are only logged.
                    if (result == 3){
                        getV().showMessage(com.taltalia.eye.play.R.string.K9626_WarningLight_Manualclosetip);
                    }
                }

                @Override
                public void onDeviceAviChange(boolean isRealTime) {
                    // The view takes the inverse of the flag.
                    getV().setRealtimeOrFluentStatus(!isRealTime);
                }

                @Override
                public void onGetChannelAbility(QvChannelAbility channelAbility) {
                    String ability = channelAbility.getStringData();
                    // The ability is replaced only when it is empty or differs from the reported
                    // text.
                    if (TextUtils.isEmpty(channel.getAbility()) || !channel.getAbility().equals(ability)) {
                        LogUtil.i("update channel ability: " + channel.getName() + " : " + ability);
                        channel.setAbility(ability);
                        channel.setChannelAbility(channelAbility);
                    }
                }

                @Override
                public void onGetOsdTimestamp(long timestamp) {
                    if (!isViewAttached()) return;
                    getV().showOsdTime(pc, timestamp);
                }

                @Override
                public void onGetOsdInfo(QvDeviceOsdInfo osdInfo) {
                    if (!isViewAttached()) return;
                    // OSD info of device type 1 is not shown.
                    if (osdInfo.getDeviceType() == 1) {
                        return;
                    }
                    getV().showOsdInfo(pc, osdInfo);
                }

                @Override
                public void onGetRecordInfo(@NonNull QvDeviceRecordInfo recordInfo) {
                    // Record info is used only when the app config enables device record state.
                    if (AppConfig.IS_SUPPORT_DEVRECORD_STATE && isViewAttached()) {
                        ChannelRecordInfo channelRecordInfo = new ChannelRecordInfo(recordInfo);
                        updateDevRecordState(channelRecordInfo);
                    }
                }

                @Override
                public void onGetAttachmentInfo(QvDeviceAttachmentInfo attachmentInfo) {
                    if (!isViewAttached()) return;
                    // Attachment info applies only when the selected window belongs to the
                    // reporting uid; it is saved before the channel info is redrawn.
                    int position = getPlayWindow().getCurrentPosition();
                    SubDevice channel = getVideoPlayer().getChannel(position);
                    if (channel == null || !channel.getCid().equals(attachmentInfo.getUid())) return;

                    Device device = DeviceManager.getDevice(channel.getCid());
                    if (device == null) return;
                    device.setDeviceAttachmentInfo(new DeviceAttachmentInfo(attachmentInfo));
                    device.getDeviceAttachmentInfo().save();
                    showDeviceChannelInfo(channel.getId(), device);
                }

                @Override
                public void onUnlockRet(int result) {
                    if (!isViewAttached()) return;
                    // The timeout timer is cancelled first. 0 shows state 2; -1 shows state 6 and
                    // a new prompt; -10029 shows state 5; others show state 3 and a new prompt.
                    int position = getPlayWindow().getCurrentPosition();
                    forcePlayerItem = getVideoPlayer().getPlayerItem(position);
                    Device device = DeviceManager.getDevice(pc.getCid());
                    compositeDisposableUnlock.clear();
                    switch (result) {
                        case 0://"开锁成功"
                            showUnlockState(device, 2);
                            break;
                        case -1://"开锁密码错误"
                            showUnlockState(device, 6);

                            getV().showEnterPassword(forcePlayerItem.getUnlockNum(), currentDirectUnlockMode);
                            break;
                        case -10029://开锁权限被禁用
                            showUnlockState(device, 5);
                            break;
                        default:
                            //开锁失败
                            showUnlockState(device, 3);
                            getV().showEnterPassword(forcePlayerItem.getUnlockNum(), currentDirectUnlockMode);
                            break;
                    }
                    getV().hideLoading();
                }

            });
        }


        //刷新视图：通知UI对应窗口布局已生成
        if (isViewAttached()) getPlayWindow().setPagedDragDropGrid(getV().getPagedGrid());
        // An existing surface at a zoom above 1 is reset to normal scale.
        MyGLSurfaceView surfaceView = PlayWindowHelper.getSvPlayView(index, getPlayWindow());
        if (surfaceView != null && surfaceView.currentScale > 1) {
            surfaceView.update();
        }
        // With sixteen windows on API 28, binding position 48 removes the surfaces of 0 to 47.
        // Binding 0 with 32 or more cores removes surfaces from the core count down to 17, e.g. 40
        // to 17.
        if ( 16 == getPlayWindow().getWindowNum() && Build.VERSION.SDK_INT == 28){
            if (index == 48){
                for (int i = 0; i < 48; i++) {
                    PlayWindowHelper.removeSvPlayView1(i, getPlayWindow());
                }
            }else if (index == 0 && getVideoPlayer().getQvPcMap().size() >= 32){
                for (int i = getVideoPlayer().getQvPcMap().size(); i > 16; i--) {
                    PlayWindowHelper.removeSvPlayView1(i, getPlayWindow());
                }
            }
        }

        // A new surface is created when the cell has none, with touch off. Double tap resets the
        // zoom, or leaves digital zoom and goes back to the last window count, with a last count
        // of 1 changed to 4.
        if (surfaceView == null) {
            createPlayView = true;
            surfaceView = new MyGLSurfaceView(getV().getActivity());
            surfaceView.setTouchAble(false);
            final MyGLSurfaceView finalSurfaceView = surfaceView;
            surfaceView.setOnSurfaceTouchEvent(new MyGLSurfaceView.OnSurfaceTouchEvent() {
                @Override
                public void onDown() {
                }

                @Override
                public void onDoubleTap() {
                    if (finalSurfaceView.currentScale > 1) {
                        finalSurfaceView.update();
                    } else {
                        switchPlayMode(2);
                        if (!isViewAttached()) return;
                        if (getPlayWindow().getLastWindowNum() != getPlayWindow().getWindowNum()){
                            getPlayWindow().getPagedDragDropGrid().setChildDoubleTap(true);
                        }
                        if (getPlayWindow().getLastWindowNum() == 1){
                            getPlayWindow().setLastWindowNum(4);
                        }
                        getV().backToLastWindowNum();
                    }
                }
            });
            surfaceView.setOnViewZoomSizeChangeListener(currentScale -> onZoomScaleChanged(currentScale));
            PlayCellLayout currentCell = PlayWindowHelper.getPlayCell(index, getPlayWindow());
            // A missing cell stops the bind before play.
            if (currentCell == null) {
                LogUtil.e("PlayCellLayout 预览播放窗口初始化异常 pos = " + index);
                return;
            }
            currentCell.addSurfaceView(surfaceView);
        }else {
            createPlayView = false;
        }

        surfaceView.setOnViewSizeChangeListener(new MyGLSurfaceView.OnViewSizeChangeListener() {
            @Override
            public void onChange(int width, int height) {
            }
        });
        surfaceView.setOnSmartShowListener(new MyGLSurfaceView.OnSmartShowListener() {
            @Override
            public void onChange(boolean show) {
            }
        });
        surfaceView.setSmartViewShow(SpUtil.getInstance().isOpenShowAiConfig());

        // The surface is given to the core only when it has none or a new one was made.
        if (pc.getPlayView() == null || createPlayView) {
            pc.setPlayView(surfaceView, QvPlayParams.PLAYTYPEOFCOMMON);
        }
        if (!isNeedAudio) getVideoPlayer().getPlayerItem(index).setNeedAudio(false);

        // Zero channels are set to stream 1 before play starts.
        if (channel.isZeroChannel()){
            channel.setPreviewStream(1);
        }
        play(index, pc);
        if (isViewAttached()) getV().hideLoading();
    }

    @Override
    public void setPreset(QvPlayerCore pc, PTZPresetBean ptzPresetBean) {
        // Needs a core in state 4.
        if (!checkDevicePreview(pc)) return;
        getV().showPTZControlLoading(true);
        getM().setPreset(pc, ptzPresetBean, result -> onPresetSet(result));
    }
    @Override
    public void setPtzTourStart(int ptzTour) {
        // Needs a selected channel; the result goes to onPtzTourStarted.
        int position = getPlayWindow().getCurrentPosition();
        SubDevice channel = getVideoPlayer().getChannel(position);
        if (channel == null) return;
        getV().showLoading();
        getM().setPtzTourStart(channel.getCid(), channel.getId(), ptzTour, result -> onPtzTourStarted(result));
    }

    @Override
    public void setPtzTourStop(int groupNumber) {
        final int position = getPlayWindow().getCurrentPosition();
        final SubChannel channel = getVideoPlayer().getChannel(position);
        if (channel == null) return;

        getV().showLoading();
        getM().setPtzTourStop(channel.getCid(), channel.getId(), groupNumber, result -> onPtzTourStopped(result));
    }

    @Override
    public void setSecondMenuType(int type) {
        mSecondMenuType = type;
    }

    public void setSnapThumbnailTaskList(LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList) {
        this.snapThumbnailTaskList = snapThumbnailTaskList;
    }

    @Override
    public void setTelephoneStatus(boolean isBack) {
        super.setTelephoneStatus(isBack);
        // After the base stores the phone state, an active talk is closed during a call.
        if (telephoneStatus && getCurrentPc() != null && getCurrentPc().isTalking()) {
            talkSwitch();
        }
    }

    @Override
    public void shareCancel(String cid) {
        // Removes every window that shows the cancelled device.
        for (int pos : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(pos);
            if (subChannel == null) continue;
            if (subChannel.getCid().equals(cid)) {
                deleteWindow(pos);
            }
        }
    }

    @Override
    public void showPwdErrorDialog(SubChannel subChannel) {
        // Entering a new password calls modifyDevicePwd for that device.
        modifyPwdDialog = DialogUtils.showModifyPwdDialog(getV().getActivity(), subChannel.getDevice(),
            device -> onPasswordEntered(device));
        modifyPwdDialog.show();
    }

    @Override
    public void smartLightMenuSwitch() {
        // Pressed again while open, the smart-light menu closes; otherwise a playing, non-zero
        // channel is needed.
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
        // isIpAdd devices query in every case. Ability 0, or a multi-channel device for which
        // isHsCloudDevice is true, shows the tip. Ability -1 is resolved from the device and
        // cached: false stores 0, so the next press shows the tip at once.
        int support = subChannel.getChanAbility().getSmartLight();
        if (device.isIpAdd()) {
            querySmartLight(pc, subChannel, currentPosition);
        } else if (support == 0 || (device.isHsCloudDevice() && device.getChannelNum() > 1)) {
            getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
            getV().enableSmartLightView(false);
        } else if (support == -1) {
            boolean supportSmartLight = device.getDeviceAbility().isSupportSmartLight();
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
        // When not playing, the menu switch is called instead, which closes an open smart-light
        // menu.
        if (!currentPcIsPlaying()) {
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
                    // Success stores the mode for the window. -2 is a timeout, -10 marks the
                    // channel unsupported and disables the view, and others show the failure.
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
        // Needs a playing non-zero channel of a known device with sound-and-light ability; an
        // ability of -1 is resolved from the device and cached.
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


        // The first channel's one-key state is flipped, 1 to 0 or 0 to 1; any other state does
        // nothing. Shared devices need permission "9" before the changed info is sent. It is shown
        // on success.
        if(info == null) return;
        if(info.getChannelList().get(0).getSoundAndLightOneKeyCtrl()!=null){
            if(info.getChannelList().get(0).getSoundAndLightOneKeyCtrl().getCtrlState()==1){// currently on: switch off
                info.getChannelList().get(0).getSoundAndLightOneKeyCtrl().setCtrlState(0);
            }else if(info.getChannelList().get(0).getSoundAndLightOneKeyCtrl().getCtrlState()==0) {// currently off: switch on
                info.getChannelList().get(0).getSoundAndLightOneKeyCtrl().setCtrlState(1);
            }else{
                return;
            }
        }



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
                if (integer == 0) {
                    getV().showSoundLightSwitchView(info);
                }
            }
        });
    }


    @Override
    public void startPlay() {
        // Single choice starts only the selected window; otherwise each window of the current page
        // is checked. Both paths end in multiple-choice mode.
        LogUtil.i("startPlay mChoiceMode="+getDevChoiceMode());
        if (!isViewAttached()) return;
        int currentPosition = getPlayWindow().getCurrentPosition();
        if (ChoiceMode.SINGLE == getDevChoiceMode()) {
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPosition);
            // A missing or stopped channel just switches to multiple mode.
            if (subChannel == null || subChannel.isStop()) {// no channel to play
                setDevChoiceMode(ChoiceMode.MULTIPLE);
                return;
            }
            QvPlayerCore pc = getVideoPlayer().getQvPc(currentPosition);
            // A new core gets the device's user name and password and the isIpAdd flags; shared
            // sub-devices use the sub-device password.
            if (pc == null) {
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
                        pc.setPassword(subChannel.getSubDevicePassword());
                    }
                }
                getVideoPlayer().getQvPcMap().put(currentPosition, pc);
            }
            setCurrentPc(getVideoPlayer().getQvPcMap().get(currentPosition));
            // A core already playing with the same parameters is left alone, or handed to the
            // reconnect thread when clickManyWindow is set.
            if (QvPlayerCoreApi.isPlaying(pc) && subChannel.isEqualConnParams(pc)) {
                LogUtil.i("pc is playing,pos = " + currentPosition +" ,do nothing");
                if(clickManyWindow){
                    startReConnectThread(currentPosition,pc,subChannel);
                }
            } else {
                setPlayParams(currentPosition, pc, subChannel, false);
            }
        } else {// play every window of the current page
            // With 4 windows on page 1, only positions 4 to 7 are handled.
            int windowNum = getPlayWindow().getWindowNum();
            int currentPageNo = getPlayWindow().getCurrentPage();
            int maxStartPlayNo = (currentPageNo + 1) * windowNum;
            setCurrentPc(getVideoPlayer().getQvPcMap().get(currentPosition));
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
                // For cores that have a cid or whose channel is stopped: playing ones with
                // matching parameters (or any during a screen change) are kept, stopped channels
                // stop their core, refused channels show their cover, and others reconnect. Cores
                // without a cid go to setPlayParams.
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
                            if(subChannel.isRefuse)
                                getV().addWindowBgcView(pos,subChannel,false);
                            else startReConnectThread(pos,pc,subChannel);
                        }else startReConnectThread(pos,pc,subChannel);
                    }
                    continue;
                }
                setPlayParams(pos, pc, subChannel, false);
            }
            // The screen-change flag covers one pass only.
            isChangeScreen = false;
        }
        setDevChoiceMode(ChoiceMode.MULTIPLE);
    }

    @Override
    public void startReConnectThread(int pos, QvPlayerCore pc, SubChannel subChannel){
        // A null channel stops the core instead of reconnecting.
        if(subChannel == null) {
            stopPlayerCore(pc, true);
            return;
        }
        if (!isViewAttached() || pc == null) return;
        pc.setWaitToPlay(true);
        updatePlayWindowByState(pos, 2);
        // The runnable keeps the page and window count of this moment; the wait runs on the
        // preview executor.
        ThreadPool.getInstance().getPreviewExecutor().execute(new RemovePlayerCoreRunnable(getPlayWindow().getCurrentPage(), getPlayWindow().getWindowNum()) {
            @Override
            public void run() {
                // wait 500 ms; give up if the page or window layout changes meanwhile
                for(int i = 0 ;i <500;){
                    if(pageNo != getPlayWindow().getCurrentPage() ||
                            windowNum != getPlayWindow().getWindowNum()) {
                        if (!PlayWindowHelper.isVisibleWindow(getPlayWindow(), pos)) {
                            pc.setWaitToPlay(false);
                        }
                        return;
                    }
                    SystemClock.sleep(50);
                    i+=50;
                }

                if(pageNo != getPlayWindow().getCurrentPage() ||
                        windowNum != getPlayWindow().getWindowNum()) {
                    return ;
                }
                // Play is posted to the main thread with the core found at the position at that
                // time, which can differ after a swap.
                mHandler.post(() -> {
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

        if (getVideoPlayer().getQvPcMap() == null) {
            return;
        }
        QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
        Observable
            .create((ObservableOnSubscribe<Integer>) emitter -> emitStopAllWindows(isNeedSetSwitchText, emitter))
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
                    getPlayWindow().clearAllLayout();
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
        // Covers positions 0 to channel-map size minus 1.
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
        // Pressed again while open, the stream menu closes.
        if (mSecondMenuType == 1) {
            restoreWindowNumSwitchMenu();
            return;
        }

        boolean isPc0Channel = currentIsZeroChannel();
        if (getCurrentPc() != null &&
                !currentPcIsStop() &&
                isPc0Channel &&
                isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }
        // Opening needs a non-zero channel whose core allows stream switching; PTZ mode is left
        // first, with last count 1.
        if (!isPc0Channel && QvPlayerCoreApi.isEnableStreamSwitch(getCurrentPc())) {
            if (getPlayWindow().isPtzMode()) {
                getPlayWindow().setPlayMode(0);
                getPlayWindow().setLastWindowNum(1);
                getV().showPtzModeSwitchView(false);
            }
            mSecondMenuType = 1;
            if (isViewAttached()) {
                getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
            }
        }
    }

    @Override
    public void streamSwitch(final int streamType) {
        int index = getPlayWindow().getCurrentPosition();
        final SubChannel channel = getVideoPlayer().getChannelMap().get(index);
        final QvPlayerCore player = getVideoPlayer().getQvPcMap().get(index);
        if (channel == null || player == null)
            return;
        // Switching to the present stream does nothing.
        final int oldStreamType = channel.getPreviewStream();
        if (oldStreamType == streamType)
            return;

        QvChannelAbility channelAbility = channel.getChannelAbility();
        // support status is indexed from 0, stream types from 1
        if (channelAbility != null && !channelAbility.getSupportStatus(streamType - 1)) {
            int messageId;
            // Stream 3 has its own tip, and others use the generic one; the view goes back to the
            // old stream.
            if (streamType == 3) {
                messageId = R.string.key_preview_status_unsupport_stream;
            } else {
                messageId = R.string.sdk_err_no_support_stream;
            }
            getV().showStreamSwitchView(oldStreamType);
            getV().showMessage(messageId);
            return;
        }

        if (isViewAttached())
            getV().showLoading();

        // Recording stops before switching, and the stream is set before the request; a failure
        // puts the old one back.
        boolean recordFlag = player.isRecording();
        if (recordFlag)
            recordSwitch("");

        channel.setPreviewStream(streamType);

        getM().modifyStream(player, streamType).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer result) {
                if (isViewAttached())
                    getV().hideLoading();
                // The chosen stream is saved to the database only while the view is attached.
                if (result == 0) {
                    channel.setPreviewStream(streamType);
                    if (isViewAttached()) {
                        DBManager.getInstance(getContext()).updateStreamType(AppVariate.getUser().getId(), channel.getCid(), channel.getCode(), streamType);
                        getV().showStreamSwitchView(streamType);
                    }
                } else {
                    channel.setPreviewStream(oldStreamType);
                    if (isViewAttached()) {
                        getV().showMessage(R.string.key_ret_fail);
                        getV().showStreamSwitchView(oldStreamType);
                    }
                }
            }
        });
    }

    @Override
    public void swapWindow(int dragPos, int targetPos) {
        // The per-position tables are swapped together so the two windows keep their own channel,
        // core, item, smart-light state, layout, snapshot task, background and record type; the
        // selection moves to the target.
        LogUtil.i("dragPos=" + dragPos + ",targetPos = " + targetPos);
        int index =  getPlayWindow().getIndex(targetPos);
        getPlayWindow().setCurrentIndex(index);
        getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), index, targetPos);
        getVideoPlayer().swapChannel(dragPos, targetPos);
        getV().getPagedGrid().swapChannel(dragPos, targetPos);
        getVideoPlayer().swapQvPlayer(dragPos, targetPos);
        getVideoPlayer().swapPlayerItem(dragPos, targetPos);
        int dS = getVideoPlayer().getSmartLightAbility().get(dragPos, 0);
        int tS = getVideoPlayer().getSmartLightAbility().get(targetPos, 0);
        getVideoPlayer().getSmartLightAbility().put(dragPos, tS);
        getVideoPlayer().getSmartLightAbility().put(targetPos, dS);

        int dS1 = getVideoPlayer().getSmartList().get(dragPos, 0);
        int tS2 = getVideoPlayer().getSmartList().get(targetPos, 0);
        getVideoPlayer().getSmartList().put(dragPos, tS2);
        getVideoPlayer().getSmartList().put(targetPos, dS1);

        getV().clearPlayWindowStateBar(dragPos, -1, -1);

        getPlayWindow().swapLayout(dragPos, targetPos);

        swapTimeList(dragPos, targetPos);

        //交换窗口背景状态
        int bgDrag = getPlayWindow().getWindowBgState(dragPos);
        int bgTarget = getPlayWindow().getWindowBgState(targetPos);
        getPlayWindow().putWindowBgState(dragPos, bgTarget);
        getPlayWindow().putWindowBgState(targetPos, bgDrag);

        Boolean showDragBgFlag = playWindowShowBg.get(dragPos);
        Boolean showTargetBgFlag = playWindowShowBg.get(targetPos);
        playWindowShowBg.put(dragPos, showTargetBgFlag);
        playWindowShowBg.put(targetPos, showDragBgFlag);
        getVideoPlayer().swapChannelRecordType(dragPos,targetPos);
        getVideoPlayer().setNeedCheckSmartLight(true);
    }

    @Override
    public void switchDeviceArming() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            getV().showMessage(R.string.key_network_unavailable);
            return;
        }
        if (currentIsZeroChannel() && isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }
        int pWnd = getPlayWindow().getCurrentPosition();
        SubDevice subDevice = getVideoPlayer().getChannelMap().get(pWnd);
        if (subDevice == null) {
            return;
        }
        Device device = DeviceManager.getDevice(subDevice.getCid());
        if (device != null) {
            // Shared devices need permission "15"; when checkHavePermissionChannel returns true,
            // the out-of-period tip shows instead.
            if (device.isShareDevice()) {
                if (!SharePermissionUtil.INSTANCE.checkPermissionType(device, "15")) {
                    getV().showMessage(getString(R.string.key_download_nopermission));
                    return;
                } else {
                    if (SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                        getV().showMessage(getString(R.string.sdk_err_share_no_period));
                        return;
                    }
                }
            }
            getV().showLoading();
            getM().switchDeviceArmingMode(device, i -> onDeviceArmingSwitched(i));
        }
    }

    @Override
    public boolean switchPlayMode(int playMode, int zoomPosition) {
        // Returns true when the mode changed, meaning a different mode or mode 0 at another zoom
        // position; the PTZ view is attached for mode 1.
        int currentPlayMode = getPlayWindow().getPlayMode();
        if (currentPlayMode != playMode || (playMode == 0 && zoomPosition != getPlayWindow().getZoomPosition())) {
            getPlayWindow().setPlayMode(playMode);
            getPlayWindow().setZoomPosition(zoomPosition);
            getPlayWindow().setAttachPtzView(playMode == 1);

            if (isViewAttached()) {
                if (currentPlayMode == 1 && getPlayWindow().getWindowNum() != 1) {
                    getV().showPlayModeSwitchView(2, playMode);
                    getPlayWindow().setPlayMode(1);
                } else {
                    getV().showPlayModeSwitchView(currentPlayMode, playMode);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean switchPlaybackMode(QvPlayerCore qvPc) {
        // Needs a core in state 4. It toggles the flag, stores it under "cid,channelNo" and sends
        // strategy 5 for realtime or 0 for fluent.
        if (!checkDevicePreview(qvPc))
            return false;
        realTimeStatus = !realTimeStatus;
        String key = qvPc.getCid() + "," + qvPc.getChannelNo();
        getVideoPlayer().getPlayBackModeMap().put(key, realTimeStatus);
        getV().switchPlaybackMode(realTimeStatus);
        if (realTimeStatus)
            getM().setPreviewStrategy(getCurrentPc(), 5);
        else
            getM().setPreviewStrategy(getCurrentPc(), 0);
        return realTimeStatus;
    }

    @Override
    public Boolean talkSwitch() {
        // Returns false when nothing changes or talk was closed, true when the permission request
        // for opening started, and null when opening was refused for a zero channel or a phone
        // call.
        if (getCurrentPc() == null) return false;

        if (!currentPcIsPlaying()) return false;

        Device device = DeviceManager.getDevice(getCurrentPc().getCid());
        // Shared VDP devices need permission "5"; a true from checkHavePermissionChannel also
        // refuses.
        if (device != null && device.isShareDevice() && device.isVdpDevice()) {
            if (!SharePermissionUtil.INSTANCE.checkPermissionType(device, "5") || (SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "5"))) {
                getV().showMessage(R.string.key_download_nopermission);
                return false;
            }
        }
        if (!getCurrentPc().isTalking()) {
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return null;
            }

            //若手机正在通话中，不能打开对讲
            if (telephoneStatus) {
                LogUtil.i("手机正在通话中，不能打开对讲");
                if (isViewAttached())
                    getV().showMessage(R.string.key_is_phone_calling);
                return null;
            }

            // request the record permission, then start talking
            QvPermissionUtils.recordAudio(getV().getActivity(), ()->dealTalkStrategy());
            // true only means the request was made; the talk opens later through dealTalkStrategy.
            return true;

        } else {
            // Closing also turns Bluetooth off for this activity.
            getM().closeTalkSwitch(getCurrentPc());
            QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
            if (isViewAttached())
                getV().showTalkSwitchView(false);
            return false;
        }
    }

    @Override
    public void unlock(int lockNum, String password, boolean isDirectUnlock) {
        // The arguments are stored first, so a replay after the play start uses them.
        this.lockNum1 = lockNum;
        this.password1 = password;
        this.isDirectUnlock1 = isDirectUnlock;
        int currentPos = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPc = getVideoPlayer().getQvPc(currentPos);
        if (qvPc == null)
            return;
        Device device = DeviceManager.getDevice(qvPc.getCid());

        // Needs both unlock ability and unlock permission.
        if (device.getDeviceAbility().isSupportUnlock() && device.getDevicePermissionInfo().allowUnlock()) {
            currentDirectUnlockMode = isDirectUnlock;
            if (isDirectUnlock) {
                // A core not in state 4 starts playing, and the unlock waits for its state-4
                // report.
                boolean devicePreview = checkDevicePreview(qvPc);
                if (!devicePreview) {
                    qvPc.startPlay();
                    isUnlockStartPlay = true;
                    return;
                }

                // A saved password starts the unlock at once; with none the prompt opens.
                String unlockPassword = device.getUnlockPassword();
                if (TextUtils.isEmpty(unlockPassword)) {
                    getV().showEnterPassword(lockNum, isDirectUnlock);
                } else {
                    forcePlayerItem = getVideoPlayer().getPlayerItem(currentPos);
                    forcePlayerItem.setUnlockNum(lockNum);
                    startUnlock(device, lockNum, unlockPassword);
                }

            } else {
                // Non-direct mode keeps the lock number on the item and asks for the password.
                forcePlayerItem = getVideoPlayer().getPlayerItem(currentPos);
                forcePlayerItem.setUnlockNum(lockNum);
                getV().showEnterPassword(lockNum, isDirectUnlock);
            }
        } else {
            if (isViewAttached()) {
                getV().showMessage(R.string.key_device_feature_not_support);
            }
        }
    }

    @Override
    public void updateDevRecordState(@NonNull ChannelRecordInfo info) {
        if (getVideoPlayer().getQvPcMap().size() <= 0)
            return;

        // The window is found from the report's camera handle; a negative index means no window.
        int index = getVideoPlayer().getPcPosByPCamera(info.getpCamera());
        //检查对应pCamera所在的播放器位置
        if (index < 0)
            return;

        int recordType = info.getRecordType();
        // A non-recording report stores -1. A recording type is drawn only on a core in state 4,
        // while -1 clears the icon regardless of state.
        boolean isRecording = info.getRecordState() != 0;

        //当未处于录像时，录像模式需置为空
        if (!isRecording)
            recordType = -1;
        getVideoPlayer().setChannelRecordType(index, recordType);

        if (isRecording) {
            QvPlayerCore qvPc = getVideoPlayer().getQvPc(index);
            if (qvPc != null && qvPc.getPlayerState() == 4 && isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(), index, recordType);
            }
        } else {
            if (isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(), index, recordType);
            }
        }
    }

    public void updateInitDeviceInfo(String cid) {
        Device device = DeviceManager.getDevice(cid);
        // The channel map is emptied first, so an unknown device leaves no windows.
        getVideoPlayer().getChannelMap().clear();

        HashMap<Integer, ChannelCard> channelMap = SpUtil.getInstance().getPreviewChannelMap();
        if (device != null) {
            List<Channel> channels = device.getChannelList();
            List<SubChannel> subChannels = device.getSubChannelList();
            List subFishEyeChannels=new ArrayList<SubChannel>();
            // Each model character i sets channel i+1; enabling also clears the sub-channel's stop
            // mark.
            for (int i1 = 0; i1 < device.getFisheyeDeviceModel().length(); i1++) {

                String character = String.valueOf(device.getFisheyeDeviceModel().charAt(i1));
                Iterator<Channel> iterator = channels.iterator();
                    try {

                        while (iterator.hasNext()) {
                        Channel channel = iterator.next();
                        if (channel.getChannelNo() == i1 + 1) {
                            if (Integer.parseInt(character)==0){
                                channel.isFishEyeEnable =false;
                            }else {
                                channel.isFishEyeEnable =true;
                            }

                        }
                    }
                    for (SubChannel subChannel:subChannels){
                        if (subChannel.getId()==i1+1){
                            if (Integer.parseInt(character)==0){
                                subChannel.isFishEyeEnable = false;
                            }else {
                                subChannel.isFishEyeEnable =true;
                                subChannel.setStop(false);
                            }
                        }
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


            }

            // Saved cards of enabled fisheye channels fill positions 0 upward, each with a core if
            // missing.
            if (channelMap != null) {
                for (Integer integer : channelMap.keySet()) {
                    integer.intValue();
                    ChannelCard channelCard = channelMap.get(integer);
                    if (channelCard == null) continue;
                    Device tempDevice = DeviceManager.getDevice(channelCard.getCid());
                    if (tempDevice == null) {
                        continue;
                    }

                    if (tempDevice.isFishDevice()){
                        isShowFishEye=true;
                    }

                    int code = channelCard.getChannelNo();

                    SubChannel channel = DeviceManager.getSubChannel(channelCard.getCid(),code);
                    if (channel != null){
                        tempDevice.setCurrentChannelNo(channel.getId());
                        channel.setPreviewStream(channelCard.getPreviewStream());
                        if (channel.isFishEyeEnable == true){
                            subFishEyeChannels.add(channel);
                        }

                    }

                }

                if (isShowFishEye == true) {
                    if ("1".equals(SpUtil.getInstance().getStartupSettingType())) {

                    }
                }
                for (int i1 = 0; i1 < subFishEyeChannels.size(); i1++) {

                    getVideoPlayer().getChannelMap().put(i1, (SubChannel) subFishEyeChannels.get(i1));
                    QvPlayerCore core = getVideoPlayer().getQvPcMap().get(i1);
                    if (core == null)
                        getVideoPlayer().getQvPcMap().put(i1, new QvPlayerCore());
                }

            }
        }
    }

    @Override
    public void updatePresetThumbnail(QvPlayerCore player, PTZPresetBean preset) {
        if (!checkDevicePreview(player))
            return;
        File bitmap = getM().getPresetPhoto(player, "" + preset.getPresetId());
        if (bitmap != null) {
            getV().showPresetDataChange();
        }
    }

    public void updateShadowDeviceInfo(String cid) {
        Device device = DeviceManager.getDevice(cid);
        // Applies the stored fisheye model to devices that are not V2, refreshing the preview
        // after each character.
        if (device != null && !device.isFishDeviceV2()) {

            for (int i = 0; i < device.getFisheyeDeviceModel().length(); i++) {
                String character = String.valueOf(device.getFisheyeDeviceModel().charAt(i));

                List<Channel> channels = device.getChannelList();
                List<SubChannel> subChannels = device.getSubChannelList();

                Iterator<Channel> iterator = channels.iterator();
                try {
                    while (iterator.hasNext()) {
                        Channel channel = iterator.next();
                        if (channel.getChannelNo() == i + 1) {
                            if (Integer.parseInt(character) == 0) {
                                channel.isFishEyeEnable = false;
                            } else {
                                channel.isFishEyeEnable = true;
                            }
                        }
                    }
                    for (SubChannel subChannel : subChannels) {
                        if (subChannel.getId() == i + 1) {
                            if (Integer.parseInt(character) == 0) {
                                subChannel.isFishEyeEnable = false;
                            } else {
                                subChannel.isFishEyeEnable = true;
                            }
                        }
                    }
                    getV().refreshPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /** Sends a PTZ command (zoom, focus, iris, stop) to the selected window's device. */
    public void executeCloudCommand(byte cmd) {
        if (getCurrentPc() != null) {
            getM().ptzControl(getCurrentPc(), cmd);
        }
    }

    /** Sets, deletes or goes to a preset position of the selected window's device. */
    public void execPtzPresetCmd(byte cmd, int presetPos) {
        if (getCurrentPc() != null) {
            getCurrentPc().ptzControl(cmd, presetPos);
        }
    }
}
