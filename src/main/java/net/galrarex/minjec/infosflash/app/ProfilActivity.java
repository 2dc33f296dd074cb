/*
 * Shows the current student's profile photo and details. The photo address joins
 * Utility.urlserveurimage, the fixed image path and the telephone. Picasso loads it, showing
 * nophoto both while loading and on error. The text fills the profil_activity_texte format with
 * nine values from Utility, in the order of the format's placeholders.
 */
package net.galrarex.minjec.infosflash.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import net.galrarex.minjec.infosflash.app.utils.Utility;

/**
 * The stored student's photo and values.
 */
public class ProfilActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        Context context = getApplicationContext();

        // Same address pattern as the commenter image in DetailFragment, keyed by the telephone.
        Picasso.with(this).load(Utility.urlserveurimage + "/facinfosflash/imagesprofils/" + Utility.getPreferredTelephone(context) + ".jpg")
                .placeholder(R.drawable.nophoto)
                .error(R.drawable.nophoto)
                .into((ImageView) findViewById(R.id.photo_profil));

        ((TextView) findViewById(R.id.profil_textview)).setText(getString(R.string.profil_activity_texte,
                Utility.getPreferredNom(context), Utility.getPreferredPrenom(context), Utility.getPreferredTelephone(context),
                Utility.getPreferredEmail(context), Utility.getPreferredMatricule(context), Utility.getPreferredOperateur(context),
                Utility.getPreferredSexe(context), Utility.getPreferredAge(context), Utility.getPreferredCreditSMS(context)));
    }
}
