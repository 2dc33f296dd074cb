/*
 * Covers the list of informations that the sync fills, and its detail screen. sync runs the
 * adapter inline, and rows are read through the cursor behind the list, so each test waits on the
 * list count rather than on the sync. The stub server dates informations relative to the current
 * month, so the expected subjects hold on any run.
 */
package net.galrarex.minjec.infosflash.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import net.galrarex.minjec.infosflash.app.sync.DoodlesArchiveSyncAdapter;

public class InformationsTest extends ServerTestBase {

    /**
     * Returns the SyncResult so that a test can read the adapter's error counts.
     */
    private SyncResult sync() {
        SyncResult result = new SyncResult();
        new DoodlesArchiveSyncAdapter(context, true).onPerformSync(null, new Bundle(), "net.galrarex.minjec.infosflash.app", null, result);
        return result;
    }

    private static String objet(ListView list, int position) {
        // Column 1 of the row cursor is read as the information's subject.
        return ((Cursor) list.getItemAtPosition(position)).getString(1);
    }

    @Test
    public void syncListsTheCurrentMonthOnce() throws Exception {
        MainActivity main = home(null);
        sync();
        // The second sync must not duplicate rows, so the count stays at 1.
        sync();
        ListView list = (ListView) main.findViewById(R.id.listview_doodle);
        waitFor(() -> list.getCount() > 0);
        assertEquals(1, list.getCount());
        assertEquals("Journée de la jeunesse", objet(list, 0));

        drawer(main, R.id.navigation_item_informations);
        // Choosing the informations item reopens MainActivity itself.
        assertTrue(next(main) instanceof MainActivity);
    }

    @Test
    public void syncWithoutServerCountsAnIoError() {
        // With the server gone, the sync records one IO exception and stores nothing, so a fresh
        // home list is empty.
        server.stop();
        assertEquals(1, sync().stats.numIoExceptions);
        assertEquals(0, ((ListView) home(null).findViewById(R.id.listview_doodle)).getCount());
    }

    @Test
    public void settingsPeriodShowsThatMonth() throws Exception {
        // Built through a controller so the test can pause and resume the activity around the
        // settings change, as happens when returning from SettingsActivity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        sync();
        drawer(main, R.id.navigation_item_setting);
        SettingsActivity settings = (SettingsActivity) next(main);
        Calendar before = Calendar.getInstance();
        // Calendar rolls the year, so in January this gives December of the previous year. MONTH
        // is zero-based, hence the +1, which stores 12 in that case.
        before.add(Calendar.MONTH, -1);
        controller.pause();
        ((EditTextPreference) settings.findPreference("year")).setText("" + before.get(Calendar.YEAR));
        ((ListPreference) settings.findPreference("month")).setValue("" + (before.get(Calendar.MONTH) + 1));
        controller.resume();
        ListView list = (ListView) main.findViewById(R.id.listview_doodle);
        waitFor(() -> list.getCount() == 1 && objet(list, 0).equals("Concours d'entrée"));
    }

    @Test
    public void detailShowsCommentsAndReports() throws Exception {
        MainActivity main = home("690000001");
        sync();
        ListView list = (ListView) main.findViewById(R.id.listview_doodle);
        // A logged-in subscriber sees two informations where a guest sees one.
        waitFor(() -> list.getCount() == 2);
        list.performItemClick(null, 0, 0);
        DetailActivity detail = (DetailActivity) next(main);
        assertEquals("Journée de la jeunesse", ((TextView) detail.findViewById(R.id.detail_objet_textview)).getText().toString());
        assertEquals("Le défilé commence à 9 h place du 20 mai.", ((TextView) detail.findViewById(R.id.detail_message_textview)).getText().toString());
        ListView commentaires = (ListView) detail.findViewById(R.id.listview_commentaire);
        // Comments load by request after the detail opens, and only laid-out rows are counted.
        waitFor(() -> commentaires.getChildCount() == 2);

        commentaires.getChildAt(1).findViewById(R.id.list_item_signaler_commenetaire_textview).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the first reason, and the server then records the author of the second comment as
        // the accused.
        shadowOf(dialog).clickOnItem(0);
        waitFor(() -> server.getData().getAsJsonArray("signalements").size() == 1);
        assertEquals("690000002", server.getData().getAsJsonArray("signalements").get(0).getAsJsonObject().get("telephoneEtudiantAccuse").getAsString());

        commentaires.getChildAt(0).findViewById(R.id.list_item_photo_etudiant_commentaire).performClick();
        Intent photo = shadowOf(detail).getNextStartedActivity();
        // The photo opens with the author's image URL, built from the server's base URL.
        assertEquals(server.getUrl() + "/facinfosflash/imagesprofils/690000001.jpg", photo.getDataString());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletShowsDetailBesideTheList() throws Exception {
        MainActivity main = home(null);
        sync();
        ListView list = (ListView) main.findViewById(R.id.listview_doodle);
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        // On a wide screen the detail shows inside MainActivity itself, so one idle lets it
        // appear.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Journée de la jeunesse", ((TextView) main.findViewById(R.id.detail_objet_textview)).getText().toString());
    }
}
