package com.dalnezo.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnezo.sdk.ad.YmSplashAdParam;
import com.dalnezo.sdk.ad.adapter.YmNativeSplashAdListener;
import com.dalnezo.sdk.ad.adapter.YmSplashListener;

/**
 * Stand-in for the studio's ad and login SDK, which no registry serves. Every callback comes on
 * the main thread. The SDK's own splash ends at init, ad init and login succeed, and a native
 * splash ad shows its icon, title and description for SHOW_MILLIS and then closes. Only a test
 * sets the two error codes below; nothing else does.
 */
public final class YmSdkApi {
    /** When not 0, set by a test: login fails with this code. */
    public static int loginErrorCode = 0;
    /** When not 0, set by a test: the native splash ad has no fill and fails with this code. */
    public static int nativeAdErrorCode = 0;

    private static final long SHOW_MILLIS = 3000L;
    private static TextView nativeAdView = null;

    private static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void initApplication(Application application, YmInitParam param, MiSplashEndListener listener) {
        post(listener::onMiSplashEnd, 0);
    }

    public static void initPlatformAdSdk(Context context, YmInitParam param, YmInitAdSDKListener listener) {
        post(listener::onSuccess, 0);
    }

    public static void login(Activity activity, YmLoginListener listener) {
        final int errorCode = loginErrorCode;
        post(() -> {
            if (errorCode == 0) {
                listener.onSuccess(new YmAccountInfo());
            } else {
                listener.onFailed(errorCode, "login failed");
            }
        }, 0);
    }

    public static void showNativeSplashAd(Activity activity, YmSplashAdParam param, YmNativeSplashAdListener listener) {
        final int errorCode = nativeAdErrorCode;
        post(() -> {
            if (errorCode != 0) {
                listener.onError(errorCode, "no fill for " + param.adPosIds);
                return;
            }
            TextView adView = new TextView(activity);
            adView.setText(param.title + "\n" + param.desc);
            adView.setCompoundDrawablesWithIntrinsicBounds(param.icon, 0, 0, 0);
            adView.setBackgroundColor(Color.WHITE);
            adView.setTextColor(Color.BLACK);
            adView.setOnClickListener(view -> listener.onClicked());
            activity.addContentView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            nativeAdView = adView;
            listener.onShow();
            post(() -> {
                if (nativeAdView == adView) {
                    hideNativeSplashAd(activity);
                    listener.onClosed();
                }
            }, SHOW_MILLIS);
        }, 0);
    }

    /** Ends the native splash ad that is showing, if any. */
    public static void hideNativeSplashAd(Activity activity) {
        if (nativeAdView != null) {
            ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            nativeAdView = null;
        }
    }

    public static void showSplashAd(Activity activity, ViewGroup container, int fetchTimeout, YmSplashListener listener) {
        post(listener::onAdShow, 0);
        post(listener::onAdDismissed, SHOW_MILLIS);
    }
}
