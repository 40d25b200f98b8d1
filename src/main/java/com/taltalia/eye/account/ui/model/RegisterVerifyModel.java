/*
 * Forwards each call to the QvOpenSDK singleton, with results going straight back through the
 * given listener. A code resend is routed by phone or e-mail, and account creation takes the
 * UserCard's account and password together with the code.
 */
package com.taltalia.eye.account.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterVerifyContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;

/**
 * Creates the account with the code it was sent; the password goes as typed (the cloud keeps its
 * hash). Registered from the app (terminal 1).
 */
public class RegisterVerifyModel extends BaseModel implements RegisterVerifyContract.Model {
    /**
     * Shared by both register calls.
     */
    private static final int TERMINAL_APP = 1;

    @Override
    public void sendVerifyCode(boolean isMobilePhone, String userName, SimpleLoadListener cb) {
        if (isMobilePhone) {
            // A phone number gets its code by text message.
            QvOpenSDK.getInstance().accountRegisterSendVerifyCode(userName, cb);
        } else {
            QvOpenSDK.getInstance().accountRegisterSendEmailVerifyCode(userName, cb);
        }
    }

    @Override
    public void userRegisterByEmail(UserCard userCard, String verifyCode, int isGuest, SimpleLoadListener cb) {
        LogUtil.i("register by email, visitor upgrade: " + (isGuest == 1));
        // Here the code follows the password, and an empty string fills the slot before the
        // terminal value.
        QvOpenSDK.getInstance().accountRegisterByEmail(userCard.getAccount(), userCard.getPassword(), verifyCode, "", TERMINAL_APP, cb);
    }

    @Override
    public void userRegisterByPhoneNum(UserCard userCard, String verifyCode, int isGuest, SimpleLoadListener cb) {
        LogUtil.i("register by phone, visitor upgrade: " + (isGuest == 1));
        // The phone call orders its arguments differently: the code comes before the password, and
        // there is no empty-string slot.
        QvOpenSDK.getInstance().accountRegisterByPhoneNum(userCard.getAccount(), verifyCode, userCard.getPassword(), TERMINAL_APP, cb);
    }
}
