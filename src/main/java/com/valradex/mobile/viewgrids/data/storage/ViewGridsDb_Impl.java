/*
 * Describes a four-table SQLite schema for the Room library and connects it to an open helper. Two
 * grid tables hold grids keyed by server storage id plus grid id. Two cell tables hold cells that
 * point at a grid through that pair and are deleted along with it. On first open the helper
 * creates the tables and records the identity hash; on later opens it checks the stored hash and
 * compares each live table with the expected columns, keys and foreign keys. Every open turns on
 * foreign-key enforcement and starts change tracking on all four tables, which clearAllTables
 * empties in one transaction.
 */
package com.valradex.mobile.viewgrids.data.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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
public final class ViewGridsDb_Impl extends ViewGridsDb {
  // Filled lazily by viewGridsDao(); volatile so that a thread skipping the lock still sees a
  // fully built DAO once another thread has stored it.
  private volatile ViewGridsDao _viewGridsDao;

  // Builds the open helper for the configured database name. The two strings after the delegate
  // are the current identity hash and a second hash that the open check also accepts. The delegate
  // supplies the create, drop, open, migrate and validation steps that the helper calls during the
  // database lifecycle.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 5. The first hash passed below is the same literal this schema writes into
    // room_master_table. Room compares the two on open, so any table change has to come with a new
    // version and hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The primary key is the pair (serverStorageId, viewGridId), so one grid id can appear
        // once under each server storage id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `view_grids` (`serverStorageId` TEXT NOT NULL, `viewGridId` TEXT NOT NULL, `name` TEXT NOT NULL, `isEditable` INTEGER NOT NULL, `columnsCount` INTEGER NOT NULL, PRIMARY KEY(`serverStorageId`, `viewGridId`))");
        // cellId alone is the primary key, so a cell id must be unique across all grids and
        // storages. The composite foreign key with ON DELETE CASCADE removes a grid's cells when
        // its view_grids row is deleted, but only while foreign keys are enabled on the connection
        // (see onOpen).
        db.execSQL("CREATE TABLE IF NOT EXISTS `view_grid_cells` (`serverStorageId` TEXT NOT NULL, `viewGridId` TEXT NOT NULL, `cellId` TEXT NOT NULL, `position` INTEGER NOT NULL, `cameraId` TEXT NOT NULL, PRIMARY KEY(`cellId`), FOREIGN KEY(`serverStorageId`, `viewGridId`) REFERENCES `view_grids`(`serverStorageId`, `viewGridId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same layout as view_grids but a separate table, so rows here never collide with or
        // cascade into the main tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `temp_view_grids` (`serverStorageId` TEXT NOT NULL, `viewGridId` TEXT NOT NULL, `name` TEXT NOT NULL, `isEditable` INTEGER NOT NULL, `columnsCount` INTEGER NOT NULL, PRIMARY KEY(`serverStorageId`, `viewGridId`))");
        // These cells reference temp_view_grids rather than view_grids, so deleting a temp grid
        // cascades only to temp cells.
        db.execSQL("CREATE TABLE IF NOT EXISTS `temp_view_grid_cells` (`serverStorageId` TEXT NOT NULL, `viewGridId` TEXT NOT NULL, `cellId` TEXT NOT NULL, `position` INTEGER NOT NULL, `cameraId` TEXT NOT NULL, PRIMARY KEY(`cellId`), FOREIGN KEY(`serverStorageId`, `viewGridId`) REFERENCES `temp_view_grids`(`serverStorageId`, `viewGridId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity row uses a fixed id, so INSERT OR REPLACE overwrites any earlier hash
        // instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f417c9c465c651201db7c9e7c603cc72')");
      }

      // Called on a destructive migration. The four data tables are dropped and then each
      // registered callback is notified; room_master_table is not dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `view_grids`");
        db.execSQL("DROP TABLE IF EXISTS `view_grid_cells`");
        db.execSQL("DROP TABLE IF EXISTS `temp_view_grids`");
        db.execSQL("DROP TABLE IF EXISTS `temp_view_grid_cells`");
        // mCallbacks can be null when no callbacks were registered, hence the guard; onCreate and
        // onOpen use the same loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new database file and only forwards the event to
      // registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the open connection on the database object before the tracker and the callbacks
        // run.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Starts change tracking for the tables listed in createInvalidationTracker; this needs
        // the connection that was just opened.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks the tables in order and returns a failed result naming the first table whose live
      // layout differs; tables after a mismatch are not read. The number in each Column is its
      // primary-key position: in view_grids, serverStorageId is 1 and viewGridId is 2, matching
      // PRIMARY KEY(serverStorageId, viewGridId), and 0 marks a column outside the key.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsViewGrids = new HashMap<String, TableInfo.Column>(5);
        _columnsViewGrids.put("serverStorageId", new TableInfo.Column("serverStorageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewGrids.put("viewGridId", new TableInfo.Column("viewGridId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewGrids.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewGrids.put("isEditable", new TableInfo.Column("isEditable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewGrids.put("columnsCount", new TableInfo.Column("columnsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewGrids = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewGrids = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoViewGrids = new TableInfo("view_grids", _columnsViewGrids, _foreignKeysViewGrids, _indicesViewGrids);
        // Reads the live table's layout, so an extra column, a changed type or a missing NOT NULL
        // makes the equals check fail.
        final TableInfo _existingViewGrids = TableInfo.read(db, "view_grids");
        if (!_infoViewGrids.equals(_existingViewGrids)) {
          return new RoomOpenHelper.ValidationResult(false, "view_grids(com.valradex.mobile.viewgrids.data.storage.ViewGridEntity).\n"
                  + " Expected:\n" + _infoViewGrids + "\n"
                  + " Found:\n" + _existingViewGrids);
        }
        final HashMap<String, TableInfo.Column> _columnsViewGridCells = new HashMap<String, TableInfo.Column>(5);
        _columnsViewGridCells.put("serverStorageId", new TableInfo.Column("serverStorageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewGridCells.put("viewGridId", new TableInfo.Column("viewGridId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only cellId has key position 1 here, matching PRIMARY KEY(cellId). The grid pair columns
        // are 0 because they form the foreign key, not the primary key.
        _columnsViewGridCells.put("cellId", new TableInfo.Column("cellId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewGridCells.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewGridCells.put("cameraId", new TableInfo.Column("cameraId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewGridCells = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are, in order: referenced table, on-delete action, on-update action, local
        // columns, referenced columns. They must match the ON DELETE CASCADE and ON UPDATE NO
        // ACTION clauses in createAllTables, or validation fails.
        _foreignKeysViewGridCells.add(new TableInfo.ForeignKey("view_grids", "CASCADE", "NO ACTION", Arrays.asList("serverStorageId", "viewGridId"), Arrays.asList("serverStorageId", "viewGridId")));
        final HashSet<TableInfo.Index> _indicesViewGridCells = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoViewGridCells = new TableInfo("view_grid_cells", _columnsViewGridCells, _foreignKeysViewGridCells, _indicesViewGridCells);
        final TableInfo _existingViewGridCells = TableInfo.read(db, "view_grid_cells");
        if (!_infoViewGridCells.equals(_existingViewGridCells)) {
          return new RoomOpenHelper.ValidationResult(false, "view_grid_cells(com.valradex.mobile.viewgrids.data.storage.ViewGridCellEntity).\n"
                  + " Expected:\n" + _infoViewGridCells + "\n"
                  + " Found:\n" + _existingViewGridCells);
        }
        final HashMap<String, TableInfo.Column> _columnsTempViewGrids = new HashMap<String, TableInfo.Column>(5);
        _columnsTempViewGrids.put("serverStorageId", new TableInfo.Column("serverStorageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempViewGrids.put("viewGridId", new TableInfo.Column("viewGridId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempViewGrids.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempViewGrids.put("isEditable", new TableInfo.Column("isEditable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempViewGrids.put("columnsCount", new TableInfo.Column("columnsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTempViewGrids = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTempViewGrids = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTempViewGrids = new TableInfo("temp_view_grids", _columnsTempViewGrids, _foreignKeysTempViewGrids, _indicesTempViewGrids);
        final TableInfo _existingTempViewGrids = TableInfo.read(db, "temp_view_grids");
        if (!_infoTempViewGrids.equals(_existingTempViewGrids)) {
          return new RoomOpenHelper.ValidationResult(false, "temp_view_grids(com.valradex.mobile.viewgrids.data.storage.TempViewGridEntity).\n"
                  + " Expected:\n" + _infoTempViewGrids + "\n"
                  + " Found:\n" + _existingTempViewGrids);
        }
        final HashMap<String, TableInfo.Column> _columnsTempViewGridCells = new HashMap<String, TableInfo.Column>(5);
        _columnsTempViewGridCells.put("serverStorageId", new TableInfo.Column("serverStorageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempViewGridCells.put("viewGridId", new TableInfo.Column("viewGridId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempViewGridCells.put("cellId", new TableInfo.Column("cellId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempViewGridCells.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempViewGridCells.put("cameraId", new TableInfo.Column("cameraId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTempViewGridCells = new HashSet<TableInfo.ForeignKey>(1);
        // Same as the view_grid_cells key but aimed at temp_view_grids, to match the table created
        // for temp cells.
        _foreignKeysTempViewGridCells.add(new TableInfo.ForeignKey("temp_view_grids", "CASCADE", "NO ACTION", Arrays.asList("serverStorageId", "viewGridId"), Arrays.asList("serverStorageId", "viewGridId")));
        final HashSet<TableInfo.Index> _indicesTempViewGridCells = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTempViewGridCells = new TableInfo("temp_view_grid_cells", _columnsTempViewGridCells, _foreignKeysTempViewGridCells, _indicesTempViewGridCells);
        final TableInfo _existingTempViewGridCells = TableInfo.read(db, "temp_view_grid_cells");
        if (!_infoTempViewGridCells.equals(_existingTempViewGridCells)) {
          return new RoomOpenHelper.ValidationResult(false, "temp_view_grid_cells(com.valradex.mobile.viewgrids.data.storage.TempViewGridCellEntity).\n"
                  + " Expected:\n" + _infoTempViewGridCells + "\n"
                  + " Found:\n" + _existingTempViewGridCells);
        }
        // Reached only when all four tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f417c9c465c651201db7c9e7c603cc72", "0d9f8c5f5b9bb2acb8172d9e9aaf2d17");
    // The helper opens the file named in config, and the open callback is where the delegate above
    // is attached.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observes all four tables. Both maps are empty because the schema declares no shadow tables and
  // no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "view_grids","view_grid_cells","temp_view_grids","temp_view_grid_cells");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call on the main thread unless main-thread queries are allowed, since the deletes
    // and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign-key checks until commit, so the deletes cannot fail partway on a
      // reference. By commit every table is empty, so no reference is left to violate.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `view_grids`");
      _db.execSQL("DELETE FROM `view_grid_cells`");
      _db.execSQL("DELETE FROM `temp_view_grids`");
      _db.execSQL("DELETE FROM `temp_view_grid_cells`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether or not the transaction committed. A full WAL checkpoint writes the log back
      // into the main file before the optional VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller still holds an
      // enclosing one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO class; the list comes from the DAO implementation, so the database knows which
    // converter classes that DAO needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ViewGridsDao.class, ViewGridsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because no auto-migration specs are declared; getAutoMigrations below likewise
    // returns an empty list.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking. The unlocked read serves the common case, and the second null check
  // inside synchronized stops two threads that both saw null from each creating a DAO.
  @Override
  public ViewGridsDao viewGridsDao() {
    if (_viewGridsDao != null) {
      return _viewGridsDao;
    } else {
      synchronized(this) {
        if(_viewGridsDao == null) {
          _viewGridsDao = new ViewGridsDao_Impl(this);
        }
        return _viewGridsDao;
      }
    }
  }
}
