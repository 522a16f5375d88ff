/*
 * Abstract base activity for screens that use a view binding and a presenter. During the parent's
 * layout step it inflates the binding and sets it as the content view, and on create it applies
 * the chosen language, blocks forced dark mode and initialises the SDK. The resume, pause, stop
 * and destroy callbacks keep a foreground flag. That flag decides whether the two EventBus
 * handlers on the main thread may open the push-notice dialog or the unlock dialog. It also offers
 * helpers for toasts, snackbars, reading and writing TextViews, showing and hiding fragments,
 * hiding the keyboard and going back to the main screen.
 */
package com.taltalia.eye.publico.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.base.QvActivity;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.common.language.MultiLanguages;
import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.event.NotifyPushEvent;
import com.taltalia.eye.publico.event.ShowUnlockDialogEvent;
import com.taltalia.eye.publico.util.AutoMoveHelper;
import com.taltalia.eye.publico.util.PushDialogManager;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SnackBarUtil;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.dialog.MyUnlockDialog;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvSoftKeyBoardListener;
import com.taltalia.qvlib.util.QvToastUtil;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the binding type that subclasses build in getViewBinding, and P is the presenter type
 * handed on to QvActivity.
 */
public abstract class BaseActivity<T extends ViewBinding, P extends IPresenter> extends QvActivity<P> implements IView {
    public static final String BASE_INTENT_BUNDLE = "BASE_INTENT_BUNDLE";
    private AutoMoveHelper autoMoveHelper;      //监听键盘，页面上移
    MyUnlockDialog myUnlockDialog;
    public T binding;
    private MyDialog2 pushNotifyDialog;
    //activity是否在前台
    private boolean isActivityVisible = false;

    protected void backToMain() {
        RouterCenter.INSTANCE.navigationActivity(BaseActivity.this, "/main/MainActivity");
        finish();
    }

    /**
     * Lets the caller fill the intent from createIntent() before the main-screen service receives
     * it, then finishes this screen.
     */
    protected void backToMain(IntentCallBack back) {
        Intent intent = createIntent();
        back.onStart(intent);
        RouterService.Main(service -> service.backMain(mContext, intent));
        finish();
    }

