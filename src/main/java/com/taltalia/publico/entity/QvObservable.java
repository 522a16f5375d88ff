package com.taltalia.publico.entity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Handle of a running SDK request: stop() cancels it (its Disposable and any stop listener), and
 * isStop() tells whether it was stopped. Attached to a CompositeDisposable, clearing that also
 * stops it.
 */
public class QvObservable {

    /** Runs once when the request is stopped. */
    public interface StopListener {
        void onStop();
    }

    private volatile boolean stopped;
    private Disposable disposable;
    private StopListener stopListener;

    public synchronized void setDisposable(Disposable disposable) {
        this.disposable = disposable;
        if (stopped && disposable != null) {
            disposable.dispose();
        }
    }

    public void setStopListener(StopListener listener) {
        boolean runNow;
        synchronized (this) {
            stopListener = listener;
            runNow = stopped;
        }
        if (runNow && listener != null) {
            listener.onStop();
        }
    }

    /** Clearing or disposing the composite stops this request too. */
    public QvObservable attachCompositeDisposable(CompositeDisposable compositeDisposable) {
        if (compositeDisposable == null) {
            return this;
        }
        compositeDisposable.add(attachDisposable());
        return this;
    }

    /** A Disposable whose dispose() stops this request. */
    public Disposable attachDisposable() {
        return new Disposable() {
            @Override
            public void dispose() {
                stop();
            }

            @Override
            public boolean isDisposed() {
                return stopped;
            }
        };
    }

    public boolean isStop() {
        return stopped;
    }

    public void stop() {
        Disposable d;
        StopListener l;
        synchronized (this) {
            if (stopped) {
                return;
            }
            stopped = true;
            d = disposable;
            l = stopListener;
        }
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
        if (l != null) {
            l.onStop();
        }
    }

    /** Disposes the held request without marking this observable stopped. */
    public void dispose() {
        Disposable d = disposable;
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }
}
