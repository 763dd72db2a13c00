package com.dalnezo.common.utils.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalnezo.Config;

/**
 * Shows the user agreement (clickAct UA) or the privacy policy (clickAct PP). In loadMode
 * NETWORK the page comes from the agreement folder on SERVER_URL.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String loadMode = getIntent().getStringExtra("loadMode");
        String clickAct = getIntent().getStringExtra("clickAct");
        if ("NETWORK".equals(loadMode)) {
            String page = "PP".equals(clickAct) ? "privacy_policy.html" : "user_agreement.html";
            webView.loadUrl(Config.DefaultConfigValue.SERVER_URL + "/"
                    + Config.DefaultConfigValue.SERVER_AGREEMENT_FOLDER + "/" + page);
        }
    }
}
