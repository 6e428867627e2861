// Stand-in for the services library's precondition checks.
package com.google.android.gms.common.internal;

public final class Preconditions {
    /** Returns reference, or throws with the message when it is null. */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
