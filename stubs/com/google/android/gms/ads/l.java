// Stand-in for the ad SDK, which is not rebuilt here: no ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

/** MobileAds under the name that MainMenuActivity calls. */
public class l {
    public static void a(Context context, InitializationListener listener) {
        listener.onInitialized(new InitializationStatus());
    }
}
