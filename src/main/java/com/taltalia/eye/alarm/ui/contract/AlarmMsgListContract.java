/*
 * Declares only the model role for one device's alarm message list. Deleting one or all messages
 * and marking one read return Observables of an Integer, and the paged query returns AlarmMsgData.
 * The two recording lookups, on the device or in the cloud, report through a LoadListener. The
 * delete-all here takes no filter, unlike the manager contract's, which takes request content.
 */
package com.taltalia.eye.alarm.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import io.reactivex.Observable;

/**
 * MVP contract of the alarm message list of one device.
 */
public interface AlarmMsgListContract {

    interface Model extends IModel {
        Observable<Integer> deleteAlarmMsg(AlarmInfo alarmInfo);

        Observable<Integer> deleteAllAlarmMsg();

        /** type picks the source (all, cloud, compat); the offsets page each source. */
        Observable<AlarmMsgData> queryAlarmMsgData(int type, String maxId, int qvOffset, int hsOffset, AlarmMsgFilter filter);

        void queryAlarmRecord(Device device, QvSearchParam searchParam, LoadListener<QvSearchMedia> listener);

        void queryCloudRecord(Device device, QvAlarmMsgItem msgItem, QvSearchParam searchParam, LoadListener<QvSearchMedia> listener);

        Observable<Integer> setReadMessage(AlarmInfo alarmInfo);
    }
}
