package com.taltalia.eye.account.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Deleting the signed-in account for good: a code goes to the account, and the account is deleted
 * with it.
 */
public interface PermanentDeleteAccountContract {

    interface Model extends IModel {
        /**
         * isTry: the user asks again after an earlier code.
         */
        void requestSendVerifyCode(boolean isTry, SimpleLoadListener cb);

        void unRegisterUser(String verifyCode, SimpleLoadListener cb);
    }

    interface View extends IView {
        void showSendVerifyCodeSucceedView();

        void hideVertifyCodeDialog();

        /**
         * The account is gone: back to the app's first page, signed out.
         */
        void jumpPreview();
    }

    interface Presenter extends IPresenter {
        void requestSendVerifyCode(boolean isTry);

        void unRegisterUser(String verffyCode);
    }
}
