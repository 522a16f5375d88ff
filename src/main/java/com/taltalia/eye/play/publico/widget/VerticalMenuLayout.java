/*
 * Landscape control strip for a live-preview screen. It holds a row of fixed buttons, a
 * RecyclerView grid of up to five configurable menu entries, and an overflow row of extra
 * ImageViews that the more button shows or hides. The configurable entries come from a '&'-joined
 * order string in SpUtil, filtered against PlayIconManager's fixed order list. Each entry is a
 * ChildItemBean whose state, enable and isShowOnLine flags pick its icon in both the grid and the
 * overflow row. User actions go to the PreviewFragmentQv set by attachFragment and its presenter,
 * and the presenter reports device state back through the SimpleOperationListener built in init.
 * Pop-up panels are built by initPopupWindow and shown by showPopupWindow, and attachFragment must
 * run before any click or callback because almost every path reaches parent.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.play.entity.ChildItemBean;
import com.taltalia.eye.play.helper.MenuHelper;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.adapter.ChildViewHAdapter;
import com.taltalia.eye.play.ui.contract.SecondMenuContract;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.play.ui.view.viewstub.PreviewUnlockController;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.QvBiometricUtil;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.WordImageView;
import com.taltalia.eye.publico.widget.UnlockLayout;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance is the click listener for every fixed button, every overflow icon and most pop-up
 * controls, so onClick tells them apart by tag and view id. It is also the press-and-hold listener
 * for the add/reduce buttons of the focus pop-ups, and the scroll listener that tracks the preset
 * number.
 */
public class VerticalMenuLayout extends LinearLayout implements SecondMenuContract.View, View.OnClickListener, View.OnTouchListener, PresetNumberPicker.OnScrollListener {

    /**
     * Sets the grid column count in init and, as the literal 5 in the rebuild methods, marks where
     * grid entries stop and overflow icons begin.
     */
    public static final int DEFAULT_MENU_SIZE = 5;
    public static int lastWndNum = 4;

    private ImageView ivMenuScreenRotate;
    private ImageView ivMenuPause;
    private ImageView ivMenuSound;
    private ImageView ivMenuStream;
    private ImageView ivMenuSwitchWindow;
    private ImageView ivMenuCollect;
    private TextView tvPlayBack;
    private RecyclerView mRvChildView;
    private LinearLayout mLlContentLayout;
    private LinearLayout mLlContentLayoutH;
    public RelativeLayout rlRightLayout;
    private LinearLayout llVerticalControl;
    /**
     * Starts at -1 so the first operateStreamType call, for stream 1, 2 or 3, never matches it and
     * always updates the stream icon.
     */
    private int currentShowStreamType = -1;
    private RadioGroup rgWindowGroup;
    private RadioButton rbMenuCapture;
    private RadioButton rbMenuRecord;
    private RadioButton rbMenuTalk;
    private RadioButton rbMenuUnlock;
    private RadioButton rbMenuMore;
    private LinearLayout mLlMoreView;
    /**
     * Set by attachFragment and null until then; getParentP, popup inflation and most click paths
     * dereference it.
     */
    private PreviewFragmentQv parent;
    /**
     * Flipped each time the PTZ entry is clicked; a failed open sets it back to false, so the next
     * click tries to open again instead of trying to close.
     */
    private boolean isShowPtzView;
    private boolean isShowStreamView;
    private boolean isShowWindowView;
    /**
     * Holds every pop-up except the PTZ panel; initPopupWindow dismisses the previous one and
     * creates a new window each time a panel is opened.
     */
    private BaseBottomPopupWindow mPopWindow;
    /**
     * The PTZ panel uses a plain PopupWindow, sized in initPopupWindow and shown at the left of
     * the activity's decor view.
     */
    private PopupWindow mPtzPopWindow;
    private ChildViewHAdapter adapter;
    /**
     * Controls the landscape unlock panel inflated from the ViewStub; its visibility follows
     * isShowLockLayout.
     */
    private PreviewUnlockController hUnlockController;

    private QvBiometricUtil biometricUtil;

    private SimpleOperationListener operationListener;

    /**
     * Content of the most recently inflated pop-up; the anonymous BaseBottomPopupWindow returns
     * this field from onCreateContentView.
     */
    View popView;
    private ImageView ivFillLightMode;
    private ImageView ivRedBlueLight;
    private ImageView ivAlarmVoice;
    private ImageView ivMenuClose;
    private boolean isOpenFillLight;
    private boolean isOpenLight;
    private boolean isOpenAlarmVoice;
    private ImageView ivAdd;
    private ImageView ivReduce;
    private MyPtzControllerView mpcView;
    private View presetView;
    /**
     * Exactly one of these three flags is true at a time. The add/reduce touch handlers of the PTZ
     * panel read them to pick which start command to send; the focal mode is selected at start.
     */
    private Boolean isfarfocus=false;
    private Boolean isfocal=true;
    private Boolean isaperture=false;
    private TextView tvClose;
    private TextView tvStreamHight;
    private TextView tvStreamMiddle;
    private TextView tvStreamLow;
    private RadioButton rbOpenLight,rbAutoLight,rbCloseLight;
    private TextView tvSelectNumberOne;
    private TextView tvSelectNumberFour;
    private TextView tvSelectNumberNine;
    private TextView tvSelectNumberAll;
    /**
     * Preset number used by the set, delete and goto buttons; it is updated only when the picker
     * finishes a scroll, in onScrollCompleted.
     */
    private int presetPos;
    /**
     * Last light mode reported by operateLight (0, 1 or 2); the smart-light pop-up uses it to
     * highlight the matching radio button.
     */
    private int smertLight;
    private RadioGroup rgLightGroup;
    private TextView tvTextPtzReSet;
    private ImageView ivPtzReSet;
    private MyDialog2 ptzReSetDialog;
    /**
     * Menu names left after filtering the saved order string; setNewDataMenuView fills it and the
     * VDP/VSU rebuilds copy it into tempList.
     */
    private List<String> temp=new ArrayList<>();
    public static final int IDLE_STATE_PREVIEW = -1;
    public static final int PLAY_STATE_PREVIEW = 0;
    public static final int PAUSE_STATE_PREVIEW = 1;
    /**
     * 500 ms click filter; the only use here is the reset at the start of a biometric unlock.
     */
    private QvClickFilter filterPause=new QvClickFilter(500);
    /**
     * Values for currentState, which showVdpMenuType sets from the device shown in the selected
     * window.
     */
    public static final int IDLE_STATE = 0, VDP_STATE = 1, VSU_STATE = 2;
    private Boolean isShowLockLayout = false;
    public int currentState = IDLE_STATE;
    /**
     * Cid the menu was last rebuilt for; "-1" marks that the idle layout was built.
     * showVdpMenuType compares it so it rebuilds only when the device changes.
     */
    public String currentCid = "";
    /**
     * Channel the VDP menu was last built for; a change forces a rebuild even when the cid is the
     * same.
     */
    public int currentChannelNo = 0;
    private  MyDialog2 streamDialog;
    /**
     * Beans behind the grid, rebuilt on each menu refresh and handed to the adapter by
     * setChildViewLayout.
     */
    private List<ChildItemBean> childItemBeans = new ArrayList<>();
    /**
     * Snapshot of the grid and overflow beans from the last layout. getOldChildState returns the
     * same bean objects from it, so state and online flags survive a rebuild.
     */
    private List<ChildItemBean> oldChildItemBeans = new ArrayList<>();
    /**
     * Overflow ImageViews from the last layout, searched by getImageView so a rebuild reuses each
     * view along with the bean in its tag.
     */
    private List<ImageView> oldImageChildItems = new ArrayList<>();
    /**
     * Menu names currently laid out: the first five go in the grid, the rest in the overflow row.
     */
    ArrayList<String> tempList=new ArrayList<>();
    /**
     * Last pause state passed to operateCloseOrPlay, or -1 when unknown. Clicking the play/stop
     * entry resets it to -1 so the next report always refreshes that entry.
     */
    private int lastPauseState=-1;
    /**
     * Static, so every instance shares one cache and it outlives a re-inflated layout. A stale
     * cached enabled entry still rebuilds when it is missing from this instance's tempList.
     */
    private static volatile ConcurrentHashMap<String, Boolean> supportMenuState = new ConcurrentHashMap<>();
    private PresetPicker presetPicker;
    private Button  btnPresetDele, btnPresetGoto,btnPresetSet;
    private RadioButton rbPreset;
    private RadioButton rbPan;
    private View nearfocusView;
    private View tourView;
    private RadioButton rbMore;
    private RadioButton rbTour;
    private QvDeviceSoundLightControlInfo qvDeviceSoundLightControlInfo;

    /**
     * Enabled flags for the auto, open and close light buttons, in that order, as read by the
     * smart-light pop-up and refreshSecondMenuLight.
     */
    private boolean[] lightState = {false, false, false};
    /**
     * Updates only the checked state and marks the entry as online.
     */
    private void refreshViewState(String menu, boolean checked) {
        refreshViewState(menu, checked, true);
    }

