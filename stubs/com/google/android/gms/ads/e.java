// Stand-in for the ad SDK, which is not rebuilt here: no ad is fetched or shown.
package com.google.android.gms.ads;

/** An ad request, under the name that the banner's a(e) takes. */
public class e {
    public static class a {
        public e a() {
            return new e();
        }
    }
}
