/*
 * Wraps the share SDK for the share-management screen: it fetches the users a device is shared
 * with, renames a share recipient and revokes one device share. getShareList turns the SDK's
 * per-device user map into app User objects before it reports. The other two calls hand the
 * caller's listener straight to the SDK, so its result codes arrive unchanged.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareManageContract;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceShareManageModel extends BaseDeviceModel implements DeviceShareManageContract.Model {

    @Override
    public void getShareList(String cid, LoadListener<List<User>> listener) {
        // The result maps device ids to user lists, and only the entry for cid is read.
        QvShareSDK.getInstance().getAllDeviceShareTo(cid, null, result -> {
            if (!result.retSuccess()) {
                // On failure only the code is passed on, so the listener gets a result with no
                // user list.
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            List<User> users = new ArrayList<>();
            List<QvUser> qvUsers = result.getResult().get(cid);
            // A device with no recipients may have no entry in the map; the listener then gets an
            // empty list rather than null.
            if (qvUsers != null) {
                for (QvUser qvUser : qvUsers) {
                    users.add(new User(qvUser));
                }
            }
            listener.onResult(new QvResult<>(users));
        });
    }

    @Override
    public void setAlias(User user, String alias, SimpleLoadListener listener) {
        QvShareSDK.getInstance().friendsMemoNameEdit(user.toQvUser(), alias, listener);
    }

    @Override
    public void removeDeviceShare(String cid, User user, SimpleLoadListener listener) {
        QvShareSDK.getInstance().friendsCancelSharedDevices(user.toQvUser(), Collections.singletonList(cid), listener);
    }
}
