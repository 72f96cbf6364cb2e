package ad.store;

import i6.j_2;

import java.util.Collections;
import java.util.List;

import k6.b_2;
import k6.e_2;

import v5.g_2;
import v5.i_2;
import v5.z_2;

/**
 * Reads and writes AdData rows in the nf_ad_data table.
 */
public final class AdDataDaoImpl implements AdDataDao {
    private final z_2 database;
    private final i_2 insertAdapter;
    private final g_2 updateAdapter;

    public AdDataDaoImpl(z_2 holder) {
        super();
        this.database = holder;

        insertAdapter = new i_2() {
            @Override
            protected void a(e_2 statement, Object entity) {
                bindEntity(statement, (AdData) entity);
            }

            @Override
            protected String b() {
                // nullif stores a uid of 0 as NULL so the table can assign the key. OR REPLACE
                // overwrites a row that clashes on a unique key instead of failing.
                return "INSERT OR REPLACE INTO `nf_ad_data` (`uid`,`place_Id`,`ad_type`,`last_revenue`,`total_revenue`,`total_5_revenue`,`total_5_revenue_num`,`impression_num`,`video_complete_num`,`click_num`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            // Parameter indexes follow the column order in the SQL above, starting at 1.
            // extraCount and extraFlag are never bound.
            protected void bindEntity(e_2 statement, AdData value) {
                statement.c(1, value.uid);
                String str = value.placeId;
                if (str == null) {
                    statement.g(2);
                } else {
                    statement.t0(2, str);
                }
                statement.c(3, value.adType);
                statement.H(4, value.lastRevenue);
                statement.H(5, value.totalRevenue);
                statement.H(6, value.total5Revenue);
                statement.c(7, value.total5RevenueNum);
                statement.c(8, value.impressionNum);
                statement.c(9, value.videoCompleteNum);
                statement.c(10, value.clickNum);
            }
        };
        this.updateAdapter = new g_2() {
            @Override
            protected void a(e_2 statement, Object entity) {
                bindEntity(statement, (AdData) entity);
            }

            @Override
            protected String b() {
                // Rows are matched by uid, so the entity must carry the uid read back from
                // findAdData. OR ABORT fails the statement on a constraint clash.
                return "UPDATE OR ABORT `nf_ad_data` SET `uid` = ?,`place_Id` = ?,`ad_type` = ?,`last_revenue` = ?,`total_revenue` = ?,`total_5_revenue` = ?,`total_5_revenue_num` = ?,`impression_num` = ?,`video_complete_num` = ?,`click_num` = ? WHERE `uid` = ?";
            }

            protected void bindEntity(e_2 statement, AdData value) {
                statement.c(1, value.uid);
                String str = value.placeId;
                if (str == null) {
                    statement.g(2);
                } else {
                    statement.t0(2, str);
                }
                statement.c(3, value.adType);
                statement.H(4, value.lastRevenue);
                statement.H(5, value.totalRevenue);
                statement.H(6, value.total5Revenue);
                statement.c(7, value.total5RevenueNum);
                statement.c(8, value.impressionNum);
                statement.c(9, value.videoCompleteNum);
                statement.c(10, value.clickNum);
                // The 11th parameter feeds the WHERE clause, while parameter 1 rewrites uid with
                // the same value.
                statement.c(11, value.uid);
            }
        };
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    private static AdData queryAdData(int adType, String placeId, b_2 connection) {
        // Only the first matching row is read. list stays null, and is returned as null, when the
        // row check below fails.
        e_2 statement = connection.x("SELECT * FROM nf_ad_data WHERE ad_type = ? AND place_Id = ?");
        try {
            statement.c(1, (long) adType);
            if (placeId == null) {
                statement.g(2);
            } else {
                statement.t0(2, placeId);
            }
            // Columns are looked up by name, so the mapping does not depend on the column order of
            // SELECT *.
            int uid = j_2.c(statement, "uid");
            int cpId = j_2.c(statement, "place_Id");
            int adTypeIdx = j_2.c(statement, "ad_type");
            int lastRevenue = j_2.c(statement, "last_revenue");
            int totalRevenue = j_2.c(statement, "total_revenue");
            int total5Revenue = j_2.c(statement, "total_5_revenue");
            int total5RevenueNum = j_2.c(statement, "total_5_revenue_num");
            int impressionNum = j_2.c(statement, "impression_num");
            int videoCompleteNum = j_2.c(statement, "video_complete_num");
            int clickNum = j_2.c(statement, "click_num");
            AdData list = null;
            if (statement.E()) {
                list = new AdData();
                // Stored integers are narrowed to int here.
                list.uid = (int) statement.getLong(uid);
                if (statement.isNull(cpId)) {
                    list.placeId = null;
                } else {
                    list.placeId = statement.K0(cpId);
                }

                list.adType = (int) statement.getLong(adTypeIdx);
                list.lastRevenue = statement.getDouble(lastRevenue);
                list.totalRevenue = statement.getDouble(totalRevenue);
                list.total5Revenue = statement.getDouble(total5Revenue);
                list.total5RevenueNum = (int) statement.getLong(total5RevenueNum);
                list.impressionNum = (int) statement.getLong(impressionNum);
                list.videoCompleteNum = (int) statement.getLong(videoCompleteNum);
                list.clickNum = (int) statement.getLong(clickNum);

            }
            return list;
        } finally {
            // Closed in finally so the statement is released even when binding or reading throws.
            statement.close();
        }
    }

    private Object insertAdDataInner(AdData entity, b_2 connection) {
        this.insertAdapter.c(connection, entity);
        return null;
    }

    private Object updateAdDataInner(AdData product, b_2 connection) {
        this.updateAdapter.c(connection, product);
        return null;
    }

    @Override
    public AdData findAdData(final int adType, final String placeId) {
        return (AdData) i6.b_2.d(this.database, true, false, connection -> queryAdData(adType, placeId, (b_2) connection));
    }

    @Override
    public void updateAdData(final AdData product) {
        i6.b_2.d(this.database, false, true, connection -> updateAdDataInner(product, (b_2) connection));
    }

    @Override
    public void insertAdData(final AdData product) {
        i6.b_2.d(this.database, false, true, connection -> insertAdDataInner(product, (b_2) connection));
    }
}
