/*
 * Stores view grids and their cells in SQLite through Room, using a permanent pair of tables
 * (view_grids, view_grid_cells) and a temporary pair (temp_view_grids, temp_view_grid_cells) that
 * have the same five columns. The constructor builds each write statement once, and the methods
 * reuse it on every call. Each write method runs inside a transaction, so a batch is committed
 * whole or rolled back whole. Each read binds its arguments into a pooled query, maps every cursor
 * row into a new entity, and closes the cursor and releases the query in a finally block. Rows are
 * always filtered by serverStorageId, and a single grid is identified by the pair
 * (serverStorageId, viewGridId).
 */
package com.valradex.mobile.viewgrids.data.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ViewGridsDao on one RoomDatabase. Every adapter and shared statement held below is
 * tied to that database, created once in the constructor and reused by each call, so calls run
 * blocking on the caller's thread.
 */
@SuppressWarnings("unchecked")
public final class ViewGridsDao_Impl implements ViewGridsDao {
  /**
   * Database that owns every statement below and supplies the transactions that each write method
   * opens and closes.
   */
  private final RoomDatabase __db;

  /**
   * Writes permanent grid rows with OR REPLACE. If a saved row clashes with an existing row on a
   * unique constraint, the old row is replaced instead of an error being raised.
   */
  private final EntityInsertionAdapter<ViewGridEntity> __insertionAdapterOfViewGridEntity;

  /**
   * Writes permanent cell rows with the same OR REPLACE rule, so a cell list can be saved again
   * over rows that already exist.
   */
  private final EntityInsertionAdapter<ViewGridCellEntity> __insertionAdapterOfViewGridCellEntity;

  /**
   * Writes temporary grid rows with OR IGNORE. A clashing row is skipped, so the copy already
   * stored wins over the new one.
   */
  private final EntityInsertionAdapter<TempViewGridEntity> __insertionAdapterOfTempViewGridEntity;

  /**
   * Writes temporary cell rows with the same OR IGNORE rule as temporary grids.
   */
  private final EntityInsertionAdapter<TempViewGridCellEntity> __insertionAdapterOfTempViewGridCellEntity;

  /**
   * Deletes permanent grids matched only on serverStorageId and viewGridId taken from each entity.
   * The entity's other fields play no part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<ViewGridEntity> __deletionAdapterOfViewGridEntity;

  /**
   * Overwrites all five columns of a permanent grid, finding the row by the same pair that the
   * deletion adapter uses.
   */
  private final EntityDeletionOrUpdateAdapter<ViewGridEntity> __updateAdapterOfViewGridEntity;

