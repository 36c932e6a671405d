/*
 * Inflates the about layout, then gives its back button a BackClickListener bound to this
 * activity.
 */
package com.fenbevio.heartratemonitor.ui.about;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.about.BackClickListener;

import com.fenbevio.heartratemonitor.R;

/**
 * Shows what the app is; its back control leaves the screen.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, or findViewById finds no button.
        findViewById(R.id.btnBack).setOnClickListener(new BackClickListener(this));
    }
}
