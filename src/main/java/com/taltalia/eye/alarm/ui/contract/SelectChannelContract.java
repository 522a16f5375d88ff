/*
 * Declares the MVP roles for a device and channel selection list built on BaseDeviceListContract.
 * It adds alarm-switch querying and updating, a count of selected channels, and a tip shown when a
 * selection limit is exceeded. Model calls return either an Observable of the device list or
 * results through listener callbacks.
 */
package com.taltalia.eye.alarm.ui.contract;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.common.BaseDeviceListContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SelectChannelContract {

    interface View extends BaseDeviceListContract.View {

        void showAlarmDeviceSuccessView();

        void showSelectChannelNumView(int num);

        void showExceedNumLimitTip(int maxSelectHowMuchTips);

        /**
         * Redeclared from the base view to mark the device list as non-null for implementers.
         */
        @Override
        void showQueryDeviceListSucceedView(@NonNull List<Device> devList);
    }

    interface Presenter extends BaseDeviceListContract.Presenter {

        /**
         * The three flags control whether the cache is cleared, whether login status is checked
         * and whether the query is accurate.
         */
        void queryDeviceList(boolean invokeClearCache, boolean checkLoginStatus, boolean accurate);

        void queryAlarmStatus(List<Device> alarmList);

        void updateAlarmSwitchStatus(Device deviceInfo, SimpleLoadListener listener);

    }

    interface Model extends BaseDeviceListContract.Model {

        Observable<AppComResult<List<Device>>>
        queryDeviceList(boolean invokeClearCache);

        /**
         * Both switch queries take a map keyed by String with Boolean values and hand a map of the
         * same shape back through the listener.
         */
        void queryAlarmSwitchStatus(Map<String, Boolean> map, AlarmQueryDeviceContent queryDeviceContent, LoadListener<Map<String, Boolean>> listener);

        void queryAlarmPushStateV2(Map<String, Boolean> map, AlarmQueryDeviceContent queryDeviceContent, LoadListener<Map<String, Boolean>> listener);

        /**
         * Only a SimpleLoadListener reports the outcome, so success or failure is all the caller
         * learns.
         */
        void updateAlarmSwitchStatus(AlarmQueryDeviceContent queryDeviceContent,SimpleLoadListener listener);

        void setAlarmPushStateV2(AlarmQueryDeviceContent queryDeviceContent,SimpleLoadListener listener);
    }
}
