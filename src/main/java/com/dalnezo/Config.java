/*
 * Holds the app's fixed settings as constants grouped in nested interfaces: the server and
 * next-screen values, the ad position ids and fetch timeout, the values that set up the ad SDK,
 * and the string keys used with SettingSp. SplashActivity reads these groups while it starts the
 * SDK, shows the splash ad and moves to the next screen.
 */
package com.dalnezo;

import com.dalnezo.sdk.api.YmCp;

public class Config {

    /**
     * Defaults for the server, the next screen and the scene timings; the timing fields share
     * names with the ConfigureKey entries that name their stored values.
     */
    public interface DefaultConfigValue {
        String SERVER_URL = "http://www.studio.example";

        String SERVER_AGREEMENT_FOLDER = "agreement";

        /**
         * Loaded by name with Class.forName in SplashActivity.goNextActivity, so it must be the
         * fully qualified name of an Activity class that exists in the app.
         */
        String NEXT_CLASS = "com.dalnezo.unitybridge.UnityPlayerActivity";

        /**               banner 探针参数             */
        //每个条状刷新间隔时间
        int SCENE_BANNER_REFRESH_INTERVAL_TIME = 0;

        /**               浮窗 探针参数             */
        // 浮窗刷新间隔时间
        int SCENE_FLOAT_ICON_REFRESH_INTERVAL_TIME = 0;
        // 显示浮窗的延时时间
        int SCENE_FLOAT_ICON_DELAY_SHOW_TIME = 0;
        /**               插屏 探针参数             */
        // 插屏展示的延时时间
        int SCENE_INTERSTITIAL_DELAY_SHOW_TIME = 500;
        // 插屏显示的任务结束时间
        int SCENE_INTERSTITIAL_TASK_SHOW_TIME = 30;
        // 插屏关闭后继续显示的diff时间
        int SCENE_INTERSTITIAL_STAY_TIME = 180;
        // 插屏是否显示
        boolean SCENE_INTERSTITIAL_SHOW = false;
    }

    /**
     * FETCH_TIME_OUT is passed as the fetch timeout to both splash ad calls, and
     * SPLASH_NATIVE_POS_ID_1 and _2 are handed to the native splash ad in that order.
     */
    public interface MiAdsParam {
        int FETCH_TIME_OUT = 3000;
        String APP_TITLE = "花花激斗僵尸";
        String APP_DESC = "植物大作战！";
        String SPLASH_POS_ID = "5396325a13742c778b6774d6e26e7878";
        String INTERSTITIAL_POS_ID = "f9807b71c80263d18a81d21e0aad6d55";
        String FULL_SCREEN_INTERSTITIAL_POS_ID = "b5c6a80463efa2c870526ef4280b612c";
        String BANNER_POS_ID = "44692a0090ba21bde4fdff748ba466d4";
        String REWARD_VIDEO_POS_ID = "d94e41d5b8e66735f23711817bb1707b";
        String NATIVE_FEED_INTERSTITIAL_POS_ID_1 = "3647adb53f94b8409290def9613b7bc0";
        String NATIVE_FEED_INTERSTITIAL_POS_ID_2 = "8b754ddd3b5abea80abfff1db5a89c95";
        String NATIVE_TEMPLATE_BANNER_POS_ID_1 = "252d552d9489d23430abbb711b8f752d";
        String NATIVE_TEMPLATE_BANNER_POS_ID_2 = "a4bcb92038fb706f2404a2429ae3d05b";
        String NATIVE_TEMPLATE_BANNER_POS_ID_3 = "a4bcb92038fb706f2404a2429ae3d05b";
        String SPLASH_NATIVE_POS_ID_1 = "03ee1c09f86e8de8c0f72525a213d7d3";
        String SPLASH_NATIVE_POS_ID_2 = "8f44acda3a80abc81e43579d3803ab5d";
    }


    /**
     * Each value here goes into the YmInitParam builder in SplashActivity.initMiAdSdk, except
     * SCREEN_ORIENTATION, which goes into the native splash ad parameters.
     */
    public interface MiUnionParam {
        String APP_ID = "YOUR_APP_ID";
        String APP_KEY = "YOUR_APP_KEY";
        boolean ENABLE_LOG = false;
        boolean ENABLE_AD_MANAGER = true;
        int SCREEN_ORIENTATION = 0;
        /**
         * Holds the enum constant's name as a String, so it follows the constant's spelling in
         * YmCp.
         */
        String GAME_CP= YmCp.YZY.name();
    }

    /**
     * These strings are the SettingSp keys, so renaming one leaves any value saved under the old
     * name unread. With IS_AGREE_PROTOCOL that would bring the agreement dialog back, since it
     * reads false by default.
     */
    public interface ConfigureKey {
        String IS_AGREE_PROTOCOL = "is_agree_protocol";
        String IS_LOGIN = "is_login";
        String SCENE_BANNER_REFRESH_INTERVAL_TIME = "scene_banner_refresh_interval_time";
        String SCENE_FLOAT_ICON_REFRESH_INTERVAL_TIME = "scene_float_icon_refresh_interval_time";
        String SCENE_FLOAT_ICON_DELAY_SHOW_TIME = "scene_float_icon_delay_show_time";
        String SCENE_INTERSTITIAL_TASK_SHOW_TIME = "scene_interstitial_task_show_time";
        String SCENE_INTERSTITIAL_STAY_TIME = "scene_interstitial_stay_time";
        String SCENE_INTERSTITIAL_DELAY_SHOW_TIME = "scene_interstitial_delay_show_time";
        String SCENE_INTERSTITIAL_SHOW = "scene_interstitial_show";
        String INTERSTITIAL_CLOSE_TIME_MILLIS = "interstitial_close_time_millis";
        String BANNER_CLOSE_TIME_MILLIS = "banner_close_time_millis";
        String SPLASH_CLOSE_TIME_MILLIS = "splash_close_time_millis";
    }
}
