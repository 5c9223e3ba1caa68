/*
 * Builds and maintains the SQLite database that stores per-camera event panel filters, in two
 * tables keyed by server storage id, camera id and filter id. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates the schema, and hands it to the
 * open-helper factory from the builder configuration. The info table references the filters table
 * with ON DELETE CASCADE, so removing a filter row removes its info row once foreign keys are
 * switched on at open. createInvalidationTracker watches both tables, and eventsPanelFiltersDao
 * lazily builds one shared DAO bound to this database.
 */
package com.valradex.mobile.features.events.data.storage;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventsPanelFiltersDb_Impl extends EventsPanelFiltersDb {
  // Holds the lazily created DAO; volatile so the unsynchronized first read in
  // eventsPanelFiltersDao sees an instance that another thread has fully built.
  private volatile EventsPanelFiltersDao _eventsPanelFiltersDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 4. The two hashes passed at the end are the identity hash and its legacy
    // form. A stored identity hash that differs from them makes the open fail, so any entity
    // change needs a new version or migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Filter rows store ordinal and isActive as INTEGER, and the three text ids together form
        // the primary key, so a filter id can appear only once per camera per server storage.
        db.execSQL("CREATE TABLE IF NOT EXISTS `events_panel_filters` (`serverStorageId` TEXT NOT NULL, `cameraId` TEXT NOT NULL, `filterId` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`serverStorageId`, `cameraId`, `filterId`))");
        // Filter details share the same composite key and point at the matching filters row, so
        // while foreign keys are enforced an info row cannot be inserted before its filter row,
        // and deleting a filter deletes its info.
        db.execSQL("CREATE TABLE IF NOT EXISTS `events_panel_filter_info` (`serverStorageId` TEXT NOT NULL, `cameraId` TEXT NOT NULL, `filterId` TEXT NOT NULL, `filterName` TEXT NOT NULL, `eventIds` TEXT NOT NULL, `eventCategories` TEXT NOT NULL, `eventInitiators` TEXT NOT NULL, PRIMARY KEY(`serverStorageId`, `cameraId`, `filterId`), FOREIGN KEY(`serverStorageId`, `cameraId`, `filterId`) REFERENCES `events_panel_filters`(`serverStorageId`, `cameraId`, `filterId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keeps the identity hash in a single fixed-id row so that later opens can compare it with
        // the hash this code expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8d09e9dfeef224d94ec7d443c228c3f')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops both tables, losing every stored filter, and then tells each registered callback
        // that a destructive migration took place.
        db.execSQL("DROP TABLE IF EXISTS `events_panel_filters`");
        db.execSQL("DROP TABLE IF EXISTS `events_panel_filter_info`");
        // The callback list is read once into a local, and a null list simply skips notification.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after createAllTables on a fresh database and only forwards the event to the
        // registered callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open database for the base class first, so the tracker setup and callbacks
        // below can use it.
        mDatabase = db;
        // SQLite leaves foreign keys off per connection by default; without this the ON DELETE
        // CASCADE on the info table would not fire, and info rows could outlive their filter.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking for the two tables listed in createInvalidationTracker, so
        // observers learn of writes to them.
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
        // Removes FTS sync triggers before migrations run; this schema declares no FTS tables, so
        // there is nothing to remove here.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file; the first mismatch returns a failure that shows both shapes, and the open
        // then fails.
        final HashMap<String, TableInfo.Column> _columnsEventsPanelFilters = new HashMap<String, TableInfo.Column>(5);
        // In each Column, true means NOT NULL and the number is the column's position in the
        // primary key, 0 for non-key columns, so the key order is serverStorageId, cameraId,
        // filterId.
        _columnsEventsPanelFilters.put("serverStorageId", new TableInfo.Column("serverStorageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsPanelFilters.put("cameraId", new TableInfo.Column("cameraId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsPanelFilters.put("filterId", new TableInfo.Column("filterId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsPanelFilters.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsPanelFilters.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventsPanelFilters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventsPanelFilters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventsPanelFilters = new TableInfo("events_panel_filters", _columnsEventsPanelFilters, _foreignKeysEventsPanelFilters, _indicesEventsPanelFilters);
        final TableInfo _existingEventsPanelFilters = TableInfo.read(db, "events_panel_filters");
        if (!_infoEventsPanelFilters.equals(_existingEventsPanelFilters)) {
          return new RoomOpenHelper.ValidationResult(false, "events_panel_filters(com.valradex.mobile.features.events.data.storage.EventsPanelFilterEntity).\n"
                  + " Expected:\n" + _infoEventsPanelFilters + "\n"
                  + " Found:\n" + _existingEventsPanelFilters);
        }
        final HashMap<String, TableInfo.Column> _columnsEventsPanelFilterInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsEventsPanelFilterInfo.put("serverStorageId", new TableInfo.Column("serverStorageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsPanelFilterInfo.put("cameraId", new TableInfo.Column("cameraId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsPanelFilterInfo.put("filterId", new TableInfo.Column("filterId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsPanelFilterInfo.put("filterName", new TableInfo.Column("filterName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsPanelFilterInfo.put("eventIds", new TableInfo.Column("eventIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsPanelFilterInfo.put("eventCategories", new TableInfo.Column("eventCategories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsPanelFilterInfo.put("eventInitiators", new TableInfo.Column("eventInitiators", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventsPanelFilterInfo = new HashSet<TableInfo.ForeignKey>(1);
        // The expected key deletes with CASCADE and updates with NO ACTION and maps the three
        // columns onto the same names in events_panel_filters; it must stay in step with the
        // CREATE TABLE statement above or validation fails.
        _foreignKeysEventsPanelFilterInfo.add(new TableInfo.ForeignKey("events_panel_filters", "CASCADE", "NO ACTION", Arrays.asList("serverStorageId", "cameraId", "filterId"), Arrays.asList("serverStorageId", "cameraId", "filterId")));
        final HashSet<TableInfo.Index> _indicesEventsPanelFilterInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventsPanelFilterInfo = new TableInfo("events_panel_filter_info", _columnsEventsPanelFilterInfo, _foreignKeysEventsPanelFilterInfo, _indicesEventsPanelFilterInfo);
        final TableInfo _existingEventsPanelFilterInfo = TableInfo.read(db, "events_panel_filter_info");
        if (!_infoEventsPanelFilterInfo.equals(_existingEventsPanelFilterInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "events_panel_filter_info(com.valradex.mobile.features.events.data.storage.EventsPanelFilterInfoEntity).\n"
                  + " Expected:\n" + _infoEventsPanelFilterInfo + "\n"
                  + " Found:\n" + _existingEventsPanelFilterInfo);
        }
        // Both tables matched, so the open goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f8d09e9dfeef224d94ec7d443c228c3f", "995801ba4a6154d67dcb8d317f8f35fd");
    // Uses the database name from the builder; the callback above drives creation, migration and
    // validation when the helper first opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the concrete SQLite helper is chosen
    // there.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are observed, since the schema has no FTS shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events_panel_filters","events_panel_filter_info");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since this runs
    // several writes and a VACUUM.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign key checks until commit, so the order of deletes between the parent and
      // child tables cannot break the constraint partway through the transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `events_panel_filters`");
      _db.execSQL("DELETE FROM `events_panel_filter_info`");
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, and when a delete threw before setTransactionSuccessful the
      // deletes are rolled back.
      super.endTransaction();
      // Forces a full WAL checkpoint so the deletions reach the main database file before VACUUM;
      // the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open; otherwise it compacts the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO to the converter classes it needs, so the builder can check that each of them
    // was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventsPanelFiltersDao.class, EventsPanelFiltersDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so schema upgrades depend on
    // migrations supplied to the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public EventsPanelFiltersDao eventsPanelFiltersDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the repeated
    // null check inside the lock ensures two racing threads build only one DAO.
    if (_eventsPanelFiltersDao != null) {
      return _eventsPanelFiltersDao;
    } else {
      synchronized(this) {
        if(_eventsPanelFiltersDao == null) {
          _eventsPanelFiltersDao = new EventsPanelFiltersDao_Impl(this);
        }
        return _eventsPanelFiltersDao;
      }
    }
  }
}
