/*
 * Drives the screen for creating, renaming and deleting unlock QR codes on a device. Channel and
 * lock choices are built from the device's attachment info by getAddUnlockQrCodeChannelBeans, and
 * both initData and setData go through it; setData also marks the locks an existing code already
 * covers. The two createQrCode overloads turn the selected locks back into a create request and
 * hand the model's answer to the view. Each model callback returns early once the view has
 * detached. Otherwise it hides the loading indicator shown before the call.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAddUnlockQrCodeContract;
import com.taltalia.qvfun.device_setting.manage.model.bean.AddUnlockQrCodeChannelBean;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDateUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddUnlockQrCodePresenter extends BaseDevicePresenter<DeviceAddUnlockQrCodeContract.Model, DeviceAddUnlockQrCodeContract.View> implements DeviceAddUnlockQrCodeContract.Presenter {

    public DeviceAddUnlockQrCodePresenter(DeviceAddUnlockQrCodeContract.Model device, DeviceAddUnlockQrCodeContract.View activity) {
        super(device, activity);
    }

    /**
     * Loads attachment info from the model and builds one bean per enabled channel that has at
     * least one enabled lock among numbers 1 to 3, each lock starting unselected. For example, a
     * channel with locks 1 and 3 enabled yields a bean holding those two locks in that order, and
     * a channel with none enabled is left out. checkConnectRet is given a callback that re-runs
     * this load with the same listener. When it reports failure, the view shows the code and the
     * listener is not called.
     */
    private void getAddUnlockQrCodeChannelBeans(final LoadListener<List<AddUnlockQrCodeChannelBean>> loadListener) {
        getV().showLoading();
        getM().getAttachmentInfo(result -> {
            // Skips all view and listener work, including hiding the loading indicator, if the
            // view went away while the request was in flight.
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (checkConnectRet(result.getCode(), resultCode -> getAddUnlockQrCodeChannelBeans(loadListener))) {
                QvDeviceAttachmentInfo info = result.getResult();
                LogUtil.i("update device channels info: " + info.toString());
                List<AddUnlockQrCodeChannelBean> channelBeanList = new ArrayList<>();
                // A null channel list still answers the listener with an empty list, so the
                // success path always reaches the listener.
                if (info.getChannelList() == null) {
                    LogUtil.i("attachment info is null");
                    loadListener.onResult(new QvResult<>(channelBeanList));
                    return;
                }
                List<QvDeviceAttachmentInfo.Channel> attachmentChannelList = info.getChannelList();
                for (QvDeviceAttachmentInfo.Channel channel : attachmentChannelList) {
                    if (channel.isEnable()) {
                        // Stays null until the first enabled lock is found, so a channel is
                        // wrapped in a bean only when it has something selectable.
                        AddUnlockQrCodeChannelBean bean = null;
                        if (info.isLockEnable(channel.getId(), 1)) {
                            bean = new AddUnlockQrCodeChannelBean();
                            bean.setChannelNum(channel.getId());
                            bean.setChannelName(channel.getName());
                            AddUnlockQrCodeChannelBean.Lock lock = new AddUnlockQrCodeChannelBean.Lock();
                            lock.setLockNum(1);
                            // getLock is called only after isLockEnable has confirmed this channel
                            // and lock pair.
                            lock.setLockName(info.getLock(channel.getId(), 1).getName());
                            lock.setSelected(false);
                            bean.getLockList().add(lock);
                        }
                        if (info.isLockEnable(channel.getId(), 2)) {
                            // Lock 1 may have been disabled, so the bean is created here on demand
                            // with the same channel fields; the same applies for lock 3 below.
                            if (bean == null) {
                                bean = new AddUnlockQrCodeChannelBean();
                                bean.setChannelNum(channel.getId());
                                bean.setChannelName(channel.getName());
                            }
                            AddUnlockQrCodeChannelBean.Lock lock = new AddUnlockQrCodeChannelBean.Lock();
                            lock.setLockNum(2);
                            lock.setLockName(info.getLock(channel.getId(), 2).getName());
                            lock.setSelected(false);
                            bean.getLockList().add(lock);
                        }
                        if (info.isLockEnable(channel.getId(), 3)) {
                            if (bean == null) {
                                bean = new AddUnlockQrCodeChannelBean();
                                bean.setChannelNum(channel.getId());
                                bean.setChannelName(channel.getName());
                            }
                            AddUnlockQrCodeChannelBean.Lock lock = new AddUnlockQrCodeChannelBean.Lock();
                            lock.setLockNum(3);
                            lock.setLockName(info.getLock(channel.getId(), 3).getName());
                            lock.setSelected(false);
                            bean.getLockList().add(lock);
                        }
                        if (bean != null) {
                            channelBeanList.add(bean);
                        }
                    }
                }
                loadListener.onResult(new QvResult<>(channelBeanList));
            } else {
                getV().showResult(result.getCode());
            }
        });
    }

    /**
     * Builds a create request from only the selected locks and drops channels that have no
     * selected lock. Channel and lock order follow channelBeanList. If nothing is selected, the
     * view shows a prompt and the model is not called. On code 0 the request itself is converted
     * to a QR code entry and given the server's QR code info, and that entry and the returned URL
     * go to the view.
     */
    @Override
    public void createQrCode(String qrCodeName, int useNum, int times, List<AddUnlockQrCodeChannelBean> channelBeanList) {
        getV().showLoading();
        List<QvDeviceCreateUnlockQrCodeInfo.Channel> channels = new ArrayList<>();
        for (AddUnlockQrCodeChannelBean bean : channelBeanList) {
            List<QvDeviceCreateUnlockQrCodeInfo.Lock> locks = new ArrayList<>();
            for (AddUnlockQrCodeChannelBean.Lock lock : bean.getLockList()) {
                if (lock.isSelected()) {
                    QvDeviceCreateUnlockQrCodeInfo.Lock lockInfo = new QvDeviceCreateUnlockQrCodeInfo.Lock();
                    lockInfo.setLockNum(lock.getLockNum());
                    lockInfo.setName(lock.getLockName());
                    locks.add(lockInfo);
                }
            }
            // A channel joins the request only when at least one of its locks is selected. For
            // example, two channels where only the second has lock 2 selected give a one-channel
            // request.
            if (locks.size() > 0) {
                QvDeviceCreateUnlockQrCodeInfo.Channel channel = new QvDeviceCreateUnlockQrCodeInfo.Channel();
                channel.setChannelNum(bean.getChannelNum());
                channel.setChannelName(bean.getChannelName());
                channel.setLockList(locks);
                channels.add(channel);
            }
        }
        // Loading was shown at the top, so it has to be hidden on this early exit as well.
        if (channels.size() <= 0) {
            getV().hideLoading();
            getV().showMessage(R.string.key_select_lock);
            return;
        }
        QvDeviceCreateUnlockQrCodeInfo createUnlockQrCodeInfo = new QvDeviceCreateUnlockQrCodeInfo();
        createUnlockQrCodeInfo.setQrCodeName(qrCodeName);
        createUnlockQrCodeInfo.setChannelList(channels);
        createUnlockQrCodeInfo.setTimes(times);
        // In this overload the start and end are both the current UTC date rather than a window
        // supplied by the caller.
        createUnlockQrCodeInfo.setStartTime(QvDateUtil.getCurrentUtcDate());
        createUnlockQrCodeInfo.setEndTime(QvDateUtil.getCurrentUtcDate());
        createUnlockQrCodeInfo.setUseNum(useNum);
        getM().createQrCode(createUnlockQrCodeInfo, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result.getCode() == 0) {
                // The entry is rebuilt from the local request rather than from the server reply;
                // only the QR code info comes from the result.
                QvDeviceUnlockQrCodeInfo.QrCode qrCode = createUnlockQrCodeInfo.toQvDeviceUnlockQrCodeInfoQrCode();
                qrCode.setQrCodeInfo(result.getResult().getQrCodeInfo());
                getV().showCreateSuccess(qrCode, result.getResult().getUrl());
            } else {
                getV().showResult(result.getCode());
            }
        });
    }

    /**
     * Follows the same flow as the overload above, except that the start and end time strings are
     * put into the request as given.
     */
    @Override
    public void createQrCode(String qrCodeName, int useNum, int times, String startTime, String endTime, List<AddUnlockQrCodeChannelBean> channelBeanList) {
        getV().showLoading();
        List<QvDeviceCreateUnlockQrCodeInfo.Channel> channels = new ArrayList<>();
        for (AddUnlockQrCodeChannelBean bean : channelBeanList) {
            List<QvDeviceCreateUnlockQrCodeInfo.Lock> locks = new ArrayList<>();
            for (AddUnlockQrCodeChannelBean.Lock lock : bean.getLockList()) {
                if (lock.isSelected()) {
                    QvDeviceCreateUnlockQrCodeInfo.Lock lockInfo = new QvDeviceCreateUnlockQrCodeInfo.Lock();
                    lockInfo.setLockNum(lock.getLockNum());
                    lockInfo.setName(lock.getLockName());
                    locks.add(lockInfo);
                }
            }
            if (locks.size() > 0) {
                QvDeviceCreateUnlockQrCodeInfo.Channel channel = new QvDeviceCreateUnlockQrCodeInfo.Channel();
                channel.setChannelNum(bean.getChannelNum());
                channel.setChannelName(bean.getChannelName());
                channel.setLockList(locks);
                channels.add(channel);
            }
        }
        if (channels.size() <= 0) {
            getV().hideLoading();
            getV().showMessage(R.string.key_select_lock);
            return;
        }
        QvDeviceCreateUnlockQrCodeInfo createUnlockQrCodeInfo = new QvDeviceCreateUnlockQrCodeInfo();
        createUnlockQrCodeInfo.setQrCodeName(qrCodeName);
        createUnlockQrCodeInfo.setChannelList(channels);
        createUnlockQrCodeInfo.setTimes(times);
        createUnlockQrCodeInfo.setStartTime(startTime);
        createUnlockQrCodeInfo.setEndTime(endTime);
        createUnlockQrCodeInfo.setUseNum(useNum);
        // The captured request object is reused in the callback to rebuild the entry shown on
        // success.
        getM().createQrCode(createUnlockQrCodeInfo, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result.getCode() == 0) {
                QvDeviceUnlockQrCodeInfo.QrCode qrCode = createUnlockQrCodeInfo.toQvDeviceUnlockQrCodeInfoQrCode();
                qrCode.setQrCodeInfo(result.getResult().getQrCodeInfo());
                getV().showCreateSuccess(qrCode, result.getResult().getUrl());
            } else {
                getV().showResult(result.getCode());
            }
        });
    }

    /**
     * Sends the new name keyed by the code's QR code info. The passed-in qrCode object is renamed
     * in place only on result code 0, so anything holding that object sees the new name without a
     * reload.
     */
    @Override
    public void modifyUnlockQrCodeName(QvDeviceUnlockQrCodeInfo.QrCode qrCode, String newName) {
        getV().showLoading();
        String qrCodeInfo = qrCode.getQrCodeInfo();
        QvDeviceModifyUnlockQrCodeName modifyUnlockQrCodeName = new QvDeviceModifyUnlockQrCodeName();
        modifyUnlockQrCodeName.setQrCodeInfo(qrCodeInfo);
        modifyUnlockQrCodeName.setName(newName);
        getM().modifyUnlockQrCodeName(modifyUnlockQrCodeName, resultCode -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (resultCode == 0) {
                qrCode.setQrCodeName(newName);
                getV().showModifySuccess();
            } else {
                getV().showResult(resultCode);
            }
        });
    }

    /**
     * Wraps the single QR code info in a one-element list, because the model's delete call takes a
     * list, then reports success or the failure code to the view.
     */
    @Override
    public void deleteUnlockQrCode(String qrCodeInfo) {
        getV().showLoading();
        List<String> list = new ArrayList<>();
        list.add(qrCodeInfo);
        getM().deleteUnlockQrCode(list, resultCode -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (resultCode == 0) {
                getV().showDeleteSuccess();
            } else {
                getV().showResult(resultCode);
            }
        });
    }

    /**
     * Reloads the channel beans. For each channel of the existing code, it finds the bean with the
     * same channel number, copies the stored channel name over, and marks each stored lock
     * selected, using its stored description as the name. For example, a code holding channel 2
     * lock 3 selects lock 3 in the channel-2 bean. Stored channels with no matching bean are
     * ignored, and the list is shown even when empty.
     */
    @Override
    public void setData(QvDeviceUnlockQrCodeInfo.QrCode qrCode) {
        getAddUnlockQrCodeChannelBeans(result -> {
            List<AddUnlockQrCodeChannelBean> list = result.getResult();
            for (QvDeviceUnlockQrCodeInfo.Channel channel : qrCode.getChannelList()) {
                for (AddUnlockQrCodeChannelBean bean : list) {
                    if (bean.getChannelNum() == channel.getChannelNum()) {
                        bean.setChannelName(channel.getChannelName());
                        for (QvDeviceUnlockQrCodeInfo.Lock lock : channel.getLockList()) {
                            bean.setLockSelected(lock.getLockNum(), true);
                            bean.setLockName(lock.getLockNum(), lock.getLockDescribe());
                        }
                        // Stops at the first bean with a matching channel number, so only that
                        // bean is updated.
                        break;
                    }
                }
            }
            getV().showData(list);
        });
    }

    /**
     * Unlike setData, an empty channel list is not passed to the view at all, so the view keeps
     * whatever it showed before.
     */
    @Override
    public void initData() {
        getAddUnlockQrCodeChannelBeans(result -> {
            if (result.getResult().size() > 0) {
                getV().showData(result.getResult());
            }
        });
    }
}