  /**
   * Shared DELETE for one permanent grid. It is compiled once and must be acquired before each use
   * and released after it.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveViewGrid;

  /**
   * Shared DELETE that removes every permanent grid under one storage id.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllViewGrids;

  /**
   * Shared DELETE that removes every temporary grid under one storage id.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveTempViewGrids;

  /**
   * Shared DELETE for a single temporary grid, selected by storage id and grid id.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveTempViewGrid;

  /**
   * Each adapter supplies its SQL through createQuery and fills it through bind. Values go in by
   * the 1-based position of each ? in that SQL, so the query text and the bind calls must stay in
   * step.
   */
  public ViewGridsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfViewGridEntity = new EntityInsertionAdapter<ViewGridEntity>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder order that the bind method below must follow: 1 serverStorageId, 2
        // viewGridId, 3 name, 4 isEditable, 5 columnsCount.
        return "INSERT OR REPLACE INTO `view_grids` (`serverStorageId`,`viewGridId`,`name`,`isEditable`,`columnsCount`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ViewGridEntity value) {
        // A null string is bound as SQL NULL instead of being passed to bindString, because
        // SupportSQLiteStatement's bindString does not accept null.
        if (value.getServerStorageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerStorageId());
        }
        if (value.getViewGridId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getViewGridId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. Every
        // reader below turns any nonzero value back into true.
        _tmp = value.isEditable() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // columnsCount is bound as a long and read back with getInt, so it must stay within int
        // range to round-trip unchanged.
        stmt.bindLong(5, value.getColumnsCount());
      }
    };
    this.__insertionAdapterOfViewGridCellEntity = new EntityInsertionAdapter<ViewGridCellEntity>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder order for cells: 1 serverStorageId, 2 viewGridId, 3 cellId, 4 position, 5
        // cameraId.
        return "INSERT OR REPLACE INTO `view_grid_cells` (`serverStorageId`,`viewGridId`,`cellId`,`position`,`cameraId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ViewGridCellEntity value) {
        if (value.getServerStorageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerStorageId());
        }
        if (value.getViewGridId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getViewGridId());
        }
        if (value.getCellId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCellId());
        }
        // position is a primitive number, so it needs no null branch. It is the sort key for the
        // permanent getCells queries.
        stmt.bindLong(4, value.getPosition());
        // A null cameraId is stored as NULL and comes back as null from every cell reader.
        if (value.getCameraId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCameraId());
        }
      }
    };
    this.__insertionAdapterOfTempViewGridEntity = new EntityInsertionAdapter<TempViewGridEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, saving a temporary grid a second time keeps the first copy. To change a
        // stored temporary grid, call removeTempViewGrid first and then save it again.
        return "INSERT OR IGNORE INTO `temp_view_grids` (`serverStorageId`,`viewGridId`,`name`,`isEditable`,`columnsCount`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TempViewGridEntity value) {
        if (value.getServerStorageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerStorageId());
        }
        if (value.getViewGridId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getViewGridId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        _tmp = value.isEditable() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getColumnsCount());
      }
    };
    this.__insertionAdapterOfTempViewGridCellEntity = new EntityInsertionAdapter<TempViewGridCellEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same OR IGNORE rule for temporary cells: when a new row clashes with a stored one, the
        // stored cell is kept and the new values are dropped without an error.
        return "INSERT OR IGNORE INTO `temp_view_grid_cells` (`serverStorageId`,`viewGridId`,`cellId`,`position`,`cameraId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TempViewGridCellEntity value) {
        if (value.getServerStorageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerStorageId());
        }
        if (value.getViewGridId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getViewGridId());
        }
        if (value.getCellId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCellId());
        }
        stmt.bindLong(4, value.getPosition());
        if (value.getCameraId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCameraId());
        }
      }
    };
    this.__deletionAdapterOfViewGridEntity = new EntityDeletionOrUpdateAdapter<ViewGridEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the two identifying columns appear in the WHERE clause. If either is null it binds
        // NULL, and in SQL "= NULL" is never true, so that entity deletes nothing.
        return "DELETE FROM `view_grids` WHERE `serverStorageId` = ? AND `viewGridId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ViewGridEntity value) {
        if (value.getServerStorageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerStorageId());
        }
        if (value.getViewGridId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getViewGridId());
        }
      }
    };
    this.__updateAdapterOfViewGridEntity = new EntityDeletionOrUpdateAdapter<ViewGridEntity>(__db) {
      @Override
      protected String createQuery() {
        // Parameters 1–5 are the new values and 6–7 select the row, so the identifying columns are
        // set to the same values they are matched on. OR ABORT makes a constraint violation throw,
        // and the enclosing transaction in updateViewGrids then discards the whole batch.
        return "UPDATE OR ABORT `view_grids` SET `serverStorageId` = ?,`viewGridId` = ?,`name` = ?,`isEditable` = ?,`columnsCount` = ? WHERE `serverStorageId` = ? AND `viewGridId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ViewGridEntity value) {
        if (value.getServerStorageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerStorageId());
        }
        if (value.getViewGridId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getViewGridId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        _tmp = value.isEditable() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getColumnsCount());
        // The identifying pair is bound a second time, at positions 6 and 7, for the WHERE clause.
        if (value.getServerStorageId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServerStorageId());
        }
        if (value.getViewGridId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getViewGridId());
        }
      }
    };
    this.__preparedStmtOfRemoveViewGrid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SQL as the deletion adapter, but it takes plain id strings instead of an entity.
        final String _query = "DELETE FROM view_grids WHERE serverStorageId=? AND viewGridId=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllViewGrids = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no viewGridId filter, so every permanent grid of the storage is removed in one
        // statement.
        final String _query = "DELETE FROM view_grids WHERE serverStorageId=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveTempViewGrids = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Temporary counterpart of the storage-wide delete. It touches only temp_view_grids.
        final String _query = "DELETE FROM temp_view_grids WHERE serverStorageId=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveTempViewGrid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes one temporary grid. Because temporary inserts ignore clashes, this is the way to
        // clear a stored row before writing a new version of it.
        final String _query = "DELETE FROM temp_view_grids WHERE serverStorageId=? AND viewGridId=?";
        return _query;
      }
    };
  }

  /**
   * Inserts the entities in list order inside one transaction. If any insert throws,
   * setTransactionSuccessful is never reached, and endTransaction rolls back the rows already
   * written in this call. An empty list opens and commits an empty transaction.
   */
  @Override
  public void saveViewGrids(final List<ViewGridEntity> viewGridEntities) {
    // Room check that refuses this blocking call while a suspending (coroutine) transaction is
    // active in the wrong context. It runs before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfViewGridEntity.insert(viewGridEntities);
      // Success is marked only after every row has been inserted. endTransaction commits only when
      // this mark is set.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, even on an exception. Otherwise the
      // thread would be left inside an unfinished transaction.
      __db.endTransaction();
    }
  }

  /**
   * Saves permanent cells as one atomic batch. Through OR REPLACE, a cell that clashes with a
   * stored one replaces it. Example: saving cells at positions 0 and 1 over a grid that already
   * holds them overwrites both rows.
   */
  @Override
  public void saveCells(final List<ViewGridCellEntity> viewGridCellEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfViewGridCellEntity.insert(viewGridCellEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves temporary grids as one atomic batch. Grids that clash with rows already stored are
   * skipped silently, and the other grids in the list are still written.
   */
  @Override
  public void saveTempViewGrids(final List<TempViewGridEntity> viewGridEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTempViewGridEntity.insert(viewGridEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves temporary cells in one transaction under the OR IGNORE rule, so a clashing cell neither
   * errors nor changes the stored row.
   */
  @Override
  public void saveTempCells(final List<TempViewGridCellEntity> viewGridCellEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTempViewGridCellEntity.insert(viewGridCellEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the DELETE once per entity and reuses one compiled statement. Its count of
   * affected rows is discarded here, so a caller cannot tell whether any row matched.
   */
  @Override
  public void removeViewGrids(final List<ViewGridEntity> viewGridEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfViewGridEntity.handleMultiple(viewGridEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * An entity with no matching row updates nothing and raises no error; it is not inserted either.
   * Example: updating grid g9 that was never saved leaves the table unchanged.
   */
  @Override
  public void updateViewGrids(final List<ViewGridEntity> viewGridEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfViewGridEntity.handleMultiple(viewGridEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the ids, then runs the delete in its own transaction. The outer finally releases the
   * shared statement whether the delete succeeds or throws, so the next caller can reuse it.
   */
  @Override
  public void removeViewGrid(final String serverStorageId, final String viewGridId) {
    __db.assertNotSuspendingTransaction();
    // acquire must be paired with the release in the outer finally. If a statement is not
    // released, later calls cannot reuse the cached one and must compile a fresh statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveViewGrid.acquire();
    if (serverStorageId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, serverStorageId);
    }
    if (viewGridId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, viewGridId);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns how many rows were removed: 0 when nothing matched,
        // otherwise 1 or more. The count is dropped.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveViewGrid.release(_stmt);
    }
  }

  /**
   * Removes every permanent grid under serverStorageId. Example: if storage s1 holds grids g1 and
   * g2, one statement deletes both. A null storage id matches no row.
   */
  @Override
  public void removeAllViewGrids(final String serverStorageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllViewGrids.acquire();
    if (serverStorageId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, serverStorageId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveAllViewGrids.release(_stmt);
    }
  }

  /**
   * Clears all temporary grids of one storage in a single transaction, following the same acquire,
   * bind, execute and release steps as removeAllViewGrids.
   */
  @Override
  public void removeTempViewGrids(final String serverStorageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveTempViewGrids.acquire();
    if (serverStorageId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, serverStorageId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveTempViewGrids.release(_stmt);
    }
  }

  /**
   * Deletes one temporary grid by its pair. A null in either argument binds NULL, which matches no
   * row, so the call then has no effect.
   */
  @Override
  public void removeTempViewGrid(final String serverStorageId, final String viewGridId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveTempViewGrid.acquire();
    if (serverStorageId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, serverStorageId);
    }
    if (viewGridId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, viewGridId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveTempViewGrid.release(_stmt);
    }
  }

  /**
   * Returns the permanent grid for the pair, or null when no row matches. If more than one row
   * matched, only the first would be read.
   */
  @Override
  public ViewGridEntity getViewGrid(final String serverStorageId, final String viewGridId) {
    final String _sql = "SELECT * FROM view_grids WHERE serverStorageId=? AND viewGridId=?";
    // Takes a pooled query object sized for two arguments. The release in the finally below
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    _argIndex = 2;
    if (viewGridId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, viewGridId);
    }
    // The guard runs after binding but before the cursor is opened, so an illegal calling context
    // fails before touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the code does not
      // depend on the column order that SELECT * returns. A missing column throws here.
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      final int _cursorIndexOfViewGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewGridId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
      final int _cursorIndexOfColumnsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "columnsCount");
      final ViewGridEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        final String _tmpServerStorageId;
        // The isNull check turns SQL NULL into Java null explicitly instead of relying on what
        // getString returns for an empty cell.
        if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
          _tmpServerStorageId = null;
        } else {
          _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
        }
        final String _tmpViewGridId;
        if (_cursor.isNull(_cursorIndexOfViewGridId)) {
          _tmpViewGridId = null;
        } else {
          _tmpViewGridId = _cursor.getString(_cursorIndexOfViewGridId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
        // Any nonzero stored value reads as true. Example: 1 gives true, 0 gives false.
        _tmpIsEditable = _tmp != 0;
        final int _tmpColumnsCount;
        _tmpColumnsCount = _cursor.getInt(_cursorIndexOfColumnsCount);
        _result = new ViewGridEntity(_tmpServerStorageId,_tmpViewGridId,_tmpName,_tmpIsEditable,_tmpColumnsCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if building an entity throws, so neither
      // leaks.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every permanent grid of one storage. The result is an empty list, never null, when the
   * storage has no grids.
   */
  @Override
  public List<ViewGridEntity> getViewGrids(final String serverStorageId) {
    final String _sql = "SELECT * FROM view_grids WHERE serverStorageId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      final int _cursorIndexOfViewGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewGridId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
      final int _cursorIndexOfColumnsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "columnsCount");
      // The list is presized to the row count, so adding rows never makes it grow.
      final List<ViewGridEntity> _result = new ArrayList<ViewGridEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final ViewGridEntity _item;
        final String _tmpServerStorageId;
        if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
          _tmpServerStorageId = null;
        } else {
          _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
        }
        final String _tmpViewGridId;
        if (_cursor.isNull(_cursorIndexOfViewGridId)) {
          _tmpViewGridId = null;
        } else {
          _tmpViewGridId = _cursor.getString(_cursorIndexOfViewGridId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
        _tmpIsEditable = _tmp != 0;
        final int _tmpColumnsCount;
        _tmpColumnsCount = _cursor.getInt(_cursorIndexOfColumnsCount);
        _item = new ViewGridEntity(_tmpServerStorageId,_tmpViewGridId,_tmpName,_tmpIsEditable,_tmpColumnsCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The SQL is built on each call because the number of placeholders depends on how many ids are
   * passed. Only grids of the given storage whose ids are in the list are returned, in no set
   * order.
   */
  @Override
  public List<ViewGridEntity> getViewGrids(final String serverStorageId,
      final List<String> viewGridIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM view_grids WHERE serverStorageId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND viewGridId IN (");
    // viewGridIds must not be null, since size() is called on it directly.
    final int _inputSize = viewGridIds.size();
    // Writes one "?" per id, separated by commas. Example: three ids give "IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for the storage id plus one per grid id. For three ids, argCount is 4 and the ids
    // are bound at positions 2, 3 and 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    _argIndex = 2;
    // The list's iteration order sets each id's position. A null element binds NULL, which matches
    // nothing. A duplicate id adds a placeholder, but a row passes an IN test only once, so
    // results are not duplicated.
    for (String _item : viewGridIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      final int _cursorIndexOfViewGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewGridId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
      final int _cursorIndexOfColumnsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "columnsCount");
      // The list is presized from the row count, as in the other list readers.
      final List<ViewGridEntity> _result = new ArrayList<ViewGridEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ViewGridEntity _item_1;
        final String _tmpServerStorageId;
        if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
          _tmpServerStorageId = null;
        } else {
          _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
        }
        final String _tmpViewGridId;
        if (_cursor.isNull(_cursorIndexOfViewGridId)) {
          _tmpViewGridId = null;
        } else {
          _tmpViewGridId = _cursor.getString(_cursorIndexOfViewGridId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
        _tmpIsEditable = _tmp != 0;
        final int _tmpColumnsCount;
        _tmpColumnsCount = _cursor.getInt(_cursorIndexOfColumnsCount);
        _item_1 = new ViewGridEntity(_tmpServerStorageId,_tmpViewGridId,_tmpName,_tmpIsEditable,_tmpColumnsCount);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the cells of one permanent grid, sorted by position ascending. Cells that share a
   * position come back in no defined order among themselves.
   */
  @Override
  public List<ViewGridCellEntity> getCells(final String serverStorageId, final String viewGridId) {
    // ORDER BY position fixes the result order. Example: stored positions 2, 0, 1 come back as 0,
    // 1, 2.
    final String _sql = "SELECT * FROM view_grid_cells WHERE serverStorageId=? AND viewGridId=? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    _argIndex = 2;
    if (viewGridId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, viewGridId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      final int _cursorIndexOfViewGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewGridId");
      final int _cursorIndexOfCellId = CursorUtil.getColumnIndexOrThrow(_cursor, "cellId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
      final List<ViewGridCellEntity> _result = new ArrayList<ViewGridCellEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ViewGridCellEntity _item;
        final String _tmpServerStorageId;
        if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
          _tmpServerStorageId = null;
        } else {
          _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
        }
        final String _tmpViewGridId;
        if (_cursor.isNull(_cursorIndexOfViewGridId)) {
          _tmpViewGridId = null;
        } else {
          _tmpViewGridId = _cursor.getString(_cursorIndexOfViewGridId);
        }
        final String _tmpCellId;
        if (_cursor.isNull(_cursorIndexOfCellId)) {
          _tmpCellId = null;
        } else {
          _tmpCellId = _cursor.getString(_cursorIndexOfCellId);
        }
        final int _tmpPosition;
        // position is read with getInt and has no null branch, matching how it is written.
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpCameraId;
        if (_cursor.isNull(_cursorIndexOfCameraId)) {
          _tmpCameraId = null;
        } else {
          _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        }
        _item = new ViewGridCellEntity(_tmpServerStorageId,_tmpViewGridId,_tmpCellId,_tmpPosition,_tmpCameraId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the cells of every permanent grid in the storage, sorted only by position. Cells from
   * different grids therefore interleave; group them by viewGridId if they are needed per grid.
   */
  @Override
  public List<ViewGridCellEntity> getCells(final String serverStorageId) {
    final String _sql = "SELECT * FROM view_grid_cells WHERE serverStorageId=? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      final int _cursorIndexOfViewGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewGridId");
      final int _cursorIndexOfCellId = CursorUtil.getColumnIndexOrThrow(_cursor, "cellId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
      final List<ViewGridCellEntity> _result = new ArrayList<ViewGridCellEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ViewGridCellEntity _item;
        final String _tmpServerStorageId;
        if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
          _tmpServerStorageId = null;
        } else {
          _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
        }
        final String _tmpViewGridId;
        if (_cursor.isNull(_cursorIndexOfViewGridId)) {
          _tmpViewGridId = null;
        } else {
          _tmpViewGridId = _cursor.getString(_cursorIndexOfViewGridId);
        }
        final String _tmpCellId;
        if (_cursor.isNull(_cursorIndexOfCellId)) {
          _tmpCellId = null;
        } else {
          _tmpCellId = _cursor.getString(_cursorIndexOfCellId);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpCameraId;
        if (_cursor.isNull(_cursorIndexOfCameraId)) {
          _tmpCameraId = null;
        } else {
          _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        }
        _item = new ViewGridCellEntity(_tmpServerStorageId,_tmpViewGridId,_tmpCellId,_tmpPosition,_tmpCameraId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same dynamic IN-list construction as getViewGrids with ids, plus ordering by position.
   * Example: ids g1 and g2 give "IN (?,?) ORDER BY position" with argCount 3.
   */
  @Override
  public List<ViewGridCellEntity> getCells(final String serverStorageId,
      final List<String> viewGridIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM view_grid_cells WHERE serverStorageId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND viewGridId IN (");
    final int _inputSize = viewGridIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The closing parenthesis and the ORDER BY are appended together. They must come after the
    // placeholders, or the SQL would be malformed.
    _stringBuilder.append(") ORDER BY position");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    _argIndex = 2;
    // The grid ids fill positions 2 onward in list order, and a null id binds NULL, exactly as in
    // the grid lookup by id list.
    for (String _item : viewGridIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      final int _cursorIndexOfViewGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewGridId");
      final int _cursorIndexOfCellId = CursorUtil.getColumnIndexOrThrow(_cursor, "cellId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
      final List<ViewGridCellEntity> _result = new ArrayList<ViewGridCellEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ViewGridCellEntity _item_1;
        final String _tmpServerStorageId;
        if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
          _tmpServerStorageId = null;
        } else {
          _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
        }
        final String _tmpViewGridId;
        if (_cursor.isNull(_cursorIndexOfViewGridId)) {
          _tmpViewGridId = null;
        } else {
          _tmpViewGridId = _cursor.getString(_cursorIndexOfViewGridId);
        }
        final String _tmpCellId;
        if (_cursor.isNull(_cursorIndexOfCellId)) {
          _tmpCellId = null;
        } else {
          _tmpCellId = _cursor.getString(_cursorIndexOfCellId);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpCameraId;
        if (_cursor.isNull(_cursorIndexOfCameraId)) {
          _tmpCameraId = null;
        } else {
          _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        }
        _item_1 = new ViewGridCellEntity(_tmpServerStorageId,_tmpViewGridId,_tmpCellId,_tmpPosition,_tmpCameraId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every temporary grid of one storage, with no ORDER BY. An empty list means nothing has
   * been saved, or everything was removed.
   */
  @Override
  public List<TempViewGridEntity> getTempViewGrids(final String serverStorageId) {
    final String _sql = "SELECT * FROM temp_view_grids WHERE serverStorageId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      final int _cursorIndexOfViewGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewGridId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
      final int _cursorIndexOfColumnsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "columnsCount");
      final List<TempViewGridEntity> _result = new ArrayList<TempViewGridEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TempViewGridEntity _item;
        final String _tmpServerStorageId;
        if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
          _tmpServerStorageId = null;
        } else {
          _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
        }
        final String _tmpViewGridId;
        if (_cursor.isNull(_cursorIndexOfViewGridId)) {
          _tmpViewGridId = null;
        } else {
          _tmpViewGridId = _cursor.getString(_cursorIndexOfViewGridId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
        // Temporary rows use the same 0/1 encoding for isEditable as permanent rows.
        _tmpIsEditable = _tmp != 0;
        final int _tmpColumnsCount;
        _tmpColumnsCount = _cursor.getInt(_cursorIndexOfColumnsCount);
        _item = new TempViewGridEntity(_tmpServerStorageId,_tmpViewGridId,_tmpName,_tmpIsEditable,_tmpColumnsCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the temporary grid for the pair, or null if there is none. Calling it before
   * saveTempViewGrids shows whether that save would be ignored.
   */
  @Override
  public TempViewGridEntity getTempViewGrid(final String serverStorageId,
      final String viewGridId) {
    final String _sql = "SELECT * FROM temp_view_grids WHERE serverStorageId=? AND viewGridId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    _argIndex = 2;
    if (viewGridId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, viewGridId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      final int _cursorIndexOfViewGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewGridId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
      final int _cursorIndexOfColumnsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "columnsCount");
      final TempViewGridEntity _result;
      // An empty cursor yields null here, in the same way as getViewGrid.
      if(_cursor.moveToFirst()) {
        final String _tmpServerStorageId;
        if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
          _tmpServerStorageId = null;
        } else {
          _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
        }
        final String _tmpViewGridId;
        if (_cursor.isNull(_cursorIndexOfViewGridId)) {
          _tmpViewGridId = null;
        } else {
          _tmpViewGridId = _cursor.getString(_cursorIndexOfViewGridId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
        _tmpIsEditable = _tmp != 0;
        final int _tmpColumnsCount;
        _tmpColumnsCount = _cursor.getInt(_cursorIndexOfColumnsCount);
        _result = new TempViewGridEntity(_tmpServerStorageId,_tmpViewGridId,_tmpName,_tmpIsEditable,_tmpColumnsCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all temporary cells of one storage. Unlike getCells, this query has no ORDER BY, so
   * row order is whatever SQLite returns; sort by position if order matters.
   */
  @Override
  public List<TempViewGridCellEntity> getTempCells(final String serverStorageId) {
    final String _sql = "SELECT * FROM temp_view_grid_cells WHERE serverStorageId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      final int _cursorIndexOfViewGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewGridId");
      final int _cursorIndexOfCellId = CursorUtil.getColumnIndexOrThrow(_cursor, "cellId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
      final List<TempViewGridCellEntity> _result = new ArrayList<TempViewGridCellEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TempViewGridCellEntity _item;
        final String _tmpServerStorageId;
        if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
          _tmpServerStorageId = null;
        } else {
          _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
        }
        final String _tmpViewGridId;
        if (_cursor.isNull(_cursorIndexOfViewGridId)) {
          _tmpViewGridId = null;
        } else {
          _tmpViewGridId = _cursor.getString(_cursorIndexOfViewGridId);
        }
        final String _tmpCellId;
        if (_cursor.isNull(_cursorIndexOfCellId)) {
          _tmpCellId = null;
        } else {
          _tmpCellId = _cursor.getString(_cursorIndexOfCellId);
        }
        final int _tmpPosition;
        // position is read as an int, so it is available for sorting even though this query does
        // not order by it.
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpCameraId;
        if (_cursor.isNull(_cursorIndexOfCameraId)) {
          _tmpCameraId = null;
        } else {
          _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        }
        _item = new TempViewGridCellEntity(_tmpServerStorageId,_tmpViewGridId,_tmpCellId,_tmpPosition,_tmpCameraId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the temporary cells of one grid. There is again no ORDER BY, so the order of positions
   * is not guaranteed.
   */
  @Override
  public List<TempViewGridCellEntity> getTempCells(final String serverStorageId,
      final String viewGridId) {
    final String _sql = "SELECT * FROM temp_view_grid_cells WHERE serverStorageId=? AND viewGridId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    _argIndex = 2;
    if (viewGridId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, viewGridId);
    }
    // The guard runs before the query, as in every reader in this class.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      final int _cursorIndexOfViewGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewGridId");
      final int _cursorIndexOfCellId = CursorUtil.getColumnIndexOrThrow(_cursor, "cellId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
      final List<TempViewGridCellEntity> _result = new ArrayList<TempViewGridCellEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TempViewGridCellEntity _item;
        final String _tmpServerStorageId;
        if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
          _tmpServerStorageId = null;
        } else {
          _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
        }
        final String _tmpViewGridId;
        if (_cursor.isNull(_cursorIndexOfViewGridId)) {
          _tmpViewGridId = null;
        } else {
          _tmpViewGridId = _cursor.getString(_cursorIndexOfViewGridId);
        }
        final String _tmpCellId;
        if (_cursor.isNull(_cursorIndexOfCellId)) {
          _tmpCellId = null;
        } else {
          _tmpCellId = _cursor.getString(_cursorIndexOfCellId);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpCameraId;
        if (_cursor.isNull(_cursorIndexOfCameraId)) {
          _tmpCameraId = null;
        } else {
          _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        }
        _item = new TempViewGridCellEntity(_tmpServerStorageId,_tmpViewGridId,_tmpCellId,_tmpPosition,_tmpCameraId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen whether mapping
      // succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every column here maps to a String, an int or a boolean, each converted inline, so this
   * returns an empty list of converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