    /**
     * Only a TextView yields text, so null or any other object reads as "" and counts as empty.
     */
    public boolean isEmpty(Object obj) {
        String value = getText(obj);
        return isEmpty(value);
    }
    public boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    private void listenNavigationState() {
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Keeps the latest system UI visibility flags in a static shared field, which
                // other code can read.
                ScreenUtils.VIRTUAL_NAVIGATION_BAR_STATE = visibility;
            }
        });
    }

    @Override
    protected boolean isDarkFont() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.colorPrimary;
    }


    @Override
    public void showError(int errorCode, String stringMessage) {
        // Puts the caller's message first and the SDK's text for the code on the next line, in one
        // short toast.
        String msg = QvSdkErrorUtil.getSdkResult(errorCode);
        QvToastUtil.showS(stringMessage + "\n" + msg);
    }


    @Override
    public void showResult(int resultCode) {
        String msg = QvSdkErrorUtil.getSdkResult(resultCode);
        showMessage(msg);
    }

    protected void showSnackBar(View v, int resId) {
        SnackBarUtil.Show(v, getString(resId));
    }

    protected void showSnackBar(View v, String msg) {
        SnackBarUtil.Show(v, msg);
    }

    public void toast(String msg) {
        QvToastUtil.showS(msg);
    }

    public void toast(int msgRes) {
        QvToastUtil.showS(msgRes);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before it is attached, so the resources this activity loads
        // follow the selected language.
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setForceDarkNotAllowed(getWindow().getDecorView());
        SdkManager.getInstance().init();
        listenNavigationState();
    }

    protected LayoutInflater getInflater() {
        return (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the new one, and only then runs the
        // router injection again on that intent.
        this.setIntent(intent);
        RouterCenter.INSTANCE.inject(this);
    }

    protected abstract T getViewBinding();

    @Override
    public int getLayoutId() {
        // The binding is assigned before onLayoutComplete, so subclasses can use it there. The
        // method returns 0 because the content view has already been set here.
        this.binding = getViewBinding();
        setContentView(binding.getRoot());
        onLayoutComplete(binding.getRoot());
        RouterCenter.INSTANCE.inject(this);
        return 0;
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Whether the screen is still alive (not finishing or destroyed), so results may be shown on it.
     */
    public boolean isViewAttached() {
        return !isFinishing() && !isDestroyed();
    }

    public boolean isActivityVisible() {
        // The flag is true only between onResume and the next onPause, onStop or onDestroy. The
        // decor view must also still be shown.
        return isActivityVisible && !isFinishing() && !isDestroyed() && getWindow().getDecorView().isShown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the keyboard helper together with the activity and drops the reference.
        if (autoMoveHelper != null) {
            autoMoveHelper.release();
            autoMoveHelper = null;
        }
        isActivityVisible = false;
    }

    @Override
    protected boolean onPreStart() {
        initActivityOrientation();
        return super.onPreStart();
    }

    @Override
    protected void onResume() {
        // In pad mode the navigation bar is hidden before super.onResume runs.
        if (AppVariate.isPadMode) {
            hideNavigationBar(null);
        }
        super.onResume();
        isActivityVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityVisible = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityVisible = false;
    }

    protected void setTopMoveView(View v) {
        // Only the first call creates the helper and registers the keyboard listener, so later
        // calls with another view are ignored. When the keyboard appears the view moves up, and
        // when it closes the view moves back down.
        if (autoMoveHelper == null) {
            autoMoveHelper = new AutoMoveHelper(v);
            QvSoftKeyBoardListener.SetListener(this, (b, keyboardHeight) -> {
                if (b) {
                    autoMoveHelper.moveTop();
                } else {
                    autoMoveHelper.moveBottom();
                }
            });
        }
    }

    // 推送消息,先弹出提示Dialog
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyPushEvent(NotifyPushEvent event) {
        // The shared manager lets only one push dialog show across screens. A screen skips the
        // event if a dialog is already showing or the screen is not visible. tryShowDialog makes
        // the final decision on showing it.
        PushDialogManager instance = PushDialogManager.getInstance();
        if (instance.isDialogShowing()) return;

        if (!isActivityVisible()) {
            //activity不可见时，不处理弹框
            return;
        }

        pushNotifyDialog = new MyDialog2(mContext);
        pushNotifyDialog.setMessage(R.string.key_new_system_message);
        pushNotifyDialog.setPositiveClickListener(R.string.key_view_detail, () -> {
            // Both buttons call onDialogDismiss, so the manager can allow the next dialog
            // whichever button the user taps.
            pushNotifyDialog.dismiss();
            instance.onDialogDismiss();
            RouterService.Main(service -> {
                Intent intent = new Intent();
                // Sends the notice id and a back flag to the notice detail screen.
                intent.putExtra("intent_app_notice_detail_id", event.getNotifyId());
                intent.putExtra("intent_app_notice_detail_back", true);
                service.startAppNoticeNewActivity(getContext(), intent);
            });

        });
        pushNotifyDialog.setNegativeClickListener(R.string.key_later, () -> {
            pushNotifyDialog.dismiss();
            instance.onDialogDismiss();
        });
        // The dialog cannot be cancelled with back, so it can only close through a button, and
        // that button resets the manager.
        pushNotifyDialog.setCancelable(false);
        if (instance.tryShowDialog()) pushNotifyDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnLockDialogEvent(ShowUnlockDialogEvent unlockDialogEvent) {
        // A hide event closes the dialog even when the screen is in the background. Only a show
        // event needs the screen to be visible.
        if (!unlockDialogEvent.isShowDialog()) {
            if (myUnlockDialog != null) {
                myUnlockDialog.dismiss();
            }
        } else {
            if (!isActivityVisible()) {
                //activity不可见时，不处理弹框
                return;
            }
            // A dialog still shown from an earlier show event is closed before it is replaced.
            if (myUnlockDialog != null) {
                myUnlockDialog.dismiss();
            }
            myUnlockDialog = new MyUnlockDialog(mContext);
            // The title depends on the unlock type: shake unlock or near unlock.
            if (unlockDialogEvent.isShakeUnlock()) {
                myUnlockDialog.setTitle(R.string.K10174_Shakeunlock);
            } else {
                myUnlockDialog.setTitle(R.string.K10172_NearUnlock);
            }
            myUnlockDialog.setCancelable(false);
            myUnlockDialog.setCanceledOnTouchOutside(false);
            myUnlockDialog.show();
        }
    }

    protected Activity getContext() {
        return mContext;
    }

    /**
     * 设置activity方向
     */
    protected void initActivityOrientation() {
        AppConfig.configDefaultActivityOrientation(this);
    }

    /**
     * A null or non-TextView argument logs an error and returns "" instead of failing.
     */
    public String getText(Object obj) {
        String value = "";
        if (obj instanceof TextView) {
            TextView textView = (TextView) obj;
            value = textView.getText().toString();
        } else {
            LogUtil.e("类型转换异常");
        }
        return value;
    }

    public void setText(Object obj, String value) {
        // A null or empty value leaves the view unchanged, so setText(tv, "") cannot clear old
        // text.
        if (isEmpty(value)) return;
        if (obj == null) {
            return;
        }
        if (obj instanceof TextView) {
            TextView textView = (TextView) obj;
            textView.setText(value);
        }
    }

    protected Intent createIntent() {
        // Targets BaseActivity.class itself, so the caller sets where the intent goes and what it
        // carries.
        return createIntent(BaseActivity.class);
    }

    @Override
    protected boolean useEdgeToEdge() {
        return true;
    }

    /**
     * Adds the fragment to the container on first use (tagged with its class name), else shows it.
     */
    public void showFragment(int containerId, Fragment fragment) {
        // A fragment is tagged with its class name when first added. The commit allows state loss,
        // so it works after state has been saved, but the change may be lost if the activity is
        // restored.
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    public void hideFragment(Fragment fragment) {
        // Hiding a fragment that was never added is skipped.
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the focused view's window token, so nothing happens when no view has focus.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

}
