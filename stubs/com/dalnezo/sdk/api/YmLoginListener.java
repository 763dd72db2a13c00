package com.dalnezo.sdk.api;

/** Stand-in for the studio's ad and login SDK, which no registry serves:  the result of login. */
public interface YmLoginListener {
    void onSuccess(YmAccountInfo result);

    void onFailed(int errorCode, String message);
}
