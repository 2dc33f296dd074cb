/*
 * Shows a splash layout, sets up the sync adapter, and then waits before moving on. When the delay
 * ends, a posted runnable checks the stored telephone. If it equals the default value, the
 * runnable writes a fixed set of default profile preferences. In either case it opens
 * MainActivity, requests an immediate sync and finishes the splash. onDestroy cancels the pending
 * runnable.
 */
package net.galrarex.minjec.infosflash.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.galrarex.minjec.infosflash.app.sync.DoodlesArchiveSyncAdapter;
import net.galrarex.minjec.infosflash.app.utils.Utility;

public class SplashScreen extends Activity {

    /**
     * The delay is in milliseconds, so 3000 means three seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;

    private TextView sloganText;
    private Animation animation;
    private ProgressBar bar = null;
    /**
     * The handler is kept in a field so that onDestroy can remove the same runnable that onCreate
     * posted.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        bar = (ProgressBar) findViewById(R.id.secondBar);

        // Creation du syncAdapter
        DoodlesArchiveSyncAdapter.initializeSyncAdapter(getApplicationContext());

        // The runnable runs once, after SPLASH_TIME_OUT, on the thread that created the handler.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity

                // 2000000000 est le telephone par defaut de l'application
                if (Utility.getPreferredTelephone(getApplicationContext()).equals("2000000000")) {

                    // This branch runs only for the default telephone. It rewrites every default
                    // profile field, including the telephone itself with the same value, so the
                    // stored profile is complete before MainActivity reads it.
                    Utility.setPreferredNom(getApplicationContext(), "MinJec");

                    Utility.setPreferredPrenom(getApplicationContext(), "InfosFlash");

                    Utility.setPreferredTelephone(getApplicationContext(), "2000000000");

                    Utility.setPreferredIsDelegue(getApplicationContext(), "false");

                    Utility.setPreferredEmail(getApplicationContext(), "contact@mail.example");

                    Utility.setPreferredMatricule(getApplicationContext(), "Cameroun");

                    Intent intent = new Intent(SplashScreen.this.getApplicationContext(), MainActivity.class);
                    startActivity(intent);

                } else {
                    // Both branches open MainActivity in the same way and differ only in the
                    // preference writes above.
                    Intent intent = new Intent(SplashScreen.this.getApplicationContext(), MainActivity.class);
                    startActivity(intent);

                }

                // Demarrer la synchronisation
                DoodlesArchiveSyncAdapter.syncImmediately(getBaseContext());

                // on ferme toute cette activity
                SplashScreen.this.finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Closed before the delay ends, the splash opens nothing and asks for no sync.
        handler.removeCallbacksAndMessages(null);
        // Callbacks are removed before the superclass call, so nothing posted by this activity can
        // run after it is destroyed.
        super.onDestroy();
    }

}
