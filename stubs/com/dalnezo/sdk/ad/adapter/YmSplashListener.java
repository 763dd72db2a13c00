package com.dalnezo.sdk.ad.adapter;

/** Stand-in for the studio's ad and login SDK, which no registry serves:  events of the SDK's own splash ad. */
public interface YmSplashListener {
    void onAdClicked();

    void onAdShow();

    void onAdSkip();

    void onError(String errorCode, String errorMsg);

    void onAdDismissed();
}
