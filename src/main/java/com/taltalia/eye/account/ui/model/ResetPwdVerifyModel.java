package com.taltalia.eye.account.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.ResetPwdVerifyContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Sets a forgotten password anew with the code the account was sent; an account with "@" is an
 * e-mail address, any other a phone number.
 */
public class ResetPwdVerifyModel extends BaseModel implements ResetPwdVerifyContract.Model {

    @Override
    public void sendVerifyCode(int accountType, String account, SimpleLoadListener cb) {
        if (accountType == 0) {
            QvOpenSDK.getInstance().resetPasswordSendByEmailVerifyCode(account, cb);
        } else {
            QvOpenSDK.getInstance().resetPasswordSendByPhoneNum(account, cb);
        }
    }

    @Override
    public void resetPassword(String account, String verifyCode, String pwd, SimpleLoadListener cb) {
        if (account.contains("@")) {
            QvOpenSDK.getInstance().resetPasswordSendByEmailVerify(account, verifyCode, pwd, cb);
        } else {
            QvOpenSDK.getInstance().resetPasswordByPhoneNumVerify(account, verifyCode, pwd, cb);
        }
    }
}
