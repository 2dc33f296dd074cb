/*
 * Drives the account screens end to end against the stub server. Each test opens MainActivity
 * through home, picks drawer items with drawer, and builds whatever screen was started with next,
 * so every step depends on the intent the previous screen queued. The checks read toasts, the
 * preferences stored through Utility and, where a request changes data, the server's in-memory
 * JSON.
 */
package net.galrarex.minjec.infosflash.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.galrarex.minjec.infosflash.app.utils.Utility;

public class AccountTest extends ServerTestBase {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Menu menu(Activity main) {
        return ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
    }

    @Test
    public void loginAsksCredentialsThenOpensTheAccount() throws Exception {
        MainActivity guest = home(null);
        drawer(guest, R.id.navigation_item_login);
        LoginTelActivity login = (LoginTelActivity) next(guest);
        login.findViewById(R.id.enregister_button).performClick();
        // The empty-field check happens before any request, so the toast is already there without
        // waitFor.
        assertEquals(context.getString(R.string.champ_vide), ShadowToast.getTextOfLatestToast());

        type(login, R.id.telephone_edittext, "690000001");
        type(login, R.id.password_edittext, "wrong");
        login.findViewById(R.id.enregister_button).performClick();
        waitFor(() -> context.getString(R.string.login_activity_inconnu).equals(ShadowToast.getTextOfLatestToast()));
        // A rejected login leaves the stored telephone at the guest value.
        assertEquals("2000000000", Utility.getPreferredTelephone(context));

        type(login, R.id.password_edittext, "awa123");
        login.findViewById(R.id.enregister_button).performClick();
        // Success shows only as the login screen queuing an activity, which next then builds as
        // MainActivity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) next(login);
        assertFalse(menu(main).findItem(R.id.navigation_item_login).isVisible());
        assertTrue(menu(main).findItem(R.id.navigation_item_profil).isVisible());
        assertEquals("Nana Awa", ((TextView) main.findViewById(R.id.nom_navigateview)).getText().toString());
        assertEquals("20U1234", Utility.getPreferredMatricule(context));

        drawer(main, R.id.navigation_item_profil);
        String profil = ((TextView) next(main).findViewById(R.id.profil_textview)).getText().toString();
        // The text is passed as the message, so a failed check prints the whole profile.
        assertTrue(profil, profil.contains("Nana") && profil.contains("awa@mail.example") && profil.contains("MTN") && profil.contains("21"));
    }

    @Test
    public void createAccountOpensTheNewAccount() throws Exception {
        MainActivity guest = home(null);
        drawer(guest, R.id.navigation_item_compte);
        InscriptionActivity inscription = (InscriptionActivity) next(guest);
        Spinner universites = (Spinner) inscription.findViewById(R.id.universite_spinner);
        // Waits until both universities from the server have filled the spinner.
        waitFor(() -> universites.getCount() == 2);
        type(inscription, R.id.nom_edittext, "Ekani");
        type(inscription, R.id.prenom_edittext, "Lea");
        type(inscription, R.id.telephone_edittext, "690000009");
        type(inscription, R.id.password_edittext, "lea123");
        inscription.findViewById(R.id.enregister_button).performClick();
        // Email is still empty, so the empty-field toast appears without a request.
        assertEquals(context.getString(R.string.champ_vide), ShadowToast.getTextOfLatestToast());

        type(inscription, R.id.email_edittext, "lea@mail.example");
        inscription.findViewById(R.id.enregister_button).performClick();
        waitFor(() -> shadowOf(inscription).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) next(inscription);
        assertEquals("Ekani Lea", ((TextView) main.findViewById(R.id.nom_navigateview)).getText().toString());
        // Index 4 is the new student, appended after the four the data starts with; the delete
        // test below leaves three.
        assertEquals("UY1", server.getData().getAsJsonArray("etudiants").get(4).getAsJsonObject().get("universiteAbrege").getAsString());

        // The same form is sent again, and an existing telephone gets an empty answer and the
        // exists toast. next already took the first started intent, so null here means this second
        // attempt started nothing.
        inscription.findViewById(R.id.enregister_button).performClick();
        String existe = context.getString(R.string.inscription_activity_existe);
        waitFor(() -> existe.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(inscription).peekNextStartedActivity());
    }

    @Test
    public void logoutStoresTheGuest() {
        MainActivity main = home("690000001");
        drawer(main, R.id.navigation_item_logout);
        next(main);
        assertEquals(context.getString(R.string.login_activity_deconnecter), ShadowToast.getTextOfLatestToast());
        // Logout stores the same guest telephone that a rejected login leaves in place.
        assertEquals("2000000000", Utility.getPreferredTelephone(context));
        assertEquals("InfosFlash", Utility.getPreferredPrenom(context));
    }

    @Test
    public void deleteAccountRemovesTheStudent() throws Exception {
        MainActivity main = home("690000002");
        drawer(main, R.id.navigation_item_deletecompte);
        // Choosing delete first asks for confirmation, and the latest dialog is that prompt.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The started intent carries supprimer set to succes; next below builds that activity, and
        // the toast is checked only after it.
        assertEquals("succes", shadowOf(main).peekNextStartedActivity().getStringExtra("supprimer"));
        next(main);
        assertEquals(context.getString(R.string.login_activity_supprimer), ShadowToast.getTextOfLatestToast());
        assertEquals("2000000000", Utility.getPreferredTelephone(context));
        // The data starts with four students, so exactly one was removed.
        assertEquals(3, server.getData().getAsJsonArray("etudiants").size());
    }
}
