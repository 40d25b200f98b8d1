package com.taltalia.eye.account.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.PermanentDeleteAccountContract;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;

/**
 * The code that confirms deleting the signed-in account goes to the account itself: by text
 * message to a phone number, else by e-mail.
 */
public class PermanentDeleteAccountModel extends BaseModel implements PermanentDeleteAccountContract.Model {

    @Override
    public void requestSendVerifyCode(boolean isTry, SimpleLoadListener cb) {
        String account = AppInfo.getInstance().getAccount();
        boolean isPhone = account != null && !account.contains("@");
        LogUtil.i("account delete code, phone: " + isPhone + ", again: " + isTry);
        QvOpenSDK.getInstance().accountUnregisterSendVerifyCode(isPhone, cb);
    }

    @Override
    public void unRegisterUser(String verifyCode, SimpleLoadListener cb) {
        QvOpenSDK.getInstance().accountUnregister(verifyCode, cb);
    }
}
