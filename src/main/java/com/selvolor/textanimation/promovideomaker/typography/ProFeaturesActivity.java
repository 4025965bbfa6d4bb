/*
 * Displays the pro features layout and nothing more: no listeners, state or result, so all it
 * shows comes from that layout resource.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selvolor.textanimation.promovideomaker.R;

public class ProFeaturesActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
    }
}
