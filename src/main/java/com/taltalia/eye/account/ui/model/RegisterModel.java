package com.taltalia.eye.account.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.RegisterContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Asks the cloud for a registration code: by text message for a phone number, else by e-mail.
 */
public class RegisterModel extends BaseModel implements RegisterContract.Model {

    @Override
    public void sendRegisterEmailVerifyCode(String email, SimpleLoadListener cb) {
        QvOpenSDK.getInstance().accountRegisterSendEmailVerifyCode(email, cb);
    }

    @Override
    public void sendRegisterMobilePhoneOrEmailVerfyCode(boolean isMobilePhone, String userName, SimpleLoadListener cb) {
        if (isMobilePhone) {
            QvOpenSDK.getInstance().accountRegisterSendVerifyCode(userName, cb);
        } else {
            sendRegisterEmailVerifyCode(userName, cb);
        }
    }
}
