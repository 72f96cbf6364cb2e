package com.nf.room;

import android.content.Context;

import ad.store.AdDataDao;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import v5.r_2;
import v5.z_2;

public abstract class AppDatabase extends z_2 {
    /**
     * volatile, so the unlocked first check sees a fully built instance.
     */
    private static volatile AppDatabase instance;
    private static final Lock lock = new ReentrantLock();

    /**
     * Creates nf_pay_data and its order_id index. IF NOT EXISTS lets it run where the table
     * already exists.
     */
    private static final f6.b_2 MIGRATION_1_2 = new f6.b_2(1, 2) {
        @Override
        public void b(l6.d_2 database) {
            // 添加新表
            database.G(
                    "CREATE TABLE IF NOT EXISTS `nf_pay_data` (" +
                            "`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`order_id` TEXT, " +
                            "`pay_id` TEXT, " +
                            "`product_id` TEXT)"
            );

            // 创建索引
            database.G(
                    "CREATE INDEX IF NOT EXISTS `index_nf_pay_data_order_id` " +
                            "ON `nf_pay_data` (`order_id`)"
            );
        }
    };

    /**
     * The default of 0 lets existing rows meet the NOT NULL rule on the new column.
     */
    private static final f6.b_2 MIGRATION_2_3 = new f6.b_2(2, 3) {
        @Override
        public void b(l6.d_2 database) {
            database.G("ALTER TABLE nf_ad_data ADD COLUMN total_5_revenue_num INTEGER NOT NULL DEFAULT 0");
        }
    };

    public abstract AdDataDao getAdDao();

    /**
     * The second null check under the lock stops concurrent callers from building two databases.
     * The application context is used so no activity is held.
     */
    public static AppDatabase getDatabase(final Context context) {
        if (instance == null) {
            lock.lock();
            try {
                if (instance == null) {
                    instance = r_2.a(
                                    context.getApplicationContext(),
                                    AppDatabase.class,
                                    "nf_basic-data.db"
                            )
                            .b(MIGRATION_1_2, MIGRATION_2_3)
                            .d();
                }
            } finally {
                lock.unlock();
            }
        }
        return instance;
    }
}
