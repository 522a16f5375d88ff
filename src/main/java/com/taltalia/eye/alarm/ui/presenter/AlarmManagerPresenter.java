/*
 * Runs the alarm-message screen. It asks the model for alarm lists, unread counts, read and delete
 * operations and playback records, and passes each result to the view. The Rx subscriptions
 * observe on the Android main thread. The shared list mAlarmInfoList is filled by the list queries
 * and changed in place by the delete and mark-read methods, and the same list is always handed to
 * the view. The paging cursors (mQvMaxId, mQvPage, mHsPage) are reset by a refresh and move
 * forward only after a list page is accepted. Playback lookup for one alarm searches the device
 * first and, when allowed, falls back once to cloud storage.
 */
package com.taltalia.eye.alarm.ui.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmInfoRequest;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.alarm.ui.contract.AlarmManagerContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.helper.LocalReadAlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.FileDownloadManger;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * Model and view come from BasePresenter through getM() and getV(). Most callbacks check
 * isViewAttached() before they touch the view, because results can arrive after the screen has
 * gone.
 */
public class AlarmManagerPresenter extends BasePresenter<AlarmManagerContract.Model, AlarmManagerContract.View> implements AlarmManagerContract.Presenter {

    /**
     * These are the values of mQueryStrategy passed to the model's queryAlarmMsgData. After a page
     * is accepted, ALL advances the QV max id, the QV page and the HS page. QV advances only the
     * QV max id and page, and HS advances only the HS page.
     */
    public static final int ALARM_MSG_QUERY_ALL = 0;
    public static final int ALARM_MSG_QUERY_QV = 1;
    public static final int ALARM_MSG_QUERY_HS = 2;
    /**
     * Holds 0 when idle, 1 while a refresh query runs and 2 while a load-more query runs. Only a
     * second call of the same kind is blocked, so a refresh and a load-more can be in flight
     * together. Every result, error and no-device path sets it back to 0.
     */
    private int mListQueryState = 0;
    private int mQueryStrategy;
    /**
     * QV paging cursor. A refresh resets it to "0", and each accepted page replaces it with the
     * max id the server returned.
     */
    private String mQvMaxId = "0";
    private int mQvPage = 0;
    /**
     * The HS page counter starts at 1 and the QV page counter at 0. A refresh restores both
     * starting values.
     */
    private int mHsPage = 1;
    /**
     * The view receives this same object on every show call, so its contents are cleared,
     * appended, removed and sorted in place rather than replaced.
     */
    private List<AlarmInfo> mAlarmInfoList = new ArrayList<>();
    /**
     * Counts list queries that were dropped because a query of the same kind was already running.
     * A result is used only when its seq equals this counter; otherwise the query is issued again
     * with msgFilter.seq set to it. For example, two dropped calls make it 2, so a result carrying
     * seq 0 triggers one more query tagged 2. It is reset to 0 only when the filter cloud type is
     * 2.
     */
    private int requestCache = 0;
    /**
     * Kept in a field so the completion callback can reach it and cancel it. Each saveFileToLocal
     * call replaces it with a new instance.
     */
    private FileDownloadManger fileDownloadManger;

