/*
 * Defines the SQLite schema for camera records and four tables that hang off them, and wires it
 * into Room's open, validate and change-tracking flow. When the database file is first created,
 * createOpenHelper's delegate builds every table; on each open it turns on foreign keys and starts
 * the invalidation tracker; during migration checks it compares the live schema with the expected
 * one. The cameras table owns the shared composite key (serverStorageId, cameraId), and the other
 * tables point at it with cascading deletes. camerasDao hands out one lazily built DAO per
 * database object, and clearAllTables empties all five tables in one transaction.
 */
package com.valradex.mobile.cameras.data.storage;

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
 * Extends CamerasDb and supplies the concrete schema, tracker and DAO that Room needs to run it;
 * unchecked and deprecation warnings are silenced for the raw Room helper calls below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CamerasDb_Impl extends CamerasDb {
  // Written once under the lock in camerasDao; volatile so a thread that skips the lock still sees
  // a fully built instance.
  private volatile CamerasDao _camerasDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version; RoomOpenHelper uses it to decide between
    // create, migrate or reject when the file on disk has another version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each camera is identified by the pair (serverStorageId, cameraId), and each child table
        // refers back to it with that same pair; the is* flags are stored as INTEGER, with
        // SQLite's usual 0 and 1 standing in for booleans.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cameras` (`serverStorageId` TEXT NOT NULL, `cameraId` TEXT NOT NULL, `name` TEXT NOT NULL, `timeZoneOffset` REAL NOT NULL, `isArchiveEnabled` INTEGER NOT NULL, `isRealtimeEnabled` INTEGER NOT NULL, `isArchiveRecOn` INTEGER NOT NULL, `isPtzEnabled` INTEGER NOT NULL, `isSoundEnabled` INTEGER NOT NULL, `isTransmitSoundOn` INTEGER NOT NULL, `isPeopleCountingEnabled` INTEGER NOT NULL, `isFaceRecOn` INTEGER NOT NULL, `isObjectCountingEnabled` INTEGER NOT NULL, `isArchiveSoundEnabled` INTEGER NOT NULL, PRIMARY KEY(`serverStorageId`, `cameraId`))");
        // The primary key equals the foreign key here, so a camera has at most one geo_position
        // row; the gp_ prefix keeps these column names distinct from the parent's.
        db.execSQL("CREATE TABLE IF NOT EXISTS `geo_position` (`gp_serverStorageId` TEXT NOT NULL, `gp_cameraId` TEXT NOT NULL, `gp_rotation` REAL NOT NULL, `gp_latitude` REAL NOT NULL, `gp_longitude` REAL NOT NULL, PRIMARY KEY(`gp_serverStorageId`, `gp_cameraId`), FOREIGN KEY(`gp_serverStorageId`, `gp_cameraId`) REFERENCES `cameras`(`serverStorageId`, `cameraId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Adding us_id to the key lets one camera hold many scenarios, while ON DELETE CASCADE
        // removes them when their camera row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_scenarios` (`us_id` TEXT NOT NULL, `us_serverStorageId` TEXT NOT NULL, `us_cameraId` TEXT NOT NULL, `us_name` TEXT NOT NULL, `us_needConfirmation` INTEGER NOT NULL, PRIMARY KEY(`us_id`, `us_serverStorageId`, `us_cameraId`), FOREIGN KEY(`us_serverStorageId`, `us_cameraId`) REFERENCES `cameras`(`serverStorageId`, `cameraId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed like user_scenarios, so each camera may have several stream_info rows that differ
        // by si_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stream_info` (`si_id` TEXT NOT NULL, `si_serverStorageId` TEXT NOT NULL, `si_cameraId` TEXT NOT NULL, `si_streamType` INTEGER NOT NULL, `si_videoStreamFormat` INTEGER NOT NULL, `si_rotationMode` INTEGER NOT NULL, PRIMARY KEY(`si_id`, `si_serverStorageId`, `si_cameraId`), FOREIGN KEY(`si_serverStorageId`, `si_cameraId`) REFERENCES `cameras`(`serverStorageId`, `cameraId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // No id column: the key is the camera pair alone, so there is at most one archive stream
        // row per camera.
        db.execSQL("CREATE TABLE IF NOT EXISTS `archive_stream_info` (`asi_serverStorageId` TEXT NOT NULL, `asi_cameraId` TEXT NOT NULL, `asi_streamType` INTEGER NOT NULL, `asi_videoStreamFormat` INTEGER NOT NULL, `asi_rotationMode` INTEGER NOT NULL, PRIMARY KEY(`asi_serverStorageId`, `asi_cameraId`), FOREIGN KEY(`asi_serverStorageId`, `asi_cameraId`) REFERENCES `cameras`(`serverStorageId`, `cameraId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Room keeps its own bookkeeping table beside the app tables; it is created here and is
        // not dropped in dropAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites row 42 instead of failing if the row already exists; the
        // stored string must stay the same as the first string passed to RoomOpenHelper below, or
        // the open check will reject the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'da184c59c2b37d8c08a4dfe46b466beb')");
      }

      // Runs when Room rebuilds the schema destructively; the tables are removed and then every
      // registered callback is told, so listeners can react after the data is gone.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `cameras`");
        db.execSQL("DROP TABLE IF EXISTS `geo_position`");
        db.execSQL("DROP TABLE IF EXISTS `user_scenarios`");
        db.execSQL("DROP TABLE IF EXISTS `stream_info`");
        db.execSQL("DROP TABLE IF EXISTS `archive_stream_info`");
        // mCallbacks is read once into a local and null-checked, since the list may be absent when
        // no callbacks were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called only after the tables were first created; it forwards the event to the registered
      // callbacks and does nothing more.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, not just the first, so the settings made here apply to each new
      // connection.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker and callbacks run, so code they trigger sees the
        // opened database.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker's bookkeeping on this connection so later writes to the five tables
        // notify observers.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Hook invoked before migration steps run; it clears FTS sync triggers through DBUtil, and
      // onPostMigrate then has no extra work to do.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected layout of each table, reads the real one from the database, and stops
      // at the first table that differs, returning a failure that names that table, its entity
      // class and both layouts.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, not-null, position in the primary key (1-based, 0
        // for a non-key column) and default value; here serverStorageId is 1 and cameraId is 2,
        // matching PRIMARY KEY(`serverStorageId`, `cameraId`).
        final HashMap<String, TableInfo.Column> _columnsCameras = new HashMap<String, TableInfo.Column>(14);
        _columnsCameras.put("serverStorageId", new TableInfo.Column("serverStorageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameras.put("cameraId", new TableInfo.Column("cameraId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameras.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameras.put("timeZoneOffset", new TableInfo.Column("timeZoneOffset", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameras.put("isArchiveEnabled", new TableInfo.Column("isArchiveEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameras.put("isRealtimeEnabled", new TableInfo.Column("isRealtimeEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameras.put("isArchiveRecOn", new TableInfo.Column("isArchiveRecOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameras.put("isPtzEnabled", new TableInfo.Column("isPtzEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameras.put("isSoundEnabled", new TableInfo.Column("isSoundEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameras.put("isTransmitSoundOn", new TableInfo.Column("isTransmitSoundOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameras.put("isPeopleCountingEnabled", new TableInfo.Column("isPeopleCountingEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameras.put("isFaceRecOn", new TableInfo.Column("isFaceRecOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameras.put("isObjectCountingEnabled", new TableInfo.Column("isObjectCountingEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameras.put("isArchiveSoundEnabled", new TableInfo.Column("isArchiveSoundEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the cameras table is expected to have no foreign keys and no indices;
        // extra ones in the file would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCameras = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCameras = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCameras = new TableInfo("cameras", _columnsCameras, _foreignKeysCameras, _indicesCameras);
        // TableInfo.read inspects the live table, and equals compares columns, keys and indices; a
        // change to the CREATE statement above needs the same change here or every open will fail
        // validation.
        final TableInfo _existingCameras = TableInfo.read(db, "cameras");
        if (!_infoCameras.equals(_existingCameras)) {
          return new RoomOpenHelper.ValidationResult(false, "cameras(com.valradex.mobile.cameras.data.storage.CameraEntity).\n"
                  + " Expected:\n" + _infoCameras + "\n"
                  + " Found:\n" + _existingCameras);
        }
        final HashMap<String, TableInfo.Column> _columnsGeoPosition = new HashMap<String, TableInfo.Column>(5);
        _columnsGeoPosition.put("gp_serverStorageId", new TableInfo.Column("gp_serverStorageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeoPosition.put("gp_cameraId", new TableInfo.Column("gp_cameraId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeoPosition.put("gp_rotation", new TableInfo.Column("gp_rotation", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeoPosition.put("gp_latitude", new TableInfo.Column("gp_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeoPosition.put("gp_longitude", new TableInfo.Column("gp_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeoPosition = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments run referenced table, on-delete action, on-update action, local columns,
        // referenced columns; the two lists pair up by position, so gp_serverStorageId maps to
        // serverStorageId and gp_cameraId to cameraId.
        _foreignKeysGeoPosition.add(new TableInfo.ForeignKey("cameras", "CASCADE", "NO ACTION", Arrays.asList("gp_serverStorageId", "gp_cameraId"), Arrays.asList("serverStorageId", "cameraId")));
        final HashSet<TableInfo.Index> _indicesGeoPosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeoPosition = new TableInfo("geo_position", _columnsGeoPosition, _foreignKeysGeoPosition, _indicesGeoPosition);
        final TableInfo _existingGeoPosition = TableInfo.read(db, "geo_position");
        if (!_infoGeoPosition.equals(_existingGeoPosition)) {
          return new RoomOpenHelper.ValidationResult(false, "geo_position(com.valradex.mobile.cameras.data.storage.GeoPositionEntity).\n"
                  + " Expected:\n" + _infoGeoPosition + "\n"
                  + " Found:\n" + _existingGeoPosition);
        }
        final HashMap<String, TableInfo.Column> _columnsUserScenarios = new HashMap<String, TableInfo.Column>(5);
        // Key positions 1, 2 and 3 follow the column order in PRIMARY KEY(`us_id`,
        // `us_serverStorageId`, `us_cameraId`); swapping two positions would count as a mismatch.
        _columnsUserScenarios.put("us_id", new TableInfo.Column("us_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScenarios.put("us_serverStorageId", new TableInfo.Column("us_serverStorageId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScenarios.put("us_cameraId", new TableInfo.Column("us_cameraId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScenarios.put("us_name", new TableInfo.Column("us_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScenarios.put("us_needConfirmation", new TableInfo.Column("us_needConfirmation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserScenarios = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserScenarios.add(new TableInfo.ForeignKey("cameras", "CASCADE", "NO ACTION", Arrays.asList("us_serverStorageId", "us_cameraId"), Arrays.asList("serverStorageId", "cameraId")));
        final HashSet<TableInfo.Index> _indicesUserScenarios = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserScenarios = new TableInfo("user_scenarios", _columnsUserScenarios, _foreignKeysUserScenarios, _indicesUserScenarios);
        final TableInfo _existingUserScenarios = TableInfo.read(db, "user_scenarios");
        if (!_infoUserScenarios.equals(_existingUserScenarios)) {
          return new RoomOpenHelper.ValidationResult(false, "user_scenarios(com.valradex.mobile.cameras.data.storage.UserScenarioEntity).\n"
                  + " Expected:\n" + _infoUserScenarios + "\n"
                  + " Found:\n" + _existingUserScenarios);
        }
        final HashMap<String, TableInfo.Column> _columnsStreamInfo = new HashMap<String, TableInfo.Column>(6);
        // Same three-part key layout as user_scenarios, with si_id first.
        _columnsStreamInfo.put("si_id", new TableInfo.Column("si_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamInfo.put("si_serverStorageId", new TableInfo.Column("si_serverStorageId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamInfo.put("si_cameraId", new TableInfo.Column("si_cameraId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamInfo.put("si_streamType", new TableInfo.Column("si_streamType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamInfo.put("si_videoStreamFormat", new TableInfo.Column("si_videoStreamFormat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamInfo.put("si_rotationMode", new TableInfo.Column("si_rotationMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStreamInfo.add(new TableInfo.ForeignKey("cameras", "CASCADE", "NO ACTION", Arrays.asList("si_serverStorageId", "si_cameraId"), Arrays.asList("serverStorageId", "cameraId")));
        final HashSet<TableInfo.Index> _indicesStreamInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStreamInfo = new TableInfo("stream_info", _columnsStreamInfo, _foreignKeysStreamInfo, _indicesStreamInfo);
        final TableInfo _existingStreamInfo = TableInfo.read(db, "stream_info");
        if (!_infoStreamInfo.equals(_existingStreamInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "stream_info(com.valradex.mobile.cameras.data.storage.StreamInfoEntity).\n"
                  + " Expected:\n" + _infoStreamInfo + "\n"
                  + " Found:\n" + _existingStreamInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsArchiveStreamInfo = new HashMap<String, TableInfo.Column>(5);
        // Only two key positions here, since archive_stream_info has no id column of its own.
        _columnsArchiveStreamInfo.put("asi_serverStorageId", new TableInfo.Column("asi_serverStorageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchiveStreamInfo.put("asi_cameraId", new TableInfo.Column("asi_cameraId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchiveStreamInfo.put("asi_streamType", new TableInfo.Column("asi_streamType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchiveStreamInfo.put("asi_videoStreamFormat", new TableInfo.Column("asi_videoStreamFormat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchiveStreamInfo.put("asi_rotationMode", new TableInfo.Column("asi_rotationMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArchiveStreamInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysArchiveStreamInfo.add(new TableInfo.ForeignKey("cameras", "CASCADE", "NO ACTION", Arrays.asList("asi_serverStorageId", "asi_cameraId"), Arrays.asList("serverStorageId", "cameraId")));
        final HashSet<TableInfo.Index> _indicesArchiveStreamInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArchiveStreamInfo = new TableInfo("archive_stream_info", _columnsArchiveStreamInfo, _foreignKeysArchiveStreamInfo, _indicesArchiveStreamInfo);
        final TableInfo _existingArchiveStreamInfo = TableInfo.read(db, "archive_stream_info");
        if (!_infoArchiveStreamInfo.equals(_existingArchiveStreamInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "archive_stream_info(com.valradex.mobile.cameras.data.storage.ArchiveStreamInfoEntity).\n"
                  + " Expected:\n" + _infoArchiveStreamInfo + "\n"
                  + " Found:\n" + _existingArchiveStreamInfo);
        }
        // Reached only when all five tables matched; the null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "da184c59c2b37d8c08a4dfe46b466beb", "0e75d774f3fc90fa6fb93bd8382b5de3");
    // The file name and open callback come from Room's configuration, so the helper opens the
    // named database and routes its lifecycle events into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory in the configuration decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: none of the tables is an FTS shadow table and no views depend on them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables named here are watched for changes; a table added to the schema must also be
    // listed, or observers of it will not be notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cameras","geo_position","user_scenarios","stream_info","archive_stream_info");
  }

  // Deletes every row but keeps the schema, all inside one transaction so a failure leaves the
  // data untouched.
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, since the deletes and VACUUM below can
    // block.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      // Puts off foreign key checks until commit, so the order of the DELETE statements cannot
      // cause a constraint failure partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting cameras first also cascades into the child tables, since foreign keys are enabled
      // on open; the later deletes then clear anything left.
      _db.execSQL("DELETE FROM `cameras`");
      _db.execSQL("DELETE FROM `geo_position`");
      _db.execSQL("DELETE FROM `user_scenarios`");
      _db.execSQL("DELETE FROM `stream_info`");
      _db.execSQL("DELETE FROM `archive_stream_info`");
      setTransactionSuccessful();
    } finally {
      // In finally so the transaction always ends: if setTransactionSuccessful was not reached,
      // the deletes are rolled back.
      endTransaction();
      // A full WAL checkpoint writes logged pages back to the main file before it is compacted;
      // the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO type to the converter classes it needs, letting Room check that they were
  // provided when building the database.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CamerasDao.class, CamerasDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, so no auto-migration spec classes are expected for this schema.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so Room applies no automatic migrations; any version change must rely
  // on migrations given elsewhere.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the fast path reads the volatile field without locking, and the lock
  // is taken only when no DAO exists yet.
  @Override
  public CamerasDao camerasDao() {
    if (_camerasDao != null) {
      return _camerasDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and acquiring the lock; without this two instances could be created.
        if(_camerasDao == null) {
          _camerasDao = new CamerasDao_Impl(this);
        }
        return _camerasDao;
      }
    }
  }
}
