/*
 * Turns numeric result codes from the SDK and its server into localized messages, and offers a
 * logout that returns the user to the login screen. Codes arrive either directly or as the message
 * text of a Throwable. The Throwable form parses that text and then uses the same code table. All
 * strings come from the application context supplied by SdkBaseUtil.
 */
package com.taltalia.eye.sdk.qv.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.R;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.qvlib.util.LogUtil;

public class QvSdkErrorUtil {

    private static Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }

    /**
     * Returns null, not a message, when the throwable or its message is null or the message is not
     * a plain integer. For example, a message of '-10005' yields the no-login text.
     */
    public static String getSdkResult(Throwable throwable) {
        String msg = null;
        if (throwable != null && throwable.getMessage() != null) {
            Integer code = null;
            try {
                // Any parse failure leaves code null, so a non-numeric message ends in the null
                // result instead of the default failure text.
                code = Integer.parseInt(throwable.getMessage());
            } catch (Exception ignored) {
            }
            if (code != null) {
                msg = getSdkResult(code);
            }
        }
        return msg;
    }

    public static void logout(){
        // Navigation to '/account/login' happens only inside the logout callback, once UserHelper
        // reports completion, and uses the application context rather than an activity.
        UserHelper.getInstance().logout(user -> {
            RouterCenter.INSTANCE.navigationActivity(getAppContext(), "/account/login");
        });
    }

    /**
     * Never returns null. Codes in the table map to their own string, and any other code gets the
     * default failure text with the code appended, so 12345 gives that text followed by '(12345)'.
     * Several codes share one message; for example 100100003, -29, -10028 and -4 all show the
     * password error.
     */
    @NonNull
    public static String getSdkResult(int code) {
        // Boxed so that null can mark a code that is not in the table.
        Integer msgId = null;
        switch (code) {
            case 0:
                msgId = R.string.sdk_ret_success;
                break;
            case -1:
                msgId = R.string.sdk_err_default_fail;
                break;
            case -10005:
                msgId = R.string.key_ret_no_login;
                break;
            case -10004:
                msgId = R.string.key_ret_illegal_input;
                break;
            case -10006:
                msgId = R.string.key_ret_no_device;
                break;
            case -10007:
                msgId = R.string.key_ret_connect_device_fail;
                break;
            case -10008:
                msgId = R.string.sdk_device_offline;
                break;
            case -999:
                msgId = R.string.key_ret_connect_service_fail;
                break;
            case 100000000:
                msgId = R.string.sdk_invalid_username;
                break;
            case 100000001:
                msgId = R.string.email_error;
                break;
            case 100000002:
                msgId = R.string.sdk_invalid_phone;
                break;
            case 100000003:
                msgId = R.string.key_ret_auth_invalid_password;
                break;
            case 100000004:
                msgId = R.string.key_ret_auth_invalid_nickname;
                break;
            case 100000005:
                msgId = R.string.key_ret_auth_invalid_address;
                break;
            case 100100003:
                msgId = R.string.PASS_ERROR;
                break;
            case 100101112:
                msgId = R.string.sdk_auth_code_error;
                break;
            case 100101101:
                msgId = R.string.sdk_email_conflict;
                break;
            case 100101102:
                msgId = R.string.sdk_mobile_conflict;
                break;
            case 100101001:
                msgId = R.string.account_not_activated;
                break;
            case 100101002:
                msgId = R.string.sdk_account_locking;
                break;
            case 100101115:
                msgId = R.string.sdk_err_active_way_no_support;
                break;
            case 100101100:
                msgId = R.string.user_exist;
                break;
            case 100101116:
                msgId = R.string.sdk_auth_code_error;
                break;
            case 100101113:
                msgId = R.string.sdk_auth_code_unlikeness_phone_number_error;
                break;
            case 100101120:
                msgId = R.string.sdk_auth_send_sms_frequently;
                break;
            case 100101121:
                msgId = R.string.sdk_auth_unknown_enc_way;
                break;
            case 100101122:
                msgId = R.string.sdk_auth_unsupported_oem;
                break;
            case 100101119:
                msgId = R.string.sdk_auth_mismatch_oem_error;
                break;
            case 100108000:
                msgId = R.string.sdk_third_error;
                break;
            case 100152004:
                msgId = R.string.sdk_device_no_exist;
                break;
            case 100152002:
                msgId = R.string.sdk_device_bind_by_others;
                break;
            case 100152005:
                msgId = R.string.sdk_err_device_never_online;
                break;
            // Stacked case labels map several codes to one message.
            case -10010:
            case 401:
            case 100152003:
                msgId = R.string.key_check_code_code_error;
                break;
            case 100151001:
            case 100151007:
                msgId = R.string.key_share_accept_fail_hint;
                break;
            case 100152007:
                msgId = R.string.key_share_accept_used_hint;
                break;
            case 100151013:
                msgId = R.string.sdk_err_dev_already_share;
                break;
            case -45:
                msgId = R.string.sdk_err_share_no_permission;
                break;
            case -46:
                msgId = R.string.sdk_err_share_no_period;
                break;
            case -10033:
                msgId = R.string.core_ret_no_record;
                break;
            case 1016:
                msgId = R.string.sdk_err_user_id_error;
                break;
            case -10012:
            case -10011:
                msgId = R.string.general_timeout;
                break;
            case -28:
                msgId = R.string.net_error;
                break;
            case -29:
                msgId = R.string.PASS_ERROR;
                break;
            case -10009:
            case 100100002:
                msgId = R.string.key_ret_account_not_exist;
                break;
            case -3:
            case -2:
                msgId = R.string.username_error;
                break;
            case -10028:
            case -4:
                msgId = R.string.PASS_ERROR;
                break;
            case -10015:
                msgId = R.string.sdk_err_connect_server_timeout;
                break;
        }
        String msg;
        if (msgId == null) {
            // Code -1 also maps to the default failure text, but without the code suffix, since it
            // is found in the table.
            msg = getAppContext().getString(R.string.sdk_err_default_fail) + "(" + code + ")";
        } else {
            msg = getAppContext().getString(msgId);
        }
        // Every lookup is logged at debug level with both the code and the resolved message.
        LogUtil.d("getCode = " + code + ", msg = " + msg);
        return msg;
    }
}
