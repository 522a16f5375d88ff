/*
 * Declares the MVP roles for an alarm settings screen that works on one channel or sub-device. The
 * model returns alarm data either as RxJava Observables or through LoadListener and
 * SimpleLoadListener callbacks. The presenter takes query requests and the user's switch,
 * select-all and item-click actions. The view receives the event list and switch states to
 * display.
 */
package com.taltalia.eye.alarm.ui.contract;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.sdk.qv.contract.QvDeviceInfoCheckContract;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.Observable;

import java.util.List;

public interface AlarmSettingDetailContract {

    /**
     * Extends QvDeviceInfoCheckContract.Model, so an implementation must also provide that
     * contract's methods.
     */
    interface Model extends QvDeviceInfoCheckContract.Model {

        /**
         * The list arrives wrapped in QvResult, so a failure code travels in the emitted value
         * rather than only as a stream error.
         */
        Observable<QvResult<List<AlarmEvent>>>
        querySupportAlarmEventList(SubChannel alarmChannel);

        Observable<Integer> setAlarmEventState(SubChannel subChannel, List<AlarmEvent> alarmEventList);

        /**
         * The push state can be read in two forms: by device id and channel number, giving a
         * QvAlarmStatus, or by the V2 request object, which comes back in its own type.
         */
        void queryAlarmPushState(String deviceId, Integer channelNo, LoadListener<QvAlarmStatus> listener);

        void queryAlarmPushStateV2(AlarmQueryDeviceContent queryDeviceContent, LoadListener<AlarmQueryDeviceContent> listener);

        /**
         * Same as queryAlarmPushState, with the sub-device id added to address a child device
         * under the channel.
         */
        void querySubDeviceAlarmPushState(String deviceId, Integer channelNo, String subDeviceId, LoadListener<QvAlarmStatus> listener);

        void setAlarmPushState(String deviceId, Integer channelNo, QvAlarmStatus alarmStatus, SimpleLoadListener listener);

        /**
         * V2 counterpart of setAlarmPushState; the whole request, including the new state, travels
         * in the AlarmQueryDeviceContent.
         */
        void setAlarmPushStateV2(AlarmQueryDeviceContent queryDeviceContent,SimpleLoadListener listener);

        void setSubDeviceAlarmPushState(String deviceId, Integer channelNo, String subDeviceId, QvAlarmStatus alarmStatus, SimpleLoadListener listener);
    }

    interface Presenter extends IPresenter {

        void queryAlarmEventList(SubChannel subChannel);

        void queryAlarmPushState(String deviceId, Integer channelNo);

        /**
         * V2 queries take a Device and a channel number instead of a device id string.
         */
        void queryAlarmPushStateV2(Integer channelNo, Device device);

        void querySubDeviceAlarmPushState(String deviceId, Integer channelNo, String subDeviceId);

        void queryAlarmEventListV2(SubChannel subChannel);

        void switchPushState(boolean checked);

        void switchRecordState(boolean checked);

        void switchAllSelectAlarmTypeState(boolean selectAll);

        /**
         * The position is an index into the event list last handed to the view.
         */
        void clickAlarmEventListItem(int position);

        void updateAlarmSetting(SubChannel subChannel, Integer channelNo);

        void updateAlarmSettingV2(Integer channelNo, Device device);

        boolean checkAllNone();

        void setSubDeviceAlarmPushState(String deviceId, Integer channelNo, String subDeviceId);
    }

    interface View extends IView {

        void showAlarmEventListView(List<AlarmEvent> alarmList);

        void refreshLocalData(@NonNull SubChannel subChannel);

        void initAlarmEventAdapter(List<AlarmEvent> alarmList);

        void showAlarmPushStateView(boolean isChecked);

        /**
         * Overload that also carries the record switch state alongside the push switch.
         */
        void showAlarmPushStateView(boolean isChecked, boolean isRecordChecked);

        void showAllSelectAlarmTypeView(boolean isChecked);
    }
}
