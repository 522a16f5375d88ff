package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Playback screen reached by route /play/remotePlayBack. It switches between video mode and
 * picture mode.
 */
@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
        implements PlaybackContractQv.View, View.OnClickListener, PlayWindow.OnWindowNumChangeListener,
        OnPagedGridLayoutLoadListener, IViewHandler, BaseScaleBar.OnCursorListener, OnModeChangeListener {
    private SearchFileDaysParam mSearchParam;
    private TimeRulerBar timeScaleShaft;
    protected CompositeDisposable mWatchPlayStateDisposable = new CompositeDisposable();
    public PlaybackBottomMenuPanel bottomMenu;
    public TextView tvAll;
    public LinearLayout llHumanLayout;
    public LinearLayout llVehicleLayout;
    public LinearLayout llBikeLayout;
    public TextView tvSmartHuman;
    public TextView tvSmartCar;
    public TextView tvSmartBike;
    private Disposable subscribe;

    @Override
    public boolean useEventBus() {
        return true;
    }

    public enum Type {
        REMOTE,
        LOCAL;
    }

    @Override
    public void showStream(boolean isRecordStoragePosExist, int mainOrSub) {
        getBottomMenuOperateListener().operateStreamType(mainOrSub);
        getBottomMenuOperateListener().onStreamTypeChangeAble(isRecordStoragePosExist);
        getVerticalMenuOperateListener().operateStreamType(mainOrSub);
        getVerticalMenuOperateListener().onStreamTypeChangeAble(isRecordStoragePosExist);
    }

    @Override
    public void showTimeShaftViewSmartType(List<TimeShaftRegionItem> regions, int type) {
        // The regions are stored per type in the presenter before the views are updated. A null or
        // empty list hides the smart layout.
        getP().currentSmartRegion.put(type, regions);
        showOrHideSmartLayout(regions != null && !regions.isEmpty());
        timeScaleShaft.setTimeShaftDataSmart(regions, type);
        getVerticalMenu().setTimeShaftDataAndCurrentTimeSmartType(regions, type);
    }

    @Override
    public void showZoomSizeView(String value, boolean isShow) {
        // Does nothing while binding is null.
        if (binding != null) {
            binding.flZoom.setVisibility(isShow ? View.VISIBLE : View.GONE);
            binding.tvZoomSize.setText(value);
        }
    }

    @Override
    public void showZoomSwitchView(int index, boolean enable) {
        MyGLSurfaceView sv = PlayWindowHelper.getSvPlayView(index, getPlayWindow());
        // With no surface view at this index nothing changes. Zoom and touch are always turned on
        // or off together.
        if (sv == null) {
            return;
        }
        sv.setZoomEnabled(enable);
        sv.setTouchAble(enable);
    }

    /**
     * Starts, stops or reconnects playback for one global position, based on its channel and its
     * core.
     */
    public void startPlaySingle(boolean isStop, boolean isPcLogin, int currentPos) {
        SubChannel sc = getVideoPlayer().getChannelMap().get(currentPos);
        adjustStatusIcon(currentPos, sc);
        QvPlayerCore consumer = getVideoPlayer().getQvPcMap().get(currentPos);
        LogUtil.i("play position=" + currentPos);
        Video video = getVideoPlayer().getVideoArray().get(currentPos);
        if (video == null || consumer == null) {
            return;
        }
        // Positions past the last window of the current page are skipped; with 4 windows on page
        // 1, any position of 8 or more returns here. Positions on earlier pages are not filtered.
        if (currentPos >= getPlayWindow().getWindowNum() * (getPlayWindow().getCurrentPage() + 1)) {
            return;
        }
        if ((sc != null && sc.isStop()) || !TextUtils.isEmpty(consumer.getCid())) {
            LogUtil.i("playing play position");
            // A core in state 4 or 6 is left untouched. Otherwise a stopped channel has its core
            // stopped, and a core with a cid is reconnected.
            if (consumer.getPlayerState() != 4 && consumer.getPlayerState() != 6) {
                if (sc != null && sc.isStop()) {
                    getP().stopPlayerCore(consumer);
                } else if (!TextUtils.isEmpty(consumer.getCid())) {
                    getP().reConnectThread(currentPos, mHandler, consumer, sc);
                }
            }
        } else {
            LogUtil.i("no play play position");
            getP().reConnectThread(currentPos, mHandler, consumer, sc);
        }
    }

    public void startWatchPcPlayStateBackTask() {
        // The first tick comes after 8 seconds, not at once. The disposable is kept in
        // mWatchPlayStateDisposable, which is where the polling is stopped. Errors are ignored.
        Observable.interval(8, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mWatchPlayStateDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        dealWatchPlayState();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void stopOperateClose() {
    }

    /**
     * exit keeps the time shaft data and skips clearing the picture widgets. needStopThread marks
     * every channel as stopped before the cores are stopped.
     */
    public void stopAll(boolean exit, boolean needStopThread) {
        showZoomSizeView("", false);
        getPlayWindow().setAllStop(true);
        if (getP().isPictureMode()) {
            operationListener.operateCloudMode(false);
            mVerticalOperationListener.operateCloudMode(false);
            getP().disposeAllDownloadPicRunnables();
            if (!exit) {
                // 删除图片组件参数值
                getPicturePlayer().clearAllParamValue();
                getVideoPlayer().getChannelMap().clear();
                // This always clears 4 windows, whatever the current window count.
                for (int i = 0; i < 4; i++) {
                    getPlayWindow().cleanIvPlayView(i);
                    getP().updatePlayWindowByState(i, 5);
                }
            }
        } else {
            getVideoPlayer().getIsSearchingArray().clear();
            getVideoPlayer().searchResultFlagArray.clear();
            getVideoPlayer().getSpeedCtrlArray().clear();
            showSpeedCtrlSwitchView(SpeedCtrl.DEFAULT_VALUE);
            if (getPlayWindow().isDigitalZoomMode()) {
                operationListener.operateCloudMode(false);
                mVerticalOperationListener.operateCloudMode(false);
            }
            // With no channels this returns early, so the keep-screen-on flag and the time shaft
            // data are left as they are.
            if (getVideoPlayer().getQvPcMap() == null || getVideoPlayer().getChannelMap().size() == 0) {
                return;
            }
            getPlayWindow().isCompleted = false;
            operationListener.operateSound(false);//关闭声音
            operationListener.switchPlaybackMode(SpUtil.getInstance().isOpenSmoothMode());
            mVerticalOperationListener.operateSound(false);
            mVerticalOperationListener.switchPlaybackMode(SpUtil.getInstance().isOpenSmoothMode());
            changeVdpState("");
            // Channels are only marked stopped when needStopThread is true. Otherwise the loop
            // does nothing.
            for (Integer sn : getVideoPlayer().getChannelMap().keySet()) {
                if (needStopThread) {
                    setDeviceStop(sn, true);
                }
            }
            stopAllPc();
            // Message 291 is posted after stopAllPc. needReplay carries exit and stopAll carries
            // needStopThread, so the handler sees both flags.
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putBoolean("needReplay", exit);
            bundle.putBoolean("stopAll", needStopThread);
            msg.setData(bundle);
            msg.what = 291;
            mHandler.sendMessage(msg);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On exit the time shaft data is kept. It is only cleared when staying on this screen.
        if (exit) {
            return;
        }
        timeScaleShaft.setTimeShaftData(null);
        getVerticalMenu().setTimeShaftData(null);
    }

    /**
     * Every per-position store is swapped for both positions before the windows are redrawn, so
     * that each window state follows its channel.
     */
    protected void swapWindow(int dragged, int target) {//交换窗口
        // Missing entries are read as not searching (false) and as having results (true). The
        // values are swapped between the two positions, not moved.
        boolean drag = getVideoPlayer().getIsSearchingArray().get(dragged, false);
        boolean targetFlag = getVideoPlayer().getIsSearchingArray().get(target, false);
        getVideoPlayer().getIsSearchingArray().put(dragged, targetFlag);
        getVideoPlayer().getIsSearchingArray().put(target, drag);
        boolean resultFlagDragged = getVideoPlayer().searchResultFlagArray.get(dragged, true);
        boolean resultFlagTarget = getVideoPlayer().searchResultFlagArray.get(target, true);
        getVideoPlayer().searchResultFlagArray.put(dragged, resultFlagTarget);
        getVideoPlayer().searchResultFlagArray.put(target, resultFlagDragged);
        getVideoPlayer().swapQvPlayer(dragged, target);
        getPlayWindow().swapLayout(dragged, target);
        swapVideoList(dragged, target);
        int windowNum = getPlayWindow().getWindowNum();
        LogUtil.i("dragged=" + dragged + ";target = " + target + "mCurrentPos=" + getPlayWindow().getCurrentIndex() + "currentPage" + getPlayWindow().getCurrentPage() + "windowNum=" + windowNum);
        // The current index is relative to the page. For target 6 on page 1 with 4 windows, the
        // index becomes 2.
        getPlayWindow().setCurrentIndex(target - getPlayWindow().getCurrentPage() * windowNum);
        getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), target);

        SubChannel sc1 = getVideoPlayer().getChannelMap().get(dragged);
        SubChannel sc2 = getVideoPlayer().getChannelMap().get(target);

        // A null channel is swapped by removing the key, so the channel map's key set only holds
        // occupied positions. The redraw loop below relies on that.
        if (sc2 != null) {
            getVideoPlayer().getChannelMap().put(dragged, sc2);
        } else {
            getVideoPlayer().getChannelMap().remove(dragged);
        }
        if (sc1 != null) {
            getVideoPlayer().getChannelMap().put(target, sc1);
        } else {
            getVideoPlayer().getChannelMap().remove(target);
        }
        getVideoPlayer().swapPlayerItem(dragged, target);
        DeviceAbility deviceAbility1 = getVideoPlayer().getDevAbility(dragged);
        DeviceAbility deviceAbility2 = getVideoPlayer().getDevAbility(target);

        getVideoPlayer().putDevAbility(dragged, deviceAbility2);
        getVideoPlayer().putDevAbility(target, deviceAbility1);

        SpeedCtrl speedCtrl1 = getVideoPlayer().getSpeedCtrl(dragged);
        SpeedCtrl speedCtrl2 = getVideoPlayer().getSpeedCtrl(target);
        getVideoPlayer().putSpeedCtrl(dragged, speedCtrl2);
        getVideoPlayer().putSpeedCtrl(target, speedCtrl1);
        Set<Integer> positionSet = getVideoPlayer().getChannelMap().keySet();
        //如果同时再播放，交换转移就不需要做任何操作
        if (getVideoPlayer().getQvPcMap().get(dragged) == null
                || (getVideoPlayer().getQvPcMap().get(dragged)).getPlayerState() != 4
                || getVideoPlayer().getQvPcMap().get(target) == null
                || (getVideoPlayer().getQvPcMap().get(target)).getPlayerState() != 4) {
            for (Integer sn : positionSet) {
                RelativeLayout rl = getPlayWindow().getPlayContainerArray().get(sn);
                if (!getP().isPictureMode()) {
                    if (getVideoPlayer().searchResultFlagArray.get(sn, true)) {
                        getP().updatePlayWindowByState(sn, 2);
                    } else {
                        getP().dealStopState(sn);
                    }
                }
            }
        }
        refreshRlList();
    }

    @Override
    public void syncTvAllState() {
        boolean allSelected = llHumanLayout.isSelected() && llVehicleLayout.isSelected() && llBikeLayout.isSelected();
        tvAll.setSelected(allSelected);
        getVerticalMenu().syncTvAllState();
    }

    @Override
    public void syncTypeState(int smartType, boolean selected) {
        // Types 10, 11 and 12 update the matching layout and label. Any other type is only passed
        // on to the vertical menu.
        if (smartType == 10) {
            llHumanLayout.setSelected(selected);
            tvSmartHuman.setSelected(selected);
        } else if (smartType == 11) {
            llVehicleLayout.setSelected(selected);
            tvSmartCar.setSelected(selected);
        } else if (smartType == 12) {
            llBikeLayout.setSelected(selected);
            tvSmartBike.setSelected(selected);
        }
        getVerticalMenu().syncTypeState(smartType, selected);
    }

    @Override
    public void timeLineMarker(int year, int month, int position) {
        // A new param object is built on every call. When the position has no channel, the markers
        // are cleared and no search is made.
        mSearchParam = new SearchFileDaysParam();
        SubChannel sc = getVideoPlayer().getChannel(position);
        if (sc == null) {
            clearTimeLineMarker();
            return;
        }
        mSearchParam.setDevUid(sc.getCid());
        mSearchParam.setStreamType(sc.getPlaybackStream());
        mSearchParam.setChannelMask(sc.getId());
        mSearchParam.setYear(year);
        mSearchParam.setMonth(month);
        getP().searchRecordFileDays(mSearchParam, position);
    }

    @SuppressLint({"CheckResult"})
    @Override
    public void timeScaleMark() {
        if (getVideoPlayer().getQvPcMap() == null) {
            return;
        }
        // The core at position 0 is read once, when the timer is created, and the lambda keeps
        // using that object. While subscribe is live, later calls start no second timer.
        QvPlayerCore consumer = getVideoPlayer().getQvPcMap().get(0);
        // Polls every 200 ms on the main thread.
        if (subscribe == null || subscribe.isDisposed()) {
            subscribe = Observable.interval(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> _lambda$timeScaleMark$7(consumer, aLong));
        }
    }

    @Override
    public void timeValueChangeEnd(Calendar mCal) {
        //设备回放时间调用，时间尺刻度改变 改变视频播放时间
        long time = mCal.getTimeInMillis();
        onStopTrackingTouch(time);
    }

    public void windowNumChangeSwitch(int windowNum) {
        //设置PC
        setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));
        // The play mode is only switched when the window count really changes. The same count just
        // sets the current core.
        if (getPlayWindow().getWindowNum() != windowNum) {
            if (getP().currentPcIsPlaying()) {
                getP().switchPlayMode(0, getCurrentPcGlobalPos());
            }
            changeWindowNum(windowNum);
        }
    }

    private class PlayWindowGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // In picture mode, a double tap in a multi-window layout enters picture zoom without
            // changing the count. In a single window it goes back to 4 windows and drops the zoom
            // attacher.
            if(getP().isPictureMode()){
                if(getPlayWindow().getWindowNum() != 1){
                    bottomMenu.setPicZoomMode();
                }else{
                    bottomMenu.exitPicZoomMode();
                    changeWindowNum(4);
                    if(mZoomAttacher != null){
                        mZoomAttacher.cleanup();
                        mZoomAttacher = null;
                    }
                }
                return true;
            }
            //设置PC
            setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));
            // In video mode the layout toggles: any count other than 1 goes to 1, and 1 goes back
            // to 4.
            if (getPlayWindow().getWindowNum() != 1) {
                if (getP().currentPcIsPlaying()) {
                    getP().switchPlayMode(0, getCurrentPcGlobalPos());
                }
                changeWindowNum(1);
            }else{
                changeWindowNum(4);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            LogUtil.i("onSingleTapConfirmed");
            return true;
        }
    }
}
