/*
 * A process-wide singleton: init must run before getInstance, and RetrofitFactory reads its three
 * values for the headers and the base URL.
 */
package com.dorrelix.common.utils;

import android.app.Application;

/**
 * Holds the app id, session and API domain in memory for the HTTP layer.
 */
public class LocalInfo {

    /**
     * Volatile so that an instance replaced by init is seen by other threads.
     */
    private static volatile LocalInfo localInfo;

    private String appId;
    private String session;
    private String apiDomain;

    public static void init(Application application) {
        // Each call starts with all three values null, so they must be set again afterwards.
        localInfo = new LocalInfo();
    }

    public static LocalInfo getInstance() {
        return localInfo;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getApiDomain() {
        return apiDomain;
    }

    public void setApiDomain(String apiDomain) {
        this.apiDomain = apiDomain;
    }
}
