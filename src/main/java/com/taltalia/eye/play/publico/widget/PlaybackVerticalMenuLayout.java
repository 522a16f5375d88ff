/*
 * Drives a bar of playback controls and the timeline ruler embedded in it. Once inflated, it binds
 * its child views and routes every click to the hosting fragment or to the presenter that
 * `parent.getP()` returns. It also exposes a `SimpleOperationListener` that other code calls to
 * swap icons, badges and enabled states. The mode flags `switchToVideoMode`, `switchFrame`,
 * `isSynchronousPlayback` and `currentShowStreamType` are shared between the click handlers and
 * those callbacks. `attachFragment` must run before any click or presenter-backed method, because
 * nearly every path goes through `parent`.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeBean;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as click handler for its own buttons and popup items, cursor listener for the
 * `TimeRulerBar`, and mode-change listener for the same ruler, so all ruler and button events
 * arrive here.
 */
public class PlaybackVerticalMenuLayout extends LinearLayout implements View.OnClickListener, BaseScaleBar.OnCursorListener, OnModeChangeListener {
    /**
     * A new window is built each time `showPopupWindow` runs; it stays null until the
     * switch-window button is first used.
     */
    private PopupWindow mPopWindow;
    private View popView;
    /**
     * Flipped by each click on the switch-window button to choose between showing and dismissing
     * the popup; `dimissPopView` clears it only when a popup was actually showing.
     */
    private boolean isShowWindowView;
    private ImageView menuCapture;
    private ImageView menuRecord;
    private LinearLayout mLlBottomLayout;
    private LinearLayout mllBottomFrame;
    private ImageView menuAllClose;
    private ImageView menuSound;
    private ImageView menuStream;
    private ImageView menuPause;
    private ImageView menuFrame;
    private ImageView menuSynchronous;
    private ImageView menuSwitchWindow;
    private ImageView menuSelectChannel;
    private BadgeImageView ivMenuForwardSpeed;
    private BadgeImageView ivMenuRewindSpeed;
    private ImageView menuSearchParam;
    /**
     * Stored together with `speedCtrlArr` by the two `show*SpeedSelectHPopView` methods.
     */
    private SpeedCtrl selectedCtrl;
    private SpeedCtrl[] speedCtrlArr;
    private TimeRulerBar timeScaleShaft;
    private TextView tvPreview;
    private Button scaleAdjustBtn;
    private TextView selectNumberOne, selectNumberFour;
    private ImageView menuScreenRotate;
    private ConstraintLayout clDownload;
    private Button btDownloadCancel;
    /**
     * Changed only through `setDownloadMode`, which compares against this value and ignores
     * repeated requests.
     */
    public boolean isDownloadMode;
    private Button btdownloadstart;

    /**
     * Set by `attachFragment`; it stays null until then, so clicks and presenter lookups before
     * attachment would dereference null.
     */
    private PlaybackFragmentQv parent;
    /**
     * With -1 stored, the first `operateStreamType` call with 1, 2 or 3 always differs and so
     * always draws the icon.
     */
    private int currentShowStreamType=-1;   //默认为无效的当前显示码流
    private SimpleOperationListener operationListener;
    /**
     * Only `operateCloseOrPlay` writes this; the close/play click changes the icon but leaves the
     * flag as it is.
     */
    private boolean isPlayModel = false;//关闭全部为true 播放全部为false
    /**
     * False after `switchToPictureMode`; it disables sound and record icons, ignores video pause
     * icon updates, and turns the rewind and forward buttons into previous and next picture steps.
     */
    private boolean switchToVideoMode = true;
    /**
     * True while frame stepping; while set, the stream and speed buttons are disabled and the idle
     * record icon shows as disabled.
     */
    private boolean switchFrame = false;
    /**
     * Set from `showSynchronousPlayback`; like `switchFrame`, it blocks the stream and speed
     * buttons from being enabled.
     */
    private boolean isSynchronousPlayback = false;
    private LinearLayout mLlSearchSmartLayout;
    private TextView tvAll;
    private LinearLayout llHumanLayout;
    private LinearLayout llVehicleLayout;
    private LinearLayout llBikeLayout;

    public PlaybackVerticalMenuLayout(Context context) {
        super(context);
    }

