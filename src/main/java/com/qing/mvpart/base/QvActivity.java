/*
 * A base activity that is itself the MVP view: it answers the IView calls with one lazily built
 * progress dialog and short toasts. Subclasses shape setup through overridable switches for
 * EventBus, edge-to-edge drawing, status bar colour and icon shade, and custom back handling; all
 * are off or transparent by default. Helpers start other activities, optionally letting a callback
 * fill the Intent first, and hide or show the navigation bar. The presenter, the dialog and the
 * EventBus registration all end in onDestroy, which copes with a setup that onPreStart cut short.
 */
package com.qing.mvpart.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;

import org.greenrobot.eventbus.EventBus;

/**
 * Base MVP activity. onCreate runs, in order: onPreStart (false stops here), EventBus registration
 * when useEventBus, the status bar, getLayoutId (a non-zero id becomes the content view),
 * createPresenter, initView, setListener and processLogic. onDestroy unregisters and destroys the
 * presenter.
 */
public abstract class QvActivity<P extends IPresenter> extends AppCompatActivity implements IView {

    /**
     * Fills the intent of a screen about to be started.
     */
    public interface IntentCallBack {
        /**
         * Receives the new Intent before it is started, so extras or flags added here reach the
         * target activity.
         */
        void onStart(Intent intent);
    }

    /**
     * Set to this before onPreStart runs, so it is non-null even when setup stops early.
     */
    protected Activity mContext;
    /**
     * Built in onCreate only if still null, so a presenter assigned earlier is kept; cleared in
     * onDestroy after its own onDestroy.
     */
    protected P mPresenter;
    /**
     * Built on the first showLoading and reused afterwards; dismissed in onDestroy.
     */
    private ProgressDialog mLoadingDialog;
    /**
     * Only set when useMyOnHandleOnBackPressed is true; it is added with this activity as
     * lifecycle owner, so the dispatcher removes it on destroy.
     */
    private OnBackPressedCallback mBackPressedCallback;

    /**
     * Called only when mPresenter is still null at that point in onCreate; a null result is
     * tolerated by getP and onDestroy.
     */
    public abstract P createPresenter();

    /**
     * Return 0 to skip setContentView, for subclasses that set their content another way.
     */
    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void processLogic();

    public abstract void setListener();

    public P getP() {
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Stopping here skips layout, presenter, back callback and the init calls, but onDestroy
        // still runs and handles the null presenter and missing EventBus registration.
        if (!onPreStart()) {
            return;
        }
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initStatusBar();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        // The callback is enabled from the start, so it intercepts every back press while this
        // activity is at least started.
        if (useMyOnHandleOnBackPressed()) {
            mBackPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (!myOnHandleOnBackPressed()) {
                        // Not consumed: let the default handling run once.
                        setEnabled(false);
                        getOnBackPressedDispatcher().onBackPressed();
                        setEnabled(true);
                    }
                }
            };
            getOnBackPressedDispatcher().addCallback(this, mBackPressedCallback);
        }
        // Runs after the layout and presenter exist, so views can be bound and may use the
        // presenter; listeners come next and processLogic last.
        initView(savedInstanceState);
        setListener();
        processLogic();
    }

    /**
     * Runs before anything else in onCreate; returning false skips the rest of the setup.
     */
    protected boolean onPreStart() {
        return true;
    }

    public boolean useEventBus() {
        return false;
    }

    /**
     * Returning true makes onCreate register the back callback that consults
     * myOnHandleOnBackPressed.
     */
    protected boolean useMyOnHandleOnBackPressed() {
        return false;
    }

    /**
     * Back press handler used when useMyOnHandleOnBackPressed is true; true means consumed.
     */
    protected boolean myOnHandleOnBackPressed() {
        return false;
    }

    /**
     * True asks for a light status bar appearance, which means dark icons for a light background.
     */
    protected boolean isDarkFont() {
        return false;
    }

    /**
     * Return 0 to leave the theme's status bar colour untouched.
     */
    @ColorRes
    protected int getStatusBarColor() {
        return android.R.color.transparent;
    }

    protected boolean useEdgeToEdge() {
        return false;
    }

    protected void initStatusBar() {
        Window window = getWindow();
        if (useEdgeToEdge()) {
            // Content is then laid out under the system bars, so layouts must handle the insets
            // themselves.
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
        int colorRes = getStatusBarColor();
        if (colorRes != 0) {
            // A colour resource that cannot be resolved throws; the catch keeps the theme colour
            // and lets setup go on.
            try {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
            } catch (Exception ignored) {
                // an unknown colour keeps the theme's status bar
            }
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(isDarkFont());
    }

    /**
     * Hides the navigation bar (swipe shows it for a while), then runs the callback if any.
     */
    public void hideNavigationBar(@Nullable Runnable callback) {
        Window window = getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // With this behaviour a swipe brings the bar back for a while rather than leaving it
        // shown.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.navigationBars());
        // The callback runs right after the hide request, in the same call.
        if (callback != null) {
            callback.run();
        }
    }

    public void showNavigationBar(@Nullable Runnable callback) {
        Window window = getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).show(WindowInsetsCompat.Type.navigationBars());
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Hook for activities that build their content from a view binding.
     */
    protected void onLayoutComplete(View root) {
    }

    /**
     * Builds an Intent for clazz from this activity without starting it.
     */
    protected Intent createIntent(Class<?> clazz) {
        return new Intent(this, clazz);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivity(Class<?> clazz, IntentCallBack callBack) {
        Intent intent = new Intent(this, clazz);
        // A null callback starts the activity with a bare Intent.
        if (callBack != null) {
            callBack.onStart(intent);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode, IntentCallBack callBack) {
        Intent intent = new Intent(this, clazz);
        // The callback fills the Intent before it is sent, so the result comes back to
        // onActivityResult under requestCode.
        if (callBack != null) {
            callBack.onStart(intent);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        // Defaults to a dialog the back key can cancel.
        showLoading(true);
    }

    @Override
    public void showLoading(boolean cancelable) {
        // A dialog needs a live window, so nothing is shown once the activity is finishing or
        // destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // Applied on every call, so the latest caller decides whether back cancels it; touches
        // outside never do.
        mLoadingDialog.setCancelable(cancelable);
        // Repeated calls while showing leave one dialog on screen, with no stacking or counting.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showOrHideLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        // Null or empty text shows nothing, so a blank string resource shows nothing either.
        if (message == null || message.isEmpty()) {
            return;
        }
        // Uses the application context so the toast does not hold on to this activity.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(@StringRes int resId) {
        showMessage(getString(resId));
    }

    @Override
    public void showError(int errorCode, String message) {
        // For example showError(404, "Not found") shows "Not found (404)".
        showMessage(message + " (" + errorCode + ")");
    }

    @Override
    public void showResult(int resultCode) {
        // The code is shown as bare text, e.g. 3 shows "3".
        showMessage(String.valueOf(resultCode));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it does not outlive the window; the presenter is
        // destroyed before super.onDestroy.
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
