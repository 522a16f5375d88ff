/*
 * Fetches the user's device list from the auth service page by page, merges it with IP-added
 * devices, local devices, pending password changes and, on request, cloud doorbells, and hands the
 * result to every waiting listener. One singleton holds a single listener queue and a single
 * current QvObservable, shared by getDeviceList and getDeviceListWithCloudDoorbell. A call that
 * finds the queue empty starts a fetch, and later calls join that fetch. Results go to each queued
 * listener and then to an optional shadow listener, after which the queue is cleared.
 * startGetDeviceList works through the pages and can call getSubDevice. startGetCompatDeviceList
 * zips that page fetch with the doorbell query, and logout stops whatever fetch is running.
 */
package com.taltalia.publico;

import com.google.gson.Gson;
import com.taltalia.cloud.doorbell.QvCloudDoorbellCompatManager;
import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvApi2;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.ShareAccessDeviceInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvTaskRevertManager;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.QvAuthXmlParsing;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public class QvDeviceListHelper {
    /**
     * Listeners waiting for the fetch in progress; whether it is empty decides if a new call
     * starts a request. The copy-on-write list lets a listener's stop remove it while the result
     * loop is iterating, without a ConcurrentModificationException.
     */
    private final List<LoadListener<List<QvDevice>>> mLoadListenerList = new CopyOnWriteArrayList<>();
    /**
     * Stop handle of the current fetch. A new fetch and logout both stop it, so callbacks from a
     * replaced fetch fail their isStop check and deliver nothing.
     */
    private QvObservable mObservable;//当前因素获取设备列表会被多个地方调用，避免重复获取，使用被观察者模式
    /**
     * Unlike the queued listeners, it is not cleared after delivery and gets every fetch's result.
     */
    private LoadListener<List<QvDevice>> shadowListener;//额外接收设备列表结果的回调
    /**
     * First page requested by each fetch; as an uninitialised static int it starts at 0.
     */
    public static int DEVICE_LIST_PAGE;
    /**
     * Page size sent with every getDevList request and with the cloud doorbell query.
     */
    public static int DEVICE_LIST_PAGE_COUNT = 128;
    public static int DEVICE_SHOW_DETAIL_SIZE = 100;
    /**
     * A page p is followed only while p < MAX_QUERY_PAGE - 1; with a value of 3 and a start at 0,
     * pages 0, 1 and 2 are fetched.
     */
    public static int MAX_QUERY_PAGE = Integer.MAX_VALUE;//最大查询页数限制
    /**
     * License info from the last successful doorbell fetch, paired with the device list by the
     * wrappers in getDeviceListWithCloudDoorbell.
     */
    private List<QvLicenseInfo> qvLicenseInfoList;


    /**
     * The login listener is registered once, because the holder class builds the only instance.
     */
    private QvDeviceListHelper() {
        QvUserHelper.getInstance().addUserLoginInterface(new QvUserHelper.QvUserLoginListener() {

            @Override
            public void onLogin(QvUser user) {
            }

            @Override
            public void onLogout() {
                // With the queue empty, the next getDeviceList call starts a fresh request instead
                // of joining one made for the previous session.
                mLoadListenerList.clear();
                if (mObservable != null) {
                    // Marks the running fetch stopped so its pending callbacks deliver nothing.
                    mObservable.stop();
                }
            }
        });
    }

    /**
     * Holder idiom: JVM class initialisation creates the instance once, lazily and thread-safely,
     * when getInstance first reads it.
     */
    private static class SingletonHolder {
        private static final QvDeviceListHelper instance = new QvDeviceListHelper();
    }

    public static QvDeviceListHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 处理本地设备, 没登录设备从本地获取, 本地设备在前, 远程设备在后
     */
    public static void dealWithLocalDevice(QvResult<List<QvDevice>> result) {
        // IP-added devices open the list so they come first; the list goes to QvVariates.addDevice
        // now and again once local rows are appended.
        List<QvDevice> deviceList = QvOpenSDK.getInstance().getIpAddDeviceList(true);
        QvVariates.addDevice(deviceList);

        //本地设备优先
        if (SDKConfig.isNoLoginMode()) {
            // Only in no-login mode are the rows from QvDeviceBean_Table, queried with 1, 2, 3,
            // converted and appended after the IP devices.
            List<QvDeviceBean> localDevices = QvDeviceBean_Table.queryList(1, 2, 3);
            // When local rows exist, code -10014 is turned into 0, so a caller sees success and
            // gets the local devices. With no rows the original code is kept.
            if (!localDevices.isEmpty() && (result.getCode() == -10014 || result.retSuccess())) {
                result.setCode(0);//有本地设备时，该错误码也按成功处理
                for (QvDeviceBean bean : localDevices) {
                    deviceList.add(bean.toQvDevice());
                }
                QvVariates.addDevice(deviceList);
            }
        }

        //远程设备放后面
        if (result.retSuccess()) {
            if (result.getResult() != null) {
                deviceList.addAll(result.getResult());
            }
        }

        //需要获取全部子设备时, 生成附属信息, 有附属信息的设备清空通道列表
        if (SDKConfig.SUB_DEVICE_ALL) {
            for (QvDevice device : deviceList) {
                if (device.getQvDeviceAttachmentInfo() == null) {
                    device.setQvDeviceAttachmentInfo(QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(device));
                }
                if (device.getQvDeviceAttachmentInfo() != null) {
                    device.setChannelList(null);
                }
            }
        }

        // The result list is always replaced, so even a failed result still carries the IP-added
        // devices, with its error code unchanged.
        result.setResult(deviceList);

        // checkTask runs only on success, including a -10014 turned into 0 above.
        if (result.retSuccess()) {
            QvTaskRevertManager.getInstance().checkTask();
        }
    }

    //遍历列表，缓存密码与设备密码不同则替换，相同则移除缓存
    private void dealWithModifyCachePassword(List<QvDevice> list) {
        if (list.isEmpty()) {
            return;
        }
        List<QvDevice> cacheDeviceList = QvVariates.getDeviceList();
        for (QvDevice cacheDevice : cacheDeviceList) {
            ModifyDevicePasswordCache cache = cacheDevice.getModifyDevicePasswordCache();
            if (cache != null) {
                for (QvDevice device : list) {
                    if (cacheDevice.getUmid().equals(device.getUmid())) {
                        if (cache.getPassword() != null && !cache.getPassword().equals(device.getPassword())) {
                            LogUtil.i("replace modify password cache");
                            device.setPassword(cache.getPassword());
                            device.setDataEncodeKey(cache.getKey());
                            device.setAuthCode(cache.getAuthCode());
                            device.setPwdExpiredTime(cache.getExpired());
                            device.setIsDefaultOutAuthcode(0);
                        } else {
                            LogUtil.i("clear modify password cache");
                            cacheDevice.setModifyDevicePasswordCache(null);
                        }
                    }
                }
            }
        }
    }

    //检查设备列表是否存在多账号设备
    private boolean checkDeviceHaveShareAccessId(List<QvDevice> deviceList) {
        for (QvDevice device : deviceList) {
            if (device.isShareAccessIdDevice()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes duplicate share devices from list in place and fetches attachment info for the
     * eligible devices that remain. Every return path calls listener once with 0 or an error code.
     */
    private void getSubDevice(List<QvDevice> list, Set<String> cloudShareDeviceUid, SimpleLoadListener listener) {
        // Auth versions below 2 report 0 and leave the list unchanged.
        if (SDKVariates.AUTH_VERSION_CODE < 2) {
            listener.onResult(0);
            return;//V1版本不支持子设备
        }

        List<String> idList = new ArrayList<>();
        List<Integer> cloudTypeList = new ArrayList<>();

        for (Iterator<QvDevice> iterator = list.iterator(); iterator.hasNext();) {
            QvDevice device = iterator.next();
            //移除重复的共享设备
            if (device.isShareDevice() && cloudShareDeviceUid.contains(device.getUmid())) {
                LogUtil.i("remove duplicate device: " + device.getUmid() + "===" + device.getCloudType());
                if (SDKConfig.ADD_MULTIPLE_ACCOUNT) {
                    //多账号时，列表中存在多账号设备则保留
                    if (!checkDeviceHaveShareAccessId(list)) {
                        iterator.remove();
                        continue;
                    }
                } else {
                    iterator.remove();
                    continue;
                }

            }
            // The first matching branch wins, so only a device that passes all three checks is
            // queried: not cloud type 5 under multi-account, supporting attachment info unless
            // ACCEPT_SUB_SHARE is set, and, if shared, with share state 1.
            if (SDKConfig.ADD_MULTIPLE_ACCOUNT && device.getCloudType() == 5) {
                //多账号设备不获取子设备
            } else if (!SDKConfig.ACCEPT_SUB_SHARE && !device.getQvDeviceAbility().isSupportAttachmentInfo()) {
                //不接受子设备分享时，不支持附属信息的设备不获取子设备
            } else if (device.isShareDevice() && device.getShareState() != 1) {
                //分享设备需要判断下分享状态，只有接受状态才需要获取子设备
            } else {
                idList.add(device.getUmid());
                // A null cloud type info is sent as 0; idList and cloudTypeList grow together, so
                // their indexes stay aligned.
                cloudTypeList.add(device.getDeviceCloudTypeInfo() == null ? 0 : device.getDeviceCloudTypeInfo());
            }
        }
        if (idList.size() == 0) {
            listener.onResult(0);
            return;
        }
        // Each device takes the first attachment info whose uid equals its umid. A device with no
        // match keeps its current info.
        QvApi2.getInstance().getSubDeviceList(idList, cloudTypeList, result -> {
            if (result.retSuccess()) {
                for (QvDevice device : list) {
                    for (QvDeviceAttachmentInfo info : result.getResult()) {
                        if (device.getUmid().equals(info.getUid())) {
                            device.setQvDeviceAttachmentInfo(info);
                            break;
                        }
                    }
                }
                listener.onResult(0);
            } else {
                // With SUPPORT_ALARM_SYSTEM, a failed sub-device query still reports 0, so the
                // page is kept without attachment info.
                if (SDKConfig.SUPPORT_ALARM_SYSTEM) {
                    listener.onResult(0);
                } else {
                    listener.onResult(result.getCode());
                }
            }
        });
    }

    /**
     * For share-access-IP devices, copies the domain into the IP and fills the HTTP and HTTPS
     * ports and the QR code. The values come from the ShareAccessDeviceInfo saved for the umid or,
     * when none is saved, from device queries whose callbacks set them.
     */
    private void queryDevicePortNew(List<QvDevice> list) {
        for (QvDevice device : list) {
            if (device.isShareAccessIpDevice()) {
                device.setIp(device.getDomain());
                ShareAccessDeviceInfo info = QvVariates.getShareAccessDeviceInfo(device.getUmid());
                if (info == null) {
                    info = new ShareAccessDeviceInfo();
                    ShareAccessDeviceInfo finalInfo = info;
                    QvDeviceSDK.getInstance().queryDevicePortNew(device, result -> {
                        if (result.retSuccess()) {
                            // The result is read as "http,https"; for example "80,443" sets port
                            // 80 and port 443. With fewer than two parts, the ports are left
                            // alone.
                            String[] arr = result.getResult().split(",");
                            if (arr.length > 1) {
                                int http = Integer.parseInt(arr[0]);
                                device.setHttpPort(http);
                                int https = Integer.parseInt(arr[1]);
                                device.setHttpsPort(https);
                                finalInfo.http = http;
                                finalInfo.https = https;
                            }
                            // The QR query runs only after a successful port query, and the info
                            // is saved as JSON only in its callback. A failed port query therefore
                            // saves nothing, and the next call queries again.
                            QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcodeNew(device, result1 -> {
                                device.setQrcode(result1.getResult());
                                finalInfo.qr = result1.getResult();
                                QvVariates.saveShareAccessDeviceInfo(device.getUmid(), new Gson().toJson(finalInfo));
                            });
                        }
                    });
                } else {
                    device.setHttpPort(info.http);
                    device.setHttpsPort(info.https);
                    device.setQrcode(info.qr);
                }
            }
        }
    }

    /**
     * Runs the paged device fetch and the cloud doorbell fetch on io threads, zips their first
     * lists into one, and delivers it with the license info on the main thread. If either side
     * fails, the other side and the zip are stopped and the listener gets only the error code.
     */
    private void startGetCompatDeviceList(QvAuthManager authManager, int page, QvObservable observable, LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> listener) {
        QvCloudDoorbellCompatManager qvCloudDoorbellCompatManager = SDKVariates.getQvCloudDoorbellCompatManager();
        QvObservable cloudDoorbellObservable = new QvObservable();
        QvObservable deviceObservable = new QvObservable();
        QvObservable zipQvObservable = new QvObservable();

        // Stopping the caller's observable stops all three inner ones.
        observable.setStopListener(() -> {
                    zipQvObservable.stop();
                    cloudDoorbellObservable.stop();
                    deviceObservable.stop();
                }
        );
        // getCloudDoorbellList fills this list, and the same list object is returned in the final
        // Pair.
        List<QvLicenseInfo> licenseInfoList = new ArrayList<>();
        List<QvDevice> qvDoorbells = new ArrayList<>();

        //获取云门铃
        Observable<List<QvDevice>> doorbellListObservable = Observable.create(emitter ->
                qvCloudDoorbellCompatManager.getCloudDoorbellList(DEVICE_LIST_PAGE_COUNT, page, licenseInfoList, qvDoorbells,
                        cloudDoorbellObservable, new LoadListener<List<QvDevice>>() {
                            @Override
                            public void onResult(QvResult<List<QvDevice>> result) {
                                if (!result.retSuccess()) {
                                    deviceObservable.stop();
                                    zipQvObservable.stop();
                                    listener.onResult(new QvResult<>(result.getCode()));
                                    // Completing without an emission means zip never produces an
                                    // item, so the error result is the only thing the listener
                                    // receives.
                                    emitter.onComplete();
                                    return;
                                }
                                emitter.onNext(result.getResult());
                            }
                        }));
        doorbellListObservable = doorbellListObservable.subscribeOn(Schedulers.io());

        //获取普通设备
        Observable<List<QvDevice>> deviceListObservable = Observable.create(emitter ->
                startGetDeviceList(authManager, page, new ArrayList<>(), deviceObservable, result -> {
                    if (!result.retSuccess()) {
                        cloudDoorbellObservable.stop();
                        zipQvObservable.stop();
                        listener.onResult(new QvResult<>(result.getCode()));
                        emitter.onComplete();
                        return;
                    }
                    emitter.onNext(result.getResult());
                }));
        deviceListObservable = deviceListObservable.subscribeOn(Schedulers.io());

        // zip combines the first emission from each source; doorbells are appended to the device
        // list, so devices come first.
        Observable<List<QvDevice>> combinedObservable = Observable.zip(deviceListObservable, doorbellListObservable,
                (devices, doorbells) -> {
                    devices.addAll(doorbells);
                    return devices;
                }
        );
        combinedObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QvDevice>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the disposable to zipQvObservable ties this subscription to its
                        // stop.
                        zipQvObservable.setDisposable(d);
                    }

                    @Override
                    public void onNext(List<QvDevice> deviceList) {
                        listener.onResult(new QvResult<>(new Pair<>(deviceList, licenseInfoList)));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Requests one page and parses it; a negative totalPage is an error code passed straight to
     * the listener. With SUPPORT_SEARCH_SUB_DEVICE, pages accumulate in cloudDeviceList through
     * recursion. Without it, only the first page is fetched and returned.
     */
    private void startGetDeviceList(QvAuthManager authManager,
                                    int page,
                                    List<QvDevice> cloudDeviceList,
                                    QvObservable observable,
                                    LoadListener<List<QvDevice>> listener
    ) {
        LogUtil.i("startGetDeviceList, count: " + DEVICE_LIST_PAGE_COUNT + " ,page: " + page);
        authManager.sendData(UserAuthRequestHelper.getDevList(SDKConfig.DIRECT_SHARE_DEVICE ? 1 : 0, SDKConfig.ACCEPT_SUB_SHARE ? 1 : 0, DEVICE_LIST_PAGE_COUNT, page)
                , false, listener, result -> {
                    List<QvDevice> deviceList = new ArrayList<>();
                    Set<String> cloudShareDeviceUid = new HashSet<>();
                    // The parser fills deviceList and cloudShareDeviceUid and returns the page
                    // count, or a negative error code.
                    int totalPage = QvAuthXmlParsing.getDeviceList((String) result.getResult(), deviceList, cloudShareDeviceUid);
                    if (totalPage < 0) {
                        listener.onResult(new QvResult<>(totalPage));
                    } else {
                        if (SDKConfig.SUPPORT_SEARCH_SUB_DEVICE) {
                            getSubDevice(deviceList, cloudShareDeviceUid, code -> {
                                // A stopped fetch ends the recursion without calling the listener.
                                if (observable.isStop()) {
                                    return;
                                }
                                if (code == 0) {
                                    cloudDeviceList.addAll(deviceList);
                                    // Example: with totalPage 3 and a start at page 0, pages 0, 1
                                    // and 2 are fetched before the accumulated list is reported.
                                    if (page < totalPage - 1 && page < MAX_QUERY_PAGE - 1) {
                                        startGetDeviceList(authManager, page + 1, cloudDeviceList, observable, listener);
                                    } else {
                                        listener.onResult(new QvResult<>(cloudDeviceList));
                                    }
                                } else {
                                    listener.onResult(new QvResult<>(code));
                                }
                            });
                        } else {
                            cloudDeviceList.addAll(deviceList);
                            listener.onResult(new QvResult<>(cloudDeviceList));
                        }
                    }
                }
        );
    }

    /**
     * Queues the listener, and only the call that finds the queue empty starts a fetch, stopping
     * any earlier one. Stopping the returned observable only unqueues this listener; the fetch
     * keeps running for the others.
     */
    public QvObservable getDeviceList(QvAuthManager authManager, LoadListener<List<QvDevice>> listener) {
        boolean execute = mLoadListenerList.isEmpty();//必须第一个先取回，否则会造成多次执行
        mLoadListenerList.add(listener);
        QvObservable observable = new QvObservable();
        observable.setStopListener(() -> {
            LogUtil.i("cancel");
            mLoadListenerList.remove(listener);
        });

        if (!execute) {
            return observable;
        }

        // Makes a late result from the earlier fetch fail its isStop check.
        if (mObservable != null) {
            mObservable.stop();
        }

        QvObservable serviceObservable = new QvObservable();
        mObservable = serviceObservable;

        LogUtil.i("start get device list");
        if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);//设置局域网搜索时间
        }

        startGetDeviceList(authManager, DEVICE_LIST_PAGE, new ArrayList<>(), serviceObservable, result -> {
            if (!serviceObservable.isStop()) {
                if (result.retSuccess()) {
                    LogUtil.i("service device sum count: " + result.getResult().size());
                    // Runs before setDeviceList, so the password cache is read from the previous
                    // device list.
                    dealWithModifyCachePassword(result.getResult());
                    // dealWithLocalDevice replaces the result's list, so queryDevicePortNew and
                    // setDeviceList also see IP and local devices.
                    dealWithLocalDevice(result);
                    if (SDKConfig.ADD_MULTIPLE_ACCOUNT) {
                        queryDevicePortNew(result.getResult());
                    }
                    QvVariates.setDeviceList(result.getResult());
                }

                LogUtil.i("call back size: " + mLoadListenerList.size());
                // Listeners are called on failure too, with the error code.
                for (LoadListener<List<QvDevice>> item : mLoadListenerList) {
                    item.onResult(result);
                }
                if (shadowListener != null) {
                    shadowListener.onResult(result);
                }
                // The waiting list is emptied so the next call starts a fresh fetch. A stopped
                // fetch leaves it alone: its listeners were cleared at logout or removed by their
                // own stop, and the list may already hold those of a newer fetch.
                mLoadListenerList.clear();
            }
        });

        return observable;
    }

    //获取包括云门铃在内的设备列表，同时返回授权信息
    public QvObservable getDeviceListWithCloudDoorbell(QvAuthManager authManager, LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> listener) {
        // This queue is shared with getDeviceList, so a call made while either kind of fetch runs
        // simply joins it.
        boolean execute = mLoadListenerList.isEmpty();//必须第一个先取回，否则会造成多次执行
        // The wrapper reads qvLicenseInfoList at delivery time. After a doorbell fetch that is the
        // new license list; after a plain getDeviceList fetch it is whatever the last doorbell
        // fetch stored, or null if none has run.
        LoadListener<List<QvDevice>> wrapListener = result -> listener.onResult(new QvResult<>(result.getCode(), new Pair<>(result.getResult(), qvLicenseInfoList)));
        mLoadListenerList.add(wrapListener);
        QvObservable observable = new QvObservable();
        observable.setStopListener(() -> {
            LogUtil.i("cancel");
            mLoadListenerList.remove(wrapListener);
        });

        if (!execute) {
            return observable;
        }

        if (mObservable != null) {
            mObservable.stop();
        }

        QvObservable serviceObservable = new QvObservable();
        mObservable = serviceObservable;

        LogUtil.i("start get device list");
        if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);//设置局域网搜索时间
        }

        startGetCompatDeviceList(authManager, DEVICE_LIST_PAGE, serviceObservable, result -> {
            if (!serviceObservable.isStop()) {
                // Unwraps the pair so the same processing and listener queue as getDeviceList
                // apply; on failure the inner result carries only the code.
                QvResult<List<QvDevice>> innerResult;
                if (result.retSuccess()) {
                    innerResult = new QvResult<>(result.getCode(), result.getResult().getFirst());
                } else {
                    innerResult = new QvResult<>(result.getCode());
                }
                if (result.retSuccess()) {
                    LogUtil.i("service device sum count: " + result.getResult().getFirst().size());
                    dealWithModifyCachePassword(innerResult.getResult());
                    dealWithLocalDevice(innerResult);
                    QvVariates.setDeviceList(innerResult.getResult());
                    // Stored before the loop, so the wrappers pair the list with this fetch's
                    // licenses.
                    qvLicenseInfoList = result.getResult().getSecond();
                }

                LogUtil.i("call back size: " + mLoadListenerList.size());
                for (LoadListener<List<QvDevice>> item : mLoadListenerList) {
                    item.onResult(innerResult);
                }
                if (shadowListener != null) {
                    shadowListener.onResult(innerResult);
                }
                mLoadListenerList.clear();
            }
        });

        return observable;
    }

    /**
     * Null removes the shadow listener; otherwise it stays set across fetches.
     */
    public void setShadowListener(LoadListener<List<QvDevice>> listener) {
        shadowListener = listener;
    }
}
