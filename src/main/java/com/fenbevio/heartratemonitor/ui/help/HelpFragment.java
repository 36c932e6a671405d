/*
 * Activity that shows the help_fragment layout under a custom toolbar. The toolbar becomes the
 * action bar with its built-in title hidden, and its own text view shows the help string. It gets
 * a fixed colour and back icon, and navigation clicks go to BackClickListener.
 */
package com.fenbevio.heartratemonitor.ui.help;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.help.BackClickListener;

import com.fenbevio.heartratemonitor.R;

public class HelpFragment extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_fragment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.text_view_toolbar_title);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must follow it.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setBackgroundColor(Color.parseColor("#f8981d"));
        toolbar.setNavigationIcon(R.drawable.btn_back);

        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        toolbarTitle.setText(getResources().getString(R.string.help));

    }
}
