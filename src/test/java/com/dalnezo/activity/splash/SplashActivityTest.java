/*
 * Robolectric tests that drive the launcher activity through the agreement dialog, the stubbed
 * SDK's login and native splash ad, and on to the game activity. Each test launches one or more
 * fresh launcher activities, then moves the main looper's clock to reach the delayed steps. It
 * reads the app's outcomes from the settings file, the log under tag SplashActivity, the latest
 * dialog and the started intents. YmSdkApi's static error codes steer the stub into failure paths.
 */
package com.dalnezo.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalnezo.Config;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.sdk.api.YmSdkApi;
import com.dalnezo.start.DalneZoApplication;
import com.dalnezo.unitybridge.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Starts the app as its host does: the application from the manifest, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The application Robolectric built from the manifest; the first test checks that it is a
     * DalneZoApplication.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The codes are static, so a value one test sets would stay for later tests loaded by the same
     * class loader; 0 makes the stub succeed.
     */
    @After
    public void resetSdkErrors() {
        YmSdkApi.loginErrorCode = 0;
        YmSdkApi.nativeAdErrorCode = 0;
    }

    /**
     * Resolves the launcher from the manifest instead of naming SplashActivity, then runs the
     * lifecycle up to resumed; each call builds a new activity.
     */
    private Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Moves the main looper's clock forward and runs each task due by then; idleFor(0) runs only
     * tasks already due, such as the stub's zero-delay posts.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Same file name as SettingSp.SP_NAME, so the test reads what the app stored.
     */
    private SharedPreferences settings() {
        return app.getSharedPreferences("setting_sp", Context.MODE_PRIVATE);
    }

    /**
     * Logs build up until ShadowLog.clear(), so a message from an earlier launch in the same test
     * still matches here.
     */
    private static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("SplashActivity").stream().anyMatch(item -> item.msg.startsWith(msg));
    }

    /** Runs main-thread tasks one by one, the clock moving to each, until the splash logs msg. */
    private static boolean runUntilLogged(String msg) {
        // The cap of 100 tasks makes a message that never comes end with false instead of looping
        // forever; each task jumps the clock to its due time, so the stub's 3000 ms close is
        // reached without idleFor.
        for (int i = 0; i < 100 && !logged(msg); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return logged(msg);
    }

    /**
     * Only the most recently shown dialog is searched.
     */
    private static void click(int id) {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(id).performClick();
    }

    /**
     * Each call takes the next started intent off the queue, so a second call sees only later
     * starts; null means nothing has started yet.
     */
    private static String startedGame(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void agree() {
        click(com.dalnezo.start.R.id.dialog_yes);
    }

    @Test
    public void appStartCreatesApplicationAndEndsSdkSplash() {
        assertTrue(app instanceof DalneZoApplication);
        assertSame(app, DalneZoApplication.getInstance());
        idleFor(0);
        assertTrue(DalneZoApplication.miSplashEnd);
    }

    @Test
    public void firstLaunchShowsAgreementThatBackAndOutsideTouchKeep() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog still showing after back, and not closing on an outside touch, means it
        // cannot be dismissed without a choice.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        String folder = Config.DefaultConfigValue.SERVER_URL + "/" + Config.DefaultConfigValue.SERVER_AGREEMENT_FOLDER;
        // links[i] pairs with pages[i]: text5 with the user agreement, text7 with the privacy
        // policy.
        int[] links = {com.dalnezo.start.R.id.text5, com.dalnezo.start.R.id.text7};
        String[] pages = {folder + "/user_agreement.html", folder + "/privacy_policy.html"};
        Activity splash = launch();
        for (int i = 0; i < links.length; i++) {
            click(links[i]);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
            // The captured intent is replayed into a real PrivacyPolicyActivity, whose WebView is
            // the only child of the content view.
            Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
            ViewGroup content = policy.findViewById(android.R.id.content);
            assertEquals(pages[i], shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        }
    }

    @Test
    public void declineStoresFalseClosesAndAsksAgainNextLaunch() throws Exception {
        Activity splash = launch();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        click(com.dalnezo.start.R.id.dialog_no);
        // Default true, so only a stored false passes.
        assertFalse(settings().getBoolean(Config.ConfigureKey.IS_AGREE_PROTOCOL, true));
        assertTrue(splash.isFinishing());
        launch();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // A different dialog object proves the second launch asked again rather than reusing the
        // first.
        assertNotEquals(first, second);
        assertTrue(second.isShowing());
    }

    @Test
    public void acceptStoresTrueInitsAndLogsInThenLaterLaunchSkipsDialog() throws Exception {
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        agree();
        // Default false, so only a stored true passes.
        assertTrue(settings().getBoolean(Config.ConfigureKey.IS_AGREE_PROTOCOL, false));
        assertFalse(dialog.isShowing());
        assertTrue(runUntilLogged("login onSuccess"));
        assertTrue(logged("initPlatformAdSdk success"));
        // Cleared so the next check cannot match the first launch's login message.
        ShadowLog.clear();
        launch();
        assertTrue(runUntilLogged("login onSuccess"));
        // No newer dialog means the second launch showed none.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void nativeAdCloseStoresTimeThenGameStarts() throws Exception {
        Activity splash = launch();
        agree();
        assertTrue(runUntilLogged("onShow"));
        assertTrue(runUntilLogged("onClosed"));
        assertTrue(settings().getLong(Config.ConfigureKey.SPLASH_CLOSE_TIME_MILLIS, 0) > 0);
        // After onClosed the clock sits at the close time; nothing starts at 99 ms, and the game
        // starts at 100 ms.
        idleFor(99);
        assertNull(startedGame(splash));
        idleFor(1);
        assertEquals(UnityPlayerActivity.class.getName(), startedGame(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void nativeAdErrorHidesAdAndStartsGame() throws Exception {
        YmSdkApi.nativeAdErrorCode = -1;
        Activity splash = launch();
        agree();
        assertTrue(runUntilLogged("errCode=-1"));
        // With an error code the stub never adds the ad view, so onShow is never logged.
        assertFalse(logged("onShow"));
        idleFor(99);
        assertNull(startedGame(splash));
        idleFor(1);
        assertEquals(UnityPlayerActivity.class.getName(), startedGame(splash));
    }

    @Test
    public void loginErrorRelogStartsGameAfterDelayOtherErrorsShowAd() throws Exception {
        // -102 takes the path that starts the game 2500 ms after the failure, with no ad shown.
        YmSdkApi.loginErrorCode = -102;
        Activity splash = launch();
        agree();
        assertTrue(runUntilLogged("login onFailed"));
        idleFor(2499);
        assertNull(startedGame(splash));
        assertFalse(logged("onShow"));
        idleFor(1);
        assertEquals(UnityPlayerActivity.class.getName(), startedGame(splash));

        // The stub reads the code when login is called, so this new value applies to the next
        // launch; -1 leads to the ad instead.
        YmSdkApi.loginErrorCode = -1;
        launch();
        assertTrue(runUntilLogged("onShow"));
    }

    @Test
    public void backAndHomeAreConsumed() throws Exception {
        Activity splash = launch();
        // Both keys must be reported as handled and must not finish the splash.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
    }
}
