/*
 * Builds and opens the SQLite database behind the watermark store at schema version 1. On first
 * run the open helper creates the watermarks table. On every open it checks that the existing
 * table matches the expected columns and composite key, and it starts the invalidation tracker
 * that drives the DAO's observe flows. watermarkDao() hands out one lazily created
 * WatermarkDao_Impl bound to this database, and clearAllTables empties the table and compacts the
 * file.
 */
package com.valradex.mobile.watermark.data.storage;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WatermarkDatabase_Impl extends WatermarkDatabase {
  // volatile, so threads that read the field without the lock see a DAO built under the lock in
  // watermarkDao() fully.
  private volatile WatermarkDao _watermarkDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version that the open helper compares with the version stored in the
    // file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The composite primary key on serverStorageId and cameraId is what lets the DAO's upsert
        // find and update an existing row instead of adding a duplicate.
        db.execSQL("CREATE TABLE IF NOT EXISTS `watermarks` (`serverStorageId` TEXT NOT NULL, `cameraId` TEXT NOT NULL, `opacity` REAL NOT NULL, `colorArgb` INTEGER NOT NULL, `isDateAndTimeEnabled` INTEGER NOT NULL, `isUserNameEnabled` INTEGER NOT NULL, `isComputerNameEnabled` INTEGER NOT NULL, `locationMode` INTEGER NOT NULL, PRIMARY KEY(`serverStorageId`, `cameraId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity in the master table, which RoomOpenHelper compares on later
        // opens to tell whether the file's schema differs from this one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f0b64bb27f57163a84eaac9b8ca4707d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when the schema is rebuilt destructively. Callbacks hear of it only after the table
        // is gone, so they can react to the lost data.
        db.execSQL("DROP TABLE IF EXISTS `watermarks`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker starts, because the tracker works on
        // the open connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsWatermarks = new HashMap<String, TableInfo.Column>(8);
        // The fourth argument is the column's position in the primary key: 1 and 2 for the two
        // ids, and 0 for columns outside the key, matching PRIMARY KEY(serverStorageId, cameraId)
        // above.
        _columnsWatermarks.put("serverStorageId", new TableInfo.Column("serverStorageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatermarks.put("cameraId", new TableInfo.Column("cameraId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatermarks.put("opacity", new TableInfo.Column("opacity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatermarks.put("colorArgb", new TableInfo.Column("colorArgb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatermarks.put("isDateAndTimeEnabled", new TableInfo.Column("isDateAndTimeEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatermarks.put("isUserNameEnabled", new TableInfo.Column("isUserNameEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatermarks.put("isComputerNameEnabled", new TableInfo.Column("isComputerNameEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatermarks.put("locationMode", new TableInfo.Column("locationMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatermarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatermarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatermarks = new TableInfo("watermarks", _columnsWatermarks, _foreignKeysWatermarks, _indicesWatermarks);
        final TableInfo _existingWatermarks = TableInfo.read(db, "watermarks");
        // Any difference in columns, types, nullability, key order, foreign keys or indices fails
        // validation. The message prints both the expected and the found table, so the mismatch
        // can be read off directly.
        if (!_infoWatermarks.equals(_existingWatermarks)) {
          return new RoomOpenHelper.ValidationResult(false, "watermarks(com.valradex.mobile.watermark.data.storage.WatermarkEntity).\n"
                  + " Expected:\n" + _infoWatermarks + "\n"
                  + " Found:\n" + _existingWatermarks);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f0b64bb27f57163a84eaac9b8ca4707d", "d94ce70aa4b3db492fd22a59b5aed91d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the watermarks table is tracked, and it is the table name the DAO's flows subscribe to.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "watermarks");
  }

  @Override
  public void clearAllTables() {
    // Clearing does disk work, and this check throws when it is called on the main thread unless
    // main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `watermarks`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint writes it into the main file, and VACUUM
      // then reclaims the freed pages. VACUUM is skipped while a transaction is still open,
      // because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO declares no converters, so it maps to an empty list.
    _typeConvertersMap.put(WatermarkDao.class, WatermarkDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations at version 1, so both this list and the spec set above are
    // empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public WatermarkDao watermarkDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock keeps two threads from each building one.
    if (_watermarkDao != null) {
      return _watermarkDao;
    } else {
      synchronized(this) {
        if(_watermarkDao == null) {
          _watermarkDao = new WatermarkDao_Impl(this);
        }
        return _watermarkDao;
      }
    }
  }
}
