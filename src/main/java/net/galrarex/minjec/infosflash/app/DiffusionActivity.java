/*
 * Lists the students the server returns for the telephone from Utility.getPreferredTelephone,
 * using the shared activity_list layout. onCreate attaches an EtudiantAdapter to the list, then
 * makes one asynchronous findEtudiantsFromDelegue call. Its success fills the adapter, and its
 * failure shows the internet toast and leaves the list empty. Nothing refreshes it later: the list
 * reflects only this one call per creation.
 */
package net.galrarex.minjec.infosflash.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import net.galrarex.minjec.infosflash.app.adapter.EtudiantAdapter;
import net.galrarex.minjec.infosflash.app.api.InstantInterface;
import net.galrarex.minjec.infosflash.app.model.EtudiantDTO;
import net.galrarex.minjec.infosflash.app.utils.Utility;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The students subscribed to the stored delegate's diffusion lists.
 */
public class DiffusionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // final so the anonymous callback can fill it when the answer arrives.
        final EtudiantAdapter etudiantAdapter = new EtudiantAdapter(this);
        ((ListView) findViewById(R.id.listview)).setAdapter(etudiantAdapter);

        // A new client is built on each creation from the endpoint value current at that moment.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(Utility.urlApiInfosFlash).build();
        restAdapter.create(InstantInterface.class).findEtudiantsFromDelegue(Utility.getPreferredTelephone(getApplicationContext()), new retrofit.Callback<List<EtudiantDTO>>() {
            @Override
            public void success(List<EtudiantDTO> etudiants, Response response) {
                etudiantAdapter.updateEtudiants(etudiants);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), getString(R.string.system_message_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
