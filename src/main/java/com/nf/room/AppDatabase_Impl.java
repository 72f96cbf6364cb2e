package com.nf.room;

import ad.store.AdDataDao;
import ad.store.AdDataDaoImpl;

import androidx.room.InvalidationTracker;

import extrastore.ExtraDao;
import extrastore.ExtraDaoImpl;

import i6.o_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import typestore.TypeDao;
import typestore.TypeDaoImpl;

import v5.e0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile together with the synchronized second check, so only one DAO is made per database.
  private volatile AdDataDao _adDataDao;

  @Override
  protected e0_2 q() {
    // The first hash must equal the identity_hash written into room_master_table by a(). Change
    // both together.
    final e0_2 _openDelegate = new e0_2(3, "9fe839f868ae731b16bd4ec986dac716", "c67957f58a980f203a3918f79da6054c") {
      // Builds all three tables, their indexes and room_master_table on a new database.
      @Override
      public void a(k6.b_2 connection) {
        // The NOT NULL DEFAULT 0 counter columns must agree with the defaults declared in j(), or
        // validation fails.
        k6.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `nf_ad_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `place_Id` TEXT, `ad_type` INTEGER NOT NULL, `last_revenue` REAL NOT NULL, `total_revenue` REAL NOT NULL, `total_5_revenue` REAL NOT NULL, `total_5_revenue_num` INTEGER NOT NULL DEFAULT 0, `impression_num` INTEGER NOT NULL DEFAULT 0, `video_complete_num` INTEGER NOT NULL DEFAULT 0, `click_num` INTEGER NOT NULL DEFAULT 0)");
        k6.a_2.a(connection, "CREATE INDEX IF NOT EXISTS `index_nf_ad_data_ad_type_place_Id` ON `nf_ad_data` (`ad_type`, `place_Id`)");
        k6.a_2.a(connection, "CREATE INDEX IF NOT EXISTS `index_nf_ad_data_place_Id` ON `nf_ad_data` (`place_Id`)");
        k6.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `nf_setting_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mKey` TEXT, `type` TEXT, `value_bool` INTEGER, `value_int` INTEGER, `value_string` TEXT, `value_double` REAL)");
        // At most one row per non-null mKey. SQLite allows several NULL values under a unique
        // index.
        k6.a_2.a(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_nf_setting_data_mKey` ON `nf_setting_data` (`mKey`)");
        k6.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `nf_pay_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT, `pay_id` TEXT, `product_id` TEXT)");
        k6.a_2.a(connection, "CREATE INDEX IF NOT EXISTS `index_nf_pay_data_order_id` ON `nf_pay_data` (`order_id`)");
        k6.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        k6.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9fe839f868ae731b16bd4ec986dac716')");
      }

      // Drops all three data tables. room_master_table is left in place.
      @Override
      public void b(k6.b_2 connection) {
        k6.a_2.a(connection, "DROP TABLE IF EXISTS `nf_ad_data`");
        k6.a_2.a(connection, "DROP TABLE IF EXISTS `nf_setting_data`");
        k6.a_2.a(connection, "DROP TABLE IF EXISTS `nf_pay_data`");
      }

      @Override
      public void f(k6.b_2 connection) {
      }

      @Override
      public void g(k6.b_2 connection) {
        AppDatabase_Impl.this.O(connection);
      }

      @Override
      public void h(k6.b_2 connection) {
      }

      @Override
      public void i(k6.b_2 connection) {
        i6.b_2.a(connection);
      }

      // Checks the tables one by one. The first mismatch returns false with expected and found
      // text, and later tables are not checked. All three matching returns true.
      @Override
      public e0_2.a_2 j(k6.b_2 connection) {
        final Map<String, o_2.a_2> _columnsNfAdData = new HashMap<String, o_2.a_2>(10);
        // The arguments follow the CREATE statement: the not-null flag, the primary key position
        // (1 only for uid) and the default text.
        _columnsNfAdData.put("uid", new o_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsNfAdData.put("place_Id", new o_2.a_2("place_Id", "TEXT", false, 0, null, 1));
        _columnsNfAdData.put("ad_type", new o_2.a_2("ad_type", "INTEGER", true, 0, null, 1));
        _columnsNfAdData.put("last_revenue", new o_2.a_2("last_revenue", "REAL", true, 0, null, 1));
        _columnsNfAdData.put("total_revenue", new o_2.a_2("total_revenue", "REAL", true, 0, null, 1));
        _columnsNfAdData.put("total_5_revenue", new o_2.a_2("total_5_revenue", "REAL", true, 0, null, 1));
        // The default is the text "0", matching DEFAULT 0 in a(). A missing or different default
        // fails the check.
        _columnsNfAdData.put("total_5_revenue_num", new o_2.a_2("total_5_revenue_num", "INTEGER", true, 0, "0", 1));
        _columnsNfAdData.put("impression_num", new o_2.a_2("impression_num", "INTEGER", true, 0, "0", 1));
        _columnsNfAdData.put("video_complete_num", new o_2.a_2("video_complete_num", "INTEGER", true, 0, "0", 1));
        _columnsNfAdData.put("click_num", new o_2.a_2("click_num", "INTEGER", true, 0, "0", 1));
        final Set _foreignKeysNfAdData = new HashSet<>(0);
        final Set<o_2.d_2> _indicesNfAdData = new HashSet<o_2.d_2>(2);
        // The column order (ad_type, place_Id) must match the CREATE INDEX statement.
        _indicesNfAdData.add(new o_2.d_2("index_nf_ad_data_ad_type_place_Id", false, Arrays.asList("ad_type", "place_Id"), Arrays.asList("ASC", "ASC")));
        _indicesNfAdData.add(new o_2.d_2("index_nf_ad_data_place_Id", false, Arrays.asList("place_Id"), Arrays.asList("ASC")));
        final o_2 _infoNfAdData = new o_2("nf_ad_data", _columnsNfAdData, _foreignKeysNfAdData, _indicesNfAdData);
        final o_2 _existingNfAdData = o_2.a(connection, "nf_ad_data");
        if (!_infoNfAdData.equals(_existingNfAdData)) {
          return new e0_2.a_2(false, "nf_ad_data(com.nf.room.db.ad.DBAdEntity).\n"
                  + " Expected:\n" + _infoNfAdData + "\n"
                  + " Found:\n" + _existingNfAdData);
        }
        final Map<String, o_2.a_2> _columnsNfSettingData = new HashMap<String, o_2.a_2>(7);
        _columnsNfSettingData.put("id", new o_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNfSettingData.put("mKey", new o_2.a_2("mKey", "TEXT", false, 0, null, 1));
        _columnsNfSettingData.put("type", new o_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsNfSettingData.put("value_bool", new o_2.a_2("value_bool", "INTEGER", false, 0, null, 1));
        _columnsNfSettingData.put("value_int", new o_2.a_2("value_int", "INTEGER", false, 0, null, 1));
        _columnsNfSettingData.put("value_string", new o_2.a_2("value_string", "TEXT", false, 0, null, 1));
        _columnsNfSettingData.put("value_double", new o_2.a_2("value_double", "REAL", false, 0, null, 1));
        final Set _foreignKeysNfSettingData = new HashSet<>(0);
        final Set<o_2.d_2> _indicesNfSettingData = new HashSet<o_2.d_2>(1);
        // true marks this index unique, as in CREATE UNIQUE INDEX.
        _indicesNfSettingData.add(new o_2.d_2("index_nf_setting_data_mKey", true, Arrays.asList("mKey"), Arrays.asList("ASC")));
        final o_2 _infoNfSettingData = new o_2("nf_setting_data", _columnsNfSettingData, _foreignKeysNfSettingData, _indicesNfSettingData);
        final o_2 _existingNfSettingData = o_2.a(connection, "nf_setting_data");
        if (!_infoNfSettingData.equals(_existingNfSettingData)) {
          return new e0_2.a_2(false, "nf_setting_data(com.nf.room.db.common.DBSettingEntity).\n"
                  + " Expected:\n" + _infoNfSettingData + "\n"
                  + " Found:\n" + _existingNfSettingData);
        }
        final Map<String, o_2.a_2> _columnsNfPayData = new HashMap<String, o_2.a_2>(4);
        _columnsNfPayData.put("uid", new o_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsNfPayData.put("order_id", new o_2.a_2("order_id", "TEXT", false, 0, null, 1));
        _columnsNfPayData.put("pay_id", new o_2.a_2("pay_id", "TEXT", false, 0, null, 1));
        _columnsNfPayData.put("product_id", new o_2.a_2("product_id", "TEXT", false, 0, null, 1));
        final Set _foreignKeysNfPayData = new HashSet<>(0);
        final Set<o_2.d_2> _indicesNfPayData = new HashSet<o_2.d_2>(1);
        _indicesNfPayData.add(new o_2.d_2("index_nf_pay_data_order_id", false, Arrays.asList("order_id"), Arrays.asList("ASC")));
        final o_2 _infoNfPayData = new o_2("nf_pay_data", _columnsNfPayData, _foreignKeysNfPayData, _indicesNfPayData);
        final o_2 _existingNfPayData = o_2.a(connection, "nf_pay_data");
        if (!_infoNfPayData.equals(_existingNfPayData)) {
          return new e0_2.a_2(false, "nf_pay_data(com.nf.room.db.pay.DBPayEntity).\n"
                  + " Expected:\n" + _infoNfPayData + "\n"
                  + " Found:\n" + _existingNfPayData);
        }
        return new e0_2.a_2(true, null);
      }
    };
    return _openDelegate;
  }

  // Watches the three data tables, with no shadow tables or views.
  @Override
  protected InvalidationTracker p() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "nf_ad_data","nf_setting_data","nf_pay_data");
  }

  // Returns an empty list.
  @Override
  public List u(final Map specs) {
    final List migrations = new ArrayList<>();
    return migrations;
  }

  @Override
  public Set B() {
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  // Every DAO is mapped to an empty list.
  @Override
  protected Map<Class<?>, List<Class<?>>> E() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AdDataDao.class, AdDataDaoImpl.emptyList());
    _typeConvertersMap.put(TypeDao.class, TypeDaoImpl.emptyList());
    _typeConvertersMap.put(ExtraDao.class, ExtraDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public AdDataDao getAdDao() {
    if (_adDataDao != null) {
      return _adDataDao;
    } else {
      synchronized(this) {
        if(_adDataDao == null) {
          _adDataDao = new AdDataDaoImpl(this);
        }
        return _adDataDao;
      }
    }
  }
}
