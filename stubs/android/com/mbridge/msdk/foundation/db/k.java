// Stand-in for the Mintegral SDK's frequency dao (com.mbridge.msdk.foundation.db.k): k.a(h) gives it,
// b(id) tells whether a record exists, a(g) stores one, a(id) is the update call for a known one.
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.mbridge.msdk.foundation.entity.g;

public final class k {
    private final h helper;

    private k(h helper) {
        this.helper = helper;
    }

    /** The dao over the given helper, or null without one. */
    public static k a(h helper) {
        return helper == null ? null : new k(helper);
    }

    /** Whether a record for this campaign id is stored. */
    public boolean b(String campaignId) {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), h.TABLE,
                h.COL_ID + " = ?", new String[] {campaignId}) > 0;
    }

    /** Stores the record (replacing one with the same campaign id). */
    public void a(g record) {
        ContentValues values = new ContentValues();
        values.put(h.COL_ID, record.getCampaignId());
        values.put(h.COL_FCA, record.getFca());
        values.put(h.COL_FCB, record.getFcb());
        values.put(h.COL_COUNT, record.getCount());
        values.put(h.COL_D, record.getD());
        values.put(h.COL_TIME, record.getTime());
        helper.getWritableDatabase().insertOrThrow(h.TABLE, null, values);
    }

    /** The update call for a known campaign id: raises its record's count by one. */
    public void a(String campaignId) {
        helper.getWritableDatabase().execSQL("UPDATE " + h.TABLE + " SET " + h.COL_COUNT + " = "
                + h.COL_COUNT + " + 1 WHERE " + h.COL_ID + " = ?", new Object[] {campaignId});
    }

    /** The stored record of this campaign id, or null (lets a test read what was stored). */
    public g c(String campaignId) {
        try (Cursor cursor = helper.getReadableDatabase().query(h.TABLE, null, h.COL_ID + " = ?",
                new String[] {campaignId}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            g record = new g();
            record.a(cursor.getString(cursor.getColumnIndexOrThrow(h.COL_ID)));
            record.b(cursor.getInt(cursor.getColumnIndexOrThrow(h.COL_FCA)));
            record.c(cursor.getInt(cursor.getColumnIndexOrThrow(h.COL_FCB)));
            record.a(cursor.getInt(cursor.getColumnIndexOrThrow(h.COL_COUNT)));
            record.d(cursor.getInt(cursor.getColumnIndexOrThrow(h.COL_D)));
            record.a(cursor.getLong(cursor.getColumnIndexOrThrow(h.COL_TIME)));
            return record;
        }
    }
}
