package com.taltalia.eye.setting.ui.view.deviceTransfer.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import java.util.List;

import io.reactivex.Observable;

/**
 * MVP contract of the device transfer page: transfers made to and from the user, and the devices.
 */
public interface DeviceAllTransferContract {

    interface Presenter extends IPresenter {
        void getTransferList(boolean isRefresh);

        void getLoadMoreTransferList(boolean isRefresh, int lastIndex);

        int getTransferIndex(List<TransferenceListBeanResp.ContentBean.TransferenceList> beanList);

        void queryDeviceList(boolean isQueryNetState, boolean isQueryLocal);

        void setMode(boolean isTransferTo);
    }

    interface Model extends IModel {
        /** type 1 lists transfers to the user, 2 transfers from the user, after the given index. */
        void getTransferList(int type, int toIndex, int fromIndex, LoadListener<TransferenceListBeanResp> listener);

        Observable<AppComResult<List<Device>>> queryDeviceList(boolean isQueryNetState);
    }

    interface View extends IView {
        void showTransferList(List<TransferenceListBeanResp.ContentBean.TransferenceList> list);

        void showLoadMoreTransferList(List<TransferenceListBeanResp.ContentBean.TransferenceList> list);

        void stopMoreLoading();

        void showDeviceList();
    }
}
