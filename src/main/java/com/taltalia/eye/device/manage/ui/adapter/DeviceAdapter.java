/*
 * Feeds a RecyclerView of devices in which each row is a SubChannel, and every bind or type query
 * looks the row's Device up again in DeviceManager by its cid. setChannelList flattens the device
 * list into rows: one row for a single-channel device or a horizontally shown multi-channel
 * device, and one row per channel for a vertically shown one. getFilter and setFilterInfo replace
 * only the shown list, mFilterList. getItemViewType and onBindViewHolder run the same tests to
 * pick one of six layouts, and the row buttons report through OnItemClickListener and
 * AttachmentClickListener, most of them behind one shared click throttle. A scroll listener on the
 * outer list shows, hides and pushes up an external title layout while a vertically shown
 * multi-channel device is at the top.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.QvToastUtil;
import com.taltalia.qvlib.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Row positions index mFilterList, not the device list. Binds and type queries fetch the Device
 * from DeviceManager each time, so a row whose cid DeviceManager no longer knows gets the empty
 * layout instead of stale data. The scroll listener and the name filter instead read the Device
 * stored on the SubChannel itself.
 */
public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    // 普通单通道设备
    private static final int NORMAL_DEVICE_TYPE = 0;
    // 横向的多通道设备
    private static final int HORIZONTAL_XVR_DEVICE_TYPE = 1;
    // 竖向的多通道设备
    private static final int VERTICAL_XVR_DEVICE_TYPE = 2;
    // VDP
    private static final int VERTICAL_VDP_DEVICE_TYPE = 3;
    // 空数据
    private static final int EMPTY_DEVICE_TYPE = 4;
    // IPS
    private static final int VERTICAL_IPS_DEVICE_TYPE = 5;

    // 默认展示列表
    private List<SubChannel> channelList = new ArrayList<>();
    // 过滤显示列表
    private List<SubChannel> mFilterList = new ArrayList<>();
    // 设备列表
    private List<Device> mList;
    /**
     * Handed to each XvrDeviceAdapter and VdpListDeviceAdapter built in onCreateViewHolder; this
     * class makes no other use of it.
     */
    private MainService mMainService;
    /**
     * External header view driven by the scroll listener. This class changes only its visibility
     * and its Y offset, never its content.
     */
    private final LinearLayout titleLayout;
    /**
     * The outer list this adapter feeds. The constructor attaches the sticky-title scroll listener
     * to it, and that listener casts its layout manager to LinearLayoutManager.
     */
    private final RecyclerView recyclerView;//当前RecyclerView对象
    /**
     * Refreshed from titleLayout's height on each scroll state change and used in onScrolled as
     * the distance at which the next row starts pushing the title up. It stays 0 until the first
     * state change.
     */
    private int mainTitleHeight;//头部消息标题的高度
    private String thumbnailDir;
    /**
     * Device whose header the title layout currently stands for, or null while the title is
     * hidden. onScrolled compares it by reference with the top row's device, so the title is made
     * visible again only when the top device changes.
     */
    private Device mCurrentDevice = null;
    /**
     * One throttle shared by the preview, arming, alarm, collect and IPS talk and broadcast
     * buttons of every row. A handler returns without acting whenever filter() reports true, so a
     * tap on one row can be gated by an earlier tap on another row.
     */
    private QvClickFilter filterPreview = new QvClickFilter(1500);
    /**
     * Used for inflating layouts, reading resources, toasts, dp conversion and building the nested
     * adapters.
     */
    private Context mContext;
    /**
     * Called from most row handlers and nested-list scroll hooks without a null check, so
     * setOnItemClickListener has to run before rows can be tapped or nested lists scrolled.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Optional: every use checks it for null, and previewDevice falls back to onPreviewDevice when
     * it is absent.
     */
    private AttachmentClickListener attachmentClickListener;

    /**
     * Callbacks through which rows hand user actions to the owner. Each Device argument is the one
     * looked up when the row was bound, and each position is the adapter position captured at bind
     * time, so it can be out of date if rows moved without a rebind.
     */
    public interface OnItemClickListener {

        /**
         * Fired just before a preview by the single-channel and VDP row taps and the IPS preview
         * icon, and by the item clicks of the nested horizontal adapters.
         */
        void itemClick();

        void onCollectFunction(Device device);

        /**
         * Receives the settings icon view itself together with the row position and device; this
         * tap is not throttled in any layout.
         */
        void onCallFunction(View v, int position, Device device);

        void onCallInner(Device device);

        /**
         * Tap on the arming icon; switchDeviceLongArming is the same icon's long press. Both
         * handlers are attached during bind only when the icon is shown, that is when disarmState
         * is not -1 and the device was not added by IP.
         */
        void switchDeviceArming(Device device, int position);

        /**
         * Tap on the alarm icon. The icon's image reflects isAlarmOpenSwitch, the online state and
         * the star permission check done at bind time.
         */
        void switchDeviceAlarmState(Device device, int position);

        void switchDeviceLongArming(Device device, int position);

        /**
         * Called by previewDevice for a non-null device that does not take the smart-switch
         * attachment route.
         */
        void onPreviewDevice(Device device);

        /**
         * Called from the cover of a vertically shown multi-channel row with that row's own
         * channel, so only that channel is previewed.
         */
        void onPreviewChannel(SubChannel subChannel);

        /**
         * Both the large and the small voice icon of an IPS row lead here; onIpsBroadcast likewise
         * serves both broadcast icons.
         */
        void onIpsTalk(Device device);

        void onIpsBroadcast(Device device);

        /**
         * Receives false while a nested horizontal list is scrolled sideways and true once it
         * comes to rest, so the owner can block its own refresh gesture during that swipe.
         */
        void refreshScrollEnable(boolean isRefresh);
    }

    /**
     * Partial-bind entry: with no payload it runs the full bind, and with any payload it only
     * redraws the F1 row of the attachment list. The payload path casts the holder to
     * NormalDeviceViewHolder, so payload notifications must target single-channel rows only.
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            dealWithViewHolder1Payloads(holder, position);
        }
    }

    /**
     * Resolves the row's device and passes it to exactly one binder. The tests here must choose
     * the same layout as getItemViewType, because each binder casts the holder to the class
     * onCreateViewHolder built for that type.
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Device device = DeviceManager.getDevice(mFilterList.get(position).getCid());
        // A missing device was mapped to EMPTY_DEVICE_TYPE by getItemViewType, and that holder
        // needs no data, so nothing is bound.
        if (device == null) {
            return;
        }
        // For fish devices only channels with isFishEyeEnable count. A fish device with 3 channels
        // of which 1 is enabled therefore skips both multi-channel branches and falls through to
        // the VDP or single-channel tests.
        List<Channel> channelList = device.getChannelList();
        if (device.isFishDevice()) {
            channelList = channelList.stream().filter(channel -> channel.isFishEyeEnable).collect(Collectors.toList());
        }

        // IPS devices are tested first and never reach the channel-count rules.
        if (device.isIpsDevice()) {
            dealWithViewHolderIps(holder, device, position);
        } else {
            // A fish device with two or more enabled channels reuses the multi-channel layouts,
            // horizontal or vertical by isVerticalShowType.
            if (device.isFishDevice() && channelList.size() > 1) {
                if (!device.isVerticalShowType()) {
                    dealWithViewHolder2(holder, device, position);
                } else {
                    // The vertical layout binds one channel per row, so the row's own SubChannel
                    // is passed rather than the device.
                    dealWithViewHolder3(holder, mFilterList.get(position), position);
                }
            } else if (device.isHaveMultiChannel() && !device.isFishDevice()) { //多通道设备
                if (!device.isVerticalShowType()) {//如果是横向排列
                    dealWithViewHolder2(holder, device, position);
                } else {
                    dealWithViewHolder3(holder, mFilterList.get(position), position);
                }
            } else if (!device.isIotDevice() && !device.isIpcDevice()
                    && (channelList.size() != 1 || device.getDeviceServiceAttachmentInfo().getChannelList().size() > 1)) {
                // Reached by a device that is neither IoT nor IPC and has a channel count other
                // than 1, or whose service attachment info lists more than one channel. Example: a
                // non-IPC device with 1 channel and 2 attachment channels lands here.
                dealWithViewHolderVdp(holder, device, position);
            } else { //单通道设备
                // Everything else, such as an IoT or IPC device without multiple channels, or any
                // device with exactly 1 channel and at most 1 attachment channel.
                dealWithViewHolder1(holder, device, position);
            }
        }
    }

    /**
     * Order matters: mList must be set before setChannelList flattens it, and recyclerView and
     * titleLayout before addScrollListener captures them. The given list is kept by reference, so
     * later changes to it show only after myNotifyDataSetChanged rebuilds the rows.
     */
    public DeviceAdapter(Context mContext, RecyclerView recyclerView, LinearLayout titleLayout, List<Device> mList, MainService mainService) {
        this.mContext = mContext;
        mMainService = mainService;
        this.mList = mList;
        // Builds channelList and points mFilterList at it, so the first render shows every row
        // unfiltered.
        setChannelList();
        thumbnailDir = QvOpenSDK.getInstance().getAddressThumbnailDir();
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        addScrollListener();
    }

    /**
     * 处理单通道的数据
     *
     * @param holder
     * @param device
     * @param position
     */
    private void dealWithViewHolder1(RecyclerView.ViewHolder holder, final Device device, final int position) {
        final String cid = device.getCid();
        // Sub-channel list whose first entry drives the online badge, cover and hint below, so a
        // device reaching this layout needs at least one entry.
        List<? extends SubChannel> channelList = device.getSubChannelList();
        if (device.isFishDevice() && channelList.stream().anyMatch(channel -> channel.isFishEyeEnable)) {
            // Fish devices use only enabled fish-eye channels; until the fisheye state has come
            // (none enabled yet) all stay, as the first entry is read below.
            channelList = channelList.stream().filter(channel -> channel.isFishEyeEnable).collect(Collectors.toList());
        }

        // The holder is a NormalDeviceViewHolder because getItemViewType returned
        // NORMAL_DEVICE_TYPE for this row.
        NormalDeviceViewHolder viewHolder1 = (NormalDeviceViewHolder) holder;
        // Cover, name and background all take the same throttled path: notify itemClick, then
        // previewDevice, which may divert the tap to the attachment listener instead of a plain
        // preview.
        viewHolder1.ivCover.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.itemClick();
            previewDevice(device, position);
        });
        viewHolder1.tvDeviceName.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.itemClick();
            previewDevice(device, position);
        });
        viewHolder1.llBackGround.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.itemClick();
            previewDevice(device, position);
        });

        if (device.isFishDevice()) {
            // Sets the online badge, cover image, cover overlay and hint text from the device and
            // its first shown channel.
            DeviceAdapterHelper.showDeviceOnlineIcon(device, channelList.get(0), viewHolder1.ivP2pOnline, viewHolder1.ivCover, viewHolder1.ivCoverCover, viewHolder1.tvDeviceHint);
        } else {
            DeviceAdapterHelper.showDeviceOnlineIcon(device, channelList.get(0), viewHolder1.ivP2pOnline, viewHolder1.ivCover, viewHolder1.ivCoverCover, viewHolder1.tvDeviceHint);
        }

        viewHolder1.tvDeviceName.setText(device.getDeviceName());
        // Passes the icon view along so the owner has an anchor; unlike the other buttons this one
        // is not throttled.
        viewHolder1.ivSetting.setOnClickListener(view -> {
            onItemClickListener.onCallFunction(viewHolder1.ivSetting, position, device);
        });
        // Category icon resource chosen by DeviceHelper from the device.
        viewHolder1.ivIcon.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
        // Badge priority: added by IP first, then shared with this account, then being shared to
        // others; a device matching none has the badge hidden.
        if (device.isIpAdd()) {
            viewHolder1.ivLocal.setText(R.string.key_local);
            viewHolder1.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isShareDevice()) { //共享设备
            viewHolder1.ivLocal.setText(R.string.key_device_shared);
            viewHolder1.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isSharing) { //共享给别人的
            viewHolder1.ivLocal.setText(R.string.key_device_sharing);
            viewHolder1.ivLocal.setVisibility(View.VISIBLE);
        } else {
            viewHolder1.ivLocal.setVisibility(View.GONE);
        }
        // A visitor login can override the badge with the local label when QvVariates knows the
        // cid as a non-shared device with add type 1, even if the branch above hid it.
        if (SpUtil.getInstance().isVisitorLogin()) {
            QvDevice qvDevice = QvVariates.getDevice(device.getCid());
            if (qvDevice != null && !qvDevice.isShareDevice() && qvDevice.getAddType() == 1) {
                viewHolder1.ivLocal.setText(R.string.key_local);
                viewHolder1.ivLocal.setVisibility(View.VISIBLE);
            }
        }
        // Devices added by IP or flagged isHsCloudDevice get no alarm icon, although its image and
        // listener are still set further down.
        if (device.isIpAdd() || device.isHsCloudDevice()) {
            viewHolder1.ivAlarm.setVisibility(View.GONE);
        } else {
            viewHolder1.ivAlarm.setVisibility(View.VISIBLE);
        }

        // Battery icon only for bound battery devices, and only when DeviceHelper returns a
        // resource; a null result hides it.
        if (device.isBindDevice() && device.isBatterDevice()) {
            Integer res = DeviceHelper.getInstance().getBatterIconRes(device);
            if (res != null) {
                viewHolder1.ivBatter.setImageResource(res);
                viewHolder1.ivBatter.setVisibility(View.VISIBLE);
            } else {
                viewHolder1.ivBatter.setVisibility(View.GONE);
            }
        } else {
            viewHolder1.ivBatter.setVisibility(View.GONE);
        }

        // A disarmState of -1 or an IP-added device hides the arming icon. Otherwise states 0 to 7
        // each pick an online or an offline image, and any other value leaves the icon shown with
        // its image unchanged.
        if (device.disarmState == -1 || device.isIpAdd()) {
            viewHolder1.ivDisarm.setVisibility(View.GONE);//隐藏布防
        } else {
            viewHolder1.ivDisarm.setVisibility(View.VISIBLE);
            switch (device.disarmState) {
                case 0://已经布防
                    if (device.isShowOnline()) {
                        viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_arming);
                    } else {
                        viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_arming_offline);
                    }
                    break;
                case 1://已经撤防
                    if (device.isShowOnline()) {
                        viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_disarming);
                    } else {
                        viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                    }
                    break;
                // Custom arming sets an image only when the device reports
                // isSupportOptimizeDisarming; state 3 instead falls back to the plain disarming
                // images when that support is missing.
                case 2://自定义布防
                    if (device.getDeviceAbility().isSupportOptimizeDisarming()) {
                        if (device.isShowOnline()) {
                            viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_custom_arming);//自定义布防
                        } else {
                            viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_custom_arming_offline);//自定义布防
                        }
                    }
                    break;
                case 3://自定义撤防
                    if (device.getDeviceAbility().isSupportOptimizeDisarming()) {
                        if (device.isShowOnline()) {
                            viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_custom_disarming);//自定义撤防
                        } else {
                            viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_custom_disarming_offline);//自定义撤防
                        }
                    } else {
                        if (device.isShowOnline()) {
                            viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_disarming);
                        } else {
                            viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                        }
                    }
                    break;
                // Offline, the temporary states borrow other offline images: 4 and 5 use the
                // custom offline pair, while 6 and 7 use the plain arming and disarming offline
                // images.
                case 4://临时自定义布防
                    if (device.isShowOnline()) {
                        viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_custom_arming);//临时布防
                    } else {
                        viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_custom_arming_offline);//自定义布防
                    }
                    break;
                case 5://临时自定义撤防
                    if (device.isShowOnline()) {
                        viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_custom_disarming);//临时撤防
                    } else {
                        viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_custom_disarming_offline);//自定义撤防
                    }
                    break;
                case 6://临时布防
                    if (device.isShowOnline()) {
                        viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_arming);
                    } else {
                        viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_arming_offline);
                    }
                    break;
                case 7://临时撤防
                    if (device.isShowOnline()) {
                        viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_disarming);
                    } else {
                        viewHolder1.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                    }
                    break;
                default:
                    break;
            }

            // Tap and long press on the arming icon are both throttled. A throttled long press
            // returns false, so it does not consume the event.
            viewHolder1.ivDisarm.setOnClickListener(view -> {
                if (filterPreview.filter()) {
                    return;
                }
                onItemClickListener.switchDeviceArming(device, position);
            });

            viewHolder1.ivDisarm.setOnLongClickListener(v -> {
                if (filterPreview.filter()) {
                    return false;
                }
                onItemClickListener.switchDeviceLongArming(device, position);
                return true;
            });
        }

        // The collect handler is attached for every device, though AC devices have the button
        // hidden below.
        viewHolder1.ivCollect.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.onCollectFunction(device);
        });

        // Star check for the alarm highlight; only shared devices can fail it. A shared IPC, IoT
        // or fish device without attachments passes when its permission string is empty or
        // contains "4" or "9999" as a substring; other shared devices ask SharePermissionUtil
        // about type "4".
        boolean supportStar = true;
        if (device.isShareDevice()) {
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                supportStar = TextUtils.isEmpty(device.getPermission()) || device.getPermission().contains("4") || device.getPermission().contains("9999");
            } else {
                supportStar = SharePermissionUtil.INSTANCE.checkPermissionType(device, "4");
            }
        }
        // The highlighted alarm image needs the alarm switch on, the device shown online and the
        // star check passed; otherwise the selector drawable is used.
        if (device.isAlarmOpenSwitch() && device.isShowOnline() && supportStar) {
            viewHolder1.ivAlarm.setImageResource(R.drawable.dm_icon_alarm_per);
        } else {
            viewHolder1.ivAlarm.setImageResource(R.drawable.publico_selector_btn_alarm);
        }

        viewHolder1.ivAlarm.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.switchDeviceAlarmState(device, position);
        });


        // Read once so the attachment list's visibility and the early return below always agree.
        boolean isAttachmentEnable = device.isShowDeviceAttachmentAble();


        // The indoor talk icon shows for devices that support indoor talk, except AC devices; its
        // tap is not throttled.
        viewHolder1.ivInner.setVisibility(!device.isAcDevice() && device.getDeviceAbility().isSupportIndoorTalk() ? View.VISIBLE : View.GONE);
        viewHolder1.ivInner.setOnClickListener(v -> {
            onItemClickListener.onCallInner(device);
        });

        // AC devices lose both the collect and the preview icons.
        if (device.isAcDevice()) {
            viewHolder1.ivCollect.setVisibility(View.GONE);
            viewHolder1.ivPreview.setVisibility(View.GONE);
        } else {
            viewHolder1.ivCollect.setVisibility(View.VISIBLE);
            viewHolder1.ivPreview.setVisibility(View.VISIBLE);
        }
        // Everything below applies only to devices with attachments shown. Other devices have
        // the nested list hidden and return here.
        viewHolder1.rvAttachmentList.setVisibility(isAttachmentEnable ? View.VISIBLE : View.GONE);
        if (!isAttachmentEnable) {
            return;
        }

        // Built once per holder: the divider, adapter and layout manager persist through
        // recycling, and adding the decoration on every bind would stack one more divider each
        // time.
        if (viewHolder1.deviceAttachmentAdapter == null) {
            viewHolder1.deviceAttachmentAdapter = new DeviceAttachmentAdapter(mContext);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mContext, R.drawable.divider_recyclerview)));
            viewHolder1.rvAttachmentList.addItemDecoration(dividerItemDecoration);
            viewHolder1.rvAttachmentList.setAdapter(viewHolder1.deviceAttachmentAdapter);
            viewHolder1.rvAttachmentList.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // Data, refresh and click listener are set on every bind because a recycled holder may now
        // show a different device; the listener captures this bind's device and position.
        viewHolder1.deviceAttachmentAdapter.setData(device, device.getDeviceServiceAttachmentInfo());
        viewHolder1.deviceAttachmentAdapter.notifyDataSetChanged();
        // Forwards a sub-device click with the row position as deviceIndex and the nested
        // adapter's second value as the click type, passing collectSteps through unchanged.
        viewHolder1.deviceAttachmentAdapter.setClickListener((subDevice, position1, collectSteps) -> {
            if (attachmentClickListener != null) {
                attachmentClickListener.onAttachmentClick(device, subDevice, position, position1, collectSteps);
            }
        });
    }

    /**
     * Replaces the device list only; rows stay as they were until myNotifyDataSetChanged runs
     * setChannelList on the new list.
     */
    public void setmList(List<Device> mList) {
        this.mList = mList;
    }

    /**
     * Partial refresh for payload binds: asks the attachment adapter for its F1 sub-device
     * position and redraws that single row. Nothing happens if this holder never built an
     * attachment adapter or the position is negative.
     */
    private void dealWithViewHolder1Payloads(RecyclerView.ViewHolder holder, int position) {
        NormalDeviceViewHolder viewHolder1 = (NormalDeviceViewHolder) holder;
        if (viewHolder1.deviceAttachmentAdapter == null) {
            LogUtil.i("deviceAttachmentAdapter is null");
            return;
        }
        int f1Position = viewHolder1.deviceAttachmentAdapter.getF1SubDevicePosition();
        if (f1Position < 0) {
            LogUtil.i("f1 position is invalid");
            return;
        }
        viewHolder1.deviceAttachmentAdapter.notifyItemChanged(f1Position);
    }

    /**
     * 处理多通道设备数据
     *
     * @param holder
     * @param device
     * @param position
     */
    private void dealWithViewHolder2(RecyclerView.ViewHolder holder, final Device device, final int position) {
        final String cid = device.getCid();
        // Horizontal multi-channel row: the device's channels go into the nested XvrDeviceAdapter,
        // and the row itself shows only device-level controls.
        XvrHorizontalHolder viewHolder2 = (XvrHorizontalHolder) holder;
        List<Channel> channelList = device.getChannelList();
        // A null channel list is treated as empty so the nested adapter always receives a list.
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        // Fish devices keep only channels with isFishEyeEnable, the same count that chose this
        // layout.
        channelList = device.isFishDevice() ? channelList.stream().filter(channel -> channel.isFishEyeEnable).collect(Collectors.toList()) : channelList;

        viewHolder2.xvrDeviceAdapter.setChannelList(channelList);

        // Preview taps in this layout call previewDevice directly, without filterPreview and
        // without itemClick.
        viewHolder2.llChannelAll.setOnClickListener(view -> previewDevice(device, position));
        viewHolder2.tvDeviceName.setText(device.getDeviceName());
        viewHolder2.tvDeviceName.setOnClickListener(view -> previewDevice(device, position));
        viewHolder2.llBackGround.setOnClickListener(view -> previewDevice(device, position));
        viewHolder2.ivSetting.setOnClickListener(view -> {
            onItemClickListener.onCallFunction(viewHolder2.ivSetting, position, device);
        });
        // The count comes from getChannelNum, independent of the list handed to the nested
        // adapter.
        viewHolder2.channelNum.setText(String.valueOf(device.getChannelNum()));
        viewHolder2.ivPreview.setOnClickListener(view -> previewDevice(device, position));
        viewHolder2.ivIcon.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
        if (device.isIpAdd()) {
            viewHolder2.ivLocal.setText(R.string.key_local);
            viewHolder2.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isShareDevice()) { //共享设备
            viewHolder2.ivLocal.setText(R.string.key_device_shared);
            viewHolder2.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isSharing) { //共享给别人的
            viewHolder2.ivLocal.setText(R.string.key_device_sharing);
            viewHolder2.ivLocal.setVisibility(View.VISIBLE);
        } else {
            viewHolder2.ivLocal.setVisibility(View.GONE);
        }
        // Same visitor-login badge override as in the single-channel row.
        if (SpUtil.getInstance().isVisitorLogin()) {
            QvDevice qvDevice = QvVariates.getDevice(device.getCid());
            if (qvDevice != null && !qvDevice.isShareDevice() && qvDevice.getAddType() == 1) {
                viewHolder2.ivLocal.setText(R.string.key_local);
                viewHolder2.ivLocal.setVisibility(View.VISIBLE);
            }
        }
        if (device.isIpAdd() || device.isHsCloudDevice()) {
            viewHolder2.ivAlarm.setVisibility(View.GONE);
        } else {
            viewHolder2.ivAlarm.setVisibility(View.VISIBLE);
        }

        // The arming icon uses the same state-to-image table and throttled handlers as
        // dealWithViewHolder1.
        if (device.disarmState == -1 || device.isIpAdd()) {
            viewHolder2.ivDisarm.setVisibility(View.GONE);//隐藏布防
        } else {
            viewHolder2.ivDisarm.setVisibility(View.VISIBLE);
            switch (device.disarmState) {
                case 0:
                    if (device.isShowOnline()) {
                        viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_arming);
                    } else {
                        viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_arming_offline);
                    }
                    break;
                case 1:
                    if (device.isShowOnline()) {
                        viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_disarming);
                    } else {
                        viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                    }
                    break;
                case 2:
                    if (device.getDeviceAbility().isSupportOptimizeDisarming()) {
                        if (device.isShowOnline()) {
                            viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_custom_arming);//自定义布防
                        } else {
                            viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_custom_arming_offline);//自定义布防
                        }
                    }
                    break;
                case 3:
                    if (device.getDeviceAbility().isSupportOptimizeDisarming()) {
                        if (device.isShowOnline()) {
                            viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_custom_disarming);//自定义撤防
                        } else {
                            viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_custom_disarming_offline);//自定义撤防
                        }
                    } else {
                        if (device.isShowOnline()) {
                            viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_disarming);
                        } else {
                            viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                        }
                    }
                    break;
                case 4:
                    if (device.isShowOnline()) {
                        viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_custom_arming);//临时布防
                    } else {
                        viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_custom_arming_offline);//自定义布防
                    }
                    break;
                case 5:
                    if (device.isShowOnline()) {
                        viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_custom_disarming);//临时撤防
                    } else {
                        viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_custom_disarming_offline);//自定义撤防
                    }
                    break;
                case 6:
                    if (device.isShowOnline()) {
                        viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_arming);
                    } else {
                        viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_arming_offline);
                    }
                    break;
                case 7:
                    if (device.isShowOnline()) {
                        viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_disarming);
                    } else {
                        viewHolder2.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                    }
                    break;
                default:
                    break;
            }
            viewHolder2.ivDisarm.setOnClickListener(view -> {
                if (filterPreview.filter()) {
                    return;
                }
                onItemClickListener.switchDeviceArming(device, position);
            });
            viewHolder2.ivDisarm.setOnLongClickListener(v -> {
                if (filterPreview.filter()) {
                    return false;
                }
                onItemClickListener.switchDeviceLongArming(device, position);
                return true;
            });
        }


        viewHolder2.ivCollect.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.onCollectFunction(device);
        });

        // Same star check as the single-channel row decides whether the alarm icon is highlighted.
        boolean supportStar = true;
        if (device.isShareDevice()) {
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                supportStar = TextUtils.isEmpty(device.getPermission()) || device.getPermission().contains("4") || device.getPermission().contains("9999");
            } else {
                supportStar = SharePermissionUtil.INSTANCE.checkPermissionType(device, "4");
            }
        }
        if (device.isAlarmOpenSwitch() && device.isShowOnline() && supportStar) {
            viewHolder2.ivAlarm.setImageResource(R.drawable.dm_icon_alarm_per);
        } else {
            viewHolder2.ivAlarm.setImageResource(R.drawable.publico_selector_btn_alarm);
        }

        viewHolder2.ivAlarm.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.switchDeviceAlarmState(device, position);
        });
    }

    /**
     * 处理竖向排列的设备数据
     *
     * @param holder
     * @param channel
     * @param position
     */
    private void dealWithViewHolder3(RecyclerView.ViewHolder holder, final SubChannel channel, final int position) {
        // Vertical multi-channel rows: each channel of a device is its own row, so this runs once
        // per channel and draws the device header only on the first channel's row.
        XvrVerticalViewHolder viewHolder3 = (XvrVerticalViewHolder) holder;

        // The device is looked up from the channel's cid; without it nothing in the holder is
        // updated.
        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) {
            return;
        }

        if (device.isIpAdd()) {
            viewHolder3.ivLocal.setText(R.string.key_local);
            viewHolder3.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isShareDevice()) { //共享设备
            viewHolder3.ivLocal.setText(R.string.key_device_shared);
            viewHolder3.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isSharing) { //共享给别人的
            viewHolder3.ivLocal.setText(R.string.key_device_sharing);
            viewHolder3.ivLocal.setVisibility(View.VISIBLE);
        } else {
            viewHolder3.ivLocal.setVisibility(View.GONE);
        }
        if (SpUtil.getInstance().isVisitorLogin()) {
            QvDevice qvDevice = QvVariates.getDevice(device.getCid());
            if (qvDevice != null && !qvDevice.isShareDevice() && qvDevice.getAddType() == 1) {
                viewHolder3.ivLocal.setText(R.string.key_local);
                viewHolder3.ivLocal.setVisibility(View.VISIBLE);
            }
        }
        if (device.isIpAdd() || device.isHsCloudDevice()) {
            viewHolder3.ivAlarm.setVisibility(View.GONE);
        } else {
            viewHolder3.ivAlarm.setVisibility(View.VISIBLE);
        }

        // Header rule: shown only when this row's channel equals the device's first channel.
        // Example: channels A, B, C put the header on A's row while B and C hide it. The full
        // channel list is used here, not a fish-filtered one.
        Channel firstChannel = device.getChannelList().get(0);
        if (firstChannel.equals(channel)) {
            viewHolder3.llXvrDeviceTitle.setVisibility(View.VISIBLE);
            final String cid = device.getCid();
            // Header previews go through the device stored on the channel, and previewDevice shows
            // a toast if that is null.
            viewHolder3.llChannelAll.setOnClickListener(view -> previewDevice(channel.getDevice(), position));
            viewHolder3.tvDeviceName.setText(device.getDeviceName());
            viewHolder3.ivSetting.setOnClickListener(view -> {
                onItemClickListener.onCallFunction(viewHolder3.ivSetting, position, device);
            });
            viewHolder3.channelNum.setText(String.valueOf(device.getChannelNum()));
            viewHolder3.ivPreview.setOnClickListener(view -> previewDevice(channel.getDevice(), position));
            viewHolder3.ivIcon.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
        } else {
            viewHolder3.llXvrDeviceTitle.setVisibility(View.GONE);
        }
        // The last channel's row closes the card with 10 px bottom padding and the shadowed bottom
        // background; other rows get no bottom padding and a white background. Both branches set
        // padding and background because a recycled row may have been a last row before.
        Channel lastChannel = device.getChannelList().get(device.getChannelList().size() - 1);
        if (lastChannel.equals(channel)) {
            viewHolder3.llXvrDevice.setPadding(60, 0, 60, 10);
            viewHolder3.llXvrDevice.setBackgroundResource(R.drawable.xvr_device_vertical_bottom_bg_shadow);
        } else {
            viewHolder3.llXvrDevice.setPadding(60, 0, 60, 0);
            viewHolder3.llXvrDevice.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        final String cid = channel.getCid();
        viewHolder3.tvChannelName.setText(channel.getName());
        // Cover tap previews just this channel through onPreviewChannel, throttled like the other
        // buttons.
        viewHolder3.ivCover.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.onPreviewChannel(channel);
        });
        // The online badge and cover are drawn for this row's channel, not for the device's first
        // channel.
        DeviceAdapterHelper.showDeviceOnlineIcon(device, channel, viewHolder3.ivP2pOnline, viewHolder3.ivCover, viewHolder3.ivCoverCover, viewHolder3.tvDeviceHint);

        // Arming, collect and alarm icons repeat the single-channel rules on every channel row of
        // the device.
        if (device.disarmState == -1 || device.isIpAdd()) {
            viewHolder3.ivDisarm.setVisibility(View.GONE);//隐藏布防
        } else {
            viewHolder3.ivDisarm.setVisibility(View.VISIBLE);
            switch (device.disarmState) {
                case 0:
                    if (device.isShowOnline()) {
                        viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_arming);
                    } else {
                        viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_arming_offline);
                    }
                    break;
                case 1:
                    if (device.isShowOnline()) {
                        viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_disarming);
                    } else {
                        viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                    }
                    break;
                case 2:
                    if (device.getDeviceAbility().isSupportOptimizeDisarming()) {
                        if (device.isShowOnline()) {
                            viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_custom_arming);//自定义布防
                        } else {
                            viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_custom_arming_offline);//自定义布防
                        }
                    }
                    break;
                case 3:
                    if (device.getDeviceAbility().isSupportOptimizeDisarming()) {
                        if (device.isShowOnline()) {
                            viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_custom_disarming);//自定义撤防
                        } else {
                            viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_custom_disarming_offline);//自定义撤防
                        }
                    } else {
                        if (device.isShowOnline()) {
                            viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_disarming);
                        } else {
                            viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                        }
                    }
                    break;
                case 4:
                    if (device.isShowOnline()) {
                        viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_custom_arming);//临时布防
                    } else {
                        viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_custom_arming_offline);//自定义布防
                    }
                    break;
                case 5:
                    if (device.isShowOnline()) {
                        viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_custom_disarming);//临时撤防
                    } else {
                        viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_custom_disarming_offline);//自定义撤防
                    }
                    break;
                case 6:
                    if (device.isShowOnline()) {
                        viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_arming);
                    } else {
                        viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_arming_offline);
                    }
                    break;
                case 7:
                    if (device.isShowOnline()) {
                        viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_disarming);
                    } else {
                        viewHolder3.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                    }
                    break;
                default:
                    break;
            }
            viewHolder3.ivDisarm.setOnClickListener(view -> {
                if (filterPreview.filter()) {
                    return;
                }
                onItemClickListener.switchDeviceArming(device, position);
            });
            viewHolder3.ivDisarm.setOnLongClickListener(v -> {
                if (filterPreview.filter()) {
                    return false;
                }
                onItemClickListener.switchDeviceLongArming(device, position);
                return true;
            });
        }


        viewHolder3.ivCollect.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.onCollectFunction(device);
        });

        boolean supportStar = true;
        if (device.isShareDevice()) {
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                supportStar = TextUtils.isEmpty(device.getPermission()) || device.getPermission().contains("4") || device.getPermission().contains("9999");
            } else {
                supportStar = SharePermissionUtil.INSTANCE.checkPermissionType(device, "4");
            }
        }
        if (device.isAlarmOpenSwitch() && device.isShowOnline() && supportStar) {
            viewHolder3.ivAlarm.setImageResource(R.drawable.dm_icon_alarm_per);
        } else {
            viewHolder3.ivAlarm.setImageResource(R.drawable.publico_selector_btn_alarm);
        }

        viewHolder3.ivAlarm.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.switchDeviceAlarmState(device, position);
        });

    }

    /**
     * Hides the given share icon whatever the device is; the device argument is not read.
     */
    private void setShareFunction(ImageView mShare, Device device) {
        mShare.setVisibility(View.GONE);
    }


    /**
     * Sticky-title logic for the outer list. It is called once from the constructor, and each
     * further call would add another listener.
     */
    public void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Height is sampled on state changes rather than on every scroll event; before the
                // first state change it is still 0.
                mainTitleHeight = titleLayout.getHeight();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes the outer list uses a LinearLayoutManager; another manager type fails
                // this cast.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                View firstVisibleItemVIew = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                // No view for the first visible position, such as in an empty list where the
                // position is NO_POSITION, ends this update.
                if (firstVisibleItemVIew == null) {
                    return;
                }
                //当RecyclerView的第一项已经滚动到顶部时，需要隐藏title布局
                if (firstVisibleItemPosition == 0 && firstVisibleItemVIew.getTop() > 0) {
                    // The first row still starts below the list's top edge, so the title is hidden
                    // and the tracked device is cleared.
                    titleLayout.setVisibility(View.GONE);
                    mCurrentDevice = null;
                    return;
                }
                //取出当前顶部Item的Device
                Device firstDevice = mFilterList.get(firstVisibleItemPosition).getDevice();
                // A top row whose SubChannel carries no device skips the show or hide decision and
                // goes straight to the push-up check.
                if (firstDevice != null) {
                    // Only vertically shown multi-channel devices get the sticky title; any other
                    // top device hides it and ends the update.
                    if (firstDevice.isHaveMultiChannel() && firstDevice.isVerticalShowType()) {
                        //如果顶部item的Device和当前记录的Device不一样，则显示title布局
                        if (mCurrentDevice == null || mCurrentDevice != firstDevice) {
                            // Reference comparison: the title is made visible only when the top
                            // row belongs to a different Device object than last time.
                            mCurrentDevice = firstDevice;
                            titleLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        titleLayout.setVisibility(View.GONE);
                        mCurrentDevice = null;
                        return;
                    }
                }
                //取顶部的第二项item
                int secondaryVisibleItemPosition = firstVisibleItemPosition + 1;
                // The next row decides whether the title is pushed up as that row arrives under
                // it.
                View secondaryVisibleItemView = linearLayoutManager.findViewByPosition(secondaryVisibleItemPosition);
                if (secondaryVisibleItemView == null) {
                    return;
                }
                SubChannel secondaryChannel = mFilterList.get(secondaryVisibleItemPosition);
                Device secondDevice = secondaryChannel.getDevice();

                //如果第二项的高度top小于title布局的高度，则需要挤压title布局
                if (secondaryVisibleItemView.getTop() <= mainTitleHeight) {
                    //第一项和第二项如果title是一样的话不须要挤压
                    if (!secondDevice.equals(firstDevice)) {
                        // Push the title up by the overlap. Example: title height 120 and next row
                        // top 80 give Y = -40, and at top 0 the title is fully above at Y = -120.
                        // Rows of the same device leave it in place.
                        titleLayout.setY(-(mainTitleHeight - secondaryVisibleItemView.getTop()));
                    }
                } else {
                    // The next row is below the title: restore Y to 0, writing only when it has
                    // moved.
                    if (titleLayout.getY() != 0) {
                        titleLayout.setY(0);
                    }
                }
            }
        });
    }

    /**
     * 数据源
     */
    public List<SubChannel> getChannelList() {
        // Full flattened row list, unfiltered; right after setChannelList it is the same object as
        // mFilterList.
        return channelList;
    }

    /**
     * Device list as last set by the constructor or setmList.
     */
    public List<Device> getData() {
        return mList;
    }

    @Override
    public Filter getFilter() {
        // Name filter over all rows in channelList; performFiltering only builds the result, and
        // publishResults swaps it in.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The constraint must be non-null, since toString is called on it directly.
                String charString = constraint.toString();
                List<SubChannel> resultList;
                // Empty text returns channelList itself, so the shown list becomes the same object
                // as the full list again.
                if (charString.isEmpty()) {
                    resultList = channelList;
                } else {
                    List<SubChannel> filteredList = new ArrayList<>();
                    for (SubDevice subDevice : channelList) {
                        // Case-sensitive substring match on the device name, so every channel row
                        // of a vertical device matches or fails together. Example: "Cam" keeps
                        // "Cam Door" but not "cam door".
                        if (subDevice.getDevice().getDeviceName().contains(charString)) {
                            filteredList.add((SubChannel) subDevice);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // performFiltering, which Filter runs off the main thread, only builds the result.
                // mFilterList is assigned here on the main thread before notifying.
                mFilterList = (List<SubChannel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts shown rows, not devices: a vertically shown device with 4 channels adds 4.
        return mFilterList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }

    /**
     * Chooses the layout with the same tests as onBindViewHolder in a different order; the result
     * is the same because the two multi-channel tests exclude each other through isFishDevice.
     */
    @Override
    public int getItemViewType(int position) {
        Device device = DeviceManager.getDevice(mFilterList.get(position).getCid());
        if (device == null) {
            // No device for the cid gives the empty layout.
            return EMPTY_DEVICE_TYPE;
        }
        List<Channel> channelList = device.getChannelList();
        // Same fish channel filter as in onBindViewHolder; the VDP test below uses this filtered
        // count.
        if (device.isFishDevice()) {
            channelList = channelList.stream().filter(channel -> channel.isFishEyeEnable).collect(Collectors.toList());
        }

        if (device.isIpsDevice()) {
            return VERTICAL_IPS_DEVICE_TYPE;
        }
        if (device.isHaveMultiChannel() && !device.isFishDevice()) { //多通道设备
            if (!device.isVerticalShowType()) {//如果是横向排列
                return HORIZONTAL_XVR_DEVICE_TYPE;
            } else {
                return VERTICAL_XVR_DEVICE_TYPE;//竖着排列的多通道
            }
        } else if (device.isFishDevice() && channelList.size() > 1) {
            if (!device.isVerticalShowType()) { // 如果是横向排列
                return HORIZONTAL_XVR_DEVICE_TYPE;
            } else {
                return VERTICAL_XVR_DEVICE_TYPE;
            }
        } else if (!device.isIotDevice() && !device.isIpcDevice()
                && (channelList.size() != 1 || device.getDeviceServiceAttachmentInfo().getChannelList().size() > 1)) {
            // Example: a non-IoT, non-IPC device with 0 channels also lands here, since 0 differs
            // from 1.
            return VERTICAL_VDP_DEVICE_TYPE;
        } else { //单通道设备
            return NORMAL_DEVICE_TYPE;
        }
    }


    /**
     * Adapter position of the device's first channel among the shown rows, or -1 when it is
     * filtered out or absent. It relies on the row stored for a device being equal to that
     * device's first channel.
     */
    public int getPosition(Device device) {
        return mFilterList.indexOf(device.getChannelList().get(0));

    }

    /**
     * Rebuilds rows from mList and redraws everything; an active filter is dropped because
     * mFilterList is reset to the full row list.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void myNotifyDataSetChanged() {
        setChannelList();
        notifyDataSetChanged();
    }

    /**
     * Builds one holder per view type. The three types with a nested horizontal list get their
     * pool, spacing, layout manager, adapter and scroll hooks here once, so binds only need to
     * feed them data.
     */
    @NonNull
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case NORMAL_DEVICE_TYPE:
                // 单通道布局
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_device, parent, false);
                return new NormalDeviceViewHolder(item);
            case HORIZONTAL_XVR_DEVICE_TYPE:
                // 横向的多通道设备
                final View view2 = LayoutInflater.from(mContext).inflate(R.layout.vsu_xvr_device, null);
                final XvrHorizontalHolder viewHolder2 = new XvrHorizontalHolder(view2);
                RecyclerView.RecycledViewPool pool2 = new RecyclerView.RecycledViewPool();
                // Each nested list gets its own pool keeping up to 16 recycled views of view type
                // 0.
                pool2.setMaxRecycledViews(0, 16);
                viewHolder2.recyclerView.setRecycledViewPool(pool2);
                viewHolder2.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Horizontal gaps: the first item gets 4 dp on its right, the last 4 dp on
                        // its left, and others 4 dp on both sides, giving 8 dp between neighbours.
                        // With a single item only the first-item rule applies.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.set(0, 0, ScreenUtil.dip2px(mContext, 4), 0);
                        } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.set(ScreenUtil.dip2px(mContext, 4), 0, 0, 0);
                        } else {
                            outRect.set(ScreenUtil.dip2px(mContext, 4), 0, ScreenUtil.dip2px(mContext, 4), 0);
                        }
                    }
                });
                viewHolder2.linearLayoutManager2 = new LinearLayoutManager(mContext);
                viewHolder2.linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolder2.recyclerView.setLayoutManager(viewHolder2.linearLayoutManager2);
                viewHolder2.xvrDeviceAdapter = new XvrDeviceAdapter(mContext, mMainService);
                viewHolder2.recyclerView.setAdapter(viewHolder2.xvrDeviceAdapter);
                // Item clicks inside the nested list report only itemClick to the owner.
                viewHolder2.xvrDeviceAdapter.setOnItemClickListener(() -> {
                    onItemClickListener.itemClick();
                });
                // While the nested list moves sideways the owner is told to disable its refresh,
                // and it is re-enabled once the list is idle; movement with dx 0 changes nothing.
                viewHolder2.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            onItemClickListener.refreshScrollEnable(true);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // 横向滑动时禁止外层刷新
                        if (dx != 0) {
                            onItemClickListener.refreshScrollEnable(false);
                        }
                    }
                });

                return viewHolder2;
            case VERTICAL_XVR_DEVICE_TYPE:
                // 竖向的多通道设备
                final View view3 = LayoutInflater.from(mContext).inflate(R.layout.vsu_xvr_device_vertical_item, null);
                // Vertical channel rows need no setup beyond finding views; all content is set at
                // bind.
                final XvrVerticalViewHolder viewHolder3 = new XvrVerticalViewHolder(view3);
                return viewHolder3;
            case VERTICAL_VDP_DEVICE_TYPE:
                // VDP
                View item2 = LayoutInflater.from(mContext).inflate(R.layout.item_vdp_device, parent, false);
                // VDP rows repeat the horizontal setup, with VdpListDeviceAdapter as the nested
                // adapter.
                final VdpDeviceViewHolder viewHolder4 = new VdpDeviceViewHolder(item2);
                RecyclerView.RecycledViewPool pool4 = new RecyclerView.RecycledViewPool();
                pool4.setMaxRecycledViews(0, 16);
                viewHolder4.recyclerView.setRecycledViewPool(pool4);
                viewHolder4.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.set(0, 0, ScreenUtil.dip2px(mContext, 4), 0);
                        } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.set(ScreenUtil.dip2px(mContext, 4), 0, 0, 0);
                        } else {
                            outRect.set(ScreenUtil.dip2px(mContext, 4), 0, ScreenUtil.dip2px(mContext, 4), 0);
                        }
                    }
                });
                viewHolder4.linearLayoutManager2 = new LinearLayoutManager(mContext);
                viewHolder4.linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolder4.recyclerView.setLayoutManager(viewHolder4.linearLayoutManager2);
                viewHolder4.vdpListDeviceAdapter = new VdpListDeviceAdapter(mContext, mMainService);
                viewHolder4.recyclerView.setAdapter(viewHolder4.vdpListDeviceAdapter);
                viewHolder4.vdpListDeviceAdapter.setOnItemClickListener(() -> {
                    onItemClickListener.itemClick();
                });
                viewHolder4.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            onItemClickListener.refreshScrollEnable(true);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // 横向滑动时禁止外层刷新
                        if (dx != 0) {
                            onItemClickListener.refreshScrollEnable(false);
                        }
                    }
                });
                return viewHolder4;
            case EMPTY_DEVICE_TYPE:
                // Empty rows are a bare inflated layout with no bound data.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_empty_device, null);
                EmptyViewHolder viewHolder = new EmptyViewHolder(view);
                return viewHolder;
            case VERTICAL_IPS_DEVICE_TYPE:
                View item3 = LayoutInflater.from(mContext).inflate(R.layout.vsu_ips_device, null);
                // IPS rows reuse XvrDeviceAdapter for the linked devices' channels, with the same
                // spacing, pool and scroll hooks as the horizontal layout.
                final IpsHorizontalHolder viewHolder5 = new IpsHorizontalHolder(item3);
                RecyclerView.RecycledViewPool poo5 = new RecyclerView.RecycledViewPool();
                poo5.setMaxRecycledViews(0, 16);
                viewHolder5.recyclerView.setRecycledViewPool(poo5);
                viewHolder5.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.set(0, 0, ScreenUtil.dip2px(mContext, 4), 0);
                        } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.set(ScreenUtil.dip2px(mContext, 4), 0, 0, 0);
                        } else {
                            outRect.set(ScreenUtil.dip2px(mContext, 4), 0, ScreenUtil.dip2px(mContext, 4), 0);
                        }
                    }
                });
                viewHolder5.linearLayoutManager2 = new LinearLayoutManager(mContext);
                viewHolder5.linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolder5.recyclerView.setLayoutManager(viewHolder5.linearLayoutManager2);
                viewHolder5.xvrDeviceAdapter = new XvrDeviceAdapter(mContext, mMainService);
                viewHolder5.recyclerView.setAdapter(viewHolder5.xvrDeviceAdapter);
                viewHolder5.xvrDeviceAdapter.setOnItemClickListener(() -> {
                    onItemClickListener.itemClick();
                });
                viewHolder5.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            onItemClickListener.refreshScrollEnable(true);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // 横向滑动时禁止外层刷新
                        if (dx != 0) {
                            onItemClickListener.refreshScrollEnable(false);
                        }
                    }
                });
                return viewHolder5;
            default:
                return null;
        }
    }

    /**
     * Single entry point for device previews from every row layout.
     */
    public void previewDevice(Device device, int position) {
        if (device == null) {
            // A null device only shows the key_sdk_device_no_exist string as a toast.
            QvToastUtil.showS(mContext.getResources().getString(R.string.key_sdk_device_no_exist));
            return;
        }
        // Diverts to the attachment listener with a null sub-device and click type 5 when all of
        // these hold: use-attachment info exists, it reports no channel, an attachment listener is
        // set and the device supports smart switch. No collectSteps are passed.
        if (device.getUseDeviceAttachmentInfo() != null && !device.getUseDeviceAttachmentInfo().isHaveChannel() && attachmentClickListener != null && device.isSupportSmartSwitch()) {
            attachmentClickListener.onAttachmentClick(device, null, position, 5);
            return;
        }
        onItemClickListener.onPreviewDevice(device);
    }

    public void setOnItemClickListener(DeviceAdapter.OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    public void setAttachmentClickListener(AttachmentClickListener attachmentClickListener) {
        this.attachmentClickListener = attachmentClickListener;
    }

    /**
     * Lets the owner set or clear the device the sticky title is tracking, so the next scroll
     * event compares against it.
     */
    public void setCurrentDevice(Device mCurrentDevice) {
        this.mCurrentDevice = mCurrentDevice;
    }

    /**
     * Second filter path: DeviceHelper picks matching devices from mList, then the shown rows are
     * rebuilt. channelList is left untouched, so getFilter with empty text still returns to the
     * full list.
     */
    public void setFilterInfo(String filterInfo) {
        DeviceHelper.getInstance().filterDevice(mList, filterInfo, new DeviceHelper.FilterCallback<Device>() {

            // The filter works on Device items directly, so each item maps to itself.
            @Override
            public Device getDevice(Device o) {
                return o;
            }

            @Override
            public void onFilterComplete(List<Device> filterDeviceList) {
                // Rebuilds rows with the same flattening rules as setChannelList, except that the
                // first channel of a horizontal device is not given setDevice here.
                List<SubChannel> listTemp = new ArrayList<>();
                for (Device device : filterDeviceList) {
                    // Type 1 marks a multi-channel device; every other device is treated as
                    // single-channel and gets one row.
                    int type = device.isHaveMultiChannel() ? 1 : 0;
                    if (type == 1) {//复合设备
                        if (!device.isVerticalShowType()) {
                            listTemp.add((SubChannel) device.getSubChannelList().get(0));
                        } else {
                            listTemp.addAll(device.getSubChannelList());
                        }
                    } else {
                        listTemp.add((SubChannel) device.getSubChannelList().get(0));
                    }
                }
                // Replaces only the shown rows, then redraws the whole list.
                mFilterList = listTemp;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Attachment clicks carry the device, the sub-device (null when sent from previewDevice), the
     * row position, a click type and optional collectSteps.
     */
    public interface AttachmentClickListener {
        void onAttachmentClick(Device device, SubDevice subDevice, int deviceIndex, int clickType, int... collectSteps);
    }


    /**
     * Holder for the single-channel layout item_device, holding its badge, cover, status icons and
     * the nested attachment list.
     */
    static class NormalDeviceViewHolder extends RecyclerView.ViewHolder {

        MyImageView ivCover;
        ImageView ivCoverCover;
        FrameLayout flBackground;
        TextView tvDeviceName;
        ImageView ivSetting;
        ImageView ivPreview;
        TextView tvDeviceHint;
        ImageView ivIcon;
        ImageView ivP2pOnline;
        RecyclerView rvAttachmentList;
        ImageView ivBatter;
        ImageView ivInner;
        TextView ivLocal;
        ImageView ivDisarm;
        ImageView ivCollect;
        ImageView ivAlarm;
        LinearLayout llBackGround;
        /**
         * Created lazily by the first bind with attachments enabled; the payload path checks it
         * for null before use.
         */
        DeviceAttachmentAdapter deviceAttachmentAdapter;

        public NormalDeviceViewHolder(View view) {
            super(view);
            ivCover = view.findViewById(R.id.iv_cover);
            ivCoverCover = view.findViewById(R.id.iv_cover_cover);
            flBackground = view.findViewById(R.id.fl_background);
            tvDeviceName = view.findViewById(R.id.tv_device_name);
            ivSetting = view.findViewById(R.id.iv_setting);
            ivPreview = view.findViewById(R.id.iv_preview);
            tvDeviceHint = view.findViewById(R.id.tv_hint);
            ivIcon = view.findViewById(R.id.iv_device_type);
            ivP2pOnline = view.findViewById(R.id.iv_online_p2p);
            rvAttachmentList = view.findViewById(R.id.rv_attachment_list);
            ivBatter = view.findViewById(R.id.iv_batter);
            ivInner = view.findViewById(R.id.iv_inner);
            ivLocal = view.findViewById(R.id.iv_local);
            ivDisarm = view.findViewById(R.id.iv_disarm);
            ivCollect = view.findViewById(R.id.iv_collect);
            ivAlarm = view.findViewById(R.id.iv_alarm);
            llBackGround = view.findViewById(R.id.ll_background);
        }
    }

    /**
     * Holder for the horizontal multi-channel layout; its layout manager and adapter fields are
     * filled by onCreateViewHolder, not by this constructor.
     */
    static class XvrHorizontalHolder extends RecyclerView.ViewHolder {

        TextView tvDeviceName;
        ImageView ivSetting;
        ImageView ivIcon;
        TextView channelNum;
        RecyclerView recyclerView;
        LinearLayout llChannelAll;
        ImageView ivPreview;
        TextView ivLocal;
        LinearLayoutManager linearLayoutManager2;
        XvrDeviceAdapter xvrDeviceAdapter;
        ImageView ivDisarm;
        ImageView ivCollect;
        ImageView ivAlarm;
        LinearLayout llBackGround;

        public XvrHorizontalHolder(@NonNull View view) {
            super(view);
            recyclerView = view.findViewById(R.id.rv_xvr_list);
            tvDeviceName = view.findViewById(R.id.tv_device_name);
            ivSetting = view.findViewById(R.id.iv_setting);
            ivIcon = view.findViewById(R.id.iv_device_type);
            channelNum = view.findViewById(R.id.tv_channel_number);
            ivPreview = view.findViewById(R.id.iv_preview);
            ivLocal = view.findViewById(R.id.iv_local);
            llChannelAll = view.findViewById(R.id.ll_channel_all);
            ivDisarm = view.findViewById(R.id.iv_disarm);
            ivCollect = view.findViewById(R.id.iv_collect);
            ivAlarm = view.findViewById(R.id.iv_alarm);
            llBackGround = view.findViewById(R.id.ll_background);
        }
    }

    /**
     * Holder for one channel row of a vertically shown device, combining per-channel cover views
     * with a device header shown on the first row.
     */
    public static class XvrVerticalViewHolder extends RecyclerView.ViewHolder {

        TextView tvDeviceName;
        ImageView ivSetting;
        ImageView ivIcon;
        TextView channelNum;
        LinearLayout llChannelAll;
        ImageView ivPreview;
        TextView ivLocal;
        MyImageView ivCover;
        ImageView ivCoverCover;
        TextView tvDeviceHint;
        ImageView ivP2pOnline;
        TextView tvChannelName;
        /**
         * Card body whose padding and background mark whether this is the device's last channel
         * row.
         */
        LinearLayout llXvrDevice;
        /**
         * Device header shown only on the first channel's row.
         */
        LinearLayout llXvrDeviceTitle;
        ImageView ivDisarm;
        ImageView ivCollect;
        ImageView ivAlarm;
        LinearLayout llBackGround;

        public XvrVerticalViewHolder(@NonNull View view) {
            super(view);
            tvDeviceName = view.findViewById(R.id.tv_device_name);
            ivSetting = view.findViewById(R.id.iv_setting);
            ivIcon = view.findViewById(R.id.iv_device_type);
            channelNum = view.findViewById(R.id.tv_channel_number);
            ivPreview = view.findViewById(R.id.iv_preview);
            llChannelAll = view.findViewById(R.id.ll_channel_all);
            llXvrDeviceTitle = view.findViewById(R.id.ll_xvr_device_title);
            ivLocal = view.findViewById(R.id.iv_local);
            ivCover = view.findViewById(R.id.iv_vsu_cover);
            ivCoverCover = view.findViewById(R.id.iv_vsu_cover_cover);
            tvDeviceHint = view.findViewById(R.id.tv_hint);
            ivP2pOnline = view.findViewById(R.id.iv_online_p2p);
            tvChannelName = view.findViewById(R.id.xvr_device_name);
            llXvrDevice = view.findViewById(R.id.ll_xvr_device);
            ivDisarm = view.findViewById(R.id.iv_disarm);
            ivCollect = view.findViewById(R.id.iv_collect);
            ivAlarm = view.findViewById(R.id.iv_alarm);
            llBackGround = view.findViewById(R.id.ll_background);
        }
    }

    /**
     * Holder for rows whose device is missing; nothing is bound to it.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    /**
     * Holder for VDP rows: the single-channel fields plus a nested horizontal list of
     * sub-channels.
     */
    static class VdpDeviceViewHolder extends RecyclerView.ViewHolder {

        MyImageView ivCover;
        ImageView ivCoverCover;
        FrameLayout flBackground;
        TextView tvDeviceName;
        ImageView ivSetting;
        ImageView ivPreview;
        TextView tvDeviceHint;
        ImageView ivIcon;
        ImageView ivP2pOnline;
        LinearLayout llBackGround;
        RecyclerView rvAttachmentList;
        ImageView ivBatter;
        ImageView ivInner;
        TextView ivLocal;
        ImageView ivDisarm;
        ImageView ivCollect;
        ImageView ivAlarm;
        DeviceAttachmentAdapter deviceAttachmentAdapter;

        /**
         * Nested list of enabled non-root attachment channels, configured once in
         * onCreateViewHolder.
         */
        RecyclerView recyclerView;
        LinearLayoutManager linearLayoutManager2;
        VdpListDeviceAdapter vdpListDeviceAdapter;

        public VdpDeviceViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.rv_xvr_list);
            ivCover = view.findViewById(R.id.iv_cover);
            ivCoverCover = view.findViewById(R.id.iv_cover_cover);
            flBackground = view.findViewById(R.id.fl_background);
            tvDeviceName = view.findViewById(R.id.tv_device_name);
            ivSetting = view.findViewById(R.id.iv_setting);
            ivPreview = view.findViewById(R.id.iv_preview);
            tvDeviceHint = view.findViewById(R.id.tv_hint);
            ivIcon = view.findViewById(R.id.iv_device_type);
            ivP2pOnline = view.findViewById(R.id.iv_online_p2p);
            rvAttachmentList = view.findViewById(R.id.rv_attachment_list);
            ivBatter = view.findViewById(R.id.iv_batter);
            ivInner = view.findViewById(R.id.iv_inner);
            ivLocal = view.findViewById(R.id.iv_local);
            ivDisarm = view.findViewById(R.id.iv_disarm);
            ivCollect = view.findViewById(R.id.iv_collect);
            ivAlarm = view.findViewById(R.id.iv_alarm);
            llBackGround = view.findViewById(R.id.ll_background);
        }
    }

    /**
     * Holder for IPS rows; it carries a large and a small voice and broadcast pair, and bind shows
     * one pair depending on whether the device has linked devices.
     */
    static class IpsHorizontalHolder extends RecyclerView.ViewHolder {

        TextView tvDeviceName;
        ImageView ivSetting;
        ImageView ivIcon;
        TextView channelNum;
        RecyclerView recyclerView;
        LinearLayout llChannelAll;
        ImageView ivPreview;
        TextView ivLocal;
        LinearLayoutManager linearLayoutManager2;
        XvrDeviceAdapter xvrDeviceAdapter;
        ImageView ivDisarm;
        ImageView ivCollect;
        ImageView ivAlarm;
        LinearLayout llBackGround;
        ImageView ivBroadcast;
        ImageView ivVoice;
        ImageView ivSmallBroadcast;
        ImageView ivSmallVoice;

        public IpsHorizontalHolder(@NonNull View view) {
            super(view);
            recyclerView = view.findViewById(R.id.rv_xvr_list);
            tvDeviceName = view.findViewById(R.id.tv_device_name);
            ivSetting = view.findViewById(R.id.iv_setting);
            ivIcon = view.findViewById(R.id.iv_device_type);
            channelNum = view.findViewById(R.id.tv_channel_number);
            ivPreview = view.findViewById(R.id.iv_preview);
            ivLocal = view.findViewById(R.id.iv_local);
            llChannelAll = view.findViewById(R.id.ll_channel_all);
            ivDisarm = view.findViewById(R.id.iv_disarm);
            ivCollect = view.findViewById(R.id.iv_collect);
            ivAlarm = view.findViewById(R.id.iv_alarm);
            llBackGround = view.findViewById(R.id.ll_background);
            ivBroadcast = view.findViewById(R.id.iv_broadcast);
            ivVoice = view.findViewById(R.id.iv_voice);
            ivSmallBroadcast = view.findViewById(R.id.iv_small_broadcast);
            ivSmallVoice = view.findViewById(R.id.iv_small_voice);
        }
    }

    /**
     * Binds a VDP row: the nested list shows the device's enabled, non-root attachment channels,
     * and the remaining controls follow the single-channel row.
     */
    private void dealWithViewHolderVdp(RecyclerView.ViewHolder holder, final Device device, final int position) {
        VdpDeviceViewHolder viewHolder4 = (VdpDeviceViewHolder) holder;

        List<SubDevice> list = new ArrayList<>();
        // Without service attachment info the nested list receives an empty list.
        if (device.getDeviceServiceAttachmentInfo() != null) {
            List<SubChannel> channelList = device.getDeviceServiceAttachmentInfo().getChannelList();
            // 只保留已启用的非根通道
            for (SubChannel channel : channelList) {
                if (channel.isEnable() && !channel.isRootDevice()) {
                    list.add(channel);
                }
            }
        }

        // Replaced on every bind so a recycled row does not keep another device's channels.
        viewHolder4.vdpListDeviceAdapter.setChannelList(list);
        viewHolder4.ivCover.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.itemClick();
            previewDevice(device, position);
        });
        viewHolder4.tvDeviceName.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.itemClick();
            previewDevice(device, position);
        });
        viewHolder4.llBackGround.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.itemClick();
            previewDevice(device, position);
        });

        viewHolder4.tvDeviceName.setText(device.getDeviceName());
        viewHolder4.ivSetting.setOnClickListener(view -> onItemClickListener.onCallFunction(viewHolder4.ivSetting, position, device));
        viewHolder4.ivIcon.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));

        // Same badge priority as in the single-channel row.
        if (device.isIpAdd()) {
            viewHolder4.ivLocal.setText(R.string.key_local);
            viewHolder4.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isShareDevice()) { //共享设备
            viewHolder4.ivLocal.setText(R.string.key_device_shared);
            viewHolder4.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isSharing) { //共享给别人的
            viewHolder4.ivLocal.setText(R.string.key_device_sharing);
            viewHolder4.ivLocal.setVisibility(View.VISIBLE);
        } else {
            viewHolder4.ivLocal.setVisibility(View.GONE);
        }
        if (device.isIpAdd() || device.isHsCloudDevice()) {
            viewHolder4.ivAlarm.setVisibility(View.GONE);
        } else {
            viewHolder4.ivAlarm.setVisibility(View.VISIBLE);
        }

        if (device.isBindDevice() && device.isBatterDevice()) {
            Integer result = DeviceHelper.getInstance().getBatterIconRes(device);
            if (result != null) {
                viewHolder4.ivBatter.setImageResource(result);
                viewHolder4.ivBatter.setVisibility(View.VISIBLE);
            } else {
                viewHolder4.ivBatter.setVisibility(View.GONE);
            }
        } else {
            viewHolder4.ivBatter.setVisibility(View.GONE);
        }

        // Same arming state-to-image table and throttled handlers as dealWithViewHolder1.
        if (device.disarmState == -1 || device.isIpAdd()) {
            viewHolder4.ivDisarm.setVisibility(View.GONE);//隐藏布防
        } else {
            viewHolder4.ivDisarm.setVisibility(View.VISIBLE);
            switch (device.disarmState) {
                case 0://已经布防
                    if (device.isShowOnline()) {
                        viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_arming);
                    } else {
                        viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_arming_offline);
                    }
                    break;
                case 1://已经撤防
                    if (device.isShowOnline()) {
                        viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_disarming);
                    } else {
                        viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                    }
                    break;
                case 2://自定义布防
                    if (device.getDeviceAbility().isSupportOptimizeDisarming()) {
                        if (device.isShowOnline()) {
                            viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_custom_arming);//自定义布防
                        } else {
                            viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_custom_arming_offline);//自定义布防
                        }
                    }
                    break;
                case 3://自定义撤防
                    if (device.getDeviceAbility().isSupportOptimizeDisarming()) {
                        if (device.isShowOnline()) {
                            viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_custom_disarming);//自定义撤防
                        } else {
                            viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_custom_disarming_offline);//自定义撤防
                        }
                    } else {
                        if (device.isShowOnline()) {
                            viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_disarming);
                        } else {
                            viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                        }
                    }
                    break;
                case 4://临时自定义布防
                    if (device.isShowOnline()) {
                        viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_custom_arming);//临时布防
                    } else {
                        viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_custom_arming_offline);//自定义布防
                    }
                    break;
                case 5://临时自定义撤防
                    if (device.isShowOnline()) {
                        viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_custom_disarming);//临时撤防
                    } else {
                        viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_custom_disarming_offline);//自定义撤防
                    }
                    break;
                case 6://临时布防
                    if (device.isShowOnline()) {
                        viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_arming);
                    } else {
                        viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_arming_offline);
                    }
                    break;
                case 7://临时撤防
                    if (device.isShowOnline()) {
                        viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_temporary_disarming);
                    } else {
                        viewHolder4.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                    }
                    break;
                default:
                    break;
            }

            viewHolder4.ivDisarm.setOnClickListener(view -> {
                if (filterPreview.filter()) {
                    return;
                }
                onItemClickListener.switchDeviceArming(device, position);
            });
            viewHolder4.ivDisarm.setOnLongClickListener(v -> {
                if (filterPreview.filter()) {
                    return false;
                }
                onItemClickListener.switchDeviceLongArming(device, position);
                return true;
            });
        }

        viewHolder4.ivCollect.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.onCollectFunction(device);
        });

        if (device.isAcDevice()) {
            viewHolder4.ivCollect.setVisibility(View.GONE);
            viewHolder4.ivPreview.setVisibility(View.GONE);
        } else {
            viewHolder4.ivCollect.setVisibility(View.VISIBLE);
            viewHolder4.ivPreview.setVisibility(View.VISIBLE);
        }

        // Same star check as the single-channel row decides whether the alarm icon is highlighted.
        boolean supportStar = true;
        if (device.isShareDevice()) {
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                supportStar = TextUtils.isEmpty(device.getPermission()) || device.getPermission().contains("4") || device.getPermission().contains("9999");
            } else {
                supportStar = SharePermissionUtil.INSTANCE.checkPermissionType(device, "4");
            }
        }
        if (device.isAlarmOpenSwitch() && device.isShowOnline() && supportStar) {
            viewHolder4.ivAlarm.setImageResource(R.drawable.dm_icon_alarm_per);
        } else {
            viewHolder4.ivAlarm.setImageResource(R.drawable.publico_selector_btn_alarm);
        }

        viewHolder4.ivAlarm.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.switchDeviceAlarmState(device, position);
        });


        // Indoor talk and attachment list rules repeat those of dealWithViewHolder1, including the
        // lazily built attachment adapter and its per-bind listener.
        boolean isAttachmentEnable = device.isShowDeviceAttachmentAble();

        viewHolder4.ivInner.setVisibility(!device.isAcDevice() && device.getDeviceAbility().isSupportIndoorTalk() ? View.VISIBLE : View.GONE);
        viewHolder4.ivInner.setOnClickListener(v -> {
            onItemClickListener.onCallInner(device);
        });
        viewHolder4.rvAttachmentList.setVisibility(isAttachmentEnable ? View.VISIBLE : View.GONE);
        if (!isAttachmentEnable) {
            return;
        }


        if (viewHolder4.deviceAttachmentAdapter == null) {
            viewHolder4.deviceAttachmentAdapter = new DeviceAttachmentAdapter(mContext);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mContext, R.drawable.divider_recyclerview)));
            viewHolder4.rvAttachmentList.addItemDecoration(dividerItemDecoration);
            viewHolder4.rvAttachmentList.setAdapter(viewHolder4.deviceAttachmentAdapter);
            viewHolder4.rvAttachmentList.setLayoutManager(new LinearLayoutManager(mContext));
        }
        viewHolder4.deviceAttachmentAdapter.setData(device, device.getDeviceServiceAttachmentInfo());
        viewHolder4.deviceAttachmentAdapter.notifyDataSetChanged();
        viewHolder4.deviceAttachmentAdapter.setClickListener((subDevice, position1, collectSteps) -> {
            if (attachmentClickListener != null) {
                attachmentClickListener.onAttachmentClick(device, subDevice, position, position1, collectSteps);
            }
        });
    }

    /**
     * Binds an IPS row: the nested list holds the channels of linked devices, and the row switches
     * between a large and a compact icon set depending on whether the link list is empty.
     */
    private void dealWithViewHolderIps(RecyclerView.ViewHolder holder, final Device device, final int position) {
        final String cid = device.getCid();
        IpsHorizontalHolder viewHolder5 = (IpsHorizontalHolder) holder;
        List<Channel> nvdList = new ArrayList<>();
        // getLinkList must be non-null here; an empty list selects the compact layout in the else
        // branch.
        if (device.getLinkList().size() > 0) {
            for (String nvdCid : device.getLinkList()) {
                Device linkedDevice = DeviceManager.getDevice(nvdCid);
                // Linked cids that DeviceManager does not know, or whose devices have no channel
                // list, are skipped without notice.
                if (linkedDevice == null || linkedDevice.getChannelList() == null) {
                    continue;
                }
                // A linked VDP device adds only its first channel, any other linked device adds
                // all its channels. Example: links to a non-VDP device with 4 channels and a VDP
                // with 3 give 5 entries.
                if (linkedDevice.isVdpDevice()) {
                    // 过滤其他通道，只添加根通道
                    nvdList.add(linkedDevice.getChannelList().get(0));
                } else {
                    for (Channel channel : linkedDevice.getChannelList()) {
                        nvdList.add(channel);
                    }
                }
            }
            viewHolder5.xvrDeviceAdapter.setChannelList(nvdList);
            // Tells the nested adapter it is showing channels on behalf of this IPS device's cid.
            viewHolder5.xvrDeviceAdapter.setIsIpsDevice(true, device.getCid());
            viewHolder5.recyclerView.setVisibility(View.VISIBLE);
            viewHolder5.ivVoice.setVisibility(View.VISIBLE);
            // Broadcast icon: always shown for unshared devices; for a shared device only when
            // permission type "15" is granted and checkHavePermissionChannel for "15" is false.
            if (device.isShareDevice()) {
                if (SharePermissionUtil.INSTANCE.checkPermissionType(device, "15")
                        && !SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                    viewHolder5.ivBroadcast.setVisibility(View.VISIBLE);
                } else {
                    viewHolder5.ivBroadcast.setVisibility(View.GONE);
                }
            } else {
                viewHolder5.ivBroadcast.setVisibility(View.VISIBLE);
            }
            // Large layout: nested list, voice, broadcast and preview icons may show, while the
            // small pair is hidden.
            viewHolder5.ivSmallVoice.setVisibility(View.GONE);
            viewHolder5.ivSmallBroadcast.setVisibility(View.GONE);
            viewHolder5.ivPreview.setVisibility(View.VISIBLE);
        } else {
            // No links: an empty nested list so a recycled holder drops old channels, and only the
            // small voice and broadcast icons may show.
            viewHolder5.xvrDeviceAdapter.setChannelList(new ArrayList<>());
            viewHolder5.ivSmallVoice.setVisibility(View.VISIBLE);
            if (device.isShareDevice()) {
                if (SharePermissionUtil.INSTANCE.checkPermissionType(device, "15")
                        && !SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                    viewHolder5.ivSmallBroadcast.setVisibility(View.VISIBLE);
                } else {
                    viewHolder5.ivSmallBroadcast.setVisibility(View.GONE);
                }
            } else {
                viewHolder5.ivSmallBroadcast.setVisibility(View.VISIBLE);
            }
            viewHolder5.recyclerView.setVisibility(View.GONE);
            viewHolder5.ivVoice.setVisibility(View.GONE);
            viewHolder5.ivBroadcast.setVisibility(View.GONE);
            viewHolder5.ivPreview.setVisibility(View.GONE);
        }

        viewHolder5.llChannelAll.setOnClickListener(view -> previewDevice(device, position));
        viewHolder5.tvDeviceName.setText(device.getDeviceName());
        viewHolder5.tvDeviceName.setOnClickListener(view -> previewDevice(device, position));
        viewHolder5.llBackGround.setOnClickListener(view -> previewDevice(device, position));
        viewHolder5.ivSetting.setOnClickListener(view -> {
            onItemClickListener.onCallFunction(viewHolder5.ivSetting, position, device);
        });
        viewHolder5.channelNum.setText(String.valueOf(device.getChannelNum()));
        // This preview tap notifies itemClick first and is not throttled.
        viewHolder5.ivPreview.setOnClickListener(view -> {
            onItemClickListener.itemClick();
            previewDevice(device, position);
        });
        viewHolder5.ivIcon.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
        if (device.isIpAdd()) {
            viewHolder5.ivLocal.setText(R.string.key_local);
            viewHolder5.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isShareDevice()) { //共享设备
            viewHolder5.ivLocal.setText(R.string.key_device_shared);
            viewHolder5.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isSharing) { //共享给别人的
            viewHolder5.ivLocal.setText(R.string.key_device_sharing);
            viewHolder5.ivLocal.setVisibility(View.VISIBLE);
        } else {
            viewHolder5.ivLocal.setVisibility(View.GONE);
        }
        // IPS rows never show alarm or arming icons.
        viewHolder5.ivAlarm.setVisibility(View.GONE);

        viewHolder5.ivDisarm.setVisibility(View.GONE);//隐藏布防


        // Both voice icons lead to onIpsTalk and both broadcast icons to onIpsBroadcast, all
        // throttled; at most one icon of each pair is visible at a time.
        viewHolder5.ivVoice.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.onIpsTalk(device);
        });


        viewHolder5.ivSmallVoice.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.onIpsTalk(device);
        });


        viewHolder5.ivBroadcast.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.onIpsBroadcast(device);
        });

        viewHolder5.ivSmallBroadcast.setOnClickListener(view -> {
            if (filterPreview.filter()) {
                return;
            }
            onItemClickListener.onIpsBroadcast(device);
        });
    }

    /**
     * 设置channelList
     */
    private void setChannelList() {
        // Clears both lists before rebuilding. mFilterList may be the same object as channelList
        // or a separate filtered list, and either way it is repointed at channelList at the end.
        this.channelList.clear();
        this.mFilterList.clear();

        for (final Device device : mList) {
            // Type 1 marks a multi-channel device.
            int type = device.isHaveMultiChannel() ? 1 : 0;
            if (type == 1) {//复合设备
                if (!device.isVerticalShowType()) {
                    // A horizontal device gets one row, its first sub-channel, linked back to its
                    // device with setDevice so the scroll listener and name filter can read
                    // getDevice.
                    SubChannel channel = (SubChannel) device.getSubChannelList().get(0);
                    channel.setDevice(device);
                    this.channelList.add(channel);
                } else {//竖着排列的多通道
                    // A vertical device gets one row per sub-channel, in list order, each later
                    // bound by dealWithViewHolder3.
                    this.channelList.addAll(device.getSubChannelList());
                }
            } else {
                // A single-channel device gets its first sub-channel, so it needs at least one.
                this.channelList.add((SubChannel) device.getSubChannelList().get(0));
            }
        }
        // After this both fields name the same list, so changing one changes the other until a
        // filter assigns a new list to mFilterList.
        mFilterList = channelList;
    }

}
