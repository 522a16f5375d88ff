package com.taltalia.qvlib.util;

import android.os.CountDownTimer;

/** A seconds countdown of timeOut seconds: onCount(seconds left) once a second, then onComplete. */
public class QvCountDownUtil {

    public interface Listener {
        void onCount(int count);

        void onComplete();
    }

    private int timeOut = 60;
    private Listener listener;
    private CountDownTimer timer;

    public void setTimeOut(int seconds) {
        this.timeOut = seconds;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        release();
        timer = new CountDownTimer(timeOut * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onCount((int) (millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        };
        timer.start();
    }

    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
