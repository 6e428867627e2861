/*
 * Reads the level number from its launch intent, shows it as the only view, and on Back reopens
 * LevelSelectActivity for that level.
 */
package com.google.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import najim.appstore.R;

/**
 * The level screen, started with the extra "level", whose number it shows.
 */
public class LevelActivity extends Activity {
    private int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives level 0.
        level = getIntent().getIntExtra("level", 0);
        TextView levelView = new TextView(this);
        levelView.setText(String.valueOf(level));
        setContentView(levelView);
    }

    /**
     * The level select finished itself when it opened this level, so Back opens it again there.
     */
    @Override
    public void onBackPressed() {
        // The level goes back under the level_val key. finish runs without super.onBackPressed, so
        // this screen closes only through that call.
        Intent intent = new Intent(getApplicationContext(), LevelSelectActivity.class);
        intent.putExtra(getString(R.string.level_val), level);
        startActivity(intent);
        finish();
    }
}
