/*
 * Checks that the about action and a drawer page use the URLs the server returns. Each test clears
 * the static URL first, so waiting for it proves home fetched it anew.
 */
package net.galrarex.minjec.infosflash.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import net.galrarex.minjec.infosflash.app.utils.Utility;

public class WebTest extends ServerTestBase {

    @Test
    public void aboutOpensTheServersUrl() throws Exception {
        Utility.urlaproposfreelancertech = null;
        MainActivity main = home(null);
        waitFor(() -> Utility.urlaproposfreelancertech != null);
        shadowOf(main).clickMenuItem(R.id.action_actualiser);
        // OK confirms the about prompt, and idle lets the start of the view intent run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://freelancertech.example/apropos", intent.getDataString());
    }

    @Test
    public void drawerPageLoadsTheServersUrl() throws Exception {
        Utility.urlyoutube = null;
        MainActivity main = home(null);
        waitFor(() -> Utility.urlyoutube != null);
        drawer(main, R.id.navigation_item_youtube);
        WebView webView = (WebView) next(main).findViewById(R.id.webview);
        // The WebView shadow records the last URL loaded instead of fetching it.
        assertEquals("https://video.example/minjec", shadowOf(webView).getLastLoadedUrl());
    }
}
