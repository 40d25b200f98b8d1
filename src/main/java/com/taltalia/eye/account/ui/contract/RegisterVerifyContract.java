package com.taltalia.eye.account.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Second registration step: the account is created with the code it was sent.
 */
public interface RegisterVerifyContract {

    interface Model extends IModel {
        void sendVerifyCode(boolean isMobilePhone, String userName, SimpleLoadListener cb);

        /**
         * isGuest is 1 while a visitor account is signed in: the cloud then turns that account
         * into the one registered.
         */
        void userRegisterByEmail(UserCard userCard, String verifyCode, int isGuest, SimpleLoadListener cb);

        void userRegisterByPhoneNum(UserCard userCard, String verifyCode, int isGuest, SimpleLoadListener cb);
    }

    interface View extends IView {
        /**
         * True for a phone number, false for an e-mail address.
         */
        boolean getRegisterType();

        void showRegisterSucceed(String account, String pwd);

        void showSendVerifyCodeSucceedView();
    }

    interface Presenter extends IPresenter {
        void requestRegister(UserCard userCard, String verifyCode);

        void sendVerifyCode(String userName);
    }
}
