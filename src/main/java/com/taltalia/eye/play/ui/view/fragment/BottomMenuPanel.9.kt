package com.taltalia.eye.play.ui.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.taltalia.core.QvPlayerCore
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.helper.PlayWindowHelper
import com.taltalia.eye.play.ui.adapter.SecondMenuAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.play.ui.view.viewstub.PreviewChannelController
import com.taltalia.eye.play.ui.view.viewstub.PreviewUnlockController
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo
import java.util.LinkedList

/**
 * The bottom menu panel runs the second-level menu actions for the current play window.
 */
class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener,
		View.OnTouchListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

	private var secondMenuAdapter: SecondMenuAdapter? = null
	private var secondMenuList: LinkedList<SecondMenuInfo>? = null

	private var unlockController: PreviewUnlockController? = null
	private var channelController: PreviewChannelController? = null

	private var qvDeviceSoundLightControlInfo: QvDeviceSoundLightControlInfo? = null

	/**
	 * Lock and channel layout visibility flip on each click of their icons.
	 */
	private var isShowLockLayout = false
	private var isShowChannelLayout = false

	/**
	 * Exposed as a plain field for Java callers. It is the device key passed to
	 * DeviceManager.getDevice.
	 */
	@JvmField
	var cId = ""

	/**
	 * Focus-mode flags are reset to focal on every PTZ open.
	 */
	private var isfarfocus = false
	private var isfocal = true
	private var isaperture = false

	private var realTimeStatus = false

	fun initSecondList() {
		setMenuFixedData()

		initSecondMenuAdapter()
		secondMenuAdapter?.setOnItemClickListener(object : SecondMenuAdapter.OnItemClickListener {
			override fun onViewClick(menuInfo: SecondMenuInfo, position: Int) {

				// Any open popup or dialog is closed first, so a new action never stacks over an
				// earlier one.
				dimissPopWindows()
				dismissDialog()

				resetVdpControl(menuInfo.iconName)

				val iconName = menuInfo.iconName
				// Branches are chosen by an icon's position in finalMenuFixedOrderList, so
				// reordering that list changes which action an icon triggers. The list slot that
				// gets touched comes from variableMenuMap, not from the clicked position.
				if (iconName == PlayIconManager.finalMenuFixedOrderList[0]) {
					val talkIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[0]]
					talkIndex?.let {
						// Talk is toggled only when the item's state is already true. This branch
						// never changes that state itself.
						if (secondMenuList != null && secondMenuList!![it] != null) {
							if (secondMenuList!![it]?.changeIconState == true) {
								getParentP()?.talkSwitch()
							}
						}
					}
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[1]) {
					DeviceManager.getDevice(cId)?.let {
						getParentP()?.snapshotSwitch(it.cid, SnapshotResultCallback(this@BottomMenuPanel))
					}

				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[2]) {
					DeviceManager.getDevice(cId)?.let { device ->
						if (getParentP()?.videoPlayer?.qvPcMap?.get(getParentP()?.playWindow?.currentPosition)?.isAvi == true) {
							ToastUtils.showS(getString(R.string.key_device_video_not_support))
							// Because let is inline, this return leaves onViewClick, so no
							// recording is toggled.
							return
						}

						// A null result, when there is no parent presenter, leaves the record icon
						// state unchanged.
						var enableRecord = getParentP()?.recordSwitch(device.cid)
						val recordIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[2]]
						recordIndex?.let {
							enableRecord?.let {
								if (secondMenuList != null && secondMenuList!![recordIndex] != null) {
									secondMenuList!![recordIndex]?.changeIconState = it
								}
							}
						}
					}
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[3]) {

					getParentP()?.let {
						// Throws if the parent presenter has no play window.
						val wndId = it.playWindow!!.currentPosition
						val qvPlayerCore = it.videoPlayer?.getQvPc(wndId)
						val device = DeviceManager.getDevice(qvPlayerCore?.cid)
						device?.let {
							val devicePermissionInfo = device.devicePermissionInfo
							if (!devicePermissionInfo.allowUnlock()) {
								getParent()?.showMessage(R.string.key_download_nopermission)
								return
							}

							val lockIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[3]]
							val subChannel = DeviceManager.getSubChannel(device.cid, device.currentShowChannel)
							val deviceAbility = device.deviceAbility

							// The attachment info is created if missing so the channel list can be
							// attached before the lock info is refreshed.
							if (null == device.deviceAttachmentInfo) {
								device.deviceAttachmentInfo = DeviceAttachmentInfo()
							}
							device.deviceAttachmentInfo.channelList = device.subChannelList
							subChannel?.let { subChannelQv ->
								getParent()?.updateVdpLockInfo(subChannelQv.id, device)
							}

							subChannel?.let { subChannelQv ->
								getParent()?.updateVdpLockInfo(subChannelQv.id, device)
							}
							// When the device supports unlock but the selected sub-channel has no
							// enabled lock, a message is shown and the click stops here. A null
							// sub-channel skips this check.
							if (deviceAbility.isSupportUnlock &&
									null != subChannel &&
									!subChannel.isHaveEnableLock) {
								getParent()!!.showMessage(R.string.common_no_support)
								return
							}

							unlockController?.let {
								if (isShowLockLayout) {
									isShowLockLayout = false
									// The playback button is hidden while the lock layout is open.
									// On closing, it is restored only if the device supports
									// playback.
									getBinding().btnPlayback.visibility = if (deviceAbility.isSupportPlayback) View.VISIBLE else View.INVISIBLE
									it.setVisibility(View.GONE)
								} else {
									isShowLockLayout = true
									getBinding().btnPlayback.visibility = View.INVISIBLE
									it.setVisibility(View.VISIBLE)
								}
							}

							lockIndex?.let {
								if (secondMenuList != null && secondMenuList!![lockIndex] != null) {
									// The lock icon flips on every click that gets this far, even
									// when unlockController is null.
									secondMenuList!![lockIndex]?.changeIconState = secondMenuList!![lockIndex]!!.changeIconState.not()
								}
								secondMenuAdapter?.notifyItemChanged(it)
							}
						}
					}

				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[4]) {
					val morePtzIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[4]]
					morePtzIndex?.let {
						// A false state on the more-PTZ item ends the click. A missing item does
						// not stop it.
						if (secondMenuList != null && secondMenuList!![morePtzIndex]?.changeIconState == false) return
					}
					val qvPlayerCore: QvPlayerCore?
					val device = DeviceManager.getDevice(cId) ?: return

					// These flags are set before the player-state check. They stay set even when
					// the PTZ panel never opens.
					getParent()?.let { previewFragmentQv ->
						previewFragmentQv.plan = false
						previewFragmentQv.preset = false
						previewFragmentQv.more = true
						previewFragmentQv.tour = false
					}

					qvPlayerCore = getParentP()?.getCurrentPc()

					var ptzCid = cId
					if (device.isShareAccessCloudIdDevice) {
						// Shared-access cloud devices carry a "_" plus cloud type suffix on their
						// cid. It is stripped so the key matches deviceEnablePtzStateMap. For
						// example, "ABC_2" with cloud type 2 becomes "ABC", giving key "ABC:1" on
						// channel 1. Note that replace removes every occurrence, not just the
						// trailing one.
						ptzCid = ptzCid.replace("_" + device.getCloudType(), "", false)
					}

					val ptzKey = "$ptzCid:${qvPlayerCore?.channelNo}"

					val ptzStateList = DeviceManager.getInstance().deviceEnablePtzStateMap[ptzKey]

					getParentP()?.let {
						val pc = qvPlayerCore
						// player state 4: playing
						if (pc != null && pc.playerState == 4) {
							getParent()?.initPtzController(getPlayPtzViewBinding().mpcView)

							if (device.isVsuDevice) {
								getPlayPtzViewBinding().ivPtzReSet.visibility = View.GONE
								getPlayPtzViewBinding().btTour.visibility = View.VISIBLE
								getPlayPtzViewBinding().rbMore.visibility = View.VISIBLE
								getPlayPtzViewBinding().btTour.isEnabled = !device.isIotDevice
								getPlayPtzViewBinding().rbMore.isEnabled = true
								getPlayPtzViewBinding().rbMore.alpha = 1.0f
								getPlayPtzViewBinding().mpcView.setHaveMiddleBtn(false)

								// With no cached state for this device and channel, PTZ mode opens
								// without capability checks. It uses one window and has zoom
								// (focal) selected.
								if (ptzStateList == null) {
									getParentP()?.windowNumChangeSwitch(1)
									getBinding().flView.visibility = View.VISIBLE
									getParentP()?.ptzModeSwitch()
									isfarfocus = false
									isfocal = true
									isaperture = false
									getPlayPtzViewBinding().nearfocusView.add
											.setImageResource(R.drawable.play_focal_length_bottom)
									getPlayPtzViewBinding().nearfocusView.reduce
											.setImageResource(R.drawable.play_focal_length)
									getPlayPtzViewBinding().nearfocusView.text
											.text = getString(R.string.taltalia_key_ptz_zoom)
									getPlayPtzViewBinding().nearfocusView.ivPerture.isEnabled = true
									getPlayPtzViewBinding().nearfocusView.ivNearfocus.isEnabled = true
									getPlayPtzViewBinding().nearfocusView.ivFocallLength.isChecked = true
									getPlayPtzViewBinding().nearfocusView.ivNearfocus.isChecked = false
									getPlayPtzViewBinding().nearfocusView.ivPerture.isChecked = false
									getPlayPtzViewBinding().mpcView.visibility = View.GONE
									getPlayPtzViewBinding().presetView.playPopPreset.visibility = View.GONE
									getPlayPtzViewBinding().nearfocusView.playPopNearfocus.visibility = View.VISIBLE
									getPlayPtzViewBinding().rbPreset.isEnabled = true
									getPlayPtzViewBinding().rbPan.isEnabled = true
									getPlayPtzViewBinding().rbMore.isChecked = true
									getPlayPtzViewBinding().rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
									getPlayPtzViewBinding().rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
								} else {
									isfarfocus = false
									isfocal = true
									isaperture = false

									getPlayPtzViewBinding().nearfocusView.add
											.setImageResource(R.drawable.play_focal_length_bottom)
									getPlayPtzViewBinding().nearfocusView.reduce
											.setImageResource(R.drawable.play_focal_length)
									getPlayPtzViewBinding().nearfocusView.text
											.text = getString(R.string.taltalia_key_ptz_zoom)
									getPlayPtzViewBinding().nearfocusView.ivPerture.isEnabled = true
									getPlayPtzViewBinding().nearfocusView.ivNearfocus.isEnabled = true
									getPlayPtzViewBinding().nearfocusView.ivFocallLength.isChecked = true
									getPlayPtzViewBinding().nearfocusView.ivNearfocus.isChecked = false
									getPlayPtzViewBinding().nearfocusView.ivPerture.isChecked = false
									getPlayPtzViewBinding().mpcView.visibility = View.GONE
									getPlayPtzViewBinding().presetView.playPopPreset.visibility = View.GONE
									getPlayPtzViewBinding().nearfocusView.playPopNearfocus.visibility = View.VISIBLE
									getPlayPtzViewBinding().rbPreset.isEnabled = true
									getPlayPtzViewBinding().rbPan.isEnabled = true
									getPlayPtzViewBinding().rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
									getPlayPtzViewBinding().rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
									getPlayPtzViewBinding().rbMore.isChecked = true
									// Entry 2 of the state list must equal 1 before the panel
									// opens. Otherwise an unsupported toast is shown and flView is
									// hidden.
									if (ptzStateList.size > 2 && ptzStateList[2] == 1) {
										// The window is switched to a single pane only when it is
										// not already single.
										if (getParent() == null || getParent()!!.getPlayWindow() == null
												|| getParent()!!.getPlayWindow()!!.windowNum != 1) {//当前不是单分屏
											getParentP()?.windowNumChangeSwitch(1)
										}

										getBinding().flView.visibility = View.VISIBLE
										getParentP()?.ptzModeSwitch()
										// For entries 3, 4, 5 and 7, a value of 1 disables the
										// matching control. A list too short to hold the entry
										// also disables it.
										if (ptzStateList.size > 3) {
											if (ptzStateList[3] == 1) {
												getPlayPtzViewBinding().nearfocusView.ivPerture.isEnabled = false
											} else {
												getPlayPtzViewBinding().nearfocusView.ivPerture.isEnabled = true
											}
										} else {
											getPlayPtzViewBinding().nearfocusView.ivPerture.isEnabled = false
										}
										if (ptzStateList.size > 4) {
											if (ptzStateList[4] == 1) {
												getPlayPtzViewBinding().nearfocusView.ivFocallLength.isEnabled = false
											} else {
												getPlayPtzViewBinding().nearfocusView.ivFocallLength.isEnabled = true
												// Re-checking focal length here keeps exactly one of
												// focal, near focus and aperture checked.
												getPlayPtzViewBinding().nearfocusView.ivFocallLength.isChecked = true
												getPlayPtzViewBinding().nearfocusView.ivNearfocus.isChecked = false
												getPlayPtzViewBinding().nearfocusView.ivPerture.isChecked = false
											}
										} else {
											getPlayPtzViewBinding().nearfocusView.ivFocallLength.isEnabled = false
										}
										if (ptzStateList.size > 5) {
											if (ptzStateList[5] == 1) {
												getPlayPtzViewBinding().nearfocusView.ivNearfocus.isEnabled = false
											} else {
												getPlayPtzViewBinding().nearfocusView.ivNearfocus.isEnabled = true
											}
										} else {
											getPlayPtzViewBinding().nearfocusView.ivNearfocus.isEnabled = false
										}
										if (ptzStateList.size > 7) {
											if (ptzStateList[7] == 1) {
												getPlayPtzViewBinding().rbPreset.isEnabled = false
												getPlayPtzViewBinding().rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
											} else {
												getPlayPtzViewBinding().rbPreset.isEnabled = true
												getPlayPtzViewBinding().rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
											}
										} else {
											getPlayPtzViewBinding().rbPreset.isEnabled = false
											getPlayPtzViewBinding().rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
										}
										// Entry 6 set to 1, or a list too short to hold it, forces
										// tour mode. Tour is checked, the pad is hidden and pan is
										// disabled. This runs after entry 7, so it overrides the
										// flags set earlier.
										if (ptzStateList.size > 6) {
											if (ptzStateList[6] == 1) {
												getParent()?.plan = false
												getParent()?.preset = false
												getParent()?.more = false
												getParent()?.tour = true
												getPlayPtzViewBinding().btTour.isChecked = true
												getPlayPtzViewBinding().mpcView.visibility = View.GONE
												getPlayPtzViewBinding().rbPan.isEnabled = false
												getPlayPtzViewBinding().rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
											} else {
												getPlayPtzViewBinding().rbPan.isEnabled = true
												getPlayPtzViewBinding().rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
											}
										} else {
											getParent()?.plan = false
											getParent()?.preset = false
											getParent()?.more = false
											getParent()?.tour = true
											getPlayPtzViewBinding().btTour.isChecked = true
											getPlayPtzViewBinding().mpcView.visibility = View.GONE
											getPlayPtzViewBinding().rbPan.isEnabled = false
											getPlayPtzViewBinding().rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
										}
									} else {
										ToastUtils.showS(R.string.key_unsupport_ptz)
										getBinding().flView.visibility = View.GONE
									}
								}
							} else if (device.isIotDevice && device.deviceAbility.isSupportPtz) {
								// Multi-IoT devices need entry 2 equal to 1, like VSU devices.
								// Other IoT devices with PTZ ability go straight to pan mode.
								if (device.isMultiIotForCategory) {
									if (ptzStateList == null || ptzStateList.size <= 2 || ptzStateList[2] != 1) {
										ToastUtils.showS(R.string.key_unsupport_ptz)
										return
									}
								}
								getPlayPtzViewBinding().btTour.isEnabled = false
								getParent()?.plan = true
								getParent()?.preset = false
								getParent()?.more = false
								getParent()?.tour = false
								// 单分屏
								if (getParent() == null || getParent()!!.getPlayWindow() == null
										|| getParent()!!.getPlayWindow()!!.windowNum != 1) {//当前不是单分屏
									getParentP()?.windowNumChangeSwitch(1)
								}
								getBinding().flView.visibility = View.VISIBLE
								getParentP()?.ptzModeSwitch()
								getParent()?.switchPtzModeView(true)
								getPlayPtzViewBinding().mpcView.setHaveMiddleBtn(true)
								getPlayPtzViewBinding().mpcView.visibility = View.VISIBLE
								getPlayPtzViewBinding().presetView.playPopPreset.visibility = View.GONE
								getPlayPtzViewBinding().nearfocusView.playPopNearfocus.visibility = View.GONE
								// -0x1 is ARGB 0xFFFFFFFF, opaque white.
								getPlayPtzViewBinding().rbPan.setTextColor(-0x1)
								getPlayPtzViewBinding().rbPreset.isEnabled = true
								getPlayPtzViewBinding().rbMore.isEnabled = false
								getPlayPtzViewBinding().rbMore.alpha = 0.5f
								getPlayPtzViewBinding().rbPan.isEnabled = true
								getPlayPtzViewBinding().rbPan.isChecked = true
								getPlayPtzViewBinding().rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
								getPlayPtzViewBinding().rbMore.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
								getPlayPtzViewBinding().ivPtzReSet.visibility = View.VISIBLE
								getPlayPtzViewBinding().btTour.visibility = View.GONE
								getPlayPtzViewBinding().rbMore.visibility = View.GONE
								getPlayPtzViewBinding().ivPtzReSet.isEnabled = device.deviceAbility.isSupportPtzReSet
							} else {
								ToastUtils.showS(R.string.key_unsupport_ptz)
								getBinding().flView.visibility = View.GONE
							}
						}
					}

				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[5]) {
					getParentP()?.videoPlayer?.channelMap?.let {
						// With no bound channels, the click does nothing.
						if (it.size == 0) return
					}

					val closeAllIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[5]]
					closeAllIndex?.let {
						// closeAllStatus and the icon state move together. True stops all windows
						// and clears both; false plays all and sets both.
						if (PlayIconManager.closeAllStatus) {
							if (secondMenuList != null) {
								secondMenuList!![closeAllIndex]?.let { it.changeIconState = false }
							}
							PlayIconManager.closeAllStatus = false
							getParentP()?.allStopSwitch(true, false)
						} else {
							if (secondMenuList != null) {
								secondMenuList!![closeAllIndex]?.changeIconState = true
							}
							PlayIconManager.closeAllStatus = true
							getParentP()?.allPlaySwitch()
						}
						secondMenuAdapter?.notifyItemChanged(it)
					}
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[6]) {
					// Throws if the parent presenter or its play window is missing.
					val selectIndex = getParentP()?.playWindow?.currentPosition!!
					val selectChannel = getParentP()?.videoPlayer?.channelMap?.get(selectIndex)

					selectChannel?.let {
						val device = DeviceManager.getDevice(it.cid)
						if (device != null && device.isVdpDevice) {
							if (null == device.deviceAttachmentInfo) {
								device.deviceAttachmentInfo = DeviceAttachmentInfo()
							}
							device.deviceAttachmentInfo.channelList = device.subChannelList
							getParent()?.updateVdpChannelInfo(device)
							//显隐布局
							channelController?.let {
								if(isShowChannelLayout) {
									isShowChannelLayout = false
									it.setVisibility(View.GONE)
								} else {
									isShowChannelLayout = true
									it.setVisibility(View.VISIBLE)
								}
							}
						} else {
							getParent()?.jumpToSelectChannelView(ChoiceMode.SINGLE)
						}
					} ?: run{
						getParent()?.jumpToSelectChannelView(ChoiceMode.SINGLE)
					}

					// The channel icon flips even when the selection screen was opened instead of
					// the channel layout.
					val channelIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[6]]
					channelIndex?.let {
						if (secondMenuList != null && secondMenuList!![channelIndex] != null) {
							secondMenuList!![channelIndex]?.changeIconState = secondMenuList!![it]!!.changeIconState.not()
						}
						secondMenuAdapter?.notifyItemChanged(it)
					}

				}else if (iconName == PlayIconManager.finalMenuFixedOrderList[7]) {//声光报警
					val wndId = getParentP()?.playWindow?.currentPosition!!
					val qvPlayerCore = getParentP()?.videoPlayer?.getQvPc(wndId) ?: return

					if (getParentP()?.checkDevicePreview(qvPlayerCore) == true) {
						getParentP()?.soundAndLightMenuSwitch(qvDeviceSoundLightControlInfo)
					}
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[8]) {//鱼眼
					val wndId = getParentP()?.playWindow?.currentPosition!!
					val qvPlayerCore = getParentP()?.videoPlayer?.getQvPc(wndId) ?: return

					if (getParentP()?.checkDevicePreview(qvPlayerCore) == true) {
						getParentP()?.queryDeviceFisheyeState(cId)
					}
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[9]) {
					// player state 4: playing
					if (getParent()?.getCurrentPc()?.playerState != 4) return

					// The corridor icon is redrawn, and the switch view shows
					// PlayIconManager.oneOneMode.
					getParentP()?.corridorModeSwitch()
					val corridorIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[9]]
					corridorIndex?.let {
						secondMenuAdapter?.notifyItemChanged(corridorIndex)
						getParent()?.showCorridorModeSwitchView(PlayIconManager.oneOneMode)
					}
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[10]) {
					var switchPlayBack = false
					val replayBuyIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[10]]
					replayBuyIndex?.let {
						if (getParentP() != null) {
							// realTimeStatus takes the playback switch result. The item is redrawn
							// only when its strategyLiveType differs, or when the list or item is
							// missing.
							switchPlayBack = getParentP()!!.switchPlaybackMode(getParent()?.getCurrentPc())
						}
						realTimeStatus = switchPlayBack

						if (secondMenuList == null || (secondMenuList?.get(it) == null) || (secondMenuList?.get(it)?.strategyLiveType != realTimeStatus)) {
							if (secondMenuList != null) {
								secondMenuList!![replayBuyIndex]?.strategyLiveType = realTimeStatus
							}
							secondMenuAdapter?.notifyItemChanged(it)
						}

					}
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[11]) {
					getParentP()?.alarmOutputSwitch()
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[12]) {
					getParentP()?.smartLightMenuSwitch()
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[13]) {
					getParentP()?.privacyModeSwitch()
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[14]) {
					getParentP()?.humanTrackSwitch()
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[15]) {//声光警戒
					val wndId = getParentP()?.playWindow?.currentPosition!!
					val qvPlayerCore = getParentP()?.videoPlayer?.getQvPc(wndId) ?: return
					if (getParentP()?.checkDevicePreview(qvPlayerCore) == true) {
						// The red and blue light popup opens only when that item is present in the
						// current menu.
						if (PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[15]] != null)
							showPopupWindow(R.layout.play_preview_view_red_blue_light_menu)
					}
				}
			}
		})
	}

	/**
	 * This is false while the parent is not attached.
	 */
	fun isDigitalZoomMode(): Boolean {
		return isParentAttached() && PlayWindowHelper.isDigitalZoomMode(getPlayWindow())
	}

	/**
	 * This is false while the parent is not attached.
	 */
	fun isPtzMode(): Boolean {
		return isParentAttached() && PlayWindowHelper.isPtzMode(getPlayWindow())
	}

	override fun onClick(v: View) {

	}

	@SuppressLint("UseRequireInsteadOfGet")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A fragment restored from saved state hides itself at once, so it stays hidden until
		// shown again.
		if (null != savedInstanceState) {
			val transaction = parentFragmentManager.beginTransaction()
			transaction.hide(this)
			transaction.commit()
		}
	}

}
