// Stand-in for Google Play services' advertising ID client
// (com.google.android.gms.ads.identifier.AdvertisingIdClient), which is not available on the host.
// The ID is a random UUID made once per app and kept in the app's own preferences.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    private static final String PREFS = "advertising_id_stand_in";
    private static final String KEY_ID = "id";

    /** False plays a device without Play services: getAdvertisingIdInfo then throws IOException. */
    public static boolean playServicesAvailable = true;

    public static synchronized Info getAdvertisingIdInfo(Context context) throws IOException {
        if (!playServicesAvailable) {
            throw new IOException("Google Play services not available (stand-in)");
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).commit();
        }
        // Limit ad tracking is always false here, whereas the Play services client returns the
        // user's own setting.
        return new Info(id, false);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
