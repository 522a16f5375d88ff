/*
 * Toggles the preview's vertical menu through the OnHideOrShowListener calls and keeps the wanted
 * state in isShow. Every showOrHide variant ends in the three-argument one. That one cancels any
 * pending auto-hide first; when showing with auto-hide, it starts an RxJava timer whose tick calls
 * showOrHide(false) on the main thread. Detaching the view also cancels the timer.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.listener.OnHideOrShowListener;
import com.taltalia.eye.publico.util.ScreenUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Root of the preview screen: in landscape it shows the vertical menu on touch and hides it again after 5 seconds. */
public class PreviewLayout extends RelativeLayout implements OnHideOrShowListener {
    private View verticalMenu;
    /**
     * Wanted state of the menu; it starts as shown, and showOrHide() flips it.
     */
    private boolean isShow = true;
    private Disposable disposableTimeout;

    public PreviewLayout(Context context) {
        super(context);
    }

    public PreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Null when the inflated layout has no such child; every visibility change then does
        // nothing.
        verticalMenu = findViewById(R.id.menu_vertical);
    }

    @Override
    public void showOrHide() {
        showOrHide(!isShow);
    }

    @Override
    public void showOrHide(boolean isShow) {
        showOrHide(isShow, true, true);
    }

    @Override
    public void showOrHide(boolean isShow, boolean isAutoHide, boolean force) {
        this.isShow = isShow;
        // Cancelling first leaves only the latest call's timer alive, so an earlier timer cannot
        // hide a menu shown again.
        disposableTimeout();
        if (isShow && isAutoHide) {
            Observable.timer(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            // The handle is stored as soon as the timer is subscribed, so a later
                            // call or a detach can cancel it before it fires.
                            disposableTimeout = disposable;
                        }

                        @Override
                        public void onNext(Long time) {
                            // Goes through the one-argument form, which hides without starting a
                            // new timer.
                            showOrHide(false);
                        }
                    });
        }
        if (verticalMenu != null) {
            // In portrait the menu stays hidden even when isShow is true; the visibility is set
            // only here, so a later call is needed to show it.
            verticalMenu.setVisibility(!ScreenUtils.isPortrait(getContext()) && isShow ? VISIBLE : GONE);
        }
    }

    /** Cancels the pending auto-hide. */
    public void disposableTimeout() {
        if (disposableTimeout != null && !disposableTimeout.isDisposed()) {
            disposableTimeout.dispose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending tick from touching the view after it has left the window.
        disposableTimeout();
        super.onDetachedFromWindow();
    }

    @Override
    public void hideHorizonalView() {
        // Hides the menu without changing isShow, so the next showOrHide() still toggles from the
        // stored state.
        if (verticalMenu != null) verticalMenu.setVisibility(GONE);
    }

    @Override
    public void operatePauseOrResume(boolean isPause) {
    }
}
