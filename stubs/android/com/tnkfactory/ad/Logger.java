// Stand-in for the TNK ad SDK's logger (com.tnkfactory.ad.Logger), with only the call UrlPinger uses.
package com.tnkfactory.ad;

import android.util.Log;

public final class Logger {
    private static final String TAG = "TnkAd";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
