/*
 * Stores camera records for a server storage in SQLite and reads them back, either as flat rows or
 * joined with their geo position, archive stream settings, user scenarios and stream settings.
 * Writes go through one prepared insert adapter per table, and each batch runs inside its own
 * transaction so a failed batch leaves no partial rows. The joined reads walk the camera cursor
 * twice. The first pass gathers camera ids, two helper queries then fill the scenario and stream
 * lists for those ids, and the second pass builds one result per camera row. Every query filters
 * by a server storage id bound as the first parameter, with any camera ids bound after it.
 */
package com.valradex.mobile.cameras.data.storage;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Implements the abstract camera DAO over one RoomDatabase handle, which every method in this
 * class shares. The unchecked and deprecation warnings are silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CamerasDao_Impl extends CamerasDao {
  // Database used for every statement, cursor and transaction here; the constructor receives it
  // and it never changes.
  private final RoomDatabase __db;

  // Reusable INSERT OR REPLACE writer for camera rows; saveCameras feeds it whole lists.
  private final EntityInsertionAdapter<CameraEntity> __insertionAdapterOfCameraEntity;

  // Writer for geo_position rows, used by saveGeoPositions.
  private final EntityInsertionAdapter<GeoPositionEntity> __insertionAdapterOfGeoPositionEntity;

  // Writer for user_scenarios rows, used by saveUserScenarios.
  private final EntityInsertionAdapter<UserScenarioEntity> __insertionAdapterOfUserScenarioEntity;

  // Writer for archive_stream_info rows, used by saveArchiveStreamInfos.
  private final EntityInsertionAdapter<ArchiveStreamInfoEntity> __insertionAdapterOfArchiveStreamInfoEntity;

  // Writer for stream_info rows, used by saveStreamInfos.
  private final EntityInsertionAdapter<StreamInfoEntity> __insertionAdapterOfStreamInfoEntity;

  // Pooled delete statement for removeAllCameras; it is acquired and released around each call, so
  // the compiled SQL is reused rather than rebuilt.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCameras;

  // Builds all writers and the shared delete statement up front. Each one only holds SQL and
  // binding logic, so the constructor does no database I/O itself.
  public CamerasDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Camera writer: binds fourteen values in the exact order of the column list, so a new column
    // must be added to both the SQL and bind in matching positions.
    this.__insertionAdapterOfCameraEntity = new EntityInsertionAdapter<CameraEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that collides with an existing key is deleted and the new row
        // inserted, so saving the same camera twice keeps only the latest values.
        return "INSERT OR REPLACE INTO `cameras` (`serverStorageId`,`cameraId`,`name`,`timeZoneOffset`,`isArchiveEnabled`,`isRealtimeEnabled`,`isArchiveRecOn`,`isPtzEnabled`,`isSoundEnabled`,`isTransmitSoundOn`,`isPeopleCountingEnabled`,`isFaceRecOn`,`isObjectCountingEnabled`,`isArchiveSoundEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the fourteen placeholders from one entity; parameter indexes are 1-based, following
      // SQLite.
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final CameraEntity value) {
        // Nullable strings need bindNull because bindString does not take null; a null id is
        // stored as SQL NULL.
        if (value.getServerStorageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerStorageId());
        }
        if (value.getCameraId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCameraId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // The time zone offset is written as a double here but read back with getFloat in the read
        // methods, so values survive only to float precision.
        stmt.bindDouble(4, value.getTimeZoneOffset());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 or 0; readers turn any nonzero
        // value back into true.
        _tmp = value.isArchiveEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRealtimeEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isArchiveRecOn() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isPtzEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isSoundEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isTransmitSoundOn() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isPeopleCountingEnabled() ? 1 : 0;
        stmt.bindLong(11, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isFaceRecOn() ? 1 : 0;
        stmt.bindLong(12, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isObjectCountingEnabled() ? 1 : 0;
        stmt.bindLong(13, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isArchiveSoundEnabled() ? 1 : 0;
        stmt.bindLong(14, _tmp_9);
      }
    };
    // Geo position writer: two key strings then rotation, latitude and longitude as doubles, in
    // column order.
    this.__insertionAdapterOfGeoPositionEntity = new EntityInsertionAdapter<GeoPositionEntity>(__db) {
      @Override
      protected String createQuery() {
        // Column names carry a gp_ prefix so they stay distinct when this table is joined with
        // cameras under SELECT *.
        return "INSERT OR REPLACE INTO `geo_position` (`gp_serverStorageId`,`gp_cameraId`,`gp_rotation`,`gp_latitude`,`gp_longitude`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final GeoPositionEntity value) {
        if (value.getServerStorageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerStorageId());
        }
        if (value.getCameraId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCameraId());
        }
        // Doubles are primitives and always bound; a missing position is represented by a missing
        // row, not by NULL columns.
        stmt.bindDouble(3, value.getRotation());
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
      }
    };
    // User scenario writer: its own id, the two camera keys, a name, and a confirmation flag.
    this.__insertionAdapterOfUserScenarioEntity = new EntityInsertionAdapter<UserScenarioEntity>(__db) {
      @Override
      protected String createQuery() {
        // us_ prefixes keep these column names distinct from the other tables in the joined query.
        return "INSERT OR REPLACE INTO `user_scenarios` (`us_id`,`us_serverStorageId`,`us_cameraId`,`us_name`,`us_needConfirmation`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final UserScenarioEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getServerStorageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServerStorageId());
        }
        if (value.getCameraId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCameraId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final int _tmp;
        // The confirmation flag is stored as 1 or 0, the same as the camera flags.
        _tmp = value.getNeedConfirmation() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    // Archive stream writer: the camera keys plus three integer settings.
    this.__insertionAdapterOfArchiveStreamInfoEntity = new EntityInsertionAdapter<ArchiveStreamInfoEntity>(__db) {
      @Override
      protected String createQuery() {
        // asi_ prefixed columns are the ones getRelations reads by name from the joined cursor.
        return "INSERT OR REPLACE INTO `archive_stream_info` (`asi_serverStorageId`,`asi_cameraId`,`asi_streamType`,`asi_videoStreamFormat`,`asi_rotationMode`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ArchiveStreamInfoEntity value) {
        if (value.getServerStorageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerStorageId());
        }
        if (value.getCameraId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCameraId());
        }
        // The three settings are bound as longs from int getters; reads use getInt, which fits as
        // long as values were written from ints.
        stmt.bindLong(3, value.getStreamType());
        stmt.bindLong(4, value.getVideoStreamFormat());
        stmt.bindLong(5, value.getRotationMode());
      }
    };
    // Stream info writer: like the archive writer, but with an extra si_id column first, so the
    // placeholder indexes shift by one.
    this.__insertionAdapterOfStreamInfoEntity = new EntityInsertionAdapter<StreamInfoEntity>(__db) {
      @Override
      protected String createQuery() {
        // si_ prefixes keep this table's columns apart in the join; the relation helper selects
        // them by explicit names.
        return "INSERT OR REPLACE INTO `stream_info` (`si_id`,`si_serverStorageId`,`si_cameraId`,`si_streamType`,`si_videoStreamFormat`,`si_rotationMode`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final StreamInfoEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getServerStorageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServerStorageId());
        }
        if (value.getCameraId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCameraId());
        }
        stmt.bindLong(4, value.getStreamType());
        stmt.bindLong(5, value.getVideoStreamFormat());
        stmt.bindLong(6, value.getRotationMode());
      }
    };
    // The SQL has a single fixed placeholder, so one shared compiled statement can be reused for
    // every call.
    this.__preparedStmtOfRemoveAllCameras = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only from cameras; whether child tables are cleared too depends on the schema,
        // not on this statement.
        final String _query = "DELETE FROM cameras WHERE serverStorageId=?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If any row throws, endTransaction runs without the
  // success mark and none of the list is kept.
  @Override
  public void saveCameras(final List<CameraEntity> cameraEntity) {
    // Guards this blocking call against being made inside a suspending transaction, where it could
    // run on the wrong connection.
    __db.assertNotSuspendingTransaction();
    // One transaction around the batch also avoids a separate commit for each row.
    __db.beginTransaction();
    try {
      // An empty list runs no inserts and still commits an empty transaction.
      __insertionAdapterOfCameraEntity.insert(cameraEntity);
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, so the transaction is closed even when the insert throws; it commits only if
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  // Same one-transaction pattern as saveCameras, applied to geo position rows.
  @Override
  public void saveGeoPositions(final List<GeoPositionEntity> geoPositionEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGeoPositionEntity.insert(geoPositionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same one-transaction pattern, applied to user scenario rows.
  @Override
  public void saveUserScenarios(final List<UserScenarioEntity> scenarioEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserScenarioEntity.insert(scenarioEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same one-transaction pattern, applied to archive stream rows.
  @Override
  public void saveArchiveStreamInfos(final List<ArchiveStreamInfoEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArchiveStreamInfoEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same one-transaction pattern, applied to stream info rows.
  @Override
  public void saveStreamInfos(final List<StreamInfoEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStreamInfoEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base class's save in one outer transaction, so every write it makes across the five
  // tables commits together or is rolled back together.
  @Override
  public void save(final List<CameraEntity> cameraEntities,
      final List<GeoPositionEntity> geoPositionEntities,
      final List<UserScenarioEntity> userScenarioEntities,
      final List<ArchiveStreamInfoEntity> archiveStreamInfoEntities,
      final List<StreamInfoEntity> streamInfoEntities) {
    // There is no not-suspending assertion here. The save methods the base body may call each make
    // that check, and their own begin and end calls nest inside this transaction.
    __db.beginTransaction();
    try {
      // Inner transactions started by the save methods join this one. An inner failure that leaves
      // its transaction unmarked rolls back the whole outer transaction when it ends.
      super.save(cameraEntities, geoPositionEntities, userScenarioEntities, archiveStreamInfoEntities, streamInfoEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every camera row whose serverStorageId equals the argument, inside a transaction.
  @Override
  public void removeAllCameras(final String serverStorageId) {
    __db.assertNotSuspendingTransaction();
    // Acquire hands out the shared compiled statement; release in the outer finally returns it for
    // the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCameras.acquire();
    // A null id binds SQL NULL, and serverStorageId=NULL is never true in SQL, so a null argument
    // deletes nothing.
    if (serverStorageId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, serverStorageId);
    }
    // Two nested try blocks: the inner one ends the transaction, and the outer one releases the
    // statement even if begin or execute throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The release must happen on every path; otherwise later calls could not reuse the shared
      // statement.
      __preparedStmtOfRemoveAllCameras.release(_stmt);
    }
  }

  // Returns one CameraRelation for each camera of the given storage, with its geo position, its
  // archive stream info, and lists of its user scenarios and stream infos.
  @Override
  public List<CameraRelation> getRelations(final String serverStorageId) {
    // LEFT JOINs keep cameras that have no child rows. GROUP BY c.cameraId collapses the fan-out
    // from the joined scenario and stream rows to one row per camera id. Those two lists are
    // loaded separately later rather than from this join.
    final String _sql = "\tSELECT * FROM cameras AS c \n\t\t\t\tLEFT JOIN geo_position AS gp ON c.serverStorageId = gp.gp_serverStorageId AND c.cameraId = gp.gp_cameraId \n\t\t\t\tLEFT JOIN archive_stream_info AS asi ON c.serverStorageId = asi.asi_serverStorageId AND c.cameraId = asi.asi_cameraId \n\t\t\t\tLEFT JOIN user_scenarios AS us ON c.serverStorageId = us.us_serverStorageId AND c.cameraId = us.us_cameraId \n\t\t\t\tLEFT JOIN stream_info AS si ON c.serverStorageId = si.si_serverStorageId AND c.cameraId = si.si_cameraId \n\t\t\t\tWHERE c.serverStorageId=? GROUP BY c.cameraId ";
    // Acquire takes a pooled query object sized for one argument; release in the finally block
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    // The read runs inside a transaction so the main query and the two relation queries see the
    // same data.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // true is passed here, where the cursor is walked twice, and false in the single-pass reads
      // further down.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Columns are looked up by name once, before the loops. A missing column throws at this
        // point instead of returning wrong data.
        final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
        final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneOffset");
        final int _cursorIndexOfIsArchiveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchiveEnabled");
        final int _cursorIndexOfIsRealtimeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isRealtimeEnabled");
        final int _cursorIndexOfIsArchiveRecOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchiveRecOn");
        final int _cursorIndexOfIsPtzEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPtzEnabled");
        final int _cursorIndexOfIsSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSoundEnabled");
        final int _cursorIndexOfIsTransmitSoundOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransmitSoundOn");
        final int _cursorIndexOfIsPeopleCountingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeopleCountingEnabled");
        final int _cursorIndexOfIsFaceRecOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaceRecOn");
        final int _cursorIndexOfIsObjectCountingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isObjectCountingEnabled");
        final int _cursorIndexOfIsArchiveSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchiveSoundEnabled");
        final int _cursorIndexOfGpServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_serverStorageId");
        final int _cursorIndexOfGpCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_cameraId");
        final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_rotation");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_longitude");
        final int _cursorIndexOfAsiServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_serverStorageId");
        final int _cursorIndexOfAsiCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_cameraId");
        final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_streamType");
        final int _cursorIndexOfVideoStreamFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_videoStreamFormat");
        final int _cursorIndexOfRotationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_rotationMode");
        // ArrayMaps from camera id to the list to be filled. They are created empty and filled by
        // the two relation helpers after the first pass.
        final ArrayMap<String, ArrayList<UserScenarioEntity>> _collectionUserScenarios = new ArrayMap<String, ArrayList<UserScenarioEntity>>();
        final ArrayMap<String, ArrayList<StreamInfoEntity>> _collectionStreamInfo = new ArrayMap<String, ArrayList<StreamInfoEntity>>();
        // First pass: collects the distinct non-null camera ids as keys. A repeated id adds no
        // second list because of the containsKey check.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfCameraId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfCameraId);
          }
          // A NULL camera id gets no key; in the second pass that row gets a fresh empty list
          // instead.
          if (_tmpKey != null) {
            if (!_collectionUserScenarios.containsKey(_tmpKey)) {
              _collectionUserScenarios.put(_tmpKey, new ArrayList<UserScenarioEntity>());
            }
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfCameraId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfCameraId);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionStreamInfo.containsKey(_tmpKey_1)) {
              _collectionStreamInfo.put(_tmpKey_1, new ArrayList<StreamInfoEntity>());
            }
          }
        }
        // Rewinds to before the first row; without this the second loop would start at the end and
        // return an empty list.
        _cursor.moveToPosition(-1);
        // Must run before the second pass, because the relations built there take these lists by
        // reference and expect them already filled.
        __fetchRelationshipuserScenariosAscomValradexMobileCamerasDataStorageUserScenarioEntity(_collectionUserScenarios);
        __fetchRelationshipstreamInfoAscomValradexMobileCamerasDataStorageStreamInfoEntity(_collectionStreamInfo);
        // Sized to the row count, which after GROUP BY is one row per distinct camera id.
        final List<CameraRelation> _result = new ArrayList<CameraRelation>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CameraEntity _tmpCameraEntity;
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
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final float _tmpTimeZoneOffset;
          // Read as float, so a double written on save is narrowed here.
          _tmpTimeZoneOffset = _cursor.getFloat(_cursorIndexOfTimeZoneOffset);
          final boolean _tmpIsArchiveEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsArchiveEnabled);
          // Any nonzero stored value reads as true; for example, a stored 2 would give true, and
          // only 0 gives false.
          _tmpIsArchiveEnabled = _tmp != 0;
          final boolean _tmpIsRealtimeEnabled;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRealtimeEnabled);
          _tmpIsRealtimeEnabled = _tmp_1 != 0;
          final boolean _tmpIsArchiveRecOn;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchiveRecOn);
          _tmpIsArchiveRecOn = _tmp_2 != 0;
          final boolean _tmpIsPtzEnabled;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsPtzEnabled);
          _tmpIsPtzEnabled = _tmp_3 != 0;
          final boolean _tmpIsSoundEnabled;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsSoundEnabled);
          _tmpIsSoundEnabled = _tmp_4 != 0;
          final boolean _tmpIsTransmitSoundOn;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsTransmitSoundOn);
          _tmpIsTransmitSoundOn = _tmp_5 != 0;
          final boolean _tmpIsPeopleCountingEnabled;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsPeopleCountingEnabled);
          _tmpIsPeopleCountingEnabled = _tmp_6 != 0;
          final boolean _tmpIsFaceRecOn;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsFaceRecOn);
          _tmpIsFaceRecOn = _tmp_7 != 0;
          final boolean _tmpIsObjectCountingEnabled;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsObjectCountingEnabled);
          _tmpIsObjectCountingEnabled = _tmp_8 != 0;
          final boolean _tmpIsArchiveSoundEnabled;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsArchiveSoundEnabled);
          _tmpIsArchiveSoundEnabled = _tmp_9 != 0;
          _tmpCameraEntity = new CameraEntity(_tmpServerStorageId,_tmpCameraId,_tmpName,_tmpTimeZoneOffset,_tmpIsArchiveEnabled,_tmpIsRealtimeEnabled,_tmpIsArchiveRecOn,_tmpIsPtzEnabled,_tmpIsSoundEnabled,_tmpIsTransmitSoundOn,_tmpIsPeopleCountingEnabled,_tmpIsFaceRecOn,_tmpIsObjectCountingEnabled,_tmpIsArchiveSoundEnabled);
          final GeoPositionEntity _tmpGeoPositionEntity;
          // The geo position is null only when all five gp_ columns are NULL, which is what a LEFT
          // JOIN with no matching row yields. If any one column is present, the object is built.
          if (! (_cursor.isNull(_cursorIndexOfGpServerStorageId) && _cursor.isNull(_cursorIndexOfGpCameraId) && _cursor.isNull(_cursorIndexOfRotation) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
            final String _tmpGpServerStorageId;
            if (_cursor.isNull(_cursorIndexOfGpServerStorageId)) {
              _tmpGpServerStorageId = null;
            } else {
              _tmpGpServerStorageId = _cursor.getString(_cursorIndexOfGpServerStorageId);
            }
            final String _tmpGpCameraId;
            if (_cursor.isNull(_cursorIndexOfGpCameraId)) {
              _tmpGpCameraId = null;
            } else {
              _tmpGpCameraId = _cursor.getString(_cursorIndexOfGpCameraId);
            }
            final double _tmpRotation;
            _tmpRotation = _cursor.getDouble(_cursorIndexOfRotation);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _tmpGeoPositionEntity = new GeoPositionEntity(_tmpGpServerStorageId,_tmpGpCameraId,_tmpRotation,_tmpLatitude,_tmpLongitude);
          } else {
            _tmpGeoPositionEntity = null;
          }
          // Unlike the geo position, the archive object is built on every row. With no matching
          // archive row its ids are null and its three ints take whatever the cursor returns for
          // NULL.
          final ArchiveStreamInfoEntity _tmpArchiveStreamInfoEntity;
          final String _tmpAsiServerStorageId;
          if (_cursor.isNull(_cursorIndexOfAsiServerStorageId)) {
            _tmpAsiServerStorageId = null;
          } else {
            _tmpAsiServerStorageId = _cursor.getString(_cursorIndexOfAsiServerStorageId);
          }
          final String _tmpAsiCameraId;
          if (_cursor.isNull(_cursorIndexOfAsiCameraId)) {
            _tmpAsiCameraId = null;
          } else {
            _tmpAsiCameraId = _cursor.getString(_cursorIndexOfAsiCameraId);
          }
          final int _tmpStreamType;
          _tmpStreamType = _cursor.getInt(_cursorIndexOfStreamType);
          final int _tmpVideoStreamFormat;
          _tmpVideoStreamFormat = _cursor.getInt(_cursorIndexOfVideoStreamFormat);
          final int _tmpRotationMode;
          _tmpRotationMode = _cursor.getInt(_cursorIndexOfRotationMode);
          // This constructor call takes the values read from the asi_ columns above.
          _tmpArchiveStreamInfoEntity = new ArchiveStreamInfoEntity(_tmpAsiServerStorageId,_tmpAsiCameraId,_tmpStreamType,_tmpVideoStreamFormat,_tmpRotationMode);
          final ArrayList<UserScenarioEntity> _tmpUserScenariosCollection;
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfCameraId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfCameraId);
          }
          // The camera id matches a key added in the first pass, so get returns the list the
          // helper already filled.
          if (_tmpKey_2 != null) {
            _tmpUserScenariosCollection = _collectionUserScenarios.get(_tmpKey_2);
          } else {
            // A NULL camera id cannot be looked up, so the relation gets a new empty list.
            _tmpUserScenariosCollection = new ArrayList<UserScenarioEntity>();
          }
          final ArrayList<StreamInfoEntity> _tmpStreamInfoCollection;
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfCameraId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfCameraId);
          }
          if (_tmpKey_3 != null) {
            _tmpStreamInfoCollection = _collectionStreamInfo.get(_tmpKey_3);
          } else {
            _tmpStreamInfoCollection = new ArrayList<StreamInfoEntity>();
          }
          // Lists are shared by reference with the maps. Two rows with the same camera id would
          // receive the same list objects.
          _result.add(new CameraRelation(_tmpCameraEntity,_tmpGeoPositionEntity,_tmpArchiveStreamInfoEntity,_tmpUserScenariosCollection,_tmpStreamInfoCollection));
        }
        // Marked successful only after every row is mapped; an exception skips this, and the
        // read-only transaction just ends.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction after the cursor is closed and the query released in the inner
      // finally.
      __db.endTransaction();
    }
  }

  // Same joined read as the single-argument getRelations, narrowed to the given camera ids. Its
  // two passes, relation loading and mapping are identical.
  @Override
  public List<CameraRelation> getRelations(final String serverStorageId,
      final List<String> cameraIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\tSELECT * FROM cameras AS c ");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\t\tLEFT JOIN geo_position AS gp ON c.serverStorageId = gp.gp_serverStorageId AND c.cameraId = gp.gp_cameraId ");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\t\tLEFT JOIN archive_stream_info AS asi ON c.serverStorageId = asi.asi_serverStorageId AND c.cameraId = asi.asi_cameraId ");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\t\tLEFT JOIN user_scenarios AS us ON c.serverStorageId = us.us_serverStorageId AND c.cameraId = us.us_cameraId ");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\t\tLEFT JOIN stream_info AS si ON c.serverStorageId = si.si_serverStorageId AND c.cameraId = si.si_cameraId ");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\t\tWHERE c.serverStorageId=");
    _stringBuilder.append("?");
    // The IN list is built at call time because its length depends on cameraIds.
    _stringBuilder.append(" AND c.cameraId IN (");
    final int _inputSize = cameraIds.size();
    // Appends one comma-separated placeholder per id. For example, three ids give "?,?,?". An
    // empty list gives "IN ()", which SQLite accepts and which matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") GROUP BY c.cameraId ");
    final String _sql = _stringBuilder.toString();
    // One slot for the storage id plus one for each camera id. For example, 3 ids give 4
    // arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    // Camera ids start at index 2 because index 1 holds the storage id. For ids "a" and "b", index
    // 2 gets "a" and index 3 gets "b".
    _argIndex = 2;
    for (String _item : cameraIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // true is passed because the cursor is walked twice, just as in the other overload.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
        final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneOffset");
        final int _cursorIndexOfIsArchiveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchiveEnabled");
        final int _cursorIndexOfIsRealtimeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isRealtimeEnabled");
        final int _cursorIndexOfIsArchiveRecOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchiveRecOn");
        final int _cursorIndexOfIsPtzEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPtzEnabled");
        final int _cursorIndexOfIsSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSoundEnabled");
        final int _cursorIndexOfIsTransmitSoundOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransmitSoundOn");
        final int _cursorIndexOfIsPeopleCountingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeopleCountingEnabled");
        final int _cursorIndexOfIsFaceRecOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaceRecOn");
        final int _cursorIndexOfIsObjectCountingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isObjectCountingEnabled");
        final int _cursorIndexOfIsArchiveSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchiveSoundEnabled");
        final int _cursorIndexOfGpServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_serverStorageId");
        final int _cursorIndexOfGpCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_cameraId");
        final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_rotation");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_longitude");
        final int _cursorIndexOfAsiServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_serverStorageId");
        final int _cursorIndexOfAsiCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_cameraId");
        final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_streamType");
        final int _cursorIndexOfVideoStreamFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_videoStreamFormat");
        final int _cursorIndexOfRotationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_rotationMode");
        final ArrayMap<String, ArrayList<UserScenarioEntity>> _collectionUserScenarios = new ArrayMap<String, ArrayList<UserScenarioEntity>>();
        final ArrayMap<String, ArrayList<StreamInfoEntity>> _collectionStreamInfo = new ArrayMap<String, ArrayList<StreamInfoEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfCameraId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfCameraId);
          }
          if (_tmpKey != null) {
            if (!_collectionUserScenarios.containsKey(_tmpKey)) {
              _collectionUserScenarios.put(_tmpKey, new ArrayList<UserScenarioEntity>());
            }
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfCameraId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfCameraId);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionStreamInfo.containsKey(_tmpKey_1)) {
              _collectionStreamInfo.put(_tmpKey_1, new ArrayList<StreamInfoEntity>());
            }
          }
        }
        // The rewind is needed here too before the second pass; otherwise no relations are
        // produced.
        _cursor.moveToPosition(-1);
        __fetchRelationshipuserScenariosAscomValradexMobileCamerasDataStorageUserScenarioEntity(_collectionUserScenarios);
        __fetchRelationshipstreamInfoAscomValradexMobileCamerasDataStorageStreamInfoEntity(_collectionStreamInfo);
        final List<CameraRelation> _result = new ArrayList<CameraRelation>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CameraEntity _tmpCameraEntity;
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
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final float _tmpTimeZoneOffset;
          _tmpTimeZoneOffset = _cursor.getFloat(_cursorIndexOfTimeZoneOffset);
          final boolean _tmpIsArchiveEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsArchiveEnabled);
          _tmpIsArchiveEnabled = _tmp != 0;
          final boolean _tmpIsRealtimeEnabled;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRealtimeEnabled);
          _tmpIsRealtimeEnabled = _tmp_1 != 0;
          final boolean _tmpIsArchiveRecOn;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchiveRecOn);
          _tmpIsArchiveRecOn = _tmp_2 != 0;
          final boolean _tmpIsPtzEnabled;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsPtzEnabled);
          _tmpIsPtzEnabled = _tmp_3 != 0;
          final boolean _tmpIsSoundEnabled;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsSoundEnabled);
          _tmpIsSoundEnabled = _tmp_4 != 0;
          final boolean _tmpIsTransmitSoundOn;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsTransmitSoundOn);
          _tmpIsTransmitSoundOn = _tmp_5 != 0;
          final boolean _tmpIsPeopleCountingEnabled;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsPeopleCountingEnabled);
          _tmpIsPeopleCountingEnabled = _tmp_6 != 0;
          final boolean _tmpIsFaceRecOn;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsFaceRecOn);
          _tmpIsFaceRecOn = _tmp_7 != 0;
          final boolean _tmpIsObjectCountingEnabled;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsObjectCountingEnabled);
          _tmpIsObjectCountingEnabled = _tmp_8 != 0;
          final boolean _tmpIsArchiveSoundEnabled;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsArchiveSoundEnabled);
          _tmpIsArchiveSoundEnabled = _tmp_9 != 0;
          _tmpCameraEntity = new CameraEntity(_tmpServerStorageId,_tmpCameraId,_tmpName,_tmpTimeZoneOffset,_tmpIsArchiveEnabled,_tmpIsRealtimeEnabled,_tmpIsArchiveRecOn,_tmpIsPtzEnabled,_tmpIsSoundEnabled,_tmpIsTransmitSoundOn,_tmpIsPeopleCountingEnabled,_tmpIsFaceRecOn,_tmpIsObjectCountingEnabled,_tmpIsArchiveSoundEnabled);
          final GeoPositionEntity _tmpGeoPositionEntity;
          // Same all-NULL test as the other overload: a geo position is built unless all five gp_
          // columns are NULL.
          if (! (_cursor.isNull(_cursorIndexOfGpServerStorageId) && _cursor.isNull(_cursorIndexOfGpCameraId) && _cursor.isNull(_cursorIndexOfRotation) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
            final String _tmpGpServerStorageId;
            if (_cursor.isNull(_cursorIndexOfGpServerStorageId)) {
              _tmpGpServerStorageId = null;
            } else {
              _tmpGpServerStorageId = _cursor.getString(_cursorIndexOfGpServerStorageId);
            }
            final String _tmpGpCameraId;
            if (_cursor.isNull(_cursorIndexOfGpCameraId)) {
              _tmpGpCameraId = null;
            } else {
              _tmpGpCameraId = _cursor.getString(_cursorIndexOfGpCameraId);
            }
            final double _tmpRotation;
            _tmpRotation = _cursor.getDouble(_cursorIndexOfRotation);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _tmpGeoPositionEntity = new GeoPositionEntity(_tmpGpServerStorageId,_tmpGpCameraId,_tmpRotation,_tmpLatitude,_tmpLongitude);
          } else {
            _tmpGeoPositionEntity = null;
          }
          final ArchiveStreamInfoEntity _tmpArchiveStreamInfoEntity;
          final String _tmpAsiServerStorageId;
          if (_cursor.isNull(_cursorIndexOfAsiServerStorageId)) {
            _tmpAsiServerStorageId = null;
          } else {
            _tmpAsiServerStorageId = _cursor.getString(_cursorIndexOfAsiServerStorageId);
          }
          final String _tmpAsiCameraId;
          if (_cursor.isNull(_cursorIndexOfAsiCameraId)) {
            _tmpAsiCameraId = null;
          } else {
            _tmpAsiCameraId = _cursor.getString(_cursorIndexOfAsiCameraId);
          }
          final int _tmpStreamType;
          _tmpStreamType = _cursor.getInt(_cursorIndexOfStreamType);
          final int _tmpVideoStreamFormat;
          _tmpVideoStreamFormat = _cursor.getInt(_cursorIndexOfVideoStreamFormat);
          final int _tmpRotationMode;
          _tmpRotationMode = _cursor.getInt(_cursorIndexOfRotationMode);
          // This archive object is also built unconditionally, even when the LEFT JOIN found no
          // archive row.
          _tmpArchiveStreamInfoEntity = new ArchiveStreamInfoEntity(_tmpAsiServerStorageId,_tmpAsiCameraId,_tmpStreamType,_tmpVideoStreamFormat,_tmpRotationMode);
          final ArrayList<UserScenarioEntity> _tmpUserScenariosCollection;
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfCameraId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfCameraId);
          }
          if (_tmpKey_2 != null) {
            _tmpUserScenariosCollection = _collectionUserScenarios.get(_tmpKey_2);
          } else {
            _tmpUserScenariosCollection = new ArrayList<UserScenarioEntity>();
          }
          final ArrayList<StreamInfoEntity> _tmpStreamInfoCollection;
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfCameraId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfCameraId);
          }
          if (_tmpKey_3 != null) {
            _tmpStreamInfoCollection = _collectionStreamInfo.get(_tmpKey_3);
          } else {
            _tmpStreamInfoCollection = new ArrayList<StreamInfoEntity>();
          }
          // Adds one relation for each grouped camera row; cameras not listed in cameraIds never
          // reach this point.
          _result.add(new CameraRelation(_tmpCameraEntity,_tmpGeoPositionEntity,_tmpArchiveStreamInfoEntity,_tmpUserScenariosCollection,_tmpStreamInfoCollection));
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the plain camera rows for one storage, without any related tables, in one single
  // cursor pass.
  @Override
  public List<CameraEntity> getCameras(final String serverStorageId) {
    final String _sql = "SELECT * FROM cameras WHERE serverStorageId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverStorageId);
    }
    __db.assertNotSuspendingTransaction();
    // No transaction is opened: this is a single SELECT read in one pass, so false is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStorageId");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneOffset");
      final int _cursorIndexOfIsArchiveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchiveEnabled");
      final int _cursorIndexOfIsRealtimeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isRealtimeEnabled");
      final int _cursorIndexOfIsArchiveRecOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchiveRecOn");
      final int _cursorIndexOfIsPtzEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPtzEnabled");
      final int _cursorIndexOfIsSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSoundEnabled");
      final int _cursorIndexOfIsTransmitSoundOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransmitSoundOn");
      final int _cursorIndexOfIsPeopleCountingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeopleCountingEnabled");
      final int _cursorIndexOfIsFaceRecOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaceRecOn");
      final int _cursorIndexOfIsObjectCountingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isObjectCountingEnabled");
      final int _cursorIndexOfIsArchiveSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchiveSoundEnabled");
      // Capacity comes from the row count; a storage with no cameras returns an empty list, never
      // null.
      final List<CameraEntity> _result = new ArrayList<CameraEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CameraEntity _item;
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
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final float _tmpTimeZoneOffset;
        // Each column is decoded the same way as in getRelations, so a change to the camera
        // columns must be made in all three mappers.
        _tmpTimeZoneOffset = _cursor.getFloat(_cursorIndexOfTimeZoneOffset);
        final boolean _tmpIsArchiveEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchiveEnabled);
        _tmpIsArchiveEnabled = _tmp != 0;
        final boolean _tmpIsRealtimeEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRealtimeEnabled);
        _tmpIsRealtimeEnabled = _tmp_1 != 0;
        final boolean _tmpIsArchiveRecOn;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchiveRecOn);
        _tmpIsArchiveRecOn = _tmp_2 != 0;
        final boolean _tmpIsPtzEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPtzEnabled);
        _tmpIsPtzEnabled = _tmp_3 != 0;
        final boolean _tmpIsSoundEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSoundEnabled);
        _tmpIsSoundEnabled = _tmp_4 != 0;
        final boolean _tmpIsTransmitSoundOn;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsTransmitSoundOn);
        _tmpIsTransmitSoundOn = _tmp_5 != 0;
        final boolean _tmpIsPeopleCountingEnabled;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPeopleCountingEnabled);
        _tmpIsPeopleCountingEnabled = _tmp_6 != 0;
        final boolean _tmpIsFaceRecOn;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsFaceRecOn);
        _tmpIsFaceRecOn = _tmp_7 != 0;
        final boolean _tmpIsObjectCountingEnabled;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsObjectCountingEnabled);
        _tmpIsObjectCountingEnabled = _tmp_8 != 0;
        final boolean _tmpIsArchiveSoundEnabled;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsArchiveSoundEnabled);
        _tmpIsArchiveSoundEnabled = _tmp_9 != 0;
        _item = new CameraEntity(_tmpServerStorageId,_tmpCameraId,_tmpName,_tmpTimeZoneOffset,_tmpIsArchiveEnabled,_tmpIsRealtimeEnabled,_tmpIsArchiveRecOn,_tmpIsPtzEnabled,_tmpIsSoundEnabled,_tmpIsTransmitSoundOn,_tmpIsPeopleCountingEnabled,_tmpIsFaceRecOn,_tmpIsObjectCountingEnabled,_tmpIsArchiveSoundEnabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns geo positions for the given storage and camera ids. Nothing is joined; rows come
  // straight from geo_position.
  @Override
  public List<GeoPositionEntity> getGeoPositions(final String serverStorageId,
      final List<String> cameraIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM geo_position WHERE gp_serverStorageId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND gp_cameraId IN (");
    // The list size decides both the placeholder count and the argument count, so cameraIds must
    // not change between here and binding.
    final int _inputSize = cameraIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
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
    // Binds each id in iteration order from index 2. A null element binds NULL, and it can never
    // match under IN.
    for (String _item : cameraIds) {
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
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_serverStorageId");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_cameraId");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_rotation");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_longitude");
      // An id with no position simply has no row here, so the result can be shorter than
      // cameraIds.
      final List<GeoPositionEntity> _result = new ArrayList<GeoPositionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GeoPositionEntity _item_1;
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
        final double _tmpRotation;
        _tmpRotation = _cursor.getDouble(_cursorIndexOfRotation);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item_1 = new GeoPositionEntity(_tmpServerStorageId,_tmpCameraId,_tmpRotation,_tmpLatitude,_tmpLongitude);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns archive stream rows for the given storage and camera ids, with the same IN-list
  // building and binding as getGeoPositions.
  @Override
  public List<ArchiveStreamInfoEntity> getArchiveStreamInfos(final String serverStorageId,
      final List<String> cameraIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM archive_stream_info WHERE asi_serverStorageId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND asi_cameraId IN (");
    final int _inputSize = cameraIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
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
    for (String _item : cameraIds) {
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
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_serverStorageId");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_cameraId");
      final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_streamType");
      final int _cursorIndexOfVideoStreamFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_videoStreamFormat");
      final int _cursorIndexOfRotationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_rotationMode");
      final List<ArchiveStreamInfoEntity> _result = new ArrayList<ArchiveStreamInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ArchiveStreamInfoEntity _item_1;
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
        final int _tmpStreamType;
        _tmpStreamType = _cursor.getInt(_cursorIndexOfStreamType);
        final int _tmpVideoStreamFormat;
        _tmpVideoStreamFormat = _cursor.getInt(_cursorIndexOfVideoStreamFormat);
        final int _tmpRotationMode;
        _tmpRotationMode = _cursor.getInt(_cursorIndexOfRotationMode);
        _item_1 = new ArchiveStreamInfoEntity(_tmpServerStorageId,_tmpCameraId,_tmpStreamType,_tmpVideoStreamFormat,_tmpRotationMode);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns user scenarios for the given storage and camera ids. Unlike the relation helper, this
  // also filters on the storage id.
  @Override
  public List<UserScenarioEntity> getUserScenarios(final String serverStorageId,
      final List<String> cameraIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM user_scenarios WHERE us_serverStorageId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND us_cameraId IN (");
    final int _inputSize = cameraIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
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
    for (String _item : cameraIds) {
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "us_id");
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "us_serverStorageId");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "us_cameraId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "us_name");
      final int _cursorIndexOfNeedConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "us_needConfirmation");
      final List<UserScenarioEntity> _result = new ArrayList<UserScenarioEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserScenarioEntity _item_1;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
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
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpNeedConfirmation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNeedConfirmation);
        // The stored 1 or 0 becomes a boolean; any nonzero value counts as true.
        _tmpNeedConfirmation = _tmp != 0;
        _item_1 = new UserScenarioEntity(_tmpId,_tmpServerStorageId,_tmpCameraId,_tmpName,_tmpNeedConfirmation);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns stream info rows for the given storage and camera ids, built from si_ columns read by
  // name.
  @Override
  public List<StreamInfoEntity> getStreamInfo(final String serverStorageId,
      final List<String> cameraIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM stream_info WHERE si_serverStorageId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND si_cameraId IN (");
    final int _inputSize = cameraIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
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
    for (String _item : cameraIds) {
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "si_id");
      final int _cursorIndexOfServerStorageId = CursorUtil.getColumnIndexOrThrow(_cursor, "si_serverStorageId");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "si_cameraId");
      final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "si_streamType");
      final int _cursorIndexOfVideoStreamFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "si_videoStreamFormat");
      final int _cursorIndexOfRotationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "si_rotationMode");
      final List<StreamInfoEntity> _result = new ArrayList<StreamInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StreamInfoEntity _item_1;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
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
        final int _tmpStreamType;
        _tmpStreamType = _cursor.getInt(_cursorIndexOfStreamType);
        final int _tmpVideoStreamFormat;
        _tmpVideoStreamFormat = _cursor.getInt(_cursorIndexOfVideoStreamFormat);
        final int _tmpRotationMode;
        _tmpRotationMode = _cursor.getInt(_cursorIndexOfRotationMode);
        _item_1 = new StreamInfoEntity(_tmpId,_tmpServerStorageId,_tmpCameraId,_tmpStreamType,_tmpVideoStreamFormat,_tmpRotationMode);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes only the listed cameras of one storage, inside a transaction.
  @Override
  public void removeCameras(final String serverStorageId, final List<String> cameraIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM cameras WHERE serverStorageId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND cameraId IN (");
    final int _inputSize = cameraIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call, because the SQL text changes with the number of ids, so the
    // shared-statement pool used by removeAllCameras does not fit.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (serverStorageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverStorageId);
    }
    _argIndex = 2;
    for (String _item : cameraIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The transaction begins only after binding is done, so a binding error leaves no transaction
    // open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list: every column here maps directly to a string, number or 1/0 flag, so no
  // type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in the map with user scenarios whose us_cameraId equals its key. It matches on
  // camera id alone, not on server storage id.
  private void __fetchRelationshipuserScenariosAscomValradexMobileCamerasDataStorageUserScenarioEntity(
      final ArrayMap<String, ArrayList<UserScenarioEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means nothing to query; returning early also avoids building an empty IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // With more keys than the bind-parameter limit, the map is split into smaller maps and this
    // method runs on each one, so no single query exceeds the limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The true flag tells the helper the map values are collections, which each batch call fills
      // in place.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipuserScenariosAscomValradexMobileCamerasDataStorageUserScenarioEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are named explicitly in a fixed order, which is what allows the fixed indexes below.
    _stringBuilder.append("SELECT `us_id`,`us_serverStorageId`,`us_cameraId`,`us_name`,`us_needConfirmation` FROM `user_scenarios` WHERE `us_cameraId` IN (");
    // One placeholder per key. For example, keys "a" and "b" give "IN (?,?)" and two arguments.
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count, or binding past the end would fail.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // Reads in a single pass, so no cursor copy is requested. This runs inside the caller's
    // transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Uses getColumnIndex rather than the throwing variant, so a missing key column gives -1
      // instead of an exception.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "us_cameraId");
      // Without the key column, rows cannot be matched to lists, so every list stays empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Indexes 0 to 4 follow the column order in the SELECT above; reordering that list would
      // require changing these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfServerStorageId = 1;
      final int _cursorIndexOfCameraId = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfNeedConfirmation = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows with a NULL camera id cannot belong to any key and are skipped.
        if (_tmpKey != null) {
          final ArrayList<UserScenarioEntity> _tmpRelation = _map.get(_tmpKey);
          // Skips rows whose key is not in this map, such as keys handled by another batch.
          if (_tmpRelation != null) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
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
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpNeedConfirmation;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNeedConfirmation);
            _tmpNeedConfirmation = _tmp != 0;
            final UserScenarioEntity _item_1 = new UserScenarioEntity(_tmpId,_tmpServerStorageId,_tmpCameraId,_tmpName,_tmpNeedConfirmation);
            // Appends to the list the caller already placed in its CameraRelation, which is why it
            // must be filled in place.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closes the cursor on every path, including the early return when the key column is
      // missing. The pooled query object is not released here.
      _cursor.close();
    }
  }

  // Fills each list in the map with stream info rows whose si_cameraId equals its key, matching on
  // camera id alone in the same way as the scenario helper.
  private void __fetchRelationshipstreamInfoAscomValradexMobileCamerasDataStorageStreamInfoEntity(
      final ArrayMap<String, ArrayList<StreamInfoEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Oversized key sets are split into batches under the bind limit, and each batch is filled by
    // a call to this method.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipstreamInfoAscomValradexMobileCamerasDataStorageStreamInfoEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The six columns are named explicitly, in the order the fixed indexes below rely on.
    _stringBuilder.append("SELECT `si_id`,`si_serverStorageId`,`si_cameraId`,`si_streamType`,`si_videoStreamFormat`,`si_rotationMode` FROM `stream_info` WHERE `si_cameraId` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A -1 result means the key column is absent, and the method returns with every list still
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "si_cameraId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Indexes 0 to 5 follow the SELECT list order: id, storage id, camera id, then the three
      // integer settings.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfServerStorageId = 1;
      final int _cursorIndexOfCameraId = 2;
      final int _cursorIndexOfStreamType = 3;
      final int _cursorIndexOfVideoStreamFormat = 4;
      final int _cursorIndexOfRotationMode = 5;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<StreamInfoEntity> _tmpRelation = _map.get(_tmpKey);
          // Only keys present in this map receive rows; others are ignored.
          if (_tmpRelation != null) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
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
            final int _tmpStreamType;
            _tmpStreamType = _cursor.getInt(_cursorIndexOfStreamType);
            final int _tmpVideoStreamFormat;
            _tmpVideoStreamFormat = _cursor.getInt(_cursorIndexOfVideoStreamFormat);
            final int _tmpRotationMode;
            _tmpRotationMode = _cursor.getInt(_cursorIndexOfRotationMode);
            final StreamInfoEntity _item_1 = new StreamInfoEntity(_tmpId,_tmpServerStorageId,_tmpCameraId,_tmpStreamType,_tmpVideoStreamFormat,_tmpRotationMode);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closes the cursor on every path, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }
}
