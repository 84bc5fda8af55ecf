// Stand-in for the ad network's SDK, which cannot be had here: the details of the app an ad promotes.
package com.telrono.advlib.core;

public class AppInformation {
    private final String developers;
    private final String permissionProtocolUrl;
    private final String privacyProtocolUrl;
    private final String appVersion;

    public AppInformation(String developers, String permissionProtocolUrl, String privacyProtocolUrl, String appVersion) {
        this.developers = developers;
        this.permissionProtocolUrl = permissionProtocolUrl;
        this.privacyProtocolUrl = privacyProtocolUrl;
        this.appVersion = appVersion;
    }

    public String getDevelopers() {
        return developers;
    }

    public String getPermissionProtocolUrl() {
        return permissionProtocolUrl;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
