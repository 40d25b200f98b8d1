/*
 * Moves stored login data into the AppInfo record, choosing a route by the running application id.
 * The neutral route copies account and password out of SpUtil and then blanks them there. The
 * "com.spc.smart" route builds the account from cover data and then removes that data. The
 * "com.taba.tabacctv" route writes no account and only switches the auth mode. A single instance,
 * reached through getInstance, serves all callers.
 */
package com.taltalia.eye.publico.manager;

import android.text.TextUtils;

import com.taltalia.common.base.App;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.util.SpUtil;

public class AppManager {

    private boolean initState = false;

    public static AppManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private AppManager() {

    }

    public void migrationAccountInfo(){
        String packageName = App.Companion.getInstances().getApplicationId();
        // Any application id other than the two listed takes the neutral route.
        switch (packageName) {
            case "com.spc.smart":
                migrationAccountInfo_QvFun_Login();
                break;
            case "com.taba.tabacctv":
                migrationAccountInfo_QvHome_NoLogin();
                break;
            default:
                migrationAccountInfo_Neutral();
                break;
        }
    }

    private void migrationAccountInfo_Neutral() {
        AppInfo appInfo = AppInfo.getInstance();
        String userName = appInfo.getAccount();
        //之前已经升级过的用户就不需要进行升级
        if (!TextUtils.isEmpty(userName)) {
            return;
        }

        userName = SpUtil.getInstance().getAccount();
        if (TextUtils.isEmpty(userName)) return;

        appInfo.setAccount(userName);
        // The old value is blanked only after it has been copied, so a later call reads an empty
        // SpUtil account and returns at the check above.
        SpUtil.getInstance().setAccount("");

        String password = SpUtil.getInstance().getPassword();
        if (!TextUtils.isEmpty(password)) {
            appInfo.setPassword(password);
            SpUtil.getInstance().setPassword("");
        }
        // Reached only when an account was found, so a run with nothing to move never calls
        // update.
        appInfo.update();
    }

    /**
     * QvFun版本
     */
    private void migrationAccountInfo_QvFun_Login() {
        String userName = SpUtil.getInstance().getCoverQvFunUsername();
        // With no cover username nothing is written and the cover data is left in place.
        if (TextUtils.isEmpty(userName)) return;

        String loginType = SpUtil.getInstance().getLoginType();
        String countryCode = SpUtil.getInstance().getCountryCode();
        // Phone logins prefix the country code, so code "86" and name "13800000000" give account
        // "8613800000000"; any other login type keeps the name as is.
        String account = loginType.equals("phone") ?
                countryCode + userName : userName;

        AppInfo appInfo = AppInfo.getInstance();
        appInfo.setAccount(account);

        String password;
        // The encrypted password is read for "com.spc.smart" and the plain one for any other id;
        // an empty password leaves AppInfo's password unchanged.
        if (App.Companion.getInstances().getApplicationId().equals("com.spc.smart")) {
            password = SpUtil.getInstance().getEncryptPassword();
        } else {
            password = SpUtil.getInstance().getPassword();
        }

        if (!TextUtils.isEmpty(password)) {
            appInfo.setPassword(password);
        }
        appInfo.update();
        // Cover data is removed only after update, so an early return above keeps it for a later
        // attempt.
        SpUtil.getInstance().removeFirstCoverInstallQvFunAccountData();
    }

    private void migrationAccountInfo_QvHome_NoLogin() {
        String userName = AppInfo.getInstance().getAccount();
        // This value comes from the SpUtil in the qvweb package, not the one imported here.
        String noLoginUserName = com.taltalia.qvweb.publico.utils.SpUtil.getInstance().getNoLoginUserName();
        if (TextUtils.isEmpty(userName) && !TextUtils.isEmpty(noLoginUserName)) {
            // Auth mode 1 is set only when no account exists and a no-login name does.
            AppVariate.setAuthMode(1);
        }
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance then.
     */
    private static class SingletonInstance {
        private static final AppManager INSTANCE = new AppManager();
    }
}