    public PlaybackVerticalMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaybackVerticalMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children exist only after inflation, so lookups happen here and not in the constructors; an
     * instance built in code without inflation would keep null view fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // `initView` must come first because `intEvent` attaches listeners to the fields it fills.
        initView();
        intEvent();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        menuCapture = findViewById(R.id.menu_capture);
        menuRecord = findViewById(R.id.menu_record);
        mLlBottomLayout = findViewById(R.id.ll_bottom_layout);
        mllBottomFrame = findViewById(R.id.bottom_menu_h);
        menuPause = findViewById(R.id.menu_pause);
        menuSound = findViewById(R.id.menu_sound);
        menuStream = findViewById(R.id.menu_stream);
        menuSynchronous = findViewById(R.id.menu_Synchronous_playback);
        menuFrame = findViewById(R.id.menu_playback_frame);
        menuSwitchWindow = findViewById(R.id.menu_switch_window);
        menuSelectChannel = findViewById(R.id.menu_select_channel);
        ivMenuRewindSpeed = findViewById(R.id.playback_iv_menu_rewind_speed);
        ivMenuForwardSpeed = findViewById(R.id.playback_iv_menu_forward_speed);
        menuSearchParam = findViewById(R.id.menu_search_param);
        menuAllClose = findViewById(R.id.menu_all_close);
        tvPreview = findViewById(R.id.tv_preview);
        timeScaleShaft = findViewById(R.id.scalePanel);
        // The cursor starts at the current wall-clock time until timeline data is supplied.
        timeScaleShaft.setCursorValue(System.currentTimeMillis());
        timeScaleShaft.setOnModeChangeListener(this);
        mLlSearchSmartLayout = findViewById(R.id.ll_search_smart_layout);
        tvAll = findViewById(R.id.tv_all);
        llHumanLayout = findViewById(R.id.ll_human_layout);
        llVehicleLayout = findViewById(R.id.ll_vehicle_layout);
        llBikeLayout = findViewById(R.id.ll_bike_layout);
        // The smart-detection filter rows and the scale button get their listeners here; the menu
        // buttons get theirs in `intEvent`.
        tvAll.setOnClickListener(this);
        llHumanLayout.setOnClickListener(this);
        llVehicleLayout.setOnClickListener(this);
        llBikeLayout.setOnClickListener(this);
        timeScaleShaft.setOnCursorListener(this);
        scaleAdjustBtn = findViewById(R.id.bt_scaleAdjustBtn);
        ImageView scalebtn = findViewById(R.id.scalebtn);
        scalebtn.setOnClickListener(this);
        // Requires `scaleAdjustBtn`, which was found just above, and labels it with the 60-minute
        // scale to start with.
        initScalePanel();
        menuScreenRotate = findViewById(R.id.menu_screen_rotate);
        clDownload = findViewById(R.id.cl_download);
        btDownloadCancel = findViewById(R.id.bt_download_cancel);
        btdownloadstart = findViewById(R.id.bt_download_start);
    }

    /**
     * Attaches this view as click listener to every menu button and builds the single callback
     * object whose methods only change icons and enabled states, apart from recording the frame,
     * synchronous, stream-type and close/play state they are told about.
     */
    private void intEvent() {
        menuCapture.setOnClickListener(this);
        menuRecord.setOnClickListener(this);
        menuPause.setOnClickListener(this);
        menuSound.setOnClickListener(this);
        menuStream.setOnClickListener(this);
        menuFrame.setOnClickListener(this);
        menuSynchronous.setOnClickListener(this);
        menuSwitchWindow.setOnClickListener(this);
        menuSelectChannel.setOnClickListener(this);
        ivMenuRewindSpeed.setOnClickListener(this);
        ivMenuForwardSpeed.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        menuSearchParam.setOnClickListener(this);
        menuAllClose.setOnClickListener(this);
        scaleAdjustBtn.setOnClickListener(this);
        menuScreenRotate.setOnClickListener(this);
        btdownloadstart.setOnClickListener(this);
        btDownloadCancel.setOnClickListener(this);
        // Created once per inflation and handed out by `getOperationListener`, so callers always
        // receive this same instance.
        operationListener = new SimpleOperationListener() {
            @Override
            public void operateSound(boolean sound) {
                if (sound) {
                    menuSound.setImageResource(R.drawable.playback_btn_sound_pre);
                } else {
                    // A muted icon depends on mode: the normal off icon in video mode, the
                    // disabled icon in picture mode.
                    if (switchToVideoMode) {
                        menuSound.setImageResource(R.drawable.playback_btn_sound_n);
                    } else {
                        menuSound.setImageResource(R.drawable.playback_btn_sound_disable);
                    }
                }
            }

            @Override
            public void operateRecord(boolean record) {
                if (record) {
                    menuRecord.setImageResource(R.drawable.live_btn_record_pre);
                } else {
                    // When not recording, the record button looks active only in video mode with
                    // frame stepping off; otherwise it shows disabled.
                    if (switchToVideoMode && !switchFrame) {
                        menuRecord.setImageResource(R.drawable.play_selector_playback_btn_record);
                    } else {
                        menuRecord.setImageResource(R.drawable.live_btn_record_disable);
                    }
                }
            }

            @Override
            public void operatePauseOrResume(boolean pauseOrResume) {
                // Picture mode ignores this callback; the picture-mode pause icons come from
                // `operatePauseOrResumePic` instead.
                if(!switchToVideoMode){
                    return;
                }
                if (pauseOrResume) {
                    menuPause.setImageResource(R.drawable.play_playback_selector_btn_pause);
                } else {
                    menuPause.setImageResource(R.drawable.play_playback_selector_btn_play);
                }
            }

            @Override
            public void operatePauseOrResumePic(boolean pauseOrResume) {
                if (pauseOrResume) {
                    menuPause.setImageResource(R.drawable.playback_selector_btn_pause);
                } else {
                    menuPause.setImageResource(R.drawable.playback_selector_btn_play);
                }
            }

            @Override
            public void operateStreamType(int streamType) {
                // A repeat of the type already shown returns at once, e.g. two calls with 2 draw
                // the sub-stream icon only once; a value outside 1 to 3 is stored but leaves the
                // icon unchanged.
                if (currentShowStreamType == streamType) {
                    return;
                }
                currentShowStreamType = streamType;
                switch (streamType) {
                    case 1:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream);
                        break;
                    case 2:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                        break;
                    case 3:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                        break;
                }
            }

            @Override
            public void showIsPictureMode(boolean pictureMode){
                menuFrame.setVisibility(pictureMode ? GONE : VISIBLE);
                menuSynchronous.setVisibility(pictureMode ? GONE : VISIBLE);
            }

            @Override
            public void showPlayBackFrameSwitch(boolean playbackFrameSwitch){
                switchFrame = playbackFrameSwitch;
                menuFrame.setImageResource(playbackFrameSwitch ? R.drawable.playback_frame_press : R.drawable.playback_frame);
            }

            @Override
            public void showSynchronousPlayback(boolean synchronousPlayback){
                isSynchronousPlayback = synchronousPlayback;
                menuSynchronous.setImageResource(synchronousPlayback ? R.drawable.playback_synchronous_press : R.drawable.playback_synchronous);
            }

            // When `streamType` equals the shown type, this returns before the clickable and
            // enabled lines, so the button keeps its previous enable state.
            @Override
            public void enableStream(boolean stream, int streamType) {
                if (currentShowStreamType == streamType) {
                    return;
                }
                currentShowStreamType = streamType;
                switch (streamType) {
                    case 1:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream);
                        break;
                    case 2:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                        break;
                    case 3:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                        break;
                }
                // The button works only when the stream is allowed and neither synchronous
                // playback nor frame stepping is on; e.g. `stream` true with `switchFrame` true
                // leaves it disabled.
                menuStream.setClickable(stream && !isSynchronousPlayback && !switchFrame);
                menuStream.setEnabled(stream && !isSynchronousPlayback && !switchFrame);
            }

            @Override
            public void enableStream(boolean stream) {
                // Redraws from the last stored type; while it is still -1 no icon is set and only
                // the enable state changes.
                switch (currentShowStreamType) {
                    case 1:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream);
                        break;
                    case 2:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                        break;
                    case 3:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                        break;
                }
                menuStream.setClickable(stream && !isSynchronousPlayback && !switchFrame);
                menuStream.setEnabled(stream && !isSynchronousPlayback && !switchFrame);
            }

            @Override
            public void enableRewindSpeed(boolean enable) {
                // In picture mode the button is always enabled, because `onClick` then uses it to
                // step to the previous picture rather than change speed.
                if (getParentP() != null && getParentP().isPictureMode()) {
                    ivMenuRewindSpeed.setEnabled(true);
                } else {
                    ivMenuRewindSpeed.setEnabled(enable && !isSynchronousPlayback && !switchFrame);
                }
            }

            @Override
            public void enableForwardSpeed(boolean enable) {
                // Same rule as the rewind button: always enabled in picture mode, otherwise gated
                // by `enable` and both mode flags.
                if (getParentP() != null && getParentP().isPictureMode()) {
                    ivMenuForwardSpeed.setEnabled(true);
                } else {
                    ivMenuForwardSpeed.setEnabled(enable && !isSynchronousPlayback && !switchFrame);
                }
            }

            @Override
            public void enableMenuSelectChannel(boolean enable) {
                menuSelectChannel.setEnabled(enable);
            }

            @Override
            public void enableSynchronousPlayback(boolean enable) {
                menuSynchronous.setEnabled(enable);
            }

            @Override
            public void enableFrame(boolean enable){
                menuFrame.setEnabled(enable);
            }

            @Override
            public void onStreamTypeChangeAble(boolean typeChangeable){
                // Applies the same gate as `enableStream` but leaves clickability and the icon
                // untouched.
                menuStream.setEnabled(typeChangeable && !isSynchronousPlayback && !switchFrame);
            }

            @Override
            public void operateCloseOrPlay(boolean closeOrPlay){
                // This stored value is what the close/play button's click reads to choose between
                // stopping all windows and playing all.
                isPlayModel = closeOrPlay;
                if (closeOrPlay) {
                    menuAllClose.setImageResource(R.drawable.play_selector_bottom_window_all_close);
                }else{
                    menuAllClose.setImageResource(R.drawable.play_selector_bottom_window_all_play);
                }
            }

            @Override
            public void operateWhichCheck(int which){
                // Only the value 1 enables the stream icon; any other value draws its disabled
                // form.
                updateStreamIcon(which == 1);
            }

            @Override
            public void operateRewindSpeed(SpeedCtrl speedCtrl){
                // The rewind badge shows the speed text only for control type -1 and is cleared
                // for every other type.
                String showText = speedCtrl.getCtrlType() == -1 ? speedCtrl.getSpeedTimesDes():"";
                ivMenuRewindSpeed.setBadgeTextValue(showText);
            }

            @Override
            public void operateForwardSpeed(SpeedCtrl speedCtrl){
                // The forward badge needs control type 1 and a speed other than 1, so normal-speed
                // forward play shows no badge.
                String showText = speedCtrl.getCtrlType() == 1
                        && speedCtrl.getSpeedTimes() != 1?speedCtrl.getSpeedTimesDes():"";
                ivMenuForwardSpeed.setBadgeTextValue(showText);
            }

            @Override
            public void showAudioAccess(boolean audioAccess){
                // Hides the sound button completely, instead of disabling it, when audio is not
                // available.
                menuSound.setVisibility(audioAccess ? View.VISIBLE : View.GONE);
            }
        };
    }

    /**
     * Must be called before the view handles clicks or opens popups, since those paths read
     * `parent` and the presenter it provides.
     */
    public void attachFragment(PlaybackFragmentQv playbackFragment) {
        this.parent = playbackFragment;
    }

    /**
     * 初始化pop
     */
    private void initPopupWindow(int layoutId) {
        // Inflates a fresh view on every call using the fragment's activity, so controls found
        // here are replaced each time.
        popView = LayoutInflater.from(parent.getActivity()).inflate(layoutId, null);

        // Only the switch-window layout gets wired up: it offers one and four windows and hides
        // the nine and all options.
        if (layoutId == R.layout.switch_window_horizonal_pop_view) {
            selectNumberOne = popView.findViewById(R.id.select_number_one);
            selectNumberFour = popView.findViewById(R.id.select_number_four);
            selectNumberOne.setOnClickListener(this);
            selectNumberFour.setOnClickListener(this);
            popView.findViewById(R.id.select_number_nine).setVisibility(GONE);
            popView.findViewById(R.id.select_number_all).setVisibility(GONE);
            // Highlights the window count currently in use; this also fills `selectNumberOne` and
            // `selectNumberFour`, which `modifyTextColor` needs to be non-null.
            modifyTextColor(getParentP().getPlayWindow().getWindowNum());
        }

        // Width is three eighths of the screen width, e.g. 1920 px gives 720 px; height fills the
        // parent.
        int width  = (int)(AppVariate.getScreenWidth() * 3 / 8.0F);
        mPopWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View view) {
        // Every click first calls the fragment's `refreshDelay`, before any branch runs.
        parent.refreshDelay();
        if (view.getId() == R.id.scalebtn) {
            getParentP().changeTimeRulerMode();
        } else if (view.getId() == R.id.menu_capture) {
            capturePic();
        } else if (view.getId() == R.id.menu_record) {
            record();
        } else if (view.getId() == R.id.menu_pause) {
            getParentP().pauseOrResumePlay(parent.getPlayWindow().getCurrentPosition());
        } else if (view.getId() == R.id.menu_sound) {
            getParentP().audioSwitch();
        } else if (view.getId() == R.id.menu_stream) {
            getParentP().streamSwitch();
        } else if (view.getId() == R.id.menu_switch_window) {
            // The first click shows the popup and the next one dismisses it.
            isShowWindowView = !isShowWindowView;
            if (isShowWindowView) {
                showPopupWindow(R.layout.switch_window_horizonal_pop_view);
                modifyTextColor(getParentP().getPlayWindow().getWindowNum());
            } else {
                dimissPopView();
            }
        } else if (view.getId() == R.id.menu_select_channel) {
            parent.jumpToSelectChannelView(ChoiceMode.MULTIPLE);
        } else if (view.getId() == R.id.playback_iv_menu_rewind_speed) {
            // In picture mode the rewind button steps to the previous picture and the forward
            // button to the next one, instead of opening speed choices.
            if(switchToVideoMode) {
                getParentP().rewindSpeedMenuSwitch();
            }else{
                parent.playPrevPic();
            }
        } else if (view.getId() == R.id.playback_iv_menu_forward_speed) {
            if(switchToVideoMode) {
                getParentP().forwardSpeedMenuSwitch();
            }else{
                parent.playNextPic();
            }
        } else if (view.getId() == R.id.menu_search_param) {
            parent.jumpToSelectSearchParamView();
        } else if (view.getId() == R.id.menu_all_close) {
            // `isPlayModel` true means this click stops every window; otherwise it asks the
            // presenter to play all. The icon is swapped right away either way.
            if(isPlayModel){
                allClose();
                menuAllClose.setImageResource(R.drawable.play_selector_bottom_window_all_play);
            }else{
                menuAllClose.setImageResource(R.drawable.play_selector_bottom_window_all_close);
                getParentP().allPlaySwitch();
            }
        } else if (view.getId() == R.id.tv_preview) {
            parent.playbackJumpPreviewSwitchChannel();
        } else if (view.getId() == R.id.menu_screen_rotate) {
            rotatePortrait(false);
        } else if (view.getId() == R.id.select_number_one) {
            // Applies the new count, updates the highlight and button icon, then closes the popup,
            // which also resets `isShowWindowView`.
            parent.windowNumChangeSwitch(1);
            modifyTextColor(1);
            dimissPopView();
        } else if (view.getId() == R.id.select_number_four) {
            parent.windowNumChangeSwitch(4);
            modifyTextColor(4);
            dimissPopView();
        } else if (view.getId() == R.id.bt_download_start) {
            // Downloads the ruler's selected zone for the current window. IoT and IPC devices
            // first get a confirmation dialog, while other devices, or a null device, download at
            // once.
            int position = getParentP().getPlayWindow().getCurrentPosition();
            Device device = getParentP().getVideoPlayer().getDevice(position);
            if(device != null && (device.isIotDevice() || device.isIpcDevice())){
                showDownLoadDialogView(position,timeScaleShaft.getSelectZone());
            }else {
                getParentP().videoDownload(position, timeScaleShaft.getSelectZone());
            }
        } else if (view.getId() == R.id.bt_download_cancel) {
            // Hides the download panel and leaves download mode, which also turns off zone
            // selection on the ruler.
            clDownload.setVisibility(GONE);
            setDownloadMode(false);
        } else if (view.getId() == R.id.menu_playback_frame) {
            // Frame stepping toggles only when a current player exists with state 4 or 6;
            // otherwise the click does nothing. Turning it on also triggers one step at once, and
            // turning it off does not.
            if (getParentP().getCurrentPc() != null && (getParentP().getCurrentPc().getPlayerState() == 4 || getParentP().getCurrentPc().getPlayerState() == 6)) {
                switchFrame = !switchFrame;
                parent.showPlayBackFrameSwitch(switchFrame);
                if(switchFrame){
                    getParentP().playbackStep(parent.getCurrentPcGlobalPos());
                }
            }
        } else if (view.getId() == R.id.menu_Synchronous_playback) {
            // Only asks the fragment to toggle; the icon and flag change later through
            // `showSynchronousPlayback`.
            parent.IsSynchronousPlayback();
        } else if (view.getId() == R.id.tv_all) {
            int pos = getParentP().getPlayWindow().getCurrentPosition();
            // When "all" is already selected, the click unselects it and clears every detection
            // block. Otherwise it selects all and requests codes 10, 11 and 12, the codes
            // `syncTypeState` maps to the three filter rows, then draws the result through the
            // fragment.
            if (tvAll.isSelected()) {
                getParentP().setAllSelected(false);
                getParentP().clearAllSmdView();
            } else {
                getParentP().setAllSelected(true);
                getParentP().getSearchSmartAll(pos, new int[]{10, 11, 12}, (pos1, smdZones) -> {
                    parent.showTimeShaftViewSmartType(smdZones, pos1);
                });
            }
        } else if (view.getId() == R.id.ll_human_layout) {
            int pos = getParentP().getPlayWindow().getCurrentPosition();
            // The old state is read first because it decides whether this type's blocks must be
            // removed. `refreshSmartSearch` then rebuilds the request from whatever row selection
            // is in place afterwards.
            boolean wasSelected = llHumanLayout.isSelected();
            getParentP().syncTypeState(10, !wasSelected);
            if (wasSelected) {
                getParentP().clearSmdViewByType(pos, 10);
            }
            getParentP().syncTvAllState();
            refreshSmartSearch(pos);
        } else if (view.getId() == R.id.ll_vehicle_layout) {
            int pos = getParentP().getPlayWindow().getCurrentPosition();
            boolean wasSelected = llVehicleLayout.isSelected();
            getParentP().syncTypeState(11, !wasSelected);
            if (wasSelected) {
                getParentP().clearSmdViewByType(pos, 11);
            }
            getParentP().syncTvAllState();
            refreshSmartSearch(pos);
        } else if (view.getId() == R.id.ll_bike_layout) {
            int pos = getParentP().getPlayWindow().getCurrentPosition();
            boolean wasSelected = llBikeLayout.isSelected();
            getParentP().syncTypeState(12, !wasSelected);
            if (wasSelected) {
                getParentP().clearSmdViewByType(pos, 12);
            }
            getParentP().syncTvAllState();
            refreshSmartSearch(pos);
        }
    }

    /**
     * Collects the codes of the selected filter rows, always in the order 10, 11, 12. For example,
     * the human and bike rows selected give [10, 12], and no rows selected give an empty array.
     */
    private int[] buildSmartTypes() {
        List<Integer> typeList = new ArrayList<>(3);
        if (llHumanLayout.isSelected()) {
            typeList.add(10);
        }
        if (llVehicleLayout.isSelected()) {
            typeList.add(11);
        }
        if (llBikeLayout.isSelected()) {
            typeList.add(12);
        }
        int[] typesArray = new int[typeList.size()];
        for (int i = 0; i < typeList.size(); i++) {
            typesArray[i] = typeList.get(i);
        }
        return typesArray;
    }

    public int getBottomMeasuredHeight() {
        // Measuring with `UNSPECIFIED` on both axes yields the bar's natural height even before it
        // has been laid out.
        mLlBottomLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return mLlBottomLayout.getMeasuredHeight();
    }

    private void setClickAble(){
        getDeviceCid();
    }

    /**
     * Resets `isShowWindowView` only when a popup is actually showing; with no popup or a hidden
     * one, nothing changes.
     */
    public void dimissPopView() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            isShowWindowView = false;
            mPopWindow.dismiss();
        }
    }

    /**
     * Always rebuilds the popup through `initPopupWindow`, but only the switch-window layout is
     * displayed, anchored to the right edge of the activity's decor view.
     */
    public void showPopupWindow(int layoutId) {
        initPopupWindow(layoutId);
        if (isShowPopWindow()) {
            mPopWindow.dismiss();
        }
        if (layoutId == R.layout.switch_window_horizonal_pop_view) {
            mPopWindow.showAtLocation(parent.getActivity().getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        }
    }

    public boolean isShowPopWindow() {
        return null != mPopWindow && mPopWindow.isShowing();
    }

    /**
     * Stores the speed choices and default and closes any open popup, without showing anything
     * here.
     */
    public void showForwardSpeedSelectHPopView(SpeedCtrl[] arrayForward, SpeedCtrl defaultCtrl) {
        speedCtrlArr = arrayForward;
        selectedCtrl = defaultCtrl;
        dimissPopView();
    }

    public void showRewindSpeedSelectHPopView(SpeedCtrl[] arrayRewind, SpeedCtrl defaultCtrl) {
        speedCtrlArr = arrayRewind;
        selectedCtrl = defaultCtrl;
        dimissPopView();
    }

    /**
     * Repeated calls with the same value return early. A change toggles zone selection on the
     * ruler, the download panel and the fragment's `nvDownload` icon together.
     */
    public void setDownloadMode(boolean downloadMode) {
        if (isDownloadMode == downloadMode) {
            return;
        }
        isDownloadMode = downloadMode;
        timeScaleShaft.setZoneSelectMode(downloadMode);
        clDownload.setVisibility(downloadMode ? VISIBLE : GONE);
        parent.nvDownload.setImageResource(
                downloadMode ? R.drawable.selector_download_list
                        : R.drawable.selector_download);
    }

    public void setTimeShaftFour(boolean isFourPlay, int pos) {
        // Writes the ruler's position field directly before switching its four-window drawing.
        timeScaleShaft.currentPosition = pos;
        timeScaleShaft.setIsFourPlay(isFourPlay);
    }

    public void setCalendar(Calendar calendar) {
        timeScaleShaft.setCalendar(calendar);
    }

    /**
     * Passes the data to the ruler first, then records the position on the ruler's field.
     */
    public void setTimeShaftDataAndCurrentTime(List<TimeShaftRegionItem> regionItem, int pos) {
        timeScaleShaft.setTimeShaftData(regionItem, pos);
        timeScaleShaft.currentPosition = pos;
    }

    public void setTimeShaftDataAndCurrentTime(List<TimeShaftRegionItem> regionItem, Calendar calendar, int pos) {
        timeScaleShaft.setTimeShaftDataAndCurrentTime(regionItem, calendar, pos);
        timeScaleShaft.currentPosition = pos;
    }

    /**
     * Detection blocks for the smart filters go through the ruler's separate smart-data setter and
     * are tracked per position.
     */
    public void setTimeShaftDataAndCurrentTimeSmartType(List<TimeShaftRegionItem> regionItem, int pos) {
        timeScaleShaft.setTimeShaftDataSmart(regionItem, pos);
        timeScaleShaft.currentPosition = pos;
    }

    public void clearAllSmdView() {
        timeScaleShaft.clearAllSmdView();
    }

    public void clearSmdViewByType(int pos, int smartType) {
        timeScaleShaft.clearSmdViewByType(pos, smartType);
        timeScaleShaft.currentPosition = pos;
    }

    public void setTimeScaleShaftVisibility(int visibility) {
        timeScaleShaft.setVisibility(visibility);
    }

    public void setTimeShaftData(List<TimeShaftRegionItem> regionItem) {
        // Wraps the regions in a `TimeBean` so the ruler can draw them as its color scale.
        TimeBean timeBean = new TimeBean(regionItem);
        timeScaleShaft.setColorScale(timeBean);
    }

    /**
     * 初始化时间轴
     */
    private void initScalePanel() {
        // Matches the initial label to the one-hour scale, shown as 60 minutes.
        scaleAdjustBtn.setText("60" + this.getResources().getString(R.string.minute));
    }

    /**
     * 刷新时间轴
     */
    public void refreshScalePanel() {
        // Syncs the ruler with the global scale setting before forcing a redraw.
        showTimeScaleInfo();
        timeScaleShaft.invalidate();
    }

    /**
     * Returns early when the ruler is already in the requested mode. Otherwise it updates the
     * label, mode and scale of the ruler; an unknown string skips the switch but still resets and
     * redraws the ruler.
     */
    public void changeVerticalTimeRulerMode(String timeMode) {
        if (timeMode.equals(timeScaleShaft.getCurrentMode())) {
            return;
        }
        switch (timeMode){
            case "unit 1 minute":
                scaleAdjustBtn.setText("1" + this.getResources().getString(R.string.minute));
                timeScaleShaft.setMode("unit 1 minute", false);
                timeScaleShaft.set1MinModelH();
                break;
            case "unit 5 minute":
                scaleAdjustBtn.setText("5" + this.getResources().getString(R.string.minute));
                timeScaleShaft.setMode("unit 5 minute", false);
                timeScaleShaft.set5MinModelH();
                break;
            case "unit 10 minute":
                scaleAdjustBtn.setText("10" + this.getResources().getString(R.string.minute));
                timeScaleShaft.setMode("unit 10 minute", false);
                timeScaleShaft.set10MinModelH();
                break;
            case "unit 30 minute":
                scaleAdjustBtn.setText("30" + this.getResources().getString(R.string.minute));
                timeScaleShaft.setMode("unit 30 minute", false);
                timeScaleShaft.set30MinModelH();
                break;
            case "unit 1 hour":
                scaleAdjustBtn.setText("60" + this.getResources().getString(R.string.minute));
                timeScaleShaft.setMode("unit 1 hour", false);
                timeScaleShaft.set1HourModelH();
                break;
        }
        timeScaleShaft.setResetStatus();
        timeScaleShaft.invalidate();
    }

    private void showTimeScaleInfo() {
        // Same switch as `changeVerticalTimeRulerMode`, but the target mode comes from the shared
        // `Constants.CURRENT_TIME_RULER`.
        if (Constants.CURRENT_TIME_RULER.equals(timeScaleShaft.getCurrentMode())) {
            return;
        }
        switch (Constants.CURRENT_TIME_RULER) {
            case "unit 1 minute":
                scaleAdjustBtn.setText("1" + this.getResources().getString(R.string.minute));
                timeScaleShaft.setMode("unit 1 minute", false);
                timeScaleShaft.set1MinModelH();
                break;
            case "unit 5 minute":
                scaleAdjustBtn.setText("5" + this.getResources().getString(R.string.minute));
                timeScaleShaft.setMode("unit 5 minute", false);
                timeScaleShaft.set5MinModelH();
                break;
            case "unit 10 minute":
                scaleAdjustBtn.setText("10" + this.getResources().getString(R.string.minute));
                timeScaleShaft.setMode("unit 10 minute", false);
                timeScaleShaft.set10MinModelH();
                break;
            case "unit 30 minute":
                scaleAdjustBtn.setText("30" + this.getResources().getString(R.string.minute));
                timeScaleShaft.setMode("unit 30 minute", false);
                timeScaleShaft.set30MinModelH();
                break;
            case "unit 1 hour":
                scaleAdjustBtn.setText("60" + this.getResources().getString(R.string.minute));
                timeScaleShaft.setMode("unit 1 hour", false);
                timeScaleShaft.set1HourModelH();
                break;
        }
        timeScaleShaft.setResetStatus();
        timeScaleShaft.invalidate();
    }

    @Override
    public void onProgressChanged(long playTime, boolean playOrStop) {
    }

    @Override
    public void onStartTrackingTouch(long progress) {

    }

    /**
     * Only the release of a drag is forwarded, so the fragment acts on the final time rather than
     * on every cursor move.
     */
    @Override
    public void onStopTrackingTouch(long playTime) {
        parent.onStopTrackingTouch(playTime);
    }
    @Override
    public void onChangeMode(String mode) {
        // The fragment is told about the mode change only in landscape, while the scale label is
        // updated in every orientation.
        if (ScreenUtils.isLandscape(getContext())) {
            parent.changePlatBackTimeRulerMode(mode);
        }
        switch (mode) {
            case "unit 1 minute":
                scaleAdjustBtn.setText("1" + this.getResources().getString(R.string.minute));
                break;
            case "unit 5 minute":
                scaleAdjustBtn.setText("5" + this.getResources().getString(R.string.minute));
                break;
            case "unit 10 minute":
                scaleAdjustBtn.setText("10" + this.getResources().getString(R.string.minute));
                break;
            case "unit 30 minute":
                scaleAdjustBtn.setText("30" + this.getResources().getString(R.string.minute));
                break;
            case "unit 1 hour":
                scaleAdjustBtn.setText("60" + this.getResources().getString(R.string.minute));
                break;
        }
    }

    /**
     * 切换到图片模式
     */
    public void switchToPictureMode() {
        // The flag is set before the icons are refreshed, so later listener callbacks already see
        // picture mode.
        switchToVideoMode = false;
        refreshMenu(false);
        setClickAble();
    }

    public void switchToVideoMode() {
        switchToVideoMode = true;
        refreshMenu(true);
        setClickAble();
    }

    /**
     * Sound, stream and record always change together: active icons and clickable when `enable` is
     * true, disabled icons and not clickable otherwise.
     */
    private void refreshMenu(boolean enable) {
        if (enable) {
            menuSound.setImageResource(R.drawable.selector_playback_btn_sound);
            menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream_second_menu);
            menuRecord.setImageResource(R.drawable.play_selector_playback_btn_record);
        } else {
            menuSound.setImageResource(R.drawable.playback_btn_sound_disable);
            menuStream.setImageResource(R.drawable.live_btn_main_stream_disable);
            menuRecord.setImageResource(R.drawable.live_btn_record_disable);
        }
        menuSound.setClickable(enable);
        menuStream.setClickable(enable);
        menuRecord.setClickable(enable);
    }

    /**
     * Picks the icon from the current player's stream type. Values other than 2 and 3, or having
     * no player at all, fall back to the main-stream icons.
     */
    private void updateStreamIcon(boolean enable) {
        menuStream.setClickable(enable);
        if(getParentP().getCurrentPc() != null){
            switch (getParentP().getCurrentPc().getStream()) {
                case 1:
                    menuStream.setImageResource(enable ? R.drawable.play_selector_playback_btn_stream_second_menu : R.drawable.live_btn_main_stream_disable);
                    break;
                case 2:
                    menuStream.setImageResource(enable ? R.drawable.play_selector_playback_btn_sub_stream_second_menu : R.drawable.live_btn_sub_stream_disable);
                    break;
                case 3:
                    menuStream.setImageResource(enable ? R.drawable.play_selector_playback_btn_third_stream_second_menu : R.drawable.play_selector_playback_btn_third_stream_unpress);
                    break;
                default:
                    menuStream.setImageResource(enable ? R.drawable.play_selector_playback_btn_stream_second_menu : R.drawable.live_btn_main_stream_disable);
                    break;
            }
        }else{
            menuStream.setImageResource(enable ? R.drawable.play_selector_playback_btn_stream_second_menu : R.drawable.live_btn_main_stream_disable);
        }
    }

    /**
     * The position and zone are captured when the button is clicked, so confirming later downloads
     * exactly that selection.
     */
    private void showDownLoadDialogView(int pos,TimeShaftRegionItem timeShaftRegionItem){
        MyDialog2 dialog = new MyDialog2(getContext());
        dialog.setMessage(getContext().getString(R.string.key_download_message));
        dialog.setPositiveClickListener(R.string.key_confirm, () -> {
            getParentP().videoDownload(pos,timeShaftRegionItem);
            dialog.dismiss();
        });
        dialog.setNegativeClickListener(R.string.key_cancel, () -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Only counts 1 and 4 are handled, and any other count changes nothing. It needs the popup's
     * text views, so it may run only after `initPopupWindow` has inflated the switch-window
     * layout.
     */
    private void modifyTextColor(int windowNum) {
        switch (windowNum) {
            case 1:
                selectNumberOne.setTextColor(getResources().getColor(R.color.colorPrimary));
                selectNumberFour.setTextColor(Color.BLACK);
                menuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_one);
                break;
            case 4:
                selectNumberOne.setTextColor(Color.BLACK);
                selectNumberFour.setTextColor(getResources().getColor(R.color.colorPrimary));
                menuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_four);
                break;
        }
    }

    public void capturePic() {
        // Skips the snapshot when no valid cid exists for the current window, and the result
        // passed to the callback is ignored.
        String cid = getDeviceCid();
        if (cid != null) {
            getParentP().snapshotSwitch(cid, result -> {

            });
        }
    }

    public void allClose() {
        // Passes fixed flags `true` and `false` to the presenter's stop-all call.
        getParentP().allStopSwitch(true,false);
    }

    public void rotatePortrait(Boolean showDefaultView){
        // Forces portrait orientation, lets the fragment hide its horizontal views, and closes any
        // open popup.
        ScreenUtils.setPortrait(parent.requireActivity());
        parent.hideHorizontalView(showDefaultView);
        dimissPopView();
    }

    public void record() {
        String cid = getDeviceCid();
        if (cid != null) {
            getParentP().recordSwitch(cid);
        }
    }

    /**
     * Returns the cid of the channel in the current window, or null when that window has no
     * channel or `DeviceManager` knows no device for the cid.
     */
    private String getDeviceCid() {
        int position = getParentP().getPlayWindow().getCurrentPosition();
        SubDevice subDevice = getParentP().getVideoPlayer().getChannel(position);
        if (subDevice == null) {
            return null;
        } else {
            Device current = DeviceManager.getDevice(subDevice.getCid());
            if (current == null) {
                return null;
            } else {
                return subDevice.getCid();
            }
        }
    }

    public void refreshSmartSearch(int pos) {
        int[] smartTypeArray = buildSmartTypes();
        LogUtil.i("PlaybackMenu", "refreshSmartSearch types=" + Arrays.toString(smartTypeArray));
        
        // 当所有类型都未选中时,直接清空界面上的智能侦测色块,不再请求服务器
        if (smartTypeArray.length == 0) {
            getParentP().clearAllSmdView();
            return;
        }
        
        // The presenter reports results with their window position, and the fragment draws them on
        // the ruler.
        getParentP().getSearchSmartAll(pos, smartTypeArray, (pos1, smdZones) -> {
            parent.showTimeShaftViewSmartType(smdZones,pos1);
        });
    }

    public SimpleOperationListener getOperationListener() {
        return operationListener;
    }

    /**
     * Every presenter access goes through the attached fragment, so this requires `attachFragment`
     * to have been called.
     */
    private PlaybackPresenterQv getParentP() {
        return parent.getP();
    }

    /**
     * Sets "all" and the three filter rows to the same state in one step.
     */
    public void setAllSelected(boolean selected) {
        tvAll.setSelected(selected);
        llHumanLayout.setSelected(selected);
        llVehicleLayout.setSelected(selected);
        llBikeLayout.setSelected(selected);
    }

    public void syncTvAllState() {
        // "All" counts as selected only when all three rows are selected; any unselected row
        // clears it.
        boolean allSelected = llHumanLayout.isSelected() && 
                              llVehicleLayout.isSelected() && 
                              llBikeLayout.isSelected();
        
        tvAll.setSelected(allSelected);
    }

    public void syncTypeState(int smartType, boolean isSelected) {
        // Maps 10, 11 and 12 to the human, vehicle and bike rows; any other code is ignored.
        if (smartType == 10) {
            llHumanLayout.setSelected(isSelected);
        } else if (smartType == 11) {
            llVehicleLayout.setSelected(isSelected);
        } else if (smartType == 12) {
            llBikeLayout.setSelected(isSelected);
        }
    }

}
