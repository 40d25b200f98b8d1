/*
 * Declares the second forgotten-password step. The presenter takes the user's input, the model
 * asks the cloud to resend a code or set the password and answers through a SimpleLoadListener,
 * and the view reports the outcome.
 */
package com.taltalia.eye.account.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Second step of a forgotten password: the new password is set with the code.
 */
public interface ResetPwdVerifyContract {

    interface Model extends IModel {
        /**
         * accountType 0: e-mail address, 1: phone number.
         */
        void sendVerifyCode(int accountType, String account, SimpleLoadListener cb);

        void resetPassword(String account, String verifyCode, String pwd, SimpleLoadListener cb);
    }

    interface View extends IView {
        void showResetPasswordSucceedView(String account, String pwd);

        void showSendVerifyCodeSucceedView();
    }

    interface Presenter extends IPresenter {
        /**
         * The password arrives with its confirmation. The model's resetPassword takes the account
         * as a plain string and a single password.
         */
        void resetPassword(UserCard userCard, String verifyCode, String pwd, String confirmPwd);

        void sendVerifyCode(String account);
    }
}
