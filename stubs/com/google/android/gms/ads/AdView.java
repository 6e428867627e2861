// Stand-in for the ad SDK, which is not rebuilt here: no ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** The banner: a plain grey placeholder area. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Does nothing; the SDK's loadAd requests an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
