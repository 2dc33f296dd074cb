/*
 * Shows the page at getUrl in a WebView with JavaScript on, and subclasses override only getUrl.
 * When that URL is still null, it starts loading the URLs through Utility instead and leaves the
 * page empty.
 */
package net.galrarex.minjec.infosflash.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.galrarex.minjec.infosflash.app.utils.Utility;

/**
 * A web page of the ministry in a WebView. The other page activities only name their URL.
 */
public class SiteWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        WebView webView = (WebView) findViewById(R.id.webview);
        // Without its own WebViewClient, the WebView would hand links to another app instead of
        // loading them here.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String url = getUrl();
        if (url != null) {
            webView.loadUrl(url);
        } else {
            Utility.initialiseUrl(getApplicationContext());
        }
    }

    protected String getUrl() {
        return Utility.urlsiteweb;
    }
}
