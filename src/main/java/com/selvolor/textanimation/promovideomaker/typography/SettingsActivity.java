/*
 * Hosts a single preference screen inflated from root_preferences and closes on the up arrow.
 * onCreate places a new SettingsFragment in the settings container and shows the up button when
 * there is an action bar; onSupportNavigateUp then finishes the activity.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import androidx.preference.PreferenceFragmentCompat;

import com.selvolor.textanimation.promovideomaker.R;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace runs on every create, recreation included, so the container holds one fresh
        // fragment rather than a stacked copy.
        transaction.replace(R.id.settings, new SettingsFragment());
        transaction.commit();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Returning true reports the up navigation as handled.
        return true;
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        /** The one setting the app reads: RenderDialog's "software encoder". */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // A null rootKey loads the whole XML; a non-null one shows only the preference screen
            // with that key.
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
        }
    }
}
