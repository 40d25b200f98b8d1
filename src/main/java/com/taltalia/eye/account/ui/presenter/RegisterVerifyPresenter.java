/*
 * Completes registration with a verification code and resends codes. requestRegister checks the
 * code and network, then registers by phone or by email according to the view's register type. It
 * passes along whether the current user is a guest. Success in both paths goes through the
 * listener built by getQvListenerImpl, which hands the account and password to the view.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterVerifyContract;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.listener.QvLoadListener;
import com.taltalia.eye.sdk.qv.listener.impl.QvLoadListenerImpl;
import com.taltalia.openapi.QvVariates;
import com.taltalia.qvlib.base.QvBaseApp;

public class RegisterVerifyPresenter extends QvBasePresenter<RegisterVerifyContract.Model, RegisterVerifyContract.View> implements RegisterVerifyContract.Presenter {

    public RegisterVerifyPresenter(RegisterVerifyContract.Model model, RegisterVerifyContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Only success is handled here; other results are left to the default behaviour of
     * QvLoadListenerImpl and the wrapping getSimpleLoadListener.
     */
    private QvLoadListener<Object> getQvListenerImpl(UserCard user){
        return new QvLoadListenerImpl<Object>(){
            @Override
            public void onSuccess(Object o) {
                getV().showRegisterSucceed(user.getAccount(), user.getPassword());
            }
        };
    }

    @Override
    public void requestRegister(UserCard userCard, String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            getV().showMessage(R.string.account_input_verify_code);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }
        getV().showLoading();

        // Defaults to 0 when no user is signed in; otherwise it takes the current user's guest
        // flag.
        int isGuest = 0;
        if (QvVariates.getUser() != null) {
            isGuest = QvVariates.getUser().getIsGuest();
        }

        // Clears the visitor flag before the request is sent, so it stays cleared even when
        // registration fails.
        SpUtil.getInstance().setIsVisitorLogin(false);

        // true selects registration by phone number, false by email.
        if (getV().getRegisterType()){
            getM().userRegisterByPhoneNum(
                    userCard,
                    verifyCode,
                    isGuest,
                    getSimpleLoadListener(getQvListenerImpl(userCard))
            );
        } else {
            getM().userRegisterByEmail(
                    userCard,
                    verifyCode,
                    isGuest,
                    getSimpleLoadListener(getQvListenerImpl(userCard))
            );
        }
    }

    @Override
    public void sendVerifyCode(String userName) {
        // No input or network check is made here; the register type is read from the view so the
        // resend uses the same channel.
        getV().showLoading();
        getM().sendVerifyCode(getV().getRegisterType(), userName, this.getSimpleLoadListener(new QvLoadListenerImpl<Object>(){
            @Override
            public void onSuccess(Object o) {
                getV().showSendVerifyCodeSucceedView();
            }
        }));
    }
}
