/*
 * Declares the model, view and presenter roles for listing devices shared from and to other
 * accounts, multi-access accounts and organisations, and for removing shares, cancelling access
 * and editing remarks. Model methods deliver results through LoadListener or SimpleLoadListener
 * callbacks, except queryDeviceList and deleteDevice, which return RxJava Observables of
 * AppComResult. Every View method except finishResult has an empty default body, so an
 * implementing view only has to override the callbacks it actually shows.
 */
package com.taltalia.eye.device.manage.ui.contract;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.entity.Group;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.userauth.bean.json.response.AllDeviceShareToV2Resp;
import com.taltalia.qvweb.userauth.bean.json.response.MultiAccessAccountResp;
import com.taltalia.qvweb.userauth.bean.json.response.OrganizationListResp;

import io.reactivex.Observable;

import java.util.List;

public interface DeviceMultipleAccountContract {
    interface Model extends IModel {
        void getShareFormList(LoadListener<List<Group>> loadListener);
        /**
         * Both page and channel go with the query and are also parameters of
         * View.showMultiByAccountFreeList, so a received list can be shown together with the page
         * and channel it came from.
         */
        void getShareToList(int page, int channel, LoadListener<AllDeviceShareToV2Resp> loadListener);
        void getMultiAccessAccountList(int channel, LoadListener<MultiAccessAccountResp> loadListener);
        void getOrganizationList(LoadListener<OrganizationListResp> loadListener);
        void cancelMultiAccessAccount(String sid, String userId, SimpleLoadListener simpleLoadListener);
        void modifyRemark(User remark,String sid, SimpleLoadListener simpleLoadListener);
        Observable<AppComResult<List<Device>>> queryDeviceList(boolean refresh);

        /**
         * This deletes by DeviceCard, while Presenter.removeShare receives a Device, so the
         * Presenter has to supply a DeviceCard for this call.
         */
        Observable<AppComResult> deleteDevice(@NonNull DeviceCard device);
    }

    interface View extends IView {
        default void showDeviceList() {}
        void finishResult();

        default void showModifyAliasSuccess() {};

        default void showShareUserInfo(User shareUserInfo) {}

        default void showMultiByAccountFreeList(List<AllDeviceShareToV2Resp.ContentBean.ShareDataList> bodyList, int page, int channel){}

        default void showMultiSignupFreeList(List<MultiAccessAccountResp.AccountList> bodyList, int page, int channel){}

        default void showShareFromList(List<Group> bodyList){}

        default void showOrganizationId(int bodyList){}

        default void showNothing(boolean obj){}
    }

    interface Presenter extends IDevicePresenter {

        void queryDeviceList(boolean refresh, boolean showToast);

        void getShareFrom();

        void getShareToV2(int page,int channel);

        void getMultiAccessAccountList(int channel);

        void getOrganizationList();

        void removeShare(Device device);

        void modifyRemark(User shareUserInfo, String alia);

        /**
         * The second String is named account here but userId in Model.cancelMultiAccessAccount.
         */
        void cancelMultiAccessAccount(String sid, String account);
    }

}
