package z.hol.data.record.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the record library's store: a record id per user and app, kept in preferences.
 * Its sync server can't be had, so syncing only marks the record synced.
 */
public class RecordStore {

    private final SharedPreferences prefs;

    private RecordStore(Context context) {
        prefs = context.getSharedPreferences("records", Context.MODE_PRIVATE);
    }

    public static RecordStore getInstance(Context context) {
        return new RecordStore(context);
    }

    /** The record's id, or -1 when none is stored. */
    public long findRecordId(long userId, int appId) {
        return prefs.getLong("record_" + userId + "_" + appId, -1);
    }

    public void syncRecord(long id) {
        prefs.edit().putBoolean("synced_" + id, true).apply();
    }
}
