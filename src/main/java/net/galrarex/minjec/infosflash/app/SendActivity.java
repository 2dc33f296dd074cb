/*
 * Lets the user send an information to one of their diffusion lists. onCreate fills the spinner
 * through AbonnementsActivity.updateAbonnements, so the choices are the same lists the
 * subscriptions screen shows. It then wires the send button to envoyer. envoyer builds an
 * InformationDTO from the trimmed objet and message, refuses empty fields or a missing diffusion,
 * and posts it with the stored telephone and the diffusion id. On success the two fields are
 * cleared.
 */
package net.galrarex.minjec.infosflash.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import net.galrarex.minjec.infosflash.app.adapter.DiffusionAdapter;
import net.galrarex.minjec.infosflash.app.api.InstantInterface;
import net.galrarex.minjec.infosflash.app.model.DiffusionDTO;
import net.galrarex.minjec.infosflash.app.model.InformationDTO;
import net.galrarex.minjec.infosflash.app.utils.Utility;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A delegate sends an information to one of the diffusion lists.
 */
public class SendActivity extends AppCompatActivity {

    private Spinner diffusionSpinner;
    private EditText objetView;
    private EditText messageView;
    private DiffusionAdapter mDiffusionAdapter;
    private InstantInterface mInstantInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        diffusionSpinner = (Spinner) findViewById(R.id.diffusion_spinner);
        objetView = (EditText) findViewById(R.id.objet_edittext);
        messageView = (EditText) findViewById(R.id.message_edittext);
        mDiffusionAdapter = new DiffusionAdapter(this);
        diffusionSpinner.setAdapter(mDiffusionAdapter);

        mInstantInterface = new RestAdapter.Builder().setEndpoint(Utility.urlApiInfosFlash).build().create(InstantInterface.class);
        // The DiffusionAdapter serves as the spinner's adapter here. Until the answer arrives the
        // spinner has no item, so getSelectedItem returns null.
        AbonnementsActivity.updateAbonnements(getApplicationContext(), mInstantInterface, mDiffusionAdapter);

        findViewById(R.id.enregister_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                envoyer();
            }
        });
    }

    private void envoyer() {
        DiffusionDTO diffusion = (DiffusionDTO) diffusionSpinner.getSelectedItem();
        // The DTO is filled before the check, so the values are validated exactly as they will be
        // sent.
        InformationDTO information = new InformationDTO();
        information.setObjet(objetView.getText().toString().trim());
        information.setMessage(messageView.getText().toString().trim());
        // A field holding only spaces trims to empty and is refused.
        if (diffusion == null || TextUtils.isEmpty(information.getObjet()) || TextUtils.isEmpty(information.getMessage())) {
            Toast.makeText(getApplicationContext(), getString(R.string.champ_vide), Toast.LENGTH_SHORT).show();
            return;
        }
        mInstantInterface.diffuserInformation(Utility.getPreferredTelephone(getApplicationContext()), diffusion.getDiffusionId(), information, new retrofit.Callback<InformationDTO>() {
            @Override
            public void success(InformationDTO informationDTO, Response response) {
                // The fields are cleared only on success; on failure the text stays for another
                // try. The chosen diffusion is kept either way.
                objetView.setText("");
                messageView.setText("");
                Toast.makeText(getApplicationContext(), getString(R.string.send_activity_succes), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), getString(R.string.system_message_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
