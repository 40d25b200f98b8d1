/*
 * Validates reset-password input, asks the model to reset the password, and on success rewrites
 * the matching locally stored account record with the new password before updating the view. The
 * input checks run in a fixed order. Each failing check shows one message through the view and
 * returns, so only the first problem is reported. Network availability is checked last, after all
 * input rules. A second entry point requests a verification code and derives the account type from
 * whether the account contains "@". Both requests show loading and then pass the model a listener
 * wrapped by getSimpleLoadListener.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.ResetPwdVerifyContract;
import com.taltalia.eye.publico.dbAccountHelper.AccountDBManager;
import com.taltalia.eye.publico.dbAccountHelper.AccountInfo;
import com.taltalia.eye.publico.util.InputCheckUtil;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.listener.impl.QvLoadListenerImpl;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.List;

public class ResetPwdVerifyPresenter extends QvBasePresenter<ResetPwdVerifyContract.Model, ResetPwdVerifyContract.View> implements ResetPwdVerifyContract.Presenter{

    public ResetPwdVerifyPresenter(ResetPwdVerifyContract.Model m, ResetPwdVerifyContract.View v) {
        super(m, v);
    }

    /**
     * A trace of the checks: pwd "abc12" with confirmPwd "abc12" passes the empty checks and the
     * match check, then fails the length check, so the 6–16 character message is shown.
     */
    @Override
    public void resetPassword(final UserCard userCard, String verifyCode, final String pwd, String confirmPwd) {

        if (TextUtils.isEmpty(verifyCode)) {
            getV().showMessage(R.string.account_input_verify_code);
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            getV().showMessage(R.string.input_pwd);
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            getV().showMessage(R.string.input_confirm_pass);
            return;
        }

        // Equality is checked before length and format, so mismatched passwords are reported even
        // when both are also too short.
        if (!pwd.equals(confirmPwd)) {
            getV().showMessage(R.string.different_password);
            return;
        }

        // Both bounds are inclusive: 6 and 16 characters pass, while 5 and 17 fail.
        if (pwd.length() < 6 || pwd.length() > 16) {
            getV().showMessage(R.string.account_register_password_6_16_character);
            return;
        }

        if (!InputCheckUtil.checkPassword(pwd)) {
            getV().showMessage(R.string.account_register_password_format_error);
            return;
        }

        // The network is checked only after every input rule passes, so invalid input is still
        // reported while offline.
        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }

        getV().showLoading();
        // userCard is first dereferenced here and must be non-null once validation passes. Its
        // account is both the reset target and the key for the local update.
        getM().resetPassword(userCard.getAccount(), verifyCode, pwd, getSimpleLoadListener(new QvLoadListenerImpl<Object>(){

            @Override
            public void onSuccess(Object result) {
                // The local record is rewritten before showResetPasswordSucceedView runs, so the
                // stored password already holds the new value when the view is told.
                super.onSuccess(result);
                updateUserinfo(userCard.getAccount(), pwd);
                getV().showResetPasswordSucceedView(userCard.getAccount(), pwd);
            }

        }));

    }

    /**
     * Each stored account whose login name equals loginAccount is deleted and re-added with pwd,
     * the saved country code and an account type. If the store is empty or no name matches,
     * nothing changes.
     */
    private void updateUserinfo(String loginAccount, String pwd) {
        AccountDBManager manager = AccountDBManager.Companion.getInstance(mContext);
        List<AccountInfo> accountInfoList = manager.query();
        if (!accountInfoList.isEmpty()){
            for (AccountInfo accountInfo : accountInfoList ) {

                if (loginAccount.equals(accountInfo.getLoginUserName())) {
                    // 忘记密码
                    AccountDBManager.Companion.getInstance(mContext).deleteToAccount(accountInfo.getLoginUserName());
                    AccountDBManager.Companion.getInstance(mContext).add(new AccountInfo(loginAccount, pwd,
                            SpUtil.getInstance().getCountryCode(), loginAccount.contains("@") ? 0 : 1));
                }
            }
        }
    }

    /**
     * Unlike resetPassword, only network availability is checked here. account must be non-null
     * because contains is called on it.
     */
    @Override
    public void sendVerifyCode(String account) {
        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }

        getV().showLoading();
        int accountType = (account.contains("@") ? 0 : 1);
        getM().sendVerifyCode(accountType, account, getSimpleLoadListener(new QvLoadListenerImpl<Object>(){

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                getV().showSendVerifyCodeSucceedView();
            }

        }));
    }
}
