/*
 * Runs an alarm settings screen. It loads the supported alarm events and the device's push and
 * record settings as two independent requests, merges them when both have returned, lets the user
 * toggle entries, and writes the changes back. There are two query and save families: a
 * QvAlarmStatus one keyed by cid and channel, and a V2 one that sends an AlarmQueryDeviceContent
 * built from a Device. All of them share one status object, the working event list and a set of
 * completion flags. Whichever query callback returns second hides the loading view and copies each
 * event's subscribe flag from the status. Saving copies the user's flags back into the status,
 * expanding some grouped event types, before sending it.
 */
package com.taltalia.eye.alarm.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.AlarmSettingDetailContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmSettingDetailPresenter extends QvBasePresenter<AlarmSettingDetailContract.Model,AlarmSettingDetailContract.View> implements AlarmSettingDetailContract.Presenter{

    /**
     * Shared status written by both query and save paths. V1 queries replace it with the server's
     * object, V2 queries only set its detail string, and getQvAlarmStatus creates a default one
     * when it is still null.
     */
    private volatile QvAlarmStatus mQvAlarmStatus;
    /**
     * -1 means not yet queried, -2 means the query failed, and 1 or 0 hold the real or user-chosen
     * value. Saves enable push only when this is exactly 1, so -1 and -2 both save as disabled.
     */
    private int mAlarmPushState = -1;
    /**
     * Same encoding as the push state. Only the V2 query and V2 save read or write it.
     */
    private int mAlarmRecordState = -1;

    /**
     * Set by every user toggle and cleared only by a successful save. setSubDeviceAlarmPushState
     * skips the network call entirely while this is false.
     */
    private boolean mIsAlarmStateChange = false;
    /**
     * Working list shown by the view. It is filled in place by dealQueryAlarmEventListSuccess and
     * toggled in place by the click handlers, so the view keeps pointing at the same list object.
     */
    private volatile List<AlarmEvent> mAlarmEventList = new ArrayList<>();
    /**
     * Event types that are saved as one group. Only key presence is checked; the Boolean values
     * are never read.
     */
    private Map<Integer, Boolean> callAlarmMap = new HashMap<>(6);
    /**
     * Snapshot of the last loaded or saved events, held as copies so that in-place toggles on
     * mAlarmEventList do not change it. getChangeAlarmEventList compares the working list against
     * it.
     */
    private List<AlarmEvent> mLastAlarmEventList = new ArrayList<>();
    /**
     * Set when the push-state query returns. The event-list callback merges and hides loading only
     * if this is already true; otherwise it leaves that work to the push callback.
     */
    private volatile boolean bQueryPushStateComplete = false;
    /**
     * Partner of bQueryPushStateComplete: the push-state callbacks merge into the list only if the
     * events have already arrived.
     */
    private volatile boolean bQueryAlarmEventComplete = false;
    /**
     * Set when a push-state save returns. updateAlarmEventList shows its final message only once
     * this is true, so one combined result appears after both saves.
     */
    private volatile boolean bSetPushStateComplete = false;
    /**
     * Set when the event-state save finishes, or immediately when there is nothing to send.
     */
    private volatile boolean bSetAlarmEventComplete = false;

    public AlarmSettingDetailPresenter(AlarmSettingDetailContract.Model mode,
                                       AlarmSettingDetailContract.View view) {
        super(mode, view);
        // These six keys form the group used by setAlarmPushState and updateAlarmSettingV2. Saving
        // any one of these event types writes its subscribe flag to all six.
        callAlarmMap.put(19,true);
        callAlarmMap.put(20,true);
        callAlarmMap.put(38,true);
        callAlarmMap.put(39,true);
        callAlarmMap.put(45,true);
        callAlarmMap.put(46,true);
    }

    /**
     * Sends only the events whose enable state differs from the snapshot. It first checks the
     * device's dynamic password, then issues the event save on an io thread, and reports the
     * result on the main thread. When nothing changed, the save counts as done at once.
     */
    @SuppressLint("CheckResult")
    private void updateAlarmEventList(SubChannel channel) {
        // Example: snapshot type 5 with enable 0 and working type 5 with enable 1 gives a one-item
        // list holding the working type-5 event.
        final List<AlarmEvent> changeAlarmEventList = getChangeAlarmEventList(mLastAlarmEventList, mAlarmEventList);
        if (changeAlarmEventList.size() > 0) {
            bSetAlarmEventComplete = false;
            getM().checkDeviceDynamicPassword(channel.parseQvDevice())
                    .observeOn(AndroidSchedulers.mainThread())
                    .<QvResult<SubChannel>>map(checkDynamicPasswordResult -> {
                        // Maps the password check to a QvResult. A non-zero code passes through
                        // unchanged. Zero with a non-empty result reloads the channel from
                        // DeviceManager and refreshes the view. Zero with an empty result keeps
                        // the given channel. A missing channel becomes -4.
                        if (checkDynamicPasswordResult.getCode() == 0) {
                            if (!TextUtils.isEmpty(checkDynamicPasswordResult.getResult())) {
                                SubChannel subChannel = DeviceManager.getSubChannel(channel.getCid(),channel.getId());
                                if (subChannel != null) {
                                    if (isViewAttached()) {
                                        getV().refreshLocalData(subChannel);
                                    }
                                    LogUtil.i("updateAlarmEventList checkDeviceDynamicPassword ret = " + checkDynamicPasswordResult.getCode());
                                    return new QvResult<>(0, subChannel);
                                } else {
                                    return new QvResult<>(-4);
                                }
                            } else {
                                return new QvResult<>(0, channel);
                            }

                        } else {
                            return new QvResult<>(checkDynamicPasswordResult.getCode());
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<QvResult<SubChannel>, ObservableSource<Integer>>() {
                        @Override
                        public ObservableSource<Integer> apply(@NonNull QvResult<SubChannel> subChannelQvResult) throws Exception {
                            if (subChannelQvResult.getCode() == 0) {
                                // Only a zero code starts the save, and the originally passed
                                // channel is sent even when a reloaded SubChannel was found. Any
                                // other code skips the request and reaches the observer as the
                                // result.
                                return getM().setAlarmEventState(channel, changeAlarmEventList);
                            } else {
                                return Observable.just(subChannelQvResult.getCode());
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<Integer>(this) {
                        @Override
                        public void onCustomNext(Integer integer) {
                            super.onCustomNext(integer);
                            LogUtil.i("updateAlarmEventList result = " + integer);
                            // Marked done before the view checks, so the flag is updated even if
                            // the screen is gone.
                            bSetAlarmEventComplete = true;
                            if (integer == 0) {
                                // Re-snapshots the saved list, so the next diff is measured
                                // against what the device now holds.
                                setLastAlarmEventList(mAlarmEventList);
                                // Stays silent until the push-state save has also finished, so the
                                // user sees one message rather than two.
                                if (!isViewAttached() || !bSetPushStateComplete) {
                                    return;
                                }
                                getV().hideLoading();
                                getV().showMessage(R.string.taltalia_key_savesuccessfully);
                            } else {
                                if (!isViewAttached() || !bSetPushStateComplete) {
                                    return;
                                }
                                getV().hideLoading();
                                // Appends the code to the failure text; for example, -4 gives the
                                // save-failed string followed by " (-4)".
                                String fromMessage = getV().getActivity().getString(R.string.taltalia_key_savefailed) + " (" + integer + ")";
                                getV().showMessage(fromMessage);
                            }
                        }

                        @Override
                        public void onCustomError(Throwable e) {
                            // An error also counts as completion, and it shows the generic
                            // save-failed text with no code.
                            bSetAlarmEventComplete = true;
                            if (!isViewAttached() || !bSetPushStateComplete) {
                                return;
                            }
                            getV().hideLoading();
                            getV().showMessage(R.string.taltalia_key_savefailed);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // No differences means no request, so the pairing logic treats this half as already
            // finished.
            bSetAlarmEventComplete = true;
        }
    }

    /**
     * For each working event, scans the snapshot for the same event type and adds the working
     * event once when an entry of that type has a different enable state. Types that are missing
     * from the snapshot are never reported. Cost is the product of the two list sizes.
     */
    private List<AlarmEvent> getChangeAlarmEventList(List<AlarmEvent> lastAlarmEventList, List<AlarmEvent> curAlarmEventList) {
        List<AlarmEvent> changeAlarmEventList = new ArrayList<>();
        for (int i=0;i<curAlarmEventList.size();i++) {
            AlarmEvent curAlarmEvent = curAlarmEventList.get(i);
            for (int j=0;j<lastAlarmEventList.size();j++) {
                AlarmEvent lastAlarmEvent = lastAlarmEventList.get(j);
                if (curAlarmEvent.getEventType() == lastAlarmEvent.getEventType()) {
                    if (curAlarmEvent.getEnableState() != lastAlarmEvent.getEnableState()) {
                        changeAlarmEventList.add(curAlarmEvent);
                        break;
                    }
                }
            }
        }

        return changeAlarmEventList;
    }

    /**
     * Turns a failed query code into a message. Four codes map to resource strings, and any other
     * code is shown as its number in brackets; for example, -99 gives the failure text followed by
     * ": (-99)". It needs an attached view because it reads strings through the view's activity.
     */
    private void dealQueryAlarmEventListFail(int result) {
        String resultString;
        switch (result) {
            case -10007: {
                resultString = getV().getActivity().getString(R.string.key_ret_connect_device_fail);
                break;
            }
            case -4: {
                resultString = getV().getActivity().getString(R.string.general_param_error);
                break;
            }
            case -46: {
                resultString = getV().getActivity().getString(R.string.sdk_err_share_no_period);
                break;
            }
            case -45: {
                resultString = getV().getActivity().getString(R.string.key_download_nopermission);
                break;
            }
            default: {
                resultString = "("+result+")";
                break;
            }
        }
        String message = getV().getActivity().getString(R.string.taltalia_key_alarm_getalarmInfofailed) + ": " + resultString;
        getV().showMessage(message);
    }

    /**
     * Replaces the list contents instead of the list itself, then snapshots copies of the incoming
     * events. An empty result shows the failure message instead of an empty list.
     */
    private void dealQueryAlarmEventListSuccess(List<AlarmEvent> alarmEventList) {
        mAlarmEventList.clear();
        mAlarmEventList.addAll(alarmEventList);
        setLastAlarmEventList(alarmEventList);
        if (isViewAttached()) {
            if (mAlarmEventList.size() == 0) {
                getV().showMessage(R.string.taltalia_key_alarm_getalarmInfofailed);
            } else {
                getV().showAlarmEventListView(mAlarmEventList);
                getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
            }
        }
    }

    /**
     * True only for a non-empty list in which every non-null event has subscribe state 1; null
     * entries are skipped. An empty or null list gives false.
     */
    private boolean isAllAlarmTypeSelect() {
        if (mAlarmEventList != null && mAlarmEventList.size() != 0) {
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                if (alarmEvent != null && alarmEvent.getSubscribeState() != 1) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the user's choices into the shared status and sends it through the V1 model call.
     * Loading is shown first and hidden by the callback.
     */
    private void setAlarmPushState(String cid, Integer chNo) {
        bSetPushStateComplete = false;
        getV().showLoading();
        getQvAlarmStatus().setEnable(mAlarmPushState == 1);

        // Grouped types write their flag to all six group members, so when the list holds several
        // grouped events, the last one in list order wins. Types 1161 and 1181 each expand to
        // their own pair of codes, and every other type writes only itself.
        for (AlarmEvent alarmEvent : mAlarmEventList) {
            //以下告警上报状态改变时，与这些告警上报相关的状态也会改变
            if (callAlarmMap.get(alarmEvent.getEventType()) != null) {
                getQvAlarmStatus().setStatus(19,alarmEvent.isSubscribe());
                getQvAlarmStatus().setStatus(20,alarmEvent.isSubscribe());
                getQvAlarmStatus().setStatus(38,alarmEvent.isSubscribe());
                getQvAlarmStatus().setStatus(39,alarmEvent.isSubscribe());
                getQvAlarmStatus().setStatus(45,alarmEvent.isSubscribe());
                getQvAlarmStatus().setStatus(46,alarmEvent.isSubscribe());
            } else if (alarmEvent.getEventType() == 1161) {
                getQvAlarmStatus().setStatus(116,alarmEvent.isSubscribe());
                getQvAlarmStatus().setStatus(117,alarmEvent.isSubscribe());
            } else if (alarmEvent.getEventType() == 1181) {
                getQvAlarmStatus().setStatus(118,alarmEvent.isSubscribe());
                getQvAlarmStatus().setStatus(119,alarmEvent.isSubscribe());
            } else {
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(),alarmEvent.isSubscribe());
            }
        }

        // With nothing subscribed, the detail string is cleared to null; otherwise the status
        // keeps whatever the last query left in it.
        if (checkAllNone()) {
            getQvAlarmStatus().setDetailPlus(null);
        }

        // When the view is gone, the callback returns before anything is updated, the completion
        // flag included.
        getM().setAlarmPushState(cid,chNo,getQvAlarmStatus(),result -> {
            if (!isViewAttached()) {
                return;
            }
            bSetPushStateComplete = true;
            if (result == 0) {
                // Only a successful save clears the change flag, so after a failure the edits
                // still count as pending.
                mIsAlarmStateChange = false;
                getV().hideLoading();
                getV().showMessage(R.string.taltalia_key_savesuccessfully);
            } else {
                getV().hideLoading();
                getV().showResult(result);
            }
        });
    }

    /**
     * Stores copies so that later toggles on the working events cannot change the snapshot.
     */
    private void setLastAlarmEventList(List<AlarmEvent> alarmEventList) {
        mLastAlarmEventList.clear();
        for (AlarmEvent alarmEvent : alarmEventList) {
            mLastAlarmEventList.add(alarmEvent.copy());
        }
    }

    @Override
    public boolean checkAllNone() {
        for (AlarmEvent alarmEvent : mAlarmEventList) {
            if (alarmEvent.isSubscribe()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void clickAlarmEventListItem(int position) {
        if (position >= mAlarmEventList.size()) {
            return;
        }
        AlarmEvent alarmEvent = mAlarmEventList.get(position);
        if (alarmEvent.getSubscribeState() == 1) {
            alarmEvent.setSubscribeState(0);
        } else {
            alarmEvent.setSubscribeState(1);
        }
        mIsAlarmStateChange = true;

        if (isViewAttached()) {
            getV().showAlarmEventListView(mAlarmEventList);
            getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
        }
    }

    /**
     * Creates a default status on first use, so saves and merges still have an object when no push
     * query has delivered one.
     */
    public QvAlarmStatus getQvAlarmStatus() {
        if (mQvAlarmStatus == null) {
            mQvAlarmStatus = new QvAlarmStatus(0,false,false);
        }
        return mQvAlarmStatus;
    }

    /**
     * Loads the supported events. Together with queryAlarmPushState this forms a pair, and
     * whichever callback returns second hides the loading view and merges the two results.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryAlarmEventList(SubChannel subChannel) {
        bQueryAlarmEventComplete = false;
        getM().querySupportAlarmEventList(subChannel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>(this) {
                    @Override
                    public void onCustomNext(QvResult<List<AlarmEvent>> listQvResult) {
                        super.onCustomNext(listQvResult);
                        LogUtil.i("queryAlarmEventList result = "+listQvResult.getCode());
                        // A detached view returns before the completion flag is set.
                        if (!isViewAttached()) return;
                        bQueryAlarmEventComplete = true;
                        if (listQvResult.getCode() == 0) {
                            dealQueryAlarmEventListSuccess(listQvResult.getResult());
                        } else {
                            getV().showMessage(R.string.taltalia_key_alarm_getalarmInfofailed);
                        }
                        // The push-state result is not in yet, so its callback will do the merge
                        // when it arrives.
                        if (!bQueryPushStateComplete) {
                            return;
                        }
                        getV().hideLoading();
                        // A null status means the push query returned no usable status. The
                        // message is shown, but the merge below still runs against a newly created
                        // default status.
                        if (mQvAlarmStatus == null) {
                            getV().showMessage(R.string.taltalia_key_alarm_getalarmInfofailed);
                        }
                        for (AlarmEvent alarmEvent : mAlarmEventList) {
                            int eventType = alarmEvent.getEventType();
                            // Each event takes its subscribe state from the status, looked up by
                            // event type.
                            alarmEvent.setSubscribeState(getQvAlarmStatus().getStatus(eventType) ? 1 : 0);
                        }
                        // Sorted by event type in ascending order. The merge in the push callbacks
                        // does not sort, so the final order depends on which request finished
                        // last.
                        mAlarmEventList.sort(Comparator.comparingInt(AlarmEvent::getEventType));
                        getV().showAlarmEventListView(mAlarmEventList);
                        getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        // An error counts as completion, so the push callback will still hide the
                        // loading view.
                        bQueryAlarmEventComplete = true;
                        if (!isViewAttached()) return;
                        if (bQueryPushStateComplete) {
                            getV().hideLoading();
                        }
                        getV().showMessage(R.string.key_media_connectdevicefail);
                    }
                });
    }

    @Override
    public void queryAlarmEventListV2(SubChannel subChannel) {
        bQueryAlarmEventComplete = false;
        getM().querySupportAlarmEventList(subChannel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>(this) {
                    @Override
                    public void onCustomNext(QvResult<List<AlarmEvent>> listQvResult) {
                        super.onCustomNext(listQvResult);
                        LogUtil.i("queryAlarmEventList result = "+listQvResult.getCode());
                        if (!isViewAttached()) return;
                        bQueryAlarmEventComplete = true;
                        if (listQvResult.getCode() == 0) {
                            dealQueryAlarmEventListSuccess(listQvResult.getResult());
                        } else {
                            getV().showMessage(R.string.taltalia_key_alarm_getalarmInfofailed);
                        }
                        if (!bQueryPushStateComplete) {
                            return;
                        }
                        getV().hideLoading();
                        //获取推送状态成功  获取告警类型失败或成功时都会显示页面
                        for (AlarmEvent alarmEvent : mAlarmEventList) {
                            int eventType = alarmEvent.getEventType();
                            alarmEvent.setSubscribeState(getQvAlarmStatus().getStatus(eventType) ? 1 : 0);
                        }
                        mAlarmEventList.sort(Comparator.comparingInt(AlarmEvent::getEventType));
                        getV().showAlarmEventListView(mAlarmEventList);
                        getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        bQueryAlarmEventComplete = true;
                        if (!isViewAttached()) return;
                        if (bQueryPushStateComplete) {
                            getV().hideLoading();
                        }
                        getV().showMessage(R.string.key_media_connectdevicefail);
                    }
                });
    }

    @Override
    public void queryAlarmPushState(String cid, Integer chNo) {
        bQueryPushStateComplete = false;
        getM().queryAlarmPushState(cid,chNo,new LoadListener<QvAlarmStatus>() {
            @Override
            public void onResult(QvResult<QvAlarmStatus> result) {
                if (!isViewAttached()) {
                    return;
                }
                bQueryPushStateComplete = true;
                if (result.retSuccess()) {
                    mQvAlarmStatus = result.getResult();
                    // Push enabled is cached as 1 or 0 so that a later save can send it back
                    // unchanged.
                    int isPush = mQvAlarmStatus.isEnable() ? 1 : 0;
                    mAlarmPushState = isPush;
                    // The events are not loaded yet, so the merge is left to the event-list
                    // callback.
                    if (!bQueryAlarmEventComplete) {
                    } else {
                        getV().hideLoading();
                        for (AlarmEvent alarmEvent : mAlarmEventList) {
                            int eventType = alarmEvent.getEventType();
                            // Reads the freshly received status directly; unlike the event-list
                            // path, the list is not sorted here.
                            alarmEvent.setSubscribeState(mQvAlarmStatus.getStatus(eventType) ? 1 : 0);
                        }
                        getV().showAlarmEventListView(mAlarmEventList);
                        getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                    }
                    getV().showAlarmPushStateView(isPush != 0);
                } else {
                    // -2 records the failure; a save issued afterwards would send push disabled.
                    mAlarmPushState = -2;
                    if (bQueryAlarmEventComplete) {
                        getV().hideLoading();
                    }
                    getV().showMessage(R.string.taltalia_key_alarm_getalarmInfofailed);
                }
            }
        });
    }

    @Override
    public void queryAlarmPushStateV2(Integer chNo, Device mCurDevice) {

        getV().showLoading();
        AlarmQueryDeviceContent deviceContent = getAlarmConfigContent(chNo, mCurDevice);
        getM().queryAlarmPushStateV2(deviceContent,(LoadListener<AlarmQueryDeviceContent>) result -> {
            if (!isViewAttached()) {
                return;
            }
            bQueryPushStateComplete = true;
            if (result.retSuccess()) {
                AlarmQueryDeviceContent configContent = result.getResult();
                // The response must hold at least one device; otherwise only the failure message
                // is shown and the cached states are left unchanged.
                if (configContent != null && configContent.getDevice() != null && !configContent.getDevice().isEmpty()) {
                    String detailPlus;
                    boolean isPush;
                    boolean isRecord;
                    AlarmQueryDeviceContent.Device device = configContent.getDevice().get(0);
                    // Without a channel list, the result is read at device level. Otherwise only
                    // the first channel is read. If the result holds no device, the failure
                    // message is shown.
                    if (device.getChannel() == null || device.getChannel().isEmpty()) {
                        detailPlus = device.getDetailplus();
                        isPush = device.getIfpush() == 1;
                        // "ALL" means recording, and so does any value other than exactly "NONE",
                        // including null. For example, null gives !"NONE".equals(null), which is
                        // true.
                        isRecord = "ALL".equals(device.getRecord());
                        if (!isRecord) {
                            isRecord = !"NONE".equals(device.getRecord());
                        }
                    } else {
                        AlarmQueryDeviceContent.Channel channel = device.getChannel().get(0);
                        detailPlus = channel.getDetailplus();
                        // A null push value on the channel is read as false.
                        isPush = channel.getIfpush() != null && channel.getIfpush() == 1;
                        isRecord = "ALL".equals(channel.getRecord());
                        if (!isRecord) {
                            isRecord = !"NONE".equals(channel.getRecord());
                        }
                    }
                    // Merges the server's code pairs into the single codes used by the event list;
                    // for example, "19,116,117" becomes "19,1161". setAlarmConfigContent reverses
                    // this before saving.
                    if (!TextUtils.isEmpty(detailPlus)) {
                        detailPlus = detailPlus.replace("116,117", "1161");
                        detailPlus = detailPlus.replace("118,119", "1181");
                    }
                    LogUtil.i("====564==isPush==" + isPush + "=isRecord=" + isRecord + "=detailPlus=" + detailPlus);
                    mAlarmPushState = isPush ? 1 : 0;
                    mAlarmRecordState = isRecord ? 1 : 0;
                    // Only the detail string goes into the shared status here; push and record are
                    // kept in the int fields and copied into the status at save time.
                    getQvAlarmStatus().setDetailPlus(detailPlus);
                    if (!bQueryAlarmEventComplete) {
                    } else {
                        getV().hideLoading();
                        for (AlarmEvent alarmEvent : mAlarmEventList) {
                            int eventType = alarmEvent.getEventType();
                            alarmEvent.setSubscribeState(getQvAlarmStatus().getStatus(eventType) ? 1 : 0);
                        }
                        getV().showAlarmEventListView(mAlarmEventList);
                        getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                    }
                    getV().showAlarmPushStateView(isPush, isRecord);
                } else {
                    // The query succeeded but returned no device.
                    if (bQueryAlarmEventComplete) {
                        getV().hideLoading();
                    }
                    getV().showMessage(R.string.taltalia_key_alarm_getalarmInfofailed);
                }
            } else {
                mAlarmPushState = -2;
                mAlarmRecordState = -2;
                if (bQueryAlarmEventComplete) {
                    getV().hideLoading();
                }
                getV().showMessage(R.string.taltalia_key_alarm_getalarmInfofailed);
            }
        });

    }

    @Override
    public void querySubDeviceAlarmPushState(String cid, Integer chNo, String subDevId) {
        bQueryPushStateComplete = false;
        getM().querySubDeviceAlarmPushState(cid, chNo, subDevId, new LoadListener<QvAlarmStatus>() {
            @Override
            public void onResult(QvResult<QvAlarmStatus> result) {
                if (!isViewAttached()) {
                    return;
                }
                bQueryPushStateComplete = true;
                if (result.retSuccess()) {
                    mQvAlarmStatus = result.getResult();
                    int isPush = mQvAlarmStatus.isEnable() ? 1 : 0;
                    mAlarmPushState = isPush;
                    if (!bQueryAlarmEventComplete) {
                    } else {
                        getV().hideLoading();
                        for (AlarmEvent alarmEvent : mAlarmEventList) {
                            int eventType = alarmEvent.getEventType();
                            alarmEvent.setSubscribeState(mQvAlarmStatus.getStatus(eventType) ? 1 : 0);
                        }
                        getV().showAlarmEventListView(mAlarmEventList);
                        getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                    }

                    getV().showAlarmPushStateView(isPush != 0);
                } else {
                    mAlarmPushState = -2;
                    if (bQueryAlarmEventComplete) {
                        getV().hideLoading();
                    }
                    getV().showMessage(R.string.taltalia_key_alarm_getalarmInfofailed);
                }
            }
        });
    }

    @NonNull
    private static AlarmQueryDeviceContent getAlarmConfigContent(Integer chNo, Device mCurDevice) {
        AlarmQueryDeviceContent configContent = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> devices = new ArrayList<>();
        AlarmQueryDeviceContent.Device device = new AlarmQueryDeviceContent.Device();
        List<AlarmQueryDeviceContent.Channel> channels = new ArrayList<>();
        AlarmQueryDeviceContent.Channel channel = new AlarmQueryDeviceContent.Channel();
        //添加通道号码,空时则获取全
        channel.setChno(chNo);
        channels.add(channel);
        if (chNo != null) {
            device.setChannel(channels);
        }
        String cid = mCurDevice.getCid();
        String devId = mCurDevice.isShareAccessCloudIdDevice() ? cid.replace("_4","") : cid;
        device.setDevid(devId);
        device.setIfshare(mCurDevice.isShareDevice() ? 1 : 0);
        int hsdev = mCurDevice.getCloudType() - 1;
        hsdev = hsdev < 0 ? 0 : hsdev;
        device.setIfhsdev(hsdev);
        device.setIfdetail(1);
        devices.add(device);
        configContent.setDevice(devices);
        return configContent;
    }

    @Override
    public void setSubDeviceAlarmPushState(String cid, Integer chNo, String subDevId) {
        if (!mIsAlarmStateChange) {
            bSetPushStateComplete = true;
        } else {
            bSetPushStateComplete = false;
            getV().showLoading();
            getQvAlarmStatus().setEnable(mAlarmPushState == 1);
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(),alarmEvent.isSubscribe());
            }

            getM().setSubDeviceAlarmPushState(cid,chNo, subDevId,getQvAlarmStatus(),result -> {
                if (!isViewAttached()) {
                    return;
                }
                bSetPushStateComplete = true;
                if (result == 0) {
                    mIsAlarmStateChange = false;
                    getV().hideLoading();
                    getV().showMessage(R.string.taltalia_key_savesuccessfully);
                } else {
                    getV().hideLoading();
                    getV().showResult(result);
                }
            });
        }
    }

    @Override
    public void switchAllSelectAlarmTypeState(boolean isAllSelect) {
        if (mAlarmEventList == null || mAlarmEventList.size() == 0) {
            return;
        }
        for (AlarmEvent alarmEvent : mAlarmEventList) {
            alarmEvent.setSubscribeState(isAllSelect ? 1 : 0);
        }
        mIsAlarmStateChange = true;
        if (isViewAttached()) {
            getV().showAlarmEventListView(mAlarmEventList);
        }
    }

    @Override
    public void switchPushState(boolean isPush) {
        mIsAlarmStateChange = true;
        mAlarmPushState = isPush ? 1 : 0;
    }

    @Override
    public void switchRecordState(boolean isRecord) {
        mIsAlarmStateChange = true;
        mAlarmRecordState = isRecord ? 1 : 0;
    }

    @Override
    public void updateAlarmSetting(SubChannel subChannel, Integer chNo) {
        setAlarmPushState(subChannel.getCid(), chNo);
        return;
    }

    @Override
    public void updateAlarmSettingV2(Integer chNo, Device mCurDevice) {

        bSetPushStateComplete = false;
        getV().showLoading();
        getQvAlarmStatus().setEnable(mAlarmPushState == 1);
        getQvAlarmStatus().setRecord(mAlarmRecordState == 1);
        // As in setAlarmPushState, when several grouped events are present, the last one in list
        // order decides the group's flag.
        for (AlarmEvent alarmEvent : mAlarmEventList) {
            //以下告警上报状态改变时，与这些告警上报相关的状态也会改变
            if (callAlarmMap.get(alarmEvent.getEventType()) != null) {
                getQvAlarmStatus().setStatus(19, alarmEvent.isSubscribe());
                getQvAlarmStatus().setStatus(20, alarmEvent.isSubscribe());
                getQvAlarmStatus().setStatus(38, alarmEvent.isSubscribe());
                getQvAlarmStatus().setStatus(39, alarmEvent.isSubscribe());
                getQvAlarmStatus().setStatus(45, alarmEvent.isSubscribe());
                getQvAlarmStatus().setStatus(46, alarmEvent.isSubscribe());
            } else {
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(),alarmEvent.isSubscribe());
            }
        }
        if (checkAllNone()) {
            getQvAlarmStatus().setDetailPlus(null);
        }
        // Built only after the status is final, because the request reads push, record and the
        // detail string from it.
        AlarmQueryDeviceContent deviceContent = setAlarmConfigContent(chNo, mCurDevice);
        getM().setAlarmPushStateV2(deviceContent,result -> {
            if (!isViewAttached()) {
                return;
            }
            bSetPushStateComplete = true;
            if (result == 0) {
                mIsAlarmStateChange = false;
                getV().hideLoading();
                getV().showMessage(R.string.taltalia_key_savesuccessfully);
            } else {
                getV().hideLoading();
                getV().showResult(result);
            }
        });
    }

    /**
     * Builds the V2 save request from the shared status. It splits the merged codes back into
     * pairs, so "19,1161" becomes "19,116,117". Push and record go on both the channel and the
     * device. The detail string goes on the channel when a channel number is given, and on the
     * device otherwise.
     */
    private AlarmQueryDeviceContent setAlarmConfigContent(Integer chNo, Device mCurDevice) {
        String detailPlus = getQvAlarmStatus().getDetailPlus();
        if (!TextUtils.isEmpty(detailPlus)) {
            detailPlus = detailPlus.replace("1161", "116,117");
            detailPlus = detailPlus.replace("1181", "118,119");
        }

        AlarmQueryDeviceContent configContent = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> devices = new ArrayList<>();
        AlarmQueryDeviceContent.Device device = new AlarmQueryDeviceContent.Device();
        List<AlarmQueryDeviceContent.Channel> channels = new ArrayList<>();
        AlarmQueryDeviceContent.Channel channel = new AlarmQueryDeviceContent.Channel();
        channel.setIfpush(getQvAlarmStatus().isEnable() ? 1 : 0);
        // true is sent as "ALL" and false as "NONE"; on the way back, the query treats any value
        // other than "NONE" as true.
        channel.setRecord(getQvAlarmStatus().isRecord() ? "ALL" : "NONE");
        channel.setDetailplus(detailPlus);
        channel.setChno(chNo);
        channels.add(channel);
        if (chNo != null) {
            device.setChannel(channels);
        } else {
            device.setDetailplus(detailPlus);
        }
        device.setIfshare(mCurDevice.isShareDevice() ? 1 : 0);
        int hsdev = mCurDevice.getCloudType()-1;
        hsdev = hsdev < 0 ? 0 : hsdev;
        device.setIfhsdev(hsdev);
        device.setIfpush(getQvAlarmStatus().isEnable() ? 1 : 0);
        device.setRecord(getQvAlarmStatus().isRecord() ? "ALL" : "NONE");
        String cid = mCurDevice.getCid();
        // Uses the same id rule as getAlarmConfigContent, so a save and a query address the same
        // device.
        String devId = mCurDevice.isShareAccessCloudIdDevice() ? cid.replace("_4","") : cid;
        device.setDevid(devId);
        device.setIfdetail(1);
        devices.add(device);
        configContent.setDevice(devices);
        return configContent;
    }
}
