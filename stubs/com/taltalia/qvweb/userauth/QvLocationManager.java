// Stand-in for the maker's SDK: the cloud's service addresses by service type (looked up from the main server).
package com.taltalia.qvweb.userauth;

import com.taltalia.publico.utils.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The lookup arrives at query(). The cloud stand-in answers the SDK's calls in process, so it is
 * asked for no address; a type has none (an empty text) until the main server's address, the
 * setting the SDK was started with, can be read here.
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
