/*
 * Runs the launch screen: an agreement gate, then ad SDK setup and login, a native splash ad, and
 * finally the activity named in Config. onCreate calls showProtocol, which shows the dialog only
 * while agreement is unsaved; either path then calls initMiAdSdk and miLogin. Each login result
 * posts a message to SplashHandler, so control moves on through RUN_NATIVE_AD (loadNativeAd) or
 * WAIT_FOR_NEXT (goNextActivity). canJump is shared by the lifecycle callbacks and the banner
 * splash listener so the next screen only opens while this activity is in front.
 */
package com.dalnezo.activity.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnezo.Config;
import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.sdk.ad.YmSplashAdParam;
import com.dalnezo.sdk.ad.adapter.YmNativeSplashAdListener;
import com.dalnezo.sdk.ad.adapter.YmSplashListener;
import com.dalnezo.sdk.api.YmAccountInfo;
import com.dalnezo.sdk.api.YmInitAdSDKListener;
import com.dalnezo.sdk.api.YmInitParam;
import com.dalnezo.sdk.api.YmLoginListener;
import com.dalnezo.sdk.api.YmSdkApi;
import com.dalnezo.start.R;
import com.dalnezo.start.DalneZoApplication;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {

    /**
     * Fixed at "landscape", so onCreate takes the showProtocol branch.
     */
    private static final String screenOrientation = "landscape"; //横屏

    private static final String TAG = "SplashActivity";
    /**
     * Static, so it keeps its value across instances in the same process; it is only logged here.
     */
    private static int loginErrorCount = 0;
    /**
     * Handshake flag: onPause clears it and onResume and the splash listener set it. For example,
     * if the ad is dismissed while paused the flag goes from false to true, and the next onResume
     * sees true and navigates.
     */
    private boolean canJump = false;
    private AlertDialog mAlertDialog = null;
    private Activity mActivity = null;
    /**
     * Built with the no-argument Handler constructor during activity construction, so it binds to
     * the main thread's Looper and runs handleMessage there.
     */
    private SplashHandler mHandler = new SplashHandler();

    // 消息类型
    private interface Msg {
        /**
         * Message codes read by SplashHandler.handleMessage; each must stay distinct because the
         * switch dispatches on them.
         */
        int WAIT_FOR_LAYOUT = 1000;
        int WAIT_FOR_NEXT = 2000;
        int RUN_NATIVE_AD = 3000;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Lays the content out behind the system bars and hides the navigation bar in immersive
        // mode for a full-screen splash.
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.ym_welcome_layout);
        if (screenOrientation.equals("landscape")) {//横屏
            showProtocol();
        } else {
            // WAIT_FOR_LAYOUT re-posts itself every 200 ms in SplashHandler until onDestroy clears
            // the queue.
            mHandler.sendEmptyMessage(Msg.WAIT_FOR_LAYOUT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing this stops a splash ad callback that arrives while the activity is in the
        // background from opening the next screen at once.
        canJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only after an earlier resume with no pause since, or after a skip or dismiss
        // callback set it while paused. On the first resume it is false, so nothing happens.
        if (canJump) {
            goNextActivity();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving its activity window.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        if (mHandler != null) {
            // A null token removes every pending message, so a delayed WAIT_FOR_NEXT or
            // RUN_NATIVE_AD cannot start a screen after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void requestAd() {
        // Must come before findViewById below, because splash_container lives in this layout and
        // not in the welcome layout.
        setContentView(R.layout.ym_activity_splash);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YmSdkApi.showSplashAd(mActivity, findViewById(R.id.splash_container), Config.MiAdsParam.FETCH_TIME_OUT, new YmSplashListener() {

                    @Override
                    public void onAdClicked() {
                        LogUtil.i(TAG, "requestAd onAdClicked()");
                    }

                    @Override
                    public void onAdShow() {
                        LogUtil.i(TAG, "requestAd onAdShow()");
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtil.i(TAG, "requestAd onAdSkip()");
                        // On the first of skip, dismiss or resume the flag is only set; the second
                        // of them navigates.
                        if (canJump) {
                            goNextActivity();
                        } else {
                            canJump = true;
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        LogUtil.i(TAG, "requestAd onError() errorCode=" + errorCode + ", errorMsg=" + errorMsg);
                        // Errors move on at once, whatever canJump is.
                        goNextActivity();
                    }

                    @Override
                    public void onAdDismissed() {
                        LogUtil.i(TAG, "requestAd onAdDismissed()");
                        if (canJump) {
                            goNextActivity();
                        } else {
                            canJump = true;
                        }
                    }
                });
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            requestAd();
        } else {
            requestAd();
        }
    }

    /**
     * Returns false at the first denied entry; an empty array yields true.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With or without request code 1024 and a full grant, the activity moves on to the next
        // screen after 2.5 s.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            mHandler.sendEmptyMessageDelayed(Msg.WAIT_FOR_NEXT, 2500L);
        } else {
            mHandler.sendEmptyMessageDelayed(Msg.WAIT_FOR_NEXT, 2500L);
        }
    }

    private void showProtocol() {
        // The stored flag defaults to false, so a first launch shows the dialog, and later
        // launches with agreement saved go straight to SDK init and login.
        if (!SettingSp.getInstance().getBooleanValue(Config.ConfigureKey.IS_AGREE_PROTOCOL, false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.DuiaAlertDialogBackground);
            View protocolView = mActivity.getLayoutInflater().inflate(R.layout.ym_protocol_dialog_layout, null);
            TextView clsAgreement = protocolView.findViewById(R.id.text5);
            clsAgreement.setClickable(true);
            clsAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, PrivacyPolicyActivity.class);
                    // The two link handlers build the same intent except for clickAct, "UA" here
                    // and "PP" for the privacy link.
                    intent.putExtra("loadMode", "NETWORK");
                    intent.putExtra("clickAct", "UA");
                    mActivity.startActivity(intent);
                }
            });
            TextView clsPrivacy = protocolView.findViewById(R.id.text7);
            clsPrivacy.setClickable(true);
            clsPrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("loadMode", "NETWORK");
                    intent.putExtra("clickAct", "PP");
                    intent.setClass(mActivity, PrivacyPolicyActivity.class);
                    mActivity.startActivity(intent);
                }
            });
            TextView clsCancel = protocolView.findViewById(R.id.dialog_no);
            clsCancel.setClickable(true);
            clsCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining saves false and finishes without starting the SDK or login.
                    SettingSp.getInstance().setBooleanValue(Config.ConfigureKey.IS_AGREE_PROTOCOL, false);
                    mActivity.finish();
                }
            });
            protocolView.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved before the dialog closes so the next launch takes the else branch.
                    SettingSp.getInstance().setBooleanValue(Config.ConfigureKey.IS_AGREE_PROTOCOL, true);
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                    }
                    // SDK init starts before login; login does not wait for the init callback.
                    initMiAdSdk();
                    miLogin();
                }
            });
            // With cancel and outside-touch dismissal off, only the yes or no button closes the
            // dialog.
            builder.setView(protocolView).setCancelable(false);
            mAlertDialog = builder.show();
            mAlertDialog.setCanceledOnTouchOutside(false);
        } else {
            initMiAdSdk();
            miLogin();
        }
    }

    private void miLogin() {
        YmSdkApi.login(this, new YmLoginListener() {
            @Override
            public void onSuccess(YmAccountInfo result) {
                LogUtil.i(TAG, "login onSuccess");
                // Success leads to the native splash ad after 200 ms.
                mHandler.sendEmptyMessageDelayed(Msg.RUN_NATIVE_AD, 200L);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                LogUtil.i(TAG, "login onFailed errorCode=" + errorCode + ", message=" + message);
                // -12: 用户取消登录
                if (errorCode == -12) {
                    mActivity.finish();
                    mActivity = null;
                    System.exit(0);
                } else {
                    // -102: 需要重新登录
                    if (-102 == errorCode) {
                        LogUtil.i(TAG, "loginErrorCount=" + loginErrorCount);
                        // -102 skips the native ad and opens the next screen after 2.5 s.
                        mHandler.sendEmptyMessageDelayed(Msg.WAIT_FOR_NEXT, 2500L);
                    } else {
                        // Any other failure still goes on to the native splash ad, the same as
                        // success.
                        mHandler.sendEmptyMessageDelayed(Msg.RUN_NATIVE_AD, 200L);
                    }
                }
            }
        });
    }

    private void loadNativeAd() {
        LogUtil.i(TAG, "loadNativeAd");
        // Both native position ids go to the SDK in this order with the icon, title and
        // description below.
        List<String> posIds = new ArrayList<>();
        posIds.add(Config.MiAdsParam.SPLASH_NATIVE_POS_ID_1);
        posIds.add(Config.MiAdsParam.SPLASH_NATIVE_POS_ID_2);
        YmSplashAdParam param = new YmSplashAdParam.Builder()
                .setScreenOrientation(Config.MiUnionParam.SCREEN_ORIENTATION)
                .setFetchTimeout(Config.MiAdsParam.FETCH_TIME_OUT)
                .setIcon(R.mipmap.app_icon)
                .setTitle(Config.MiAdsParam.APP_TITLE)
                .setDesc(Config.MiAdsParam.APP_DESC)
                .setAdPosIds(posIds)
                .build();
        YmSdkApi.showNativeSplashAd(mActivity, param, new YmNativeSplashAdListener() {
            @Override
            public void onShow() {
                LogUtil.i(TAG, "onShow");
            }

            @Override
            public void onError(int errCode, String errMsg) {
                LogUtil.e(TAG, "errCode=" + errCode + ", errMsg=" + errMsg);
                // The ad view is hidden before the 100 ms WAIT_FOR_NEXT so it is not left on
                // screen during the change.
                YmSdkApi.hideNativeSplashAd(mActivity);
                mHandler.sendEmptyMessageDelayed(Msg.WAIT_FOR_NEXT, 100);
            }

            @Override
            public void onClosed() {
                LogUtil.i(TAG, "onClosed");
                // Saves the close time in epoch milliseconds under SPLASH_CLOSE_TIME_MILLIS before
                // moving on.
                SettingSp.getInstance().setLongValue(Config.ConfigureKey.SPLASH_CLOSE_TIME_MILLIS, System.currentTimeMillis());
                mHandler.sendEmptyMessageDelayed(Msg.WAIT_FOR_NEXT, 100);
            }

            @Override
            public void onClicked() {
                LogUtil.i(TAG, "onClicked");
            }
        });
    }

    /**
     * Builds the init parameters from Config.MiUnionParam. Success and failure are only logged, so
     * a failed init does not stop login or navigation.
     */
    private void initMiAdSdk() {
        YmInitParam miInitParam = new YmInitParam.Builder()
                .setEnableLog(Config.MiUnionParam.ENABLE_LOG)
                .setEnableAdManager(Config.MiUnionParam.ENABLE_AD_MANAGER)
                .setAppId(Config.MiUnionParam.APP_ID)
                .setAppKey(Config.MiUnionParam.APP_KEY)
                .setGameCp(Config.MiUnionParam.GAME_CP)
                .build();
        // Passing the application context lets the SDK hold a context that lives longer than this
        // activity.
        YmSdkApi.initPlatformAdSdk(getApplicationContext(), miInitParam, new YmInitAdSDKListener() {
            @Override
            public void onSuccess() {
                LogUtil.i(TAG, "initPlatformAdSdk success");
            }

            @Override
            public void onFailed(int errCode) {
                LogUtil.e(TAG, "initPlatformAdSdk failed errCode" + errCode);
            }
        });
    }

    private void goNextActivity() {
        try {
            // Resolves the target class by name at run time; if it is missing,
            // ClassNotFoundException is printed and the user stays on this screen.
            Intent intent = new Intent(mActivity, Class.forName(Config.DefaultConfigValue.NEXT_CLASS));
            mActivity.startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            mActivity.finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Home, so the splash flow cannot be left from the
        // keyboard.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inner, non-static handler that calls the activity's methods directly; onDestroy clears its
     * queue so no message reaches a destroyed activity.
     */
    private class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Msg.WAIT_FOR_LAYOUT:
                    sendEmptyMessageDelayed(Msg.WAIT_FOR_LAYOUT, 200);
                    break;
                case Msg.RUN_NATIVE_AD:
                    // Runs only once DalneZoApplication.miSplashEnd is true. Otherwise this case
                    // posts no follow-up message.
                    if (DalneZoApplication.miSplashEnd) {
                        loadNativeAd();
                    }
                    break;
                case Msg.WAIT_FOR_NEXT:
                    // Every route through the flow ends here: the permission result, a -102 login
                    // failure, and a native ad error or close.
                    goNextActivity();
                    break;
                default:
                    break;
            }
        }
    }
}
