/*
 * Hosts a DetailFragment on its own. On first creation it copies the intent's data URI and its
 * IDINFORMATION extra into the fragment's arguments, under the keys DetailFragment reads. When the
 * activity is recreated from saved state, the fragment manager restores the fragment itself, so no
 * second one is added.
 */
package net.galrarex.minjec.infosflash.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Phone layout: shows the DetailFragment of the information given as the intent's data.
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("URI", getIntent().getData());
            arguments.putString("IDINFORMATION", getIntent().getStringExtra("IDINFORMATION"));
            DetailFragment fragment = new DetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
