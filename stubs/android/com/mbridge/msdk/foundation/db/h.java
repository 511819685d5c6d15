// Stand-in for the Mintegral SDK's database helper (com.mbridge.msdk.foundation.db.h): a SQLite
// database in the app's own files holding the frequency table that foundation.db.k reads and writes.
package com.mbridge.msdk.foundation.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class h extends SQLiteOpenHelper {
    private static final String DB_NAME = "mbridge_stand_in.db";
    private static final int DB_VERSION = 1;

    static final String TABLE = "frequency";
    static final String COL_ID = "campaign_id";
    static final String COL_FCA = "fca";
    static final String COL_FCB = "fcb";
    static final String COL_COUNT = "count_value";
    static final String COL_D = "d_value";
    static final String COL_TIME = "time";

    private static h instance;

    private final Context appContext;

    private h(Context appContext) {
        super(appContext, DB_NAME, null, DB_VERSION);
        this.appContext = appContext;
    }

    /** The helper of the given context's app, or null without a context. */
    public static synchronized h a(Context context) {
        if (context == null) {
            return null;
        }
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        if (instance == null || instance.appContext != appContext) {
            instance = new h(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + COL_ID + " TEXT PRIMARY KEY, "
                + COL_FCA + " INTEGER, "
                + COL_FCB + " INTEGER, "
                + COL_COUNT + " INTEGER, "
                + COL_D + " INTEGER, "
                + COL_TIME + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
