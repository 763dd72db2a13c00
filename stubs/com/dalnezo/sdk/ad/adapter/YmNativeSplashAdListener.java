package com.dalnezo.sdk.ad.adapter;

/** Stand-in for the studio's ad and login SDK, which no registry serves:  events of a native splash ad. */
public interface YmNativeSplashAdListener {
    void onShow();

    void onError(int errCode, String errMsg);

    void onClosed();

    void onClicked();
}
