/*
 * Shows and edits the siren and warning-light linkage settings of one device channel, always the
 * first entry in the channel list. Whenever the screen resumes while online, the presenter is
 * asked for the config and answers through showSoundAndLightInfoView, which keeps the object in
 * controlInfo and sets the switches. When offline, hideView swaps the content for a
 * network-unavailable panel. Switch taps write a 1 or 0 control state into controlInfo and send
 * the whole object back through saveSoundLightConfig. The mode and alarm rows open other screens
 * and pass them the device uid.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceSoundLightControlBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceSoundAndLightContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceSoundAndLightModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceSoundAndLightPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class DeviceSoundAndLightControlActivity
		extends BaseDeviceActivity<DciActivityDeviceSoundLightControlBinding, DeviceSoundAndLightContract.Presenter>
		implements DeviceSoundAndLightContract.View {
	/**
	 * Device uid read from the launching intent in initView and forwarded to the mode and
	 * alarm-voice screens; queries and saves are given the uid field from the base class.
	 */
	private String uId;
	/**
	 * Last config received from the presenter, null until the first callback. Switch handlers
	 * change it in place before saving, and the mode row passes it as an intent extra.
	 */
	private QvDeviceSoundLightControlInfo controlInfo;

	@Override
	public DeviceSoundAndLightContract.Presenter createPresenter() {
		return new DeviceSoundAndLightPresenter(new DeviceSoundAndLightModel(), this);
	}

	@Override
	protected DciActivityDeviceSoundLightControlBinding getViewBinding() {
		return DciActivityDeviceSoundLightControlBinding.inflate(getInflater());
	}

	@Override
	public void hideView() {
		// Offline state hides the scrolling content and shows the network-unavailable panel;
		// showView reverses both.
		binding.svWindow.setVisibility(View.GONE);
		binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setTitlebar(getString(R.string.key_device_sound_light_control));
		// Must be read before any click, since the mode and alarm rows forward this value.
		uId = getIntent().getStringExtra("intent_device_uid");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only warns here; onResume runs after this callback and does the hiding or re-querying.
		if (!QvNetUtil.isNetworkConnected(mContext)) {
			showMessage(R.string.key_network_unavailable);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so a mode changed in DeviceSoundSwitchModeActivity
		// is picked up by a fresh query.
		if (!QvNetUtil.isNetworkConnected(mContext)) {
			showMessage(R.string.key_network_unavailable);
			hideView();
		} else {
			getP().querySoundLightConfig(uid);
		}
	}

	@Override
	public void processLogic() {
		super.processLogic();
		// When online nothing is done here, and loading is left to onResume.
		if (!QvNetUtil.isNetworkConnected(mContext)) {
			hideView();
			showMessage(R.string.key_network_unavailable);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void setListener() {
		super.setListener();
		// The offline overlay swallows touches so the views below stay inactive
		binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((v, event) -> true);
		// Retry only queries again; this handler does not call showView itself.
		binding.clNetworkUnavailable.btRetry1.setOnClickListener(
				v -> {
					if (!QvNetUtil.isNetworkConnected(mContext)) {
						showMessage(R.string.key_network_unavailable);
					} else {
						getP().querySoundLightConfig(uid);
					}

				}
		);
		binding.ovWarningLightSwitch.setClickListener(
				v ->{
					// The switch flips before the guard, so with no config loaded it changes on
					// screen but nothing is saved.
					binding.ovWarningLightSwitch.setSwitchStatus(!binding.ovWarningLightSwitch.getSwitchStatus());
					if (controlInfo == null || controlInfo.getChannelList() == null || controlInfo.getChannelList().isEmpty()) return ;
					QvDeviceSoundLightControlInfo.WarningLightLinkState warningLightLinkState = controlInfo.getChannelList().get(0).getWarningLightLinkState();
					if (warningLightLinkState != null){
						// Checked maps to 1 and unchecked to 0, the same encoding
						// showSoundAndLightInfoView reads back. If the channel has no
						// warning-light entry, the unchanged object is still saved.
						warningLightLinkState.setCtrlState(binding.ovWarningLightSwitch.getSwitchStatus() ? 1 : 0);
					}
					getP().saveSoundLightConfig(uid, controlInfo);
				}
		);
		binding.ovWarningMode.setClickListener(
				v -> {
					Intent intent = new Intent(this, DeviceSoundSwitchModeActivity.class);
					intent.putExtra("intent_device_uid", uId);
					// Carries the current controlInfo, which is null if no config has arrived yet.
					intent.putExtra("intent_iot_sound_light_mode", controlInfo);
					startActivity(intent);
				}
		);
		binding.ovAlarmLinkageSwitch.setClickListener(
				v ->{
					binding.ovAlarmLinkageSwitch.setSwitchStatus(!binding.ovAlarmLinkageSwitch.getSwitchStatus());
					if (controlInfo == null || controlInfo.getChannelList() == null || controlInfo.getChannelList().isEmpty()) return ;
					QvDeviceSoundLightControlInfo.AlarmLinkageSiren alarmLinkageSiren =  controlInfo.getChannelList().get(0).getAlarmLinkageSiren();
					if (alarmLinkageSiren != null){
						// Same 1/0 encoding as the warning light, applied to the first channel's
						// alarm-linkage siren.
						alarmLinkageSiren.setCtrlState(binding.ovAlarmLinkageSwitch.getSwitchStatus() ? 1 : 0);
					}
					getP().saveSoundLightConfig(uid, controlInfo);
				}
		);
		binding.ovAlarmSetting.setClickListener(
				v->{
					// Opened by route path; channel id and index are both fixed at 1 here.
					ARouter.getInstance().build("/deviceConfig/AlarmVoiceSetting")
							.withString("intent_device_uid", uId)
							.withInt("push_channel_id", 1)
							.withInt("index", 1)
							.navigation(mContext);
				}
		);
	}

	@Override
	public void showSoundAndLightInfoView(QvDeviceSoundLightControlInfo soundLightControlInfo) {
		// Stored before the checks, so later switch taps see even an empty config and stop at
		// their own guards.
		controlInfo = soundLightControlInfo;
		if (soundLightControlInfo.getChannelList() == null || soundLightControlInfo.getChannelList().isEmpty()) return;
		List<QvDeviceSoundLightControlInfo.ChannelInfo> channelInfoList = soundLightControlInfo.getChannelList();
		if (channelInfoList.get(0) == null) return;
		QvDeviceSoundLightControlInfo.ChannelInfo channelInfo = soundLightControlInfo.getChannelList().get(0);
		if (channelInfo.getAlarmLinkageSiren() != null) {
			// Only a control state of exactly 1 turns a switch on; 0 or any other value, such as
			// 2, leaves it off.
			binding.ovAlarmLinkageSwitch.setSwitchStatus(channelInfo.getAlarmLinkageSiren().getCtrlState() == 1);
		}
		if (channelInfo.getWarningLightLinkState() != null) {
			binding.ovWarningLightSwitch.setSwitchStatus(channelInfo.getWarningLightLinkState().getCtrlState() == 1);
			if (channelInfo.getWarningLightLinkState().getLightMode() != null) {
				// The presenter turns the numeric selectMode into the text shown at the row's end.
				// Without a light mode, the previous text stays.
				binding.ovWarningMode.setNameEnd(getP().convertToShowMode(channelInfo.getWarningLightLinkState().getLightMode().getSelectMode()));
			}
		}
	}

	@Override
	public void showView() {
		binding.svWindow.setVisibility(View.VISIBLE);
		binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
	}

	@Override
	public void finishActivity() {

	}
}
