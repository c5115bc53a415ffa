/*
 * Settings screen: applies the shared theme, inflates its layout and places a Prefs fragment in
 * R.id.my_settings.
 */
package com.pelmeno.lideo.actividades;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalbevo.lideo.R;

/**
 * Hosts the Prefs fragment, themed like the other screens.
 */
public class MySettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.aplicarTema(this);
        setContentView(R.layout.activity_my_setting);
        setTitle(R.string.action_settings);
        // After recreation the fragment manager restores the Prefs already there; replacing it
        // again would discard that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.my_settings, new Prefs()).commit();
        }
    }
}
