/*
 * Runs a subscription screen that fetches levels from a remote API and shows them in a
 * multi-select spinner whose choices are kept as a list of level ids. onCreate sets up the
 * toolbar, initialises the server URL, creates an empty adapter and wires the spinner listener and
 * the two buttons. On each start, onStart reloads the levels and resets the selection to the first
 * level. The save button shows a message and opens AbonnementsActivity, and the cancel button
 * opens MainActivity. Both buttons play the same fade animation.
 */
package net.galrarex.minjec.infosflash.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.galrarex.minjec.infosflash.app.api.InstantInterface;
import net.galrarex.minjec.infosflash.app.custom.MultiSpinner;
import net.galrarex.minjec.infosflash.app.model.NiveauDTO;
import net.galrarex.minjec.infosflash.app.utils.Utility;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The id list is written from two places: the spinner listener, when the user changes the
 * selection, and the load callback, when new levels arrive.
 */
public class SabonnerActivity extends AppCompatActivity {

    private final static String LOG_TAG = SabonnerActivity.class.getSimpleName();
    private Button enregistrerButton;
    private Button annulerButton;
    private Toolbar toolbar;
    private MultiSpinner niveauSpinner;
    private ArrayAdapter<NiveauDTO> mNiveauAdapter;
    /**
     * Holds the getNiveauId values of the selected levels, in adapter order. It is cleared and
     * rebuilt as a whole rather than edited one item at a time.
     */
    private List<Long> idNiveauxSelect;
    /**
     * A single animation instance fades from full opacity to 0.8 and is shared by both buttons.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sabonner);

        // Get a reference to the ActionBar and customize it
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setLogo(R.drawable.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        // Inflate a custom view with centered title (see layout/action_bar_title_sabonner.xml)
        actionBar.setCustomView(R.layout.action_bar_title_sabonner);

        // The URL has to be set here because onStart, which always runs after onCreate, reads
        // Utility.urlApiInfosFlash in updateNiveaux.
        Utility.initialiseUrl(this.getApplicationContext());

        //Permet de stocker la liste des id des elements selectionnes
        idNiveauxSelect = new ArrayList<Long>();

        //Initialiser le spinner des niveaux
        niveauSpinner = (MultiSpinner) findViewById(R.id.niveaux_spinner);
        // The adapter starts empty and is filled only by a successful load in updateNiveaux.
        mNiveauAdapter = new ArrayAdapter<NiveauDTO>(this, android.R.layout.simple_spinner_item, new ArrayList());
        // The listener passed here keeps idNiveauxSelect in step with what the user ticks in the
        // spinner.
        niveauSpinner.setAdapter(mNiveauAdapter, false, onSelectedListener);

        enregistrerButton = (Button) findViewById(R.id.enregister_button);
        enregistrerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Commence animation
                v.startAnimation(buttonClick);

                Toast.makeText(SabonnerActivity.this.getApplicationContext(), getResources().getString(R.string.sabonner_activity_prive), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(SabonnerActivity.this.getApplicationContext(), AbonnementsActivity.class);
                SabonnerActivity.this.startActivity(intent);
            }

        });

        annulerButton = (Button) findViewById(R.id.annuler_button);
        annulerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Commence animation
                v.startAnimation(buttonClick);

                Intent intent = new Intent(SabonnerActivity.this.getApplicationContext(), MainActivity.class);
                SabonnerActivity.this.startActivity(intent);

            }

        });

    }

    /**
     * Index i in the selected array is matched to adapter position i, so the array must be as long
     * as the adapter's item count. For example, {true, false, true} yields the ids of items 0 and
     * 2.
     */
    private MultiSpinner.MultiSpinnerListener onSelectedListener = new MultiSpinner.MultiSpinnerListener() {

        public void onItemsSelected(boolean[] selected) {
            idNiveauxSelect.clear();
            for (int i = 0; i < selected.length; i++)
                if (selected[i]) {
                    idNiveauxSelect.add(mNiveauAdapter.getItem(i).getNiveauId());
                }
        }
    };

    /**
     * Parses the string into a Uri and starts an ACTION_VIEW intent, so any app that handles that
     * Uri may open it.
     */
    void invokeBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Checks the mobile network first and the Wi-Fi network only if mobile is not connected. The
     * result is true only when one of them is in the CONNECTED state. A null NetworkInfo counts as
     * not connected, and any exception is printed and yields false.
     */
    public boolean isOnline() {

        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                status = true;
            } else {
                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED)
                    status = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Because this runs on every start, coming back to this screen from another activity reloads
     * the levels and discards any earlier selection.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Mettre a jour les niveaux de la filiere
        String abregeFiliere = "minjec";
        // The level list is always requested for the fixed code "minjec".
        updateNiveaux(abregeFiliere);
    }

    /**
     * Needs Utility.urlApiInfosFlash to be set. When it is null, no request is made and the URL is
     * only re-initialised, so levels appear on a later start.
     */
    private void updateNiveaux(String abrege) {

        // Get Url to call
        String optionsUrl = Utility.urlApiInfosFlash;
        if (optionsUrl != null) {
            // Initialize InstantInterface to request the levels
            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(optionsUrl).build();
            InstantInterface instantInterface = restAdapter.create(InstantInterface.class);

            // Retrofit 1 delivers these callbacks on the main thread, which is why the adapter and
            // spinner are updated directly inside them.
            instantInterface.getAllFromFiliere(abrege, new retrofit.Callback<List<NiveauDTO>>() {

                @Override
                public void success(List<NiveauDTO> niveauDTOs, Response response) {
                    // The old levels are replaced entirely by the server's list.
                    mNiveauAdapter.clear();
                    mNiveauAdapter.addAll(niveauDTOs);
                    mNiveauAdapter.notifyDataSetChanged();
                    // The flags array is sized to the new count and only the first entry is set.
                    // For example, 3 levels give {true, false, false}.
                    boolean[] selectedItems = new boolean[mNiveauAdapter.getCount()];
                    // Le premier niveau est selectionne par defaut
                    if (selectedItems.length > 0) {
                        selectedItems[0] = true;
                    }
                    niveauSpinner.setSelected(selectedItems);
                    // The id list is set by hand to match the default selection instead of relying
                    // on the spinner listener. An empty response leaves it empty.
                    idNiveauxSelect.clear();
                    if (!niveauDTOs.isEmpty()) {
                        idNiveauxSelect.add(niveauDTOs.get(0).getNiveauId());
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure only a message is shown, and the adapter keeps whatever levels it
                    // already had.
                    Toast.makeText(SabonnerActivity.this.getApplicationContext(), getResources().getString(R.string.inscription_activity_message5), Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            //Initialiser l'adresse du serveur
            Utility.initialiseUrl(this.getApplicationContext());
        }

    }

}
