/*
 * Runs as a JUnit method so that ServerTestBase's setup has already started the server and stored
 * its URL in the server preference. Every wait is a Robolectric looper step, so the header, drawer
 * and rows are read only after waitFor has seen the list fill. Native graphics mode is what makes
 * drawing into a Canvas yield real pixels.
 */
package net.galrarex.minjec.infosflash.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.SyncResult;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import net.galrarex.minjec.infosflash.app.data.InstantContract;
import net.galrarex.minjec.infosflash.app.sync.DoodlesArchiveSyncAdapter;

/**
 * The README's start command, not a test: launches the app under Robolectric, its host here, with
 * the stub server, lets the splash pass, runs one sync as Android's sync manager would, then prints
 * the home screen and saves it as target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ServerTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Stub server: " + server.getUrl());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // This is virtual time only; it lets the splash finish and start the next activity, which
        // next then builds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = (MainActivity) next(splash);
        // Called directly rather than through the sync manager, so the download runs now; the
        // account and provider client are null, and the SyncResult is never read.
        new DoodlesArchiveSyncAdapter(context, true).onPerformSync(null, new Bundle(), InstantContract.CONTENT_AUTHORITY, null, new SyncResult());
        final ListView list = (ListView) main.findViewById(R.id.listview_doodle);
        waitFor(() -> list.getCount() > 0);

        System.out.println("Header: " + ((TextView) main.findViewById(R.id.nom_navigateview)).getText()
                + " / " + ((TextView) main.findViewById(R.id.telephone_navigateview)).getText());
        Menu menu = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                System.out.println("Drawer: " + menu.getItem(i).getTitle());
            }
        }
        // getChildCount covers only the rows laid out on screen, so a long list prints just its
        // visible part.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("Information: " + ((TextView) row.findViewById(R.id.list_item_objet_textview)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.list_item_date_textview)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.list_item_prenom_textview)).getText());
        }

        View root = main.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/home.png");
    }
}
