// Stand-in for the maker's SDK: the SDK's sign-in mode (account or no-login) and logout state.
package com.taltalia.openapi;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.utils.LogUtil;

public class QvUserHelper {

    private static class SingletonHolder {
        private static final QvUserHelper instance = new QvUserHelper();
    }

    public static QvUserHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 0: account login, 1: no-login mode. Reports 0 once the mode is set.
     */
    public void setAuthMode(int authMode, SimpleLoadListener listener) {
        LogUtil.i("auth mode " + SDKConfig.getLoginMode() + " -> " + authMode);
        SDKConfig.setLoginMode(authMode);
        if (listener != null) {
            listener.onResult(0);
        }
    }

    /**
     * The user logged out: nobody is signed in any more.
     */
    public void setLogoutRet() {
        QvVariates.setUser(null);
    }
}
