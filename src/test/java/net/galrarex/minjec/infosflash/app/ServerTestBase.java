/*
 * The helpers act out Android's navigation. home builds MainActivity with the extras a login
 * sends, drawer fires a menu item, next builds the activity started last, and waitFor pumps the
 * main looper while network threads answer. Tests chain these helpers, each step using the intent
 * the previous one queued.
 */
package net.galrarex.minjec.infosflash.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;


import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.InfosFlashServer;

/** Starts the stub server for each test, points the server setting at it and waits for callbacks. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected InfosFlashServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getUrl then reports.
        server = new InfosFlashServer(0);
        context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the URL is in place before any activity reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_serveur_key), server.getUrl()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for Retrofit's callbacks. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is ten seconds of real time. Each sleep lets background threads finish, and
        // idle then runs the callbacks they posted.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** MainActivity as LoginTelActivity opens it for the given telephone, or as a guest for null. */
    protected static MainActivity home(String telephone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (telephone != null) {
            intent.putExtra("telephone", telephone);
            // Only this telephone is marked as a delegate, stored as the string true or false.
            intent.putExtra("isdelegue", "" + telephone.equals("690000003"));
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    protected static void drawer(Activity main, int itemId) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** Starts the activity that the given one started last, as Android would. */
    protected static Activity next(Activity from) {
        // This removes the intent from the queue, so a second call sees the next one. If no
        // activity was started, it is null and the line below throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
