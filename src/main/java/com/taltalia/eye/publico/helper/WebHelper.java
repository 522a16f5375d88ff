/*
 * Opens the shared in-app web page screen for the privacy policy or the user agreement, passing
 * the page URL from AppConfig and a title string resource id as intent extras.
 */
package com.taltalia.eye.publico.helper;

import android.app.Activity;
import android.content.Intent;

import com.taltalia.core.R;
import com.taltalia.core.ui.activity.WebCommonActivity;
import com.taltalia.eye.publico.common.AppConfig;

public class WebHelper {
    public static void showPrivacyPolicy(Activity context) {
        Intent intent = new Intent(context, WebCommonActivity.class);
        intent.putExtra("intent_target_url", AppConfig.ST_PRIVACY_POLICY_URL);
        // The title goes in as an int resource id, not as resolved text.
        intent.putExtra("intent_title", R.string.taltalia_key_Privacy_Policy);
        context.startActivity(intent);
    }

    public static void showUserAgreement(Activity context) {
        Intent intent = new Intent(context, WebCommonActivity.class);
        intent.putExtra("intent_target_url", AppConfig.ST_TERMS_SERVICE_URL);
        intent.putExtra("intent_title", R.string.account_service_agreement);
        context.startActivity(intent);
    }
}
