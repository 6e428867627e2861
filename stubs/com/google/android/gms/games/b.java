// Stand-in for the Play Games sign-in service, which is not rebuilt here: no server is reached.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.f;

/** The games API (f), its scope (d), and the Intents of the achievements and leaderboard screens. */
public final class b {
    public static final String f = "games";
    public static final String d = "https://www.googleapis.com/auth/games";

    public static final class h {
        public static Intent a(f client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }

    public static final class i {
        public static Intent a(f client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                    .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
        }
    }
}
