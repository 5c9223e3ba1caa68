/*
 * Implements the Room database declared by MomentsDb. Through a RoomOpenHelper delegate it
 * creates, drops, validates and opens the two moments tables. It also tracks changes to them for
 * observers, wipes them on demand and hands out a lazily built DAO. On open, Room uses the
 * delegate's version and identity hash to choose between creating tables, migrating or validating
 * the existing schema. onOpen then turns on the foreign key enforcement that the cascade between
 * the tables relies on.
 */
package com.valradex.mobile.features.moments.data;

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

/**
 * Room database for moment blocks and their archived events, at schema version 14.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MomentsDb_Impl extends MomentsDb {
  // Volatile so that the double-checked lazy creation in momentsBlocksDao() publishes a fully
  // built DAO to other threads.
  private volatile MomentsBlocksDao _momentsBlocksDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 14 is the schema version. The first string after the delegate must equal the hash written
    // into room_master_table, or opening the database reports a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // uniqueId is the only primary key column, so block identity rests on it alone. Every
        // column is NOT NULL, and the layout must stay in step with onValidateSchema below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `moment_blocks` (`name` TEXT NOT NULL, `uniqueId` TEXT NOT NULL, `serverStorageId` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `type` INTEGER NOT NULL, `cameras` TEXT NOT NULL, `iconResId` INTEGER NOT NULL, `eventTypes` TEXT NOT NULL, `isViewed` INTEGER NOT NULL, `events` TEXT NOT NULL, `hoursCount` INTEGER NOT NULL, `isEditable` INTEGER NOT NULL, PRIMARY KEY(`uniqueId`))");
        // Each archived event row points at its block through blockId. ON DELETE CASCADE removes a
        // block's events when the block row is deleted, but only while foreign_keys is on, which
        // onOpen ensures.
        db.execSQL("CREATE TABLE IF NOT EXISTS `moments_archive_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT NOT NULL, `isViewed` INTEGER NOT NULL, `cameraId` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, `blockId` TEXT NOT NULL, FOREIGN KEY(`blockId`) REFERENCES `moment_blocks`(`uniqueId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Validation expects this non-unique ascending index on id, so changing it here without
        // updating onValidateSchema would make validation fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_moments_archive_events_id` ON `moments_archive_events` (`id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row for the fixed id, so running creation again overwrites
        // the stored hash instead of failing.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '607c9c312e85704026b899bf8e70ae69')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Callbacks are told of the destructive migration only after both tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `moment_blocks`");
        db.execSQL("DROP TABLE IF EXISTS `moments_archive_events`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // mCallbacks is null when no callbacks were registered; onCreate only forwards to them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set first so the tracker setup and callbacks below already see the open
        // database.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection so observers of moment_blocks and
        // moments_archive_events hear about writes.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step, removing Room's FTS sync triggers from the database.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Capacity 12 matches the column count. Each Column gives name, SQL type, not-null flag,
        // primary key position (1 only for uniqueId, 0 otherwise) and no default value.
        final HashMap<String, TableInfo.Column> _columnsMomentBlocks = new HashMap<String, TableInfo.Column>(12);
        _columnsMomentBlocks.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentBlocks.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentBlocks.put("serverStorageId", new TableInfo.Column("serverStorageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentBlocks.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentBlocks.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentBlocks.put("cameras", new TableInfo.Column("cameras", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentBlocks.put("iconResId", new TableInfo.Column("iconResId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentBlocks.put("eventTypes", new TableInfo.Column("eventTypes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentBlocks.put("isViewed", new TableInfo.Column("isViewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentBlocks.put("events", new TableInfo.Column("events", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentBlocks.put("hoursCount", new TableInfo.Column("hoursCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentBlocks.put("isEditable", new TableInfo.Column("isEditable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMomentBlocks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMomentBlocks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMomentBlocks = new TableInfo("moment_blocks", _columnsMomentBlocks, _foreignKeysMomentBlocks, _indicesMomentBlocks);
        // Reads the live table's layout and compares it with the expected one. For example, an
        // install whose moment_blocks lacked isEditable would fail here, and the message would
        // print both layouts.
        final TableInfo _existingMomentBlocks = TableInfo.read(db, "moment_blocks");
        // Validation stops at the first mismatching table, so moments_archive_events is only
        // checked once moment_blocks matches.
        if (!_infoMomentBlocks.equals(_existingMomentBlocks)) {
          return new RoomOpenHelper.ValidationResult(false, "moment_blocks(com.valradex.mobile.features.moments.data.MomentsBlockEntity).\n"
                  + " Expected:\n" + _infoMomentBlocks + "\n"
                  + " Found:\n" + _existingMomentBlocks);
        }
        final HashMap<String, TableInfo.Column> _columnsMomentsArchiveEvents = new HashMap<String, TableInfo.Column>(6);
        _columnsMomentsArchiveEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentsArchiveEvents.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentsArchiveEvents.put("isViewed", new TableInfo.Column("isViewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentsArchiveEvents.put("cameraId", new TableInfo.Column("cameraId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentsArchiveEvents.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentsArchiveEvents.put("blockId", new TableInfo.Column("blockId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMomentsArchiveEvents = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are referenced table, ON DELETE action, ON UPDATE action, local columns and
        // referenced columns, matching the FOREIGN KEY clause in createAllTables.
        _foreignKeysMomentsArchiveEvents.add(new TableInfo.ForeignKey("moment_blocks", "CASCADE", "NO ACTION", Arrays.asList("blockId"), Arrays.asList("uniqueId")));
        final HashSet<TableInfo.Index> _indicesMomentsArchiveEvents = new HashSet<TableInfo.Index>(1);
        _indicesMomentsArchiveEvents.add(new TableInfo.Index("index_moments_archive_events_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoMomentsArchiveEvents = new TableInfo("moments_archive_events", _columnsMomentsArchiveEvents, _foreignKeysMomentsArchiveEvents, _indicesMomentsArchiveEvents);
        final TableInfo _existingMomentsArchiveEvents = TableInfo.read(db, "moments_archive_events");
        if (!_infoMomentsArchiveEvents.equals(_existingMomentsArchiveEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "moments_archive_events(com.valradex.mobile.features.moments.data.MomentEventInfoEntity).\n"
                  + " Expected:\n" + _infoMomentsArchiveEvents + "\n"
                  + " Found:\n" + _existingMomentsArchiveEvents);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "607c9c312e85704026b899bf8e70ae69", "2e63fe6c62ae7c8a2ee4338165b03a52");
    // Wraps the delegate in a helper configuration reusing the context and database name from the
    // Room configuration; the configured open helper factory then builds the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views take part, so only the two named tables are tracked for
    // invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "moment_blocks","moments_archive_events");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the Room configuration allows main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks until commit, so the order of the two DELETE statements cannot
      // trip a constraint partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `moment_blocks`");
      _db.execSQL("DELETE FROM `moments_archive_events`");
      super.setTransactionSuccessful();
    } finally {
      // These steps sit in finally, so they run even when a DELETE throws and the transaction
      // rolls back.
      super.endTransaction();
      // Forces a full WAL checkpoint; the returned cursor is closed at once since only the side
      // effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists, per DAO, the type converter classes its implementation needs, which Room checks are
    // supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MomentsBlocksDao.class, MomentsBlocksDao_Impl.getRequiredConverters());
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
    // There are no auto-migrations. Any schema change beyond version 14 needs a migration supplied
    // elsewhere or a destructive rebuild.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MomentsBlocksDao momentsBlocksDao() {
    // Fast path without locking once the DAO exists. The locked re-check below makes sure
    // concurrent first calls still build only one DAO.
    if (_momentsBlocksDao != null) {
      return _momentsBlocksDao;
    } else {
      synchronized(this) {
        if(_momentsBlocksDao == null) {
          _momentsBlocksDao = new MomentsBlocksDao_Impl(this);
        }
        return _momentsBlocksDao;
      }
    }
  }
}
