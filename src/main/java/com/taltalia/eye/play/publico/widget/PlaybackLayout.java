/*
 * Manages a playback screen's controls and shows or hides them, hiding them again after five
 * seconds. onFinishInflate looks up the child views and registers this layout as the window grid's
 * show/hide listener. showOrHide then toggles the menus, time ruler and scale button in landscape,
 * while portrait keeps the vertical menu hidden. A single RxJava timer handle is shared by
 * showOrHide and onDetachedFromWindow, so at most one auto-hide is pending and none fires after
 * the view is detached.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.listener.OnHideOrShowListener;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PlaybackLayout extends RelativeLayout implements OnHideOrShowListener {
    private int mPlayLayoutBottom;

    private View layoutTopPadding;

    private int mMenuTop;

    private PlaybackVerticalMenuLayout playabckVerticalMenuLayout;

    private ImageView menuScreenRotate;

    private ViewGroup bottomLayout;

    private TimeRulerBar timeScaleShaft;

    private PagedDragDropGrid mPagedDragDropGrid;

    /**
     * Starts true, so the first no-argument showOrHide call hides the controls.
     */
    private boolean isShow = true;

    /**
     * Holds the pending five-second auto-hide, so a new show or a detach can cancel it.
     */
    private Disposable disposableHToolsTimeout;

    private Button scaleAdjustBtn;


    public PlaybackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlaybackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaybackLayout(Context context) {
        super(context);
    }

    @Override
    public void showOrHide() {
        // Flips the stored state. For example, when isShow is true this calls showOrHide(false).
        showOrHide(!isShow);
    }

    @Override
    public void showOrHide(boolean isShow) {
        // The one-argument form always asks for auto-hide, so showing this way hides the controls
        // again after five seconds.
        showOrHide(isShow, true, true);
    }

    /**
     * The state is stored before the timer is handled. Any earlier timer is disposed first, so
     * repeated shows restart the countdown instead of stacking timers. The force argument is taken
     * but not read here.
     */
    @Override
    public void showOrHide(boolean isShow, boolean isAutoHide, boolean force) {
        LogUtil.i("showOrHide isShow: " + isShow + " ,isAutoHide: " + isAutoHide);
        this.isShow = isShow;
        if (disposableHToolsTimeout != null && !disposableHToolsTimeout.isDisposed())
            disposableHToolsTimeout.dispose();
        if (isShow && isAutoHide) {
            // The timer waits on the io scheduler and delivers on the main thread, because onNext
            // changes view visibility.
            Observable.timer(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            // The handle is saved as soon as the timer subscribes, so a call made
                            // before it fires can still dispose it.
                            disposableHToolsTimeout = disposable;
                        }

                        @Override
                        public void onNext(Long time) {
                            // Hides through the one-argument path. The show flag is false, so no
                            // new timer is started.
                            showOrHide(false);
                        }
                    });
        }

        // Only landscape toggles these views. Portrait forces the vertical menu to GONE whatever
        // isShow is, and it leaves the bottom layout, the ruler and the scale button as they are.
        if (!ScreenUtils.isPortrait(getContext())) {
            int visibility = isShow ? VISIBLE : GONE;
            bottomLayout.setVisibility(visibility);
            timeScaleShaft.setVisibility(visibility);
            scaleAdjustBtn.setVisibility(visibility);
            playabckVerticalMenuLayout.setVisibility(visibility);
            // Any popup from the vertical menu is dismissed on every landscape show or hide.
            playabckVerticalMenuLayout.dimissPopView();
            // In pad mode the rotate button stays hidden even when the other controls are shown.
            if (SpUtil.getInstance().isPadMode()) {
                menuScreenRotate.setVisibility(GONE);
            }
        } else {
            playabckVerticalMenuLayout.setVisibility(GONE);
        }


    }

    @Override
    public void hideHorizonalView() {
        playabckVerticalMenuLayout.setVisibility(GONE);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playabckVerticalMenuLayout = (PlaybackVerticalMenuLayout) findViewById(R.id.menu_vertical);
        // The rotate button is looked up inside the vertical menu, not in this layout.
        menuScreenRotate = (ImageView) playabckVerticalMenuLayout.findViewById(R.id.menu_screen_rotate);
        bottomLayout = (ViewGroup) findViewById(R.id.menu_layout_container);
        timeScaleShaft = (TimeRulerBar) findViewById(R.id.scalePanel);
        scaleAdjustBtn = (Button) findViewById(R.id.scaleAdjustBtn);
        mPagedDragDropGrid = (PagedDragDropGrid) findViewById(R.id.gv_windows);
        // The grid gets this layout as its OnHideOrShowListener, so it can call back into
        // showOrHide and hideHorizonalView.
        mPagedDragDropGrid.setHideOrShowListener(this);
        layoutTopPadding = findViewById(R.id.playback_layout_top_interval_bar);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels any pending auto-hide before detaching, so the timer never changes views that
        // have been removed.
        if (disposableHToolsTimeout != null && !disposableHToolsTimeout.isDisposed())
            disposableHToolsTimeout.dispose();
        super.onDetachedFromWindow();
    }

    /**
     * Forwards to the vertical menu's operation listener. That listener must already be set on the
     * menu, or this call throws a NullPointerException.
     */
    @Override
    public void operatePauseOrResume(boolean isPause) {
        playabckVerticalMenuLayout.getOperationListener().operatePauseOrResume(isPause);
    }
}
