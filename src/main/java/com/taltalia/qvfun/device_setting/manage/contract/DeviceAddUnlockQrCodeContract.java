/*
 * Declares the contract for a screen that creates, renames and deletes a device's unlock QR codes.
 * It is split into view callbacks, model operations and presenter actions. Model methods answer
 * through listener callbacks, and view methods receive the finished results, such as the created
 * code and its channel name. The presenter takes single ids and codes, while the model takes
 * request objects or id lists.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.model.bean.AddUnlockQrCodeChannelBean;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.List;

public interface DeviceAddUnlockQrCodeContract {
    interface View extends IDeviceView {
        void showData(List<AddUnlockQrCodeChannelBean> list);
        void showCreateSuccess(QvDeviceUnlockQrCodeInfo.QrCode qrCode, String channelName);
        void showDeleteSuccess();
        void showModifySuccess();
    }

    interface Model extends IDeviceModel {
        void getAttachmentInfo(LoadListener<QvDeviceAttachmentInfo> listener);
        void createQrCode(QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener);
        void deleteUnlockQrCode(List<String> ids, SimpleLoadListener listener);
        void modifyUnlockQrCodeName(QvDeviceModifyUnlockQrCodeName info, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void initData();
        /**
         * The two overloads differ by arity (four or six arguments). This one takes the use limit
         * before the version, while the six-argument form takes the version first, so positional
         * int arguments must not be swapped.
         */
        void createQrCode(String channelName, int limitTimes, int limitVersion, List<AddUnlockQrCodeChannelBean> channels);
        void createQrCode(String channelName, int version, int maxUseTimes, String validityStartTime, String validityEndTime, List<AddUnlockQrCodeChannelBean> channels);
        void deleteUnlockQrCode(String qrId);
        void modifyUnlockQrCodeName(QvDeviceUnlockQrCodeInfo.QrCode qrCode, String newName);
        void setData(QvDeviceUnlockQrCodeInfo.QrCode qrCode);
    }
}
