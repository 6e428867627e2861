// Stand-in for the ad SDK, which is not rebuilt here: no ad is fetched or shown.
package com.google.android.gms.ads.initialization;

public interface InitializationListener {
    void onInitialized(InitializationStatus status);
}
