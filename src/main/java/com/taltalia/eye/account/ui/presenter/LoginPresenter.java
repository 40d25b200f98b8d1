/*
 * Drives the login screen. requestLogin checks the input, then calls the model and reports the
 * result to the view. After a successful login it records the login name and may store the account
 * locally. init fills in the stored name and password unless the last login was a visitor one, and
 * noLogin enters without credentials.
 */
package com.taltalia.eye.account.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.ui.contract.LoginContract;
import com.taltalia.eye.publico.dbAccountHelper.AccountDBManager;
import com.taltalia.eye.publico.dbAccountHelper.AccountInfo;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.qvlib.base.QvBaseApp;

public class LoginPresenter extends QvBasePresenter<LoginContract.Model, LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    @Override
    @SuppressLint("Range")
    public void requestLogin(String userName, String password, String code, Integer serviceAreaId, boolean isSavePas) {
        // Checks run in order: user name, password, then network. The first failure shows its
        // message and nothing is sent.
        if (TextUtils.isEmpty(userName)){
            getV().showMessage(R.string.input_email);
            return;
        }
        if(TextUtils.isEmpty(password)){
            getV().showMessage(R.string.input_pwd);
            return;
        }
        if(!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())){
            getV().showMessage(R.string.net_error);
            return;
        }

        // 密码框显示的是掩码时，使用已保存的密码
        if(password.equals("\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf")){
            password = AppInfo.getInstance().getPassword();
        }

        getV().showLoading(true);
        // The lambda needs an effectively final copy because password may be reassigned by the
        // mask check above.
        String finalPassword = password;
        getM().login(userName, password, code, serviceAreaId, getSimpleLoadListener(result -> {
            if (result == 0) {
                DBManager.getInstance(QvBaseApp.getInstance()).setLoginName(userName);
                // serviceAreaId is unboxed by this comparison, so it must be non-null when the
                // login succeeds. The account is stored only when it equals 0.
                if (serviceAreaId == 0){
                    saveAccount(userName, finalPassword, code, isSavePas);
                }
                getV().showLoginSuc();
            } else {
                getV().showResult(result);
            }
        }));
    }

    private void saveAccount(String userName, String password, String countryCode, boolean isRemenber){
        // When the view reports that the limit is reached, nothing changes, not even removal of an
        // older entry for the same name.
        if(getV().maxCount()){
            // 保存的账户已达上限则直接返回
            return;
        }
        AccountDBManager.Companion companion = AccountDBManager.Companion;
        // 如果重复
        companion.getInstance(getContext()).deleteToAccount(userName);
        if(getV().isRemenber()){
            AccountInfo bean = new AccountInfo(userName, password, countryCode, isRemenber?1:0);
            companion.getInstance(getContext()).add(bean);
        }
    }

    @Override
    public void init() {
        String username = getM().getUserName();
        String pwd = getM().getPwd();
        String code = getM().getCode();

        // A visitor login suppresses the stored name; the password is shown only when name and
        // password are both present.
        if (!TextUtils.isEmpty(username) && !SpUtil.getInstance().isVisitorLogin()) {
            getV().showUserName(username, code);
        }
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd) && !SpUtil.getInstance().isVisitorLogin()) {
            getV().showPassword(pwd);
            getV().watchPwdEditChanged();
        }
    }

    @Override
    public void noLogin() {
        getV().showLoading();
        getM().noLoginInit(getSimpleLoadListener(result -> {
            if (result == 0) {
                getV().showLoginSuc();
            } else {
                getV().showResult(result);
            }
        }));
    }
}
