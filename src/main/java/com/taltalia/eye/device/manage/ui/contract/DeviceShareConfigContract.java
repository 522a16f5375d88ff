/*
 * Declares the model, view and presenter roles for configuring how one device is shared with a
 * user: adding, changing and removing the share, editing the user's remark, per-channel sub-device
 * sharing and a locally stored default ShareConfigParam. The three roles extend IDeviceModel,
 * IDeviceView and IDevicePresenter. Network operations report through LoadListener or
 * SimpleLoadListener, while the Model's getter and setter for the default config return directly.
 * Group in this file is com.taltalia.eye.publico.entity.Group, not the device.manage.entity.Group
 * imported by the other contracts in this package.
 */
package com.taltalia.eye.device.manage.ui.contract;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;

import java.util.List;

public interface DeviceShareConfigContract {
    interface Model extends IDeviceModel {
        void addShare(String deviceId,User user, SimpleLoadListener simpleLoadListener);

        ShareConfigParam getLocalDefaultShareConfigParam();

        void setLocalDefaultShareConfigParam(ShareConfigParam config);

        void modifyRemark(User user, String sid, SimpleLoadListener loadListener);

        void modifyDeviceShare(User user,Device d, SimpleLoadListener loadListener);

        void getDeviceAbility(String id, LoadListener<DeviceSystemAudioResp> loadListener);

        /**
         * subList is typed List<? extends SubDevice>, so a list of any SubDevice subtype can be
         * passed as it is.
         */
        void setSubDevicesShare(String sdId, User shareUserInfo, List<? extends SubDevice> subList, SimpleLoadListener simpleLoadListener);

        void removeDeviceShare(User user, String deviceId, SimpleLoadListener loadListener);
    }

    interface View extends IDeviceView {
        void showShareInfo(User passUserInfo, ShareConfigParam shareConfigParam);

        void showAddShareSuccess();

        void showModifyAliasSuccess();

        void showModifyShareSuccess();

        void showSetLocalDefaultShareConfigParamCompleteView();

        void showShareUserInfo(User user);

        void showAudioCodec();

        void hideAudioCodec();

        /**
         * 显示布防撤防
         */
        void showAlarmDisarm();
        /**
         * 隐藏布防撤防
         */
        void hideAlarmDisarm();

        void showMFADialog();

        void showCancelShareSuccess();
    }

    interface Presenter extends IDevicePresenter {
        /**
         * Takes the same two arguments, the user and the config, as View.showShareInfo.
         */
        void setInfo(User passUserInfo, ShareConfigParam shareConfigParam);

        void setAlias(String alias);

        void addShare(User user);

        ShareConfigParam getLocalDefaultShareConfigParam();

        void setLocalDefaultShareConfigParam(ShareConfigParam shareConfigParam);

        boolean checkShareConfigParamValid(ShareConfigParam shareConfigParam);

        void modifyDeviceShare(User user);

        void queryDeviceAbility(@Nullable String id);

        /**
         * These Group helpers return their results directly rather than through a listener.
         */
        ShareConfigParam getFirstCheckedConfigParam(Group group);

        List<SubChannel> getCheckedSubChannelList(Group group);

        String getCheckedChannelNosStr(Group group);

        /**
         * position and channelNo appear here and in removeSubDeviceShare but not in
         * Model.setSubDevicesShare, which takes only sdId, the user, the sub-device list and a
         * listener.
         */
        void modifySubDevicesShare(int position, int channelNo, Group group, ShareConfigParam shareConfigParam);

        Group initSingleChannelGroup(ShareConfigParam shareConfigParam);

        void removeSubDeviceShare(int position, int channelNo, Group group);

        void removeDeviceShare();

        User getSharedUser();

    }
}
