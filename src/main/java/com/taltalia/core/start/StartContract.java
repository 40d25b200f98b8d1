/*
 * Declares the start screen's MVP contract. The model answers password-protection and
 * started-state queries, and the view receives load completion and the password dialog request.
 * The presenter is driven by permission, login and password input.
 */
package com.taltalia.core.start;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;

public interface StartContract {

    interface Model extends IModel {
        boolean isPwdProtect();

        boolean isAppIsStarted();
    }

    interface View extends IView {
        /**
         * 加载完成
         */
        void showLoadingComplete(boolean resultCode);

        /**
         * 显示密码弹窗
         */
        void showPwdProtectDialog();
    }

    interface Presenter extends IPresenter {
        void start();

        void onLoginStateChange(boolean isLoginSuccess);

        void setGetStoragePermission(boolean isHavePermission);

        boolean getPwdProtect();

        boolean checkPwd(String pwd);
    }
}
