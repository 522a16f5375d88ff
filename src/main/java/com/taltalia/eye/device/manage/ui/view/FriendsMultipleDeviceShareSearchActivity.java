/*
 * Lets the user look up another account by email or phone and share a list of devices with it. The
 * account field's end button validates the input and asks the presenter to query that user. The
 * presenter answers through showUserFind or showUserNotFind, which switch between the two result
 * panels and keep any match in currentUser. The share button then submits currentUser together
 * with the device IDs read from the launching intent, and a reported success or a matching child
 * result sets RESULT_OK and closes the screen. When the presenter reports that multi-factor
 * verification is needed, a blocking dialog offers verification or logout.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivitySearchSharedUserBinding;
import com.taltalia.eye.device.manage.ui.contract.SelectMultipleDeviceShareContract;
import com.taltalia.eye.device.manage.ui.model.SelectMultipleDeviceShareModel;
import com.taltalia.eye.device.manage.ui.presenter.SelectMultipleDeviceSharePresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

import java.util.ArrayList;

public class FriendsMultipleDeviceShareSearchActivity extends TitlebarBaseActivity<DmActivitySearchSharedUserBinding, SelectMultipleDeviceShareContract.Presenter> implements SelectMultipleDeviceShareContract.View{
    /**
     * Request code that onActivityResult matches in order to forward a successful result to this
     * screen's caller.
     */
    private static final int REQUEST_CODE_ADD_SHARE = 1;

    /**
     * Last user returned by the query: set by showUserFind, cleared by showUserNotFind, and passed
     * as it stands to the share submission.
     */
    private User currentUser;
    MyDialog2 googleVerity;
    /**
     * Device IDs taken from the "transfer_device" intent extra in initView; null if the extra is
     * absent.
     */
    private ArrayList<String> stringArrayListExtra;

    @Override
    public SelectMultipleDeviceShareContract.Presenter createPresenter() {
        return new SelectMultipleDeviceSharePresenter(new SelectMultipleDeviceShareModel(), this);
    }

    @Override
    protected DmActivitySearchSharedUserBinding getViewBinding() {
        return DmActivitySearchSharedUserBinding.inflate(getInflater());
    }

    /**
     * Checks run in order and stop at the first failure, so a query is sent only when online, the
     * field is non-empty and it differs from the logged-in account; typing one's own account shows
     * the share-failed hint instead of querying.
     */
    private void checkInput() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showMessage(R.string.key_general_network_unavailable);
            return;
        }
        if (TextUtils.isEmpty(binding.cevAccount.getInputText())) {
            showMessage(R.string.input_email_phone);
            return;
        }
        if (binding.cevAccount.getInputText().equals(AppVariate.getUser().getAccount())) {
            showMessage(R.string.key_share_device_failed_hint1);
            return;
        }
        getP().queryUser(binding.cevAccount.getInputText());
    }

    private void dealAddShare() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showMessage(R.string.key_general_network_unavailable);
            return;
        }
        getP().submitMultipleDeviceShare(currentUser,stringArrayListExtra);
    }

    /**
     * Hides both result panels so that only the one chosen by showUserFind or showUserNotFind ends
     * up visible.
     */
    private void hideAllResult() {
        binding.clUserInfo.setVisibility(View.GONE);
        binding.clUserNotFind.setVisibility(View.GONE);
    }

    private void showGoogleVerityDialog() {
        // Returns early while a dialog is still on screen, so repeated MFA reports do not stack
        // dialogs; a dismissed one is replaced by a new instance.
        if (googleVerity != null && googleVerity.isShowing()) {
            return;
        }
        googleVerity = new MyDialog2(mContext);
        googleVerity.setMessage(getString(R.string.K9473_MFA_GoogleVerifytip));
        googleVerity.setPositiveClickListener(R.string.key_ok, () -> {
            // Passes the stored account and password, 2 for a visitor login or 0 otherwise, and 3,
            // to the verification route.
            RouterCenter.INSTANCE.navigationGoogleVerityActivity(this, "/account/googleVerity",
                    AppInfo.getInstance().getAccount(), AppInfo.getInstance().getPassword(),
                    SpUtil.getInstance().isVisitorLogin() ? 2 : 0,
                    3);
            googleVerity.dismiss();
        });
        googleVerity.setNegativeClickListener(R.string.K9474_MFA_Exit, () -> {
            showLoading();
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                // The flag is raised before logout starts, and only when merged visitor mode is
                // enabled.
                AppVariate.IS_SUPPORT_LOGIN_AGAIN = true;
            }
            UserHelper.getInstance().logout(err -> {
                hideLoading();
                // A non-zero code means logout failed and is shown; on zero the app returns to the
                // main screen and, in merged visitor mode, starts a no-login session with an empty
                // callback.
                if (err != 0) {
                    showResult(err);
                } else {
                    backToMain();
                    if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                        UserHelper.getInstance().noLoginInit(false, err1 -> {
                        });
                    }
                }
            });
            googleVerity.dismiss();
        });
        // Neither back nor an outside touch closes the dialog, so the user must choose
        // verification or logout.
        googleVerity.setCancelable(false);
        googleVerity.setCanceledOnTouchOutside(false);
        googleVerity.show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.K8721_SelectUser));
        // Underlines the more-share text, although the view is hidden right after.
        binding.tvMoreShare.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvMoreShare.getPaint().setAntiAlias(true);
        binding.tvMoreShare.setVisibility(View.GONE);
        stringArrayListExtra = getIntent().getStringArrayListExtra("transfer_device");
    }

    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code is forwarded as RESULT_OK and closes the
        // screen; other results leave it open.
        if (requestCode == REQUEST_CODE_ADD_SHARE && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void processLogic() {
        binding.cevAccount.getEtInput().requestFocus();
    }

    @Override
    public void setListener() {
        // Tapping the field's end button is what triggers the lookup.
        binding.cevAccount.setEndClickListener(view -> checkInput());
        InputCheckHelper.setAccountInputFilter(binding.cevAccount);
        InputCheckHelper.setNotEmptyCheck(binding.cevAccount, R.string.input_email);
        binding.shareIvShare.setOnClickListener(v -> dealAddShare());
        binding.clBackground.setOnClickListener(view -> hideSoftInput());
    }

    @Override
    public void showAddShareSuccess() {
        showMessage(R.string.key_filemanage_sharesuccess);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMFADialog() {
        showGoogleVerityDialog();
    }

    @Override
    public void showUserFind(User user) {
        hideSoftInput();
        // Stores the match so that the share button submits this user.
        currentUser = user;
        hideAllResult();
        binding.clUserInfo.setVisibility(View.VISIBLE);
        binding.tvAccount.setText(user.getAccount());
        binding.tvRemark.setText(user.getMemoName());
    }

    @Override
    public void showUserNotFind(String message) {
        hideSoftInput();
        // Clearing this keeps a previous match from being submitted after a failed lookup.
        currentUser = null;
        hideAllResult();
        binding.clUserNotFind.setVisibility(View.VISIBLE);
        binding.tvNotFindHint.setText(getString(R.string.taltalia_key_search_fail_user_tips));
        // The invite button stays hidden on the not-found panel.
        binding.btInvite.setVisibility(View.GONE);
    }
}
