/*
 * Checks a first launch as a guest. It covers the splash's timed handoff, the sync the splash sets
 * up for the app's account, the guest's drawer and header, and opening the drawer from the home
 * button. It also checks that a telephone extra alone brings the student menu.
 */
package net.galrarex.minjec.infosflash.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

public class LaunchTest extends ServerTestBase {

    @Test
    public void splashOpensGuestHome() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Three seconds of virtual time let the splash's wait run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        Account account = new Account(context.getString(R.string.app_name), context.getString(R.string.sync_account_type));
        // The splash must both request a sync now and turn on automatic sync for this account and
        // authority.
        assertTrue(ShadowContentResolver.getStatus(account, "net.galrarex.minjec.infosflash.app").syncRequests > 0);
        assertTrue(ContentResolver.getSyncAutomatically(account, "net.galrarex.minjec.infosflash.app"));

        MainActivity main = (MainActivity) next(splash);
        Menu menu = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
        assertTrue(menu.findItem(R.id.navigation_item_login).isVisible());
        assertTrue(menu.findItem(R.id.navigation_item_compte).isVisible());
        assertFalse(menu.findItem(R.id.navigation_item_profil).isVisible());
        assertFalse(menu.findItem(R.id.navigation_item_logout).isVisible());
        assertFalse(menu.findItem(R.id.navigation_item_send).isVisible());
        assertEquals("MinJec InfosFlash", ((TextView) main.findViewById(R.id.nom_navigateview)).getText().toString());

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // The drawer slides open only as computeScroll is called, so 30 frames of 20 ms each
        // advance the virtual clock and move it on, 600 ms in all.
        shadowOf(main).clickMenuItem(android.R.id.home);
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Built without isdelegue, so only the telephone decides the logged-in menu.
        MainActivity student = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("telephone", "690000001")).setup().get();
        menu = ((NavigationView) student.findViewById(R.id.navigation_view)).getMenu();
        assertTrue(menu.findItem(R.id.navigation_item_profil).isVisible());
    }
}
