// Stand-in for the Mintegral SDK's controller singleton (com.mbridge.msdk.foundation.controller.c),
// reduced to the context it holds: m() gives the instance, c() the context, a(Context) sets it.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public final class c {
    private static final c INSTANCE = new c();

    private volatile Context context;

    private c() {
    }

    public static c m() {
        return INSTANCE;
    }

    /** The context the SDK was set up with; null until a(Context) is called. */
    public Context c() {
        return context;
    }

    /** Sets the SDK's context (the application context of the given one). */
    public void a(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
