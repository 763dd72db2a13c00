package com.dalnezo.sdk.api;

/** Stand-in for the studio's ad and login SDK, which no registry serves:  told when the SDK's own splash has ended. */
public interface MiSplashEndListener {
    void onMiSplashEnd();
}
