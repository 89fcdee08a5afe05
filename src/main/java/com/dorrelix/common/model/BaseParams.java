package com.dorrelix.common.model;

/**
 * What the app hands to initWithParams: its app id, the user's session and the API domain.
 */
public class BaseParams {

    private String appId;
    private String sessionId;
    private String apiDomain;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getApiDomain() {
        return apiDomain;
    }

    public void setApiDomain(String apiDomain) {
        this.apiDomain = apiDomain;
    }
}
