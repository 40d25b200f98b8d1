package com.taltalia.eye.account.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * First registration step: the account and password are checked, then a verification code is sent
 * to the account.
 */
public interface RegisterContract {

    interface Model extends IModel {
        void sendRegisterEmailVerifyCode(String email, SimpleLoadListener cb);

        /**
         * The code goes by text message to a phone number, else by e-mail.
         */
        void sendRegisterMobilePhoneOrEmailVerfyCode(boolean isMobilePhone, String userName, SimpleLoadListener cb);
    }

    interface View extends IView {
        void showRegisterCompleted(String email, String pwd);

        void showSendVerifyCodeSucceedView(UserCard userCard, boolean isPhone);
    }

    interface Presenter extends IPresenter {
        void requestRegister(String pwd, String confirmPwd, String registerUserName);
    }
}
