/*
 * Opens the shared in-app web page screen to show a privacy policy or terms page. Each method
 * sends the target URL and a title string resource id as intent extras. Login-status and general
 * variants share titles but read different URL constants from AppConfig.
 */
package com.taltalia.eye.publico.helper;

import android.app.Activity;
import android.content.Intent;

import com.taltalia.core.R;
import com.taltalia.core.ui.activity.WebCommonActivity;
import com.taltalia.eye.publico.common.AppConfig;

public class WebHelper {

    public static void showLoginStatusPrivacyPolicy(Activity activity){
        Intent intent = new Intent(activity, WebCommonActivity.class);
        intent.putExtra("intent_target_url", AppConfig.ST_LOGIN_PRIVACY_POLICY_URL);
        // The title is passed as an int resource id, not resolved text, so the receiving screen
        // reads it as an int extra.
        intent.putExtra("intent_title", R.string.ST_Privacy_Policy);
        activity.startActivity(intent);
    }

    /**
     * Same as the privacy variant above, but with the terms URL constant and title.
     */
    public static void showLoginStatusTerms(Activity activity){
        Intent intent = new Intent(activity, WebCommonActivity.class);
        intent.putExtra("intent_target_url", AppConfig.ST_LOGIN_TERMS_SERVICE_URL);
        intent.putExtra("intent_title", R.string.ST_Terms_and_Conditions);
        activity.startActivity(intent);
    }

    public static void showPrivacyPolicy(Activity activity){
        Intent intent = new Intent(activity, WebCommonActivity.class);
        intent.putExtra("intent_target_url", AppConfig.ST_PRIVACY_POLICY_URL);
        intent.putExtra("intent_title", R.string.ST_Privacy_Policy);
        activity.startActivity(intent);
    }

    public static void showTerms(Activity activity){
        Intent intent = new Intent(activity, WebCommonActivity.class);
        intent.putExtra("intent_target_url", AppConfig.ST_TERMS_SERVICE_URL);
        intent.putExtra("intent_title", R.string.ST_Terms_and_Conditions);
        activity.startActivity(intent);
    }


}
