package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.b_2;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.PlaybackVerticalMenuLayout;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvImageUtils;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@Route(path = "/play/remotePlayBack")
@SuppressLint("UseSparseArrays")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv> implements PlaybackContractQv.View, View.OnClickListener, PlayWindow.OnWindowNumChangeListener,
        OnPagedGridLayoutLoadListener, IViewHandler, BaseScaleBar.OnCursorListener, OnModeChangeListener {

    private BaseBottomPopupWindow pwForwardSpeed, pwRewindSpeed;
    private TimeRulerBar timeScaleShaft;
    private MyDialog2 myDialog2;
    private Boolean isDownloadMode;
    private SpeedCtrl selectedCtrl;
    private SpeedCtrl[] speedCtrlArr;
    protected SparseBooleanArray stateArray = new SparseBooleanArray();
    public LinearLayout llSearchSmartLayout;
    private boolean isFourPlayback = false;

    PlaybackVerticalMenuLayout playabckVerticalMenuLayout;

    @Override
    public void showAndHideZoomInfo(boolean showFlag) {
        // The zoom box appears only when asked and when a zoom value is already shown, so an empty
        // box is never displayed.
        if (binding != null) {
            binding.flZoom.setVisibility(showFlag
                    && !TextUtils.isEmpty(binding.tvZoomSize.getText()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showBottomMenuEnableState(PlaybackMenuEnable enableState) {
        if (operationListener != null) {
            getBottomMenuOperateListener().enableForwardSpeed(enableState.isForwardSpeedEnable());
            getBottomMenuOperateListener().enableRewindSpeed(enableState.isRewindSpeedEnable());

            operationListener.enableFrame(enableState.isFrameEnable());
            // Synchronous playback is offered only outside download mode.
            operationListener.enableSynchronousPlayback(!isDownloadMode);
            operationListener.operateRecord(false);
        }
        if (mVerticalOperationListener != null) {
            getVerticalMenuOperateListener().enableForwardSpeed(enableState.isForwardSpeedEnable());
            getVerticalMenuOperateListener().enableRewindSpeed(enableState.isRewindSpeedEnable());

            mVerticalOperationListener.enableFrame(enableState.isFrameEnable());
            mVerticalOperationListener.enableSynchronousPlayback(!isDownloadMode);
            mVerticalOperationListener.operateRecord(false);
        }

        // Must run after both menus were reset to not-recording above, so an ongoing recording is
        // shown again.
        if (getCurrentPc() != null && getCurrentPc().isRecording()) {
            operationListener.operateRecord(true);
            mVerticalOperationListener.operateRecord(true);
        }
    }

    @Override
    public void showForwardSpeedSelectHPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl speedCtrl) {
        playabckVerticalMenuLayout.showForwardSpeedSelectHPopView(speedCtrlArr, speedCtrl);
    }

    @Override
    public void showForwardSpeedSelectPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl) {
        // The list and selection are kept on the fragment as well as captured by the popup's
        // content builder.
        this.selectedCtrl = selectedCtrl;
        this.speedCtrlArr = speedCtrlArr;
        if (ScreenUtil.isPortrait()) {
            pwForwardSpeed = new BaseBottomPopupWindow(mContext) {
                @Override
                public View onCreateContentView() {
                    return createForwardSpeedListView(speedCtrlArr, selectedCtrl);
                }
            };
        } else {
            // 3 / 8.0f is floating division, giving 0.375; a 1080-pixel-wide screen gets a
            // 405-pixel popup docked on the right at full height.
            double widthPercentage = 3 / 8.0f;
            int width = (int) (AppVariate.getScreenWidth() * widthPercentage);
            pwForwardSpeed = new BaseBottomPopupWindow(mContext, width, ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return createHForwardSpeedListView(speedCtrlArr, selectedCtrl);
                }
            };
            pwForwardSpeed.setPopupGravity(Gravity.RIGHT);
        }
        pwForwardSpeed.show();
    }

    @Override
    public void showIsPlayBacking(boolean isPlayBacking) {
        // The pause/resume control shows the opposite of the playback state, on both the bottom
        // and vertical menus.
        operationListener.operatePauseOrResume(!isPlayBacking);
        mVerticalOperationListener.operatePauseOrResume(!isPlayBacking);
    }

    @Override
    public void showOrHideSmartLayout(boolean isShow) {
        llSearchSmartLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPicDialog(String fileName, CallBackListener1<View> callback) {
        callback.onResult(fileName, binding.playbackLlParent);
    }

    @Override
    public void showPlayModeSwitchView(int winNum, int preMode) {
        // Leaving mode 2 unbinds all digital-zoom views; leaving mode 0 restores the zoom switch
        // for the current zoom position. Other modes need nothing.
        switch (preMode) {
            case 2:
                unbindAllDigitalZoomView();
                break;
            case 0:
                showZoomSwitchView(getPlayWindow().getZoomPosition(), true);
                break;
            default:
        }
    }

    @Override
    public void showPlaySwitchView(boolean isPlaying) {
        getBottomMenuOperateListener().operatePauseOrResume(isPlaying);
        getVerticalMenuOperateListener().operatePauseOrResume(isPlaying);
    }

    @Override
    public void showPlaySwitchViewPic(boolean isPlaying) {
        getBottomMenuOperateListener().operatePauseOrResumePic(isPlaying);
        getVerticalMenuOperateListener().operatePauseOrResumePic(isPlaying);
    }

    @Override
    public void showPlayWindowPicture(int position, int type, String picPath) {
        // After a screen change the container array is rebuilt first, so the position maps to the
        // current views before the image view is looked up.
        if (getP().getIsChangeScreen()) {
            getP().setIsChangeScreen(false);
            getPlayWindow().refreshPlayContainerArray();
        }
        ImageView playView = getPlayWindow().getIvPlayView(position);
        if (playView == null) {
            LogUtil.e("ivPlayView 控件初始化异常");
            return;
        }
        File file = new File(picPath);
        // A missing or zero-length file shows the load-failure image instead of decoding.
        if (!file.exists() || file.length() <= 0) {
            playView.setImageResource(R.drawable.pic_load_fail);
        } else {
            // Pinch zoom is attached only in the single-window layout. The previous attacher and
            // zoom label are removed first so only one attacher drives the view.
            if (getPlayWindow().getWindowNum() == 1) {
                removePhotoViewAttacher();
                showZoomSizeView("", false);
                mZoomAttacher = new PhotoViewAttacher(playView);
                mZoomAttacher.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                    @Override
                    public void onScaleChanged(float scaleFactor) {
                        // The scale is rounded to one decimal: 1.04 becomes 1.0 and hides the
                        // label, while 1.06 becomes 1.1 and shows "1.1X".
                        if (scaleFactor > 0 && Math.round(scaleFactor * 10f) / 10.0f > 1) {
                            showZoomSizeView(Math.round(scaleFactor * 10f) / 10.0f + "X", true);
                        } else {
                            showZoomSizeView("", false);
                        }
                    }
                });
                mZoomAttacher.setPlaybackFragmentQv(this);
            }
            ViewGroup.LayoutParams layoutParams = getPlayWindow().getPlayContainer(position).getLayoutParams();
            // Decoded at the container's layout size rather than the file's full size.
            Bitmap bitmap = QvImageUtils.getBitmap(file, layoutParams.width, layoutParams.height);
            playView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showPlayWindowProgressBar(int position) {
        showPlayWindowProgressBarView(position, true);
        showPlayWindowAddBtnView(position, false);
        showPlayWindowRefreshBtnView(position, false);
    }

    @Override
    public void showPlayWindowRefresh(int winNum) {
        SubDevice channel = getVideoPlayer().getChannel(winNum);
        // The window was closed by close-all or delete, or has no channel: only the background is
        // removed, with no add or refresh button.
        if (Boolean.TRUE.equals(getP().mIsClickAllCloseOrDelete.get(winNum)) || channel == null) {
            removeWindowBgcView(winNum);
            return;
        }
        // Keyed by "cid_id". A value of 0 leaves the window with the add button and a cleared
        // label; any other value, or none, offers refresh with a "stopped" label.
        Integer integer = getP().mIsClickAllCloseOrDeleteMap.get(channel.getCid() + "_" + channel.getId());
        removeWindowBgcView(winNum);
        if (integer != null && integer == 0) {
            showPlayWindowAddBtnView(winNum, true);
            showPlayWindowProgressBarView(winNum, false);
            showPlayWindowRefreshBtnView(winNum, false);
            // -1 means no status text; with state 5 the label is cleared for a user-closed
            // channel.
            showPlayWindowStateBar(winNum, -1, 5);
        } else {
            showPlayWindowProgressBarView(winNum, false);
            showPlayWindowAddBtnView(winNum, false);
            showPlayWindowRefreshBtnView(winNum, true);
            showPlayWindowStateBar(winNum, R.string.key_back_stop, 5);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void showPlayWindowRefreshBtnView(int winNum, boolean isShow) {
        RelativeLayout playContainer = PlayWindowHelper.getPlayContainer(winNum, getPlayWindow());
        final SubChannel calendarMap = getVideoPlayer().getChannelMap().get(winNum);
        if (playContainer == null) return;
        final ImageView refreshView = playContainer.findViewById(R.id.refreshid);
        TextView mChannelHintView = playContainer.findViewById(R.id.channelhintidnorecord);
        if (isShow) {
            // The refresh button is created once per container and found later by R.id.refreshid.
            // Later calls only bring it forward and show it.
            if (refreshView == null) {
                final ImageView refreshBtn = new ImageView(getActivity());
                refreshBtn.setId(R.id.refreshid);
                refreshBtn.bringToFront();
                refreshBtn.setImageResource(R.drawable.play_selector_btn_refresh);
                refreshBtn.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
                refreshBtn.setTag(winNum);
                // The click handler keeps the channel and window captured when the button is
                // created; re-showing the button does not replace it.
                refreshBtn.setOnClickListener(v -> _lambda$showPlayWindowRefreshBtnView$20(calendarMap, winNum, v));
                playContainer.addView(refreshBtn);
            } else {
                refreshView.bringToFront();
                refreshView.setVisibility(View.VISIBLE);
            }
            // The refresh button and the no-record hint are never shown together.
            if (mChannelHintView != null) {
                mChannelHintView.setVisibility(View.GONE);
            }
        } else {
            if (refreshView != null) {
                refreshView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPlayWindowStateBar(int winNum, int stateDesId, int playState) {
        // Falls back to the play cell when the container array has no entry for this window.
        View playContainer = (View) getPlayWindow().getPlayContainerArray().get(winNum);
        if (playContainer == null) {
            playContainer = getPlayWindowPlayCell(winNum);
        }
        if (playContainer == null) return;
        ViewGroup playWindowRl = (ViewGroup) playContainer.getParent();
        TextView deviceNameView = playWindowRl.findViewById(R.id.device_name);
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(winNum);
        if (subChannel == null) {
            updateTextView(deviceNameView, "");
            return;
        }
        String lastStateDes = getPlayWindow().getLastStateDesList().get(winNum);
        // Zero or negative ids give no text.
        String stateDes = stateDesId > 0 ? getString(stateDesId) : "";
        if (!getP().isPictureMode()) {
            SpeedCtrl speedCtrl = getVideoPlayer().getSpeedCtrl(winNum);
            // Speed is appended only while playing (state 4). Forward (type 1) is shown only when
            // not at 1x; rewind (type -1) is always shown, with a "-" before the speed.
            if (playState == 4) {
                switch (speedCtrl.getCtrlType()) {
                    case 1:
                        if (speedCtrl.getSpeedTimes() != 1) {
                            stateDes += " (" + speedCtrl.getSpeedTimesDes() + ")";
                        }
                        break;
                    case -1:
                        stateDes += " (-" + speedCtrl.getSpeedTimesDes() + ")";
                        break;
                }
            }
        }

        // A negative stateDesId means no status text. For state 5 it shows "name + stopped" unless
        // the user closed or deleted the window. Any other state clears the name and marks the
        // window in stateArray.
        if (stateDesId < 0) {
            if (playState == 5) {
                Integer integer = getP().mIsClickAllCloseOrDeleteMap.get(subChannel.getCid() + "_" + subChannel.getId());
                if (Boolean.TRUE.equals(getP().mIsClickAllCloseOrDelete.get(winNum))
                        || (integer != null && integer == 0)) {
                    updateTextView(deviceNameView, "");
                } else {
                    updateTextView(deviceNameView, subChannel.getName() + " " + getString(R.string.key_back_stop));
                }
            } else {
                updateTextView(deviceNameView, "");
                stateArray.put(winNum, true);
            }
            return;
        }
        // An empty new description never overwrites a non-empty earlier one, so the last status
        // shown stays on screen.
        if (!TextUtils.isEmpty(lastStateDes) && TextUtils.isEmpty(stateDes)) { //保持原来打印的
            return;
        } else {
            if (!getP().isPictureMode()) {
                // State 5 other than "connecting" clears the label once and records "" as the last
                // status, so repeated calls don't redraw it.
                if (playState == 5 && stateDesId != R.string.key_connecting) {
                    if (!"".equals(lastStateDes)) {
                        updateTextView(deviceNameView, "");
                        getP().getPlayWindow().getLastStateDesList().put(winNum, "");
                    }
                    return;
                } else {
                    updateTextView(deviceNameView, subChannel.getDevice().isVdpDevice() ? (subChannel.getDevice().getDeviceName() + "" +
                            "  " + stateDes) : subChannel.getName() + "" + "  " + stateDes);
                }
            } else {
                // Picture mode shows a 1-based position: curIndex 0 of count 12 reads "1/12".
                // Nothing is written while the time shaft is being dragged.
                if (getPicturePlayer().getPicIsPlaybacking(winNum)) {
                    int count = getPicturePlayer().getPicCount(winNum);
                    int curIndex = getPicturePlayer().getCurrShowPicIndex(winNum);
                    if (count > 0) {
                        String tisplay = "";
                        if (!getPicturePlayer().getIsDraggingTimeShaft(winNum)) {
                            if (subChannel.getDevice().isVdpDevice()) {
                                tisplay = subChannel.getDevice().getDeviceName();
                            } else {
                                tisplay = subChannel.getName();
                            }
                            if (tisplay.length() > 30) {
                                if (subChannel.getDevice().isFishDevice() || !subChannel.getDevice().isIpcOrIotOrFishEyeNoAttachDevice()) {
                                    String showId = "";
                                    String[] split = tisplay.split(":");
                                    showId = ":" + subChannel.getId();
                                    // Names over 30 characters are cut to their first 6 characters
                                    // plus "...". These devices also get ":" and the channel id,
                                    // e.g. "Front ...:3     1/12  ".
                                    tisplay = tisplay.substring(0, 6) + "..." + showId + "     " + (curIndex + 1) + "/" + count + "  " + stateDes;
                                } else {
                                    tisplay = tisplay.substring(0, 6) + "..." + "     " + (curIndex + 1) + "/" + count + "  " + stateDes;
                                }
                            } else {
                                tisplay = tisplay + "     " + (curIndex + 1) + "/" + count + "  " + stateDes;
                            }
                            updateTextView(deviceNameView, tisplay);
                        }
                    } else {
                        updateTextView(deviceNameView, (subChannel.getDevice().isVdpDevice() ? subChannel.getName() + '\n' + subChannel.getDevice().getDeviceName() : subChannel.getName()) + "  " + stateDes);
                    }
                } else {
                    updateTextView(deviceNameView, "");
                }
            }
            // Remembered so the next call can tell whether an empty description should keep the
            // current text.
            getPlayWindow().getLastStateDesList().put(winNum, stateDes);
        }
    }

    @Override
    public void showPlayWindowSuccessView(int winNum) {
        RelativeLayout playContainer = PlayWindowHelper.getPlayContainer(winNum, getPlayWindow());
        if (playContainer == null) return;
        TextView mChannelHintView = playContainer.findViewById(R.id.channelhintidnorecord);
        if (mChannelHintView != null) {
            mChannelHintView.setText(getString(R.string.K9356_Hon_NoRecord));
        }
        TextView deviceNameView = playContainer.findViewById(R.id.device_name);
        // Outside four-window playback, a successful play always shows the name and hides the
        // no-record hint.
        if (!isFourPlayback) {
            if (mChannelHintView != null) {
                mChannelHintView.setVisibility(View.GONE);
            }
            if (deviceNameView != null) {
                deviceNameView.setVisibility(View.VISIBLE);
            }
        } else {
            //判断当前时间录像是否存在
            getVideoPlayer().getQvPc(winNum);
            Calendar timeCal = new QvDateTime(timeScaleShaft.getCurrentCalendar()).toCalendar();
            final Video presentVideo = getVideoPlayer().getVideo(winNum);
            if (presentVideo != null) {
                List<QvMediaFile> qvMediaFileList = presentVideo.getQvData().getFileList();
                for (int i = 0; i < qvMediaFileList.size(); i++) {
                    QvMediaFile qvMediaFile = qvMediaFileList.get(i);
                    Calendar beginCal = qvMediaFile.getStartTime().toCalendar();
                    Calendar endCal = qvMediaFile.getEndTime().toCalendar();
                    // Strict before/after checks, so a cursor exactly on a file's start or end
                    // time counts as having no recording.
                    if (timeCal.after(beginCal) && timeCal.before(endCal)) {
                        if (mChannelHintView != null) {
                            mChannelHintView.setVisibility(View.GONE);
                        }
                        if (deviceNameView != null) {
                            deviceNameView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    if (i == qvMediaFileList.size() - 1) {
                        break;
                    }
                }
            }
            // No file covers the cursor time. Show the background and a centred "no record" hint,
            // created once and found again by its id, then hide the refresh button and the device
            // name.
            addWindowBgcView(winNum, getVideoPlayer().getChannelMap().get(winNum), false);
            if (mChannelHintView == null) {
                mChannelHintView = new TextView(getActivity());
                mChannelHintView.setText(getString(R.string.K9356_Hon_NoRecord));
                mChannelHintView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                mChannelHintView.setGravity(Gravity.CENTER);
                mChannelHintView.setId(R.id.channelhintidnorecord);
                mChannelHintView.setTag(winNum);
                mChannelHintView.setTextColor(mContext.getResources().getColor(R.color.front_white));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mChannelHintView.setLayoutParams(layoutParams);
                playContainer.addView(mChannelHintView);
            } else {
                mChannelHintView.setVisibility(View.VISIBLE);
                mChannelHintView.bringToFront();
            }
            showPlayWindowRefreshBtnView(winNum, false);
            if (deviceNameView != null) {
                deviceNameView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showRewindSpeedSelectHPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl defCtrl) {
        playabckVerticalMenuLayout.showRewindSpeedSelectHPopView(speedCtrlArr, defCtrl);
    }

    @Override
    public void showRewindSpeedSelectPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl) {
        this.speedCtrlArr = speedCtrlArr;
        this.selectedCtrl = selectedCtrl;
        if (ScreenUtil.isPortrait()) {
            pwRewindSpeed = new BaseBottomPopupWindow(mContext) {
                @Override
                public View onCreateContentView() {
                    return createBackSpeedListView(speedCtrlArr, selectedCtrl);
                }
            };
        } else {
            double widthPercentage = 3 / 8.0f;
            int width = (int) (AppVariate.getScreenWidth() * widthPercentage);
            pwRewindSpeed = new BaseBottomPopupWindow(mContext, width, ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return createHBackSpeedListView(speedCtrlArr, selectedCtrl);
                }
            };
            pwRewindSpeed.setPopupGravity(Gravity.RIGHT);
        }
        pwRewindSpeed.show();
    }

    public void showScalePanel(boolean isShow) {
        // INVISIBLE rather than GONE keeps the ruler's space in the layout.
        timeScaleShaft.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        getVerticalMenu().setTimeScaleShaftVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showSchemeCalendarView(Map<String, b_2> schemeCalendarMap) {
        binding.playbackCalendarView.setSchemeDate(schemeCalendarMap);
    }

    @Override
    public void showSearchParamView(SearchParam searchParam) {
        if (checkBindingFail()) return;
        // No search parameter falls back to the default instance.
        if (searchParam == null) {
            searchParam = SearchParam.getDefaultInstance();
        }
        // searchDate must start with "YYYY-MM-DD" followed by a space. The date part is stored as
        // "YYYYMMDD" and its three numeric fields select the calendar day; parseInt throws on
        // non-numeric fields.
        String[] params = searchParam.getSearchDate().split(" ");
        String dateStr = params[0];
        String[] split = dateStr.split("-");
        AppVariate.setChooseCalendarStr(dateStr.replaceAll("-", ""));
        binding.playbackCalendarView.l(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
        String channelName = getVideoPlayer().getQvPlayerChannelName(getPlayWindow().getCurrentPosition());
        // Recording marks are set only when this channel's calendar map has already been cached.
        if (getVideoPlayer().getPlayerCoreAllTimeCalendarMap().containsKey(channelName)) {
            Map<String, b_2> map = getVideoPlayer().getPlayerCoreAllTimeCalendarMap().get(channelName);
            binding.playbackCalendarView.setSchemeDate(map);
        }
    }

    @Override
    public void showSetForwardSpeedSucceedView(SpeedCtrl fastPlaySpeed) {
        // The speed popup closes before both menus show the new speed.
        hideForwardSpeedSelectPopView();
        showSpeedCtrlSwitchView(fastPlaySpeed);
    }

    @Override
    public void showSetRewindSpeedSucceedView(SpeedCtrl slowPlaySpeed) {
        hideRewindSpeedSelectPopView();
        showSpeedCtrlSwitchView(slowPlaySpeed);
    }

    @Override
    public void showSpeedCtrlSwitchView(SpeedCtrl currSpeedCtrl) {
        // The same control goes to the forward and rewind buttons of both menus, so every speed
        // button reflects the current setting.
        getBottomMenuOperateListener().operateForwardSpeed(currSpeedCtrl);
        getBottomMenuOperateListener().operateRewindSpeed(currSpeedCtrl);
        getVerticalMenuOperateListener().operateForwardSpeed(currSpeedCtrl);
        getVerticalMenuOperateListener().operateRewindSpeed(currSpeedCtrl);
    }

    @Override
    public void showStopDownLoadingDialog(final int winNum, final QvPlayerCore qvPc, final SubChannel subChannel) {
        // A new dialog is built on each call. OK and Cancel both get the window and channel, and
        // OK also gets the player core.
        myDialog2 = new MyDialog2(mContext);
        myDialog2.setMessage(R.string.device_playvideo_stopdown);
        myDialog2.setPositiveClickListener(R.string.key_ok,
                () -> _lambda$showStopDownLoadingDialog$34(subChannel, qvPc, winNum));
        myDialog2.setNegativeClickListener(R.string.key_cancel,
                () -> _lambda$showStopDownLoadingDialog$35(subChannel, winNum));
        myDialog2.show();
    }
}
