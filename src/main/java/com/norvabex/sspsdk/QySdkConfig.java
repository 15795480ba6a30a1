/*
 * The settings an app hands to QySdk.init. QySdk rejects a config whose appId is null or empty.
 */
package com.norvabex.sspsdk;

/**
 * QySdkConfig
 */
public final class QySdkConfig {

    private final String mAppId;

    /**
     * @param appId the app id the ad platform knows the app by
     */
    public QySdkConfig(String appId) {
        mAppId = appId;
    }

    /**
     * @return appId
     */
    public String getAppId() {
        return mAppId;
    }
}
