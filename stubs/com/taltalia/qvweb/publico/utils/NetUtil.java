// Stand-in for the maker's SDK: watches whether the phone has a network.
package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public class NetUtil {

    public interface CallBack {
        void isAvailable(boolean available);
    }

    /**
     * Reports each change of the default network: true when one comes up, false when it is lost.
     */
    public static void bindNetState(Context context, CallBack callBack) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                callBack.isAvailable(true);
            }

            @Override
            public void onLost(Network network) {
                callBack.isAvailable(false);
            }
        });
    }
}
