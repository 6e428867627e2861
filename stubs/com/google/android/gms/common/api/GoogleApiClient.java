// Stand-in for the Play Games sign-in service, which is not rebuilt here: no server is reached.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * The games client. There is no signed-in player unless a test's own call to signIn gives one:
 * without one, connect() fails with SIGN_IN_REQUIRED and no resolution.
 */
public class GoogleApiClient {
    private static String player;
    private final ConnectionCallbacks connectionCallbacks;
    private final OnConnectionFailedListener failedListener;
    private boolean connected;

    public static void signIn(String name) {
        player = name;
    }

    GoogleApiClient(Builder builder) {
        connectionCallbacks = builder.connectionCallbacks;
        failedListener = builder.failedListener;
    }

    /** Connects, and tells the listeners how it went. */
    public void connect() {
        // Reports the result synchronously inside connect; the library returns at once and
        // delivers the result later.
        if (player == null) {
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
            return;
        }
        connected = true;
        connectionCallbacks.onConnected(new Bundle());
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        private ConnectionCallbacks connectionCallbacks;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
        }

        /**
         * Keeps only the last callbacks, where the library's builder keeps every one added.
         */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListener = listener;
            return this;
        }

        /** The stand-in has only the games API and scope, so these record nothing. */
        public Builder addApi(String api) {
            return this;
        }

        public Builder addScope(String scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
