/*
 * Room's concrete AppDatabase: it creates, validates and tracks the tables nf_ad_data,
 * nf_setting_data and nf_pay_data at schema version 3. The open delegate builds the tables and
 * indices on a fresh file, writes the identity hash and drops FTS sync triggers before migrating.
 * After open it starts the invalidation tracker. onValidateSchema compares each table read from
 * the file with an expected description and reports the first mismatch. getAdDao creates the DAO
 * once per database.
 */
package com.nf.room;

import ad.store.AdDataDao;
import ad.store.AdDataDaoImpl;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import extrastore.ExtraDao;
import extrastore.ExtraDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import typestore.TypeDao;
import typestore.TypeDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so the unlocked read in getAdDao sees a fully built DAO.
  private volatile AdDataDao _adDataDao;

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // The first hash must equal the identity_hash written into room_master_table by createAllTables(). Change
    // both together.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(3, "9fe839f868ae731b16bd4ec986dac716", "c66fe204bb4784455abb3a853ad1ad5d") {
      @Override
      public void createAllTables(SQLiteConnection connection) {
        // The NOT NULL DEFAULT 0 counter columns must agree with the defaults declared in onValidateSchema(), or
        // validation fails.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `nf_ad_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `place_Id` TEXT, `ad_type` INTEGER NOT NULL, `last_revenue` REAL NOT NULL, `total_revenue` REAL NOT NULL, `total_5_revenue` REAL NOT NULL, `total_5_revenue_num` INTEGER NOT NULL DEFAULT 0, `impression_num` INTEGER NOT NULL DEFAULT 0, `video_complete_num` INTEGER NOT NULL DEFAULT 0, `click_num` INTEGER NOT NULL DEFAULT 0)");
        // The composite index leads with ad_type, so it serves lookups by type and place. Lookups
        // by place alone use the next index.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_nf_ad_data_ad_type_place_Id` ON `nf_ad_data` (`ad_type`, `place_Id`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_nf_ad_data_place_Id` ON `nf_ad_data` (`place_Id`)");
        // The value columns are nullable with no defaults, so kinds a row does not set read as
        // NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `nf_setting_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mKey` TEXT, `type` TEXT, `value_bool` INTEGER, `value_int` INTEGER, `value_string` TEXT, `value_double` REAL)");
        // At most one row per non-null mKey; SQLite treats NULL keys as distinct, so several rows
        // may have a NULL key.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_nf_setting_data_mKey` ON `nf_setting_data` (`mKey`)");
        // Same DDL as MIGRATION_1_2, so fresh and migrated files end up alike.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `nf_pay_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT, `pay_id` TEXT, `product_id` TEXT)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_nf_pay_data_order_id` ON `nf_pay_data` (`order_id`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps room_master_table at one row when this runs again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9fe839f868ae731b16bd4ec986dac716')");
      }

      // room_master_table is not dropped here; createAllTables replaces its row when the tables
      // are rebuilt.
      @Override
      public void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `nf_ad_data`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `nf_setting_data`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `nf_pay_data`");
      }

      // Nothing is seeded after the tables are created.
      @Override
      public void onCreate(SQLiteConnection connection) {
      }

      @Override
      public void onOpen(SQLiteConnection connection) {
        // Starts change tracking on this connection so observers hear of writes to the three
        // tables.
        AppDatabase_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPostMigrate(SQLiteConnection connection) {
      }

      @Override
      public void onPreMigrate(SQLiteConnection connection) {
        // Runs before any migration.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // For each table, in the order ad, setting, pay, builds the expected TableInfo, reads the
      // actual one with TableInfo.read and compares them with equals. The first mismatch returns
      // false with the entity class and both descriptions, and Room then refuses to open the file.
      // In each Column, the third argument is not-null and the fourth is the primary-key position.
      // For example, uid is INTEGER, not null, key position 1, and place_Id is nullable with
      // position 0.
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Capacity 10 fits the ten ad columns.
        final Map<String, TableInfo.Column> _columnsNfAdData = new HashMap<String, TableInfo.Column>(10);
        _columnsNfAdData.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNfAdData.put("place_Id", new TableInfo.Column("place_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNfAdData.put("ad_type", new TableInfo.Column("ad_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNfAdData.put("last_revenue", new TableInfo.Column("last_revenue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNfAdData.put("total_revenue", new TableInfo.Column("total_revenue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNfAdData.put("total_5_revenue", new TableInfo.Column("total_5_revenue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the text "0", matching DEFAULT 0 in createAllTables(). A missing or different default
        // fails the check.
        _columnsNfAdData.put("total_5_revenue_num", new TableInfo.Column("total_5_revenue_num", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // Like total_5_revenue_num, these counters expect the text default "0".
        _columnsNfAdData.put("impression_num", new TableInfo.Column("impression_num", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsNfAdData.put("video_complete_num", new TableInfo.Column("video_complete_num", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsNfAdData.put("click_num", new TableInfo.Column("click_num", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // An empty set: a foreign key added to the file would fail the check.
        final Set _foreignKeysNfAdData = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesNfAdData = new HashSet<TableInfo.Index>(2);
        // Column order and ASC directions are compared, so an index on place_Id then ad_type would
        // not match.
        _indicesNfAdData.add(new TableInfo.Index("index_nf_ad_data_ad_type_place_Id", false, Arrays.asList("ad_type", "place_Id"), Arrays.asList("ASC", "ASC")));
        _indicesNfAdData.add(new TableInfo.Index("index_nf_ad_data_place_Id", false, Arrays.asList("place_Id"), Arrays.asList("ASC")));
        final TableInfo _infoNfAdData = new TableInfo("nf_ad_data", _columnsNfAdData, _foreignKeysNfAdData, _indicesNfAdData);
        final TableInfo _existingNfAdData = TableInfo.read(connection, "nf_ad_data");
        if (!_infoNfAdData.equals(_existingNfAdData)) {
          return new RoomOpenDelegate.ValidationResult(false, "nf_ad_data(com.nf.room.db.ad.DBAdEntity).\n"
                  + " Expected:\n" + _infoNfAdData + "\n"
                  + " Found:\n" + _existingNfAdData);
        }
        // mKey and every value column are expected nullable, in line with the setting DDL.
        final Map<String, TableInfo.Column> _columnsNfSettingData = new HashMap<String, TableInfo.Column>(7);
        _columnsNfSettingData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNfSettingData.put("mKey", new TableInfo.Column("mKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNfSettingData.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNfSettingData.put("value_bool", new TableInfo.Column("value_bool", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNfSettingData.put("value_int", new TableInfo.Column("value_int", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNfSettingData.put("value_string", new TableInfo.Column("value_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNfSettingData.put("value_double", new TableInfo.Column("value_double", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set _foreignKeysNfSettingData = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesNfSettingData = new HashSet<TableInfo.Index>(1);
        // true marks the index unique, matching CREATE UNIQUE INDEX in createAllTables.
        _indicesNfSettingData.add(new TableInfo.Index("index_nf_setting_data_mKey", true, Arrays.asList("mKey"), Arrays.asList("ASC")));
        final TableInfo _infoNfSettingData = new TableInfo("nf_setting_data", _columnsNfSettingData, _foreignKeysNfSettingData, _indicesNfSettingData);
        final TableInfo _existingNfSettingData = TableInfo.read(connection, "nf_setting_data");
        if (!_infoNfSettingData.equals(_existingNfSettingData)) {
          return new RoomOpenDelegate.ValidationResult(false, "nf_setting_data(com.nf.room.db.common.DBSettingEntity).\n"
                  + " Expected:\n" + _infoNfSettingData + "\n"
                  + " Found:\n" + _existingNfSettingData);
        }
        // Expects exactly the four columns created by both the DDL and MIGRATION_1_2.
        final Map<String, TableInfo.Column> _columnsNfPayData = new HashMap<String, TableInfo.Column>(4);
        _columnsNfPayData.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNfPayData.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNfPayData.put("pay_id", new TableInfo.Column("pay_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNfPayData.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set _foreignKeysNfPayData = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesNfPayData = new HashSet<TableInfo.Index>(1);
        // Non-unique, so several rows may share an order_id.
        _indicesNfPayData.add(new TableInfo.Index("index_nf_pay_data_order_id", false, Arrays.asList("order_id"), Arrays.asList("ASC")));
        final TableInfo _infoNfPayData = new TableInfo("nf_pay_data", _columnsNfPayData, _foreignKeysNfPayData, _indicesNfPayData);
        final TableInfo _existingNfPayData = TableInfo.read(connection, "nf_pay_data");
        if (!_infoNfPayData.equals(_existingNfPayData)) {
          return new RoomOpenDelegate.ValidationResult(false, "nf_pay_data(com.nf.room.db.pay.DBPayEntity).\n"
                  + " Expected:\n" + _infoNfPayData + "\n"
                  + " Found:\n" + _existingNfPayData);
        }
        // Reached only when all three tables match.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  // No shadow tables and no views are declared; only the three named tables are watched, so a new
  // table must be added here to be tracked.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "nf_ad_data","nf_setting_data","nf_pay_data");
  }

  // Empty list: every schema change goes through the manual migrations in AppDatabase.
  @Override
  public List getAutoMigrations(final Map specs) {
    final List migrations = new ArrayList<>();
    return migrations;
  }

  // No auto-migration specs are needed, since none exist.
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO class to the list its implementation's emptyList() returns, for Room to check
  // when building the database.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AdDataDao.class, AdDataDaoImpl.emptyList());
    _typeConvertersMap.put(TypeDao.class, TypeDaoImpl.emptyList());
    _typeConvertersMap.put(ExtraDao.class, ExtraDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  // The unlocked fast path returns the cached DAO. Otherwise the database object's monitor ensures
  // one AdDataDaoImpl per database, even when threads race.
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
