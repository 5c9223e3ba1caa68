/*
 * Implements WatermarkDao over the watermarks table, which holds one row per serverStorageId and
 * cameraId pair with opacity, colour and display flags. The constructor builds a shared DELETE
 * statement and an upsert adapter once, and each write method runs one of them through
 * CoroutinesRoom.execute inside a transaction. Reads bind both ids to a pooled single-row query
 * and map the cursor back to a WatermarkEntity, or to null when nothing matches. get answers once,
 * while observe returns a Flow that re-reads the row whenever the watermarks table changes.
 * saveOrUpdate wraps the interface's default body in one transaction.
 */
package com.valradex.mobile.watermark.data.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class WatermarkDao_Impl implements WatermarkDao {
  /**
   * Every statement and cursor here runs against this database, and each write brackets its work
   * with its beginTransaction and endTransaction.
   */
  private final RoomDatabase __db;

  /**
   * Pairs an INSERT with a keyed UPDATE. It is built once and reused for every upsert call.
   */
  private final EntityUpsertionAdapter<WatermarkEntity> __upsertionAdapterOfWatermarkEntity;

  /**
   * Compiled once and handed out through acquire and release, so repeated deletes reuse the same
   * prepared statement instead of compiling the SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllForServer;

  public WatermarkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfRemoveAllForServer = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM watermarks WHERE serverStorageId = ?";
        return _query;
      }
    };
    // The upsert adapter tries the INSERT first. On a primary-key conflict it runs the UPDATE
    // below for that entity, so an existing row is overwritten in place instead of being deleted
    // and added again.
    this.__upsertionAdapterOfWatermarkEntity = new EntityUpsertionAdapter<WatermarkEntity>(new EntityInsertionAdapter<WatermarkEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `watermarks` (`serverStorageId`,`cameraId`,`opacity`,`colorArgb`,`isDateAndTimeEnabled`,`isUserNameEnabled`,`isComputerNameEnabled`,`locationMode`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WatermarkEntity entity) {
        // Both key columns are declared NOT NULL, so a null id binds NULL here and the INSERT
        // fails with a constraint error instead of storing the row.
        if (entity.getServerStorageId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getServerStorageId());
        }
        if (entity.getCameraId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCameraId());
        }
        // Opacity widens from float to double for the REAL column and is read back with getFloat.
        statement.bindDouble(3, entity.getOpacity());
        // The int colour is stored sign-extended. Opaque black, 0xFF000000, goes in as -16777216,
        // and getInt returns the same bits.
        statement.bindLong(4, entity.getColorArgb());
        // SQLite has no boolean type, so each flag is stored as 1 or 0.
        final int _tmp = entity.isDateAndTimeEnabled() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.isUserNameEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2 = entity.isComputerNameEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        statement.bindLong(8, entity.getLocationMode());
      }
    }, new EntityDeletionOrUpdateAdapter<WatermarkEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets all eight columns, the two keys included, and matches on the composite primary key.
        // The key parameters get the entity's own ids, so the keys are rewritten to themselves and
        // only the other six columns change.
        return "UPDATE `watermarks` SET `serverStorageId` = ?,`cameraId` = ?,`opacity` = ?,`colorArgb` = ?,`isDateAndTimeEnabled` = ?,`isUserNameEnabled` = ?,`isComputerNameEnabled` = ?,`locationMode` = ? WHERE `serverStorageId` = ? AND `cameraId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WatermarkEntity entity) {
        if (entity.getServerStorageId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getServerStorageId());
        }
        if (entity.getCameraId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCameraId());
        }
        statement.bindDouble(3, entity.getOpacity());
        statement.bindLong(4, entity.getColorArgb());
        final int _tmp = entity.isDateAndTimeEnabled() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.isUserNameEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2 = entity.isComputerNameEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        statement.bindLong(8, entity.getLocationMode());
        // Parameters 9 and 10 fill the WHERE clause. They must carry the same ids as parameters 1
        // and 2, or the update would aim at another row.
        if (entity.getServerStorageId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getServerStorageId());
        }
        if (entity.getCameraId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCameraId());
        }
      }
    });
  }

  @Override
  public Object saveOrUpdate(final String serverStorageId,
      final List<WatermarkEntity> watermarks, final Continuation<? super Unit> $completion) {
    // withTransaction runs the interface's default saveOrUpdate on this DAO inside one
    // transaction, so the database work it does through this instance commits or rolls back as a
    // unit.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WatermarkDao.DefaultImpls.saveOrUpdate(WatermarkDao_Impl.this, serverStorageId, watermarks, __cont), $completion);
  }

  @Override
  public Object removeAllForServer(final String serverStorageId,
      final Continuation<? super Unit> $completion) {
    // The true flag marks this as a transactional write, so the Callable runs on Room's
    // transaction executor and not on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllForServer.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and because "= NULL" is never true in SQL, no row is deleted.
        if (serverStorageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serverStorageId);
        }
        try {
          // The delete commits only if executeUpdateDelete returns. If it throws, endTransaction
          // runs without the success mark and the transaction rolls back.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Sits in the outer finally so the shared statement goes back even when the delete
          // throws, which lets the next removeAllForServer reuse it.
          __preparedStmtOfRemoveAllForServer.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final List<WatermarkEntity> watermarks,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity in the list is inserted or, on a key conflict, updated, all within this
          // one transaction. An empty list commits with no change.
          __upsertionAdapterOfWatermarkEntity.upsert(watermarks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final String serverStorageId, final String cameraId,
      final Continuation<? super WatermarkEntity> $completion) {
    // LIMIT 1 agrees with the composite primary key, which already allows at most one row for each
    // pair of ids.
    final String _sql = "SELECT * FROM watermarks WHERE serverStorageId = ? AND cameraId = ? LIMIT 1";
    // Takes a pooled query object sized for two arguments. It has to be released after use, which
    // the finally block in call() does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    _argIndex = 2;
    if (cameraId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cameraId);
    }
    // Lets cancelling the coroutine abort the cursor query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read that does not run inside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WatermarkEntity>() {
      @Override
      @Nullable
      public WatermarkEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so SELECT * works whatever the column order, and
          // a renamed or missing column throws instead of filling the wrong field.
          final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfOpacity = CursorUtil.getColumnIndexOrThrow(_cursor, "opacity");
          final int _cursorIndexOfColorArgb = CursorUtil.getColumnIndexOrThrow(_cursor, "colorArgb");
          final int _cursorIndexOfIsDateAndTimeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDateAndTimeEnabled");
          final int _cursorIndexOfIsUserNameEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserNameEnabled");
          final int _cursorIndexOfIsComputerNameEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isComputerNameEnabled");
          final int _cursorIndexOfLocationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMode");
          final WatermarkEntity _result;
          // When no row matches, including when either id is null, the result is null and no
          // exception is raised.
          if (_cursor.moveToFirst()) {
            final String _tmpServerStorageId;
            if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
              _tmpServerStorageId = null;
            } else {
              _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
            }
            final String _tmpCameraId;
            if (_cursor.isNull(_cursorIndexOfCameraId)) {
              _tmpCameraId = null;
            } else {
              _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            }
            final float _tmpOpacity;
            _tmpOpacity = _cursor.getFloat(_cursorIndexOfOpacity);
            final int _tmpColorArgb;
            _tmpColorArgb = _cursor.getInt(_cursorIndexOfColorArgb);
            final boolean _tmpIsDateAndTimeEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDateAndTimeEnabled);
            // Any non-zero value counts as true, so a stored 2 also reads back as true.
            _tmpIsDateAndTimeEnabled = _tmp != 0;
            final boolean _tmpIsUserNameEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUserNameEnabled);
            _tmpIsUserNameEnabled = _tmp_1 != 0;
            final boolean _tmpIsComputerNameEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsComputerNameEnabled);
            _tmpIsComputerNameEnabled = _tmp_2 != 0;
            final int _tmpLocationMode;
            _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
            _result = new WatermarkEntity(_tmpServerStorageId,_tmpCameraId,_tmpOpacity,_tmpColorArgb,_tmpIsDateAndTimeEnabled,_tmpIsUserNameEnabled,_tmpIsComputerNameEnabled,_tmpLocationMode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Closes the cursor and returns the query to the pool, since get runs its query only
          // once.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<WatermarkEntity> observe(final String serverStorageId, final String cameraId) {
    final String _sql = "SELECT * FROM watermarks WHERE serverStorageId = ? AND cameraId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    _argIndex = 2;
    if (cameraId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cameraId);
    }
    // Subscribing to the watermarks table makes the flow run the Callable again after each write
    // to that table, even when the write touches a different server or camera row.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"watermarks"}, new Callable<WatermarkEntity>() {
      @Override
      @Nullable
      public WatermarkEntity call() throws Exception {
        // The same bound statement is queried again on each emission, so it stays acquired between
        // runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfOpacity = CursorUtil.getColumnIndexOrThrow(_cursor, "opacity");
          final int _cursorIndexOfColorArgb = CursorUtil.getColumnIndexOrThrow(_cursor, "colorArgb");
          final int _cursorIndexOfIsDateAndTimeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDateAndTimeEnabled");
          final int _cursorIndexOfIsUserNameEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserNameEnabled");
          final int _cursorIndexOfIsComputerNameEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isComputerNameEnabled");
          final int _cursorIndexOfLocationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMode");
          final WatermarkEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpServerStorageId;
            if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
              _tmpServerStorageId = null;
            } else {
              _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
            }
            final String _tmpCameraId;
            if (_cursor.isNull(_cursorIndexOfCameraId)) {
              _tmpCameraId = null;
            } else {
              _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            }
            final float _tmpOpacity;
            _tmpOpacity = _cursor.getFloat(_cursorIndexOfOpacity);
            final int _tmpColorArgb;
            _tmpColorArgb = _cursor.getInt(_cursorIndexOfColorArgb);
            final boolean _tmpIsDateAndTimeEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDateAndTimeEnabled);
            _tmpIsDateAndTimeEnabled = _tmp != 0;
            final boolean _tmpIsUserNameEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUserNameEnabled);
            _tmpIsUserNameEnabled = _tmp_1 != 0;
            final boolean _tmpIsComputerNameEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsComputerNameEnabled);
            _tmpIsComputerNameEnabled = _tmp_2 != 0;
            final int _tmpLocationMode;
            _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
            _result = new WatermarkEntity(_tmpServerStorageId,_tmpCameraId,_tmpOpacity,_tmpColorArgb,_tmpIsDateAndTimeEnabled,_tmpIsUserNameEnabled,_tmpIsComputerNameEnabled,_tmpLocationMode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because releasing the statement here would
          // break the next query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when this Callable is finalized, once the flow
        // no longer holds it.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps directly to a string, number or
    // boolean.
    return Collections.emptyList();
  }
}
