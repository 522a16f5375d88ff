package com.taltalia.qvlib.util;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Watches the phone's call state between start and end: the callback hears true when a call rings
 * or is taken, false when the phone is idle again.
 */
public class QvTelephoneManager {

    public interface CallBack {
        void onCallStateChanged(boolean isCall);
    }

    private CallBack callBack;
    private PhoneStateListener listener;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @SuppressWarnings("deprecation")
    public void start(Context context) {
        if (context == null || listener != null) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        listener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                if (callBack != null) {
                    callBack.onCallStateChanged(state != TelephonyManager.CALL_STATE_IDLE);
                }
            }
        };
        try {
            tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            // Without the phone-state permission the call state cannot be watched.
            LogUtil.e("call state not watched: " + e.getMessage());
            listener = null;
        }
    }

    @SuppressWarnings("deprecation")
    public void end(Context context) {
        if (context == null || listener == null) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        listener = null;
    }

    public void release() {
        callBack = null;
    }
}
