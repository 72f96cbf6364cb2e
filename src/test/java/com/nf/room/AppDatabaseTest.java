/*
 * Checks the Room database returned by AppDatabase.getDatabase: its tables and indexes, its
 * version of 3, a row written through the ad DAO and read back through other instances built on
 * the same file, and the schema check Room makes when the file is opened again. The single test
 * runs these steps in order, so the index is dropped only after the row checks have passed.
 */
package com.nf.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ad.store.AdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import androidx.room.Room;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * Collects table and index names from sqlite_master but leaves out SQLite's own sqlite_
     * entries and android_metadata, so the set holds Room's tables and indexes plus
     * room_master_table.
     */
    private static Set<String> schema(SQLiteDatabase db) {
        Set<String> names = new HashSet<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type IN ('table','index') AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    /**
     * Builds a separate instance on the same file name, nf_basic-data.db, so its reads go through
     * a new connection to the stored file.
     */
    private static AppDatabase reopen(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, "nf_basic-data.db").build();
    }

    @Test
    public void theDatabaseCreatesItsSchemaStoresRowsAndValidatesOnTheNextOpen() {
        Context context = RuntimeEnvironment.getApplication();
        AppDatabase database = AppDatabase.getDatabase(context);
        // Repeated calls to getDatabase are expected to return the same instance.
        assertSame(database, AppDatabase.getDatabase(context));
        SQLiteDatabase db = database.getConnection().getDatabase();
        assertEquals(Set.of("nf_ad_data", "nf_setting_data", "nf_pay_data", "room_master_table",
                "index_nf_ad_data_ad_type_place_Id", "index_nf_ad_data_place_Id",
                "index_nf_setting_data_mKey", "index_nf_pay_data_order_id"), schema(db));
        assertEquals(3, db.getVersion());

        AdData data = new AdData();
        data.adType = 3;
        data.placeId = "int";
        data.impressionNum = 2;
        data.totalRevenue = 0.25;
        database.getAdDao().insertAdData(data);
        // Each reopened instance's connection is closed after its read, so it does not stay open
        // on the file beside the first instance.
        AppDatabase second = reopen(context);
        AdData stored = second.getAdDao().findAdData(3, "int");
        second.getConnection().getDatabase().close();
        assertEquals(2, stored.impressionNum);
        assertEquals(0.25, stored.totalRevenue, 0);
        // uid is generated when the row is inserted, so the stored row has a positive id even
        // though the inserted object never set one.
        assertTrue(stored.uid > 0);
        stored.clickNum = 4;
        // The read-back object carries its uid, so updateAdData changes click_num on that same
        // row, and a third instance reads 4.
        database.getAdDao().updateAdData(stored);
        AppDatabase third = reopen(context);
        assertEquals(4, third.getAdDao().findAdData(3, "int").clickNum);
        third.getConnection().getDatabase().close();

        // After an index is dropped, the file's schema no longer matches what Room expects, so
        // opening a new instance must throw IllegalStateException with a message that names
        // nf_ad_data.
        db.execSQL("DROP INDEX index_nf_ad_data_place_Id");
        try {
            reopen(context);
            fail("a schema that lost an index must not open");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("nf_ad_data"));
        }
    }
}
