// Stand-in for the maker's utility library: network state, and pings (not sent from this build).
package com.taltalia.qvlib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import io.reactivex.Observable;

public class QvNetUtil {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static Observable<String> PingService(String host) {
        return PingService(host, 1);
    }

    /**
     * The ping's output, a line a reply. This build sends no packets, so no line comes.
     */
    public static Observable<String> PingService(String host, int count) {
        LogUtil.d("ping " + host + " x" + count + ": not sent");
        return Observable.empty();
    }
}
