/*
 * Drives the screen for accounts and devices shared across multiple accounts. Each public method
 * asks the model for one list or one change, and its callback turns the result into view calls.
 * List queries (multi-access accounts, share-to devices, share-from devices) toggle the view's
 * empty state with showNothing and pass the page data on, while the remark and cancel requests
 * show loading and act on the returned code. Removing a shared device reloads the share-from list
 * through getShareFrom on success. The only shared state is the session-error flag, which
 * queryDeviceList sets in its result callback and reads in its completion callback.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.contract.DeviceMultipleAccountContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.userauth.bean.json.response.AllDeviceShareToV2Resp;
import com.taltalia.qvweb.userauth.bean.json.response.MultiAccessAccountResp;
import com.taltalia.qvweb.userauth.bean.json.response.OrganizationListResp;

import java.util.List;

public class DeviceMultipleAccountPresenter extends QvBasePresenter<DeviceMultipleAccountContract.Model, DeviceMultipleAccountContract.View> implements DeviceMultipleAccountContract.Presenter {
    /**
     * Set to true in queryDeviceList when a query returns the session-error code, and cleared at
     * the start of each queryDeviceList, so only that query's completion skips showDeviceList.
     */
    private boolean isSessionError;

    public DeviceMultipleAccountPresenter(DeviceMultipleAccountContract.Model model, DeviceMultipleAccountContract.View view) {
        super(model, view);
        isSessionError = false;
    }

    /**
     * A total of 0 shows the empty state; otherwise the page's account list is shown with the
     * pageSize and pageIndex the server returned, not the requested index. A successful reply with
     * a null body changes nothing on screen, while a failure shows the empty state plus the
     * message QvSdkErrorUtil maps from the code.
     */
    @Override
    public void getMultiAccessAccountList(int pageIndex) {
        getM().getMultiAccessAccountList(pageIndex, qvResult -> {
            if (qvResult.retSuccess()) {
                MultiAccessAccountResp body = qvResult.getResult();
                if (body != null) {
                    MultiAccessAccountResp.Content content = body.content;
                    if (content.total == 0) {
                        getV().showNothing(true);
                    } else {
                        getV().showNothing(false);
                        getV().showMultiSignupFreeList(content.accountList, content.pageSize, content.pageIndex);
                    }
                }
            } else {
                getV().showNothing(true);
                getV().showMessage(QvSdkErrorUtil.getSdkResult(qvResult.getCode()));
            }
        });
    }

    /**
     * Success here also needs non-null content, and a failed call or missing content both end in
     * the empty state with no message. An empty page is judged by deviceTotal, and the shown page
     * uses the server's pageSize and pageIndex.
     */
    @Override
    public void getShareToV2(int pageIndex,int isExpired) {
        getM().getShareToList(pageIndex,isExpired,qvResult -> {
            if (qvResult.retSuccess() && qvResult.getResult().getContent() != null) {
                AllDeviceShareToV2Resp.ContentBean content = qvResult.getResult().content;
                if (content.deviceTotal == 0) {
                    getV().showNothing(true);
                } else {
                    getV().showNothing(false);
                    getV().showMultiByAccountFreeList(content.shareDataList,content.pageSize,content.pageIndex);
                }
            } else {
                getV().showNothing(true);
            }
        });
    }

    @Override
    public void getOrganizationList() {
        getM().getOrganizationList(result -> {
            if (result.retSuccess()) {
                OrganizationListResp rsp = result.getResult();
                if (rsp != null && rsp.content.organizationList != null) {
                    List<OrganizationListResp.ContentBean.OrganizationList> organizationLists = rsp.content.organizationList;
                    // Only the first node named exactly "root" is reported to the view; if no node
                    // has that name, the view gets neither an id nor the empty state.
                    for (int i = 0; i < organizationLists.size(); i++) {
                        OrganizationListResp.ContentBean.OrganizationList list = organizationLists.get(i);
                        int organizationId;
                        if ("root".equals(list.organizationNodeName)) {
                            organizationId = list.organizationNodeId;
                            LogUtil.e("shen", "========91==" + "organizationId===" + organizationId);
                            getV().showOrganizationId(organizationId);
                            break;
                        }
                    }
                } else {
                    getV().showNothing(true);
                }
            } else {
                getV().showNothing(true);
            }
        });
    }

    @Override
    public void getShareFrom() {
        getM().getShareFormList(info -> {
            // Loading is hidden before the result is checked, so it ends on success and on failure
            // alike; a failed call or an empty list shows the empty state.
            getV().hideLoading();
            if (!info.retSuccess() || info.getResult().isEmpty()) {
                getV().showNothing(true);
            } else {
                getV().showNothing(false);
                getV().showShareFromList(info.getResult());
            }
        });
    }

    @Override
    public void modifyRemark(User user, String remark) {
        getV().showLoading();
        getM().modifyRemark(user, remark, getSimpleLoadListener(resultCode -> {
            getV().hideLoading();
            if (resultCode == 0) {
                // The local User takes the new alias only after a 0 result code, so the view
                // redraws it without reloading anything.
                user.setMemoName(remark);
                getV().showShareUserInfo(user);
                getV().showModifyAliasSuccess();
            } else {
                getV().showResult(resultCode);
            }
        }));
    }

    @Override
    public void removeShare(Device device) {
        getM().deleteDevice(new DeviceCard(device)).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult result) {
                // The reply can arrive after the view is detached, and it is dropped in that case.
                if (!isViewAttached()) return;
                getV().showMessage(result.getRetMsg());
                // After a successful delete the share-from list is fetched again, which also
                // reruns its empty-state handling.
                if (result.bRetSuccess()) {
                    getShareFrom();
                }
            }
        });
    }

    @Override
    public void queryDeviceList(boolean needQueryStatus, boolean delayQueryStatus) {
        getV().showLoading();
        isSessionError = false;
        getM().queryDeviceList(needQueryStatus).subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, true) {
            @Override
            public void onCustomNext(AppComResult<List<Device>> result) {
                super.onCustomNext(result);
                if (!isViewAttached()) return;
                // Only two codes act here: -100001 shows the network-unavailable text and
                // 100100001 marks a session error; all others, including -200011, do nothing in
                // this callback.
                int retCode = result.getLocalRet();
                switch (retCode) {
                    case -200011:

                        break;
                    case -100001:
                        getV().showMessage(R.string.key_general_network_unavailable);
                        break;
                    case 100100001:
                        isSessionError = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getV().hideLoading();
                // A session error leaves the device list unshown; every other completion shows it,
                // whatever code arrived.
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
    public void cancelMultiAccessAccount(String cid, String uid) {
        getV().showLoading();

        getM().cancelMultiAccessAccount(cid, uid, getSimpleLoadListener(resultCode -> {
            getV().hideLoading();
            // Code 0 closes the screen through finishResult, and any other code goes to
            // showResult.
            if (resultCode == 0) {
                getV().finishResult();
            } else {
                getV().showResult(resultCode);
            }
        }));
    }
}
