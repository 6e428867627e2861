/*
 * Runs the one test through JUnit from main and exits with its result. The test installs a media
 * provider, builds MainMenuActivity, drains the main looper, then prints the decor view depth
 * first, indenting two spaces per level.
 */
package com.google.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the launcher activity in its host, Robolectric, and prints its screen as a view tree with
 * ids and texts. The host's part: media info for MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        boolean ok = JUnitCore.runClasses(Start.class).wasSuccessful();
        // Robolectric leaves threads running.
        System.exit(ok ? 0 : 1);
    }

    /**
     * Without media info for a data source, ShadowMediaPlayer throws when the app sets that
     * source; an empty MediaInfo answers every source.
     */
    static void hostMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void start() {
        hostMedia();
        Activity activity = Robolectric.setupActivity(MainMenuActivity.class);
        // Runs tasks posted during setup, so views they add show in the dump.
        shadowOf(activity.getMainLooper()).idle();
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        // Views without an id return View.NO_ID (-1), so only positive ids are looked up.
        if (view.getId() > 0) {
            line += " id=" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " text=\"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
