/*
 * Stores and loads AdData rows in the nf_ad_data table through Room's connection API. Each public
 * DAO method passes a lambda to DBUtil.performBlocking, which hands it a SQLiteConnection. The
 * lambda then calls either the private query helper or one of the two entity adapters built in the
 * constructor. The adapters hold the SQL text and the binding order, so each binding position must
 * stay in step with the column list of its query.
 */
package ad.store;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class AdDataDaoImpl implements AdDataDao {
    private final RoomDatabase database;
    private final EntityInsertAdapter insertAdapter;
    private final EntityDeleteOrUpdateAdapter updateAdapter;

    public AdDataDaoImpl(RoomDatabase holder) {
        super();
        this.database = holder;

        // Binding positions follow the column list in order: 1 uid, 2 place_Id, 3 ad_type, and so
        // on through 10 click_num.
        insertAdapter = new EntityInsertAdapter() {
            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                bindEntity(statement, (AdData) entity);
            }

            @Override
            protected String createQuery() {
                // nullif(?, 0) turns a uid of 0 into NULL. An AdData whose uid was never set (0)
                // is therefore inserted without an explicit uid, while a uid of 5 is written as 5.
                // OR REPLACE replaces a row that clashes on a unique key instead of failing.
                return "INSERT OR REPLACE INTO `nf_ad_data` (`uid`,`place_Id`,`ad_type`,`last_revenue`,`total_revenue`,`total_5_revenue`,`total_5_revenue_num`,`impression_num`,`video_complete_num`,`click_num`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            protected void bindEntity(SQLiteStatement statement, AdData value) {
                statement.bindLong(1, value.uid);
                String placeId = value.placeId;
                if (placeId == null) {
                    // A null placeId is bound as SQL NULL rather than passed to bindText.
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, placeId);
                }
                statement.bindLong(3, value.adType);
                statement.bindDouble(4, value.lastRevenue);
                statement.bindDouble(5, value.totalRevenue);
                statement.bindDouble(6, value.total5Revenue);
                statement.bindLong(7, value.total5RevenueNum);
                statement.bindLong(8, value.impressionNum);
                statement.bindLong(9, value.videoCompleteNum);
                statement.bindLong(10, value.clickNum);
            }
        };
        this.updateAdapter = new EntityDeleteOrUpdateAdapter() {
            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                bindEntity(statement, (AdData) entity);
            }

            @Override
            protected String createQuery() {
                // The 11th parameter is the WHERE key. Only the row whose uid equals data.uid
                // receives the ten values, and if no row has that uid nothing changes. OR ABORT
                // stops the statement on a constraint violation.
                return "UPDATE OR ABORT `nf_ad_data` SET `uid` = ?,`place_Id` = ?,`ad_type` = ?,`last_revenue` = ?,`total_revenue` = ?,`total_5_revenue` = ?,`total_5_revenue_num` = ?,`impression_num` = ?,`video_complete_num` = ?,`click_num` = ? WHERE `uid` = ?";
            }

            protected void bindEntity(SQLiteStatement statement, AdData value) {
                statement.bindLong(1, value.uid);
                String placeId = value.placeId;
                if (placeId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, placeId);
                }
                statement.bindLong(3, value.adType);
                statement.bindDouble(4, value.lastRevenue);
                statement.bindDouble(5, value.totalRevenue);
                statement.bindDouble(6, value.total5Revenue);
                statement.bindLong(7, value.total5RevenueNum);
                statement.bindLong(8, value.impressionNum);
                statement.bindLong(9, value.videoCompleteNum);
                statement.bindLong(10, value.clickNum);
                // This is the same uid as position 1, so the update never moves a row to a
                // different key.
                statement.bindLong(11, value.uid);
            }
        };
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Reads the first row that matches both ad type and place id and maps it into a new AdData.
     */
    private static AdData queryAdData(int adType, String placeId, SQLiteConnection connection) {
        // Only the first matching row is read. data stays null, and is returned as null, when the
        // row check below fails.
        SQLiteStatement statement = connection.prepare("SELECT * FROM nf_ad_data WHERE ad_type = ? AND place_Id = ?");
        try {
            statement.bindLong(1, (long) adType);
            // SQL treats a comparison with NULL as unknown. With a null placeId the WHERE clause
            // matches no row, so the result is null.
            if (placeId == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, placeId);
            }
            // Column indices are looked up by name in the SELECT * result, so the table's column
            // order does not matter. A missing column throws before any row is read.
            int uid = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uid");
            int cpId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "place_Id");
            int adTypeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ad_type");
            int lastRevenue = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_revenue");
            int totalRevenue = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "total_revenue");
            int total5Revenue = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "total_5_revenue");
            int total5RevenueNum = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "total_5_revenue_num");
            int impressionNum = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "impression_num");
            int videoCompleteNum = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "video_complete_num");
            int clickNum = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "click_num");
            AdData data = null;
            if (statement.step()) {
                data = new AdData();
                // Integer columns come back as long and are narrowed to the int fields of AdData.
                data.uid = (int) statement.getLong(uid);
                if (statement.isNull(cpId)) {
                    data.placeId = null;
                } else {
                    data.placeId = statement.getText(cpId);
                }

                data.adType = (int) statement.getLong(adTypeIdx);
                data.lastRevenue = statement.getDouble(lastRevenue);
                data.totalRevenue = statement.getDouble(totalRevenue);
                data.total5Revenue = statement.getDouble(total5Revenue);
                data.total5RevenueNum = (int) statement.getLong(total5RevenueNum);
                data.impressionNum = (int) statement.getLong(impressionNum);
                data.videoCompleteNum = (int) statement.getLong(videoCompleteNum);
                data.clickNum = (int) statement.getLong(clickNum);

            }
            return data;
        } finally {
            // Closing in finally releases the statement even when binding or reading throws.
            statement.close();
        }
    }

    /**
     * The null return only satisfies the Object result that the performBlocking lambda must
     * produce.
     */
    private Object insertAdDataInner(AdData entity, SQLiteConnection connection) {
        this.insertAdapter.insert(connection, entity);
        return null;
    }

    private Object updateAdDataInner(AdData data, SQLiteConnection connection) {
        this.updateAdapter.handle(connection, data);
        return null;
    }

    @Override
    public AdData findAdData(final int adType, final String placeId) {
        // The two flags make this run read-only and outside a transaction. The calling thread
        // blocks until the row is read.
        return (AdData) DBUtil.performBlocking(this.database, true, false, connection -> queryAdData(adType, placeId, (SQLiteConnection) connection));
    }

    @Override
    public void updateAdData(final AdData data) {
        // Runs writable and inside a transaction. It only touches an existing row with the same
        // uid, so a row not yet stored must go through insertAdData.
        DBUtil.performBlocking(this.database, false, true, connection -> updateAdDataInner(data, (SQLiteConnection) connection));
    }

    @Override
    public void insertAdData(final AdData data) {
        // Runs writable and inside a transaction, like updateAdData.
        DBUtil.performBlocking(this.database, false, true, connection -> insertAdDataInner(data, (SQLiteConnection) connection));
    }
}
