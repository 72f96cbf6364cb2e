/*
 * Gives the process one Room database in the file nf_basic-data.db, exposing the ad DAO.
 * getDatabase builds it on first request under a lock and returns the same object afterwards. Two
 * migrations take an existing file from version 1 to 3. The first adds the pay table with its
 * order_id index; the second adds a counter column to the ad table.
 */
package com.nf.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ad.store.AdDataDao;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * volatile so a thread that skips the lock sees a fully built instance.
     */
    private static volatile AppDatabase instance;
    private static final Lock lock = new ReentrantLock();

    /**
     * Its SQL matches the pay table DDL and validation in AppDatabase_Impl, so a migrated file
     * passes the schema check.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 添加新表
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `nf_pay_data` (" +
                            "`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`order_id` TEXT, " +
                            "`pay_id` TEXT, " +
                            "`product_id` TEXT)"
            );

            // 创建索引
            database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_nf_pay_data_order_id` " +
                            "ON `nf_pay_data` (`order_id`)"
            );
        }
    };

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // NOT NULL needs a DEFAULT for existing rows to get a value. That default "0" is also
            // what validation expects.
            database.execSQL("ALTER TABLE nf_ad_data ADD COLUMN total_5_revenue_num INTEGER NOT NULL DEFAULT 0");
        }
    };

    public abstract AdDataDao getAdDao();

    /**
     * The outer check avoids locking once the database exists; the inner one stops two threads
     * that both saw null from building two. The application context keeps the database from
     * holding the caller's context.
     */
    public static AppDatabase getDatabase(final Context context) {
        if (instance == null) {
            lock.lock();
            try {
                if (instance == null) {
                    instance = Room.databaseBuilder(
                                    context.getApplicationContext(),
                                    AppDatabase.class,
                                    "nf_basic-data.db"
                            )
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                            .build();
                }
            } finally {
                lock.unlock();
            }
        }
        return instance;
    }
}
