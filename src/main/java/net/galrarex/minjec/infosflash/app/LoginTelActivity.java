/*
 * Logs a student in by telephone and password and opens MainActivity for the student the server
 * returns. onCreate sets the endpoint, shows a toast when the intent carries a deconnecter or
 * supprimer extra, and wires the button to connecter. connecter checks both fields and calls
 * findByTelephone. The static openMain builds the callback shared with InscriptionActivity: a null
 * body shows a message the caller chooses, a student becomes an intent from intentMain, and a
 * network failure shows the internet toast.
 */
package net.galrarex.minjec.infosflash.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.galrarex.minjec.infosflash.app.api.InstantInterface;
import net.galrarex.minjec.infosflash.app.model.EtudiantDTO;
import net.galrarex.minjec.infosflash.app.utils.Utility;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Login with telephone and password. Reached after a logout or an account deletion, it says so.
 */
public class LoginTelActivity extends AppCompatActivity {

    private EditText telephoneView;
    private EditText passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Done before any call, because connecter builds its client from Utility.urlApiInfosFlash.
        Utility.initialiseUrl(getApplicationContext());

        // Only the presence of the extra matters, not its value. When both extras are present,
        // only the deconnecter message is shown.
        if (getIntent().getStringExtra("deconnecter") != null) {
            Toast.makeText(getApplicationContext(), getString(R.string.login_activity_deconnecter), Toast.LENGTH_SHORT).show();
        } else if (getIntent().getStringExtra("supprimer") != null) {
            Toast.makeText(getApplicationContext(), getString(R.string.login_activity_supprimer), Toast.LENGTH_SHORT).show();
        }

        telephoneView = (EditText) findViewById(R.id.telephone_edittext);
        passwordView = (EditText) findViewById(R.id.password_edittext);
        findViewById(R.id.enregister_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connecter();
            }
        });
    }

    private void connecter() {
        String telephone = telephoneView.getText().toString().trim();
        // Unlike the telephone, the password is kept untrimmed.
        String password = passwordView.getText().toString();
        if (TextUtils.isEmpty(telephone) || TextUtils.isEmpty(password)) {
            Toast.makeText(getApplicationContext(), getString(R.string.champ_vide), Toast.LENGTH_SHORT).show();
            return;
        }
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(Utility.urlApiInfosFlash).build();
        restAdapter.create(InstantInterface.class).findByTelephone(telephone, password, openMain(this, R.string.login_activity_inconnu));
    }

    /**
     * Opens MainActivity for the answered student; an empty answer shows the given message.
     */
    static retrofit.Callback<EtudiantDTO> openMain(final Activity activity, final int messageIfEmpty) {
        return new retrofit.Callback<EtudiantDTO>() {
            @Override
            public void success(EtudiantDTO etudiantDTO, Response response) {
                // A successful HTTP answer may still carry no student, and the caller decides what
                // that means through messageIfEmpty.
                if (etudiantDTO == null) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(messageIfEmpty), Toast.LENGTH_SHORT).show();
                } else {
                    // MainActivity is started on top of this activity, which is not finished.
                    activity.startActivity(intentMain(activity, etudiantDTO));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.system_message_internet), Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * MainActivity with the extras its onCreate stores for the given student.
     */
    private static Intent intentMain(Context context, EtudiantDTO etudiant) {
        // Each EtudiantDTO value goes under its own string key, one extra per getter.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("telephone", etudiant.getTelephone());
        intent.putExtra("nom", etudiant.getNom());
        intent.putExtra("prenom", etudiant.getPrenom());
        intent.putExtra("matricule", etudiant.getMatricule());
        intent.putExtra("email", etudiant.getEmail());
        intent.putExtra("operateur", etudiant.getOperateur());
        intent.putExtra("isdelegue", etudiant.getIsdelegue());
        intent.putExtra("sexe", etudiant.getSexe());
        intent.putExtra("age", etudiant.getAge());
        intent.putExtra("creditsms", etudiant.getCreditsms());
        return intent;
    }
}
