// Stand-in for the services library's precondition checks, under the name that the code calls.
package com.google.android.gms.common.internal;

public final class u {
    /** Returns reference, or throws with the message when it is null. */
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
