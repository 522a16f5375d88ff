/*
 * Edits how the current device is shared with one user, for the whole device and per channel.
 * setInfo stores the user that later remove, alias and channel calls send to the model, whereas
 * addShare takes its user as a parameter and does not store it. Per-channel work uses a Group
 * whose Child items carry each SubChannel and a checked flag. initSingleChannelGroup builds that
 * group, the modify and remove methods turn the checked flags into the channel list sent to the
 * model and update the flags after the reply, and the helper getters read them back.
 * queryDeviceAbility decides from cached device flags, or from a remote ability query, whether the
 * alarm-disarm and audio-codec options appear.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareConfigPresenter extends BaseDevicePresenter<DeviceShareConfigContract.Model,DeviceShareConfigContract.View> implements DeviceShareConfigContract.Presenter {
    /**
     * Set by setInfo and by a successful modifyDeviceShare, and null until one of them runs.
     * removeDeviceShare, setAlias and both sub-channel methods send this value as the user.
     */
    private User sharedUser;

    public DeviceShareConfigPresenter(DeviceShareConfigContract.Model model, DeviceShareConfigContract.View view) {
        super(model, view);
    }

    /**
     * The parameter shadows the field, so the added user is not kept in sharedUser.
     */
    @Override
    public void addShare(User sharedUser) {
        getV().showLoading();
        getM().addShare(getDevice().getCid(),sharedUser,getSimpleLoadListener(resultCode -> {
            if (resultCode == 0) {
                getV().showAddShareSuccess();
            } else {
                getV().showResult(resultCode);
            }
        }));
    }

    @Override
    public void modifyDeviceShare(User user) {
        LogUtil.i("modifyDeviceShare start");
        getV().showLoading();
        getM().modifyDeviceShare(user,getDevice(),getSimpleLoadListener(resultCode -> {
            if (resultCode == 0) {
                // Only a successful reply replaces the stored user, so later calls keep the old
                // user if the change fails.
                this.sharedUser = user;
                getV().showModifyShareSuccess();
            } else {
                getV().showResult(resultCode);
            }
        }));
    }

    @Override
    public void removeDeviceShare() {
        getV().showLoading();
        getM().removeDeviceShare(sharedUser,getDevice().getCid(),getSimpleLoadListener(resultCode -> {
            if (resultCode == 0) {
                getV().showCancelShareSuccess();
            } else {
                getV().showResult(resultCode);
            }
        }));
    }

    @Override
    public void modifySubDevicesShare(int mode,int checkedIndex,Group group,ShareConfigParam configParam) {
        getV().showLoading();
        // The list follows the group's child order; each mode decides which channels go in and
        // which of them get the new configParam.
        List<SubDevice> subDeviceList = new ArrayList<>();
        switch (mode) {
            // Any mode other than 1 or 2, including 0, sends every channel with the new param,
            // checked or not.
            default: { // 共享设备
                List<Child> childList = group.getChildList();
                for (Child child : childList) {
                    SubChannel subChannel = child.getSubChannel();
                    subChannel.setShareConfigParam(configParam);
                    subDeviceList.add(subChannel);
                }
                break;
            }
            // Only checked channels are sent, and each one gets the new param.
            case 1: { // 选择多个通道
                List<Child> childList = group.getChildList();
                for (Child child : childList) {
                    if (child.isChecked()) {
                        SubChannel subChannel = child.getSubChannel();
                        subChannel.setShareConfigParam(configParam);
                        subDeviceList.add(subChannel);
                    }
                }
                break;
            }
            // The channel at checkedIndex is sent with the new param even if it is unchecked, and
            // every other checked channel is sent with its current param so its share is kept. For
            // example, with channels 0-3, channels 0 and 2 checked and checkedIndex 3, the list is
            // channel 0, 2, then 3, and only 3 is changed.
            case 2: { // 修改单个通道
                for (int i = 0; i < group.getChildList().size();i++) {
                    Child child = group.getChildItem(i);
                    if (i == checkedIndex) {
                        SubChannel subChannel = child.getSubChannel();
                        subChannel.setShareConfigParam(configParam);
                        subDeviceList.add(subChannel);
                    } else if (child.isChecked()) {
                        subDeviceList.add(child.getSubChannel());
                    }
                }
                break;
            }
        }

        // This callback is a plain result listener, so it checks attachment and hides loading
        // itself.
        getM().setSubDevicesShare(getDevice().getCid(), sharedUser, subDeviceList, resultCode -> {
            if (!isViewAttached()) return;
            getV().hideLoading();

            if (resultCode == 0 ) {
                if (mode == 0) { // 共享设备: every channel sent is shared now, so the kept group lists (and later sends) them all
                    for (Child child : group.getChildList()) {
                        child.setChecked(true, true);
                    }
                }
                getV().showModifyShareSuccess();
            } else {
                getV().showResult(resultCode);
            }
        });
    }

    @Override
    public void removeSubDeviceShare(int mode,int checkedIndex,Group group) {
        getV().showLoading();
        List<SubDevice> subDeviceList;
        // Unchecking the target first lets getCheckedSubChannelList yield just the channels to
        // keep; for example, with 0, 1 and 3 checked and checkedIndex 1, channels 0 and 3 are
        // sent.
        if (mode == 2) { // 单独设置
            Child child = group.getChildItem(checkedIndex);
            child.setChecked(false, true);
            subDeviceList = new ArrayList<>(getCheckedSubChannelList(group));
        } else {
            // For modes other than 2 an empty channel list is sent, and after success every child
            // is unchecked to match.
            subDeviceList = new ArrayList<>();
        }

        getM().setSubDevicesShare(getDevice().getCid(), sharedUser, subDeviceList, resultCode -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (resultCode == 0) {
                if (mode == 0 || mode == 1) { // 共享设备&选择多个通道
                    List<Child> childList = group.getChildList();
                    for (Child child : childList) {
                        child.setChecked(false, true);
                    }
                }
                getV().showCancelShareSuccess();
            } else {
                if (mode == 2) { // 单独设置
                    // A failed request restores the flag cleared above, so the group again matches
                    // the last accepted state.
                    group.getChildItem(checkedIndex).setChecked(true, true);
                }
                getV().showResult(resultCode);
            }
        });
    }

    @Override
    public void setAlias(String alias) {
        getV().showLoading();
        getM().modifyRemark(sharedUser, alias, getSimpleLoadListener(resultCode -> {
            if (resultCode == 0) {
                // The stored user takes the new alias only after code 0, and the view is then
                // redrawn from it.
                sharedUser.setMemoName(alias);
                getV().showShareUserInfo(sharedUser);
                getV().showModifyAliasSuccess();
            } else {
                getV().showResult(resultCode);
            }
        }));
    }

    @Override
    public Group initSingleChannelGroup(ShareConfigParam configParam) {
        // Each sub-channel of the current device gets the template's powers, periods and weekdays,
        // starts checked, and is linked both ways with the group; a device with no sub-channels
        // yields an empty group.
        Group group = new Group(getDevice());
        List<SubChannel> subChannels = DeviceManager.getSubChannelList(getDevice().getCid());
        for (SubChannel subChannel : subChannels) {
            subChannel.setPowers(configParam.getPowers());
            subChannel.setPeriods(configParam.getPeriods());
            subChannel.setWeekdays(configParam.getWeekdays());

            Child child = new Child(subChannel);
            child.setChecked(true, true);
            child.addParent(group);
            group.addChildItem(child);
        }
        return group;
    }

    private void appendInfo(StringBuilder sb, String info, boolean isChecked) {
        // Unchecked entries add nothing, and every later entry is preceded by a comma, so checked
        // ids 1 and 3 give "1,3".
        if (!isChecked) return; // 没选中不拼接字符串
        if (sb.length() == 0) {
            sb.append(info);
        } else {
            sb.append(",");
            sb.append(info);
        }
    }

    @Override
    public String getCheckedChannelNosStr(Group group) {
        // With no child checked, or no children at all, the result is the empty string.
        StringBuilder sb = new StringBuilder();
        for (Child child : group.getChildList()) {
            appendInfo(sb, Integer.toString(child.getSubChannel().getId()), child.isChecked());
        }
        return sb.toString();
    }

    @Override
    public List<SubChannel> getCheckedSubChannelList(Group group) {
        List<SubChannel> subChannelList = new ArrayList<>();
        for (Child child : group.getChildList()) {
            if (child.isChecked()) {
                subChannelList.add(child.getSubChannel());
            }
        }
        return subChannelList;
    }

    @Override
    public boolean checkShareConfigParamValid(ShareConfigParam configParam) {
        // A null or empty weekday string fails with a tip before the periods are looked at.
        if (TextUtils.isEmpty(configParam.getWeekdays())) {
            getV().showMessage(R.string.device_weekday_input_tip);
            return false;
        }

        if (configParam.getPeriods() != null) {
            try {
                // Each comma-separated period is read as characters 0-4 for the start and 9-13 for
                // the end, and a period whose start equals its end fails validation.
                String[] periods = configParam.getPeriods().split(",");
                for (String period : periods) {
                    String sdt = period.substring(0, 5);
                    String edt = period.substring(9, 14);
                    if (sdt.equals(edt)) {
                        getV().showMessage(R.string.key_video_schedule_time_tip);
                        return false;
                    }
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
        return true;
    }

    @Override
    public ShareConfigParam getLocalDefaultShareConfigParam() {
        return getM().getLocalDefaultShareConfigParam();
    }

    @Override
    public void queryDeviceAbility(@Nullable String cid) {
        Device device = DeviceManager.getDevice(cid);
        if (device == null) return;
        // the device ability is queried unless both disarm and audio set are already known as supported
        boolean needQueryAbility = true;
        // Flags already cached as 1 on the device show their option at once, before any query.
        Integer disarm = device.getDisarm();
        boolean disarmSupported = disarm != null && device.getDisarm() == 1;
        if (disarmSupported) {
            getV().showAlarmDisarm();
        }
        if (device.getAudioSet() != null && device.getAudioSet() == 1) {
            getV().showAudioCodec();
            // When audio is cached, the query is skipped only if disarm is cached too; with disarm
            // cached alone, the query still runs.
            needQueryAbility = !disarmSupported;
        }
        if (!needQueryAbility){
            return;
        }
        getV().showLoading();
        LoadListener<DeviceSystemAudioResp> listener = getLoadListener(loadListener -> {
            getV().hideLoading();
            // A failed query hides both options, including any that were shown from the cache
            // above.
            if (!loadListener.retSuccess()) {
                getV().hideAlarmDisarm();
                getV().hideAudioCodec();
                return;
            }
            // A null option block leaves the view as it is. Otherwise each option is shown and
            // cached as 1 when its flag is 1, or hidden when it is not, and the cached flags are
            // never set to any other value here.
            if (loadListener.getResult().getBody().getContent().getSys().getAbility().getOption()!=null){
                if (loadListener.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk6() != null &&
                        loadListener.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk6().getDisarm() == 1) {
                    //撤防
                    getV().showAlarmDisarm();
                    device.setDisarm(1);
                }else {
                    getV().hideAlarmDisarm();
                }
                if (loadListener.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk0() != null &&
                        loadListener.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset() != null &&
                        loadListener.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset() == 1) {
                    //音频选项
                    getV().showAudioCodec();
                    device.setAudioSet(1);
                }else {
                    getV().hideAudioCodec();
                }
            }
        });
        getM().getDeviceAbility(cid,listener);
    }

    @Override
    public User getSharedUser() {
        return sharedUser;
    }

    @Override
    public void setInfo(User user, ShareConfigParam configParam) {
        this.sharedUser = user;
        getV().showShareInfo(user, configParam);
    }

    @Override
    public void setLocalDefaultShareConfigParam(ShareConfigParam configParam) {
        getM().setLocalDefaultShareConfigParam(configParam);
        // The view is told the save is complete right after the model call returns, with no result
        // code involved.
        getV().showSetLocalDefaultShareConfigParamCompleteView();
    }

    @Override
    public ShareConfigParam getFirstCheckedConfigParam(Group group) {
        ShareConfigParam configParam = null;
        // The param comes from the first checked channel.
        // With none checked, a default ShareConfigParam is returned.
        for (Child child : group.getChildList()) {
            if (child.isChecked()) {
                configParam = new ShareConfigParam(child.getSubChannel());
                break;
            }
        }
        return configParam == null ? new ShareConfigParam() : configParam;
    }
}
