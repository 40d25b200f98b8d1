/*
 * Validates the registration form, then asks the model to send a verification code to a phone
 * number or email address. On success the view moves on with a UserCard. isMobilePhone is a field
 * shared between requestRegister and the asynchronous callbacks, so callbacks report whatever
 * value the latest request set. With visitor-mode merging enabled, the current user is logged out
 * before the code is sent.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.account.R;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.util.InputCheckUtil;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

public class RegisterPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View> implements RegisterContract.Presenter {

    private String regex1 = ".*[a-zA-z].*";

    /**
     * Set in requestRegister and read later by the callbacks. It is false when the name has neither
     * "+" nor "@".
     */
    private boolean isMobilePhone;
    public RegisterPresenter(RegisterContract.Model model, RegisterContract.View rootView) {
        super(model, rootView);
    }

    private SimpleLoadListener getSimpleLoadCallBack(UserCard userCard){
        // The view may be detached by the time the result arrives, so the callback returns early
        // without touching it. On 0 it shows the next step; otherwise it turns the code into text
        // with QvSdkErrorUtil.
        return ret -> {
            LogUtil.d("sendRegisterEmailVerifyCode ret = " + ret);
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (ret == 0) {
                // isMobilePhone is read from the field when the callback runs, not captured when
                // the callback is created.
                getV().showSendVerifyCodeSucceedView(userCard, isMobilePhone);
            } else {
                String info = QvSdkErrorUtil.getSdkResult(ret);
                getV().showMessage(info);
            }
        };
    }

    private void registerAccount(String userName, UserCard userCard){
        getM().sendRegisterEmailVerifyCode(userName, new SimpleLoadListener() {
            @Override
            public void onResult(int ret) {
                if (!isViewAttached()) return;
                getV().hideLoading();
                if (ret == 0) {
                    getV().showSendVerifyCodeSucceedView(userCard,isMobilePhone);
                } else {
                    String info = QvSdkErrorUtil.getSdkResult(ret);
                    getV().showMessage(info);
                }
            }
        });
    }

    @Override
    public void requestRegister(String pwd, String confirmPwd, String registerUserName) {
        if (TextUtils.isEmpty(registerUserName)){
            getV().showMessage(R.string.input_username);
            return;
        }

        // With phone registration on, a name starting with "+" is rejected if shorter than 7
        // characters or if it matches regex1. A name with "@" must be at least 7 characters long.
        // A name with neither passes this stage. With phone registration off, "@" is required.
        if (AppConfig.IS_SUPPORT_PHONENUM_REGISTER){
            if (registerUserName.startsWith("+") && (registerUserName.length() < 7 || registerUserName.matches(regex1))) {
                getV().showMessage(R.string.sdk_invalid_phone);
                return;
            }
            if (registerUserName.contains("@")) {
                if (registerUserName.length() < 7) {
                    getV().showMessage(R.string.key_ret_auth_invalid_email);
                    return;
                }
            }
        } else if (!registerUserName.contains("@")) {
            getV().showMessage(R.string.email_error);
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            getV().showMessage(R.string.input_pwd);
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            getV().showMessage(R.string.input_confirm_pass);
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            getV().showMessage(R.string.different_password);
            return;
        }
        // Length bounds are inclusive: 6 and 16 characters pass, 5 and 17 are rejected.
        if (pwd.length() < 6 || pwd.length() > 16){
            getV().showMessage(R.string.account_register_password_6_16_character);
            return;
        }

        isMobilePhone = false;
        if (registerUserName.startsWith("+")){
            isMobilePhone = true;
        } else {
            if (registerUserName.contains("@")){
                isMobilePhone = false;
            }
        }

        if (!InputCheckUtil.checkPassword(pwd)) {
            getV().showMessage(R.string.account_register_password_format_error);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }

        getV().showLoading();
        UserCard userCard = new UserCard(registerUserName, pwd);
        // The email field receives the user name even when it is a phone number.
        userCard.setEmail(registerUserName);
        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE){
            // The code is sent only if logout returns 0. Any other logout result sends nothing and
            // hides loading and shows the error message.
            UserHelper.getInstance().logout(null, ret -> {
                if (ret == 0) {
                    getM().sendRegisterMobilePhoneOrEmailVerfyCode(isMobilePhone, registerUserName, getSimpleLoadCallBack(userCard));
                } else {
                    getSimpleLoadCallBack(userCard).onResult(ret);
                }
            });
        } else {
            getM().sendRegisterMobilePhoneOrEmailVerfyCode(isMobilePhone, registerUserName, getSimpleLoadCallBack(userCard));
        }

    }
}
