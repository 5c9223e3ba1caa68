/*
 * Stores and reads main-page favorite elements and widgets in two SQLite tables through Room, with
 * every row scoped by a serverStorageId string. The constructor builds one reusable adapter or
 * statement per write operation. Each write method binds its arguments, runs inside a database
 * transaction, and hands any shared statement back afterwards. Enum types cross the database
 * boundary as integers through two converter fields, and the widget expanded flag as 0 or 1. The
 * three read methods turn each cursor row back into an entity with the reverse direction of the
 * same converters, so a stored integer must map back to the enum it came from.
 */
package com.valradex.mobile.features.mainpage.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valradex.mobile.features.mainpage.domain.FavoriteElementType;
import com.valradex.mobile.features.mainpage.domain.MainPageWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Built once around the RoomDatabase it writes to. Every method calls
 * assertNotSuspendingTransaction before touching the database, so misuse from inside a suspending
 * Room transaction fails before anything is written or read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MainPageElementsDao_Impl implements MainPageElementsDao {
  // Shared by every adapter and statement below; all transactions in this class begin and end on
  // it.
  private final RoomDatabase db;

  // With INSERT OR REPLACE, a row that collides with an existing unique key replaces the stored
  // row instead of failing the insert.
  private final EntityInsertionAdapter<MainPageElementEntity> __insertionAdapterOfMainPageElementEntity;

  private final EntityInsertionAdapter<MainPageWidgetEntity> __insertionAdapterOfMainPageWidgetEntity;

  // Deletes by the pair cameraOrViewId and serverStorageId; the type and ordinal of the passed
  // entity play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<MainPageElementEntity> __deletionAdapterOfMainPageElementEntity;

  // Matches rows by the same pair as the deletion adapter, so it can only change type and ordinal.
  private final EntityDeletionOrUpdateAdapter<MainPageElementEntity> __updateAdapterOfMainPageElementEntity;

  // Keyed by type plus serverStorageId, so one widget type appears to be one row per storage.
  private final EntityDeletionOrUpdateAdapter<MainPageWidgetEntity> __updateAdapterOfMainPageWidgetEntity;

  // Each SharedSQLiteStatement compiles its SQL once and hands out the same statement on acquire.
  // The caller must release it, which every method below does in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfRemoveElements;

  private final SharedSQLiteStatement __preparedStmtOfRemoveElementsByType;

  private final SharedSQLiteStatement __preparedStmtOfRemoveWidget;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllWidgets;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWidgetOrder;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWidgetExpandedState;

  // Writes go through fromMainPageElementType and reads through toMainPageElementType, so the two
  // directions must agree for a stored element to come back with its original type.
  private final MainPageElementTypeToIntConverter __mainPageElementTypeToIntConverter = new MainPageElementTypeToIntConverter();

  private final MainPageWidgetTypeToIntConverter __mainPageWidgetTypeToIntConverter = new MainPageWidgetTypeToIntConverter();

  public MainPageElementsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfMainPageElementEntity = new EntityInsertionAdapter<MainPageElementEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes bind indexes 1 to 4 in bind below; changing one without the
        // other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `main_page_elements` (`cameraOrViewId`,`type`,`ordinal`,`serverStorageId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MainPageElementEntity value) {
        // Nullable strings go through bindNull, because the Android statement rejects a null
        // passed to bindString.
        if (value.getCameraOrViewId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCameraOrViewId());
        }
        // The type is stored as the converter's integer, and ordinal is widened from int to long
        // for bindLong.
        stmt.bindLong(2, __mainPageElementTypeToIntConverter.fromMainPageElementType(value.getType()));
        stmt.bindLong(3, value.getOrdinal());
        if (value.getServerStorageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServerStorageId());
        }
      }
    };
    this.__insertionAdapterOfMainPageWidgetEntity = new EntityInsertionAdapter<MainPageWidgetEntity>(__db) {
      @Override
      protected String createQuery() {
        // Widget rows carry no cameraOrViewId; a widget is told apart by its type and
        // serverStorageId.
        return "INSERT OR REPLACE INTO `main_page_widgets` (`type`,`ordinal`,`serverStorageId`,`isExpanded`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MainPageWidgetEntity value) {
        stmt.bindLong(1, __mainPageWidgetTypeToIntConverter.fromMainPageWidgetType(value.getType()));
        stmt.bindLong(2, value.getOrdinal());
        if (value.getServerStorageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerStorageId());
        }
        final int _tmp;
        // true binds as 1 and false as 0; getWidgets turns any non-zero value back into true.
        _tmp = value.isExpanded() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfMainPageElementEntity = new EntityDeletionOrUpdateAdapter<MainPageElementEntity>(__db) {
      @Override
      protected String createQuery() {
        // SQL = is never true against NULL, so an entity whose cameraOrViewId or serverStorageId
        // is null deletes nothing, even if a stored row also holds null there.
        return "DELETE FROM `main_page_elements` WHERE `cameraOrViewId` = ? AND `serverStorageId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MainPageElementEntity value) {
        if (value.getCameraOrViewId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCameraOrViewId());
        }
        if (value.getServerStorageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServerStorageId());
        }
      }
    };
    this.__updateAdapterOfMainPageElementEntity = new EntityDeletionOrUpdateAdapter<MainPageElementEntity>(__db) {
      @Override
      protected String createQuery() {
        // Indexes 1 to 4 take the new values and indexes 5 and 6 the WHERE key, all read from the
        // same entity. The key columns are therefore set to the values they already match, so this
        // statement cannot move a row to another id. OR ABORT fails the statement on a constraint
        // conflict.
        return "UPDATE OR ABORT `main_page_elements` SET `cameraOrViewId` = ?,`type` = ?,`ordinal` = ?,`serverStorageId` = ? WHERE `cameraOrViewId` = ? AND `serverStorageId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MainPageElementEntity value) {
        if (value.getCameraOrViewId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCameraOrViewId());
        }
        stmt.bindLong(2, __mainPageElementTypeToIntConverter.fromMainPageElementType(value.getType()));
        stmt.bindLong(3, value.getOrdinal());
        if (value.getServerStorageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServerStorageId());
        }
        // These are the same getters as for indexes 1 and 4, so the WHERE clause finds the row by
        // the entity's current ids.
        if (value.getCameraOrViewId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCameraOrViewId());
        }
        if (value.getServerStorageId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServerStorageId());
        }
      }
    };
    this.__updateAdapterOfMainPageWidgetEntity = new EntityDeletionOrUpdateAdapter<MainPageWidgetEntity>(__db) {
      @Override
      protected String createQuery() {
        // As with elements, the key (type, serverStorageId) is bound from the same entity as the
        // new values, so only ordinal and isExpanded really change.
        return "UPDATE OR ABORT `main_page_widgets` SET `type` = ?,`ordinal` = ?,`serverStorageId` = ?,`isExpanded` = ? WHERE `type` = ? AND `serverStorageId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MainPageWidgetEntity value) {
        stmt.bindLong(1, __mainPageWidgetTypeToIntConverter.fromMainPageWidgetType(value.getType()));
        stmt.bindLong(2, value.getOrdinal());
        if (value.getServerStorageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerStorageId());
        }
        final int _tmp;
        _tmp = value.isExpanded() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Index 5 repeats the converted type from index 1 to form the key.
        stmt.bindLong(5, __mainPageWidgetTypeToIntConverter.fromMainPageWidgetType(value.getType()));
        if (value.getServerStorageId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServerStorageId());
        }
      }
    };
    // Clears every element of one server storage, whatever its type.
    this.__preparedStmtOfRemoveElements = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM main_page_elements WHERE serverStorageId = ?";
        return _query;
      }
    };
    // Narrows that delete to one element type, bound as the converter's integer.
    this.__preparedStmtOfRemoveElementsByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM main_page_elements WHERE serverStorageId = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveWidget = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM main_page_widgets WHERE serverStorageId = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllWidgets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM main_page_widgets WHERE serverStorageId = ?";
        return _query;
      }
    };
    // Touches only ordinal. When no row matches, nothing changes and no error is raised.
    this.__preparedStmtOfUpdateWidgetOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE main_page_widgets SET ordinal=? WHERE type = ? AND serverStorageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWidgetExpandedState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE main_page_widgets SET isExpanded=? WHERE type = ? AND serverStorageId = ?";
        return _query;
      }
    };
  }

  // Returns no classes, because both converters are created by this class itself rather than
  // supplied to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes the whole list in one transaction. For example, if the third of five entities fails,
  // endTransaction runs without setTransactionSuccessful, and the first two inserts are rolled
  // back as well.
  @Override
  public void insertElements(final List<MainPageElementEntity> favoritesForServer) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      __insertionAdapterOfMainPageElementEntity.insert(favoritesForServer);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Same all-or-nothing transaction as insertElements; colliding widget rows are replaced.
  @Override
  public void insertWidgets(final List<MainPageWidgetEntity> mainPageWidgets) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      __insertionAdapterOfMainPageWidgetEntity.insert(mainPageWidgets);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Runs one DELETE per entity. handleMultiple returns the total affected count, but it is dropped
  // here, so entities that match no row pass silently.
  @Override
  public void removeElements(final List<MainPageElementEntity> favoritesForServer) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      __deletionAdapterOfMainPageElementEntity.handleMultiple(favoritesForServer);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Entities that match no row are skipped without error. A throw part-way through the list rolls
  // back the updates already made in it.
  @Override
  public void updateElements(final List<MainPageElementEntity> favoritesForServer) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      __updateAdapterOfMainPageElementEntity.handleMultiple(favoritesForServer);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Same per-entity loop and rollback rule as updateElements, applied to the widgets table.
  @Override
  public void updateWidgets(final List<MainPageWidgetEntity> mainPageWidgets) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      __updateAdapterOfMainPageWidgetEntity.handleMultiple(mainPageWidgets);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // The statement is acquired and bound before the transaction starts. The outer finally releases
  // it even when the delete or commit throws, so the shared statement is never left checked out.
  @Override
  public void removeElements(final String serverStorageId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveElements.acquire();
    int _argIndex = 1;
    if (serverStorageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverStorageId);
    }
    try {
      this.db.beginTransaction();
      try {
        // The returned row count is discarded, so deleting from an empty storage looks the same as
        // deleting many rows.
        _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveElements.release(_stmt);
    }
  }

  // Removes only rows that match both the storage id and the converted type; other types in the
  // same storage stay.
  @Override
  public void removeElements(final String serverStorageId, final FavoriteElementType type) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveElementsByType.acquire();
    int _argIndex = 1;
    if (serverStorageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverStorageId);
    }
    // Index 2 is the second ? in the SQL, the type column.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, __mainPageElementTypeToIntConverter.fromMainPageElementType(type));
    try {
      this.db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveElementsByType.release(_stmt);
    }
  }

  // Deletes the single widget of one type in one storage; the placeholder order is serverStorageId
  // and then type.
  @Override
  public void removeWidget(final String serverStorageId, final MainPageWidget.WidgetType type) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveWidget.acquire();
    int _argIndex = 1;
    if (serverStorageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverStorageId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, __mainPageWidgetTypeToIntConverter.fromMainPageWidgetType(type));
    try {
      this.db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveWidget.release(_stmt);
    }
  }

  // Counterpart of removeElements(String) for the widgets table; elements of the same storage are
  // untouched.
  @Override
  public void removeAllWidgets(final String serverStorageId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllWidgets.acquire();
    int _argIndex = 1;
    if (serverStorageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverStorageId);
    }
    try {
      this.db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveAllWidgets.release(_stmt);
    }
  }

  // The placeholder order is ordinal, type, serverStorageId. In the WHERE clause, type comes
  // before serverStorageId, the reverse of removeWidget, so the indexes differ between the two.
  @Override
  public void updateWidgetOrder(final int ordinal, final MainPageWidget.WidgetType type, final String serverStorageId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWidgetOrder.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ordinal);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, __mainPageWidgetTypeToIntConverter.fromMainPageWidgetType(type));
    _argIndex = 3;
    if (serverStorageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverStorageId);
    }
    try {
      this.db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateWidgetOrder.release(_stmt);
    }
  }

  // Stores the flag as 1 or 0, the same encoding the insert and update adapters use, so getWidgets
  // reads it back unchanged.
  @Override
  public void updateWidgetExpandedState(final boolean isExpanded, final MainPageWidget.WidgetType type,
      final String serverStorageId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWidgetExpandedState.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isExpanded ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, __mainPageWidgetTypeToIntConverter.fromMainPageWidgetType(type));
    _argIndex = 3;
    if (serverStorageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverStorageId);
    }
    try {
      this.db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateWidgetExpandedState.release(_stmt);
    }
  }

  @Override
  public List<MainPageElementEntity> getElements(final String serverStorageId) {
    // serverStorageId is compared with =, the same exact match the writes and deletes use. A null
    // id matches no row and yields an empty list.
    final String _sql = "SELECT * FROM main_page_elements WHERE serverStorageId = ?";
    // Borrows a pooled query sized for one argument; the release in the finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    this.db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the result into memory, and null passes no cancellation
    // signal, so the cursor reads from the database until it is closed.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws here
      // rather than during row mapping.
      final int _cursorIndexOfCameraOrViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraOrViewId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      // Capacity is preset to the row count. An empty result still returns an empty list, never
      // null.
      final List<MainPageElementEntity> _result = new ArrayList<MainPageElementEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MainPageElementEntity _item;
        final String _tmpCameraOrViewId;
        if (_cursor.isNull(_cursorIndexOfCameraOrViewId)) {
          _tmpCameraOrViewId = null;
        } else {
          _tmpCameraOrViewId = _cursor.getString(_cursorIndexOfCameraOrViewId);
        }
        final FavoriteElementType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        // Reads back through toMainPageElementType, the reverse of the conversion every write
        // uses.
        _tmpType = __mainPageElementTypeToIntConverter.toMainPageElementType(_tmp);
        final int _tmpOrdinal;
        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
        final String _tmpServerStorageId;
        if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
          _tmpServerStorageId = null;
        } else {
          _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
        }
        // The constructor arguments follow the column order cameraOrViewId, type, ordinal,
        // serverStorageId.
        _item = new MainPageElementEntity(_tmpCameraOrViewId,_tmpType,_tmpOrdinal,_tmpServerStorageId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run even if mapping throws, so the cursor is closed and the pooled query returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MainPageElementEntity> getElements(final String serverStorageId,
      final FavoriteElementType type) {
    // Same exact matching as the single-argument query. type is bound as the integer the converter
    // produces, so it must map the same way as on insert.
    final String _sql = "SELECT * FROM main_page_elements WHERE serverStorageId = ? AND type = ?";
    // Pooled query sized for the two placeholders below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, __mainPageElementTypeToIntConverter.fromMainPageElementType(type));
    this.db.assertNotSuspendingTransaction();
    // Same cursor options as the single-argument query: no in-memory copy and no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfCameraOrViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraOrViewId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      final List<MainPageElementEntity> _result = new ArrayList<MainPageElementEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MainPageElementEntity _item;
        final String _tmpCameraOrViewId;
        if (_cursor.isNull(_cursorIndexOfCameraOrViewId)) {
          _tmpCameraOrViewId = null;
        } else {
          _tmpCameraOrViewId = _cursor.getString(_cursorIndexOfCameraOrViewId);
        }
        final FavoriteElementType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        // Type comes back through the converter. Since the filter bound the same converted
        // integer, every row here maps to the requested type.
        _tmpType = __mainPageElementTypeToIntConverter.toMainPageElementType(_tmp);
        final int _tmpOrdinal;
        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
        final String _tmpServerStorageId;
        if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
          _tmpServerStorageId = null;
        } else {
          _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
        }
        // Same argument order as the single-argument query's constructor call.
        _item = new MainPageElementEntity(_tmpCameraOrViewId,_tmpType,_tmpOrdinal,_tmpServerStorageId);
        _result.add(_item);
      }
      // The list is empty when the storage has no element of that type.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MainPageWidgetEntity> getWidgets(final String serverStorageId) {
    // Same exact matching and null behaviour as the element query.
    final String _sql = "SELECT * FROM main_page_widgets WHERE serverStorageId = ?";
    // Pooled query sized for the single storage id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Widget rows have no cameraOrViewId column, so four indexes are looked up instead of the
      // element query's four different ones.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
      final List<MainPageWidgetEntity> _result = new ArrayList<MainPageWidgetEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MainPageWidgetEntity _item;
        final MainPageWidget.WidgetType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        // Reads back through toMainPageWidgetType, the reverse of the conversion used by every
        // widget write.
        _tmpType = __mainPageWidgetTypeToIntConverter.toMainPageWidgetType(_tmp);
        final int _tmpOrdinal;
        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
        final String _tmpServerStorageId;
        if (_cursor.isNull(_cursorIndexOfServerStorageId)) {
          _tmpServerStorageId = null;
        } else {
          _tmpServerStorageId = _cursor.getString(_cursorIndexOfServerStorageId);
        }
        final boolean _tmpIsExpanded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
        // Any non-zero value counts as true; the writers in this class store only 0 or 1.
        _tmpIsExpanded = _tmp_1 != 0;
        // The constructor arguments follow the column order type, ordinal, serverStorageId,
        // isExpanded.
        _item = new MainPageWidgetEntity(_tmpType,_tmpOrdinal,_tmpServerStorageId,_tmpIsExpanded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, closing the cursor and returning the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