    public AlarmManagerPresenter(AlarmManagerContract.Model model, AlarmManagerContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void deleteAlarmMsg(int position) {
        if (position >= mAlarmInfoList.size()) return;

        final AlarmInfo info = mAlarmInfoList.get(position);
        if (info == null) return;

        getM().deleteAlarmMsg(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer code) {
                        super.onCustomNext(code);
                        // Code 0 means success: the item is removed locally and the list is
                        // redrawn with mode 3. Any other code is appended in parentheses to the
                        // failure text; for example, code 5 gives the delete-fail string followed
                        // by "(5)".
                        if(code == 0) {//删除成功
                            mAlarmInfoList.remove(info);
                            if(isViewAttached()) {
                                getV().showAlarmMsgListView(3, mAlarmInfoList);
                                getV().showMessage(R.string.taltalia_key_deletesuccess);
                            }
                        }else{
                            String msg = getContext().getString(R.string.key_delete_fail);
                            msg += "("+code+")";
                            getV().showMessage(msg);
                        }
                    }

                    // A thrown error shows the plain failure text, without a code.
                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        getV().showMessage(R.string.key_delete_fail);
                    }
                });
    }

    @Override
    public void setReadAllMessage(List<String> cids, List<String> alarmIds) {
        getM().readAllAlarmMsg(cids, alarmIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer c) {
                        if(c == 0) //设置成功
                            getV().resetCheckAllSelect();
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    @Override
    public void setReadAllMessage(List<String> cids, int state) {
        getM().readAllAlarmMsg(cids, state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer c) {
                        if(c == 0) {//设置成功
                            getV().resetCheckAllSelect();
                            getV().showMessage(R.string.key_measage_read_already_all);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    @Override
    public void deleteAlarmMsg(List<String> cids, List<String> alarmIds) {
        getM().deleteAlarmMsg(cids, alarmIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer c) {
                        super.onCustomNext(c);
                        // A non-zero code is shown in parentheses after the failure text, as in
                        // the single-item delete.
                        if(c == 0) {//删除成功
                            if(isViewAttached()) {
                                getV().showMessage(R.string.taltalia_key_deletesuccess);
                                getV().resetEventPageState();
                            }
                        }else{
                            String msg = getContext().getString(R.string.key_delete_fail);
                            msg += "("+c+")";
                            getV().showMessage(msg);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        getV().showMessage(R.string.key_delete_fail);
                    }
                });
    }

    @Override
    public void setReadAllMessage(int state, List<AlarmSetRecordStateReqContent.Record> recordList, List<String> tags, Integer eventMode) {
        AlarmSetRecordStateReqContent param = new AlarmSetRecordStateReqContent();

        param.setRecordList(recordList);
        param.setState(state);
        AlarmListFilter filter = new AlarmListFilter();
        filter.setEventmode(eventMode);
        param.setAlarmListFilter(filter);

        getM().readAllAlarmMsg(param, tags)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer c) {

                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    @Override
    public void queryAlarmMsgDeviceUnreadList(boolean bRefresh, final AlarmMsgFilter msgFilter, final int eventMode) {
        final List<Device> deviceList = DeviceManager.getDeviceList();
        getM().getDeviceUnreadRecord(deviceList.size(), eventMode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AlarmMsgData>(this, false) {
                    @Override
                    public void onCustomNext(AlarmMsgData alarmMsgData) {
                        super.onCustomNext(alarmMsgData);
                        LogUtil.i("queryAlarmMsgList successful");
                        // The whole list is rebuilt on every answer, whatever bRefresh says, and
                        // the query state is cleared so a later list query is not blocked.
                        mListQueryState = 0;
                        mAlarmInfoList.clear();
                        List<AlarmInfo> alarmInfoList = alarmMsgData.getAlarmInfoList();
                        // Devices for which isIpAdd() or isIpsDevice() is true never get an entry.
                        for (Device device : deviceList) {
                            if (device.isIpAdd() || device.isIpsDevice()) {
                                continue;
                            }
                            boolean showDevice;
                            // Mode 0 shows every device. Mode 1 shows non-AC devices that are
                            // either VDP with talk support or IoT with IoT call support, because
                            // && binds tighter than ||. Mode 2 shows only AC devices, and any
                            // other mode shows none.
                            switch (eventMode) {
                                case 0:
                                    showDevice = true;
                                    break;
                                case 1:
                                    showDevice = !device.isAcDevice()
                                            && (device.isVdpDevice() && device.getDeviceAbility().isSupportTalk()
                                            || device.isIotDevice() && device.getDeviceAbility().isSupportIotCall());
                                    break;
                                case 2:
                                    showDevice = device.isAcDevice();
                                    break;
                                default:
                                    showDevice = false;
                                    break;
                            }
                            if (!showDevice) {
                                continue;
                            }
                            AlarmInfo info = new AlarmInfo();
                            info.device = device;
                            info.itemType = 3;
                            info.setChName(device.getDeviceName());
                            // an unread record of this device replaces the placeholder item
                            for (AlarmInfo unreadInfo : alarmInfoList) {
                                // The inner loop does not break, so if several unread records
                                // share a cid, the last one is kept.
                                if (device.getCid().equals(unreadInfo.getDevId())) {
                                    unreadInfo.setChName(device.getDeviceName());
                                    info = unreadInfo;
                                }
                            }
                            mAlarmInfoList.add(info);
                        }

                        if (isViewAttached()) {
                            // Mode 1 is used for a refresh and mode 2 for a load-more. Load-more
                            // stays enabled only when the server returned at least 15 records; 14
                            // disables it, even if more device entries are shown.
                            getV().showDeviceAlarmMsgListView(bRefresh ? 1 : 2, mAlarmInfoList);
                            getV().showAlarmMsgUnRead(alarmMsgData.getUnreadCnt(), alarmMsgData.getUnreadmax());
                            if (!bRefresh) {
                                getV().setListViewLoadMoreEnable(alarmMsgData.getAlarmInfoList().size() >= 15);
                            }
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        // On failure the list is cleared only for an attached refresh. The offline
                        // builder then always runs with bRefresh true, so the view gets mode 1 and
                        // the load-more setting is left unchanged.
                        super.onCustomError(e);
                        LogUtil.e("queryAlarmMsgList failed");
                        mListQueryState = 0;
                        if (isViewAttached() && bRefresh) {
                            mAlarmInfoList.clear();
                        }
                        queryAlarmMsgDeviceUnreadListNoNet(true, msgFilter, eventMode);
                    }
                });
    }

    @Override
    public void queryAlarmMsgDeviceUnreadListNoNet(boolean bRefresh, AlarmMsgFilter msgFilter, int eventMode) {
        List<Device> deviceList = DeviceManager.getDeviceList();
        mAlarmInfoList.clear();
        for (Device device : deviceList) {
            if (device.isIpAdd() || device.isIpsDevice()) {
                continue;
            }
            if (eventMode == 0
                    || device.isVdpDevice() && device.getDeviceAbility().isSupportTalk()
                    || device.isIotDevice() && device.getDeviceAbility().isSupportIotCall()) {
                AlarmInfo info = new AlarmInfo();
                info.device = device;
                info.itemType = 3;
                info.setChName(device.getDeviceName());
                mAlarmInfoList.add(info);
            }
        }
        if (isViewAttached()) {
            getV().showDeviceAlarmMsgListView(bRefresh ? 1 : 2, mAlarmInfoList);
            if (!bRefresh) {
                // This threshold counts device entries, not server records: 15 or more eligible
                // devices keep load-more enabled.
                getV().setListViewLoadMoreEnable(mAlarmInfoList.size() >= 15);
            }
        }
    }

    /**
     *
     * @param bRefresh   是否是刷新模式， True if pulling down refreshing，or if pulling up load more
     * @param msgFilter  filter of query
     * @param eventMode  event mode passed on to the query
     *
     */
    @Override
    public void queryAlarmMsgList(boolean bRefresh, final AlarmMsgFilter msgFilter, final AlarmInfoRequest alarmInfoRequest, final int eventMode) {
        // Deduplicates concurrent calls and picks a query strategy from the filter's cloud type.
        // It then asks the model for a page at the current cursors. Only when the answer's seq
        // matches requestCache does it merge the page into mAlarmInfoList, sort it, advance the
        // cursors and update the view.
        LogUtil.i("queryAlarmMsgList: bRefresh = " + bRefresh);

        int state;
        if (bRefresh) {
            state = 1;
        } else {
            state = 2;
        }

        // A call of the same kind as the running one is dropped and counted in requestCache. For
        // example, while a refresh runs (state 1), a second refresh only increments the counter,
        // but a load-more sets the state to 2 and runs alongside it.
        if (mListQueryState == state) {
            LogUtil.i("already querying alarm msg list.... " + mListQueryState);
            requestCache++;
            return;
        }

        mListQueryState = state;

        // A refresh restarts paging from the first page for both sources.
        if (bRefresh) {
            mQvMaxId = "0";
            mQvPage = 0;
            mHsPage = 1;
        }

        // The default label falls through into case 1, so any cloud type other than 0 or 2 selects
        // the QV strategy. Type 0 chooses from which kinds of P2P device exist.
        switch (msgFilter.getFilterCloudType()) {
            default:
            case 1:
                mQueryStrategy = ALARM_MSG_QUERY_QV;
                break;
            case 2:
                mQueryStrategy = ALARM_MSG_QUERY_HS;
                requestCache = 0;
                break;
            case 0:
                boolean hasQvDevice = DeviceManager.haveQvP2pDevice();
                boolean hasHsDevice = DeviceManager.haveHsP2pDevice();
                if (hasQvDevice && hasHsDevice) {
                    mQueryStrategy = ALARM_MSG_QUERY_ALL;
                } else if (hasQvDevice) {
                    mQueryStrategy = ALARM_MSG_QUERY_QV;
                } else if (hasHsDevice) {
                    mQueryStrategy = ALARM_MSG_QUERY_HS;
                } else {
                    // With no QV or HS device, no model call is made. After 500 ms the list is
                    // cleared and shown with mode 1, even for a load-more, and the query state is
                    // released. new Handler() needs a Looper on the calling thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListQueryState = 0;
                            mAlarmInfoList.clear();
                            getV().showAlarmMsgListView(1, mAlarmInfoList);
                        }
                    }, 500);
                    return;
                }
                break;
        }
        // The cursors sent here are the ones current at call time; they change only in the success
        // branch below.
        getM().queryAlarmMsgData(mQueryStrategy, mQvMaxId, mQvPage, mHsPage, msgFilter, eventMode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AlarmMsgData>(this, false) {
                    @Override
                    public void onCustomNext(AlarmMsgData alarmMsgData) {
                        super.onCustomNext(alarmMsgData);
                        // requests arrived while this one was running: query again with the latest sequence
                        if (requestCache != alarmMsgData.seq) {
                            // The state must be cleared before the repeat call. Otherwise that
                            // call would see the same state, be counted again and return without
                            // querying. The answer in hand is discarded.
                            mListQueryState = 0;
                            msgFilter.seq = requestCache;
                            queryAlarmMsgList(bRefresh, msgFilter, alarmInfoRequest, eventMode);
                        } else {
                            LogUtil.i("queryAlarmMsgList successful");
                            mListQueryState = 0;
                            // A refresh replaces the list, while a load-more appends to it.
                            if (bRefresh) {
                                mAlarmInfoList.clear();
                            }
                            // A non-empty filterevent from the server overwrites the request's
                            // filterAlarmType, so later calls with the same request carry it.
                            if (!TextUtils.isEmpty(alarmMsgData.getFilterevent())) {
                                alarmInfoRequest.filterAlarmType = alarmMsgData.getFilterevent();
                            }
                            List<AlarmInfo> alarmInfoList = alarmMsgData.getAlarmInfoList();
                            // In edit mode, items whose alarm id is in selectAlarmList are marked
                            // selected, so a selection survives a reload. The inner break stops at
                            // the first matching id.
                            if (alarmInfoRequest.isEditMode) {
                                for (AlarmInfo info : alarmInfoList) {
                                    for (String alarmId : alarmInfoRequest.selectAlarmList) {
                                        if (info.getAlarmId().equals(alarmId)) {
                                            info.isSelect = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            mAlarmInfoList.addAll(alarmInfoList);
                            // The whole list is re-sorted after appending, so a loaded page is
                            // merged with earlier pages newest first rather than added at the end.
                            sortAlarmInfoList(mAlarmInfoList);
                            // Cursors advance only here, after an accepted answer. Which cursors
                            // move depends on the strategy chosen for this query.
                            switch (mQueryStrategy) {
                                case ALARM_MSG_QUERY_ALL:
                                    mQvMaxId = alarmMsgData.getMaxId();
                                    mQvPage++;
                                    mHsPage++;
                                    break;
                                case ALARM_MSG_QUERY_QV:
                                    mQvMaxId = alarmMsgData.getMaxId();
                                    mQvPage++;
                                    break;
                                case ALARM_MSG_QUERY_HS:
                                    mHsPage++;
                                    break;
                            }

                            if (isViewAttached()) {
                                getV().showAlarmMsgListView(bRefresh ? 1 : 2, mAlarmInfoList);
                                getV().showAlarmMsgUnRead(alarmMsgData.getUnreadCnt(), alarmMsgData.getUnreadmax());
                                if (!bRefresh) {
                                    // Load-more stays enabled when this page held 15 or more
                                    // records.
                                    getV().setListViewLoadMoreEnable(alarmMsgData.getAlarmInfoList().size() >= 15);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        // On failure no cursor moves, so the next load-more asks for the same page
                        // again. A refresh failure clears the list before it is shown.
                        super.onCustomError(e);
                        LogUtil.e("queryAlarmMsgList failed");
                        mListQueryState = 0;
                        if (isViewAttached()) {
                            if (bRefresh) {
                                mAlarmInfoList.clear();
                            }
                            getV().showAlarmMsgListView(bRefresh ? 1 : 2, mAlarmInfoList);
                        }
                    }
                });
    }

    /**
     * Uses alarmInfoRequest.tab_type as the event mode. It does not consult or change
     * mListQueryState, so it can run while a list query is in flight.
     */
    @Override
    public void queryAlarmMsgUnread(boolean bRefresh, AlarmMsgFilter msgFilter, AlarmInfoRequest alarmInfoRequest) {
        // This call queries QV from max id "0" without changing the list's max id or strategy;
        // the page counters are passed as they stand. Only the unread counts of the result are
        // used.
        getM().queryAlarmMsgData(ALARM_MSG_QUERY_QV, "0", mQvPage, mHsPage, msgFilter, alarmInfoRequest.tab_type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AlarmMsgData>(this, false) {
                    @Override
                    public void onCustomNext(AlarmMsgData alarmMsgData) {
                        super.onCustomNext(alarmMsgData);
                        getV().showAlarmMsgUnRead(alarmMsgData.getUnreadCnt(), alarmMsgData.getUnreadmax());
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    @Override
    public void queryAlarmRecord(AlarmInfo alarmInfo) {
        if (alarmInfo != null) {
            int msgState = alarmInfo.getMsgState();
            if (QvDataUtil.getNumValue(msgState, 1) == 1) {
                LogUtil.i("ready to read alarm msg");
            } else {
                ArrayList<AlarmInfo> alarmInfos = new ArrayList<>();
                alarmInfos.add(alarmInfo);
            }

            final AlarmInfo info = alarmInfo;

            // These two event codes are rejected with the empty-video message before any device
            // lookup.
            if (alarmInfo.getEvent() == 62 || alarmInfo.getEvent() == 63) {
                // alarm F1 or alarm unlock
                LogUtil.i("alarm F1 or alarm unlock filter");
                getV().showMessage(getString(R.string.key_get_alarm_video_empty));
                return;
            }

            String tag = alarmInfo.getDevId();
            // For devtype 3 the lookup key is the device id with "_4" appended; for example, id
            // "abc" becomes "abc_4". The same key is used for the channel lookup below.
            if (info.getDevtype() == 3) {
                tag += "_4";
            }
            final Device msgDevice = DeviceManager.getDevice(tag);
            if (msgDevice == null) {
                getV().showMessage(mContext.getString(R.string.key_ret_no_device));
                LogUtil.i("device == null");
                return;
            }
            // HS cloud devices pass even without playback ability. Other devices without it return
            // silently, with no message.
            if (!(msgDevice.getDeviceAbility().isSupportPlayback() || msgDevice.isHsCloudDevice())) {
                LogUtil.i("no ability");
                return;
            }

            if (!msgDevice.getDevicePermissionInfo().allowPlayback()) {
                LogUtil.i("no permission");
                getV().showMessage(getString(R.string.key_download_nopermission));
                return;
            }

            // When the channel is missing, sub-share devices get the no-permission message and all
            // others the no-device message.
            final SubChannel channel = DeviceManager.getAlarmSubChannel(tag, alarmInfo.getChNum());
            if (channel == null) {
                if (msgDevice.isSubShareDevice()) {
                    getV().showMessage(R.string.key_download_nopermission);
                } else {
                    getV().showMessage(R.string.key_sdk_device_no_exist);
                }
                return;
            }

            if (msgDevice.isShareDevice() && !channel.getSubDevicePermissionInfo().allowPlayback()) {
                getV().showMessage(R.string.key_download_nopermission);
                return;
            }

            // When the share-permission check with "3" returns true, the no-period message is
            // shown and the lookup stops.
            if (msgDevice.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(msgDevice, channel, "3")) {
                getV().showMessage(R.string.sdk_err_share_no_period);
                return;
            }

            if (DeviceList.mList == null) {
                LogUtil.i("DeviceList.mList == null");
                return;
            }

            getV().showLoading();

            // The helper receives the alarm's channel number minus one; for example, channel 2
            // passes 1.
            int channelNum = AlarmHelper.getInstance().getChannelNum(msgDevice, info.getSource(), info.getChNum() - 1);
            QvDateTime startTime = new QvDateTime(info.getTime());
            QvDateTime endTime = new QvDateTime(info.getTime());

            // Only for device model 3, the search window is widened by 5000 on each side of
            // parseTime(); for example, 100000 gives 95000 to 105000. Other models search a single
            // instant.
            if (msgDevice.getDeviceModel() == 3) {
                startTime = new QvDateTime(startTime.parseTime() - 5000L);
                endTime = new QvDateTime(endTime.parseTime() + 5000L);
            }
            // The first argument is 1000 when the device can search while recording, and 1
            // otherwise.
            QvSearchParam param = new QvSearchParam(msgDevice.getDeviceAbility().isSupportRecordMeanwhileSearch()? 1000 : 1, 255, 1, channelNum, startTime, endTime);
            param.setAlarmInfo(info);


            // Starts with the device search; false marks that the cloud has not been tried yet.
            queryDeviceRecord(msgDevice, info, param, channelNum, false);
        } else {
            LogUtil.i("queryAlarmRecord return");
        }
    }

    /**
     * Searches the device for recordings. Answers that arrive after the view detaches are dropped,
     * and the loading indicator is then left as it is. When files are found, IoT devices report
     * channel 1 and other devices the computed channel.
     */
    private void queryDeviceRecord(Device alarmDevice, final AlarmInfo info, QvSearchParam param, int channelNum, boolean isSearchCloud) {
        getM().queryAlarmRecord(alarmDevice, param, result -> {
            if (!isViewAttached()) {
                return;
            }

            if (result.retSuccess() && result.getResult().getFileList().size() > 0) {
                // The search parameters are attached to the result before it goes to the view.
                result.getResult().setSearchParam(param);
                getV().hideLoading();
                if(alarmDevice.isIotDevice()) {
                    getV().showQueryRecordSuccess(alarmDevice.getCid(), 1, result.getResult(), new QvDateTime(info.getTime()));
                }else{
                    getV().showQueryRecordSuccess(alarmDevice.getCid(), channelNum, result.getResult(), new QvDateTime(info.getTime()));
                }
            } else {
                // The search falls back to the cloud only if three conditions all hold. The device
                // supports cloud storage, this search was not itself a fallback, and the alarm has
                // a non-empty resource URL. Otherwise the search ends here.
                if (!alarmDevice.getDeviceAbility().isSupportCloudStorage() || isSearchCloud || TextUtils.isEmpty(info.getResUrl())) {
                    getV().hideLoading();
                    // A successful search with no files shows the empty message. Any failed call
                    // shows an error with the result code.
                    if (result.retSuccess() && result.getResult().getFileList().size() < 1) {
                        getV().showMessage(R.string.key_get_alarm_video_empty);
                    } else {
                        getV().showError(result.getCode(), R.string.key_get_alarm_video_failed);
                    }
                } else {
                    // Passing true marks the device as already searched, so a cloud miss ends the
                    // lookup instead of coming back here.
                    queryCloudRecord(alarmDevice, info, param, channelNum, true);
                }
            }
        });
    }

    /**
     * Searches cloud storage for the alarm's recording. It reports param.startTime, which may be
     * the widened window start, rather than the alarm time used by the device path. It falls back
     * to the device search only when isSearchDevice is false.
     */
    private void queryCloudRecord(Device device, AlarmInfo info, QvSearchParam param, int channelNum, boolean isSearchDevice) {
        getM().queryCloudRecord(device, info, param, result -> {
            if (!isViewAttached()) {return;}

            if (result.retSuccess() && result.getResult().getFileList().size() > 0) {
                getV().hideLoading();
                getV().showQueryRecordSuccess(device.getCid(), channelNum, result.getResult(), param.startTime);
            } else {
                if (!isSearchDevice) {
                    queryDeviceRecord(device, info, param, channelNum, true);
                }else{
                    getV().hideLoading();
                    if (result.retSuccess() && result.getResult().getFileList().size() < 1) {
                        getV().showMessage(R.string.key_get_alarm_video_empty);
                    } else {
                        getV().showError(result.getCode(), R.string.key_get_alarm_video_failed);
                    }
                }
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private void sortAlarmInfoList(List<AlarmInfo> infoList) {
        Collections.sort(infoList, (o1, o2) -> {
            if (o1 == null && o2 == null) {
                return 0;
            }
            if (o1 == null) {
                return 1;
            }
            if (o2 == null) {
                return -1;
            }

            String msgTime1 = o1.getTime();
            String msgTime2 = o2.getTime();
            SimpleDateFormat sdf = QvTimeUtils.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            long time1 = QvTimeUtils.string2Milliseconds(msgTime1, sdf);
            long time2 = QvTimeUtils.string2Milliseconds(msgTime2, sdf);
            // The arguments are swapped to give descending order. For example, times 5000 and 9000
            // return a positive value, so the 9000 item comes first.
            return Long.compare(time2, time1);
        });
    }


    @Override
    public void deleteAllAlarmMsg(AlarmListDelReqContent params) {
        List<String> alarmIds = new ArrayList<>();
        alarmIds.add("0");  // 0 free all alarm msg
        params.setList(alarmIds);

        getM().deleteAllAlarmMsg(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer code) {
                        super.onCustomNext(code);
                        if(code == 0) {//删除成功
                            mAlarmInfoList.clear();
                            getV().showAlarmMsgListView(3, mAlarmInfoList);
                            // Clearing the local read markers here means they are removed together
                            // with the messages they described.
                            LocalReadAlarmHelper.getInstance().clearAllReadInfo();
                            getV().showMessage(R.string.taltalia_key_deletesuccess);
                            getV().resetEventPageState();
                        }else{
                            String msg = getContext().getString(R.string.key_delete_fail);
                            msg += "("+code+")";
                            getV().showMessage(msg);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        getV().showMessage(R.string.key_delete_fail);
                    }
                });
    }

    @Override
    public void deleteHsDeviceAlarmMsg(List<String> cids) {
        getM().deleteHSDeviceAlarmMsg(cids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer code) {
                        super.onCustomNext(code);
                        if(code == 0) {//删除成功
                            mAlarmInfoList.clear();
                            getV().showAlarmMsgListView(3, mAlarmInfoList);
                            LocalReadAlarmHelper.getInstance().clearAllReadInfo();
                            getV().showMessage(R.string.taltalia_key_deletesuccess);
                            getV().resetEventPageState();
                        }else{
                            String msg = getContext().getString(R.string.key_delete_fail);
                            msg += "("+code+")";
                            getV().showMessage(msg);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        getV().showMessage(R.string.key_delete_fail);
                    }
                });
    }

    @Override
    public void deleteQvDeviceAlarmMsg(AlarmListDelReqContent params) {
        List<String> alarmIds = new ArrayList<>();
        alarmIds.add("0");  // 0 free all alarm msg
        params.setList(alarmIds);

        getM().deleteQVDeviceAlarmMsg(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer code) {
                        super.onCustomNext(code);
                        if(code == 0) {//删除成功
                            mAlarmInfoList.clear();
                            getV().showAlarmMsgListView(3, mAlarmInfoList);
                            LocalReadAlarmHelper.getInstance().clearAllReadInfo();
                            getV().showMessage(R.string.taltalia_key_deletesuccess);
                            getV().resetEventPageState();
                        }else{
                            String msg = getContext().getString(R.string.key_delete_fail);
                            msg += "("+code+")";
                            getV().showMessage(msg);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        getV().showMessage(R.string.key_delete_fail);
                    }
                });
    }

    @Override
    public void readAllHsDeviceAlarmMsg(List<String> cids) {
        getM().readAllHsDeviceAlarmMsg(cids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer c) {
                        if(c == 0)  {//设置成功
                            getV().refreshUnReadNumber();
                            getV().refresh();
                            getV().showMessage(R.string.key_measage_read_already_all);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    @Override
    public void readAllQVDeviceAlarmMsg(int state, String cid, Integer eventMode) {
        AlarmSetRecordStateReqContent param = new AlarmSetRecordStateReqContent();
        List<AlarmSetRecordStateReqContent.Record> records = new ArrayList<>();
        AlarmSetRecordStateReqContent.Record record = new AlarmSetRecordStateReqContent.Record();
        record.setAlarmId("0");
        record.setCid(cid);
        records.add(record);

        param.setRecordList(records);
        param.setState(state);
        AlarmListFilter filter = new AlarmListFilter();
        filter.setEventmode(eventMode);
        param.setAlarmListFilter(filter);

        getM().readAllQVDeviceAlarmMsg(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer c) {
                        if(c == 0)  {//设置成功
                            getV().refreshUnReadNumber();
                            getV().refresh();
                            getV().showMessage(R.string.key_measage_read_already_all);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    @Override
    public void saveFileToLocal(String fileUrl, String fileName, final String message, final SimpleLoadListener listener) {
        fileDownloadManger = new FileDownloadManger();
        fileDownloadManger.setOnProgressListener(progress -> {
            if(isViewAttached()) {
                long size = progress.totalBytes;
            }
        }).setOnDownloadListener(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                if (isViewAttached()) {
                    listener.onResult(0);
                    fileDownloadManger.cancel();
                }
            }

            @Override
            public void onError(Error exception) {
                if (isViewAttached()) {
                    listener.onResult(-1);
                }
            }
        });
        fileDownloadManger.setFile(fileUrl, AppVariate.getAlbumPath(), fileName);
        fileDownloadManger.start();
    }

    @Override
    public void setReadMessage(int pos, int msgState) {
        if (pos >= mAlarmInfoList.size()) return;

        final AlarmInfo info = mAlarmInfoList.get(pos);
        if (info == null) return;
        info.setMsgState(msgState);

        if (isViewAttached()) {
            getV().showAlarmMsgListView(3, mAlarmInfoList);
        }

        getM().setReadMessage(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this, false) {
                    @Override
                    public void onCustomNext(Integer c) {

                        if(c == 0)
                            getV().refreshUnReadNumber();
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                    }
                });
    }
}
