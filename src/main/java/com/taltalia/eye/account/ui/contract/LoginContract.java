/*
 * Declares the login screen's Model, View and Presenter contracts. The presenter checks the input
 * and calls login or noLoginInit on the model, which reports an int result through
 * SimpleLoadListener; the model also hands back stored credentials that the presenter passes to
 * the view.
 */
package com.taltalia.eye.account.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface LoginContract {

    interface Model extends IModel {
        void login(String userName, String password, String countryCode, Integer serviceAreaId, SimpleLoadListener cb);

        void noLoginInit(SimpleLoadListener cb);

        String getPwd();

        String getUserName();

        String getCode();
    }

    interface View extends IView {

        void showPassword(String saveIp);

        void watchPwdEditChanged();

        void showMaskPwd();

        void showUserName(String saveName, String currentCode);

        void showLoginSuc();

        /**
         * Read by the presenter after a login succeeds, together with maxCount, to decide whether
         * the account is stored.
         */
        Boolean isRemenber();

        Boolean maxCount();
    }

    interface Presenter extends IPresenter {
        void requestLogin(String userName, String password, String code, Integer serviceAreaId, boolean isSavePas);

        void noLogin();

        void init();
    }

}
