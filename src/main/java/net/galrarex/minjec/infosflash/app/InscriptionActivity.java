/*
 * Registers a new student. onCreate sets the server endpoint, builds the InstantInterface, binds
 * the fields and fills the university spinner from an asynchronous getAllFromOrganisation call.
 * The save button runs enregistrer, which checks every field and the university selection before
 * sending an EtudiantCreate. The answer goes to LoginTelActivity.openMain, which opens
 * MainActivity for the returned student or shows the given message when the answer is empty. The
 * cancel button opens MainActivity directly.
 */
package net.galrarex.minjec.infosflash.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.List;

import net.galrarex.minjec.infosflash.app.adapter.UniversityAdapter;
import net.galrarex.minjec.infosflash.app.api.InstantInterface;
import net.galrarex.minjec.infosflash.app.model.EtudiantCreate;
import net.galrarex.minjec.infosflash.app.model.UniversiteDTO;
import net.galrarex.minjec.infosflash.app.utils.Utility;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Account creation: the student's fields and university, then MainActivity as the new student.
 */
public class InscriptionActivity extends AppCompatActivity {

    private EditText nomView;
    private EditText prenomView;
    private EditText telephoneView;
    private EditText passwordView;
    private EditText emailView;
    private Spinner universiteSpinner;
    private UniversityAdapter mUniversityAdapter;
    private InstantInterface mInstantInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inscription);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Called before the client is built, because the RestAdapter takes
        // Utility.urlApiInfosFlash as it is at this moment.
        Utility.initialiseUrl(getApplicationContext());
        mInstantInterface = new RestAdapter.Builder().setEndpoint(Utility.urlApiInfosFlash).build().create(InstantInterface.class);

        nomView = (EditText) findViewById(R.id.nom_edittext);
        prenomView = (EditText) findViewById(R.id.prenom_edittext);
        telephoneView = (EditText) findViewById(R.id.telephone_edittext);
        passwordView = (EditText) findViewById(R.id.password_edittext);
        emailView = (EditText) findViewById(R.id.email_edittext);
        universiteSpinner = (Spinner) findViewById(R.id.universite_spinner);
        mUniversityAdapter = new UniversityAdapter(this);
        universiteSpinner.setAdapter(mUniversityAdapter);

        mInstantInterface.getAllFromOrganisation(new retrofit.Callback<List<UniversiteDTO>>() {
            @Override
            public void success(List<UniversiteDTO> universites, Response response) {
                mUniversityAdapter.updateUniversities(universites);
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure leaves the spinner empty, so its selected item stays null and
                // enregistrer refuses to send.
                Toast.makeText(getApplicationContext(), getString(R.string.inscription_activity_message5), Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.enregister_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enregistrer();
            }
        });
        findViewById(R.id.annuler_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
    }

    private void enregistrer() {
        String nom = nomView.getText().toString().trim();
        String prenom = prenomView.getText().toString().trim();
        String telephone = telephoneView.getText().toString().trim();
        // The password is not trimmed, so spaces are sent as typed. The other fields are trimmed,
        // so a field holding only spaces counts as empty.
        String password = passwordView.getText().toString();
        String email = emailView.getText().toString().trim();
        UniversiteDTO universite = (UniversiteDTO) universiteSpinner.getSelectedItem();
        if (TextUtils.isEmpty(nom) || TextUtils.isEmpty(prenom) || TextUtils.isEmpty(telephone)
                || TextUtils.isEmpty(password) || TextUtils.isEmpty(email) || universite == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.champ_vide), Toast.LENGTH_SHORT).show();
            return;
        }
        // The university is sent by its abrege value, not as the whole object.
        EtudiantCreate etudiantCreate = new EtudiantCreate(nom, prenom, telephone, password, email, universite.getAbrege());
        // R.string.inscription_activity_existe is the message openMain shows when the server
        // answers with no student.
        mInstantInterface.createByEtudiant(etudiantCreate, LoginTelActivity.openMain(this, R.string.inscription_activity_existe));
    }
}
