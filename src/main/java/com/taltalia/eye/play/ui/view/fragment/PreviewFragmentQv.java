/*
 * Live preview screen: a paged grid of play windows whose players are driven by
 * PreviewPresenterQv, with a vertical menu, a BottomMenuPanel child fragment and PTZ controls.
 * initView builds the adapter, grid tap handling and menus. processLogic either plays channels
 * passed in the arguments or restores the last preview, then queries the device list. The video
 * player's channel map, keyed by window position, is the shared state: the arguments, the channel
 * picker's result and deletions change it before the presenter prepares players and starts play.
 * Most presenter callbacks forward to operationListener, which the menus set, and do nothing while
 * it is null.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayFragmentPreviewQvBinding;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.VerticalMenuLayout;
import com.taltalia.eye.play.publico.widget.playwindow.DragDropGrid;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.model.PreviewModelQv;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.SelectDeviceChannelActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Live preview: the window grid with its players, the bottom menu and the PTZ panel. Opened
 * with "devicelist" (channel cards) it plays those channels; otherwise it restores the last
 * preview.
 */
@Route(path = "/play/preview")
public class PreviewFragmentQv extends PlayWindowBaseFragmentQv<PlayFragmentPreviewQvBinding, PreviewPresenterQv>
        implements PreviewContractQv.View {

    /**
     * Child fragment in menu_layout_container; an existing one is reused.
     */
    private BottomMenuPanel bottomMenu;
    public VerticalMenuLayout mVerticalMenu;
    /**
     * Whether the preset list is shown, as reported by showOrHidePreset.
     */
    public boolean preset;
    public boolean plan;
    public boolean more;
    public boolean tour;
    private boolean refreshScreen;

    @Override
    public PreviewPresenterQv createPresenter() {
        return new PreviewPresenterQv(new PreviewModelQv(), this);
    }

    @Override
    protected PlayFragmentPreviewQvBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return PlayFragmentPreviewQvBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The menu icon toggles the drawer through mainService, which ARouter injects. Without it
        // the tap does nothing.
        setTitlebar(getString(R.string.key_preview), R.drawable.selector_title_menu, v -> {
            if (mainService != null) mainService.toggleDrawer();
        });
        // The adapter is attached to the grid only later, in processLogic or playArguments, once
        // the channel map is settled.
        mPlayAdapter = new PlayAdapter(getActivity(), this, getPlayWindow(), getVideoPlayer(), this, true, 1);
        getPlayWindow().setPagedDragDropGrid(mPagedGrid);
        mPagedGrid.setHideOrShowListener(binding.llPreviewLayout);
        mPagedGrid.setOnItemClickListener((parent, location, position, globalPos) -> {
            // A tap on another window shows the landscape menus, a tap on the current one shows or hides them.
            if (globalPos != getPlayWindow().getCurrentPosition())
                mPagedGrid.getHideOrShowListener().showOrHide(true);
            else
                mPagedGrid.getHideOrShowListener().showOrHide();
            // The presenter learns of the tap after the menus react. An empty window then opens
            // the picker for several channels.
            getP().clickPlayWindow(getPlayWindow().getCurrentPage(), position, globalPos);
            if (getVideoPlayer().getChannel(globalPos) == null) {
                jumpToSelectChannelView(ChoiceMode.MULTIPLE);
            }
        });
        // Only deletion acts here; the deleted window's position goes to the presenter.
        mPagedGrid.setOnGestureDetectorListener(new DragDropGrid.OnGestureDetectorListener() {
            @Override
            public void up() {
            }

            @Override
            public void onDeleted(int globalPos) {
                getP().deleteWindow(globalPos);
            }

            @Override
            public void onDraggedStart() {
            }

            @Override
            public void onDraggedEnd() {
            }

            @Override
            public void onSwapPosition(int fromPos, int dropPos) {
            }
        });
        mVerticalMenu = binding.getRoot().findViewById(R.id.menu_vertical);
        mVerticalMenu.attachFragment(this);
        // Taken from the vertical menu once it is attached to this fragment.
        mVerticalOperationListener = mVerticalMenu.getOperationListener();
        // A restored fragment manager may already hold the panel, and adding another would stack a
        // second one. The commit is asynchronous, which is why showSecondMenuView checks isAdded.
        if (getChildFragmentManager().findFragmentById(R.id.menu_layout_container) instanceof BottomMenuPanel) {
            bottomMenu = (BottomMenuPanel) getChildFragmentManager().findFragmentById(R.id.menu_layout_container);
        } else {
            bottomMenu = new BottomMenuPanel();
            getChildFragmentManager().beginTransaction().add(R.id.menu_layout_container, bottomMenu).commit();
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Without channels in the arguments, the last preview is restored. The device list is
        // queried in both cases.
        if (!playArguments()) {
            // Attached here only on the restore path; playArguments attaches it itself.
            mPagedGrid.setAdapter(mPlayAdapter);
            getP().restoreLastPreviewStateMessage();
        }
        getP().queryDeviceList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainActivity hands the fragment it holds new arguments (an unlock shortcut, a push) before it shows it again.
        if (!isHidden()) playArguments();
    }

    /** Plays the channels of the arguments' "devicelist" (with the unlock they ask for) once: they are taken out of the arguments. */
    private boolean playArguments() {
        Bundle args = getArguments();
        // No arguments, or no list, means there is nothing to play.
        ArrayList<ChannelCard> cards = args == null ? null : args.getParcelableArrayList("devicelist");
        if (cards != null && !cards.isEmpty()) {
            // Removing the list makes this run once: processLogic and the following onResume both
            // call it, and the second call finds nothing.
            args.remove("devicelist");
            List<SubChannel> channels = DeviceManager.getSubChannelListFromChannelCardList(cards);
            ConcurrentHashMap<Integer, SubChannel> map = new ConcurrentHashMap<>();
            // Channels take windows 0 to n-1 in card order, and each is marked to play.
            for (int i = 0; i < channels.size(); i++) {
                channels.get(i).setStop(false);
                map.put(i, channels.get(i));
            }
            getVideoPlayer().setChannelMap(map);
            // Absent keys give Bundle defaults: 0, null and false.
            getP().setLockNum1(args.getInt("lockNum"));
            getP().setPassword1(args.getString("password"));
            getP().setDirectUnlock1(args.getBoolean("isDirectUnlock"));
            getP().setDeviceManagerToStartPlay(args.getBoolean("isDeviceManagerToStartPlay"));
            mPagedGrid.setAdapter(mPlayAdapter);
            // More than one channel opens four windows, otherwise one. For example, 3 cards give 4
            // windows and 1 card gives 1.
            getPlayWindow().setWindowNum(map.size() > 1 ? 4 : 1, 0, true, true, -1);
            return true;
        }
        return false;
    }

    @Override
    public void setListener() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChangeEvent(MessageDeviceChangeEvent event) {
        getP().updateDeviceInfo(event);
    }

    @Override
    public void onDestroyView() {
        // Playback is stopped before the views are torn down.
        if (getP() != null) {
            getP().stopAllPlay(false, false);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset on every result, including other requests, so the picker can be opened again.
        isSelectingChannel = false;
        // Results without data change nothing.
        if (requestCode != REQUEST_CODE_SELECT_CHANNEL || data == null) {
            return;
        }
        List<ChannelCard> cards = data.getParcelableArrayListExtra("selectedDevices");
        List<SubChannel> channels = DeviceManager.getSubChannelListFromChannelCardList(cards);
        // Picked channels fill windows from the current one onward and replace what was there. For
        // example, current window 2 and three channels give windows 2, 3 and 4.
        int pos = getPlayWindow().getCurrentPosition();
        if (!channels.isEmpty() && bottomMenu != null) {
            // The bottom menu keeps the first picked channel's cid.
            bottomMenu.cId = channels.get(0).getCid();
        }
        for (SubChannel channel : channels) {
            channel.setStop(false);
            getVideoPlayer().getChannelMap().put(pos++, channel);
        }
        // One channel sets SINGLE, otherwise MULTIPLE. Players are prepared for the window count
        // before play starts.
        getP().setDevChoiceMode(channels.size() == 1 ? ChoiceMode.SINGLE : ChoiceMode.MULTIPLE);
        getP().preparePcList(getPlayWindow().getWindowNum());
        getP().startPlay();
    }

    @Override
    public void onStartLoadPagedGrid(int page) {
        // Players are prepared as soon as a page starts loading; onCompleteLoadPagedGrid then
        // starts play when asked.
        getP().preparePcList(getPlayWindow().getWindowNum());
    }

    @Override
    public void onCompleteLoadPagedGrid(boolean isPlay) {
        // isCompleted is set before play starts.
        getPlayWindow().isCompleted = true;
        if (isPlay) {
            getP().startPlay();
        }
    }

    @Override
    protected void setFullScreen(boolean full) {
        // Full screen hides the title bar and the bottom menu, and passes the state on to the
        // preview layout.
        mTitlebar.setVisibility(full ? View.GONE : View.VISIBLE);
        binding.menuLayoutContainer.setVisibility(full ? View.GONE : View.VISIBLE);
        binding.llPreviewLayout.showOrHide(full, false, true);
    }

    @Override
    public void showPicDialog(String path, CallBackListener1<View> listener) {
        // No dialog is shown here: the path and the preview layout go straight to the listener.
        listener.onResult(path, binding.llPreviewLayout);
    }

    @Override
    public void selectSingleChannel(int chn) {
        // The channel index is reduced to a window position by the window count. For example, 4
        // windows and channel 6 select window 2.
        getPlayWindow().setCurrentIndex(chn % getPlayWindow().getWindowNum());
        jumpToSelectChannelView(ChoiceMode.SINGLE);
    }

    @Override
    public void replayStart(int chn) {
        getP().refreshPlay(chn);
    }

    public void setOperationListener(SimpleOperationListener listener) {
        this.operationListener = listener;
    }

    public BottomMenuPanel getBottomMenu() {
        return bottomMenu;
    }

    public PreviewLayout getLlPreviewLayout() {
        return binding.llPreviewLayout;
    }

    public void refreshDelay() {
        binding.llPreviewLayout.showOrHide(true, true, false);
    }

    public void showOrHide() {
        binding.llPreviewLayout.showOrHide();
    }

    public void hideHorizontalView() {
        binding.llPreviewLayout.hideHorizonalView();
    }

    public void setRefreshScreen(boolean refreshScreen) {
        this.refreshScreen = refreshScreen;
    }

    /** Zoom, focus and iris buttons: a press starts the command, the release stops it. */
    public void executeCommand(View v, boolean isStop) {
        // A release sends STOP whatever the view. On a press, only the add and reduce ids send a
        // zoom command; other views send nothing.
        if (isStop) {
            getP().ptzControl(getCurrentPc(), QvPlayerCore.PTZ_CMD_STOP);
            return;
        }
        int id = v.getId();
        if (id == R.id.add) {
            getP().ptzControl(getCurrentPc(), QvPlayerCore.PTZ_CMD_ZOOM_IN);
        } else if (id == R.id.reduce) {
            getP().ptzControl(getCurrentPc(), QvPlayerCore.PTZ_CMD_ZOOM_OUT);
        }
    }

    public void initPtzController(MyPtzControllerView view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case android.view.MotionEvent.ACTION_DOWN: {
                    // The offsets from the view's centre pick the direction along the larger axis.
                    // For example, a 200 by 200 view touched at (30, 120) gives dx -70 and dy 20,
                    // so LEFT. Equal offsets go to up or down.
                    float dx = event.getX() - v.getWidth() / 2f;
                    float dy = event.getY() - v.getHeight() / 2f;
                    int cmd = Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? QvPlayerCore.PTZ_CMD_LEFT : QvPlayerCore.PTZ_CMD_RIGHT)
                            : (dy < 0 ? QvPlayerCore.PTZ_CMD_UP : QvPlayerCore.PTZ_CMD_DOWN);
                    getP().ptzControl(getCurrentPc(), cmd);
                    return true;
                }
                // Lifting or cancelling stops the movement. Every event is consumed, so the view
                // receives the whole gesture.
                case android.view.MotionEvent.ACTION_UP:
                case android.view.MotionEvent.ACTION_CANCEL:
                    getP().ptzControl(getCurrentPc(), QvPlayerCore.PTZ_CMD_STOP);
                    return true;
                default:
                    return true;
            }
        });
    }

    public void updateVdpLockInfo(int channelId, Device device) {
        // Nothing is sent when the device is null or has no such channel. A channel without a lock
        // list reports 0 locks.
        SubChannel channel = device == null ? null : DeviceManager.getSubChannel(device.getCid(), channelId);
        if (operationListener != null && channel != null) {
            operationListener.setLockNum(channel.getSubLockList() == null ? 0 : channel.getSubLockList().size(), device);
        }
    }

    public void updateVdpChannelInfo(Device device) {
        if (operationListener != null) {
            operationListener.setCllChannelInfo(device);
        }
    }

    public void openGate(int lockIndex) {
        // Opening a gate always asks for the password first.
        showEnterPassword(lockIndex, true);
    }

    public void doorBell() {
        getP().openTalk(getPlayWindow().getCurrentPosition());
    }

    public void capturePicture() {
        SubChannel channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        // An empty window passes an empty cid and no callback.
        getP().snapshotSwitch(channel == null ? "" : channel.getCid(), null);
    }

    public void intercom() {
        getP().talkSwitch();
    }

    public void monitor() {
        getP().audioSwitch();
    }

    @Override
    public void changePreviewViewSwitchView() {
        // The grid redraws with a flag that is false in PTZ mode.
        mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
    }

    @Override
    public void changeWindowNum(int windowNum) {
        getP().windowNumChangeSwitch(windowNum);
    }

    @Override
    public void showStreamSwitchView(int currentStreamType) {
        if (operationListener != null) operationListener.operateStreamType(currentStreamType);
    }

    @Override
    public void showFrameRateView(int frameRate, int currentStreamType) {
        // The stream type is dropped, and the one-argument version is called, which is empty.
        showFrameRateView(frameRate);
    }

    @Override
    public void showFrameRateView(int frameRate) {
    }

    @Override
    public void refreshMenuWindowNum(int windowNum) {
        // The window count is kept globally in AppVariate.
        AppVariate.previewWindow = windowNum;
    }

    @Override
    public void refreshPreview() {
        mPagedGrid.notifyDataSetChanged(true);
    }

    @Override
    public void refreshPreview(String uuid) {
        // The uuid is ignored, and every window is redrawn.
        refreshPreview();
    }

    @Override
    public void refreshModifyPreview(String uuid) {
        // the windows of the device that was changed (its password, its privacy mode) play again
        for (Integer position : getVideoPlayer().getChannelMap().keySet()) {
            // Each window whose channel belongs to the changed device plays again; the others
            // continue.
            if (getVideoPlayer().getChannelMap().get(position).getCid().equals(uuid)) getP().refreshPlay(position);
        }
    }

    @Override
    public void showPlaySwitchView(boolean status) {
        // status is true while the current window does not play: Close all then offers to play all
        if (operationListener != null) operationListener.operateCloseOrPlay(!status);
    }

    @Override
    public void showZoomSwitchView(int paintSize, boolean status) {
        // paintSize is ignored; only the zoom label's visibility changes.
        showAndHideZoomInfo(status);
    }

    @Override
    public void showPresetList(QvPlayerCore player, List<PTZPresetBean> presetBeans) {
    }

    public void refreshPresetList(PtzControlBean ptzControlBean) {
    }

    @Override
    public void showPresetDataChange() {
    }

    @Override
    public void showPresetDelete(QvPlayerCore player, List<PTZPresetBean> deletePresetBeans) {
        // The deletion is passed back to the presenter with the same player.
        getP().deletePreset(player, deletePresetBeans);
    }

    @Override
    public void showOrHidePreset(boolean isShow) {
        // Only recorded in the public preset flag.
        preset = isShow;
    }

    @Override
    public void showTalkSwitchView(boolean status) {
        if (operationListener != null) operationListener.operateMic(status);
    }

    @Override
    public void showTalkTimeSwitchView(boolean status) {
        // The talk timer is shown on the current window.
        showPlayWindowTimerView(getPlayWindow().getCurrentPosition(), status);
    }

    @Override
    public void showAllStopSwitchView(boolean status) {
        showAllStopIconView(status);
    }

    @Override
    public void showPTZControlLoading(boolean status) {
        // The PTZ loading state uses the fragment's common loading view.
        if (status) showLoading(); else hideLoading();
    }

    @Override
    public void showTitle(String title) {
        setTitleName(title);
    }

    @Override
    public void showSelectedDeviceBgView(int channelIndex) {
        changeSelectedWindowBg(channelIndex);
    }

    @Override
    public void showZoomSizeView(String zoomRadio, boolean status) {
        binding.tvZoomSize.setText(zoomRadio);
        // The zoom text and its visibility change together; resetZoomInfo uses this to blank and
        // hide it.
        binding.tvZoomSize.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEnterPassword(int doorLockIndex, boolean isUnlock) {
        if (getActivity() == null) return;
        android.widget.EditText input = new android.widget.EditText(getActivity());
        // Masked text input. OK sends the text, possibly empty, with the lock index and unlock
        // flag to the presenter; Cancel sends nothing.
        input.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setHint(R.string.key_enter_password);
        new AlertDialog.Builder(getActivity()).setTitle(R.string.device_unlock_config_modify_password).setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> getP().checkUnlockPassword(input.getText().toString(), doorLockIndex, isUnlock))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    public void jumpToSelectFaceDatabaseView(int permission) {
    }

    @Override
    public String getTitle() {
        // Empty when the title bar or its centre text view is absent.
        return mTitlebar == null || mTitlebar.getCenterTextView() == null ? "" : mTitlebar.getCenterTextView().getText().toString();
    }

    @Override
    public void showUnlockEnable(Boolean isEnabled) {
        // Boolean.TRUE.equals turns a null answer into false, here and in the similar callbacks
        // below.
        if (operationListener != null) operationListener.enableUnLockSwitch(Boolean.TRUE.equals(isEnabled));
    }

    @Override
    public void showSecondMenuView(int secondMenuType, boolean isSetAlpha) {
        // The panel's add may still be pending after initView's asynchronous commit, so calls made
        // before it is added are dropped. isSetAlpha is ignored.
        if (bottomMenu != null && bottomMenu.isAdded()) bottomMenu.showSecondMenuView(secondMenuType);
    }

    @Override
    public void showWindowMenuView(boolean isFullWindow) {
    }

    @Override
    public void showWindowStatus(QvPlayerCore player, int status) {
        // The window is found by the player's address; a negative position means no window holds
        // that player.
        int pos = getVideoPlayer().getPcPosByPCamera(player.getAddr());
        if (pos >= 0) getP().updatePlayWindowByState(pos, status);
    }

    @Override
    public void showUnlockState(int tagDoorLockIndex) {
        if (operationListener != null) operationListener.setUnLockState(tagDoorLockIndex);
    }

    @Override
    public void showDirectUnlockState(int state) {
        // The direct-unlock state is shown as if it were a door-lock index.
        showUnlockState(state);
    }

    @Override
    public void showDeviceArmingMenuView(Boolean isSupportSwitchArmingMode) {
        if (operationListener != null) operationListener.showArmingView(Boolean.TRUE.equals(isSupportSwitchArmingMode));
    }

    @Override
    public void showAlarmOutConfigDialog(List<QvAlarmOut> alarmOutConfig) {
        if (alarmOutConfig != null && !alarmOutConfig.isEmpty() && operationListener != null) {
            // Only the first alarm output is passed on.
            operationListener.operateSetAlarmOutMode(alarmOutConfig.get(0));
        }
    }

    /** The device's alarm outputs (a camera's own in channelList), each ticked when on; a tick switches that output on the device. */
    @Override
    public void showNewAlarmOutConfigDialog(NewAlarmOutInfo newAlarmOutInfo) {
        List<NewAlarmOutInfo.LocalChannel> outs = newAlarmOutInfo.localChannelList;
        List<NewAlarmOutInfo.Channel> own = newAlarmOutInfo.channelList;
        // localChannelList wins whenever it is non-null, even when empty. A null local list with
        // two channelList entries gives 2; an empty local list gives 0 and no dialog.
        int count = outs != null ? outs.size() : own != null ? own.size() : 0;
        if (getActivity() == null || count == 0) return;
        String[] names = new String[count];
        boolean[] on = new boolean[count];
        for (int i = 0; i < count; i++) {
            names[i] = outs != null ? outs.get(i).name : own.get(i).alarmout.name;
            // Only the exact string "on" ticks a box; null or any other value leaves it unticked.
            on[i] = "on".equals(outs != null ? outs.get(i).status : own.get(i).alarmout.status);
        }
        new AlertDialog.Builder(getActivity()).setTitle(newAlarmOutInfo.channelName)
                .setMultiChoiceItems(names, on, (d, which, checked) -> {
                    // Each tick writes the new status into the listed object and sends it at once;
                    // OK only closes the dialog.
                    if (outs == null) {
                        own.get(which).alarmout.status = checked ? "on" : "off";
                        getP().setNewAlarmOutConfig(own.get(which));
                        return;
                    }
                    outs.get(which).status = checked ? "on" : "off";
                    // Entries from localChannelList are sent with setNewNvrAlarmOutConfig, and
                    // channelList entries with setNewAlarmOutConfig.
                    getP().setNewNvrAlarmOutConfig(outs.get(which));
                })
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void jumpToSelectChannelView(ChoiceMode mode) {
        // The flag blocks a second picker opened by quick taps until onActivityResult clears it.
        if (isSelectingChannel || getActivity() == null) return;
        isSelectingChannel = true;
        // The mode goes both to the presenter and to the picker.
        getP().setDevChoiceMode(mode);
        Intent intent = new Intent(getActivity(), SelectDeviceChannelActivity.class);
        intent.putExtra("choiceMode", mode);
        // The result comes back in onActivityResult under REQUEST_CODE_SELECT_CHANNEL.
        startActivityForResult(intent, REQUEST_CODE_SELECT_CHANNEL);
    }

    @Override
    public void showSmartLightSwitchView(int channelIndex) {
    }

    @Override
    public void enableSmartLightView(boolean isEnable) {
        if (operationListener != null) operationListener.enableSmartLight(isEnable, null);
    }

    @Override
    public void showSmartLightSwitchView(int mode, boolean[] supportLightModeList) {
        // mode is ignored; the menu is enabled with the supported modes.
        if (operationListener != null) operationListener.enableSmartLight(true, supportLightModeList);
    }

    @Override
    public void showFishEyeEnable(Boolean isFisheye) {
        if (operationListener != null) operationListener.showFishEyeEnable(Boolean.TRUE.equals(isFisheye));
    }

    @Override
    public void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel channel) {
        if (operationListener != null) operationListener.showFishEyeView(channel);
    }

    @Override
    public void showPrivacyModeMenuView(Boolean isSupportPrivacyMode) {
        if (operationListener != null) operationListener.showPrivacyMode(Boolean.TRUE.equals(isSupportPrivacyMode));
    }

    @Override
    public void showLightAndVoice(Boolean isSupport) {
        if (operationListener != null) operationListener.enableLightAndVoice(Boolean.TRUE.equals(isSupport));
    }

    @Override
    public void showRedBlueLightView(Boolean isSupport) {
        if (operationListener != null) operationListener.showRedBlueLight(Boolean.TRUE.equals(isSupport));
    }

    @Override
    public void showVdpMenuType(Boolean isVdp) {
        if (operationListener != null) operationListener.showVdpMenuType(Boolean.TRUE.equals(isVdp));
    }

    @Override
    public void showalarmVoiceLightSwitchView() {
    }

    @Override
    public void setRedBlueLightStatus(HashMap<Integer, Integer> redBlueLightMap) {
        if (operationListener != null) operationListener.enableRedBlueLight(redBlueLightMap);
    }

    @Override
    public void setRealtimeOrFluentStatus(boolean isFluent) {
        if (operationListener != null) operationListener.enableFluent(isFluent);
    }

    @Override
    public void showSoundLightSwitchView(QvDeviceSoundLightControlInfo mode) {
        if (operationListener != null) operationListener.operateSoundLight(mode);
    }

    @Override
    public void showRecordState(PlayerItem playerItem, boolean isRecording) {
        // The record icon is set on the current window.
        showPlayWindowRecordIconView(getPlayWindow().getCurrentPosition(), isRecording);
    }

    @Override
    public void showRecordView(String uuid) {
    }

    @Override
    public void jumpToFaceDatabaseListView() {
    }

    @Override
    public void jumpToSelectFavoriteChannelView() {
        // Favourites are picked with the ordinary multi-channel picker.
        jumpToSelectChannelView(ChoiceMode.MULTIPLE);
    }

    @Override
    public void showWaitAcceptShareDialog(Context context, Device device) {
    }

    @Override
    public void showHumanTrackMenuView(Boolean isSupportHumanTrack) {
        if (operationListener != null) operationListener.showHumanTrack(Boolean.TRUE.equals(isSupportHumanTrack));
    }

    @Override
    public void showTalkDevTypeSelectIpsPopView() {
        // Talk opens straight away on the current window, with no type popup.
        getP().openIpsTalk(getPlayWindow().getCurrentPosition());
    }

    @Override
    public void showTalkDevTypeSelectPopView() {
        getP().openTalk(getPlayWindow().getCurrentPosition());
    }

    @Override
    public void showIpsVoiceView(List<QvDeviceAlarmVoiceInfo.File> files, Device device) {
    }

    @Override
    public void showIpsBroadcastEnable(Boolean isSupport) {
        if (operationListener != null) operationListener.showIpsBroadcastEnable(Boolean.TRUE.equals(isSupport));
    }

    @Override
    public void showCorridorModeSwitchView(boolean status) {
        if (operationListener != null) operationListener.operateCorridorMode(status);
    }

    @Override
    public void showFaceMenuPopView() {
    }

    @Override
    public void showBottomMenuEnableState(PreviewMenuEnable state) {
        // A null state or a null listener changes nothing.
        if (operationListener == null || state == null) return;
        operationListener.enableAlarmOut(state.isAlarmOutEnable());
        operationListener.enableSmartLight(state.isSmartLightEnable());
        operationListener.enablePtz(state.isPtzEnable());
        // The four menu items follow the state's flags one to one.
        operationListener.enableivMic(state.isMicEnable());
    }

    @Override
    public void showBottomMenuEnableStateOpen() {
        // Reapplies the presenter's current enable state.
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
    }

    @Override
    public void backToLastWindowNum() {
        // Goes through the presenter, like a menu choice of the last window count.
        changeWindowNum(getPlayWindow().getLastWindowNum());
    }

    @Override
    public void setCurrentCid() {
        if (operationListener != null) operationListener.setCurrentCid();
    }

    @Override
    public void showPageIndicatorView(int curPage, int allPage) {
    }

    @Override
    public void showGetTopDeviceListSucceed(List<Device> list) {
        // Success and failure both just end the loading indicator.
        hideLoading();
    }

    @Override
    public void showGetTopDeviceListFailed() {
        hideLoading();
    }

    @Override
    public void showTopDeviceListLoading() {
    }

    @Override
    public void changeTopDevBgColor(SubChannel subChannel) {
    }

    @Override
    public void showPtzModeSwitchView(boolean status) {
        switchPtzModeView(status);
    }

    @Override
    public void switchPtzModeView(boolean status) {
        // PTZ mode and its switch view both only enable or disable the PTZ menu item.
        if (operationListener != null) operationListener.enablePtz(status);
    }

    @Override
    public void switchPlaybackMode(boolean status) {
        if (operationListener != null) operationListener.switchPlaybackMode(status);
    }

    @Override
    public void showJumpPlayback(SubChannel mSubChannel, boolean select) {
        // Switches the main screen to playback only when select is true, a channel is given and
        // mainService is present.
        if (select && mSubChannel != null && mainService != null) {
            mainService.switchFunction(AppVariate.fragmentTagPlayback);
        }
    }

    @Override
    public void showChannelState(int channelIndex, Device mCurDevice) {
    }

    @Override
    public ImageView setPlayViewLayout(int showNum) {
        // Returns the image view the play window holds for the given count.
        return getPlayWindow().getIvPlayView(showNum);
    }

    @Override
    public void showOsdTime(QvPlayerCore player, long time) {
    }

    @Override
    public void showOsdInfo(QvPlayerCore player, QvDeviceOsdInfo qvDeviceOsdInfo) {
    }

    @Override
    public void hideAllDialog() {
        // Only the bottom menu's popup is dismissed.
        if (bottomMenu != null) bottomMenu.dismissPopupWindow();
    }

    @Override
    public void showNoSupportZeroChannelView() {
        showMessage(R.string.taltalia_key_device_zero_not_support);
    }

    @Override
    public boolean getNetWorkState() {
        // Connectivity is read from the system on each call.
        return QvNetUtil.isNetworkConnected(getContext());
    }

    @Override
    public void showAndHideZoomInfo(boolean isShow) {
        binding.tvZoomSize.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resetZoomInfo() {
        showZoomSizeView("", false);
    }

    @Override
    public void showPlayModeSwitchView(int playMode, int position) {
        // playMode is ignored; the grid redraws with false only when position is 1.
        mPagedGrid.notifyDataSetChanged(position != 1);
    }

    @Override
    public void stopOperateClose() {
        if (operationListener != null) operationListener.operateClose();
    }

    @Override
    public void showAllStopIconView(boolean isShow) {
        // Only positions that hold a channel get the all-stop icon change.
        for (Integer pos : getVideoPlayer().getChannelMap().keySet()) {
            showPlayWindowAddBtnViewAllStop(pos, isShow);
        }
    }
}
