/*
 * Shows the preference screen defined in R.xml.preferences. The platform's preference framework
 * saves the values; no code here does.
 */
package net.galrarex.minjec.infosflash.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The year and month of the listed informations, and the server address.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
