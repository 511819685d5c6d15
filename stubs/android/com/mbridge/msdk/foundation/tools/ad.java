// Stand-in for the Mintegral SDK's logger (com.mbridge.msdk.foundation.tools.ad), with only the
// error call its callers use; it writes to android.util.Log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class ad {
    private ad() {
    }

    public static void a(String tag, String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }
}
