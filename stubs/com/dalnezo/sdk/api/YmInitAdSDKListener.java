package com.dalnezo.sdk.api;

/** Stand-in for the studio's ad and login SDK, which no registry serves:  the result of initPlatformAdSdk. */
public interface YmInitAdSDKListener {
    void onSuccess();

    void onFailed(int errCode);
}
