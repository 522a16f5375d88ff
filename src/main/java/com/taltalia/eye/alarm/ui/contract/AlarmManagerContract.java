/*
 * Declares the presenter, model and view roles shared by the alarm message tabs. The view asks the
 * presenter to query, mark read or delete. The model side returns RxJava Observables of an Integer
 * for changes and of AlarmMsgData for pages, and answers the two recording lookups through a
 * LoadListener. Results reach the view through the show methods, one for the day list and one for
 * the per-device list.
 */
package com.taltalia.eye.alarm.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmInfoRequest;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;

import java.util.List;

import io.reactivex.Observable;

/**
 * MVP contract of the alarm message pages (events, calls, access): query, read state, delete and
 * the recording behind a message.
 */
public interface AlarmManagerContract {

    interface Presenter extends IPresenter {
        /**
         * Deletes by list position, as against the id-list overload below.
         */
        void deleteAlarmMsg(int position);

        /**
         * The call tab passes its selected messages' ids here, with those of cloudType 2 given by
         * alarm id in the second list, and calls it even with nothing selected.
         */
        void setReadAllMessage(List<String> cids, List<String> alarmIds);

        /**
         * The call tab's mark-all-read sends the alarm ids of its cloudType 2 messages, with its
         * event mode as the second argument.
         */
        void setReadAllMessage(List<String> cids, int state);

        /**
         * Split the same way as the read overload above; the call tab skips it when both lists are
         * empty.
         */
        void deleteAlarmMsg(List<String> cids, List<String> alarmIds);

        void setReadAllMessage(int state, List<AlarmSetRecordStateReqContent.Record> recordList, List<String> tags, Integer eventMode);

        /**
         * The call tab uses this when its request isn't by date, and the no-network variant below
         * when offline.
         */
        void queryAlarmMsgDeviceUnreadList(boolean bRefresh, AlarmMsgFilter msgFilter, int eventMode);

        void queryAlarmMsgDeviceUnreadListNoNet(boolean bRefresh, AlarmMsgFilter msgFilter, int eventMode);

        /**
         * The call tab passes true to refresh and false to load the next page.
         */
        void queryAlarmMsgList(boolean bRefresh, AlarmMsgFilter msgFilter, AlarmInfoRequest alarmInfoRequest, int eventMode);

        void queryAlarmMsgUnread(boolean bRefresh, AlarmMsgFilter msgFilter, AlarmInfoRequest alarmInfoRequest);

        void queryAlarmRecord(AlarmInfo alarmInfo);

        void deleteAllAlarmMsg(AlarmListDelReqContent params);

        void deleteHsDeviceAlarmMsg(List<String> cids);

        void deleteQvDeviceAlarmMsg(AlarmListDelReqContent params);

        void readAllHsDeviceAlarmMsg(List<String> cids);

        void readAllQVDeviceAlarmMsg(int state, String cid, Integer eventMode);

        void saveFileToLocal(String fileUrl, String fileName, String message, SimpleLoadListener listener);

        /**
         * The call tab calls this with state 1 when an unread (state 0) message is opened.
         */
        void setReadMessage(int pos, int msgState);
    }

    interface Model extends IModel {
        Observable<Integer> deleteAlarmMsg(AlarmInfo info);

        Observable<Integer> readAllAlarmMsg(List<String> devIds, List<String> ids);

        Observable<Integer> deleteAlarmMsg(List<String> cids, List<String> ids);

        Observable<Integer> readAllAlarmMsg(List<String> cids, int chno);

        Observable<Integer> readAllAlarmMsg(AlarmSetRecordStateReqContent alarmSetRecordStateReqContent, List<String> cids);

        Observable<Integer> deleteAllAlarmMsg(AlarmListDelReqContent content);

        Observable<Integer> deleteHSDeviceAlarmMsg(List<String> cids);

        Observable<Integer> deleteQVDeviceAlarmMsg(AlarmListDelReqContent deleteReq);

        Observable<AlarmMsgData> getDeviceUnreadRecord(int unRead, int pageSize);

        /** mode picks the source (all, cloud, compat); eventMode 2 asks for the per-device view. */
        Observable<AlarmMsgData> queryAlarmMsgData(int mode, String curMaxId, int qvPageNum, int compatPageNum, AlarmMsgFilter alarmMsgFilter, int eventMode);

        void queryAlarmRecord(Device device, QvSearchParam param, LoadListener<QvSearchMedia> listener);

        void queryCloudRecord(Device device, QvAlarmMsgItem alarmInfo, QvSearchParam param, LoadListener<QvSearchMedia> listener);

        Observable<Integer> readAllHsDeviceAlarmMsg(List<String> cids);

        Observable<Integer> readAllQVDeviceAlarmMsg(AlarmSetRecordStateReqContent alarmSetRecordStateReqContent);

        Observable<Integer> setReadMessage(AlarmInfo info);
    }

    interface View extends IView {
        void resetCheckAllSelect();

        void resetEventPageState();

        void refreshUnReadNumber();

        /** Reloads the current request; the pages rerun it through resetCheckAllSelect. */
        default void refresh() {
            resetCheckAllSelect();
        }

        void setListViewLoadMoreEnable(boolean enable);

        /**
         * The call tab shows an empty badge for 0, "99+" for an error or for 100 and over, and the
         * number otherwise.
         */
        void showAlarmMsgUnRead(int unReadNum, int errorCode);

        /** action: 1 replaces the list, 2 appends a page, 3 removes the deleted item. */
        void showAlarmMsgListView(int action, List<AlarmInfo> alarmInfoList);

        /**
         * Each tab shows only the one of this and the day list that matches its current mode.
         */
        void showDeviceAlarmMsgListView(int action, List<AlarmInfo> alarmInfoList);

        void showQueryRecordSuccess(String devId, int channelId, QvSearchMedia searchMedia, QvDateTime flow);

        void jumpToPreviewView(AlarmInfo item);

        void jumpToPlaybackView(AlarmInfo item);

        /** Shows the error of errorCode with the message of a string resource. */
        default void showError(int errorCode, int messageRes) {
            // The code is passed with an empty message when no activity is attached to resolve the
            // resource.
            showError(errorCode, getActivity() == null ? "" : getActivity().getString(messageRes));
        }
    }
}
