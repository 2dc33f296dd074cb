/*
 * Shows, as a list, the diffusion lists the server returns for the telephone given by
 * Utility.getPreferredTelephone. onCreate builds the list view, its DiffusionAdapter and a
 * Retrofit InstantInterface on Utility.urlApiInfosFlash, then passes all three to
 * updateAbonnements. That method's callback either fills the adapter or shows a toast. The
 * protected fields let DesabonnerActivity reuse the list, adapter and client after super.onCreate,
 * and SendActivity calls the static method with its own spinner adapter.
 */
package net.galrarex.minjec.infosflash.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import net.galrarex.minjec.infosflash.app.adapter.DiffusionAdapter;
import net.galrarex.minjec.infosflash.app.api.InstantInterface;
import net.galrarex.minjec.infosflash.app.model.DiffusionDTO;
import net.galrarex.minjec.infosflash.app.utils.Utility;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The diffusion lists the stored student is subscribed to.
 */
public class AbonnementsActivity extends AppCompatActivity {

    /**
     * Protected so that subclasses can attach listeners and reuse these objects once
     * super.onCreate has set them.
     */
    protected ListView mListView;
    protected DiffusionAdapter mDiffusionAdapter;
    protected InstantInterface mInstantInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        mListView = (ListView) findViewById(R.id.listview);
        mDiffusionAdapter = new DiffusionAdapter(this);
        mListView.setAdapter(mDiffusionAdapter);

        mInstantInterface = new RestAdapter.Builder().setEndpoint(Utility.urlApiInfosFlash).build().create(InstantInterface.class);
        // The callback keeps only this context and the adapter, and the application context is
        // enough for the failure toast.
        updateAbonnements(getApplicationContext(), mInstantInterface, mDiffusionAdapter);
    }

    /**
     * Fills the adapter with the diffusion lists of the stored telephone.
     */
    static void updateAbonnements(final Context context, InstantInterface instantInterface, final DiffusionAdapter adapter) {
        // Asynchronous: the call returns at once and one of the two methods below runs later, so
        // the adapter stays empty until the answer arrives. Retrofit runs these callbacks on the
        // main thread, which is why the adapter and the toast are touched directly.
        instantInterface.findAbonnementsFromTelephone(Utility.getPreferredTelephone(context), new retrofit.Callback<List<DiffusionDTO>>() {
            @Override
            public void success(List<DiffusionDTO> diffusions, Response response) {
                adapter.updateDiffusions(diffusions);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(context, context.getString(R.string.system_message_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
