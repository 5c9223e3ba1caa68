/*
 * Stores and reads two SQLite tables through Room: rows of moment_blocks map to MomentsBlockEntity
 * and rows of moments_archive_events map to MomentEventInfoEntity. The constructor builds every
 * insert adapter, update adapter and reusable statement against one RoomDatabase, and every method
 * works through that database. Bulk writes and single-column updates or deletes each run inside
 * their own transaction, which commits only if the statement finishes without throwing.
 * List-valued fields are stored as single strings by two converter instances. The same converters
 * encode on write and decode on read, so the stored format must round-trip. Reads match their
 * string argument with LIKE and build entities column by column from the cursor.
 */
package com.valradex.mobile.features.moments.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valradex.mobile.core.common.room.IntListToStringConverter;
import com.valradex.mobile.core.common.room.StringListToStringConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MomentsBlocksDao_Impl implements MomentsBlocksDao {
  // The single database that every adapter, statement, transaction and query in this class is
  // bound to.
  private final RoomDatabase __db;

  // Writes whole MomentsBlockEntity rows, binding the twelve columns in the order listed in its
  // INSERT statement.
  private final EntityInsertionAdapter<MomentsBlockEntity> __insertionAdapterOfMomentsBlockEntity;

  // Shared by the insert adapter, the update adapter, the cameras-only update and both block
  // readers. Changing its string format changes what existing rows decode to.
  private final StringListToStringConverter __stringListToStringConverter = new StringListToStringConverter();

  // Encodes and decodes the integer list stored in the eventTypes column. Write and read paths
  // share it like the string converter.
  private final IntListToStringConverter __intListToStringConverter = new IntListToStringConverter();

  private final EntityInsertionAdapter<MomentEventInfoEntity> __insertionAdapterOfMomentEventInfoEntity;

  // Rewrites every column of a moment_blocks row, choosing the row by its current uniqueId.
  private final EntityDeletionOrUpdateAdapter<MomentsBlockEntity> __updateAdapterOfMomentsBlockEntity;

  // The three UpdateMomentsBlock statements back the three overloads of updateMomentsBlock.
  // Without a suffix the statement sets isViewed, _1 sets ordinal and _2 sets cameras. Each
  // statement is shared, so every acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMomentsBlock;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMomentsBlock_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMomentsBlock_2;

  private final SharedSQLiteStatement __preparedStmtOfClearMoments;

  private final SharedSQLiteStatement __preparedStmtOfRemoveMomentBlock;

  private final SharedSQLiteStatement __preparedStmtOfRemoveMomentsBlocks;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMoment;

  // Only builds the adapters and statements. The SQL returned by each createQuery is prepared when
  // that adapter or statement is first used.
  public MomentsBlocksDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMomentsBlockEntity = new EntityInsertionAdapter<MomentsBlockEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a new row that collides with an existing row on a unique or primary key
        // makes SQLite delete the old row and insert the new one. Saving a block again therefore
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `moment_blocks` (`name`,`uniqueId`,`serverStorageId`,`ordinal`,`type`,`cameras`,`iconResId`,`eventTypes`,`isViewed`,`events`,`hoursCount`,`isEditable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MomentsBlockEntity entity) {
        // Android's bindString does not accept null, so every nullable string is bound as SQL NULL
        // instead.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getUniqueId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUniqueId());
        }
        if (entity.getServerStorageId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getServerStorageId());
        }
        // Int fields are bound with bindLong and stored as SQLite INTEGER values.
        statement.bindLong(4, entity.getOrdinal());
        statement.bindLong(5, entity.getType());
        // The cameras list becomes a single string. A null result from the converter is stored as
        // NULL.
        final String _tmp = __stringListToStringConverter.fromStringList(entity.getCameras());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        statement.bindLong(7, entity.getIconResId());
        // The entity's eventsCategories list is written to the column named eventTypes. The
        // readers use the same pairing when they map it back.
        final String _tmp_1 = __intListToStringConverter.fromIntList(entity.getEventsCategories());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        // Booleans are stored as 1 or 0. The readers treat any nonzero value as true.
        final int _tmp_2 = entity.isViewed() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final String _tmp_3 = __stringListToStringConverter.fromStringList(entity.getEvents());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        statement.bindLong(11, entity.getHoursCount());
        final int _tmp_4 = entity.isEditable() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
      }
    };
    this.__insertionAdapterOfMomentEventInfoEntity = new EntityInsertionAdapter<MomentEventInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. If id is an integer primary key, SQLite then
        // assigns a fresh row id. For example, an entity with id 0 becomes a new row, while one
        // with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `moments_archive_events` (`id`,`eventId`,`isViewed`,`cameraId`,`timeStamp`,`blockId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MomentEventInfoEntity entity) {
        // An id of 0 is the value that the nullif in the INSERT turns into NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getEventId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEventId());
        }
        final int _tmp = entity.isViewed() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getCameraId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCameraId());
        }
        if (entity.getTimeStamp() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTimeStamp());
        }
        if (entity.getBlockId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBlockId());
        }
      }
    };
    this.__updateAdapterOfMomentsBlockEntity = new EntityDeletionOrUpdateAdapter<MomentsBlockEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameters 1 to 12 set the columns and parameter 13 picks the row. With OR ABORT, a
        // constraint violation aborts this statement and throws instead of replacing rows.
        return "UPDATE OR ABORT `moment_blocks` SET `name` = ?,`uniqueId` = ?,`serverStorageId` = ?,`ordinal` = ?,`type` = ?,`cameras` = ?,`iconResId` = ?,`eventTypes` = ?,`isViewed` = ?,`events` = ?,`hoursCount` = ?,`isEditable` = ? WHERE `uniqueId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MomentsBlockEntity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        // The new uniqueId and the matching uniqueId both come from getUniqueId, so this update
        // cannot change a block's identifier.
        if (entity.getUniqueId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUniqueId());
        }
        if (entity.getServerStorageId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getServerStorageId());
        }
        statement.bindLong(4, entity.getOrdinal());
        statement.bindLong(5, entity.getType());
        final String _tmp = __stringListToStringConverter.fromStringList(entity.getCameras());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        statement.bindLong(7, entity.getIconResId());
        final String _tmp_1 = __intListToStringConverter.fromIntList(entity.getEventsCategories());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        final int _tmp_2 = entity.isViewed() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final String _tmp_3 = __stringListToStringConverter.fromStringList(entity.getEvents());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        statement.bindLong(11, entity.getHoursCount());
        final int _tmp_4 = entity.isEditable() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        // A null uniqueId compares as WHERE uniqueId = NULL, which SQL never treats as true, so no
        // row is updated.
        if (entity.getUniqueId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUniqueId());
        }
      }
    };
    this.__preparedStmtOfUpdateMomentsBlock = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE moment_blocks SET isViewed=? WHERE uniqueId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMomentsBlock_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE moment_blocks SET ordinal=? WHERE uniqueId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMomentsBlock_2 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE moment_blocks SET cameras=? WHERE uniqueId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearMoments = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only the event rows that belong to one block. The block row itself is left in
        // place.
        final String _query = "DELETE FROM moments_archive_events WHERE blockId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveMomentBlock = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM moment_blocks WHERE uniqueId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveMomentsBlocks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every block whose serverStorageId equals the argument exactly. Any number of
        // rows may match.
        final String _query = "DELETE FROM moment_blocks WHERE serverStorageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMoment = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row changes only when all four keys match. A null key binds NULL, and = NULL never
        // matches.
        final String _query = "UPDATE moments_archive_events SET isViewed=? WHERE cameraId = ? AND timeStamp = ? AND eventId = ? AND blockId = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveMomentsBlocks(final List<MomentsBlockEntity> blocks) {
    // Room's check that this blocking call is not made while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful, so none of the rows persist. An empty list inserts nothing and
    // commits.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMomentsBlockEntity.insert(blocks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveMoments(final List<MomentEventInfoEntity> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Events are saved all-or-nothing in the same way as blocks.
      __insertionAdapterOfMomentEventInfoEntity.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMomentBlock(final MomentsBlockEntity blockEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is discarded. A block with no stored row is silently left
      // unwritten rather than inserted.
      __updateAdapterOfMomentsBlockEntity.handle(blockEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMomentsBlock(final boolean isViewed, final String blockId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement for isViewed updates. It must go back through release below
    // before another caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMomentsBlock.acquire();
    int _argIndex = 1;
    final int _tmp = isViewed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (blockId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, blockId);
    }
    // release sits in the outer finally, so the statement is returned even when the update or the
    // transaction throws.
    try {
      __db.beginTransaction();
      try {
        // The number of affected rows is ignored. An unknown blockId changes nothing and raises no
        // error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMomentsBlock.release(_stmt);
    }
  }

  @Override
  public void updateMomentsBlock(final int orderIndex, final String blockId) {
    __db.assertNotSuspendingTransaction();
    // Uses the ordinal statement; the same acquire, transaction and release steps apply as in the
    // isViewed overload.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMomentsBlock_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orderIndex);
    _argIndex = 2;
    if (blockId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, blockId);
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
      __preparedStmtOfUpdateMomentsBlock_1.release(_stmt);
    }
  }

  @Override
  public void updateMomentsBlock(final String blockId, final List<String> cameras) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMomentsBlock_2.acquire();
    int _argIndex = 1;
    // Goes through the same converter as the insert path, so the stored string matches what
    // getMomentsBlocks and getBlock decode.
    final String _tmp = __stringListToStringConverter.fromStringList(cameras);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (blockId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, blockId);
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
      __preparedStmtOfUpdateMomentsBlock_2.release(_stmt);
    }
  }

  @Override
  public void clearMoments(final String blockId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMoments.acquire();
    int _argIndex = 1;
    if (blockId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, blockId);
    }
    try {
      __db.beginTransaction();
      try {
        // Runs in its own transaction. A call followed by saveMoments is therefore two separate
        // commits, not one atomic replace.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearMoments.release(_stmt);
    }
  }

  @Override
  public void removeMomentBlock(final String blockId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMomentBlock.acquire();
    int _argIndex = 1;
    if (blockId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, blockId);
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
      __preparedStmtOfRemoveMomentBlock.release(_stmt);
    }
  }

  @Override
  public void removeMomentsBlocks(final String serverStorageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMomentsBlocks.acquire();
    int _argIndex = 1;
    if (serverStorageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverStorageId);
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
      __preparedStmtOfRemoveMomentsBlocks.release(_stmt);
    }
  }

  // Changes the viewed flag of matching event rows. Every key argument takes part in the WHERE
  // clause.
  @Override
  public void updateMoment(final boolean isViewed, final String cameraId, final String timeStamp,
      final String eventId, final String blockId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMoment.acquire();
    int _argIndex = 1;
    final int _tmp = isViewed ? 1 : 0;
    // isViewed is encoded as 1 or 0, matching how the insert adapter stores it.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (cameraId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cameraId);
    }
    _argIndex = 3;
    if (timeStamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timeStamp);
    }
    _argIndex = 4;
    if (eventId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventId);
    }
    _argIndex = 5;
    if (blockId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, blockId);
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
      __preparedStmtOfUpdateMoment.release(_stmt);
    }
  }

  @Override
  public List<MomentsBlockEntity> getMomentsBlocks(final String serverStorageId) {
    // LIKE makes % and _ in the argument act as wildcards, and SQLite's default LIKE ignores ASCII
    // case. For example, "abc" also selects rows stored as "ABC". A null argument makes LIKE yield
    // NULL, so the result is an empty list.
    final String _sql = "SELECT * FROM moment_blocks WHERE serverStorageId LIKE ?";
    // Takes a pooled query object sized for one argument. It is returned to the pool by release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no copy of the cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // If the table is missing a column, getColumnIndexOrThrow throws before any row is read, so
      // a schema mismatch fails at once instead of yielding wrong fields.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCameras = CursorUtil.getColumnIndexOrThrow(_cursor, "cameras");
      final int _cursorIndexOfIconResId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconResId");
      final int _cursorIndexOfEventsCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTypes");
      final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
      final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
      final int _cursorIndexOfHoursCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCount");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
      // The list is presized to the cursor's row count.
      final List<MomentsBlockEntity> _result = new ArrayList<MomentsBlockEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MomentsBlockEntity _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final String _tmpServerStorageId;
        if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
          _tmpServerStorageId = null;
        } else {
          _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
        }
        final int _tmpOrdinal;
        // For a NULL value, getInt on an SQLite cursor returns 0, so NULL numeric columns read
        // back as 0.
        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final List<String> _tmpCameras;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCameras)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCameras);
        }
        // The converter receives null when the column is NULL. Whatever it returns for null
        // becomes the entity's cameras value.
        _tmpCameras = __stringListToStringConverter.toStringList(_tmp);
        final int _tmpIconResId;
        _tmpIconResId = _cursor.getInt(_cursorIndexOfIconResId);
        final List<Integer> _tmpEventsCategories;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEventsCategories)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEventsCategories);
        }
        _tmpEventsCategories = __intListToStringConverter.toIntList(_tmp_1);
        final boolean _tmpIsViewed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsViewed);
        // Any nonzero value reads as true, so a stored 1 gives true and 0 gives false.
        _tmpIsViewed = _tmp_2 != 0;
        final List<String> _tmpEvents;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfEvents)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfEvents);
        }
        _tmpEvents = __stringListToStringConverter.toStringList(_tmp_3);
        final int _tmpHoursCount;
        _tmpHoursCount = _cursor.getInt(_cursorIndexOfHoursCount);
        final boolean _tmpEditable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfEditable);
        _tmpEditable = _tmp_4 != 0;
        // The arguments follow the entity constructor's parameter order, which differs from the
        // column names at eventTypes and isEditable.
        _item = new MomentsBlockEntity(_tmpName,_tmpUniqueId,_tmpServerStorageId,_tmpOrdinal,_tmpType,_tmpCameras,_tmpIconResId,_tmpEventsCategories,_tmpIsViewed,_tmpEvents,_tmpHoursCount,_tmpEditable);
        _result.add(_item);
      }
      // With no matching rows the result is an empty list, never null.
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MomentEventInfoEntity> getMoments(final String blockId) {
    // Uses the same LIKE matching as getMomentsBlocks, including wildcards and ASCII
    // case-insensitivity, so a pattern such as "%" returns events from every block.
    final String _sql = "SELECT * FROM moments_archive_events WHERE blockId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (blockId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, blockId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockId");
      final List<MomentEventInfoEntity> _result = new ArrayList<MomentEventInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MomentEventInfoEntity _item;
        final long _tmpId;
        // Reads back the stored id. For rows saved with id 0, this is the value SQLite assigned.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final boolean _tmpViewed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfViewed);
        _tmpViewed = _tmp != 0;
        final String _tmpCameraId;
        if (_cursor.isNull(_cursorIndexOfCameraId)) {
          _tmpCameraId = null;
        } else {
          _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        }
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        final String _tmpBlockId;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _tmpBlockId = null;
        } else {
          _tmpBlockId = _cursor.getString(_cursorIndexOfBlockId);
        }
        _item = new MomentEventInfoEntity(_tmpId,_tmpEventId,_tmpViewed,_tmpCameraId,_tmpTimeStamp,_tmpBlockId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MomentsBlockEntity getBlock(final String blockId) {
    // Matches with LIKE, so more than one row can qualify, for example under wildcards or a case
    // difference. Only the first row is used, and without ORDER BY which row comes first is not
    // fixed.
    final String _sql = "SELECT * FROM moment_blocks WHERE uniqueId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (blockId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, blockId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCameras = CursorUtil.getColumnIndexOrThrow(_cursor, "cameras");
      final int _cursorIndexOfIconResId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconResId");
      final int _cursorIndexOfEventsCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTypes");
      final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
      final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
      final int _cursorIndexOfHoursCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCount");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
      final MomentsBlockEntity _result;
      // moveToFirst returns false when nothing matched, and that leads to the null result below.
      if (_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final String _tmpServerStorageId;
        if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
          _tmpServerStorageId = null;
        } else {
          _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
        }
        final int _tmpOrdinal;
        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final List<String> _tmpCameras;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCameras)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCameras);
        }
        _tmpCameras = __stringListToStringConverter.toStringList(_tmp);
        final int _tmpIconResId;
        _tmpIconResId = _cursor.getInt(_cursorIndexOfIconResId);
        final List<Integer> _tmpEventsCategories;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEventsCategories)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEventsCategories);
        }
        _tmpEventsCategories = __intListToStringConverter.toIntList(_tmp_1);
        final boolean _tmpIsViewed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsViewed);
        _tmpIsViewed = _tmp_2 != 0;
        final List<String> _tmpEvents;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfEvents)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfEvents);
        }
        _tmpEvents = __stringListToStringConverter.toStringList(_tmp_3);
        final int _tmpHoursCount;
        _tmpHoursCount = _cursor.getInt(_cursorIndexOfHoursCount);
        final boolean _tmpEditable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfEditable);
        _tmpEditable = _tmp_4 != 0;
        _result = new MomentsBlockEntity(_tmpName,_tmpUniqueId,_tmpServerStorageId,_tmpOrdinal,_tmpType,_tmpCameras,_tmpIconResId,_tmpEventsCategories,_tmpIsViewed,_tmpEvents,_tmpHoursCount,_tmpEditable);
      } else {
        // Callers get null rather than an exception when no block matches.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup happens on both the found and the not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the two converters are built by this class's own fields, so none
  // are requested from the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
