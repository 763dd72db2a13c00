/*
 * Setters write into one held instance and build returns that same object, so later setter calls
 * still change it.
 */
package com.dalnezo.sdk.ad;

import java.util.List;

/** Stand-in for the studio's ad and login SDK, which no registry serves:  what a native splash ad shows, kept as the builder set it. */
public class YmSplashAdParam {
    public int screenOrientation;
    public int fetchTimeout;
    public int icon;
    public String title;
    public String desc;
    public List<String> adPosIds;

    public static class Builder {
        private final YmSplashAdParam param = new YmSplashAdParam();

        public Builder setScreenOrientation(int screenOrientation) {
            param.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            param.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setIcon(int icon) {
            param.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            param.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            param.desc = desc;
            return this;
        }

        public Builder setAdPosIds(List<String> adPosIds) {
            param.adPosIds = adPosIds;
            return this;
        }

        public YmSplashAdParam build() {
            return param;
        }
    }
}
