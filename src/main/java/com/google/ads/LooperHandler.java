/*
 * A Handler bound to a given Looper, optionally with a Callback; dispatchMessage is final, so
 * subclasses cannot change how messages are routed.
 */
package com.google.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    @Override
    public final void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
