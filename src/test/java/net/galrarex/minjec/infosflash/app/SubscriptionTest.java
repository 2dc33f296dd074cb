/*
 * Covers the subscription screens for a student and for the delegate, whose telephone home marks
 * as one. Lists are checked by count after the server answers. The level choice is checked through
 * the multi-spinner's dialog and the activity's private id list. Sending an information is
 * confirmed by asking the server for a subscriber's informations.
 */
package net.galrarex.minjec.infosflash.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.galrarex.minjec.infosflash.app.custom.MultiSpinner;

public class SubscriptionTest extends ServerTestBase {

    @Test
    public void subscriptionsAreListed() throws Exception {
        MainActivity main = home("690000001");
        drawer(main, R.id.navigation_item_abonnements);
        ListView list = (ListView) next(main).findViewById(R.id.listview);
        // This student follows two diffusions.
        waitFor(() -> list.getCount() == 2);
    }

    @Test
    public void subscribeChecksLevels() throws Exception {
        MainActivity main = home("690000001");
        drawer(main, R.id.navigation_item_sabonner);
        SabonnerActivity sabonner = (SabonnerActivity) next(main);
        MultiSpinner spinner = (MultiSpinner) sabonner.findViewById(R.id.niveaux_spinner);
        // The first level is preselected once the levels arrive.
        waitFor(() -> "Niveau 1".equals(spinner.getSelectedItem()));
        // Reads the private idNiveauxSelect list by reflection, so renaming that field breaks this
        // test.
        Field field = SabonnerActivity.class.getDeclaredField("idNiveauxSelect");
        field.setAccessible(true);
        assertEquals(Arrays.asList(1L), field.get(sabonner));

        spinner.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Position 2 is the third level, so after OK the ids read 1 and 3, and the spinner joins
        // both names with a comma.
        dialog.getListView().performItemClick(null, 2, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1L, 3L), field.get(sabonner));
        assertEquals("Niveau 1, Niveau 3", spinner.getSelectedItem());

        sabonner.findViewById(R.id.enregister_button).performClick();
        assertEquals(context.getString(R.string.sabonner_activity_prive), ShadowToast.getTextOfLatestToast());
        // Saving shows the prive toast and then opens AbonnementsActivity.
        assertTrue(next(sabonner) instanceof AbonnementsActivity);
    }

    @Test
    public void unsubscribeRemovesTheList() throws Exception {
        MainActivity main = home("690000001");
        drawer(main, R.id.navigation_item_desabonner);
        ListView list = (ListView) next(main).findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        // Position 1 is the second diffusion. Confirming removes it from the list and removes the
        // student from its members on the server.
        list.performItemClick(null, 1, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getCount() == 1);
        assertEquals(0, server.getData().getAsJsonArray("diffusions").get(1).getAsJsonObject().getAsJsonArray("membres").size());
    }

    @Test
    public void delegateSeesSubscribers() throws Exception {
        MainActivity main = home("690000003");
        drawer(main, R.id.navigation_item_abonnes);
        ListView list = (ListView) next(main).findViewById(R.id.listview);
        // Members of all the delegate's diffusions count once each, which gives three.
        waitFor(() -> list.getCount() == 3);
    }

    @Test
    public void delegateSendsAnInformation() throws Exception {
        MainActivity main = home("690000003");
        assertTrue(((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().findItem(R.id.navigation_item_send).isVisible());
        drawer(main, R.id.navigation_item_send);
        SendActivity send = (SendActivity) next(main);
        Spinner diffusions = (Spinner) send.findViewById(R.id.diffusion_spinner);
        waitFor(() -> diffusions.getCount() == 2);
        diffusions.setSelection(1);
        ((EditText) send.findViewById(R.id.objet_edittext)).setText("Examens");
        send.findViewById(R.id.enregister_button).performClick();
        // The message is still empty, so only the empty-field toast appears.
        assertEquals(context.getString(R.string.champ_vide), ShadowToast.getTextOfLatestToast());

        ((EditText) send.findViewById(R.id.message_edittext)).setText("Les examens commencent lundi.");
        send.findViewById(R.id.enregister_button).performClick();
        waitFor(() -> context.getString(R.string.send_activity_succes).equals(ShadowToast.getTextOfLatestToast()));
        // Read over plain HTTP for a subscriber of the chosen diffusion, which shows the new
        // information reached that student.
        String informations = new String(new java.net.URL(server.getUrl() + "/etudiants/informations/690000001").openStream().readAllBytes(), "UTF-8");
        assertTrue(informations, informations.contains("\"objet\":\"Examens\""));
    }
}
