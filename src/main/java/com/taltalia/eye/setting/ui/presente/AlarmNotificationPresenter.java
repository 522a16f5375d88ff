/*
 * Drives the alarm notification settings screen: each action calls the matching model method,
 * subscribes with a CustomObserver bound to this presenter, and forwards only selected results to
 * the view. The two queries push the push-state info and the alarm time to the view, while
 * switching the configuration and refreshing the token ignore their results. Setting an alarm time
 * shows a message for one result code only. The full list of push type codes is built locally,
 * with no model call.
 */
package com.taltalia.eye.setting.ui.presente;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.setting.ui.contract.AlarmNotificationContract;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;

import java.util.ArrayList;

public class AlarmNotificationPresenter extends BasePresenter<AlarmNotificationContract.Model,
        AlarmNotificationContract.View> implements AlarmNotificationContract.Presenter {

    public AlarmNotificationPresenter(AlarmNotificationContract.Model mModel, AlarmNotificationContract.View mView) {
        super(mModel, mView);
    }

    @Override
    public void queryNotificationConfig() {
        // The push-state object is passed to the view as the model emitted it, without checks or
        // changes.
        getM().queryNotificationConfig().subscribe(new CustomObserver<QvAlarmPushStateInfo>(this) {
            @Override
            public void onCustomNext(@NonNull QvAlarmPushStateInfo qvAlarmPushStateInfo) {
                getV().showNotificationState(qvAlarmPushStateInfo);
            }
        });
    }

    @Override
    public void queryAlarmTime() {
        getM().queryAlarmTime().subscribe(new CustomObserver<String>(this) {
            @Override
            public void onCustomNext(@NonNull String s) {
                // TextUtils.isEmpty is true for null as well as for an empty string, so either
                // case leaves the time display untouched instead of overwriting it with nothing.
                if(!TextUtils.isEmpty(s)) {
                    getV().showAlarmTime(s);
                }
            }
        });
    }

    @Override
    public void switchNotificationConfig(QvAlarmPushStateInfo qvAlarmPushStateInfo) {
        // The returned code is ignored here, so this method gives the view no confirmation,
        // message or updated state after the switch.
        getM().switchNotificationConfig(qvAlarmPushStateInfo).subscribe(new CustomObserver<Integer>(this) {
            @Override
            public void onCustomNext(@NonNull Integer integer) {

            }
        });
    }

    @Override
    public void setAlarmTime(String time, String startOrEnd) {
        getM().setAlarmTime(time, startOrEnd).subscribe(new CustomObserver<Integer>(this) {
            @Override
            public void onCustomNext(@NonNull Integer integer) {
                // Only a code of 0 leads to a message, whose text comes from
                // QvSdkErrorUtil.getSdkResult; every other code is dropped without informing the
                // view.
                if(integer == 0) {
                    getV().showMessage(QvSdkErrorUtil.getSdkResult(integer));
                }
            }
        });
    }
    @Override
    public void setUpDateToken(boolean isForce) {
        // The isForce flag is only passed through to the model, and the resulting code is ignored.
        getM().setUpDateToken(isForce).subscribe(new CustomObserver<Integer>(this) {
            @Override
            public void onCustomNext(@NonNull Integer integer) {
            }
        });
    }

    @Override
    public ArrayList<Integer> getAllPushType() {
        // A new list is built on every call, so callers may change it without affecting later
        // calls. It holds 101 codes: 1 to 68, 82 to 85, 90 to 109 and 111 to 119, with none from
        // 69 to 81, 86 to 89 or 110. The order follows the insertions below, which place 48
        // between 37 and 38 rather than in numeric sequence, so anything relying on index
        // positions sees that order.
        ArrayList<Integer> mAllPushType = new ArrayList<>();

        mAllPushType.add(1);
        mAllPushType.add(2);
        mAllPushType.add(3);
        mAllPushType.add(4);
        mAllPushType.add(5);
        mAllPushType.add(6);
        mAllPushType.add(7);
        mAllPushType.add(8);
        mAllPushType.add(9);
        mAllPushType.add(10);
        mAllPushType.add(11);
        mAllPushType.add(12);
        mAllPushType.add(13);
        mAllPushType.add(14);
        mAllPushType.add(15);
        mAllPushType.add(16);
        mAllPushType.add(17);
        mAllPushType.add(18);
        mAllPushType.add(19);
        mAllPushType.add(20);
        mAllPushType.add(21);
        mAllPushType.add(22);
        mAllPushType.add(23);
        mAllPushType.add(24);
        mAllPushType.add(25);
        mAllPushType.add(26);
        mAllPushType.add(27);
        mAllPushType.add(28);
        mAllPushType.add(29);
        mAllPushType.add(30);
        mAllPushType.add(31);
        mAllPushType.add(32);
        mAllPushType.add(33);
        mAllPushType.add(34);
        mAllPushType.add(35);
        mAllPushType.add(36);
        mAllPushType.add(37);
        mAllPushType.add(48);
        mAllPushType.add(38);
        mAllPushType.add(39);
        mAllPushType.add(40);
        mAllPushType.add(41);
        mAllPushType.add(42);
        mAllPushType.add(43);
        mAllPushType.add(44);
        mAllPushType.add(45);
        mAllPushType.add(46);
        mAllPushType.add(47);
        mAllPushType.add(49);
        mAllPushType.add(50);
        mAllPushType.add(51);
        mAllPushType.add(52);
        mAllPushType.add(53);
        mAllPushType.add(54);
        mAllPushType.add(55);
        mAllPushType.add(56);
        mAllPushType.add(57);
        mAllPushType.add(58);
        mAllPushType.add(59);
        mAllPushType.add(60);
        mAllPushType.add(61);
        mAllPushType.add(62);
        mAllPushType.add(63);
        mAllPushType.add(64);
        mAllPushType.add(65);
        mAllPushType.add(66);
        mAllPushType.add(67);
        mAllPushType.add(68);
        mAllPushType.add(82);
        mAllPushType.add(83);
        mAllPushType.add(84);
        mAllPushType.add(85);
        mAllPushType.add(90);
        mAllPushType.add(91);
        mAllPushType.add(92);
        mAllPushType.add(93);
        mAllPushType.add(94);
        mAllPushType.add(95);
        mAllPushType.add(96);
        mAllPushType.add(97);
        mAllPushType.add(98);
        mAllPushType.add(99);
        mAllPushType.add(100);
        mAllPushType.add(101);
        mAllPushType.add(102);
        mAllPushType.add(103);
        mAllPushType.add(104);
        mAllPushType.add(105);
        mAllPushType.add(106);
        mAllPushType.add(107);
        mAllPushType.add(108);
        mAllPushType.add(109);
        mAllPushType.add(111);
        mAllPushType.add(112);
        mAllPushType.add(113);
        mAllPushType.add(114);
        mAllPushType.add(115);
        mAllPushType.add(116);
        mAllPushType.add(117);
        mAllPushType.add(118);
        mAllPushType.add(119);
        return mAllPushType;
    }

}
