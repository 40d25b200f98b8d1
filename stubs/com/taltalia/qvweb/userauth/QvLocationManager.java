// Stand-in for the maker's SDK: the cloud's service addresses by service type (looked up from the main server).
package com.taltalia.qvweb.userauth;

import com.taltalia.publico.utils.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The lookup arrives at query(): no server answers in this build, so a type has no address (an
 * empty text) until the cloud stand-in fills query() in.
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
        LogUtil.d("service address " + serviceType + ": the server does not answer");
        return null;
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
