/*
 * Loads the device transfer list in one of two modes, transfers to others or transfers from
 * others, chosen by setMode. Each response is split by entry type, and the list for the active
 * mode goes to the view as a fresh page when the request index is 0, otherwise as a load-more
 * page. One session error code, with the user's MFA TTL state at 1, is handled without a message.
 * The device list query skips its final display when that same code is reported.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.presenter;

import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.view.deviceTransfer.contract.DeviceAllTransferContract;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import java.util.ArrayList;
import java.util.List;

public class DeviceAllTransferPresenter extends QvBasePresenter<DeviceAllTransferContract.Model, DeviceAllTransferContract.View>
        implements DeviceAllTransferContract.Presenter {


    /**
     * Both lists hold only the entries of the latest successful response, split by type; they are
     * cleared before each refill, so earlier pages are not kept here.
     */
    List<TransferenceListBeanResp.ContentBean.TransferenceList> transferToList = new ArrayList<>();
    List<TransferenceListBeanResp.ContentBean.TransferenceList> transferFormList = new ArrayList<>();

    /**
     * Defaults to false, so requests use the transfer-from mode until setMode(true) is called.
     */
    private boolean isTransferTo;
    /**
     * Reset at the start of each queryDeviceList and read in its onComplete, so it reflects only
     * the latest query.
     */
    private boolean isSessionError = false;


    public DeviceAllTransferPresenter(DeviceAllTransferContract.Model model, DeviceAllTransferContract.View view) {
        super(model, view);
    }

    @Override
    public void getTransferList(boolean isRefresh) {
        // A lastIndex of 0 marks a first-page load, which the callback shows through
        // showTransferList instead of appending.
        getLoadMoreTransferList(isRefresh, 0);
    }

    @Override
    public void getLoadMoreTransferList(boolean isRefresh, int lastIndex) {
        LoadListener loadListener = result -> {
            if (!isViewAttached()) return;
            if (!result.retSuccess()) {
                getV().stopMoreLoading();
                getV().stopMoreLoading();
                // session error (100100001) while MFA TTL state is 1
                if (AppVariate.getUser().getMfaTtlState() == 1 && result.getCode() == 100100001) {
                    // On this session error the list of the current mode from the last success is
                    // shown again on a first-page load (a load-more appends nothing), and no
                    // message appears.
                    if (lastIndex == 0) {
                        getV().showTransferList(isTransferTo ? transferToList : transferFormList);
                    }
                    return;
                }
                String sdkResult = QvSdkErrorUtil.getSdkResult(result.getCode());
                getV().showMessage(sdkResult);
                return;
            }
            // The raw LoadListener gives an untyped result, so this cast relies on the model
            // delivering a TransferenceListBeanResp on success.
            TransferenceListBeanResp resp = (TransferenceListBeanResp) result.getResult();
            transferToList.clear();
            transferFormList.clear();
            // A null transference list leaves both lists empty, so the view still gets an empty
            // page.
            if (resp.content.transferenceList != null) {
                for (int i = 0; i < resp.content.transferenceList.size(); i++) {
                    TransferenceListBeanResp.ContentBean.TransferenceList transferenceList = resp.content.transferenceList.get(i);
                    int type = transferenceList.type;
                    // 1: transfer to, 2: transfer from
                    if (type == 1) {
                        transferToList.add(transferenceList);
                    } else if (type == 2) {
                        transferFormList.add(transferenceList);
                    }
                }
            }

            if (isTransferTo) {
                if (lastIndex == 0) {
                    getV().showTransferList(transferToList);
                } else {
                    getV().showLoadMoreTransferList(transferToList);
                }
            } else {
                if (lastIndex == 0) {
                    getV().showTransferList(transferFormList);
                } else {
                    getV().showLoadMoreTransferList(transferFormList);
                }
            }
        };

        if (isTransferTo) {
            // The mode picks the type code and which argument carries lastIndex: type 1 sends it
            // second with 0 third, type 2 sends 0 second and it third; e.g. lastIndex 12 in
            // from-mode becomes (2, 0, 12).
            getM().getTransferList(1, lastIndex, 0, loadListener);
        } else {
            getM().getTransferList(2, 0, lastIndex, loadListener);
        }
    }

    @Override
    public int getTransferIndex(List<TransferenceListBeanResp.ContentBean.TransferenceList> beanList) {
        // Returns the largest index in the list, or 0 for an empty list; e.g. indices 3, 7 and 5
        // give 7. Because the search starts at 0, a list with only negative indices also gives 0.
        if (beanList.isEmpty()) {
            return 0;
        }
        int index = 0;
        for (TransferenceListBeanResp.ContentBean.TransferenceList information : beanList) {
            if (information.index > index) {
                index = information.index;
            }
        }
        return index;
    }

    @Override
    public void queryDeviceList(boolean isQueryNetState, boolean isQueryLocal) {
        getV().showLoading();
        // Cleared before each query so a session error from an earlier query does not suppress
        // this query's device list.
        isSessionError = false;
        getM().queryDeviceList(isQueryNetState)
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, true) {
                    @Override
                    public void onCustomNext(AppComResult<List<Device>> result) {
                        super.onCustomNext(result);
                        if (!isViewAttached()) return;
                        int ret = result.getLocalRet();
                        // -200011 takes no action, -100001 shows the network-unavailable message,
                        // and other codes pass without a message.
                        switch (ret) {
                            case -200011:
                                break;
                            case -100001:
                                getV().showMessage(R.string.key_general_network_unavailable);
                                break;
                        }
                        // The session code is recorded rather than shown, so onComplete hides the
                        // loading indicator but skips showDeviceList.
                        if (ret == 100100001) {
                            isSessionError = true;
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().hideLoading();
                        if (!isSessionError) {
                            getV().showDeviceList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void setMode(boolean isTransferTo) {
        // Only stores the mode; nothing is reloaded until the next transfer list request.
        this.isTransferTo = isTransferTo;
    }
}
