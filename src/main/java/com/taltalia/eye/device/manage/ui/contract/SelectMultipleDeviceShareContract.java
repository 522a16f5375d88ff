/*
 * Declares the model, view and presenter roles for sharing several devices with one user and
 * managing existing shares: looking up a user, submitting or cancelling shares in either
 * direction, editing remarks, keeping a default ShareConfigParam and listing organisations. Model
 * network calls report through LoadListener or SimpleLoadListener, deleteDevice returns an
 * Observable, and the getter and setter for the default config return directly. Every View method
 * has an empty default body, so an implementing view overrides only the callbacks it needs.
 */
package com.taltalia.eye.device.manage.ui.contract;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.entity.Group;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.userauth.bean.json.response.OrganizationListResp;

import io.reactivex.Observable;

import java.util.List;

public interface SelectMultipleDeviceShareContract {

    interface Model extends IModel {

        void getShareFormList(String count, LoadListener<List<Group>> loadListener);

        /**
         * Unlike the similar query in DeviceMultipleAccountContract, this one takes page, size and
         * an alia string and delivers a ready List<Group> rather than a raw response object.
         */
        void getShareToList(int page, int size, String alia, LoadListener<List<Group>> loadListener);

        ShareConfigParam getLocalDefaultShareConfigParam();

        void setLocalDefaultShareConfigParam(ShareConfigParam config);

        void queryUser(String searchContent, LoadListener<User> loadListener);

        void submitMultipleDeviceShare(User user, List<QvDevice> devices, SimpleLoadListener loadListener);

        Observable<AppComResult> deleteDevice(@NonNull DeviceCard card);

        void getDeviceShareTo(String userId, String alia, LoadListener<List<ShareInfo>> loadListener);

        void modifyRemark(User accountId,String remark, SimpleLoadListener loadListener);

        /**
         * The two cancel methods take the same argument types and differ only in which device list
         * the Model expects: shareToDevices here and shareFromDevices below.
         */
        void friendsCancelSharingDeviceList(User sharer,  List<QvDevice> shareToDevices, SimpleLoadListener loadListener);

        void friendsCancelSharedDeviceList(User sharer, List<QvDevice> shareFromDevices, SimpleLoadListener loadListener);

        void getOrganizationList(LoadListener<OrganizationListResp> loadListener);
    }

    interface View extends IView {
        default void showUserFind(User user) {};
        default void showUserNotFind(String notFindUserAccount) {};

        default void showShareFromList(List<Group> bodyList) {}

        default void showMultiByAccountFreeList(List<Group> bodyList) {}

        default void showAddShareSuccess() {}

        default void showSetLocalDefaultShareConfigParamCompleteView() {}

        default void cancelFriendSuccess() {}

        default void removeDeviceList(int position) {}

        default void showModifyAliasSuccess(User onSharer) {}

        default void showMFADialog() {}

        default void showOrganizationId(int bodyList) {}
    }

    interface Presenter extends IPresenter {

        void getShareFrom(String id);

        void getShareToV2(int page,int size, String alia);

        ShareConfigParam getLocalDefaultShareConfigParam();

        void setLocalDefaultShareConfigParam(ShareConfigParam shareConfigParam);

        boolean checkShareConfigParamValid(ShareConfigParam shareConfigParam);

        void queryUser(String searchContent);

        /**
         * shareChannels arrives as a List<String>, while Model.submitMultipleDeviceShare takes a
         * List<QvDevice>, so the entries must become QvDevice objects before the Model call.
         */
        void submitMultipleDeviceShare(User shareUserInfo, List<String> shareChannels);

        /**
         * position has the same type as the argument of View.removeDeviceList, while
         * Model.deleteDevice takes a DeviceCard rather than a Device.
         */
        void removeShare(Device item, int position);

        /**
         * Uses the fully qualified com.taltalia.eye.publico.entity.Group because the Group
         * imported in this file is com.taltalia.eye.device.manage.entity.Group. The result comes
         * back through loadListener, not through the View.
         */
        void queryShareChannelCroup(String sdId, String userId, LoadListener<com.taltalia.eye.publico.entity.Group> loadListener);

        void modifyRemark(User shareUserInfo, String alia);

        void friendsCancelSharingDeviceList(User shareUserInfo, List<QvDevice> shareChannels);

        void friendsCancelSharedDeviceList(User shareUserInfo, List<QvDevice> shareChannels);

        void getOrganizationList();
    }

}
