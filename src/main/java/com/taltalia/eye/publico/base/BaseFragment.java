/*
 * A base fragment for the MVP screens, built on a view binding. onCreateView inflates the binding
 * and reports the root to onLayoutComplete. onViewCreated registers with EventBus when asked,
 * creates the presenter, injects and then runs initView, setListener and processLogic in that
 * order. onDestroyView undoes this in reverse: it hides the loading dialog, unregisters, destroys
 * the presenter and drops the binding. The IView methods turn presenter calls into a reused
 * spinner dialog and short toasts.
 */
package com.taltalia.eye.publico.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Base MVP fragment on a view binding. onCreateView inflates the binding; onViewCreated creates
 * the presenter, fills @Autowired fields and runs initView, setListener and processLogic.
 */
public abstract class BaseFragment<T extends ViewBinding, P extends IPresenter> extends Fragment implements IView {

    /**
     * Non-null only between onCreateView and onDestroyView; checkBindingFail reports whether it is
     * set.
     */
    protected T binding;
    /**
     * Created once per view in onViewCreated, then destroyed and nulled in onDestroyView, so a
     * recreated view gets a fresh presenter.
     */
    protected P mPresenter;
    /**
     * Set only when the attached context is an Activity; otherwise it keeps its earlier value,
     * null at first.
     */
    protected Activity mContext;
    protected LayoutInflater inflater;
    protected View rootView;
    /**
     * Created on first showLoading and reused afterwards, so repeated calls never stack dialogs.
     */
    private ProgressDialog mLoadingDialog;

    public abstract P createPresenter();

    protected abstract T getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void processLogic();

    public abstract void setListener();

    /**
     * Subclasses return true to be registered in onViewCreated; onDestroyView unregisters whenever
     * a registration exists.
     */
    public boolean useEventBus() {
        return false;
    }

    public P getP() {
        return mPresenter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // getViewBinding takes a @NonNull container, so a throwaway FrameLayout stands in when the
        // fragment has none.
        ViewGroup parent = container != null ? container : new android.widget.FrameLayout(inflater.getContext());
        binding = getViewBinding(inflater, parent);
        rootView = binding.getRoot();
        // Runs before onViewCreated, so overrides can look up views before the presenter exists.
        onLayoutComplete(binding.getRoot());
        return binding.getRoot();
    }

    /** Back pressed while this fragment shows; true when it handled it. */
    public boolean onBackPressed() {
        return false;
    }

    /** Called once the layout is inflated, before the presenter and views are set up. */
    public void onLayoutComplete(View root) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so the registration is checked
        // first.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A presenter set before this point is kept rather than replaced.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        // Injection comes after the presenter is created and before initView, so all three setup
        // steps see the injected fields.
        RouterCenter.INSTANCE.inject(this);
        initView(savedInstanceState);
        setListener();
        processLogic();
    }

    @Override
    public void onDestroyView() {
        // Hiding the dialog here keeps it from outliving the view.
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        // The binding is cleared after super, and from then on checkBindingFail returns true.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void showLoading(boolean cancelable) {
        Activity activity = getActivity();
        // A dialog cannot be shown without an activity or on one that is finishing, so the call is
        // skipped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(activity);
            mLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // Set on every call because the dialog is reused and a caller may change the choice.
        mLoadingDialog.setCancelable(cancelable);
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

    @Override
    public void showMessage(String message) {
        Context context = getContext();
        // Null or empty messages are dropped without any toast.
        if (context == null || message == null || message.isEmpty()) {
            return;
        }
        // Using the application context keeps the toast from holding on to the activity.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(@StringRes int resId) {
        // getString needs the fragment to be attached, so a detached fragment shows nothing.
        if (getContext() != null) {
            showMessage(getString(resId));
        }
    }

    @Override
    public void showError(int errorCode, String message) {
        // The message goes on the first line and the SDK text for errorCode on the second; the
        // joined text always contains the newline, so it is never empty and is shown whenever a
        // context exists.
        showMessage(message + "\n" + QvSdkErrorUtil.getSdkResult(errorCode));
    }

    @Override
    public void showResult(int resultCode) {
        showMessage(QvSdkErrorUtil.getSdkResult(resultCode));
    }

    /** True when the view is gone (no binding), so callers skip view work. */
    public boolean checkBindingFail() {
        return binding == null;
    }

    public boolean isEmpty(String value) {
        return android.text.TextUtils.isEmpty(value);
    }

    public void toast(String msg) {
        showMessage(msg);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * callBack.onStart gets the intent before launch so the caller can add extras to it.
     */
    public void startActivityForResult(Class<?> clazz, int requestCode, com.qing.mvpart.base.QvActivity.IntentCallBack callBack) {
        Intent intent = new Intent(getActivity(), clazz);
        callBack.onStart(intent);
        startActivityForResult(intent, requestCode);
    }
}
