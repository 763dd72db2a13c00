/*
 * Keeps settings in package-private fields; build returns the builder's one instance, so later
 * setter calls still change it.
 */
package com.dalnezo.sdk.api;

/** Stand-in for the studio's ad and login SDK, which no registry serves:  the SDK's settings, kept as the builder set them. */
public class YmInitParam {
    int screenOrientation;
    boolean enableLog;
    boolean enableAdManager;
    String appId;
    String appKey;
    String gameCp;

    public static class Builder {
        private final YmInitParam param = new YmInitParam();

        public Builder setScreenOrientation(int screenOrientation) {
            param.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            param.enableLog = enableLog;
            return this;
        }

        public Builder setEnableAdManager(boolean enableAdManager) {
            param.enableAdManager = enableAdManager;
            return this;
        }

        public Builder setAppId(String appId) {
            param.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            param.appKey = appKey;
            return this;
        }

        public Builder setGameCp(String gameCp) {
            param.gameCp = gameCp;
            return this;
        }

        public YmInitParam build() {
            return param;
        }
    }
}
