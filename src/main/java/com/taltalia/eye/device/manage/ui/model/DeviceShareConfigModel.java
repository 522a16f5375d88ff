/*
 * Handles device-share settings by sending share add, change, remove and sub-device share requests
 * through the share SDK. It also stores the default permission, periods and weekdays for new
 * shares in SpUtil. The local defaults written by setLocalDefaultShareConfigParam are what
 * getLocalDefaultShareConfigParam reads back.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceShareConfigModel extends BaseDeviceModel implements DeviceShareConfigContract.Model {

    @Override
    public void addShare(String cid, User user, SimpleLoadListener listener) {
        // The single user is wrapped in a one-element list because the share call takes a list of
        // users.
        QvShareSDK.getInstance().deviceAddShare(cid, Collections.singletonList(user.toQvUser()), listener);
    }

    @Override
    public void getDeviceAbility(String cid, LoadListener<DeviceSystemAudioResp> listener) {
        QvDeviceSDK.getInstance().getDeviceAbility(cid, listener);
    }

    @Override
    public ShareConfigParam getLocalDefaultShareConfigParam() {
        SpUtil sp = SpUtil.getInstance();
        // Builds the param from the three stored values, which setLocalDefaultShareConfigParam
        // writes in the same order: powers, periods, weekdays.
        return new ShareConfigParam(sp.getDeviceDefaultSharePermission(), sp.getDeviceDefaultSharePeriods(), sp.getDeviceDefaultShareWeekdays());
    }

    @Override
    public void modifyDeviceShare(User user, Device device, SimpleLoadListener listener) {
        // Two requests run in sequence: permissions first, and the share time (weekdays and
        // periods) is changed only when that returns code 0. Any other code goes straight to the
        // listener and the time change is not sent. If the time step fails, permissions stay
        // changed; the time is never changed alone.
        QvShareSDK.getInstance().friendsSharePermissionModify(user.toQvUser(), device.getCid(), user.getPowers(), code -> {
            if (code != 0) {
                listener.onResult(code);
                return;
            }
            QvShareSDK.getInstance().friendsShareTimeModify(user.toQvUser(), device.getCid(), user.getWeekdays(), user.getPeriods(), listener);
        });
    }

    @Override
    public void modifyRemark(User user, String remark, SimpleLoadListener listener) {
        QvShareSDK.getInstance().friendsMemoNameEdit(user.toQvUser(), remark, listener);
    }

    @Override
    public void removeDeviceShare(User user, String cid, SimpleLoadListener listener) {
        QvShareSDK.getInstance().friendsCancelSharedDevices(user.toQvUser(), Collections.singletonList(cid), listener);
    }

    @Override
    public void setLocalDefaultShareConfigParam(ShareConfigParam param) {
        // A null param leaves the stored defaults as they are.
        if (param == null) return;
        SpUtil sp = SpUtil.getInstance();
        sp.setDeviceDefaultSharePermission(param.getPowers());
        sp.setDeviceDefaultSharePeriods(param.getPeriods());
        sp.setDeviceDefaultShareWeekdays(param.getWeekdays());
    }

    @Override
    public void setSubDevicesShare(String cid, User user, List<? extends SubDevice> subDeviceList, SimpleLoadListener listener) {
        // Each sub-device is converted to the SDK form in list order; an empty list is still sent.
        List list = new ArrayList<>(subDeviceList.size());
        for (SubDevice subDevice : subDeviceList) {
            list.add(subDevice.toQvSubDevice());
        }
        QvShareSDK.getInstance().subDevicesAddShare(cid, user.toQvUser(), list, listener);
    }
}
