// Stand-in for the Play Games sign-in service, which is not rebuilt here: no server is reached.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * The games client. There is no signed-in player unless a test's own call to signIn gives one:
 * without one, a() fails with SIGN_IN_REQUIRED and no resolution.
 */
public class f {
    private static String player;
    private final b connectionCallbacks;
    private final c failedListener;
    private boolean connected;

    public static void signIn(String name) {
        player = name;
    }

    f(a builder) {
        connectionCallbacks = builder.connectionCallbacks;
        failedListener = builder.failedListener;
    }

    /** Connects, and tells the listeners how it went. */
    public void a() {
        if (player == null) {
            failedListener.a(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
            return;
        }
        connected = true;
        connectionCallbacks.f(new Bundle());
    }

    /** Whether the client is connected. */
    public boolean c() {
        return connected;
    }

    /** The client's builder. */
    public static class a {
        private b connectionCallbacks;
        private c failedListener;

        public a(Context context) {
        }

        public a a(b callbacks) {
            connectionCallbacks = callbacks;
            return this;
        }

        public a a(c listener) {
            failedListener = listener;
            return this;
        }

        /** Adds an API or a scope; the stand-in has only the games one. */
        public a a(String apiOrScope) {
            return this;
        }

        public f a() {
            return new f(this);
        }
    }

    /** Connection callbacks: f when connected, b when suspended. */
    public interface b {
        void f(Bundle bundle);

        void b(int cause);
    }

    /** Called when the connection failed. */
    public interface c {
        void a(ConnectionResult result);
    }
}
