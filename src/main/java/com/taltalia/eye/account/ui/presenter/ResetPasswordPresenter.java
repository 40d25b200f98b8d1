/*
 * Starts a password reset by sending a verification code to the entered email address or phone
 * number. requestResetPassword checks the input and network, picks the code type from the presence
 * of "@" and asks the model to send it. With visitor-mode merging enabled, a logout runs first.
 * initEmail pre-fills the view only when phone reset is supported.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.ui.contract.ResetPasswordContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.listener.impl.QvLoadListenerImpl;
import com.taltalia.qvlib.base.QvBaseApp;

public class ResetPasswordPresenter extends QvBasePresenter<ResetPasswordContract.Model, ResetPasswordContract.View> implements ResetPasswordContract.Presenter {

    public ResetPasswordPresenter(ResetPasswordContract.Model model, ResetPasswordContract.View rootView) {
        super(model, rootView);
    }

    private String disposeEmail(String email){
        int index = email.indexOf('@');
        String newAt = email.substring(0, index);
        StringBuilder xing = new StringBuilder();
        if (newAt.length() > 3) {
            for (int i = 3; i < newAt.length(); i++) {
                xing.append('*');
            }
            email = email.substring(0, 3) + xing.toString() + email.substring(index);
        } else {
            for (int i = 0; i < newAt.length(); i++) {
                xing.append('*');
            }
            email = xing.toString() + email.substring(index);
        }
        return email;
    }

    @Override
    public void initEmail(String email) {
        // An empty value, or phone reset being unsupported, leaves the view unchanged.
        if (!TextUtils.isEmpty(email) && AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE){
            getV().showEmail(email);
        }
    }

    @Override
    public void requestResetPassword(String userName) {
        if (TextUtils.isEmpty(userName)) {
            // The empty-input message names email and phone only when phone reset is supported.
            int msgId = AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE ? R.string.input_email_phone : R.string.general_input_empty;
            getV().showMessage(msgId);
            return;
        }
        // Without phone reset, an "@" is required. With it, any non-empty name passes, and the
        // type chosen below decides the channel.
        if (!AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE){
            if (!userName.contains("@")) {
                getV().showMessage(R.string.email_error);
                return;
            }
        }

        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }

        getV().showLoading();
        int type = userName.contains("@") ? 0 : 1;

        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE){
            // The logout result is not checked: the code is requested whatever value ret has.
            UserHelper.getInstance().logout(null, ret -> {
                getM().sendVerifyCode(type, userName, getSimpleLoadListener(new QvLoadListenerImpl<Object>(){
                    @Override
                    public void onSuccess(Object o) {
                        // The base onSuccess runs first, then the view moves to the code-entry
                        // step with the entered name.
                        super.onSuccess(o);
                        getV().showSendVerifyCodeSucceedView(userName);
                    }
                }));
            });
        } else {
            getM().sendVerifyCode(type, userName, getSimpleLoadListener(new QvLoadListenerImpl<Object>(){
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    getV().showSendVerifyCodeSucceedView(userName);
                }
            }));
        }
    }
}
