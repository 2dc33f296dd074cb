/*
 * Reuses AbonnementsActivity's list of diffusion lists and makes each row tappable to unsubscribe.
 * A tap opens a confirmation dialog, and its positive button calls desabonner with the tapped
 * position. desabonner sends an AbonnerRemove, holding the stored telephone and that row's
 * diffusion id, through the inherited InstantInterface. The row is removed from the adapter only
 * after the server answers successfully; a failure leaves the list unchanged and shows a toast.
 */
package net.galrarex.minjec.infosflash.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import net.galrarex.minjec.infosflash.app.model.AbonnerRemove;
import net.galrarex.minjec.infosflash.app.model.EtudiantDTO;
import net.galrarex.minjec.infosflash.app.utils.Utility;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The subscriptions of AbonnementsActivity; a tapped one is removed after a confirmation.
 */
public class DesabonnerActivity extends AbonnementsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: the superclass onCreate creates mListView, mDiffusionAdapter and
        // mInstantInterface, which are used below.
        super.onCreate(savedInstanceState);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(DesabonnerActivity.this)
                        .setTitle(R.string.desabonner_activity_message3)
                        .setMessage(R.string.desabonner_activity_confirmation)
                        .setPositiveButton(R.string.desabonner_activity_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is final so the dialog's listener can still read it
                                // after onItemClick has returned.
                                desabonner(position);
                            }
                        })
                        .setNegativeButton(R.string.inscription_activity_annuler, null)
                        .show();
            }
        });
    }

    private void desabonner(final int position) {
        // The diffusion id is read from the adapter when the user confirms, not when the server
        // answers.
        AbonnerRemove abonnerRemove = new AbonnerRemove(Utility.getPreferredTelephone(getApplicationContext()),
                mDiffusionAdapter.getItem(position).getDiffusionId());
        mInstantInterface.removeByAbonner(abonnerRemove, new retrofit.Callback<EtudiantDTO>() {
            @Override
            public void success(EtudiantDTO etudiantDTO, Response response) {
                // Removes the same position whose diffusion id was sent.
                mDiffusionAdapter.removeItem(position);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), getString(R.string.system_message_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
