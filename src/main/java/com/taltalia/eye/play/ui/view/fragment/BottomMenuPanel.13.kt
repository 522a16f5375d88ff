package com.taltalia.eye.play.ui.view.fragment

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltalia.eye.play.R
import com.taltalia.eye.play.entity.FishEyeBean
import com.taltalia.eye.play.ui.adapter.FishEyeSupportTypeAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp

/**
 * Fragment for the preview's bottom menu. It also acts as click, touch and scroll listener for its
 * own menus and pickers.
 */
class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener,
    View.OnTouchListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    companion object {
        /**
         * Held in the companion object, so every instance of this panel shares one value, and it
         * outlives any single fragment. It starts at 4.
         */
        var lastWndNum = 4
    }

    private var fishEyeBeanAdapter: FishEyeSupportTypeAdapter? = null
    private var fishEyeBeanList = ArrayList<FishEyeBean>()

    /**
     * Only index 3 opens a second-level menu (the smart light menu). Any other index does nothing.
     */
    override fun showSecondMenuView(index: Int) {
        when (index) {
            3 -> showPopupWindow(R.layout.play_preview_view_smart_light_light_menu)
        }
    }

    fun showalarmVoiceLightSwitchView() {
        showPopupWindow(R.layout.play_preview_view_red_blue_light_menu)
    }

    /**
     * Rebuilds the fisheye mode list and the mount mode buttons from one channel's settings. V2
     * fisheye devices list their modes in the comma-separated `sup` string. Other devices use the
     * separate `support0`..`support5` fields.
     */
    fun switchFishEyeModel(fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel) {
        val rvFishView = playPreviewViewFishEyeMenuBinding.rvFishView
        // A new three-column vertical grid is set on every call, so repeat calls don't stack
        // layout state.
        rvFishView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        if (fishEyeBeanAdapter == null) {
            fishEyeBeanAdapter = FishEyeSupportTypeAdapter()
        }
        rvFishView.adapter = fishEyeBeanAdapter
        // The same list is refilled on each call. Without the clear, modes from an earlier call
        // would show up again.
        fishEyeBeanList.clear()

        // If there is no current window or no channel mapped to it, nothing is added. The adapter
        // then gets an empty list, and the click listener is still installed.
        val windowPosition = parentP?.playWindow?.currentPosition
        val subChannel = parentP?.videoPlayer?.channelMap?.get(windowPosition)
        if (subChannel != null) {
            val device = DeviceManager.getDevice(subChannel.cid)
            if (null != device && device.isFishDeviceV2) {
                // An empty or null `sup` adds no modes for a V2 device.
                if (!TextUtils.isEmpty(fishEyeData.fishEye.fisheyeMode.sup)) {
                    val s = fishEyeData.fishEye.fisheyeMode.sup
                    // Entries are matched exactly, with no trimming. "0,1,8" gives ["0","1","8"],
                    // but "0, 1" would not match "1".
                    val split = s.split(",").toTypedArray()
                    // The order of these checks fixes the display order: 0, 8, 1, 2, 3, 4, 5, 6,
                    // 9, 7. The order inside `sup` has no effect.
                    if (split.contains("0")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "0"
                            // The current mode is turned into text before comparing, so the mode
                            // "8" matches only when `mode` prints as exactly "8". The matching
                            // entry gets the `_pre` icon, and all others get `_n`.
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new0_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new0_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }
                    if (split.contains("8")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "8"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new8_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new8_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("1")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "1"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new1_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new1_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("2")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "2"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new2_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new2_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("3")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "3"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new3_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new3_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("4")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "4"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new4_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new4_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("5")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "5"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new5_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new5_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("6")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "6"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new6_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new6_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("9")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "9"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new9_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new9_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("7")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "7"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new7_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new7_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                }

            } else {
                // Each non-null supportN slot adds one entry, in slot order. The entry's mode is
                // the slot's value, and its icon is picked by slot position, not by that value.
                if (fishEyeData.fishEye.fisheyeMode.support0 != null) {
                    val bean = FishEyeBean().apply {
                        fisheyeMode = fishEyeData.fishEye.fisheyeMode.support0
                        imageViewId = if (fishEyeData.fishEye.fisheyeMode.value == fisheyeMode) {
                            R.drawable.btn_preview_fisheye1_pre
                        } else {
                            R.drawable.btn_preview_fisheye1_n
                        }
                    }
                    fishEyeBeanList.add(bean)
                }

                if (fishEyeData.fishEye.fisheyeMode.support1 != null) {
                    val bean = FishEyeBean().apply {
                        fisheyeMode = fishEyeData.fishEye.fisheyeMode.support1
                        imageViewId = if (fishEyeData.fishEye.fisheyeMode.value == fisheyeMode) {
                            R.drawable.btn_preview_fisheye2_pre
                        } else {
                            R.drawable.btn_preview_fisheye2_n
                        }
                    }
                    fishEyeBeanList.add(bean)
                }

                if (fishEyeData.fishEye.fisheyeMode.support2 != null) {
                    val bean = FishEyeBean().apply {
                        fisheyeMode = fishEyeData.fishEye.fisheyeMode.support2
                        imageViewId = if (fishEyeData.fishEye.fisheyeMode.value == fisheyeMode) {
                            R.drawable.btn_preview_fisheye3_pre
                        } else {
                            R.drawable.btn_preview_fisheye3_n
                        }
                    }
                    fishEyeBeanList.add(bean)
                }

                if (fishEyeData.fishEye.fisheyeMode.support3 != null) {
                    val bean = FishEyeBean().apply {
                        fisheyeMode = fishEyeData.fishEye.fisheyeMode.support3
                        imageViewId = if (fishEyeData.fishEye.fisheyeMode.value == fisheyeMode) {
                            R.drawable.btn_preview_fisheye4_pre
                        } else {
                            R.drawable.btn_preview_fisheye4_n
                        }
                    }
                    fishEyeBeanList.add(bean)
                }

                if (fishEyeData.fishEye.fisheyeMode.support4 != null) {
                    val bean = FishEyeBean().apply {
                        fisheyeMode = fishEyeData.fishEye.fisheyeMode.support4
                        imageViewId = if (fishEyeData.fishEye.fisheyeMode.value == fisheyeMode) {
                            R.drawable.btn_preview_fisheye5_pre
                        } else {
                            R.drawable.btn_preview_fisheye5_n
                        }
                    }
                    fishEyeBeanList.add(bean)
                }

                if (fishEyeData.fishEye.fisheyeMode.support5 != null) {
                    val bean = FishEyeBean().apply {
                        fisheyeMode = fishEyeData.fishEye.fisheyeMode.support5
                        imageViewId = if (fishEyeData.fishEye.fisheyeMode.value == fisheyeMode) {
                            R.drawable.btn_preview_fisheye6_pre
                        } else {
                            R.drawable.btn_preview_fisheye6_n
                        }
                    }
                    fishEyeBeanList.add(bean)
                }
            }
        }

        fishEyeBeanAdapter?.setNewData(fishEyeBeanList)
        fishEyeBeanAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if (subChannel?.let { DeviceManager.getDevice(it.cid) }?.isFishDeviceV2 == false) {
                // Indices of fishEyeBeanList are used to read adapter items. The adapter must
                // therefore hold at least as many items as this list.
                for (index in this.fishEyeBeanList.indices) {
                    (adapter.getItem(index) as? FishEyeBean)?.isSelected = index == position
                }
                fishEyeBeanAdapter?.notifyDataSetChanged()
            }

            // A missing or empty mode ends the click here. For non-V2 devices the selection flags
            // have already been changed by this point.
            val mode = (adapter.getItem(position) as? FishEyeBean)?.fisheyeMode ?:""
            if (mode.isEmpty()) {
                return@OnItemClickListener
            }

            // The shared response object is changed in place. Anything that reads fishEyeData
            // afterwards sees the chosen mode.
            fishEyeData.fishEye.fisheyeMode.value = mode

            // Icons are reassigned by mode text. Modes 5 through 9 all share the fisheye6 icons,
            // and any other text falls back to fisheye1.
            for (it in fishEyeBeanList) {
                val contentsBean = it
                if (contentsBean.fisheyeMode == mode) {
                    contentsBean.imageViewId =
                        when (mode) {
                            "0" -> R.drawable.btn_preview_fisheye1_pre
                            "1" -> R.drawable.btn_preview_fisheye2_pre
                            "2" -> R.drawable.btn_preview_fisheye3_pre
                            "3" -> R.drawable.btn_preview_fisheye4_pre
                            "4" -> R.drawable.btn_preview_fisheye5_pre
                            "5" -> R.drawable.btn_preview_fisheye6_pre
                            "6" -> R.drawable.btn_preview_fisheye6_pre
                            "7" -> R.drawable.btn_preview_fisheye6_pre
                            "8" -> R.drawable.btn_preview_fisheye6_pre
                            "9" -> R.drawable.btn_preview_fisheye6_pre
                            else -> R.drawable.btn_preview_fisheye1_pre
                        }
                } else {
                    contentsBean.imageViewId =
                        when (contentsBean.fisheyeMode) {
                            "0" -> R.drawable.btn_preview_fisheye1_n
                            "1" -> R.drawable.btn_preview_fisheye2_n
                            "2" -> R.drawable.btn_preview_fisheye3_n
                            "3" -> R.drawable.btn_preview_fisheye4_n
                            "4" -> R.drawable.btn_preview_fisheye5_n
                            "5" -> R.drawable.btn_preview_fisheye6_n
                            "6" -> R.drawable.btn_preview_fisheye6_n
                            "7" -> R.drawable.btn_preview_fisheye6_n
                            "8" -> R.drawable.btn_preview_fisheye6_n
                            "9" -> R.drawable.btn_preview_fisheye6_n
                            else -> R.drawable.btn_preview_fisheye1_n
                        }
                }
            }
            // The stream is restarted, then the menu is hidden. The order is play first, hide
            // second.
            parentP?.play(false, null, null)
            parentP?.hidePreviewMenuLayout()
        })

        // Highlight the current mount mode
        when (fishEyeData.fishEye.mountMode.value) {
            // Only values 1, 2 and 3 are highlighted. Any other value leaves the three icons as
            // they were.
            1 -> {
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode1_pre,
                )
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode2_n,
                )
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode3_n,
                )
            }

            2 -> {
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode1_n,
                )
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode2_pre,
                )
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode3_n,
                )
            }

            3 -> {
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode1_n,
                )
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode2_n,
                )
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode3_pre,
                )
            }
            else -> {}
        }

        // Each mount button is enabled and fully opaque only if its number appears in `support`.
        // Otherwise it is disabled and dimmed to alpha 0.3. For example, "1,3" enables buttons 1
        // and 3 and dims button 2. An empty string splits to [""], so all three are disabled.
        val s = fishEyeData.fishEye.mountMode.support
        val split = s.split(",").toTypedArray()
        if (split.contains("1")) {
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.isEnabled = true
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.alpha = 1.0f
        } else {
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.isEnabled = false
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.alpha = 0.3f
        }
        if (split.contains("2")) {
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.isEnabled = true
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.alpha = 1.0f
        } else {
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.isEnabled = false
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.alpha = 0.3f
        }
        if (split.contains("3")) {
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.isEnabled = true
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.alpha = 1.0f
        } else {
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.isEnabled = false
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.alpha = 0.3f
        }
    }

    /**
     * Runtime retention keeps this annotation readable through reflection while the app runs.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MenuType
}
