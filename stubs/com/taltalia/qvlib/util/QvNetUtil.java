// Stand-in for the maker's utility library: network state, and pings (through the JDK's reachability check).
package com.taltalia.qvlib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.net.InetAddress;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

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
     * The ping's output, a line a try: the time the host took to answer, or that it did not
     * answer within a second. A host whose name is unknown ends it with an error.
     */
    public static Observable<String> PingService(String host, int count) {
        return Observable.<String>create(emitter -> {
            InetAddress address = InetAddress.getByName(host);
            for (int i = 1; i <= count && !emitter.isDisposed(); i++) {
                long start = System.nanoTime();
                boolean reached = address.isReachable(1000);
                long ms = (System.nanoTime() - start) / 1_000_000;
                emitter.onNext(reached ? "reply from " + address.getHostAddress() + ": seq=" + i + " time=" + ms + " ms"
                        : "no reply from " + address.getHostAddress() + ": seq=" + i);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }
}
