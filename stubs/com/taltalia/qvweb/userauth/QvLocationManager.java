// Stand-in for the maker's SDK: the cloud's service addresses by service type (looked up from the main server).
package com.taltalia.qvweb.userauth;

import com.taltalia.core.QvCore;
import com.taltalia.publico.utils.LogUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The lookup arrives at query(). The cloud's services all stand in on one machine, named by the
 * setting "standin.host" (a system property: a host name or an address; unset, this machine):
 * every service type is at that machine's address, on the main server's port.
 */
public class QvLocationManager {
    /**
     * Service type to whether it is needed before login.
     */
    private final Map<Integer, Boolean> queryTypes = new ConcurrentHashMap<>();
    private final Map<Integer, String> urls = new ConcurrentHashMap<>();

    private static class SingletonHolder {
        private static final QvLocationManager instance = new QvLocationManager();
    }

    public static QvLocationManager getInstance() {
        return SingletonHolder.instance;
    }

    protected String query(int serviceType) {
        String host = hostAddress();
        return host.isEmpty() ? null : "http://" + host + ":" + QvCore.getInstance().getServicePort();
    }

    /**
     * The address of the machine the stand-in hosts answer on, empty when its name is unknown.
     */
    public static String hostAddress() {
        String host = System.getProperty("standin.host", "");
        try {
            InetAddress address = host.isEmpty() ? InetAddress.getLoopbackAddress() : InetAddress.getByName(host);
            return address.getHostAddress();
        } catch (UnknownHostException e) {
            LogUtil.d("stand-in host " + host + ": unknown");
            return "";
        }
    }

    public void addQueryServiceType(int serviceType, boolean beforeLogin) {
        queryTypes.put(serviceType, beforeLogin);
    }

    /**
     * The address of a service type, empty when it is not known.
     */
    public String getCurrentUrl(int serviceType) {
        String url = urls.get(serviceType);
        if (url == null) {
            url = query(serviceType);
            if (url != null) {
                urls.put(serviceType, url);
            }
        }
        return url == null ? "" : url;
    }
}
