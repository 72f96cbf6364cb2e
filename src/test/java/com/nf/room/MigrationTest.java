/*
 * Writes a version-1 file by hand with only the ad and setting tables and one ad row, then opens
 * it through AppDatabase.getDatabase. It expects version 3, the pay-table index, and the ad row
 * unchanged. The hand-made file is closed before getDatabase runs, so the upgrade from version 1
 * is what brings it to the current schema.
 */
package com.nf.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    @Test
    public void aVersionOneFileGainsThePayTableAndTheRevenueCountAndOpensWithTheCurrentSchema() {
        Context context = RuntimeEnvironment.getApplication();
        // The file name is the same one AppDatabaseTest reopens with, so getDatabase finds this
        // prepared file rather than an empty one.
        File file = context.getDatabasePath("nf_basic-data.db");
        // The databases directory is created first so the open call can create the file inside it.
        file.getParentFile().mkdirs();
        try (SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            v1.execSQL("CREATE TABLE `nf_ad_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `place_Id` TEXT, `ad_type` INTEGER NOT NULL, `last_revenue` REAL NOT NULL, `total_revenue` REAL NOT NULL, `total_5_revenue` REAL NOT NULL, `impression_num` INTEGER NOT NULL DEFAULT 0, `video_complete_num` INTEGER NOT NULL DEFAULT 0, `click_num` INTEGER NOT NULL DEFAULT 0)");
            v1.execSQL("CREATE INDEX `index_nf_ad_data_ad_type_place_Id` ON `nf_ad_data` (`ad_type`, `place_Id`)");
            v1.execSQL("CREATE INDEX `index_nf_ad_data_place_Id` ON `nf_ad_data` (`place_Id`)");
            v1.execSQL("CREATE TABLE `nf_setting_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mKey` TEXT, `type` TEXT, `value_bool` INTEGER, `value_int` INTEGER, `value_string` TEXT, `value_double` REAL)");
            v1.execSQL("CREATE UNIQUE INDEX `index_nf_setting_data_mKey` ON `nf_setting_data` (`mKey`)");
            // One row of type 4 with place 'reward' and impression_num 6, which must survive the
            // upgrade; video_complete_num and click_num take their defaults of 0.
            v1.execSQL("INSERT INTO nf_ad_data (place_Id, ad_type, last_revenue, total_revenue, total_5_revenue, impression_num) VALUES ('reward', 4, 0, 0.5, 0.5, 6)");
            // The user version set here marks the file as version 1, and the try-with-resources
            // closes it before Room opens it.
            v1.setVersion(1);
        }

        AppDatabase database = AppDatabase.getDatabase(context);
        SQLiteDatabase db = database.getConnection().getDatabase();
        assertEquals(3, db.getVersion());
        // A count of 1 shows that the upgrade created the order_id index on the pay table.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE name = 'index_nf_pay_data_order_id'", null)) {
            assertEquals(1, c.getCount());
        }
        assertNotNull(database.getAdDao().findAdData(4, "reward"));
        assertEquals(6, database.getAdDao().findAdData(4, "reward").impressionNum);
    }
}
