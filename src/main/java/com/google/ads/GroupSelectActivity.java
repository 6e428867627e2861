/*
 * Builds a vertical column of buttons, one for each group whose title string resource exists, and
 * makes it the content view. Each button keeps its group's first level. On a tap it logs action 1,
 * opens LevelSelectActivity with that level under the level_val key, finishes this screen and
 * plays a fade transition.
 */
package com.google.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import najim.appstore.R;

/**
 * Lists the groups of nine levels. A tap opens LevelSelectActivity at the group's first level.
 */
public class GroupSelectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Groups run from 1 for as long as a title string exists, as LevelSelectActivity looks
        // them up.
        for (int group = 1; ; ++group) {
            // The resource name is the groubvar string followed by the group number, with the
            // stringn string as its type. getIdentifier returns 0 when no such resource exists.
            int title = getResources().getIdentifier(getString(R.string.groubvar) + group,
                    getString(R.string.stringn), getPackageName());
            if (title == 0) {
                break;
            }
            // Group 1 starts at level 1, group 2 at 10 and group 3 at 19.
            final int firstLevel = (group - 1) * 9 + 1;
            Button button = new Button(this);
            button.setText(title);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionLogger.log(1);
                    Intent intent = new Intent(getApplicationContext(), LevelSelectActivity.class);
                    intent.putExtra(getString(R.string.level_val), firstLevel);
                    startActivity(intent);
                    // The level select's Back opens this screen again.
                    finish();
                    overridePendingTransition(R.anim.fade1, R.anim.fade2);
                }
            });
            layout.addView(button);
        }
        setContentView(layout);
    }
}
