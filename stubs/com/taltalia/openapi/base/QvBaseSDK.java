// Stand-in for the maker's SDK: base of the SDK facades (the signed-in user check).
package com.taltalia.openapi.base;

import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvUser;

public abstract class QvBaseSDK {
    /**
     * -10005: nobody is signed in.
     */
    protected static final int RESULT_NO_LOGIN = -10005;

    public interface OnUserCheck {
        /**
         * @param user the signed-in user, null for calls that need none
         */
        void onCheck(QvUser user);
    }

    protected <T> void checkUser(LoadListener<T> listener, OnUserCheck onCheck) {
        checkUser(listener, onCheck, true, -1, -1);
    }

    protected <T> void checkUser(LoadListener<T> listener, OnUserCheck onCheck, boolean needLogin) {
        checkUser(listener, onCheck, needLogin, -1, -1);
    }

    protected <T> void checkUser(LoadListener<T> listener, OnUserCheck onCheck, int loginType) {
        checkUser(listener, onCheck, true, loginType, -1);
    }

    protected <T> void checkUser(LoadListener<T> listener, OnUserCheck onCheck, boolean needLogin, int loginType) {
        checkUser(listener, onCheck, needLogin, loginType, -1);
    }

    protected <T> void checkUser(LoadListener<T> listener, OnUserCheck onCheck, int loginType, int serviceType) {
        checkUser(listener, onCheck, true, loginType, serviceType);
    }

    /**
     * Runs the call when its user condition holds, else reports -10005 to the listener.
     *
     * @param needLogin   the call needs a signed-in user (account calls); sign-in, registration and
     *                    password reset do not
     * @param loginType   the login the call belongs to (0 the maker's account, -1 any), and
     * @param serviceType the cloud service that serves it (-1 the default): the cloud stand-in
     *                    answers every service from one place, so neither changes the check here
     */
    protected <T> void checkUser(LoadListener<T> listener, OnUserCheck onCheck, boolean needLogin, int loginType, int serviceType) {
        QvUser user = QvVariates.getUser();
        if (needLogin && user == null) {
            QvOpenComHelper.showErrorCodeInfo(RESULT_NO_LOGIN);
            listener.onResult(new QvResult<>(RESULT_NO_LOGIN));
            return;
        }
        onCheck.onCheck(user);
    }

    /**
     * The SDK's record of a device the user has; the result is null when there is none.
     */
    protected void checkDevice(String uid, LoadListener<QvDevice> listener) {
        listener.onResult(new QvResult<>(0, QvVariates.getDirectDevice(uid)));
    }

    /**
     * Hands a cloud answer to the caller, logging what a failure code means.
     */
    protected <T> void dealWithCallback(LoadListener<T> listener, QvResult<T> result) {
        if (result.getCode() != 0) {
            QvOpenComHelper.showErrorCodeInfo(result.getCode());
        }
        listener.onResult(result);
    }
}
