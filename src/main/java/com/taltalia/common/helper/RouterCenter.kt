package com.taltalia.common.helper

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Every move between screens that goes through the router: paths like "/main/MainActivity" are
 * looked up in the generated route tables.
 */
object RouterCenter {

    /** Fills the @Autowired fields of an activity or fragment from its arguments. */
    fun inject(target: Any) {
        ARouter.getInstance().inject(target)
    }

    fun navigationActivity(context: Context?, path: String) {
        ARouter.getInstance().build(path).navigation(context)
    }

    fun navigationActivityForResult(activity: Activity, path: String, requestCode: Int) {
        ARouter.getInstance().build(path).navigation(activity, requestCode)
    }

    /** Opens a scan screen for a result; qrType limits the kinds of code it accepts. */
    fun navigationActivityForResult(activity: Activity, path: String, requestCode: Int, qrType: Int) {
        ARouter.getInstance().build(path)
            .withInt("support_qr_type", qrType)
            .navigation(activity, requestCode)
    }

    /** Opens the account settings screen, with or without the log-out button. */
    fun navigationSettingActivity(context: Context?, path: String, showLogoutBtn: Boolean) {
        ARouter.getInstance().build(path)
            .withBoolean("param_logout_btn", showLogoutBtn)
            .navigation(context)
    }

    /** Opens the login screen; autoRegister makes it go on to registration. */
    fun navigationRegisterActivity(context: Context?, path: String, autoRegister: Boolean) {
        ARouter.getInstance().build(path)
            .withBoolean("is_auto_register", autoRegister)
            .navigation(context)
    }

    /** Opens the local file details screen for one file. */
    fun navigationFileActivity(context: Context?, path: String, filePath: String?) {
        ARouter.getInstance().build(path)
            .withString("intent_file_path", filePath)
            .navigation(context)
    }

    /** Opens the Google authenticator verification for the account. */
    fun navigationGoogleVerityActivity(
        context: Context?, path: String, account: String?, password: String?, authType: Int, mfaModel: Int
    ) {
        mfaPostcard(path, account, password, authType, mfaModel).navigation(context)
    }

    /** Opens the e-mail code verification for the account. */
    fun navigationEmailVerityActivity(
        context: Context?, path: String, account: String?, password: String?, authType: Int, mfaModel: Int
    ) {
        mfaPostcard(path, account, password, authType, mfaModel).navigation(context)
    }

    private fun mfaPostcard(path: String, account: String?, password: String?, authType: Int, mfaModel: Int): Postcard =
        ARouter.getInstance().build(path)
            .withString("intent_google_mfa_username", account)
            .withString("intent_google_mfa_email", account)
            .withString("intent_google_mfa_pwd", password)
            .withInt("intent_google_mfa_authType", authType)
            .withInt("intent_google_mfa_model", mfaModel)

    /** A new instance of the fragment routed at path, or null when the path is unknown. */
    fun navigationFragment(path: String): Fragment? =
        ARouter.getInstance().build(path).navigation() as? Fragment

    /**
     * Starts the postcard's activity from a fragment so that the result comes back to that
     * fragment's onActivityResult.
     */
    fun fragmentNavigation(fragment: Fragment, postcard: Postcard, requestCode: Int) {
        val context = fragment.context ?: return
        LogisticsCenter.completion(postcard)
        val intent = android.content.Intent(context, postcard.destination)
        intent.putExtras(postcard.extras)
        if (postcard.flags != 0) intent.flags = postcard.flags
        fragment.startActivityForResult(intent, requestCode)
    }
}
