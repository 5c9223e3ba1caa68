/*
 * Stores and reads the per-camera filter list of the events panel in a Room SQLite database. Rows
 * in events_panel_filters hold a server storage id, a camera id, a filter id, an ordinal used for
 * sorting and an isActive flag stored as 0 or 1. Writes go through one insertion adapter and three
 * shared update statements, each run inside its own transaction and released for reuse afterwards.
 * Reads bind their arguments into pooled queries and map cursor rows back to entities.
 * getFilterInfo reads a second table, events_panel_filter_info, whose list columns are turned back
 * into lists by two converters.
 */
package com.valradex.mobile.features.events.data.storage;

import android.database.Cursor;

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
public final class EventsPanelFiltersDao_Impl extends EventsPanelFiltersDao {
    // Shared connection used by every query and transaction below; every write begins and ends its
    // transaction on it.
    private final RoomDatabase db;

    // Writes whole EventsPanelFilterEntity rows; it is created in the constructor because it needs
    // db.
    private final EntityInsertionAdapter<EventsPanelFilterEntity> insertionAdapterOfEventsPanelFilterEntity;

    // Turns the eventIds column text back into a list of strings when filter info is read.
    private final StringListToStringConverter stringListToStringConverter = new StringListToStringConverter();

    // Turns the eventCategories and eventInitiators columns back into integer lists; one instance
    // serves both columns.
    private final IntListToStringConverter intListToStringConverter = new IntListToStringConverter();

    // Each SharedSQLiteStatement compiles its SQL once and hands it out through acquire, so every
    // caller must call release afterwards for the statement to be reused.
    private final SharedSQLiteStatement preparedStmtOfSetAllFiltersInactive;

    private final SharedSQLiteStatement preparedStmtOfSetFilterAsActive;

    private final SharedSQLiteStatement preparedStmtOfRemoveFilters;