    /**
     * Walks both the grid data and the overflow row for entries named menu. It writes state as 1
     * for checked and 0 for unchecked and redraws only when a flag changes, so repeated identical
     * reports cost nothing. The grid redraws through the adapter; overflow icons are recomputed
     * from MenuHelper because they are plain ImageViews.
     */
    private void refreshViewState(String menu, boolean checked,boolean isShowOnLine) {
        List<ChildItemBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            ChildItemBean itemBean = list.get(i);
            if (menu.equals(itemBean.name)) {
                if (itemBean.state!=(checked?1:0)) {
                    itemBean.state = checked?1:0;
                    adapter.notifyItemChanged(i);
                }

                if(itemBean.isShowOnLine!=isShowOnLine){
                    itemBean.isShowOnLine = isShowOnLine;
                    adapter.notifyItemChanged(i);
                }

            }
        }
        // Every overflow child is an ImageView carrying its ChildItemBean as tag, as built by
        // createImageView; the cast and the name read rely on that.
        for (int i = 0; i < mLlMoreView.getChildCount(); i++) {
            ImageView imageView = (ImageView) mLlMoreView.getChildAt(i);
            ChildItemBean itemBean = (ChildItemBean) imageView.getTag();
            if (menu.equals(itemBean.name)) {
                if (itemBean.state!=(checked?1:0)) {
                    itemBean.state = checked?1:0;
                    imageView.setTag(itemBean);
                    imageView.setImageResource(MenuHelper.Companion.getHorizontalImageRes(menu, itemBean.state,itemBean.isShowOnLine));
                }

                if(itemBean.isShowOnLine!=isShowOnLine){
                    itemBean.isShowOnLine = isShowOnLine;
                    imageView.setTag(itemBean);
                    imageView.setImageResource(MenuHelper.Companion.getHorizontalImageRes(menu, itemBean.state,itemBean.isShowOnLine));
                }

            }
        }
    }

    /**
     * Sets the enable flag of every entry named menu. The grid only changes the bean, and
     * onClickItem ignores clicks on disabled beans. The overflow view is also setEnabled, so it
     * stops receiving clicks, and its icon is redrawn from state and isShowOnLine.
     */
    private void checkViewSupport(String menu, boolean enable) {
        List<ChildItemBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++){
            ChildItemBean itemBean = list.get(i);
            if (menu.equals(itemBean.name)) {
                if (itemBean.enable != enable) {
                    itemBean.enable = enable;
                    adapter.notifyItemChanged(i);
                }
            }
        }
        for (int i = 0; i < mLlMoreView.getChildCount(); i++) {
            ImageView imageView = (ImageView) mLlMoreView.getChildAt(i);
            ChildItemBean itemBean = (ChildItemBean) imageView.getTag();
            if(menu.equals(itemBean.name)){
                if(itemBean.enable!=enable){
                    itemBean.enable=enable;
                    imageView.setEnabled(enable);
                    imageView.setImageResource(MenuHelper.Companion.getHorizontalImageRes(menu, itemBean.state,itemBean.isShowOnLine));
                }
            }
        }
    }
    /**
     * Returns the overflow view already built for this name, with its tag bean and current state,
     * or builds a new one when the last layout had none.
     */
    @NonNull
    private ImageView getImageView(String itemOrder){
        for (ImageView imageView : oldImageChildItems) {
            ChildItemBean tag = (ChildItemBean) imageView.getTag();
            if(itemOrder.equals(tag.name)){
                return imageView;
            }
        }
        return createImageView(itemOrder);
    }

    /**
     * Builds an overflow icon whose tag is the bean from getOldChildState, so an entry that was in
     * the grid keeps its state when it moves into the overflow row. A weight of 1 splits the row
     * width evenly among the icons, and clicks go to onClick, which reads the tag.
     */
    @NonNull
    private ImageView createImageView(String menu) {
        ImageView imageView = new WordImageView(getContext());
        imageView.measure(0, 0);
        ChildItemBean state = getOldChildState(menu);
        imageView.setImageResource(MenuHelper.Companion.getHorizontalImageRes(state.name, state.state,state.isShowOnLine));
        imageView.setContentDescription(MenuHelper.Companion.getWord(getContext(), state.name));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.leftMargin = 10;
        params.rightMargin = 10;
        imageView.setLayoutParams(params);
        imageView.setTag(state);
        imageView.setOnClickListener(this);
        return imageView;
    }

    public VerticalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalMenuLayout(Context context) {
        super(context);
    }

    /**
     * initView must run before init, because init registers listeners on the views that initView
     * finds.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        init();
    }

    private void initView() {
        ivMenuScreenRotate = findViewById(R.id.menu_screen_rotate);
        ivMenuPause = findViewById(R.id.menu_pause);
        ivMenuSound = findViewById(R.id.menu_sound);
        ivMenuStream = findViewById(R.id.menu_stream);
        ivMenuSwitchWindow = findViewById(R.id.menu_switch_window);
        ivMenuCollect = findViewById(R.id.menu_collect);
        tvPlayBack = findViewById(R.id.tv_playback);
        mRvChildView = findViewById(R.id.rv_content);
        mLlContentLayout = findViewById(R.id.ll_content);
        mLlContentLayoutH = findViewById(R.id.bottom_menu_h);
        rlRightLayout = findViewById(R.id.rl_right_layout);
        llVerticalControl = findViewById(R.id.ll_vertical_control);
        rgWindowGroup = findViewById(R.id.window_group);
        rbMenuCapture = findViewById(R.id.menu_capture);
        rbMenuRecord = findViewById(R.id.menu_record);
        rbMenuTalk = findViewById(R.id.menu_talk);
        rbMenuUnlock = findViewById(R.id.menu_unlock);
        rbMenuMore = findViewById(R.id.menu_more);
        mLlMoreView = findViewById(R.id.ll_more_view);
        ViewStub vsHUnlock = findViewById(R.id.vs_h_unlock);
        // The unlock controller is switched into the landscape screen mode before any lock data
        // reaches it.
        hUnlockController = new PreviewUnlockController(vsHUnlock);
        hUnlockController.setScreenMode(true);
    }

    /**
     * Registers the fixed buttons, sets the grid to DEFAULT_MENU_SIZE columns, builds the first
     * menu from the saved order, wires the unlock panel and creates the listener the presenter
     * gets from getOperationListener.
     */
    private void init(){
        //横屏菜单点击监听
        ivMenuScreenRotate.setOnClickListener(this);
        ivMenuPause.setOnClickListener(this);
        ivMenuSound.setOnClickListener(this);
        ivMenuStream.setOnClickListener(this);
        ivMenuSwitchWindow.setOnClickListener(this);
        ivMenuCollect.setOnClickListener(this);
        tvPlayBack.setOnClickListener(this);
        // Temporary layout manager; setChildViewLayout replaces it with one whose column count
        // matches the entries laid out.
        GridLayoutManager manager = new GridLayoutManager(getContext(), DEFAULT_MENU_SIZE);
        mRvChildView.setLayoutManager(manager);
        rbMenuCapture.setOnClickListener(this);
        rbMenuRecord.setOnClickListener(this);
        rbMenuTalk.setOnClickListener(this);
        rbMenuUnlock.setOnClickListener(this);
        rbMenuMore.setOnClickListener(this);
        setRefreshMenuView();
        updateLockInfo();
        UnlockLayout.OnViewClickListener l = v -> onHViewClick();
        hUnlockController.setOnViewClickListener(l);
        // Presenter-to-view callbacks. Each one translates a device or playback report into icon,
        // state or support changes on the grid, the overflow row or the fixed buttons.
        operationListener = new SimpleOperationListener() {
            @Override
            public void operateWhichCheck(int num) {
                // Only 1, 4, 9 and 16 are handled. One window makes the stream button clickable
                // again. Four or more grey it out, set clickManyWindow and call
                // restoreWindowNumSwitchMenu. Any other value changes nothing.
                switch (num) {
                    case 1:
                        getParentP().windowNumChangeSwitch(1);
                        getParentP().clickManyWindow = false;
                        updateStreamIcon(true);
                        break;
                    case 4:
                        getParentP().windowNumChangeSwitch(4);
                        getParentP().clickManyWindow = true;
                        updateStreamIcon(false);
                        getParentP().restoreWindowNumSwitchMenu();
                        break;
                    case 9:
                        getParentP().windowNumChangeSwitch(9);
                        getParentP().clickManyWindow = true;
                        updateStreamIcon(false);
                        getParentP().restoreWindowNumSwitchMenu();
                        break;
                    case 16:
                        getParentP().windowNumChangeSwitch(16);
                        getParentP().clickManyWindow = true;
                        updateStreamIcon(false);
                        getParentP().restoreWindowNumSwitchMenu();
                        break;
                }
            }

            @Override
            public void enableAlarmOut(boolean enable) {
                // Entry 11 of the fixed order list is enabled or disabled as reported.
                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(11),enable);
            }

            @Override
            public void operateLight(int lightMode) {
                // Stores the mode for the smart-light pop-up, then writes it as the state of entry
                // 12. The grid redraws through the adapter, while overflow icons get one of three
                // drawables for modes 0, 1 and 2; any other mode changes the bean but leaves the
                // overflow icon as it was.
                smertLight=lightMode;
                List<ChildItemBean> list = adapter.getData();
                for (int i=0; i<list.size(); i++){
                    ChildItemBean itemBean = list.get(i);
                    if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(12).equals(itemBean.name)) {
                        itemBean.state = lightMode;
                        adapter.notifyItemChanged(i);
                    }
                }
                for (int i=0; i<mLlMoreView
                        .getChildCount(); i++){
                    ImageView imageView = (ImageView) mLlMoreView.getChildAt(i);
                    ChildItemBean itemBean = (ChildItemBean) imageView.getTag();
                    if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(12).equals(itemBean.name)) {
                        imageView.setTag(itemBean);
                        itemBean.state = lightMode;
                        switch (lightMode) {
                            case 0:
                                imageView.setImageResource(R.drawable.play_selector_bottom_light_close);
                                break;
                            case 1:
                                imageView.setImageResource(R.drawable.play_selector_bottom_light_manual);
                                break;
                            case 2:
                                imageView.setImageResource(R.drawable.play_selector_bottom_light_auto);
                                break;
                        }
                    }
                }
            }

            @Override
            public void operateSound(boolean checked) {
                if (checked) {
                    ivMenuSound.setImageResource(R.drawable.live_btn_listen_pre);
                } else {
                    ivMenuSound.setImageResource(R.drawable.play_selector_bottom_sound);
                }
            }

            @Override
            public void operateCloseOrPlay(boolean checked) {
                // Entry 5 is refreshed only when the reported value differs from the last one. For
                // example, a second report of true is dropped, and a report after a play/stop
                // click, which reset the value to -1, always goes through.
                if (lastPauseState!=(checked?1:0)) {
                    lastPauseState = checked?1:0;
                    refreshViewState(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(5), checked);
                }
            }

            @Override
            public void operateMic(boolean checked) {
                if (checked) {
                    rbMenuTalk.setBackgroundResource(R.drawable.live_btn_talk_pre);
                } else {
                    rbMenuTalk.setBackgroundResource(R.drawable.play_selector_playback_btn_talk);
                }
            }

            @Override
            public void operateRecord(boolean checked) {
                if (checked) {
                    rbMenuRecord.setBackgroundResource(R.drawable.live_btn_record_pre);
                } else {
                    rbMenuRecord.setBackgroundResource(R.drawable.play_selector_playback_btn_record);
                }
            }

            /**
             * 启用配件锁
             */
            @Override
            public void setUnLockState(int unlockState) {
                // Passes the reported unlock state straight to the landscape unlock panel.
                hUnlockController.setUnlockState(unlockState);
            }

            /**
             * 设置门锁号
             */
            @Override
            public void setLockNum(int num, Device device) {
                // Sets the lock number and device on the panel, then clears whatever the panel
                // held for the previous lock.
                hUnlockController.setLockNum(num, device);
                hUnlockController.clearData();
            }

            /**
             * 新增或者重置--开门方式
             */
            @Override
            public void setHDirectUnlockMode(boolean directUnlockMode) {
                hUnlockController.setHDirectUnlockMode(directUnlockMode);
            }

            /**
             * 显示智慧预警
             */
            @Override
            public void showArmingView(boolean show) {
            }

            /**
             * type = 1 菜单变vdp的菜单,type = 2,菜单变vsu的菜单
             */
            @Override
            public void showVdpMenuType(boolean isVdpDevice) {
                // The isVdpDevice argument is overridden when the selected window has a channel.
                // For example, an argument of false with a channel whose device reports
                // isVdpDevice() true gives the VDP layout; an unknown device gives false.
                int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
                SubDevice mLeftInfo = getParentP().getVideoPlayer().getChannelMap().get(currentPosition);
                if (mLeftInfo != null) {
                    Device device = DeviceManager.getDevice(mLeftInfo.getCid());
                    isVdpDevice = device != null && device.isVdpDevice();
                }

                // The VDP layout has no stream button. The VSU layout shows it and hides the
                // unlock button.
                if (isVdpDevice) {
                    ivMenuStream.setVisibility(GONE);
                    currentState = VDP_STATE;
                } else{
                    currentState = VSU_STATE;
                    ivMenuStream.setVisibility(VISIBLE);
                    rbMenuUnlock.setVisibility(GONE);
                }

                // An empty window means the idle layout. It is built once, then currentCid is set
                // to "-1", so later empty-window reports skip the rebuild until a device has been
                // shown again.
                if (mLeftInfo == null) {
                    currentState = IDLE_STATE;
                    rbMenuUnlock.setVisibility(GONE);
                    rbMenuMore.setVisibility(VISIBLE);
                    if(!TextUtils.equals("-1", currentCid)){
                        tvPlayBack.setVisibility(VISIBLE);
                        refreshViewStateIsVsu();
                        currentCid = "-1";
                    }
                } else {
                    switch (currentState) {
                        case VDP_STATE:
                            Device device = DeviceManager.getDevice(mLeftInfo.getCid());
                            // The VDP menu is rebuilt when the cid changes or when the same device
                            // now shows another channel. Playback visibility then follows the
                            // device ability. Unlock is enabled only when the device supports it
                            // and the shown channel has an enabled lock.
                            if(!TextUtils.equals(currentCid, mLeftInfo.getCid())||(device!=null&&currentChannelNo!=device.getCurrentShowChannel())){
                                refreshViewStateIsVdp();
                                currentCid = mLeftInfo.getCid();
                                if(device!=null) {
                                    currentChannelNo = device.getCurrentShowChannel();
                                    DeviceAbility ability = device.getDeviceAbility();
                                    boolean enablePlayback = ability.isSupportPlayback();
                                    tvPlayBack.setVisibility(enablePlayback ? VISIBLE : View.INVISIBLE);
                                    SubChannel subChannel = DeviceManager.getSubChannel(device.getCid(), device.getCurrentShowChannel());
                                    boolean enableUnlock = ability.isSupportUnlock() && subChannel!=null&& subChannel.isHaveEnableLock();
                                    rbMenuUnlock.setEnabled(enableUnlock);
                                }else{
                                    tvPlayBack.setVisibility(VISIBLE);
                                }
                                // Entry 3 is enabled for VDP devices; the VSU branch below
                                // disables it.
                                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3), true);
                            }
                            break;
                        case VSU_STATE:
                            tvPlayBack.setVisibility(VISIBLE);
                            // VSU menus are rebuilt only on a cid change; the playback button is
                            // shown on every report.
                            if(!TextUtils.equals(currentCid, mLeftInfo.getCid())){
                                refreshViewStateIsVsu();
                                currentCid = mLeftInfo.getCid();
                                DeviceManager.getDevice(mLeftInfo.getCid());
                                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3), false);
                            }
                            break;
                        case IDLE_STATE:
                            break;
                    }
                }
            }
            /**
             * 是否显示Unlock开关
             */
            @Override
            public void enableUnLockSwitch(boolean enable) {
                // For a VDP device in the selected window, the argument is replaced by the
                // device's own unlock support and the channel's lock state. In every other case
                // the caller's value is applied to entry 3 as given.
                int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
                SubDevice mLeftInfo = getParentP().getVideoPlayer().getChannelMap().get(currentPosition);
                if (mLeftInfo != null) {
                    Device device = DeviceManager.getDevice(mLeftInfo.getCid());
                    boolean enableUnlock = device != null && device.isVdpDevice();
                    if (enableUnlock) {
                        DeviceAbility deviceAbility = device.getDeviceAbility();
                        SubChannel subChannel = DeviceManager.getSubChannel(device.getCid(), device.getCurrentShowChannel());
                        enable = deviceAbility.isSupportUnlock() && subChannel != null && subChannel.isHaveEnableLock();
                    }
                }
                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3), enable);
            }
            /**
             * 是否启用对讲
             */
            @Override
            public void enableivMic(boolean enable) {
                rbMenuTalk.setEnabled(enable);
            }

            @Override
            public void operateStreamType(int streamType) {
                // Repeated reports of the same stream type return at once. Otherwise the icon is
                // set here, and refreshWndNum then sets it again through updateStreamIcon, using
                // the current player's stream and the window count.
                if (currentShowStreamType == streamType) {
                    return;
                }
                currentShowStreamType = streamType;
                switch (streamType) {
                    case 1:
                        ivMenuStream.setImageResource(R.drawable.play_selector_playback_btn_stream);
                        break;
                    case 2:
                        ivMenuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                        break;
                    case 3:
                        ivMenuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                        break;
                }
                refreshWndNum(getParentP().getPlayWindow().getWindowNum());
            }

            @Override
            public void operateSoundLight(QvDeviceSoundLightControlInfo soundLightControlInfo) {
            }

            @Override
            public void operateCloudMode(boolean checked) {
                // Entry 4 of the fixed order list is used for this checked state; enablePtz uses
                // the same entry for its enable flag.
                refreshViewState(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(4),checked);
            }

            @Override
            public void operateCorridorMode(boolean checked) {
                // Writes the reported value as the checked state of entry 9 of the fixed order
                // list.
                refreshViewState(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(9), checked);
            }

            @Override
            public void switchPlaybackMode(boolean checked) {
                // Writes the reported value as the checked state of entry 10 of the fixed order
                // list.
                refreshViewState(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(10),checked);
            }

            @Override
            public void showFishEyeEnable(boolean enable) {
                // Entry 8 is enabled or disabled as reported; it appears only in layouts built by
                // setNewDataMenuView, because setRefreshMenuView filters it out.
                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(8),enable);
            }

            @Override
            public void showRedBlueLight(boolean show) {
                // When shown and not yet laid out, entry 15 is added through
                // setRefreshSupportMenuView, which lays it out disabled, and is then enabled here.
                // When hidden, only the cached flag is recorded and the entry is disabled, but it
                // stays in tempList.
                if(show){
                    if(!tempList.contains(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15))){
                        setRefreshSupportMenuView(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15),true);
                        checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15),show);
                        return;
                    }
                }else{
                    if(tempList.contains(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15))){
                        setRefreshSupportMenuView(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15),false);
                    }
                }
                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15),show);
            }

            @Override
            public void enableSmartLight(boolean enable) {
                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(12),enable);
            }

            @Override
            public void enableSmartLight(boolean enable, boolean[] lightState) {
                // Stores the caller's array itself, not a copy, for the smart-light pop-up; index
                // 0 is auto, 1 open, 2 close.
                VerticalMenuLayout.this.lightState = lightState;
                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(12),enable);
            }

            @Override
            public void showPrivacyMode(boolean show) {
                // Same pattern as showRedBlueLight for entry 13, except that hiding records the
                // flag even when the entry was never laid out.
                if(show){
                    if(!tempList.contains(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13))){
                        setRefreshSupportMenuView(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13),true);
                        checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13),show);
                        return;
                    }
                }else{
                    setRefreshSupportMenuView(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13),false);
                }
                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13),show);
            }

            @Override
            public void enablePtz(boolean enablePtz) {
                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(4),enablePtz);
            }

            @Override
            public void enablePrivacyMode(boolean enablePrivacyMode) {
                // Entry 13 receives this value as its checked state, not as its enable flag.
                refreshViewState(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13),enablePrivacyMode);
            }

            @Override
            public void enableLightAndVoice(boolean enable) {
                // Same add-then-enable handling as showRedBlueLight, also for entry 15.
                if(enable){
                    if(!tempList.contains(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15))){
                        setRefreshSupportMenuView(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15),true);
                        checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15),enable);
                        return;
                    }
                }else{
                    if(tempList.contains(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15))){
                        setRefreshSupportMenuView(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15),false);
                    }
                }
                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15),enable);
            }

            @Override
            public void switchArmingState(boolean checked, boolean show) {
            }

            @Override
            public void showAudioAccess(boolean show) {
                if (show) {
                    ivMenuSound.setVisibility(VISIBLE);
                } else {
                    ivMenuSound.setVisibility(GONE);
                }
            }

            @Override
            public void enableFluent(boolean enableFluent) {
                // The enable change for entry 10 is posted with a 100 ms delay through the rotate
                // button's handler, so it runs on the UI thread after that delay and not at the
                // time of the call.
                ivMenuScreenRotate.postDelayed(() -> checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(10),enableFluent), 100);
            }

            @Override
            public void showHumanTrack(boolean show) {
                // Entry 14 follows the showPrivacyMode pattern, but it is enabled only while at
                // least one window is still playing, so a report that arrives while everything is
                // stopped leaves it disabled.
                if(show){
                    if(!tempList.contains(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14))){
                        setRefreshSupportMenuView(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14),true);
                        checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14),show&&!getParentP().getPlayWindow().isAllStop());
                        return;
                    }
                }else{
                    setRefreshSupportMenuView(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14),false);
                }
                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14),show&&!getParentP().getPlayWindow().isAllStop());
            }

            @Override
            public void enableHumanTrack(boolean enableHumanTrack) {
                // Writes the reported value as the checked state of entry 14.
                refreshViewState(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14), enableHumanTrack);
            }

        };
    }

    /**
     * Builds the initial grid from the saved order string. A string with no '&' splits into one
     * element and is treated as unset, so every fixed entry is used. Entries 0, 1, 2 and 8 and any
     * name containing "UNDEF" are left out, and entries 13, 14 and 15 start disabled until a
     * capability report enables them. This path places every entry in the grid and touches neither
     * tempList nor the overflow snapshot.
     */
    public void setRefreshMenuView(){
        String[] split = SpUtil.getInstance().getPreviewIconOrder().split("&");
        temp.clear();
        mLlMoreView.removeAllViews();
        if (split.length == 1) {//默认全部显示所有功能
            for (String s : PlayIconManager.INSTANCE.getFinalMenuFixedOrderList()) {
                if(!TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(0), s) && !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(1), s) && !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(2), s)&&!TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(8), s)&&!s.contains("UNDEF")) {
                    temp.add(s);
                }
            }
        }else {
            for (String s : split) {
                if(!TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(0), s) && !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(1), s) && !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(2), s)&&!TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(8), s)&&!s.contains("UNDEF")) {
                    temp.add(s);
                }
            }
        }
        childItemBeans.clear();
        for (int i = 0; i < temp.size(); i++) {
            String menu = temp.get(i);
            if(!menu.contains("UNDEF")) {
                ChildItemBean state = new ChildItemBean(menu, 0);
                if(menu.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13))||menu.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14))||menu.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15))){
                    state.enable=false;
                }
                childItemBeans.add(state);
            }
        }
        // The adapter is created once and then refilled, so its click listener and RecyclerView
        // binding survive later refreshes.
        if (adapter == null) {
            adapter = new ChildViewHAdapter(childItemBeans);
            mRvChildView.setAdapter(adapter);
        }else{
            adapter.setNewData(childItemBeans);
        }
        // ClickFilter drops rapid repeat taps on the same view id before the bean at the tapped
        // position is handled.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickFilter.filter(view.getId())) {
                return;
            }
            onClickItem((ChildItemBean) adapter.getData().get(position), position);
        });


    }
    /**
     * menuSize sets both the weight of the grid container and the grid's column count. For
     * example, three entries give weight 3 and three columns, while five or more give weight 5.
     * The snapshot lists are cleared and refilled afterwards, from the new grid beans and from the
     * overflow views already added, so the next rebuild finds this layout's beans and views.
     */
    private void setChildViewLayout(int menuSize) {
        oldChildItemBeans.clear();
        oldImageChildItems.clear();
        LayoutParams params = (LayoutParams) mLlContentLayout.getLayoutParams();
        params.weight = menuSize;
        mLlContentLayout.setLayoutParams(params);
        GridLayoutManager manager = new GridLayoutManager(getContext(), menuSize);
        mRvChildView.setLayoutManager(manager);
        adapter.setNewData(childItemBeans);
        oldChildItemBeans.addAll(childItemBeans);
        addOldImageView();
    }

    /**
     * Disabled entries do nothing. Every entry except entry 3 first closes the unlock panel. Entry
     * 5 toggles playback from its state: 1 stops all windows and anything else plays them all.
     * Every other entry goes on to onClickItemUpdate.
     */
    private void onClickItem(ChildItemBean itemBean, int position) {
        if(itemBean!=null) {
            if(!itemBean.enable){
                return;
            }
            if(!PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3).equals(itemBean.name)) {
                resetVdpControl();
            }
            if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(5).equals(itemBean.name)) {
                if (itemBean.state == 1) {
                    getParentP().allStopSwitch(true, false);
                } else {
                    getParentP().allPlaySwitch();
                }
                lastPauseState=-1;
            } else {
                onClickItemUpdate(itemBean.name);
            }

        }
    }

    /**
     * Dispatches a menu entry by name. Any entry other than entry 4 first takes the presenter out
     * of PTZ mode, so only one of PTZ and another panel is active at once.
     */
    private void onClickItemUpdate(String menu) {
        if (!PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(4).equals(menu) && getParentP().isPtzMode()) {
            getParentP().ptzModeSwitch();
        }
        // Entry 4 toggles the PTZ panel. The panel opens only when the window has a channel, the
        // player state equals 4 and the device is known. Every failure puts isShowPtzView back to
        // false so the next tap tries to open again.
        if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(4).equals(menu)) {
            isShowPtzView = !isShowPtzView;
            parent.getLlPreviewLayout().disposableTimeout();
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            SubDevice mLeftInfo = getParentP().getVideoPlayer().getChannelMap().get(currentPosition);
            if (isShowPtzView) {
                if (mLeftInfo != null) {
                    if (getParentP().getCurrentPc().getPlayerState() == 4) {
                        Device device = DeviceManager.getDevice(mLeftInfo.getCid());
                        // The PTZ capability list is keyed by "cid:sub-device id". Index 2 equal
                        // to 1 is required for VSU devices that have a list and for multi-channel
                        // IoT devices.
                        String cid = mLeftInfo.getCid() + ":" + mLeftInfo.getId();
                        List<Integer> ptzListState = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(cid);
                        if (device != null) {
                            if (device.isVsuDevice()) {
                                // VSU panels open on the more tab; the flags on parent decide
                                // which tab initPopupWindow selects.
                                parent.plan = false;
                                parent.preset = false;
                                parent.more = true;
                                parent.tour = false;
                                if (ptzListState == null) {
                                    showPopupWindow(R.layout.play_ptz_view);
                                    getParentP().ptzModeSwitch();
                                } else if (ptzListState.size() > 2 && ptzListState.get(2) == 1) {
                                    showPopupWindow(R.layout.play_ptz_view);
                                    getParentP().ptzModeSwitch();
                                } else {
                                    ToastUtils.showS(R.string.key_unsupport_ptz);
                                    isShowPtzView = false;
                                }
                            } else if (device.isIotDevice() && device.getDeviceAbility().isSupportPtz()) {
                                if (device.isMultiIotForCategory()
                                        && (ptzListState == null || ptzListState.size() <= 2 || ptzListState.get(2) != 1)) {
                                    ToastUtils.showS(R.string.key_unsupport_ptz);
                                    isShowPtzView = false;
                                    return;
                                }
                                parent.plan = true;
                                parent.preset = false;
                                parent.more = false;
                                showPopupWindow(R.layout.play_ptz_view);
                                getParentP().ptzModeSwitch();
                            } else {
                                ToastUtils.showS(R.string.key_unsupport_ptz);
                                isShowPtzView = false;
                            }
                        } else {
                            isShowPtzView = false;
                        }
                    } else {
                        isShowPtzView = false;
                    }
                } else {
                    isShowPtzView = false;
                }
            } else {
                // Closing goes through dismissPopView, which also resets the stream and window
                // flags and the unlock panel. PTZ mode is closed only while the selected window is
                // still in player state 4.
                dismissPopView();
                if (mLeftInfo != null && getParentP().getCurrentPc().getPlayerState() == 4) {
                    getParentP().closePtzModeSwitch();
                }
            }
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(6).equals(menu)) {
            parent.jumpToSelectChannelView(ChoiceMode.SINGLE);
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(7).equals(menu)) {
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore mPlayer = getParentP().getVideoPlayer().getQvPc(currentPosition);
            // The sound-and-light menu needs a previewing player and a non-null
            // qvDeviceSoundLightControlInfo; when either is missing the tap does nothing.
            if (mPlayer != null && getParentP().checkDevicePreview(mPlayer) && qvDeviceSoundLightControlInfo != null) {
                getParentP().soundAndLightMenuSwitch(qvDeviceSoundLightControlInfo);
            }
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(9).equals(menu)) {
            // Entry 9 is ignored unless the current player is in state 4.
            if (parent.getCurrentPc() != null) {
                if (parent.getCurrentPc().getPlayerState() != 4) {
                    return;
                }
                getParentP().corridorModeSwitch();
            }
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(10).equals(menu)) {
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            // Entry 10 passes the selected window's player to switchPlaybackMode, but only when
            // that window has a channel.
            if (getParentP().getVideoPlayer().getChannel(currentPosition) != null) {
                QvPlayerCore player = getParentP().getVideoPlayer().getQvPcMap().get(currentPosition);
                getParentP().switchPlaybackMode(player);
            }
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(11).equals(menu)) {
            getParentP().alarmOutputSwitch();
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(12).equals(menu)) {
            getParentP().smartLightMenuSwitch();
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13).equals(menu)) {
            getParentP().privacyModeSwitch();
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14).equals(menu)) {
            getParentP().humanTrackSwitch();
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15).equals(menu)) {
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore mPlayer = getParentP().getVideoPlayer().getQvPc(currentPosition);
            // Entry 15 opens the red-blue light pop-up only for a player that passes
            // checkDevicePreview.
            if (mPlayer != null && getParentP().checkDevicePreview(mPlayer)) {
                showPopupWindow(R.layout.play_preview_view_red_blue_light_menu_h);
            }
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3).equals(menu)) {
            // Entry 3 hides the overflow row and toggles the unlock panel. Before that it
            // refreshes the device's attachment channel list, creating the attachment info on
            // first use, and pushes the shown channel's lock info to the fragment. A device
            // without unlock support shows a message and leaves the panel unchanged.
            mLlMoreView.setVisibility(GONE);
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore mPlayer = getParentP().getVideoPlayer().getQvPc(currentPosition);
            if (mPlayer != null) {
                Device device = DeviceManager.getDevice(mPlayer.getCid());
                if (device != null) {
                    if (device.getDevicePermissionInfo().allowUnlock()) {
                        DeviceAbility deviceAbility = device.getDeviceAbility();
                        SubDevice mChannel = DeviceManager.getSubChannel(device.getCid(), device.getCurrentShowChannel());
                        if (device.getDeviceAttachmentInfo() == null) {
                            device.setDeviceAttachmentInfo(new DeviceAttachmentInfo());
                        }
                        device.getDeviceAttachmentInfo().setChannelList(device.getSubChannelList());
                        if (mChannel != null) {
                            parent.updateVdpLockInfo(mChannel.getId(), device);
                        }
                        if (!deviceAbility.isSupportUnlock()) {
                            parent.showMessage(R.string.common_no_support);
                            return;
                        }
                        if (isShowLockLayout) {
                            isShowLockLayout = false;
                            hUnlockController.setVisibility(GONE);
                        } else {
                            isShowLockLayout = true;
                            hUnlockController.setVisibility(VISIBLE);
                        }
                        refreshViewState(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3), isShowLockLayout);
                    } else {
                        parent.showMessage(R.string.key_download_nopermission);
                    }
                }
            }
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(8).equals(menu)) {
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore mPlayer = getParentP().getVideoPlayer().getQvPc(currentPosition);
            // Entry 8 asks the presenter for the fisheye state of the selected window's device
            // after checkDevicePreview accepts the player.
            if (getParentP().checkDevicePreview(mPlayer)) {
                getParentP().queryDeviceFisheyeState(mPlayer.getCid());
            }
        }
    }

    /**
     * One handler for overflow icons, fixed buttons and pop-up controls. A view tagged with a bean
     * runs the same menu handling as onClickItem, minus the enable check, since disabled overflow
     * views do not deliver clicks. Every click then falls through to the id chain below.
     */
    @Override
    public void onClick(View v) {
        if (ClickFilter.filter(v.getId())) {
            return;
        }
        parent.refreshDelay();
        ChildItemBean info = (ChildItemBean) v.getTag();
        if(info!=null) {
            if(!PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3).equals(info.name)) {
                resetVdpControl();
            }
            if(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(5).equals(info.name)) {
                if (info.state == 1) {
                    getParentP().allStopSwitch(true, false);
                } else {
                    getParentP().allPlaySwitch();
                }
                lastPauseState=-1;
            }else {
                onClickItemUpdate(info.name);
            }
        }

        int id = v.getId();
        // Untagged clicks close the unlock panel, except the unlock button itself, which toggles
        // it further down.
        if (info == null && v.getId() != R.id.menu_unlock) {
            resetVdpControl();
        }
        // 预设位删除
        if (id == R.id.btn_presetDete) {
            // Set, delete and goto send presetPos as the preset number; the success message is
            // shown without waiting for any result.
            getParentP().execPtzPresetCmd((byte) 0x0a, presetPos);
            parent.showMessage(R.string.taltalia_key_deletesuccess);
        } else if (id == R.id.btn_presetSet) {
            getParentP().execPtzPresetCmd((byte) 0x09, presetPos);
            parent.showMessage(R.string.general_setup_succeed);
        } else if (id == R.id.btn_presetGoto) {
            getParentP().execPtzPresetCmd((byte) 0x0b, presetPos);
            parent.showMessage(R.string.key_successful_operation);
        } else if (id == R.id.iv_fill_light_mode) {
            // The fill-light flag is flipped first, then sent with the value 0 when it is now open
            // and 1 when closed; the same 0/1 convention is used by every setLightAlarmState call
            // here.
            isOpenFillLight = !isOpenFillLight;
            getParentP().getCurrentPc().setLightAlarmState(4, isOpenFillLight ? 0 : 1);
        } else if (id == R.id.iv_red_blue_light) {
            // Which light is driven depends on the channel: type 2 when the red-blue state is not
            // 3 and the fill-light mode is 3, and type 4 in the opposite case. For example,
            // red-blue 1 with fill mode 3 sends type 2. When both or neither equal 3, nothing is
            // sent, but isOpenLight is still flipped.
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            SubChannel info1 = getParentP().getVideoPlayer().getChannel(currentPosition);
            if(info1 != null) {
                isOpenLight = !isOpenLight;
                if(isOpenLight) {
                    if(info1.getRedAndBuleLightState()!=3&&info1.getFillLightMode()==3){
                        getParentP().getCurrentPc().setLightAlarmState(2, 0);
                    }
                    else if(info1.getFillLightMode()!=3&&info1.getRedAndBuleLightState()==3){
                        getParentP().getCurrentPc().setLightAlarmState(4, 0);
                    }
                } else {
                    if(info1.getRedAndBuleLightState()!=3&&info1.getFillLightMode()==3){
                        getParentP().getCurrentPc().setLightAlarmState(2, 1);
                    }
                    else if(info1.getFillLightMode()!=3&&info1.getRedAndBuleLightState()==3){
                        getParentP().getCurrentPc().setLightAlarmState(4, 1);
                    }

                }
            }
        } else if (id == R.id.iv_alarm_voice) {
            // The alarm voice toggles only while the current player is not talking, so the local
            // flag stays in step with what was actually sent.
            if (getParent() != null && getParentP() != null && getParentP().getCurrentPc()!=null && !getParentP().getCurrentPc().isTalking()) {
                isOpenAlarmVoice = !isOpenAlarmVoice;
                if(isOpenAlarmVoice) {
                    getParentP().getCurrentPc().setLightAlarmState(3, 0);
                }
                else{
                    getParentP().getCurrentPc().setLightAlarmState(3, 1);
                }
            }
        } else if (id == R.id.menu_capture) {
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            SubDevice mLeftInfo = getParentP().getVideoPlayer().getChannel(currentPosition);
            if(mLeftInfo != null) {
                // The snapshot callback ignores its result; the presenter handles any feedback.
                getParentP().snapshotSwitch(mLeftInfo.getCid(), success -> {
                });
            }
        } else if (id == R.id.menu_record) {
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            SubDevice mLeftInfo = getParentP().getVideoPlayer().getChannel(currentPosition);
            if(mLeftInfo != null) {
                QvPlayerCore player = getParentP().getVideoPlayer().getQvPcMap().get(currentPosition);
                // Players that report isAvi cannot record, so the tap shows a toast and stops
                // before recordSwitch.
                if (player != null && player.isAvi()) {
                    ToastUtils.showS(getContext().getString(R.string.key_device_video_not_support));
                    return;
                }
                getParentP().recordSwitch(mLeftInfo.getCid());
            }
        } else if (id == R.id.menu_talk) {
            getParentP().talkSwitch();
        } else if (id == R.id.menu_unlock) {
            // Same checks as menu entry 3. This button also swaps its own background between the
            // locked and pressed drawables.
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore mPlayer = getParentP().getVideoPlayer().getQvPc(currentPosition);
            if (mPlayer != null) {
                Device device = DeviceManager.getDevice(mPlayer.getCid());
                if (device != null) {
                    if (device.getDevicePermissionInfo().allowUnlock()){
                        DeviceAbility deviceAbility = device.getDeviceAbility();
                        SubChannel mChannel = DeviceManager.getSubChannel(device.getCid(), device.getCurrentShowChannel());
                        if (device.getDeviceAttachmentInfo() == null) {
                            device.setDeviceAttachmentInfo(new DeviceAttachmentInfo());
                        }
                        device.getDeviceAttachmentInfo().setChannelList(device.getSubChannelList());
                        if (mChannel != null) {
                            parent.updateVdpLockInfo(mChannel.getId(), device);
                        }
                        if (!deviceAbility.isSupportUnlock() ) {
                            parent.showMessage(R.string.common_no_support);
                            return;
                        } else {
                            if (isShowLockLayout) {
                                isShowLockLayout = false;
                                hUnlockController.setVisibility(GONE);
                                rbMenuUnlock.setBackgroundResource(R.drawable.play_selector_lock);
                            } else {
                                isShowLockLayout = true;
                                hUnlockController.setVisibility(VISIBLE);
                                rbMenuUnlock.setBackgroundResource(R.drawable.icon_lock_press);
                            }
                            refreshViewState(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3), isShowLockLayout);
                        }
                    }else{
                        parent.showMessage(R.string.key_download_nopermission);
                    }
                }
            }
        } else if (id == R.id.menu_more) {
            if (mLlMoreView.getVisibility() == GONE) {
                mLlMoreView.setVisibility(VISIBLE);
            } else {
                mLlMoreView.setVisibility(GONE);
            }
        } else if (id == R.id.menu_screen_rotate) {
            showPortraitView();
        } else if (id == R.id.menu_pause) {
            // Pause or resume needs a channel in the selected window, a known device and at least
            // one window still playing.
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            SubDevice mLeftInfo = getParentP().getVideoPlayer().getChannelMap().get(currentPosition);
            if(mLeftInfo!=null) {
                Device device = DeviceManager.getDevice(mLeftInfo.getCid());
                if(device==null){
                    return;
                }
                if(getParentP().getPlayWindow().isAllStop()){
                    return;
                }
                getParentP().pauseOrResumePlay(false);
            }
        } else if (id == R.id.menu_sound) {
            getParentP().audioSwitch();
        } else if (id == R.id.menu_stream) {
            // Any other pop-up is closed and PTZ mode is left before the stream panel is toggled.
            // The panel opens only when stream switching is allowed for the player and the device
            // is not offline, and the current preview stream, default 1, is highlighted.
            if (mPopWindow != null) {
                mPopWindow.dismiss();
            }
            if (getParentP().isPtzMode()) {
                getParentP().ptzModeSwitch();
            }
            isShowStreamView = !isShowStreamView;
            if (isShowStreamView) {
                parent.getLlPreviewLayout().disposableTimeout();
                QvPlayerCore player = getParentP().getCurrentPc();
                if (QvPlayerCoreApi.isEnableStreamSwitch(player)) {
                    Device device = DeviceManager.getDevice(player.getCid());
                    if (device != null && !device.isShowOnline()) {
                        return;
                    }
                    showPopupWindow(R.layout.stream_pop_horizonal_view);
                    int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
                    SubChannel subChannel = getParentP().getVideoPlayer().getChannelMap().get(currentPosition);
                    modifyStreamTextColor(subChannel != null ? subChannel.getPreviewStream() : 1, tvStreamHight, tvStreamMiddle, tvStreamLow);
                }
            } else {
                dismissPopView();
            }
        } else if (id == R.id.menu_switch_window) {
            isShowStreamView = false;
            if (mPopWindow != null) {
                mPopWindow.dismiss();
            }
            if (getParentP().isPtzMode()) {
                getParentP().ptzModeSwitch();
            }
            // Cycles the layout 1 → 4 → 9 → 16 → 1. As with the popup choices, clickManyWindow
            // is false only when going back to a single window.
            int windowNum = getParentP().getPlayWindow().getWindowNum();
            switch (windowNum) {
                case 1:
                    getParentP().windowNumChangeSwitch(4);
                    getParentP().clickManyWindow = true;
                    break;
                case 4:
                    getParentP().windowNumChangeSwitch(9);
                    getParentP().clickManyWindow = true;
                    break;
                case 9:
                    getParentP().windowNumChangeSwitch(16);
                    getParentP().clickManyWindow=true;
                    break;
                case 16:
                    getParentP().windowNumChangeSwitch(1);
                    getParentP().clickManyWindow=false;
                    break;
            }

        } else if (id == R.id.select_number_one) {
            // Window-count pop-up choices switch the layout, close the pop-up and highlight the
            // choice; modifyTextColor also updates the window-count and stream icons.
            getParentP().windowNumChangeSwitch(1);
            getParentP().clickManyWindow=false;
            dismissPopView();
            modifyTextColor(1, tvSelectNumberOne, tvSelectNumberFour, tvSelectNumberNine, tvSelectNumberAll);
        } else if (id == R.id.select_number_four) {
            getParentP().windowNumChangeSwitch(4);
            getParentP().clickManyWindow=true;
            dismissPopView();
            modifyTextColor(4, tvSelectNumberOne, tvSelectNumberFour, tvSelectNumberNine, tvSelectNumberAll);
        } else if (id == R.id.select_number_nine) {
            getParentP().windowNumChangeSwitch(9);
            getParentP().clickManyWindow=true;
            dismissPopView();
            modifyTextColor(9, tvSelectNumberOne, tvSelectNumberFour, tvSelectNumberNine, tvSelectNumberAll);
        } else if (id == R.id.select_number_all) {
            getParentP().windowNumChangeSwitch(16);
            getParentP().clickManyWindow=true;
            dismissPopView();
            modifyTextColor(16, tvSelectNumberOne, tvSelectNumberFour, tvSelectNumberNine, tvSelectNumberAll);
        } else if (id == R.id.menu_collect) {
            getParentP().collectSwitch();
        } else if(id==R.id.stream_hight) {
            // The first switch to stream 1 asks for confirmation. Cancel only clears the
            // first-time flag without switching, and confirm clears it, switches and closes the
            // pop-up. Later switches to stream 1 skip the dialog.
            if(SpUtil.getInstance().isFirstChangeStream()) {
                streamDialog=new MyDialog2(getContext());
                streamDialog.setMessage(R.string.key_switching_stream_tips);
                streamDialog.setNegativeClickListener(R.string.key_cancel, new MyDialog2.onNegativeClickListener() {
                    @Override
                    public void onClick() {
                        SpUtil.getInstance().setIsFirstChangeStream(false);
                        streamDialog.dismiss();
                    }
                });
                streamDialog.setPositiveClickListener(com.taltalia.core.R.string.key_confirm, new MyDialog2.onPositiveClickListener() {
                    @Override
                    public void onClick() {
                        AppVariate.isFirstLoadPreview = true;
                        modifyStreamTextColor(1, tvStreamHight, tvStreamMiddle, tvStreamLow);
                        getParentP().streamSwitch(1);
                        SpUtil.getInstance().setIsFirstChangeStream(false);
                        streamDialog.dismiss();
                        dismissPopView();
                    }
                });
                streamDialog.show();
            }else {
                modifyStreamTextColor(1, tvStreamHight, tvStreamMiddle, tvStreamLow);
                getParentP().streamSwitch(1);
                dismissPopView();
            }
        } else if(id==R.id.stream_middle){
            // The middle and low streams switch at once, with no first-time dialog.
            AppVariate.isFirstLoadPreview = true;
            modifyStreamTextColor(2, tvStreamHight, tvStreamMiddle, tvStreamLow);
            getParentP().streamSwitch(2);
            dismissPopView();
        }else if(id==R.id.stream_low){
            AppVariate.isFirstLoadPreview = true;
            modifyStreamTextColor(3, tvStreamHight, tvStreamMiddle, tvStreamLow);
            getParentP().streamSwitch(3);
            dismissPopView();
        }else if(id==R.id.tv_playback){
            getParentP().previewJumpPlaybackSwitchChannel();
        }
    }
    /**
     * Keys match those filled by initPopupWindow: 2 red-blue state, 3 siren state, 4 fill-light
     * mode. A value of 3 hides the control with GONE, a missing pair makes it INVISIBLE so it
     * keeps its space, and 0 counts as open. For example, {2:0, 4:3} shows the red-blue button
     * open, and {2:3, 4:1} uses key 4 and shows it closed.
     */
    public void enableRedBlueLight(HashMap<Integer, Integer> cameraCapabilityMap) {
        if(ivAlarmVoice==null || ivRedBlueLight==null){
            return;
        }
        if(cameraCapabilityMap==null) {
            ivAlarmVoice.setVisibility(INVISIBLE);
            ivRedBlueLight.setVisibility(INVISIBLE);
            return;
        }
        // Key 2 drives the red-blue button only when the fill-light mode is exactly 3; otherwise
        // the next branch tries the reverse pairing.
        if (cameraCapabilityMap.containsKey(2)&&cameraCapabilityMap.get(2)!=null&&cameraCapabilityMap.get(4)!=null&&cameraCapabilityMap.get(4)==3) {
            isOpenLight = cameraCapabilityMap.get(2) == 0;
            setRedBlueLightEnableShow(isOpenLight);
            if(cameraCapabilityMap.get(2) == 3){
                ivRedBlueLight.setVisibility(GONE);
            }
            else{
                ivRedBlueLight.setVisibility(VISIBLE);
            }
        } else  if (cameraCapabilityMap.containsKey(4)&&cameraCapabilityMap.get(4)!=null&&cameraCapabilityMap.get(2)!=null&&cameraCapabilityMap.get(2)==3) {
            isOpenLight = cameraCapabilityMap.get(4) == 0;
            setRedBlueLightEnableShow(isOpenLight);
            if(cameraCapabilityMap.get(4) == 3){
                ivRedBlueLight.setVisibility(GONE);
            }
            else{
                ivRedBlueLight.setVisibility(VISIBLE);
            }
        } else {
            ivRedBlueLight.setVisibility(INVISIBLE);
        }
        if (cameraCapabilityMap.containsKey(3)&&cameraCapabilityMap.get(3)!=null) {
            isOpenAlarmVoice = cameraCapabilityMap.get(3) == 0;
            setAlarmVoiceEnableShow(isOpenAlarmVoice);
            if(cameraCapabilityMap.get(3) == 3){
                ivAlarmVoice.setVisibility(GONE);
            }
            else{
                ivAlarmVoice.setVisibility(VISIBLE);
            }
        }else {
            ivAlarmVoice.setVisibility(INVISIBLE);
        }
    }

    /**
     * Picks the open or closed red-blue icon; nothing happens before the red-blue pop-up has been
     * inflated.
     */
    private void setRedBlueLightEnableShow(boolean isLightOpen) {
        if (ivRedBlueLight != null) {
            if (isLightOpen) {
                ivRedBlueLight.setImageResource(R.drawable.play_red_blue_h_pre);
            } else {
                ivRedBlueLight.setImageResource(R.drawable.play_red_blue_h_n);
            }
        }
    }
    /**
     * The pressed or normal icon is used only while a current player exists and is not talking;
     * otherwise the unpressed icon is shown whatever the flag says.
     */
    private void setAlarmVoiceEnableShow(boolean isAlarmVoiceOpen) {
        if (ivAlarmVoice != null) {
            if (isAlarmVoiceOpen) {
                if(parent!=null&&parent.getP()!=null && (parent.getP().getCurrentPc() != null && !parent.getP().getCurrentPc().isTalking())) {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_h_pre);
                }
                else{
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_h_unpress);
                }
            } else {
                if(parent!=null&&parent.getP()!=null &&(parent.getP().getCurrentPc() != null && !parent.getP().getCurrentPc().isTalking())) {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_h_n);
                }else{
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_h_unpress);
                }
            }
        }
    }

    /**
     * Inflates the layout with no parent, binds that layout's views to the fields and wires its
     * listeners, then replaces the window object. ivAdd and ivReduce keep their values from
     * earlier calls, so the shared touch wiring at the end applies to whichever pair was found
     * last.
     */
    private void initPopupWindow(int layout) {
        popView = LayoutInflater.from(parent.getActivity()).inflate(layout, null);
        if (layout == R.layout.play_pop_focus_length){
            ivAdd = (ImageView) popView.findViewById(R.id.add_focal_length);
            ivReduce = (ImageView) popView.findViewById(R.id.reduce_focal_length);
        }else if (layout == R.layout.play_pop_nearfocus){
            ivAdd = (ImageView) popView.findViewById(R.id.add);
            ivReduce = (ImageView) popView.findViewById(R.id.reduce);
        }else if (layout == R.layout.play_pop_aperture){
            ivAdd = (ImageView) popView.findViewById(R.id.add_aperture);
            ivReduce = (ImageView) popView.findViewById(R.id.reduce_aperture);
        }else if (layout == R.layout.play_pop_preset){
            presetPicker = popView.findViewById(R.id.presetPicker);
            btnPresetDele = (Button) popView.findViewById(R.id.btn_presetDete);
            btnPresetSet = (Button) popView.findViewById(R.id.btn_presetSet);
            btnPresetGoto = (Button) popView.findViewById(R.id.btn_presetGoto);
        } else if (layout == R.layout.play_preview_view_red_blue_light_menu_h) {
            ivMenuClose = (ImageView) popView.findViewById(R.id.menu_close);
            ivFillLightMode = (ImageView) popView.findViewById(R.id.iv_fill_light_mode);
            ivRedBlueLight = (ImageView) popView.findViewById(R.id.iv_red_blue_light);
            ivAlarmVoice = (ImageView) popView.findViewById(R.id.iv_alarm_voice);
            // The capability map is built only when the selected window has both a player and a
            // channel; parent.setRedBlueLightStatus receives it.
            HashMap<Integer, Integer> cameraCapabilityMap = new HashMap<>();
            QvPlayerCore qvPlayer = (QvPlayerCore) parent.getVideoPlayer().getQvPcMap().get(parent.getPlayWindow().getCurrentPosition());
            SubChannel channelInfo=parent.getVideoPlayer().getChannelMap()
                    .get(parent.getPlayWindow().getCurrentPosition());
            if (qvPlayer != null&& channelInfo!=null) {
                cameraCapabilityMap.put(2,  channelInfo.getRedAndBuleLightState());
                cameraCapabilityMap.put(3,  channelInfo.getSirenState());
                cameraCapabilityMap.put(4,  channelInfo.getFillLightMode());
                parent.setRedBlueLightStatus(cameraCapabilityMap);
            }
            ivFillLightMode.setOnClickListener(this);
            ivRedBlueLight.setOnClickListener(this);
            ivAlarmVoice.setOnClickListener(this);
            ivMenuClose.setOnClickListener(v -> dismissPopView());
            ivMenuClose.setVisibility(VISIBLE);
        } else if (layout == R.layout.stream_pop_horizonal_view) {
            tvClose = (TextView) popView.findViewById(R.id.tv_close);
            tvStreamHight = (TextView) popView.findViewById(R.id.stream_hight);
            tvStreamMiddle = (TextView) popView.findViewById(R.id.stream_middle);
            tvStreamLow = (TextView) popView.findViewById(R.id.stream_low);
            tvClose.setOnClickListener(v -> dismissPopView());

            // VDP devices get the high/middle/low labels and other devices the main/sub/third
            // labels. An empty window keeps the labels from the layout.
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            SubDevice mLeftInfo = getParentP().getVideoPlayer().getChannelMap().get(currentPosition);
            if(mLeftInfo!=null) {
                Device dev = DeviceManager.getDevice(mLeftInfo.getCid());
                if(dev!=null&&dev.isVdpDevice()){
                    tvStreamHight.setText(R.string.key_hight_code_stream);
                    tvStreamMiddle.setText(R.string.key_middle_code_stream);
                    tvStreamLow.setText(R.string.key_low_code_stream);
                }else{
                    tvStreamHight.setText(R.string.key_main_code_stream);
                    tvStreamMiddle.setText(R.string.key_video_encode_substream);
                    tvStreamLow.setText(R.string.key_video_encode_thirdstream);
                }
            }
            tvStreamHight.setOnClickListener(this);
            tvStreamMiddle.setOnClickListener(this);
            tvStreamLow.setOnClickListener(this);
        } else if (layout == R.layout.play_ptz_view) {
            presetPicker = popView.findViewById(R.id.presetPicker);
            // this menu reads the preset number from presetPicker, not from the portrait menu's np_preset
            presetPicker.setVisibility(VISIBLE);
            popView.findViewById(R.id.np_preset).setVisibility(GONE);
            tvTextPtzReSet = (TextView) popView.findViewById(R.id.tv_text_ptz_reSet);
            btnPresetDele = (Button) popView.findViewById(R.id.btn_presetDete);
            btnPresetSet = (Button) popView.findViewById(R.id.btn_presetSet);
            btnPresetGoto = (Button) popView.findViewById(R.id.btn_presetGoto);
            popView.findViewById(R.id.ln_ptz).setVisibility(GONE);
            ivMenuClose = (ImageView) popView.findViewById(R.id.menu_close);
            popView.findViewById(R.id.rl_ptz).setBackground(null);
            mpcView = popView.findViewById(R.id.mpc_view);
            parent.initPtzController(mpcView);
            rbPreset = (RadioButton) popView.findViewById(R.id.rb_preset);
            rbPan = (RadioButton) popView.findViewById(R.id.rb_pan);
            rbMore = (RadioButton) popView.findViewById(R.id.rb_more);
            rbTour = (RadioButton) popView.findViewById(R.id.bt_tour);
            ivPtzReSet = (ImageView) popView.findViewById(R.id.iv_ptz_reSet);
            presetView = (View) popView.findViewById(R.id.preset_view);
            nearfocusView = (View) popView.findViewById(R.id.nearfocus_view);
            tourView = (View)popView.findViewById(R.id.tour_view);
            ImageView reduce = (ImageView) nearfocusView.findViewById(R.id.reduce);
            ImageView add = (ImageView) nearfocusView.findViewById(R.id.add);
            Button btStop = (Button) tourView.findViewById(R.id.btn_presetStop);
            Button btCall = (Button) tourView.findViewById(R.id.btn_presetCall);
            // This local picker belongs to the tour view and shadows the field. The tour buttons
            // parse its number with Integer.parseInt, so the picker must hold digits only.
            PresetPicker presetPicker = tourView.findViewById(R.id.presetPicker);
            presetPicker.setTourMaxNumber();
            btStop.setOnClickListener(v -> getParentP().setPtzTourStop(Integer.parseInt(presetPicker.getNumber())));
            btCall.setOnClickListener(v -> getParentP().setPtzTourStart(Integer.parseInt(presetPicker.getNumber())));
            // Calibration is offered only to IoT devices that report isSupportPtzReSet. The pan
            // tab is unchecked before the confirmation dialog opens, and confirm resets the
            // current player's channel.
            ivPtzReSet.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Device device = DeviceManager.getDevice(getParentP().getCurrentPc().getCid());
                    if(device!=null&&device.isIotDevice()){
                        DeviceAbility deviceAbility = device.getDeviceAbility();
                        if(deviceAbility.isSupportPtzReSet()){
                            rbPan.setChecked(false);
                            ptzReSetDialog=new MyDialog2(getContext());
                            ptzReSetDialog.setMessage(R.string.K9156_PTCalibration_new);
                            ptzReSetDialog.setNegativeClickListener(R.string.key_cancel, () -> {
                                ptzReSetDialog.dismiss();
                            });
                            ptzReSetDialog.setPositiveClickListener(com.taltalia.core.R.string.key_confirm,() -> {
                                getParentP().ptzReSet(device,getParentP().getCurrentPc().getChannelNo());
                                ptzReSetDialog.dismiss();
                            });
                            ptzReSetDialog.show();
                        }
                    }

                }
            });
            CheckBox cbFarForcus = (CheckBox) nearfocusView.findViewById(R.id.iv_focall_length);
            CheckBox cbAperture = (CheckBox) nearfocusView.findViewById(R.id.iv_perture);
            CheckBox cbNearFocus = (CheckBox) nearfocusView.findViewById(R.id.iv_nearfocus);
            TextView text=nearfocusView.findViewById(R.id.text);
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore mPlayer = getParentP().getVideoPlayer().getQvPc(currentPosition);
            String cid = "";
            Device devicePtz=null;

            if (mPlayer != null) {
                // Unlike the open check in onClickItemUpdate, this capability key uses the
                // player's channel number after the cid.
                cid = mPlayer.getCid() + ":" + mPlayer.getChannelNo();
                devicePtz=DeviceManager.getDevice(mPlayer.getCid());
            }

            List<Integer> ptzListState = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(cid);
            rbMore.setEnabled(true);
            if(devicePtz!=null){
                    rbTour.setEnabled(!devicePtz.isIotDevice());
                    rbMore.setEnabled(true);
                    rbMore.setAlpha(1);
                // For VSU devices with a capability list, each index gates one control: 3
                // aperture, 4 far focus, 5 near focus, 6 pan, 7 preset. A control is enabled only
                // when its index exists and is not 1. For example, [0,0,1,0,1,0,0,0] enables
                // everything except far focus.
                if (devicePtz.isVsuDevice() && ptzListState != null) {
                    rbMore.setVisibility(VISIBLE);
                    tvTextPtzReSet.setVisibility(View.GONE);
                    mpcView.setHaveMiddleBtn(false);
                    if(ptzListState.size()>3&&ptzListState.get(3)!=1){
                        cbAperture.setEnabled(true);
                    }else{
                        cbAperture.setEnabled(false);
                    }
                    if(ptzListState.size()>4&&ptzListState.get(4)!=1){
                        cbFarForcus.setEnabled(true);
                    }else{
                        cbFarForcus.setEnabled(false);
                    }
                    if(ptzListState.size()>5&&ptzListState.get(5)!=1){
                        cbNearFocus.setEnabled(true);
                    }else{
                        cbNearFocus.setEnabled(false);
                    }
                    if(ptzListState.size()>7&&ptzListState.get(7)!=1){
                        rbPreset.setEnabled(true);
                    }else{
                        rbPreset.setEnabled(false);
                        rbPreset.setTextColor(getResources().getColor(R.color.grey));
                    }
                    if (ptzListState.size()>6&&ptzListState.get(6) != 1) {
                        rbPan.setEnabled(true);
                        mpcView.setVisibility(View.VISIBLE);
                    }else{
                        // Without pan support the panel falls back to the tour tab, and the PTZ
                        // pad is hidden.
                        parent.plan=false;
                        parent.preset=false;
                        parent.tour=true;
                        parent.more=false;
                        mpcView.setVisibility(View.GONE);
                        rbPan.setEnabled(false);
                        rbPan.setTextColor(getResources().getColor(R.color.grey));
                    }
                }else if(devicePtz.isIotDevice()&&devicePtz.getDeviceAbility().isSupportPtz()){
                    ivPtzReSet.setVisibility(VISIBLE);
                    rbTour.setVisibility(GONE);
                    rbMore.setVisibility(GONE);
                    ivPtzReSet.setEnabled(devicePtz.getDeviceAbility().isSupportPtzReSet());
                    mpcView.setVisibility(View.VISIBLE);
                    rbMore.setEnabled(false);
                    rbMore.setAlpha(0.5f);
                    mpcView.setHaveMiddleBtn(true);
                    rbMore.setTextColor(getResources().getColor(R.color.grey));
                }else{
                    mpcView.setVisibility(View.VISIBLE);
                }
            }
            // The text button opens the same calibration dialog as the image button, with a
            // different message.
            tvTextPtzReSet.setOnClickListener(v -> {
                Device device = DeviceManager.getDevice(getParentP().getCurrentPc().getCid());
                if(device!=null&&device.isIotDevice()){
                    DeviceAbility deviceAbility = device.getDeviceAbility();
                    if(deviceAbility.isSupportPtzReSet()){
                        rbPan.setChecked(false);
                        ptzReSetDialog=new MyDialog2(getContext());
                        ptzReSetDialog.setMessage(R.string.K9156_PTCalibration);
                        ptzReSetDialog.setNegativeClickListener(R.string.key_cancel, () -> {
                            ptzReSetDialog.dismiss();
                        });
                        ptzReSetDialog.setPositiveClickListener(com.taltalia.core.R.string.key_confirm,() -> {
                            getParentP().ptzReSet(device,getParentP().getCurrentPc().getChannelNo());
                            ptzReSetDialog.dismiss();
                        });
                        ptzReSetDialog.show();
                    }
                }

            });
            // The close button re-runs the PTZ menu entry; isShowPtzView is true while the panel
            // is open, so the toggle closes it.
            ivMenuClose.setOnClickListener(v -> onClickItemUpdate(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(4)));
            // Each checkbox acts as one option of a group: it checks itself, unchecks the other
            // two, sets the mode flags for the add/reduce buttons and swaps their icons and label.
            // It then re-applies the capability list to the other two options; with no list, both
            // stay enabled.
            cbFarForcus.setOnClickListener(v -> {
                cbFarForcus.setChecked(true);
                cbAperture.setChecked(false);
                cbNearFocus.setChecked(false);
                isfarfocus = false;
                isfocal = true;
                isaperture = false;
                reduce.setImageResource(R.drawable.play_focal_length);
                add.setImageResource(R.drawable.play_focal_length_bottom);
                text.setText(R.string.taltalia_key_ptz_zoom);
                if (ptzListState != null && (ptzListState.size() <= 3 || ptzListState.get(3)==1)) {
                    cbAperture.setEnabled(false);
                }
                else{
                    cbAperture.setEnabled(true);
                }
                if (ptzListState != null && (ptzListState.size() <= 5 || ptzListState.get(5)==1)) {
                    cbNearFocus.setEnabled(false);
                }
                else{
                    cbNearFocus.setEnabled(true);
                }
            });
            cbAperture.setOnClickListener(v -> {
                cbFarForcus.setChecked(false);
                cbAperture.setChecked(true);
                cbNearFocus.setChecked(false);
                isfarfocus = false;
                isfocal = false;
                isaperture = true;
                reduce.setImageResource(R.drawable.play_aperture_small);
                add.setImageResource(R.drawable.play_aperture_large);
                text.setText(R.string.key_aperture);
                if (ptzListState != null && (ptzListState.size() <= 4 || ptzListState.get(4)==1)) {
                    cbFarForcus.setEnabled(false);
                }
                else{
                    cbFarForcus.setEnabled(true);
                }
                if (ptzListState != null && (ptzListState.size() <= 5 || ptzListState.get(5)==1)) {
                    cbNearFocus.setEnabled(false);
                }
                else{
                    cbNearFocus.setEnabled(true);
                }
            });
            cbNearFocus.setOnClickListener(v -> {
                isfarfocus = true;
                isfocal = false;
                isaperture = false;
                cbFarForcus.setChecked(false);
                cbAperture.setChecked(false);
                cbNearFocus.setChecked(true);
                reduce.setImageResource(R.drawable.play_farfocus_small);
                add.setImageResource(R.drawable.play_farfocus_large);
                text.setText(R.string.key_near_focus);
                if (ptzListState != null && (ptzListState.size() <= 3||ptzListState.get(3)==1)) {
                    cbAperture.setEnabled(false);
                }
                else{
                    cbAperture.setEnabled(true);
                }
                if (ptzListState != null && (ptzListState.size() <= 4||ptzListState.get(4)==1)) {
                    cbFarForcus.setEnabled(false);
                }
                else{
                    cbFarForcus.setEnabled(true);
                }
            });
            // Holding the button sends a start command chosen by the mode flags; release or cancel
            // sends the value 4 in every mode. Other actions return false so the view handles them
            // itself.
            add.setOnTouchListener((v, event) -> {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    add.setPressed(true);
                    if (isfarfocus) {
                        getParentP().executeCloudCommand((byte) 14);
                    }
                    if (isfocal) {
                        getParentP().executeCloudCommand((byte) 12);
                    }
                    if (isaperture) {
                        getParentP().executeCloudCommand((byte) 16);
                    }
                } else if (action==MotionEvent.ACTION_UP||action==MotionEvent.ACTION_CANCEL){
                    add.setPressed(false);
                    if (isfarfocus) {
                        getParentP().executeCloudCommand((byte) 4);
                    }
                    if (isfocal) {
                        getParentP().executeCloudCommand((byte) 4);
                    }
                    if (isaperture) {
                        getParentP().executeCloudCommand((byte) 4);
                    }
                } else {
                    return false;
                }
                return true;
            });
            // Mirror of the add handler with the opposite start command for each mode and the same
            // release value.
            reduce.setOnTouchListener((v, event) -> {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    reduce.setPressed(true);
                    if (isfarfocus) {
                        getParentP().executeCloudCommand((byte) 15);
                    }
                    if (isfocal) {
                        getParentP().executeCloudCommand((byte) 13);
                    }
                    if (isaperture) {
                        getParentP().executeCloudCommand((byte) 17);
                    }

                } else if (action==MotionEvent.ACTION_UP||action==MotionEvent.ACTION_CANCEL){
                    reduce.setPressed(false);
                    if (isfarfocus) {
                        getParentP().executeCloudCommand((byte) 4);
                    }
                    if (isfocal) {
                        getParentP().executeCloudCommand((byte) 4);
                    }
                    if (isaperture) {
                        getParentP().executeCloudCommand((byte) 4);
                    }
                } else {
                    return false;
                }
                return true;
            });
            RadioGroup rgView = popView.findViewById(R.id.rg_view);
            rgView.setOnCheckedChangeListener(checkedChangeListener);
            // Preset controls in this panel are routed to onClick, where the buttons send
            // presetPos.
            popView.findViewById(R.id.presetPicker).setOnClickListener(this);
            popView.findViewById(R.id.btn_presetSet).setOnClickListener(this);
            popView.findViewById(R.id.btn_presetDete).setOnClickListener(this);
            popView.findViewById(R.id.btn_presetGoto).setOnClickListener(this);
            // Restores the tab saved in parent's flags. The blocks run in order, so if several
            // flags are set, the tour block runs last and its views win.
            if (parent.plan){
                presetView.setVisibility(GONE);
                nearfocusView.setVisibility(GONE);
                rbPan.setChecked(true);
            }
            if (parent.preset){
                rbPreset.setChecked(true);
                mpcView.setVisibility(GONE);
                presetView.setVisibility(VISIBLE);
                nearfocusView.setVisibility(GONE);
                tourView.setVisibility(GONE);
            }
            if (parent.more){
                rbMore.setChecked(true);
                mpcView.setVisibility(GONE);
                presetView.setVisibility(GONE);
                nearfocusView.setVisibility(VISIBLE);
                tourView.setVisibility(GONE);
            }
            if(parent.tour){
                rbTour.setChecked(true);
                mpcView.setVisibility(GONE);
                presetView.setVisibility(GONE);
                nearfocusView.setVisibility(GONE);
                tourView.setVisibility(VISIBLE);
            }
            // IoT PTZ devices override the tab views. The pan tab shows the pad and drops the
            // device's cached reset data. The preset tab keeps the pad visible and shows the
            // cached preset list when there is one, otherwise switching the pad out of its pan
            // mode.
            if(devicePtz!=null&&devicePtz.isIotDevice()&&devicePtz.getDeviceAbility().isSupportPtz()){
                if (parent.plan){
                    mpcView.setVisibility(VISIBLE);
                    parent.switchPtzModeView(true);
                    presetView.setVisibility(GONE);
                    nearfocusView.setVisibility(GONE);
                    tourView.setVisibility(GONE);
                    getParentP().removeDeviceReset(devicePtz.getCid());
                }
                if (parent.preset){
                    rbPreset.setTextColor(getResources().getColor(R.color.public_text_hint_white));
                    if(rbMore.isEnabled()){
                        rbMore.setTextColor(getResources().getColor(R.color.public_text_dark));
                    }
                    if(rbPan.isEnabled()){
                        rbPan.setTextColor(getResources().getColor(R.color.public_text_dark));
                    }
                    mpcView.setVisibility(VISIBLE);
                    if(getParentP().getDeviceReset(devicePtz.getCid())!=null) {
                        parent.refreshPresetList(getParentP().getDeviceReset(devicePtz.getCid()));
                    }else{
                        parent.switchPtzModeView(false);
                    }
                    tourView.setVisibility(GONE);
                    presetView.setVisibility(GONE);
                    nearfocusView.setVisibility(GONE);
                }
            }

        } else if (layout == R.layout.play_preview_menu_second_smart_light_h) {
            ivMenuClose = (ImageView) popView.findViewById(R.id.menu_close);
            rgLightGroup = (RadioGroup) popView.findViewById(R.id.preview_rg_smart_light_group);
            rbAutoLight = (RadioButton) popView.findViewById(R.id.preview_rb_auto_light);
            rbOpenLight = (RadioButton) popView.findViewById(R.id.preview_rb_open_light);
            rbCloseLight = (RadioButton) popView.findViewById(R.id.preview_rb_close_light);
            ivMenuClose.setOnClickListener(v -> dismissPopView());
            rgLightGroup.setOnCheckedChangeListener(lightChangeListener);
            // Only the mode currently reported gets its pressed drawable; a mode outside 0, 1 and
            // 2 highlights nothing.
            switch (smertLight) {
                case 0:
                    rbCloseLight.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.drawable.live_btn_light_close_pre), null, null);
                    break;
                case 1:
                    rbOpenLight.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.drawable.live_btn_light_open_pre), null, null);
                    break;
                case 2:
                    rbAutoLight.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.drawable.live_btn_light_auto_pre), null, null);
                    break;
            }
            rbAutoLight.setEnabled(lightState[0]);
            rbOpenLight.setEnabled(lightState[1]);
            rbCloseLight.setEnabled(lightState[2]);
            // The listener is attached again after setEnabled, the same order
            // refreshSecondMenuLight uses.
            rgLightGroup.setOnCheckedChangeListener(lightChangeListener);
        } else if (layout == R.layout.switch_window_pop_view) {
            tvClose = (TextView) popView.findViewById(R.id.tv_close);
            tvSelectNumberOne = (TextView) popView.findViewById(R.id.select_number_one);
            tvSelectNumberFour = (TextView) popView.findViewById(R.id.select_number_four);
            tvSelectNumberNine = (TextView) popView.findViewById(R.id.select_number_nine);
            tvSelectNumberAll = (TextView) popView.findViewById(R.id.select_number_all);
            tvClose.setOnClickListener(v -> dismissPopView());
            tvSelectNumberOne.setOnClickListener(this);
            tvSelectNumberFour.setOnClickListener(this);
            tvSelectNumberNine.setOnClickListener(this);
            tvSelectNumberAll.setOnClickListener(this);
        }
        if (ivAdd != null && ivReduce != null) {
            ivAdd.setOnTouchListener(this);
            ivReduce.setOnTouchListener(this);
        }
        // A pop-up that has a preset picker and buttons starts at "000"; presetPos keeps its old
        // value until the picker finishes a scroll.
        if(presetPicker != null && btnPresetDele != null && btnPresetGoto != null && btnPresetSet != null){
            presetPicker.setOnScrollListener(this);
            presetPicker.setNumber("000");
            btnPresetSet.setOnClickListener(this);
            btnPresetDele.setOnClickListener(this);
            btnPresetGoto.setOnClickListener(this);
        }
        // Only one bottom pop-up exists at a time; the previous one is dismissed before it is
        // replaced.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
        // The width is 3/8 of the screen width and the height is the screen height minus twice the
        // bottom bar's measured height. For example, 1920x1080 with a 120-pixel bar gives 720x840.
        // Only the PTZ window uses the height.
        int width = (int) (3 * AppVariate.getScreenWidth() / 8.0f);
        int height = AppVariate.getScreenHeight() - mLlContentLayoutH.getMeasuredHeight() * 2;
        if(layout == R.layout.play_ptz_view){
            mPtzPopWindow = new PopupWindow(popView, width, height);
        }else {
            // The other pop-ups use the same width at full parent height.
            mPopWindow = new BaseBottomPopupWindow(getContext(), width, ViewGroup.LayoutParams.MATCH_PARENT) {

                @Override
                public View onCreateContentView() {
                    return popView;
                }
            };
        }
    }

    /**
     * The PTZ panel is shown at the left of the decor view. Other pop-ups get gravity by layout:
     * the stream and window pop-ups sit right, the light pop-ups left, and both stay open when the
     * user touches outside them. Preset and the remaining layouts sit at the top, over a
     * background with alpha 100 of 255.
     */
    public void showPopupWindow(int layout) {

        initPopupWindow(layout);
        if(layout == R.layout.play_ptz_view){
            mPtzPopWindow.showAtLocation(parent.getActivity().getWindow().getDecorView(), Gravity.LEFT, 0, 0);
        }else{
            if (isShowPopWindow()){
                mPopWindow.dismiss();
            }
            if (layout == R.layout.play_pop_preset) {
                popView.getBackground().setAlpha(100);
                mPopWindow.setPopupGravity(Gravity.TOP);
            } else if (layout == R.layout.stream_pop_horizonal_view || layout == R.layout.switch_window_pop_view) {
                mPopWindow.setPopupGravity(Gravity.RIGHT);
                mPopWindow.setOutSideDismiss(false);
                mPopWindow.setOutSideTouchable(false);
            } else if (layout==R.layout.play_preview_menu_second_smart_light_h||layout==R.layout.play_preview_view_red_blue_light_menu_h) {
                mPopWindow.setPopupGravity(Gravity.LEFT);
                mPopWindow.setOutSideDismiss(false);
                mPopWindow.setOutSideTouchable(false);
            } else {
                popView.getBackground().setAlpha(100);
                mPopWindow.setPopupGravity(Gravity.TOP);
            }
            mPopWindow.show();
        }
    }

    /**
     * True while either window is visible; dismissPopupWindow uses it to avoid resetting state
     * when nothing is open.
     */
    public boolean isShowPopWindow() {
        return (mPopWindow != null && mPopWindow.isShowing()) || (mPtzPopWindow != null && mPtzPopWindow.isShowing());
    }

    /**
     * Used only by ivAdd and ivReduce. Press sends the start command and release or cancel sends
     * the stop command through the fragment. Every event is consumed, so the buttons never run
     * their own click handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        parent.refreshDelay();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            parent.executeCommand(v, false);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            parent.executeCommand(v, true);
        }
        return true;
    }

    /**
     * 更新锁信息
     */
    private void updateLockInfo() {
        hUnlockController.setUnlockItemClickListener(unlockListener);
        hUnlockController.setClickListener(v -> onHViewClick());
        hUnlockController.addClickId(R.id.ul_unlock);
    }

    UnlockLayout.OnItemClickListener unlockListener = new UnlockLayout.OnItemClickListener() {
        @Override
        public void onBiologicalUnlock(int type, boolean isVsuDevice) {
            int currentPos=getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore qvPc = getParentP().getVideoPlayer().getQvPc(currentPos);
            if (!getParentP().checkDevicePreview(qvPc)) {
                return;
            }
            biometricUnlock(type, qvPc);
        }

        // The biometric helper is created on first use and then kept. Success unlocks lock num
        // with no password and true as the last argument; lockout falls back to password entry,
        // using the device's no-password setting.
        private void biometricUnlock(int num, QvPlayerCore qvPc) {
            if (biometricUtil == null) {
                biometricUtil = new QvBiometricUtil(parent.getActivity());
            }
            Device device = DeviceManager.getDevice(qvPc.getCid());
            if (device == null) {
                return;
            }
            filterPause.resetLastClickTime();

            SystemUtil.requestBiologicalVerify(biometricUtil, true,new SystemUtil.BiometricVerifyCallBack() {
                @Override
                public void onSuccess() {
                    getParentP().unlock(num, "", true);
                }

                @Override
                public void onFail(String tip) {
                    ToastUtils.showS(tip);
                }

                @Override
                public void onTextClick() {
                }

                @Override
                public void onLockout(int type) {
                    parent.showEnterPassword(num, device.isDeviceSwitchStateNoPasswordUnlock());
                }

                @Override
                public void onNoBiometric() {

                }
            });
        }

        @Override
        public void onUnlockClick(String password, int num, boolean isVsuDevice) {
            getParentP().unlock(num, password, isVsuDevice);
        }
    };

    private void onHViewClick() {
        parent.showOrHide();
    }

    public void attachFragment(PreviewFragmentQv fragment) {
        parent = fragment;
    }

    /**
     * Assumes attachFragment has already run; with parent still null this call throws.
     */
    private PreviewPresenterQv getParentP() {
        return parent.getP();
    }

    public SimpleOperationListener getOperationListener() {
        return operationListener;
    }

    /**
     * Any count other than 4, 9 or 16, including 1, selects the single-window icon and makes the
     * stream button clickable.
     */
    public void refreshWndNum(int windowNum) {
        switch (windowNum) {
            case 4:
                ivMenuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_four);
                updateStreamIcon(false);
                break;
            case 9:
                ivMenuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_nine);
                updateStreamIcon(false);
                break;
            case 16:
                updateStreamIcon(false);
                ivMenuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_sixteen);
                break;
            default:
                updateStreamIcon(true);
                ivMenuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_one);
                break;
        }

    }

    /**
     * The stream button is clickable only in single-window layouts. Its icon follows the current
     * player's stream, and the sub-stream icon is used when there is no player. A stream value
     * outside 1, 2 and 3 leaves the icon unchanged.
     */
    private void updateStreamIcon(boolean canClick) {
        ivMenuStream.setClickable(canClick);
        if (getParentP().getCurrentPc() != null) {
            switch (getParentP().getCurrentPc().getStream()) {
                case 1:
                    ivMenuStream.setImageResource(canClick ? R.drawable.play_selector_playback_btn_stream_second_menu : R.drawable.live_btn_main_stream_disable);
                    break;
                case 2:
                    ivMenuStream.setImageResource(canClick ? R.drawable.play_selector_playback_btn_sub_stream_second_menu : R.drawable.live_btn_sub_stream_disable);
                    break;
                case 3:
                    ivMenuStream.setImageResource(canClick ? R.drawable.play_selector_playback_btn_third_stream_second_menu : R.drawable.play_selector_playback_btn_third_stream_unpress);
                    break;

            }
        } else {
            ivMenuStream.setImageResource(canClick ? R.drawable.play_selector_playback_btn_sub_stream_second_menu : R.drawable.live_btn_sub_stream_disable);
        }
    }

    /**
     * Highlights the selected stream label and clears the other two; values other than 1, 2 and 3
     * leave all three as they were.
     */
    public void modifyStreamTextColor(int stream, TextView hightStream, TextView middleStream, TextView lowStream) {
        switch (stream) {
            case 1:
                hightStream.setTextColor(getResources().getColor(R.color.colorPrimary));
                middleStream.setTextColor(Color.WHITE);
                lowStream.setTextColor(Color.WHITE);
                hightStream.setBackgroundResource(R.drawable.corner_line_gray_d1);
                middleStream.setBackground(null);
                lowStream.setBackground(null);
                break;
            case 2:
                hightStream.setTextColor(Color.WHITE);
                middleStream.setTextColor(getResources().getColor(R.color.colorPrimary));
                lowStream.setTextColor(Color.WHITE);
                hightStream.setBackground(null);
                middleStream.setBackgroundResource(R.drawable.corner_line_gray_d1);
                lowStream.setBackground(null);
                break;
            case 3:
                hightStream.setTextColor(Color.WHITE);
                middleStream.setTextColor(Color.WHITE);
                lowStream.setTextColor(getResources().getColor(R.color.colorPrimary));
                hightStream.setBackground(null);
                middleStream.setBackground(null);
                lowStream.setBackgroundResource(R.drawable.corner_line_gray_d1);
                break;
        }
    }

    /**
     * Highlights the chosen window count the same way, then refreshes the window and stream icons
     * for it.
     */
    private void modifyTextColor(int number, TextView selectOne, TextView selectFour, TextView selectNine, TextView selectAll) {
        switch (number) {
            case 1:
                selectOne.setTextColor(getResources().getColor(R.color.colorPrimary));
                selectFour.setTextColor(Color.WHITE);
                selectNine.setTextColor(Color.WHITE);
                selectAll.setTextColor(Color.WHITE);
                selectOne.setBackgroundResource(R.drawable.corner_line_gray_d1);
                selectFour.setBackground(null);
                selectNine.setBackground(null);
                selectAll.setBackground(null);
                break;
            case 4:
                selectOne.setTextColor(Color.WHITE);
                selectFour.setTextColor(getResources().getColor(R.color.colorPrimary));
                selectNine.setTextColor(Color.WHITE);
                selectAll.setTextColor(Color.WHITE);
                selectOne.setBackground(null);
                selectFour.setBackgroundResource(R.drawable.corner_line_gray_d1);
                selectNine.setBackground(null);
                selectAll.setBackground(null);
                break;
            case 9:
                selectOne.setTextColor(Color.WHITE);
                selectFour.setTextColor(Color.WHITE);
                selectNine.setTextColor(getResources().getColor(R.color.colorPrimary));
                selectAll.setTextColor(Color.WHITE);
                selectOne.setBackground(null);
                selectFour.setBackground(null);
                selectNine.setBackgroundResource(R.drawable.corner_line_gray_d1);
                selectAll.setBackground(null);
                break;
            case 16:
                selectOne.setTextColor(Color.WHITE);
                selectFour.setTextColor(Color.WHITE);
                selectNine.setTextColor(Color.WHITE);
                selectAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                selectOne.setBackground(null);
                selectFour.setBackground(null);
                selectNine.setBackground(null);
                selectAll.setBackgroundResource(R.drawable.corner_line_gray_d1);
                break;
        }
        refreshWndNum(number);
    }


    /**
     * 关闭门锁页面
     */
    public void resetVdpControl() {
        isShowLockLayout = false;
        hUnlockController.setVisibility(GONE);
        rbMenuUnlock.setBackgroundResource(R.drawable.play_selector_lock);
        refreshViewState(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3), isShowLockLayout);
    }

    /**
     * 方向控制键
     */
    public void showPtzView() {
        isShowPtzView = true;
        ivMenuScreenRotate.postDelayed(() -> {
            if (ScreenUtils.isLandscape(QvBaseApp.getInstance())) {
                showPopupWindow(R.layout.play_ptz_view);
            }
        }, 1000);
    }

    /**
     * 橫屏模式下,关闭更多page
     */
    public void dismissPopView() {
        isShowPtzView = false;
        isShowStreamView = false;
        isShowWindowView = false;
        resetVdpControl();
        getParentP().setSecondMenuType(0);
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        if (mPtzPopWindow != null && mPtzPopWindow.isShowing()) {
            mPtzPopWindow.dismiss();
        }
        if(ptzReSetDialog!=null&& ptzReSetDialog.isShowing()){
            ptzReSetDialog.dismiss();
        }
        if (mpcView != null){
            mpcView.dismissDialog();
        }
    }

    public void dismissReSetPopView(){
        if(ptzReSetDialog!=null&& ptzReSetDialog.isShowing()){
            ptzReSetDialog.dismiss();
        }
    }
    public void dismissPopupWindow() {
        if (isShowPopWindow()) {
            dismissPopView();
        }
    }

    /**
     * The rotate flag is set and the landscape views are hidden and closed before the orientation
     * change is requested, then the fragment is told to refresh its screen.
     */
    void showPortraitView() {
        Constants.clickRotate = true;
        parent.hideHorizontalView();
        dismissPopView();
        ScreenUtils.setPortrait(parent.requireActivity());
        parent.setRefreshScreen(true);
    }

    @Override
    public void refreshSecondMenuStream(int stream) {

    }

    @Override
    public void refreshSecondMenuLight(int smartLight,boolean[] lightState) {
        this.lightState = lightState;
        if (rgLightGroup != null){
            rgLightGroup.setOnCheckedChangeListener(null);
            rbAutoLight.setEnabled(lightState[0]);
            rbOpenLight.setEnabled(lightState[1]);
            rbCloseLight.setEnabled(lightState[2]);
            rgLightGroup.setOnCheckedChangeListener(lightChangeListener);
        }
    }

    @Override
    public void onScrollStateChange(PresetNumberPicker picker, int scrollState) {

    }

    @Override
    public void onScrollCompleted() {
        // Integer.valueOf parses the picker text, so "000" gives 0, and it throws on text that is
        // not a number.
        presetPos = Integer.valueOf(presetPicker.getNumber());
    }

    /**
     * True shows the pause icon and false shows the play icon.
     */
    public void operatePauseOrResume(boolean state){
        if(state){
            ivMenuPause.setImageResource(R.drawable.playback_selector_btn_pause);
        }else{
            ivMenuPause.setImageResource(R.drawable.playback_selector_btn_play);
        }
    }

    /**
     * Each choice sends its mode, 0 close, 1 open, 2 auto, then closes the pop-up.
     */
    public RadioGroup.OnCheckedChangeListener lightChangeListener = (group, checkedId) -> {
        if (checkedId == R.id.preview_rb_close_light) {
            getParentP().smartLightSwitch(0);
            dismissPopView();
        } else if (checkedId == R.id.preview_rb_open_light) {
            getParentP().smartLightSwitch(1);
            dismissPopView();
        } else if (checkedId == R.id.preview_rb_auto_light) {
            getParentP().smartLightSwitch(2);
            dismissPopView();
        }
    };

    /**
     * Same light and siren logic as the pop-up buttons in onClick, but the red-blue branch sends
     * the current value of isOpenLight without flipping it first.
     */
    public RadioGroup.OnCheckedChangeListener AlarmVoiceLightChangeListener = (group, checkedId) -> {
        if (checkedId == R.id.iv_red_blue_light) {
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            SubChannel info= getParentP().getVideoPlayer().getChannel(currentPosition);
            if(info != null) {
                if(isOpenLight) {
                    if(info.getRedAndBuleLightState()!=3&&info.getFillLightMode()==3){
                        getParentP().getCurrentPc().setLightAlarmState(2, 0);
                    }
                    else if(info.getFillLightMode()!=3&&info.getRedAndBuleLightState()==3){
                        getParentP().getCurrentPc().setLightAlarmState(4, 0);
                    }
                } else {
                    if(info.getRedAndBuleLightState()!=3&&info.getFillLightMode()==3){
                        getParentP().getCurrentPc().setLightAlarmState(2, 1);
                    }
                    else if(info.getFillLightMode()!=3&&info.getRedAndBuleLightState()==3){
                        getParentP().getCurrentPc().setLightAlarmState(4, 1);
                    }

                }

            }
        } else if (checkedId == R.id.preview_rb_sub_stream) {
            if (getParent() != null && getParentP() != null && getParentP().getCurrentPc()!=null && !getParentP().getCurrentPc().isTalking()) {
                isOpenAlarmVoice = !isOpenAlarmVoice;
                if(isOpenAlarmVoice) {
                    getParentP().getCurrentPc().setLightAlarmState(3, 0);
                }
                else{
                    getParentP().getCurrentPc().setLightAlarmState(3, 1);
                }
            }
        }
    };

    /**
     * Switches the PTZ panel between its pan, preset, more and tour views and saves the choice in
     * parent's flags, so reopening the panel restores the same tab.
     */
    private final RadioGroup.OnCheckedChangeListener checkedChangeListener = (group, checkedId) -> {
        if (checkedId == R.id.rb_pan){
            parent.plan = true;
            parent.preset = false;
            parent.more = false;
            parent.tour=false;
            rbPan.setChecked(true);
            tourView.setVisibility(GONE);
            mpcView.setVisibility(VISIBLE);
            presetView.setVisibility(GONE);
            nearfocusView.setVisibility(GONE);
            parent.switchPtzModeView(true);
            // Choosing pan drops the device's cached reset data and re-applies the capability list
            // keyed by "cid:channel number", with the same index rules as when the panel opens.
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore qvPlayerCore = getParentP().getVideoPlayer().getQvPc(currentPosition);
            String cid = "";
            Device device = null;
            if(qvPlayerCore != null){
                device = DeviceManager.getDevice(qvPlayerCore.getCid());
                if(device!=null) {
                    getParentP().removeDeviceReset(device.getCid());
                }
                cid = qvPlayerCore.getCid()+":"+qvPlayerCore.getChannelNo();
            }
            rbPan.setEnabled(true);
            List<Integer> list = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(cid);
            if(device!=null){
                rbTour.setEnabled(!device.isIotDevice());
                rbMore.setEnabled(true);
                rbMore.setAlpha(1);
                if(device.isVsuDevice()&&list!=null) {
                    mpcView.setHaveMiddleBtn(false);
                    if(list.size()>7&&list.get(7)!=1){
                        rbPreset.setEnabled(true);
                    }else{
                        rbPreset.setEnabled(false);
                        rbPreset.setTextColor(getResources().getColor(R.color.grey));
                    }
                    if(list.size()>6&&list.get(6)!=1){
                        rbPan.setEnabled(true);
                        mpcView.setVisibility(View.VISIBLE);
                    }else{
                        mpcView.setVisibility(View.GONE);
                        rbPan.setEnabled(false);
                        rbPan.setTextColor(getResources().getColor(R.color.grey));
                    }
                }else if(device.isIotDevice()&&device.getDeviceAbility().isSupportPtz()){
                        mpcView.setVisibility(View.VISIBLE);
                        rbMore.setEnabled(false);
                        rbMore.setAlpha(0.5f);
                        mpcView.setHaveMiddleBtn(true);
                        rbMore.setTextColor(getResources().getColor(R.color.grey));
                }else{
                    mpcView.setVisibility(View.VISIBLE);
                }
            }
        } else if(checkedId == R.id.rb_preset){
            parent.plan = false;
            parent.preset = true;
            parent.more = false;
            parent.tour = false;
            rbPreset.setChecked(true);
            mpcView.setVisibility(GONE);
            tourView.setVisibility(GONE);
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore player = getParentP().getVideoPlayer().getQvPc(currentPosition);
            Device device = null;
            if(player != null) {
                device = DeviceManager.getDevice(player.getCid());
            }
            // IoT devices keep the pad visible for presets, switched out of its pan mode; other
            // devices show the separate preset view.
            if (device!=null&&device.isIotDevice()){
                mpcView.setVisibility(VISIBLE);
                parent.switchPtzModeView(false);
            }else{
                presetView.setVisibility(VISIBLE);
            }
            nearfocusView.setVisibility(GONE);
        }else if (checkedId == R.id.rb_more){
            parent.plan = false;
            parent.preset = false;
            parent.tour = false;
            parent.more = true;
            rbMore.setChecked(true);
            tourView.setVisibility(GONE);
            presetView.setVisibility(GONE);
            mpcView.setVisibility(GONE);
            nearfocusView.setVisibility(VISIBLE);
        }else if(checkedId == R.id.bt_tour){
            parent.plan = false;
            parent.preset = false;
            parent.tour=true;
            parent.more = false;
            rbTour.setChecked(true);
            tourView.setVisibility(VISIBLE);
            presetView.setVisibility(GONE);
            mpcView.setVisibility(GONE);
            nearfocusView.setVisibility(GONE);
        }
    };

    public void resetPtzButtonState(){
    }

    /**
     * Adds a capability-dependent entry to tempList and rebuilds the grid and overflow row. The
     * static supportMenuState cache returns early when the same entry is reported with the same
     * flag again and the menu needs no change, which stops repeated capability callbacks from
     * rebuilding the menu each time.
     * Disabling only records the flag.
     */
    public void setRefreshSupportMenuView(String order,boolean enable){
        Boolean oldState = supportMenuState.get(order);
        // Returns early in two cases: the cached flag is already false and false is reported
        // again, or it is already true and the entry is already laid out. For example, true cached
        // but the entry missing from this instance's tempList still rebuilds.
        if(oldState!=null&&oldState.equals(enable)&&(!enable||tempList.contains(order))){
            return;
        }
        supportMenuState.put(order,enable);
        if(enable&&!tempList.contains(order)){
            tempList.add(order);
        }
        mLlMoreView.removeAllViews();
        childItemBeans.clear();
        // With fewer than five entries, every entry goes in the grid and the more button is
        // hidden. Otherwise the first five fill the grid, the rest are reused or created as
        // overflow icons, and the more button is shown.
        if(tempList.size()<5){
            rbMenuMore.setVisibility(GONE);
            for (int i = 0; i < tempList.size(); i++) {
                String s=tempList.get(i);
                ChildItemBean oldChildState = getOldChildState(s);
                // Only the entry just added is forced disabled, and only when it is entry 13, 14
                // or 15; the caller is expected to enable it once support is confirmed.
                if(s.equals(order)&&(s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15)))){
                    oldChildState.enable=false;
                }
                childItemBeans.add(oldChildState);
            }
            setChildViewLayout(tempList.size());
        }else{
            rbMenuMore.setVisibility(VISIBLE);
            for (int i = 0; i < 5; i++) {
                String s=tempList.get(i);
                ChildItemBean oldChildState = getOldChildState(s);
                if(s.equals(order)&&(s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15)))){
                    oldChildState.enable=false;
                }
                childItemBeans.add(oldChildState);
            }
            for (int i = 5; i < tempList.size(); i++) {
                String s=tempList.get(i);
                ImageView imageView=getImageView(s);
                if(s.equals(order)&&(s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15)))){
                    imageView.setEnabled(false);
                    ((ChildItemBean) imageView.getTag()).enable=false;
                }
                mLlMoreView.addView(imageView);
                // The view is also recorded here, so getImageView can still find it before
                // setChildViewLayout clears the list and collects the overflow views again.
                oldImageChildItems.add(imageView);
            }
            setChildViewLayout(5);
        }
    }
    /**
     * Collects the current overflow views and their beans into the snapshot. For entries 13, 14
     * and 15 it clears only the bean's enable flag, not the view's enabled state.
     */
    private void addOldImageView(){
        for (int i = 0; i < mLlMoreView.getChildCount(); i++) {
            ImageView imageView = (ImageView) mLlMoreView.getChildAt(i);
            ChildItemBean itemBean = (ChildItemBean) imageView.getTag();
            oldImageChildItems.add(imageView);
            if(itemBean!=null) {
                if(itemBean.name.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13))||itemBean.name.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14))||itemBean.name.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15))){
                    itemBean.enable=false;
                }
                oldChildItemBeans.add(itemBean);
            }
        }
    }

    /**
     * Re-reads the saved order with a lighter filter than setRefreshMenuView: only entries 0, 1
     * and 2 are dropped. The result becomes the source list for the VDP or VSU rebuild.
     */
    public void setNewDataMenuView(boolean isVdpDevice){
        String[] split = SpUtil.getInstance().getPreviewIconOrder().split("&");
        temp.clear();
        if (split.length == 1) {//默认全部显示所有功能
            for (String s : PlayIconManager.INSTANCE.getFinalMenuFixedOrderList()) {
                if(!TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(0), s) && !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(1), s) && !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(2), s)) {
                    temp.add(s);
                }
            }
        }else {
            for (String s : split) {
                if(!TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(0), s) && !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(1), s) && !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(2), s)) {
                    temp.add(s);
                }
            }

        }
        if(isVdpDevice){
            refreshViewStateIsVdp();
        }else{
            refreshViewStateIsVsu();
        }
    }
    /**
     * Copies temp into tempList and lays it out in the same grid/overflow split as
     * setRefreshSupportMenuView. Entries 4, 6, 8 and 10 to 15 are disabled and every other entry
     * is enabled. For overflow icons only the view's enabled state is set here; their tag beans
     * keep their old flag.
     */
    private void refreshViewStateIsVdp() {
        tempList.clear();
        mLlMoreView.removeAllViews();
        childItemBeans.clear();
        for (String s : temp) {
            tempList.add(s);
        }
        if(tempList.size()<5){
             rbMenuMore.setVisibility(GONE);
             for (int i = 0; i < tempList.size(); i++) {
                 String s=tempList.get(i);
                 ChildItemBean oldChildState = getOldChildState(s);
                 if(s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(4))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(6))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(8))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(10))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(11))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(12))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15))){
                     oldChildState.enable=false;
                 }else{
                     oldChildState.enable=true;
                 }
                 childItemBeans.add(oldChildState);
             }
             setChildViewLayout(tempList.size());
        }else{
            rbMenuMore.setVisibility(VISIBLE);
            for (int i = 0; i < 5; i++) {
                String s=tempList.get(i);
                ChildItemBean oldChildState = getOldChildState(s);
                if(s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(4))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(6))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(8))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(10))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(11))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(12))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15))){
                    oldChildState.enable=false;
                }else{
                    oldChildState.enable=true;
                }
                childItemBeans.add(oldChildState);
            }
            for (int i = 5; i < tempList.size(); i++) {
                String s=tempList.get(i);
                ImageView imageView=getImageView(s);
                if(s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(4))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(6))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(8))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(10))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(11))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(12))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15))){
                    imageView.setEnabled(false);
                }else{
                    imageView.setEnabled(true);
                }
                mLlMoreView.addView(imageView);
            }
            setChildViewLayout(5);
        }

        // After the rebuild the unlock panel is toggled for the current device when it may unlock.
        // It stops early when the device does not support unlock or the shown channel has no
        // enabled lock.
        int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
        QvPlayerCore mPlayer = getParentP().getVideoPlayer().getQvPc(currentPosition);
        SubDevice mLeftInfo = getParentP().getVideoPlayer().getChannel(currentPosition);
        if (mLeftInfo != null) {
            Device device = DeviceManager.getDevice(mLeftInfo.getCid());
            if (device != null) {
                if(device.getDevicePermissionInfo().allowUnlock()) {
                    DeviceAbility deviceAbility = device.getDeviceAbility();
                    SubChannel mChannel = DeviceManager.getSubChannel(device.getCid(), device.getCurrentShowChannel());
                    if (device.getDeviceAttachmentInfo() == null) {
                        device.setDeviceAttachmentInfo(new DeviceAttachmentInfo());
                    }
                    device.getDeviceAttachmentInfo().setChannelList(device.getSubChannelList());
                    if (mChannel != null) {
                        parent.updateVdpLockInfo(mChannel.getId(), device);
                    }
                    if (!deviceAbility.isSupportUnlock() || (mChannel != null && !mChannel.isHaveEnableLock())) {
                        return;
                    }
                    if (isShowLockLayout) {
                        isShowLockLayout = false;
                        hUnlockController.setVisibility(GONE);
                        rbMenuUnlock.setBackgroundResource(R.drawable.play_selector_lock);
                    } else {
                        isShowLockLayout = true;
                        hUnlockController.setVisibility(VISIBLE);
                        rbMenuUnlock.setBackgroundResource(R.drawable.icon_lock_press);
                    }
                    refreshViewState(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3), isShowLockLayout);
                }
            }
        }
    }
    /**
     * Lays out the full temp list. With fewer than five entries, every bean keeps the enable flag
     * it already had. Otherwise entries 3, 8, 13, 14 and 15 are disabled and the rest enabled, in
     * both the grid beans and the overflow views and their tags.
     */
    private void refreshViewStateIsVsu() {
        tempList.clear();
        refreshSupportNormalList();
        mLlMoreView.removeAllViews();
        childItemBeans.clear();
        if(tempList.size()<5){
            rbMenuMore.setVisibility(GONE);
            for (int i = 0; i < tempList.size(); i++) {
                ChildItemBean oldChildState = getOldChildState(tempList.get(i));
                childItemBeans.add(oldChildState);
            }
            setChildViewLayout(tempList.size());
        }else{
            rbMenuMore.setVisibility(VISIBLE);
            for (int i = 0; i < 5; i++) {
                String s=tempList.get(i);
                ChildItemBean oldChildState = getOldChildState(s);
                if(s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(8))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15))){
                    oldChildState.enable=false;
                }else{
                    oldChildState.enable=true;
                }
                childItemBeans.add(oldChildState);
            }
            for (int i = 5; i < tempList.size(); i++) {
                String s=tempList.get(i);
                ImageView imageView=getImageView(s);
                if(s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(8))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14))||s.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15))){
                    imageView.setEnabled(false);
                    ((ChildItemBean) imageView.getTag()).enable=false;
                }else{
                    imageView.setEnabled(true);
                }
                mLlMoreView.addView(imageView);
                oldImageChildItems.add(imageView);
            }
            setChildViewLayout(5);
        }
    }

    @Override
    public void showSecondMenuView(int menuType) {
        // Only menu type 3 is handled here: it opens the smart-light pop-up. Every other type is
        // ignored.
        if (menuType == 3) {
            showPopupWindow(R.layout.play_preview_menu_second_smart_light_h);
        }
    }

    /**
     * Appends every name in temp to tempList; callers clear tempList first, so duplicates do not
     * build up.
     */
    private void refreshSupportNormalList(){
        for (int i = 0; i < temp.size(); i++) {
            String s=temp.get(i);
            tempList.add(s);
        }
    }

    /**
     * Appends temp to tempList, dropping the entry named menu when checked is false; for example,
     * menu entry X with checked false leaves X out.
     */
    private void refreshSupportList(String menu,boolean checked){
        for (int i = 0; i < temp.size(); i++) {
            String s=temp.get(i);
            if(checked||!menu.equals(s)){
                tempList.add(s);
            }
        }
    }
    /**
     * Returns the bean object from the last snapshot, not a copy, so the enable changes a rebuild
     * makes are seen by every holder of that bean. A name not in the snapshot gets a new
     * ChildItemBean built with state 0.
     */
    private ChildItemBean getOldChildState(String statusName) {
        for (ChildItemBean oldChildItemBean : oldChildItemBeans) {
            if(Objects.equals(oldChildItemBean.name,statusName)){
                return oldChildItemBean;
            }
        }
        return new ChildItemBean(statusName,0);
    }
}
