/*
 * Starts the ad SDK when the app process starts and records when its splash screen ends. onCreate
 * stores the instance for getInstance, builds the init parameters and registers itself as the
 * listener, so the SDK later calls onMiSplashEnd, which sets the public miSplashEnd flag for other
 * code to read.
 */
package com.dalnezo.start;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.dalnezo.Config;
import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.sdk.api.MiSplashEndListener;
import com.dalnezo.sdk.api.YmInitParam;
import com.dalnezo.sdk.api.YmSdkApi;

public class DalneZoApplication extends Application implements MiSplashEndListener {
    private static final String TAG = DalneZoApplication.class.getSimpleName();
    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static DalneZoApplication mApp = null;
    /**
     * Only onMiSplashEnd sets this to true, and nothing here sets it back to false.
     */
    public static boolean miSplashEnd = false;

    public static DalneZoApplication getInstance() {
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;

        YmInitParam param = new YmInitParam.Builder()
            .setScreenOrientation(Config.MiUnionParam.SCREEN_ORIENTATION)
            .setEnableLog(false)
            .setEnableAdManager(true)
            .setAppId("YOUR_MI_APP_ID")
            .setAppKey("YOUR_MI_APP_KEY")
            .setGameCp(Config.MiUnionParam.GAME_CP)
            .build();
        
        YmSdkApi.initApplication(this,param,this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex files are loaded before the SDK
        // setup there.
        MultiDex.install(this);
    }
    
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onMiSplashEnd() {
        LogUtil.i(TAG ,"onMiSplashEnd callback");
        miSplashEnd = true;
    }
}