    public EventsPanelFiltersDao_Impl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfEventsPanelFilterEntity = new EntityInsertionAdapter<EventsPanelFilterEntity>(db) {
            @Override
            protected String createQuery() {
                // With OR REPLACE, a row that hits a unique constraint is deleted and replaced
                // instead of failing the insert, so saving the same filter again overwrites it.
                return "INSERT OR REPLACE INTO `events_panel_filters` (`serverStorageId`,`cameraId`,`filterId`,`ordinal`,`isActive`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final EventsPanelFilterEntity entity) {
                // Placeholders are 1-based and follow the column list order; nulls need bindNull
                // because bindString does not accept null.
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
                if (entity.getFilterId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFilterId());
                }
                // Ordinal is a primitive int, so it is bound directly with no null case.
                statement.bindLong(4, entity.getOrdinal());
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0; the update
                // statements and getFilters rely on these two values.
                _tmp = entity.isActive() ? 1 : 0;
                statement.bindLong(5, _tmp);
            }
        };
        this.preparedStmtOfSetAllFiltersInactive = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Only rows that are currently active are touched, so inactive rows are not
                // rewritten. For example, with serverStorageId S and cameraId C, every active
                // filter of camera C on S becomes inactive.
                final String _query = "UPDATE events_panel_filters SET isActive=0 WHERE serverStorageId=? AND cameraId=? AND isActive=1";
                return _query;
            }
        };
        this.preparedStmtOfSetFilterAsActive = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Activates only the rows that match all three ids; other filters of the same
                // camera keep their flag, because this statement alone does not clear them.
                final String _query = "UPDATE events_panel_filters SET isActive=1 WHERE serverStorageId=? AND cameraId=? AND filterId=?";
                return _query;
            }
        };
        this.preparedStmtOfRemoveFilters = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Deletes every filter row of one server across all its cameras; this statement
                // does not touch events_panel_filter_info.
                final String _query = "DELETE FROM events_panel_filters WHERE serverStorageId = ?";
                return _query;
            }
        };
    }

    @Override
    public void saveFilter(final EventsPanelFilterEntity filter) {
        // Rejects calls made inside a suspending Room transaction, since this method opens a
        // blocking one.
        this.db.assertNotSuspendingTransaction();
        // Success is marked before endTransaction so the insert commits; if insert throws, the
        // mark is skipped and endTransaction rolls the insert back.
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfEventsPanelFilterEntity.insert(filter);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void saveFilters(final List<EventsPanelFilterEntity> filters) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // All rows are inserted under one transaction, so a failure on any row rolls back the
            // whole list; an empty list commits with no change.
            this.insertionAdapterOfEventsPanelFilterEntity.insert(filters);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void setActiveFilter(final String serverStorageId, final String cameraId,
            final String newActiveFilterId) {
        // Runs the superclass logic in one transaction, so its writes commit together, or none of
        // them do if it throws.
        this.db.beginTransaction();
        try {
            super.setActiveFilter(serverStorageId, cameraId, newActiveFilterId);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void setAllFiltersInactive(final String serverStorageId, final String cameraId) {
        this.db.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction starts. The statement is released in the
        // outer finally, so it returns for reuse even when the update throws.
        final SupportSQLiteStatement _stmt = this.preparedStmtOfSetAllFiltersInactive.acquire();
        int _argIndex = 1;
        // A null id binds SQL NULL, and because NULL = NULL is not true in SQL, the update then
        // matches no rows.
        if (serverStorageId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serverStorageId);
        }
        _argIndex = 2;
        if (cameraId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cameraId);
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
            this.preparedStmtOfSetAllFiltersInactive.release(_stmt);
        }
    }

    @Override
    public void setFilterAsActive(final String serverStorageId, final String cameraId,
            final String activeFilterId) {
        this.db.assertNotSuspendingTransaction();
        // Follows the same acquire, bind, execute and release steps as setAllFiltersInactive, with
        // the filter id as the third argument.
        final SupportSQLiteStatement _stmt = this.preparedStmtOfSetFilterAsActive.acquire();
        int _argIndex = 1;
        if (serverStorageId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serverStorageId);
        }
        _argIndex = 2;
        if (cameraId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cameraId);
        }
        _argIndex = 3;
        // A null activeFilterId matches no row, so the call changes nothing.
        if (activeFilterId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, activeFilterId);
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
            this.preparedStmtOfSetFilterAsActive.release(_stmt);
        }
    }

    @Override
    public void removeFilters(final String serverStorageId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.preparedStmtOfRemoveFilters.acquire();
        int _argIndex = 1;
        if (serverStorageId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serverStorageId);
        }
        try {
            this.db.beginTransaction();
            try {
                // executeUpdateDelete returns the number of deleted rows, which this method does
                // not use.
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.preparedStmtOfRemoveFilters.release(_stmt);
        }
    }

    @Override
    public List<EventsPanelFilterEntity> getFilters(final String serverStorageId,
            final String cameraId) {
        // Rows come back sorted by ordinal in ascending order; rows with equal ordinals have no
        // guaranteed relative order.
        final String _sql = "SELECT * FROM events_panel_filters WHERE serverStorageId=? AND cameraId=? ORDER BY ordinal";
        // Takes a pooled query object sized for two arguments; release in the finally block
        // returns it to the pool.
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
        // The cursor is read directly, without copying and without a cancellation signal.
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws instead of letting the loop read the wrong data.
            final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "serverStorageId");
            final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
            final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
            final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            // The list is presized to the row count; no matching rows yields an empty list, never
            // null.
            final List<EventsPanelFilterEntity> _result = new ArrayList<EventsPanelFilterEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EventsPanelFilterEntity _item;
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
                final String _tmpFilterId;
                if (_cursor.isNull(_cursorIndexOfFilterId)) {
                    _tmpFilterId = null;
                } else {
                    _tmpFilterId = _cursor.getString(_cursorIndexOfFilterId);
                }
                final int _tmpOrdinal;
                _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
                final boolean _tmpIsActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                // Any nonzero value reads as true, so a stored 1 gives true and 0 gives false.
                _tmpIsActive = _tmp != 0;
                // Constructor arguments follow the table order: server id, camera id, filter id,
                // ordinal, active flag.
                _item = new EventsPanelFilterEntity(_tmpServerStorageId, _tmpCameraId, _tmpFilterId, _tmpOrdinal, _tmpIsActive);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws, in that order.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public EventsPanelFilterInfoEntity getFilterInfo(final String filterId) {
        // Matches by filterId only, without a server or camera id.
        final String _sql = "SELECT * FROM events_panel_filter_info WHERE filterId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (filterId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filterId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "serverStorageId");
            final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
            final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
            final int _cursorIndexOfFilterName = CursorUtil.getColumnIndexOrThrow(_cursor, "filterName");
            final int _cursorIndexOfEventIds = CursorUtil.getColumnIndexOrThrow(_cursor, "eventIds");
            final int _cursorIndexOfEventCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCategories");
            final int _cursorIndexOfEventInitiators = CursorUtil.getColumnIndexOrThrow(_cursor, "eventInitiators");
            final EventsPanelFilterInfoEntity _result;
            // Only the first row is mapped; further matches are ignored, and no match returns
            // null.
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
                final String _tmpFilterId;
                if (_cursor.isNull(_cursorIndexOfFilterId)) {
                    _tmpFilterId = null;
                } else {
                    _tmpFilterId = _cursor.getString(_cursorIndexOfFilterId);
                }
                final String _tmpFilterName;
                if (_cursor.isNull(_cursorIndexOfFilterName)) {
                    _tmpFilterName = null;
                } else {
                    _tmpFilterName = _cursor.getString(_cursorIndexOfFilterName);
                }
                final List<String> _tmpEventIds;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfEventIds)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEventIds);
                }
                // The raw column text, or null when the column is null, is passed to the
                // converter, which decides the resulting list.
                _tmpEventIds = this.stringListToStringConverter.toStringList(_tmp);
                final List<Integer> _tmpEventCategories;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfEventCategories)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfEventCategories);
                }
                // Categories and initiators share one converter, each reading its own column.
                _tmpEventCategories = this.intListToStringConverter.toIntList(_tmp_1);
                final List<Integer> _tmpEventInitiators;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfEventInitiators)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfEventInitiators);
                }
                _tmpEventInitiators = this.intListToStringConverter.toIntList(_tmp_2);
                _result = new EventsPanelFilterInfoEntity(_tmpServerStorageId, _tmpCameraId, _tmpFilterId, _tmpFilterName, _tmpEventIds, _tmpEventCategories, _tmpEventInitiators);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because both converters used here are built as fields of this class, so none has to be
    // supplied from outside.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
