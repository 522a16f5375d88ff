/*
 * Binds alarm message rows in a RecyclerView. Each row's item type picks one of three layouts, and
 * the row is filled with texts, icons, thumbnails and click handlers for that type. Types 2, 4 and
 * 5 share an expandable layout, type 3 shows a device row with a nested channel list, and type 6
 * has its own layout with device, user and time detail rows. Two adapter-wide flags, edit mode and
 * show-time mode, are read on every bind and changed only through setters that rebind all rows.
 * Each AlarmInfo holds its own expand state (isOpenGroup); taps are reported through
 * OnItemControlClickViewListener as a numeric code plus the item's data index.
 */
package com.taltalia.eye.alarm.ui.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.entity.AlarmInfo
import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ImageLoaderUtils
import com.taltalia.eye.publico.util.SpUtil

/**
 * The base multi-type adapter keeps the list and calls convert once per visible row. It picks the
 * layout from each item's own itemType, so every AlarmInfo must carry one of the types registered
 * in init for its row to be filled.
 */
class AlarmMessageInfoAdapter(list: List<AlarmInfo?>?) :
    BaseMultiItemQuickAdapter<AlarmInfo, BaseViewHolder>(list) {
    /**
     * Read on every bind, so changing it needs a full rebind, which setEditMode does. When true,
     * every row shows its checkbox and is drawn collapsed even if the item's isOpenGroup is set.
     */
    private var isEditMode = false
    /**
     * Adapter-wide switch for the separate date label. A row shows its date only when this is true
     * and the item's own isShowTime is also true.
     */
    private var isShowTime = false
    /**
     * Stays null until setOnItemControlClickListener is called. Every click handler checks it at
     * click time, so taps before then are dropped silently.
     */
    private var mItemClickListener: OnItemControlClickViewListener? = null

    /**
     * In convert, code 1 comes from iv_preview, 2 from iv_playback, 3 from iv_download, 4 from
     * iv_check and 5 from iv_big_pic. The position passed is the row's index in the data list,
     * with header rows left out.
     */
    interface OnItemControlClickViewListener {
        /**
         * itemView下面播放、回放、下载按钮的点击事件
         *
         * @param type：1 播放，2 回放，3 下载，4 勾选，5 大图
         */
        fun onItemControlClick(type: Int, info: AlarmInfo, position: Int)

        /**
         * 点击设备下list list
         */
        fun onItemControlClickAlarmSearch(info: AlarmInfo, position: Int)
    }

    /**
     * Replaces any earlier listener. Click lambdas read the field when tapped rather than
     * capturing it, so rows bound before this call also report to the new listener.
     */
    fun setOnItemControlClickListener(listener: OnItemControlClickViewListener) {
        mItemClickListener = listener
    }

    /**
     * Maps item types to layouts. Types 2, 4 and 5 inflate the same expandable layout and differ
     * only in how convert fills it. Type 3 gets the device layout and type 6 its own layout.
     */
    init {
        addItemType(
            2,
            R.layout.alarm_item_info_expand_layout
        )
        // The device layout holds the nested channel list, cut line and unread badge that only the
        // type 3 branch of convert looks up.
        addItemType(
            3,
            R.layout.alarm_item_info_device_layout
        )
        addItemType(
            4,
            R.layout.alarm_item_info_expand_layout
        )
        addItemType(
            5, R.layout.alarm_item_info_expand_layout
        )
        // The type 6 layout adds the device, user name, user type and time rows that only the type
        // 6 branch reads.
        addItemType(
            6, R.layout.alarm_item_info_ac_layout
        )
    }

    /**
     * Called by the base adapter for every bind, including rebinds of recycled holders. Each
     * branch sets every visibility it depends on instead of trusting the layout defaults, because
     * a holder may still show state from the item it last displayed. Click lambdas are set anew on
     * each bind and capture this item and its position.
     */
    protected override fun convert(helper: BaseViewHolder, info: AlarmInfo) {
        // Turns the layout position into an index in the data list. With one header row, layout
        // position 3 gives data index 2. The value is captured at bind time by the click lambdas
        // below.
        val tempPosition = helper.getLayoutPosition() - headerLayoutCount
        // Branches on the holder's view type, which is the item type registered in init. Any other
        // value matches no branch, and the row is left unfilled.
        when (helper.getItemViewType()) {
            2 -> {
                val iconCheck = helper.getView<ImageView>(R.id.iv_check)
                val iconAlarmType = helper.getView<ImageView>(R.id.iv_icon)
                val tvAlarmTime = helper.getView<TextView>(R.id.tv_alarm_time)
                val icon_read_state = helper.getView<ImageView>(R.id.iv_read_state)
                val ivPic = helper.getView<ImageView>(R.id.iv_pic)
                val iv_arrow = helper.getView<ImageView>(R.id.iv_arrow)
                val iv_big_pic = helper.getView<ImageView>(R.id.iv_big_pic)
                val tvType = helper.getView<TextView>(R.id.tv_alarm_type)
                val tvAlarmNameNormal = helper.getView<TextView>(R.id.tv_alarm_name_normal)
                val tvAlarmName = helper.getView<TextView>(R.id.tv_alarm_name)
                val tvAlarmTimeAll = helper.getView<TextView>(R.id.tv_alarm_time_all)
                val tvTime = helper.getView<TextView>(R.id.tv_time)
                val ll_expand_layout = helper.getView<LinearLayout>(R.id.ll_expand_layout)
                val ll_control_layout = helper.getView<LinearLayout>(R.id.ll_control_layout)
                val iv_preview = helper.getView<ImageView>(R.id.iv_preview)
                val iv_playback = helper.getView<ImageView>(R.id.iv_playback)
                val iv_empty = helper.getView<ImageView>(R.id.iv_empty)
                val iv_download = helper.getView<ImageView>(R.id.iv_download)
                // Looks up the device for this alarm. A null result, meaning the device is unknown
                // to DeviceManager, falls into the else branch below, the same as a cloud device.
                val mDevId: String = info.devId
                val decive = DeviceManager.getDevice(mDevId)
                // For a known non-cloud device, the playback ability chooses between the download
                // button and the empty placeholder that takes its place.
                if (decive != null && !decive.isHsCloudDevice) {
                    if (decive.deviceAbility.isSupportPlayback) {
                        iv_download.setVisibility(View.VISIBLE)
                        iv_empty.setVisibility(View.GONE)
                    } else {
                        iv_download.setVisibility(View.GONE)
                        iv_empty.setVisibility(View.VISIBLE)
                    }
                } else {
                    // Unknown and cloud devices always get playback and download, with the
                    // placeholder hidden.
                    iv_empty.setVisibility(View.GONE)
                    iv_playback.setVisibility(View.VISIBLE)
                    iv_download.setVisibility(View.VISIBLE)
                }
                // Only event code 63 chooses its icon from alarmState; states 2 and 3 share one
                // drawable. Every other event gets the generic message icon.
                if (info.event == 63) {
                    when (info.alarmState) {
                        1 -> iconAlarmType.setImageResource(R.drawable.alarm_or_code_unlock)
                        2 -> iconAlarmType.setImageResource(R.drawable.alarm_password_unlock)
                        3 -> iconAlarmType.setImageResource(R.drawable.alarm_password_unlock)
                        4 -> iconAlarmType.setImageResource(R.drawable.alarm_app_unlock)
                        5 -> iconAlarmType.setImageResource(R.drawable.alarm_rfid_unlock)
                        6 -> iconAlarmType.setImageResource(R.drawable.alarm_exit_button_unlock)
                        13 -> iconAlarmType.setImageResource(R.drawable.alarm_bluetooth_unlock)
                    }
                } else {
                    iconAlarmType.setImageResource(R.drawable.alarm_icon_message)
                }
                // info.time must hold at least two space-separated parts. split[0] is used as the
                // date and split[1] as the time of day, so a value with no space throws
                // ArrayIndexOutOfBoundsException here. Trailing empty pieces are removed by
                // dropLastWhile before indexing.
                val timeStr = info.time
                val split: Array<String> = timeStr.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                tvAlarmTime.setText(split[1])
                tvTime.setText(split[0])
                // The date label shows only when both the adapter switch and this item's flag are
                // on. Otherwise it is removed from layout (GONE) rather than just hidden.
                if (isShowTime && info.isShowTime) {
                    tvTime.setVisibility(View.VISIBLE)
                } else {
                    tvTime.setVisibility(View.GONE)
                }

                // Starts from the generic name for the event code. Codes 69 and 70 replace it with
                // a name built from alarmInfo, but only when alarmInfo is non-empty; if it is
                // empty they keep the generic name.
                var eventName: String? = AlarmHelper.getInstance().getAlarmEventName(mContext, info.event)
                if (info.event == 69 && !TextUtils.isEmpty(info.alarmInfo)) {
                    eventName = AlarmHelper.getInstance()
                        .getAlarmEventLineCrossCountName(mContext, info.alarmInfo)
                } else if (info.event == 70 && !TextUtils.isEmpty(info.alarmInfo)) {
                    eventName = AlarmHelper.getInstance().getAlarmEventAreaCrowdEx(mContext, info.alarmInfo)
                }
                tvType.setText(eventName)
                // The channel name goes into both name views. Which one shows is decided later by
                // the expanded or collapsed branch.
                tvAlarmName.setText(info.chName)
                tvAlarmNameNormal.setText(info.chName)
                tvAlarmTimeAll.setText(info.time)
                // Sets the checkbox image on every bind, so a recycled row cannot keep the checked
                // look of its previous item. The box itself is shown only in edit mode.
                if (info.isSelect) {
                    iconCheck.setImageResource(R.drawable.btn_checkbox_pre)
                } else {
                    iconCheck.setImageResource(R.drawable.btn_checkbox_n)
                }
                // With an image URL, the same URL is loaded twice, once as a small thumbnail into
                // ivPic and once into iv_big_pic for the expanded view. Without a URL, both views
                // get the error drawable.
                if (!TextUtils.isEmpty(info.subResUrl)) {
                    iv_big_pic.setScaleType(ImageView.ScaleType.CENTER)
                    ivPic.setScaleType(ImageView.ScaleType.FIT_XY)
                    // The thumbnail box is pinned to 50x40 dp here because the no-URL branch below
                    // switches these params to WRAP_CONTENT. A recycled holder could otherwise
                    // keep that size.
                    ivPic.getLayoutParams().width = ImageLoaderUtils.dip2px(mContext, 50f)
                    ivPic.getLayoutParams().height = ImageLoaderUtils.dip2px(mContext, 40f)
                    // Each counter is a single-cell array that starts at 0 and is handed to one
                    // listener, which can change it across callbacks. A new pair is made on every
                    // bind, so any count restarts when the row is rebound.
                    val mErrorTimesS = intArrayOf(0)
                    val mErrorTimesB = intArrayOf(0)
                    // Thumbnail options: the error drawable serves as both placeholder and error
                    // image, decoding is capped at the 50x40 dp box, and both source and
                    // transformed results go to Glide's disk cache.
                    var mRequestOptions = RequestOptions()
                    mRequestOptions = mRequestOptions
                        .placeholder(R.drawable.alarm_error_pic)
                        .error(R.drawable.alarm_error_pic)
                        .override(
                            ImageLoaderUtils.dip2px(mContext, 50f),
                            ImageLoaderUtils.dip2px(mContext, 40f)
                        )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)

                    // Glide's into() on an ImageView drops any earlier request for that view. A
                    // recycled row therefore does not end up showing the previous item's
                    // thumbnail.
                    Glide.with(mContext).load(info.subResUrl)
                        .transition(DrawableTransitionOptions.withCrossFade()).apply(mRequestOptions)
                        .listener(
                            PicListener(
                                mErrorTimesS,
                                this,
                                info,
                                mRequestOptions,
                                ivPic
                            )
                        )
                        .into(ivPic)
                    // Fresh options for the large image, without an override, so Glide sizes it
                    // from iv_big_pic itself rather than the thumbnail box.
                    mRequestOptions = RequestOptions()
                    mRequestOptions = mRequestOptions
                        .placeholder(R.drawable.alarm_error_pic)
                        .error(R.drawable.alarm_error_pic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    Glide.with(mContext).load(info.subResUrl)
                        .transition(DrawableTransitionOptions.withCrossFade()).apply(mRequestOptions)
                        .listener(
                            BigPicListener(
                                mErrorTimesB,
                                this,
                                info,
                                mRequestOptions,
                                iv_big_pic
                            )
                        )
                        .into(iv_big_pic)
                } else {
                    // No URL: the thumbnail box goes back to wrap-content and shows the error
                    // drawable at its own size, fitted to center.
                    ivPic.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT
                    ivPic.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
                    Glide.with(mContext)
                        .load(R.drawable.alarm_error_pic)
                        .override(Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .into(ivPic)
                    // The large view gets the same error drawable, centered, so the expanded row
                    // still has an image slot.
                    iv_big_pic.setScaleType(ImageView.ScaleType.CENTER)
                    Glide.with(mContext)
                        .load(R.drawable.alarm_error_pic)
                        .override(Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .into(iv_big_pic)
                }
                // The unread marker shows only for msgState 0. Any other state hides it.
                icon_read_state.setVisibility(if (info.msgState == 0) View.VISIBLE else View.GONE)
                // The expanded look needs both isOpenGroup on the item and edit mode off. For
                // example, an item with isOpenGroup true is still drawn collapsed while the
                // adapter is in edit mode.
                if (info.isOpenGroup && !isEditMode) {
                    // Only when isOpenFil is set does the download button get this drawable;
                    // otherwise its image is not changed in this branch.
                    if (info.isOpenFil) {
                        iv_download.setImageResource(R.drawable.alarm_download_item)
                    }
                    iv_arrow.setVisibility(View.VISIBLE)
                    ll_expand_layout.setVisibility(View.VISIBLE)
                    tvAlarmNameNormal.setVisibility(View.GONE)
                    ll_control_layout.setVisibility(View.VISIBLE)
                    // 隐藏时间
                    tvAlarmTime.setVisibility(View.INVISIBLE)
                    // The full time string replaces the split time while expanded. The split label
                    // stays INVISIBLE, so it still holds its space in the layout.
                    tvAlarmTimeAll.setVisibility(View.VISIBLE)
                    // Pictures depend on a stored preference as well as on having a URL. When
                    // expanded, only the large image can show and the thumbnail is always removed.
                    if (SpUtil.getInstance().isSupportAlarmPic &&
                        !TextUtils.isEmpty(info.subResUrl)
                    ) {
                        ivPic.setVisibility(View.GONE)
                        iv_big_pic.setVisibility(View.VISIBLE)
                    } else {
                        ivPic.setVisibility(View.GONE)
                        iv_big_pic.setVisibility(View.GONE)
                    }
                } else {
                    // Collapsed: controls, arrow and expanded area are removed, the short time and
                    // the plain name show, and the thumbnail is the only picture that can appear.
                    iv_arrow.setVisibility(View.GONE)
                    ll_control_layout.setVisibility(View.GONE)
                    tvAlarmTime.setVisibility(View.VISIBLE) // 显示时间
                    tvAlarmTimeAll.setVisibility(View.GONE)
                    ll_expand_layout.setVisibility(View.GONE)
                    tvAlarmNameNormal.setVisibility(View.VISIBLE)
                    if (SpUtil.getInstance().isSupportAlarmPic &&
                        !TextUtils.isEmpty(info.subResUrl)
                    ) {
                        ivPic.setVisibility(View.VISIBLE)
                        iv_big_pic.setVisibility(View.GONE)
                    } else {
                        ivPic.setVisibility(View.GONE)
                        iv_big_pic.setVisibility(View.GONE)
                    }
                }
                // The checkbox follows edit mode alone, whatever the expand state.
                iconCheck.setVisibility(if (isEditMode) View.VISIBLE else View.GONE)
                // The arrow only collapses a row. It clears the flag on the item and rebinds just
                // this row, reading the adapter position when tapped, so the position is current
                // even if rows moved since the bind.
                iv_arrow.setOnClickListener {
                    info.isOpenGroup = false
                    notifyItemChanged(helper.getAdapterPosition())
                }
                // Code 5. The position sent is the data index captured when this row was bound.
                iv_big_pic.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            5,
                            info,
                            tempPosition
                        )
                    }
                }
                // Code 4; this reports the tap only. The listener is left to change info.isSelect
                // and rebind the row.
                iconCheck.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            4,
                            info,
                            tempPosition
                        )
                    }
                }
                // Codes 1, 2 and 3 below come from the control buttons, which can only be tapped
                // while the row is expanded and the control layout is visible.
                iv_preview.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            1,
                            info,
                            tempPosition
                        )
                    }
                }
                iv_playback.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            2,
                            info,
                            tempPosition
                        )
                    }
                }
                iv_download.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            3,
                            info,
                            tempPosition
                        )
                    }
                }
            }
            // Device summary row. It shows the device icon, name, time and unread badge, and for
            // cloud devices a nested list of channels.
            3 -> {
                val mIConCheck = helper.getView<ImageView>(R.id.iv_check)
                val mIConAlarmType = helper.getView<ImageView>(R.id.iv_icon)
                val mIconNormalAlarmName = helper.getView<TextView>(R.id.tv_alarm_name)
                val mAlarmTime = helper.getView<TextView>(R.id.tv_alarm_time)
                val mUnReadAlarmCount = helper.getView<TextView>(R.id.tv_message_unread)
                val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)
                val rvChannel = helper.getView<RecyclerView>(R.id.rv_channel_list)
                val vCutLine = helper.getView<View>(R.id.v_cut_line)
                // Only cloud devices get the nested channel list and arrow. The list and arrow
                // visibility set here are overridden just below by isOpenGroup for the list, and
                // the badge visibility by the unread check.
                if (info.device.isHsCloudDevice) {
                    mUnReadAlarmCount.setVisibility(View.INVISIBLE)
                    vCutLine.setVisibility(View.INVISIBLE)
                    rvChannel.setVisibility(View.VISIBLE)
                    ivArrow.setVisibility(View.VISIBLE)
                    // A new layout manager and adapter are created on every bind, so the nested
                    // list always shows this item's current subChannelList.
                    rvChannel.setLayoutManager(LinearLayoutManager(mContext))
                    val channelAlarmAdapter = AlarmDeviceItemInfoAdapter()
                    rvChannel.setAdapter(channelAlarmAdapter)
                    channelAlarmAdapter.setNewData(info.device.subChannelList)
                    // A channel tap reports the parent item with the channel's index inside the
                    // nested list, not the row's position in this adapter.
                    channelAlarmAdapter.setOnItemClickListener { adapter, view, position ->
                        mItemClickListener?.onItemControlClickAlarmSearch(info, position)
                    }
                } else {
                    rvChannel.setVisibility(View.GONE)
                    vCutLine.setVisibility(View.GONE)
                    ivArrow.setVisibility(View.GONE)
                    mUnReadAlarmCount.setVisibility(View.VISIBLE)
                }
                // Runs after the device branch and decides the list's final visibility. A cloud
                // device with isOpenGroup false ends with the list GONE, and a non-cloud device
                // with isOpenGroup true ends with it VISIBLE.
                if (info.isOpenGroup) {
                    ivArrow.setImageResource(R.drawable.icon_arrowlistdown)
                    rvChannel.setVisibility(View.VISIBLE)
                } else {
                    ivArrow.setImageResource(R.drawable.icon_arrowlistright)
                    rvChannel.setVisibility(View.GONE)
                }

                mIconNormalAlarmName.setText(info.chName)
                mAlarmTime.setText(info.time)
                // Runs after the device branch and decides the badge. A zero count keeps its space
                // but hides it. A nonzero count shows it, as "99+" when unreadMax is 1 and as the
                // exact count otherwise; for example, count 150 with unreadMax 1 shows "99+".
                if (info.unreadcnt == 0) {
                    mUnReadAlarmCount.setVisibility(View.INVISIBLE)
                } else {
                    mUnReadAlarmCount.setText(
                        if (info.unreadMax == 1) "99+" else info.unreadcnt.toString()
                    )
                    mUnReadAlarmCount.setVisibility(View.VISIBLE)
                }
                // The icon depends on the device's category together with its online and shared
                // state, as DeviceHelper maps them.
                mIConAlarmType.setImageResource(
                    DeviceHelper.getInstance().getCategoryImageRes(
                        info.device,
                        info.device.isShowOnline(),
                        info.device.isShareDevice
                    )
                )
                if (info.isSelect) {
                    mIConCheck.setImageResource(R.drawable.btn_checkbox_pre)
                } else {
                    mIConCheck.setImageResource(R.drawable.btn_checkbox_n)
                }
                // In this branch only the checkbox gets a click handler.
                mIConCheck.setVisibility(if (isEditMode) View.VISIBLE else View.GONE)
                mIConCheck.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            4,
                            info,
                            tempPosition
                        )
                    }
                }
            }
            // Shares the expandable layout with type 2. The type label and icon are always
            // replaced by the answered or missed call text and icon set further down.
            4 -> {
                val iconCheck = helper.getView<ImageView>(R.id.iv_check)
                val icAlarmType = helper.getView<ImageView>(R.id.iv_icon)
                val tvAlarmTime = helper.getView<TextView>(R.id.tv_alarm_time)
                val icon_read_state = helper.getView<ImageView>(R.id.iv_read_state)
                val ivPic = helper.getView<ImageView>(R.id.iv_pic)
                val iv_arrow = helper.getView<ImageView>(R.id.iv_arrow)
                val iv_big_pic = helper.getView<ImageView>(R.id.iv_big_pic)
                val tvType = helper.getView<TextView>(R.id.tv_alarm_type)
                val tvAlarmNameNormal = helper.getView<TextView>(R.id.tv_alarm_name_normal)
                val tvAlarmName = helper.getView<TextView>(R.id.tv_alarm_name)
                val tvAlarmTimeAll = helper.getView<TextView>(R.id.tv_alarm_time_all)
                val ll_control_layout = helper.getView<LinearLayout>(R.id.ll_control_layout)
                val tvTime = helper.getView<TextView>(R.id.tv_time)
                val ll_expand_layout = helper.getView<LinearLayout>(R.id.ll_expand_layout)
                // Same two-part time rule as in type 2: a value with no space fails on split[1].
                val timeStr = info.time
                val split: Array<String> = timeStr.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                tvAlarmTime.setText(split[1])
                tvTime.setText(split[0])
                if (isShowTime && info.isShowTime) {
                    tvTime.setVisibility(View.VISIBLE)
                } else {
                    tvTime.setVisibility(View.GONE)
                }
                // This generic event name is always overwritten below by the answered or missed
                // text, whichever branch runs.
                tvType.setText(AlarmHelper.getInstance().getAlarmEventName(mContext, info.event))
                // For a known device flagged isMultiIotForCategory, the device name is shown
                // instead of the channel name. An unknown device falls back to the channel name.
                val devic = DeviceManager.getDevice(info.devId)
                if (devic != null) {
                    if (devic.isMultiIotForCategory) {
                        tvAlarmName.setText(devic.deviceName)
                        tvAlarmNameNormal.setText(devic.deviceName)
                    } else {
                        tvAlarmName.setText(info.chName)
                        tvAlarmNameNormal.setText(info.chName)
                    }
                } else {
                    tvAlarmName.setText(info.chName)
                    tvAlarmNameNormal.setText(info.chName)
                }
                tvAlarmTimeAll.setText(info.time)
                val iv_preview = helper.getView<ImageView>(R.id.iv_preview)
                val iv_playback = helper.getView<ImageView>(R.id.iv_playback)
                val iv_download = helper.getView<ImageView>(R.id.iv_download)
                // Same two-image loading as in type 2: a 50x40 dp thumbnail and a full-size large
                // image from one URL, or the error drawable in both when there is no URL.
                if (!TextUtils.isEmpty(info.subResUrl)) {
                    iv_big_pic.setScaleType(ImageView.ScaleType.CENTER)
                    ivPic.setScaleType(ImageView.ScaleType.FIT_XY)
                    ivPic.getLayoutParams().width = ImageLoaderUtils.dip2px(mContext, 50f)
                    ivPic.getLayoutParams().height = ImageLoaderUtils.dip2px(mContext, 40f)
                    // New single-cell counters for the two listeners, both starting at 0 on every
                    // bind.
                    val port = intArrayOf(0)
                    val bigPort = intArrayOf(0)
                    var mRequestOptions = RequestOptions()
                    mRequestOptions = mRequestOptions
                        .placeholder(R.drawable.alarm_error_pic)
                        .error(R.drawable.alarm_error_pic)
                        .override(
                            ImageLoaderUtils.dip2px(mContext, 50f),
                            ImageLoaderUtils.dip2px(mContext, 40f)
                        )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    Glide.with(mContext).load(info.subResUrl)
                        .transition(DrawableTransitionOptions.withCrossFade()).apply(mRequestOptions)
                        .listener(
                            PicListener(
                                port,
                                this,
                                info,
                                mRequestOptions,
                                ivPic
                            )
                        )
                        .into(ivPic)
                    mRequestOptions = RequestOptions()
                    mRequestOptions = mRequestOptions
                        .placeholder(R.drawable.alarm_error_pic)
                        .error(R.drawable.alarm_error_pic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    Glide.with(mContext).load(info.subResUrl)
                        .transition(DrawableTransitionOptions.withCrossFade()).apply(mRequestOptions)
                        .listener(
                            BigPicListener(
                                bigPort,
                                this,
                                info,
                                mRequestOptions,
                                iv_big_pic
                            )
                        )
                        .into(iv_big_pic)
                } else {
                    // No URL: undo the fixed thumbnail size left by an earlier bind and show the
                    // error drawable in both image views.
                    ivPic.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT
                    ivPic.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
                    Glide.with(mContext)
                        .load(R.drawable.alarm_error_pic)
                        .override(Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .into(ivPic)
                    iv_big_pic.setScaleType(ImageView.ScaleType.CENTER)
                    Glide.with(mContext)
                        .load(R.drawable.alarm_error_pic)
                        .override(Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .into(iv_big_pic)
                }
                icon_read_state.setVisibility(if (info.msgState == 0) View.VISIBLE else View.GONE)
                // Same expand rule as type 2: the item must be open and edit mode must be off.
                // Unlike type 2, this branch leaves the playback and download buttons' visibility
                // as the layout sets it.
                if (info.isOpenGroup && !isEditMode) {
                    if (info.isOpenFil) {
                        iv_download.setImageResource(R.drawable.alarm_download_item)
                    }
                    iv_arrow.setVisibility(View.VISIBLE)
                    ll_expand_layout.setVisibility(View.VISIBLE)
                    tvAlarmNameNormal.setVisibility(View.GONE)
                    ll_control_layout.setVisibility(View.VISIBLE)
                    tvAlarmTime.setVisibility(View.INVISIBLE)
                    tvAlarmTimeAll.setVisibility(View.VISIBLE)
                    if (SpUtil.getInstance().isSupportAlarmPic &&
                        !TextUtils.isEmpty(info.subResUrl)
                    ) {
                        ivPic.setVisibility(View.GONE)
                        iv_big_pic.setVisibility(View.VISIBLE)
                    } else {
                        ivPic.setVisibility(View.GONE)
                        iv_big_pic.setVisibility(View.GONE)
                    }
                } else {
                    // Collapsed: the short time and plain name show, the controls go away, and the
                    // preference decides whether the thumbnail appears.
                    iv_arrow.setVisibility(View.GONE)
                    ll_control_layout.setVisibility(View.GONE)
                    tvAlarmTime.setVisibility(View.VISIBLE)
                    tvAlarmTimeAll.setVisibility(View.GONE)
                    ll_expand_layout.setVisibility(View.GONE)
                    tvAlarmNameNormal.setVisibility(View.VISIBLE)
                    if (SpUtil.getInstance().isSupportAlarmPic &&
                        !TextUtils.isEmpty(info.subResUrl)
                    ) {
                        ivPic.setVisibility(View.VISIBLE)
                        iv_big_pic.setVisibility(View.GONE)
                    } else {
                        ivPic.setVisibility(View.GONE)
                        iv_big_pic.setVisibility(View.GONE)
                    }
                }
                // An explicit answered value wins: 1 means answered, and any other non-null value
                // means missed. Only when it is null is the answer inferred from msgState.
                val answeredVal = info.answered
                if (answeredVal != null) {
                    val picRes: Int
                    val strRes: Int
                    if (answeredVal == 1) {
                        picRes = R.drawable.alarm_icon_call_answer
                        strRes = R.string.key_call_answered
                    } else {
                        picRes = R.drawable.alarm_icon_call
                        strRes = R.string.key_missedcall
                    }
                    tvType.setText(mContext.getText(strRes))
                    icAlarmType.setImageResource(picRes)
                } else {
                    // With no answered value, msgState 10 or 11 counts as answered and every other
                    // state as missed. For example, msgState 0 shows the missed call icon and
                    // text.
                    val isAnswered: Boolean = info.msgState == 10
                            || info.msgState == 11
                    val picRes: Int
                    val strRes: Int
                    if (isAnswered) {
                        picRes = R.drawable.alarm_icon_call_answer
                        strRes = R.string.key_call_answered
                    } else {
                        picRes = R.drawable.alarm_icon_call
                        strRes = R.string.key_missedcall
                    }
                    tvType.setText(mContext.getText(strRes))
                    icAlarmType.setImageResource(picRes)
                }

                if (info.isSelect) {
                    iconCheck.setImageResource(R.drawable.btn_checkbox_pre)
                } else {
                    iconCheck.setImageResource(R.drawable.btn_checkbox_n)
                }
                // Repeats the unread marker rule from above (visible only for msgState 0), so the
                // result is the same.
                icon_read_state.setVisibility(if (info.msgState == 0) View.VISIBLE else View.GONE)
                iconCheck.setVisibility(if (isEditMode) View.VISIBLE else View.GONE)
                // Collapses this row only. Taps on the big picture, checkbox and controls below
                // report codes 5, 4, 1, 2 and 3 with the position captured at bind time.
                iv_arrow.setOnClickListener {
                    info.isOpenGroup = false
                    notifyItemChanged(helper.getAdapterPosition())
                }

                iv_big_pic.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            5,
                            info,
                            tempPosition
                        )
                    }
                }
                iconCheck.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            4,
                            info,
                            tempPosition
                        )
                    }
                }
                iv_preview.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            1,
                            info,
                            tempPosition
                        )
                    }
                }
                iv_playback.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            2,
                            info,
                            tempPosition
                        )
                    }
                }
                iv_download.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            3,
                            info,
                            tempPosition
                        )
                    }
                }
            }
            // Shares the expandable layout and adds the plate section and push info line. The
            // device does not affect which control buttons show here.
            5 -> {
                val iconCheck = helper.getView<ImageView>(R.id.iv_check)
                val tvAlarmTime = helper.getView<TextView>(R.id.tv_alarm_time)
                val tvAlarmType = helper.getView<TextView>(R.id.tv_alarm_type)
                val tvAlarmNameNormal = helper.getView<TextView>(R.id.tv_alarm_name_normal)
                val tvAlarmName = helper.getView<TextView>(R.id.tv_alarm_name)
                val tvAlarmTimeAll = helper.getView<TextView>(R.id.tv_alarm_time_all)
                val tvPushInfo = helper.getView<TextView>(R.id.tv_push_info)
                val tvTaskInfo = helper.getView<TextView>(R.id.tv_task_info)
                val ivPic = helper.getView<ImageView>(R.id.iv_pic)
                val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)
                val iv_big_pic = helper.getView<ImageView>(R.id.iv_big_pic)
                val tvTime = helper.getView<TextView>(R.id.tv_time)
                val ll_expand_layout = helper.getView<LinearLayout>(R.id.ll_expand_layout)
                val ll_plate_layout = helper.getView<LinearLayout>(R.id.ll_plate_layout)
                val ll_control_layout = helper.getView<LinearLayout>(R.id.ll_control_layout)
                val btnPreviw = helper.getView<ImageView>(R.id.iv_preview)
                val btnPlayback = helper.getView<ImageView>(R.id.iv_playback)
                val btnDownload = helper.getView<ImageView>(R.id.iv_download)
                val icon_read_state = helper.getView<ImageView>(R.id.iv_read_state)
                // Only this type turns on the plate section. Types 2 and 4 never touch it, so its
                // visibility there comes from the layout.
                ll_plate_layout.setVisibility(View.VISIBLE)
                // Same two-part time rule: split[0] is the date label and split[1] the time of
                // day.
                val timeStr = info.time
                val split: Array<String> = timeStr.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                tvAlarmTime.setText(split[1])
                tvTime.setText(split[0])
                if (isShowTime && info.isShowTime) {
                    tvTime.setVisibility(View.VISIBLE)
                } else {
                    tvTime.setVisibility(View.GONE)
                }
                // Same name rule as type 2: codes 69 and 70 with non-empty alarmInfo get a name
                // built from alarmInfo instead of the generic one.
                var eventName: String? = AlarmHelper.getInstance().getAlarmEventName(mContext, info.event)
                if (info.event == 69 && !TextUtils.isEmpty(info.alarmInfo)) {
                    eventName = AlarmHelper.getInstance()
                        .getAlarmEventLineCrossCountName(mContext, info.alarmInfo)
                } else if (info.event == 70 && !TextUtils.isEmpty(info.alarmInfo)) {
                    eventName = AlarmHelper.getInstance().getAlarmEventAreaCrowdEx(mContext, info.alarmInfo)
                }
                tvAlarmType.setText(eventName)
                tvAlarmName.setText(info.chName)
                tvAlarmNameNormal.setText(info.chName)
                tvAlarmTimeAll.setText(info.time)
                // alarmInfo is also shown as raw text in the push info line, whether or not it was
                // used for the name above.
                tvPushInfo.setText(info.alarmInfo)
                if (info.isSelect) {
                    iconCheck.setImageResource(R.drawable.btn_checkbox_pre)
                } else {
                    iconCheck.setImageResource(R.drawable.btn_checkbox_n)
                }
                // Same thumbnail and large image loading as the other expandable types.
                if (!TextUtils.isEmpty(info.subResUrl)) {
                    iv_big_pic.setScaleType(ImageView.ScaleType.CENTER)
                    ivPic.setScaleType(ImageView.ScaleType.FIT_XY)
                    ivPic.getLayoutParams().width = ImageLoaderUtils.dip2px(mContext, 50f)
                    ivPic.getLayoutParams().height = ImageLoaderUtils.dip2px(mContext, 40f)
                    val port = intArrayOf(0)
                    val bigPort = intArrayOf(0)
                    var mRequestOptions = RequestOptions()
                    mRequestOptions = mRequestOptions
                        .placeholder(R.drawable.alarm_error_pic)
                        .error(R.drawable.alarm_error_pic)
                        .override(
                            ImageLoaderUtils.dip2px(mContext, 50f),
                            ImageLoaderUtils.dip2px(mContext, 40f)
                        )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    Glide.with(mContext).load(info.subResUrl)
                        .transition(DrawableTransitionOptions.withCrossFade()).apply(mRequestOptions)
                        .listener(
                            PicListener(
                                port,
                                this,
                                info,
                                mRequestOptions,
                                ivPic
                            )
                        )
                        .into(ivPic)
                    mRequestOptions = RequestOptions()
                    mRequestOptions = mRequestOptions
                        .placeholder(R.drawable.alarm_error_pic)
                        .error(R.drawable.alarm_error_pic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    Glide.with(mContext).load(info.subResUrl)
                        .transition(DrawableTransitionOptions.withCrossFade()).apply(mRequestOptions)
                        .listener(
                            BigPicListener(
                                bigPort,
                                this,
                                info,
                                mRequestOptions,
                                iv_big_pic
                            )
                        )
                        .into(iv_big_pic)
                } else {
                    ivPic.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT
                    ivPic.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
                    Glide.with(mContext)
                        .load(R.drawable.alarm_error_pic)
                        .override(Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .into(ivPic)
                    iv_big_pic.setScaleType(ImageView.ScaleType.CENTER)
                    Glide.with(mContext)
                        .load(R.drawable.alarm_error_pic)
                        .override(Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .into(iv_big_pic)
                }
                // The unread marker shows only for msgState 0.
                if (info.msgState == 0) {
                    icon_read_state.setVisibility(View.VISIBLE)
                } else {
                    icon_read_state.setVisibility(View.GONE)
                }
                // Expanded only when open and not in edit mode. The download icon changes only
                // when isOpenFil is set.
                if (info.isOpenGroup && !isEditMode) {
                    if (info.isOpenFil) {
                        btnDownload.setImageResource(R.drawable.alarm_download_item)
                    }
                    ivArrow.setVisibility(View.VISIBLE)
                    ll_expand_layout.setVisibility(View.VISIBLE)
                    tvAlarmNameNormal.setVisibility(View.GONE)
                    ll_control_layout.setVisibility(View.VISIBLE)
                    tvAlarmTime.setVisibility(View.INVISIBLE)
                    tvAlarmTimeAll.setVisibility(View.VISIBLE)
                    if (SpUtil.getInstance().isSupportAlarmPic &&
                        !TextUtils.isEmpty(info.subResUrl)
                    ) {
                        ivPic.setVisibility(View.GONE)
                        iv_big_pic.setVisibility(View.VISIBLE)
                    } else {
                        ivPic.setVisibility(View.GONE)
                        iv_big_pic.setVisibility(View.GONE)
                    }
                } else {
                    // Collapsed: controls, arrow and expanded area go away. The thumbnail shows
                    // only when the preference allows pictures and a URL exists.
                    ivArrow.setVisibility(View.GONE)
                    ll_control_layout.setVisibility(View.GONE)
                    tvAlarmTime.setVisibility(View.VISIBLE)
                    tvAlarmTimeAll.setVisibility(View.GONE)
                    ll_expand_layout.setVisibility(View.GONE)
                    tvAlarmNameNormal.setVisibility(View.VISIBLE)
                    if (SpUtil.getInstance().isSupportAlarmPic &&
                        !TextUtils.isEmpty(info.subResUrl)
                    ) {
                        ivPic.setVisibility(View.VISIBLE)
                        iv_big_pic.setVisibility(View.GONE)
                    } else {
                        ivPic.setVisibility(View.GONE)
                        iv_big_pic.setVisibility(View.GONE)
                    }
                }
                iconCheck.setVisibility(if (isEditMode) View.VISIBLE else View.GONE)
                // Collapses this row and rebinds it at its current adapter position.
                ivArrow.setOnClickListener {
                    info.isOpenGroup = false
                    notifyItemChanged(helper.getAdapterPosition())
                }
                // Codes 5, 4, 1, 2 and 3 follow, each sending the data index captured at bind
                // time.
                iv_big_pic.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            5,
                            info,
                            tempPosition
                        )
                    }
                }
                iconCheck.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            4,
                            info,
                            tempPosition
                        )
                    }
                }
                btnPreviw.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            1,
                            info,
                            tempPosition
                        )
                    }
                }
                btnPlayback.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            2,
                            info,
                            tempPosition
                        )
                    }
                }
                btnDownload.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            3,
                            info,
                            tempPosition
                        )
                    }
                }
            }
            // Detail layout. Besides the alarm fields it has labeled device, user name, user type
            // and time rows that appear only when expanded.
            6 -> {
                val iconCheck = helper.getView<ImageView>(R.id.iv_check)
                val tvAlarmTime = helper.getView<TextView>(R.id.tv_alarm_time)
                val tvAlarmType = helper.getView<TextView>(R.id.tv_alarm_type)
                val tvAlarmName = helper.getView<TextView>(R.id.tv_alarm_name)
                val tvAlarmTimeAll = helper.getView<TextView>(R.id.tv_alarm_time_all)
                val ivPic = helper.getView<ImageView>(R.id.iv_pic)
                val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)
                val iv_big_pic = helper.getView<ImageView>(R.id.iv_big_pic)
                val tvTime = helper.getView<TextView>(R.id.tv_time)
                val icAlarmType = helper.getView<ImageView>(R.id.iv_icon)
                // Event code 63 picks its icon from alarmState. This list adds state 15 to the
                // states type 2 handles, and any other state leaves the icon unchanged. Other
                // events are checked against AlarmHelper's three category tests in order, and the
                // first match wins.
                if (info.event == 63) {
                    when (info.alarmState) {
                        1 -> icAlarmType.setImageResource(R.drawable.alarm_or_code_unlock)
                        2 -> icAlarmType.setImageResource(R.drawable.alarm_password_unlock)
                        3 -> icAlarmType.setImageResource(R.drawable.alarm_password_unlock)
                        4 -> icAlarmType.setImageResource(R.drawable.alarm_app_unlock)
                        5 -> icAlarmType.setImageResource(R.drawable.alarm_rfid_unlock)
                        6 -> icAlarmType.setImageResource(R.drawable.alarm_exit_button_unlock)
                        13 -> icAlarmType.setImageResource(R.drawable.alarm_bluetooth_unlock)
                        15 -> icAlarmType.setImageResource(R.drawable.alarm_nfc_unlock)
                        else -> {}
                    }
                } else if (AlarmHelper.getInstance().isHumanAlarm(info.event)) {
                    icAlarmType.setImageResource(R.drawable.alarm_icon_human)
                } else if (AlarmHelper.getInstance().isVehcAlarm(info.event)) {
                    icAlarmType.setImageResource(R.drawable.alarm_icon_vech)
                } else if (AlarmHelper.getInstance().isBycyAlarm(info.event)) {
                    icAlarmType.setImageResource(R.drawable.alarm_icon_bycy)
                } else {
                    icAlarmType.setImageResource(R.drawable.alarm_icon_normal)
                }
                val ll_control_layout = helper.getView<LinearLayout>(R.id.ll_control_layout)
                val iv_preview = helper.getView<ImageView>(R.id.iv_preview)
                val iv_playback = helper.getView<ImageView>(R.id.iv_playback)
                val iv_download = helper.getView<ImageView>(R.id.iv_download)
                val icon_read_state = helper.getView<ImageView>(R.id.iv_read_state)
                val ll_device = helper.getView<LinearLayout>(R.id.ll_device)
                val ll_user_name = helper.getView<LinearLayout>(R.id.ll_user_name)
                val ll_user_type = helper.getView<LinearLayout>(R.id.ll_user_type)
                val ll_time = helper.getView<LinearLayout>(R.id.ll_time)
                val tvDeviceNameTitle = helper.getView<TextView>(R.id.tv_device_name_title)
                val tvDeviceName = helper.getView<TextView>(R.id.tv_device_name)
                val tvUserNameTitle = helper.getView<TextView>(R.id.tv_user_name_title)
                val tvUserName = helper.getView<TextView>(R.id.tv_user_name)
                val tvUserTypeTitle = helper.getView<TextView>(R.id.tv_user_type_title)
                val tvUserType = helper.getView<TextView>(R.id.tv_user_type)
                val tvTimeTitle = helper.getView<TextView>(R.id.tv_time_title)
                val tvTimeAc = helper.getView<TextView>(R.id.tv_time_ac)
                // Each label is a localized title with a colon appended, rebuilt on every bind.
                tvDeviceNameTitle.setText(mContext.getString(R.string.key_device) + ":")
                tvUserNameTitle.setText(mContext.getString(R.string.K0446_UserName) + ":")
                tvUserTypeTitle.setText(mContext.getString(R.string.K11870_AC_UserType) + ":")
                tvTimeTitle.setText(mContext.getString(R.string.K9458_MFA_Time) + ":")
                val mDevId: String = info.devId
                // In the test below, && binds tighter than ||. The gated case is therefore "shared
                // and not cloud" or "VDP", and a VDP cloud device is gated too. Unknown devices
                // and all other devices skip the gate.
                val decive = DeviceManager.getDevice(mDevId)
                // 分享设备和VDP设备需按权限与能力决定是否显示回放、下载
                if (decive != null &&
                    (!decive.isHsCloudDevice && decive.isShareDevice || decive.isVdpDevice)
                ) {
                    val deviceAbility = decive.deviceAbility
                    // In the gated case, playback and download show together only when the
                    // device's permissions allow playback and its abilities support it. Otherwise
                    // both are hidden.
                    if (decive.getDevicePermissionInfo().allowPlayback() &&
                        deviceAbility.isSupportPlayback
                    ) {
                        iv_playback.setVisibility(View.VISIBLE)
                        iv_download.setVisibility(View.VISIBLE)
                    } else {
                        iv_playback.setVisibility(View.GONE)
                        iv_download.setVisibility(View.GONE)
                    }
                } else {
                    // Outside the gated case, both buttons always show. Whether the control layout
                    // holding them is visible is decided later by the expand branch.
                    iv_playback.setVisibility(View.VISIBLE)
                    iv_download.setVisibility(View.VISIBLE)
                }
                // Same two-part time rule as the other types: a value without a space fails on
                // split[1].
                val timeStr = info.time
                val split: Array<String> = timeStr.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                tvAlarmTime.setText(split[1])
                tvTime.setText(split[0])
                if (isShowTime && info.isShowTime) {
                    tvTime.setVisibility(View.VISIBLE)
                } else {
                    tvTime.setVisibility(View.GONE)
                }
                // The base name here also takes alarmState, sourceName and alarmInfo. Codes 69 and
                // 70 with non-empty alarmInfo still replace it, as in the other types.
                var eventName: String? = AlarmHelper.getInstance().getAlarmEventNameNewAdd(
                    mContext, info.event,
                    info.alarmState, info.sourceName, info.alarmInfo
                )
                if (info.event == 69 && !TextUtils.isEmpty(info.alarmInfo)) {
                    eventName = AlarmHelper.getInstance()
                        .getAlarmEventLineCrossCountName(mContext, info.alarmInfo)
                } else if (info.event == 70 && !TextUtils.isEmpty(info.alarmInfo)) {
                    eventName = AlarmHelper.getInstance().getAlarmEventAreaCrowdEx(mContext, info.alarmInfo)
                }
                tvAlarmType.setText(eventName)
                tvAlarmName.setText(info.chName)
                // The channel name fills both the collapsed name and the expanded device row, and
                // the full time fills both the expanded time row and tvAlarmTimeAll.
                tvDeviceName.setText(info.chName)
                tvAlarmTimeAll.setText(info.time)
                tvTimeAc.setText(info.time)
                if (info.isSelect) {
                    iconCheck.setImageResource(R.drawable.btn_checkbox_pre)
                } else {
                    iconCheck.setImageResource(R.drawable.btn_checkbox_n)
                }
                // Same URL-or-error loading as the other types. The thumbnail listener here also
                // gets the large view, which it does not get in types 2, 4 and 5.
                if (!TextUtils.isEmpty(info.subResUrl)) {
                    iv_big_pic.setScaleType(ImageView.ScaleType.CENTER)
                    ivPic.setScaleType(ImageView.ScaleType.FIT_XY)
                    ivPic.getLayoutParams().width = ImageLoaderUtils.dip2px(mContext, 50f)
                    ivPic.getLayoutParams().height = ImageLoaderUtils.dip2px(mContext, 40f)
                    // New single-cell counters, one per listener, reset to 0 on every bind.
                    val port = intArrayOf(0)
                    val bigPort = intArrayOf(0)
                    var mRequestOptions = RequestOptions()
                    mRequestOptions = mRequestOptions
                        .placeholder(R.drawable.alarm_error_pic)
                        .error(R.drawable.alarm_error_pic)
                        .override(
                            ImageLoaderUtils.dip2px(mContext, 50f),
                            ImageLoaderUtils.dip2px(mContext, 40f)
                        )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    Glide.with(mContext).load(info.subResUrl)
                        .transition(DrawableTransitionOptions.withCrossFade()).apply(mRequestOptions)
                        .listener(
                            PicListener(
                                port, this,
                                info, mRequestOptions, ivPic, iv_big_pic
                            )
                        )
                        .into(ivPic)
                    mRequestOptions = RequestOptions()
                    mRequestOptions = mRequestOptions
                        .placeholder(R.drawable.alarm_error_pic)
                        .error(R.drawable.alarm_error_pic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    Glide.with(mContext).load(info.subResUrl)
                        .transition(DrawableTransitionOptions.withCrossFade()).apply(mRequestOptions)
                        .listener(
                            BigPicListener(
                                bigPort,
                                this,
                                info,
                                mRequestOptions,
                                iv_big_pic
                            )
                        )
                        .into(iv_big_pic)
                } else {
                    // No URL: go back to a wrap-content thumbnail box and show the error drawable
                    // in both views.
                    ivPic.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT
                    ivPic.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
                    Glide.with(mContext)
                        .load(R.drawable.alarm_error_pic)
                        .override(Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .into(ivPic)
                    iv_big_pic.setScaleType(ImageView.ScaleType.CENTER)
                    Glide.with(mContext)
                        .load(R.drawable.alarm_error_pic)
                        .override(Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .into(iv_big_pic)
                }
                icon_read_state.setVisibility(if (info.msgState == 0) View.VISIBLE else View.GONE)
                // Expanded only when open and not in edit mode. The picture rules here check only
                // the URL, not the stored preference the expandable types use.
                if (info.isOpenGroup && !isEditMode) {
                    if (info.isOpenFil) {
                        iv_download.setImageResource(R.drawable.alarm_download_item)
                    }
                    ivArrow.setVisibility(View.VISIBLE)
                    // When expanded, the thumbnail always goes away and the large image shows
                    // whenever a URL exists.
                    ivPic.setVisibility(View.GONE)
                    if (TextUtils.isEmpty(info.subResUrl)) {
                        iv_big_pic.setVisibility(View.GONE)
                    } else {
                        iv_big_pic.setVisibility(View.VISIBLE)
                    }
                    // The control row needs a known device that is not an AC device. With an
                    // unknown device the controls stay hidden even though the buttons inside were
                    // set visible above.
                    if (decive != null) {
                        if (decive.isAcDevice) {
                            ll_control_layout.setVisibility(View.GONE)
                        } else {
                            ll_control_layout.setVisibility(View.VISIBLE)
                        }
                    } else {
                        ll_control_layout.setVisibility(View.GONE)
                    }
                    // 隐藏时间
                    tvAlarmTime.setVisibility(View.INVISIBLE)
                    // When expanded, this type shows the time in the detail time row instead of
                    // tvAlarmTimeAll, so both short time labels are out of sight.
                    tvAlarmTimeAll.setVisibility(View.GONE)
                    // The user name row shows alarmInfo, but not when alarmInfo is empty or the
                    // event code is 84.
                    if (TextUtils.isEmpty(info.alarmInfo) ||
                        info.event == 84
                    ) {
                        ll_user_name.setVisibility(View.GONE)
                    } else {
                        ll_user_name.setVisibility(View.VISIBLE)
                        tvUserName.setText(info.alarmInfo)
                    }
                    // The user type row shows only for event code 63 with a non-empty sourceName.
                    // Codes "0", "1" and "6" become localized labels.
                    if (TextUtils.isEmpty(info.sourceName)) {
                        ll_user_type.setVisibility(View.GONE)
                    } else {
                        if (info.event == 63) {
                            ll_user_type.setVisibility(View.VISIBLE)
                            val sourceName: String?
                            if (("0" == info.sourceName)) { // 住户
                                sourceName = mContext.getString(R.string.K11871_AC_Resident)
                            } else if (("1" == info.sourceName)) { // 访客
                                sourceName = mContext.getString(R.string.K11872_AC_Visitor)
                            } else if (("6" == info.sourceName)) { // 黑名单
                                sourceName = mContext.getString(R.string.K11873_AC_Blocklist)
                            } else {
                                // Any other sourceName is shown as is.
                                sourceName = info.sourceName
                            }
                            tvUserType.setText(sourceName)
                        } else {
                            ll_user_type.setVisibility(View.GONE)
                        }
                    }
                    // The single name line gives way to the labeled device and time rows.
                    tvAlarmName.setVisibility(View.GONE)
                    ll_device.setVisibility(View.VISIBLE)
                    ll_time.setVisibility(View.VISIBLE)
                    ll_device.setVisibility(View.VISIBLE)
                } else {
                    // Collapsed: every detail row is hidden and only the name, short time and
                    // thumbnail remain. The thumbnail shows whenever a URL exists.
                    ll_user_name.setVisibility(View.GONE)
                    tvAlarmName.setVisibility(View.VISIBLE)
                    ll_time.setVisibility(View.GONE)
                    ll_device.setVisibility(View.GONE)
                    ivArrow.setVisibility(View.GONE)
                    if (TextUtils.isEmpty(info.subResUrl)) {
                        ivPic.setVisibility(View.GONE)
                    } else {
                        ivPic.setVisibility(View.VISIBLE)
                    }
                    iv_big_pic.setVisibility(View.GONE)
                    ll_control_layout.setVisibility(View.GONE)
                    tvAlarmTime.setVisibility(View.VISIBLE) // 显示时间
                    tvAlarmTimeAll.setVisibility(View.GONE)
                    ll_user_type.setVisibility(View.GONE)
                }
                // The checkbox follows edit mode only.
                iconCheck.setVisibility(if (isEditMode) View.VISIBLE else View.GONE)
                // Collapses this row only and rebinds it at its current adapter position.
                ivArrow.setOnClickListener {
                    info.isOpenGroup = false
                    notifyItemChanged(helper.getAdapterPosition())
                }
                // Code 5 sends the data index captured at bind time, as do codes 4, 1, 2 and 3
                // below.
                iv_big_pic.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            5,
                            info,
                            tempPosition
                        )
                    }
                }
                iconCheck.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            4,
                            info,
                            tempPosition
                        )
                    }
                }
                iv_preview.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            1,
                            info,
                            tempPosition
                        )
                    }
                }
                iv_playback.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            2,
                            info,
                            tempPosition
                        )
                    }
                }
                iv_download.setOnClickListener {
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemControlClick(
                            3,
                            info,
                            tempPosition
                        )
                    }
                }
            }
        }
    }

    /**
     * Rebinds every row because convert reads the flag at bind time. Turning edit mode on shows
     * all checkboxes and draws every row collapsed, while each item's isOpenGroup is kept for when
     * edit mode is turned off.
     */
    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row so that each date label is checked again against the new switch and the
     * item's own isShowTime.
     */
    fun setShowTimeMode(isShowTime: Boolean) {
        this.isShowTime = isShowTime
        notifyDataSetChanged()
    }
}
