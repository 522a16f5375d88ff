/*
 * Defines the view, presenter and model roles for a device configuration screen that checks which
 * audio and alarm-voice features a device supports. The presenter takes a nullable uid and asks
 * the model, whose overloads optionally add a channel number and report back through a
 * LoadListener. The view then shows or hides the audio codec and alarm disarm sections and
 * receives alarm audio support for each index.
 */
package com.taltalia.eye.device.config.ui.contract;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;

public interface DeviceConfigVContract {

	interface View extends IDeviceView {
		//vsu audio
		void showAudioCodec();
		void hideAudioCodec();
		void controlSupportAlarmAudio(int index, int isSupport);
		void showAlarmDisarm();
		void hideAlarmDisarm();
	}

	interface Presenter extends IDevicePresenter {
		void getIsSupportAlarmVoiceAbility(@Nullable String uid);
		void queryDeviceAbility(@Nullable String uid);
	}

	interface Model extends IDeviceModel{
		//vsu audio
		void getDeviceAbility(String uid, LoadListener<DeviceSystemAudioResp> listener);
		void getDeviceAbility(String uid, int channelNo, LoadListener<DeviceSystemAudioResp> listener);
		//alarm voice
		void getIsSupportAlarmVoiceAbility(String uid, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener);
		void getIsSupportAlarmVoiceAbility(String uid, int channelNo, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener);
	}
}
