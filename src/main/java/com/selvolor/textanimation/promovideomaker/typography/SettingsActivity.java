package com.selvolor.textanimation.promovideomaker.typography;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import b.t.g_2;

import com.selvolor.textanimation.promovideomaker.R;

/**
 * Hosts SettingsFragment in the R.id.settings container and shows the Up arrow.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        FragmentTransaction transaction = getSupportFragmentManager().a();
        transaction.a(R.id.settings, new SettingsFragment());
        transaction.a();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.c(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public static class SettingsFragment extends g_2 {
    }
}
