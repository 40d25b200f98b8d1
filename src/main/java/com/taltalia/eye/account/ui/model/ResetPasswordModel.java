package com.taltalia.eye.account.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.ResetPasswordContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Asks the cloud for the code that resets a forgotten password (type 0 e-mail, 1 phone).
 */
public class ResetPasswordModel extends BaseModel implements ResetPasswordContract.Model {

    @Override
    public void sendVerifyCode(int type, String userName, SimpleLoadListener cb) {
        if (type == 0) {
            QvOpenSDK.getInstance().resetPasswordSendByEmailVerifyCode(userName, cb);
        } else {
            QvOpenSDK.getInstance().resetPasswordSendByPhoneNum(userName, cb);
        }
    }
}
