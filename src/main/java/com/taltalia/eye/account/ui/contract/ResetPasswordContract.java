package com.taltalia.eye.account.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * First step of a forgotten password: a code is sent to the account.
 */
public interface ResetPasswordContract {

    interface Model extends IModel {
        /**
         * type 0: e-mail address, 1: phone number.
         */
        void sendVerifyCode(int type, String userName, SimpleLoadListener cb);
    }

    interface View extends IView {
        void showEmail(String email);

        void showSendEmailSucceed(String msg);

        void showSendVerifyCodeSucceedView(String account);
    }

    interface Presenter extends IPresenter {
        void initEmail(String email);

        void requestResetPassword(String userName);
    }
}
