/*
 * Checks and adds devices from a multi-device add list. queryDeviceBindState chains a bind-state
 * query, an integer decision step and, in one case, an access-switch query. The string that comes
 * out decides whether the view starts adding the card. The first step writes the weak-bind,
 * upper-limit and account fields onto the DeviceCard, and the second step reads them back from the
 * card. multipleAddDevice sends the card to the model and treats a numeric reply as an SDK error
 * code.
 */
package com.taltalia.eye.device.add.ui.presenter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.contract.MultipleDeviceAddContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class MultipleDeviceAddPresenter extends QvBasePresenter<MultipleDeviceAddContract.Model, MultipleDeviceAddContract.View>
        implements MultipleDeviceAddContract.Presenter {
    public MultipleDeviceAddPresenter(MultipleDeviceAddContract.Model model, MultipleDeviceAddContract.View rootView) {
        super(model, rootView);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void multipleAddDevice(@NonNull DeviceCard deviceCard) {
        // The success text is resolved before the request starts.
        String defaultMsg = QvBaseApp.getInstance().getString(R.string.device_add_device_success);
        ((MultipleDeviceAddContract.Model) getM())
                .addDevice(deviceCard)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<String>(MultipleDeviceAddPresenter.this, true) {
                    @Override
                    public void onCustomNext(String data) {
                        super.onCustomNext(data);
                        // A numeric reply is an SDK error code; its message is shown and the card
                        // stays on this screen.
                        if (Utils.isNumer(data)) {// 返回的是错误码
                            getV().showMessage(QvSdkErrorUtil.getSdkResult(Integer.parseInt(data)));
                        } else {
                            if (isViewAttached()) {
                                getV().showMessage(defaultMsg);
                                getV().showAddDeviceSucceedView(deviceCard);
                            }
                        }
                    }

                    @Override
                    public void onCustomError(Throwable t) {
                        super.onCustomError(t);
                        // Any stream error is shown as the SDK message for code -1.
                        getV().showMessage(QvSdkErrorUtil.getSdkResult(-1));
                    }
                });
    }

    @Override
    public void queryAccessSwitchStatus(String uid) {
        ((MultipleDeviceAddContract.Model) getM())
                .queryAccessSwitchStatus(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<String>(MultipleDeviceAddPresenter.this, false) {
                    // The raw reply string goes straight to the view; errors go only to the base
                    // observer.
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onCustomNext(String ret) {
                        LogUtil.e("qvdebug","==172====查询 使能 =====ret==="+ret);
                        getV().showAccessInfo(ret);
                    }
                    @Override
                    public void onCustomError(Throwable t) {
                        super.onCustomError(t);
                    }
                });
    }

    @Override
    public void queryDeviceBindState(@NonNull DeviceCard deviceCard) {
        // Both fallback messages are resolved before the chain runs, for use inside the lambdas.
        String defaultDeviceCantAdd = getString(R.string.K10263_AddUnboundDevice);
        String defaultDeviceBind = getString(R.string.key_sdk_device_bind_by_others2);
        ((MultipleDeviceAddContract.Model) getM())
                .queryDevBindState(deviceCard.getuId(), deviceCard.isHsCloudDevice(), deviceCard.isIpAdd())
                .flatMap((Function<QvDeviceBindInfo, ObservableSource<Integer>>) deviceBind -> {
                    // The card is filled in before branching, so the next flatMap can read the
                    // upper-limit flag and binding account from the card.
                    deviceCard.setSupportWeekBind(deviceBind.getSupportWeakBind());
                    deviceCard.setUpperLimit(deviceBind.isUpperLimit());
                    deviceCard.setBindingAccount(deviceBind.getBindingAccount());
                    // 未超限或支持弱绑定 走下一步
                    // 支持共享访问 查询使能状态
                    // 否则提示被*绑定 不能添加
                    if (!deviceBind.isUpperLimit()) {
                        return Observable.just(1);
                    } else if (isSupportWeekBind(deviceBind)) {
                        return Observable.just(1);
                    } else if (deviceBind.getShareAccess() != null && deviceBind.getShareAccess().support == 1) {
                        return Observable.just(3);
                    } else {
                        String devBindUser = deviceBind.getBindingAccount();
                        String errMsg = devBindUser != null ? String.format(getContext().getString(R.string.key_sdk_device_bind_by_others), devBindUser)
                                : getString(R.string.key_sdk_device_bind_by_null_name);
                        return Observable.error(new Exception(errMsg));
                    }
                })
                .flatMap((Function<Integer, ObservableSource<String>>) state -> {
                    // State 1 always ends the chain in an error. An over-limit card gets the
                    // bound-by message with the owner's name (or the default when the name is
                    // null); any other card gets the unbound-device message.
                    if (state == 1) {
                        if (deviceCard.isUpperLimit()) {
                            String devBindUser = deviceCard.getBindingAccount();
                            String errMsg = devBindUser != null ? String.format(getContext().getString(R.string.key_sdk_device_bind_by_others2), devBindUser)
                                    : defaultDeviceBind;
                            return Observable.error(new Exception(errMsg));
                        } else {
                            return Observable.error(new Exception(defaultDeviceCantAdd));
                        }
                    } else if (state == 3) {
                        // State 3 replaces the stream with the access-switch query, whose string
                        // reaches onCustomNext.
                        return ((MultipleDeviceAddContract.Model) getM()).queryAccessSwitchStatus(deviceCard.getuId());
                    }
                    return Observable.error(new Exception(QvBaseApp.getInstance().getString(R.string.key_device_offline)));
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<String>(MultipleDeviceAddPresenter.this, false) {
            @SuppressLint("WrongConstant")
            @Override

            public void onCustomNext(String ret) {
                 // "0" becomes the not-enabled message. "1" clears the message and starts adding
                 // the card. Any other string is shown as is.
                 if ("0".equals(ret)) {
                     ret = MultipleDeviceAddPresenter.this.getString(R.string.K10264_SignupFreeNotEnabled);
                 } else {
                     if ("1".equals(ret)) {
                         ret = "";
                         getV().startAddDevice(deviceCard);
                     }
                 }
                 getV().showMessage(ret);
            }

            @Override
            public void onCustomError(Throwable t) {
                // Error messages built earlier in the chain reach only the base observer's
                // handling.
                super.onCustomError(t);
            }
        });
    }

    /**
     * Only an explicit TRUE from the bind info counts as weak-bind support; null and false both
     * give false.
     */
    private boolean isSupportWeekBind(QvDeviceBindInfo deviceBind) {
        return deviceBind != null
                && deviceBind.getSupportWeakBind() != null
                && deviceBind.getSupportWeakBind();
    }
}
