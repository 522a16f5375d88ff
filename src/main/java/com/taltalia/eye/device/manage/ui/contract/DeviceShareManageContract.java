/*
 * Splits the shared-users screen into Model, View and Presenter. The Model's getShareList,
 * setAlias and removeDeviceShare report through listeners. The Presenter has methods of those
 * three names that take no listener, plus modifyRemark, which has no Model counterpart. Results
 * reach the screen through View methods such as showShareList and showModifyAliasSuccess.
 */
package com.taltalia.eye.device.manage.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

/**
 * Contract for the list of users one device is shared to.
 */
public interface DeviceShareManageContract {
    interface Model extends IDeviceModel {
        void getShareList(String deviceId, LoadListener<List<User>> listener);

        void setAlias(User user, String alias, SimpleLoadListener listener);

        void removeDeviceShare(String deviceId, User user, SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        void jumpToSetDefaultShareConfig();

        void showMFADialog();

        void showModifyAliasSuccess();

        void showRefresh(Boolean flag);

        void showRemarkModifySuccess();

        void showShareInfo(User user);

        void showShareList(List<User> userList);
    }

    interface Presenter extends IDevicePresenter {
        void getShareList(String deviceId);

        void setAlias(User user, String alias);

        void modifyRemark(String deviceId, User user, String remark);

        void removeDeviceShare(String deviceId, User user);
    }
}
