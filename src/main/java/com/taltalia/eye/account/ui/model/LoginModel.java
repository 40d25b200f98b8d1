/*
 * Implements the login model by delegating login and no-login setup to the UserHelper singleton,
 * each with a fixed false flag, and by reading the stored account and password from AppInfo and
 * the country code from SpUtil. No state is kept here, so every getter reads the current stored
 * value at the time it is called.
 */
package com.taltalia.eye.account.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.LoginContract;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.publico.common.SimpleLoadListener;

public class LoginModel extends BaseModel implements LoginContract.Model {

    @Override
    public void login(String userName, String password, String code, Integer serviceAreaId, SimpleLoadListener cb) {
        UserHelper.getInstance().userLogin(userName, password, code, false, serviceAreaId, cb);
    }

    @Override
    public void noLoginInit(SimpleLoadListener cb) {
        UserHelper.getInstance().noLoginInit(false, cb);
    }

    @Override
    public String getPwd() {
        return AppInfo.getInstance().getPassword();
    }

    @Override
    public String getUserName() {
        return AppInfo.getInstance().getAccount();
    }

    @Override
    public String getCode() {
        return SpUtil.getInstance().getCountryCode();
    }
}
