/*
 * Maps SpotDevice objects to and from rows of the SpotDevice table in a Room database. Each write
 * becomes one SQL statement run inside its own transaction, and each read becomes a cursor walk
 * that rebuilds the objects. The constructor builds one reusable statement helper per kind of
 * write from the shared RoomDatabase. insertDevice, updateDevice, deleteDevice and deleteAll each
 * use one helper, open a transaction, run it and end the transaction. getDeviceList and
 * queryDevice acquire a pooled query, resolve the 26 column positions by name, convert each row
 * field by field and release the cursor and query in finally blocks. The 26 columns keep one order
 * across the insert SQL, the update SQL, both bind methods and the SpotDevice constructor calls,
 * so a change to any of them must be made in all of them.
 */
package com.tordadex.findn.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import android.database.Cursor

import com.tordadex.findn.data.entity.SpotDevice

/**
 * Implements DeviceDao over the one RoomDatabase passed in; every helper built below is tied to
 * that same database, so all reads and writes share its transaction state.
 */
@Suppress("unused", "UNCHECKED_CAST")
public class DeviceDao_Impl(
  __db: RoomDatabase,
) : DeviceDao {
  /**
   * Database that each DAO method uses to check for suspending transactions, open and end
   * transactions, and run queries.
   */
  private val __db: RoomDatabase

  /**
   * Insert helper holding the INSERT SQL; each call rebinds the 26 values of the passed object
   * through bind below.
   */
  private val __insertionAdapterOfSpotDevice: EntityInsertionAdapter<SpotDevice>

  /**
   * Delete helper keyed only on identifier; every other field of the passed object is ignored when
   * it runs.
   */
  private val __deletionAdapterOfSpotDevice: EntityDeletionOrUpdateAdapter<SpotDevice>

  /**
   * Update helper that rewrites all 26 columns of the row whose identifier equals the passed
   * object's identifier.
   */
  private val __updateAdapterOfSpotDevice: EntityDeletionOrUpdateAdapter<SpotDevice>

  /**
   * Shared statement behind deleteAll; each acquire must be paired with a release so the helper
   * can hand the statement out again.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  /**
   * Builds the four write helpers once per DAO instance; each supplies its SQL through createQuery
   * and is reused across calls.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfSpotDevice = object : EntityInsertionAdapter<SpotDevice>(__db) {
      // OR ABORT makes a constraint violation, such as a duplicate value in a unique column, abort
      // this statement and throw. insertDevice then skips setTransactionSuccessful, so its
      // transaction rolls back.
      public override fun createQuery(): String =
          "INSERT OR ABORT INTO `SpotDevice` (`identifier`,`latitude`,`longitude`,`mapType`,`devVersion`,`lost`,`lostTime`,`lastTime`,`deviceName`,`deviceType`,`deviceCategory`,`deviceToken`,`report`,`oldAppSpot`,`activatedTime`,`lastLocation`,`deviceVolume`,`ringtone`,`outOfRangeAlerts`,`findYourPhone`,`isFinding`,`deviceModel`,`softwareVersion`,`isBind`,`hasConnected`,`hasAlert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills the 26 placeholders in column order; positions are 1-based and must match the column
      // list above, e.g. position 6 is lost, 13 is report and 22 is deviceModel.
      public override fun bind(statement: SupportSQLiteStatement, `value`: SpotDevice) {
        val _tmpIdentifier: String? = value.identifier
        // Nullable strings take the bindNull branch because bindString does not accept null; the
        // same two-way pattern repeats for every String? field below.
        if (_tmpIdentifier == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpIdentifier)
        }
        // latitude and longitude are non-null doubles, so they bind directly with no null branch.
        statement.bindDouble(2, value.latitude)
        statement.bindDouble(3, value.longitude)
        val _tmpMapType: String? = value.mapType
        if (_tmpMapType == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpMapType)
        }
        val _tmpDevVersion: String? = value.devVersion
        if (_tmpDevVersion == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpDevVersion)
        }
        // Booleans are stored as integers, true as 1 and false as 0, which the != 0 test in the
        // readers turns back into the same values.
        val _tmp: Int = if (value.isLost) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmpLostTime: String? = value.lostTime
        if (_tmpLostTime == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpLostTime)
        }
        val _tmpLastTime: String? = value.lastTime
        if (_tmpLastTime == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpLastTime)
        }
        val _tmpDeviceName: String? = value.deviceName
        if (_tmpDeviceName == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpDeviceName)
        }
        val _tmpDeviceType: String? = value.deviceType
        if (_tmpDeviceType == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpDeviceType)
        }
        val _tmpDeviceCategory: String? = value.deviceCategory
        if (_tmpDeviceCategory == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmpDeviceCategory)
        }
        val _tmpDeviceToken: String? = value.deviceToken
        if (_tmpDeviceToken == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpDeviceToken)
        }
        val _tmp_1: Int = if (value.isReport) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        val _tmp_2: Int = if (value.isOldAppSpot) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
        val _tmpActivatedTime: String? = value.activatedTime
        if (_tmpActivatedTime == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmpActivatedTime)
        }
        val _tmpLastLocation: String? = value.lastLocation
        if (_tmpLastLocation == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmpLastLocation)
        }
        val _tmpDeviceVolume: String? = value.deviceVolume
        if (_tmpDeviceVolume == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmpDeviceVolume)
        }
        val _tmpRingtone: String? = value.ringtone
        if (_tmpRingtone == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, _tmpRingtone)
        }
        val _tmp_3: Int = if (value.isOutOfRangeAlerts) 1 else 0
        statement.bindLong(19, _tmp_3.toLong())
        val _tmp_4: Int = if (value.isFindYourPhone) 1 else 0
        statement.bindLong(20, _tmp_4.toLong())
        val _tmp_5: Int = if (value.isFinding) 1 else 0
        statement.bindLong(21, _tmp_5.toLong())
        // deviceModel is a non-null Int widened to Long for bindLong; the readers take it back
        // with getInt.
        statement.bindLong(22, value.deviceModel.toLong())
        val _tmpSoftwareVersion: String? = value.softwareVersion
        if (_tmpSoftwareVersion == null) {
          statement.bindNull(23)
        } else {
          statement.bindString(23, _tmpSoftwareVersion)
        }
        val _tmp_6: Int = if (value.isBind) 1 else 0
        statement.bindLong(24, _tmp_6.toLong())
        val _tmp_7: Int = if (value.isHasConnected) 1 else 0
        statement.bindLong(25, _tmp_7.toLong())
        val _tmp_8: Int = if (value.isHasAlert) 1 else 0
        statement.bindLong(26, _tmp_8.toLong())
      }
    }
    this.__deletionAdapterOfSpotDevice = object : EntityDeletionOrUpdateAdapter<SpotDevice>(__db) {
      // Deletes by identifier alone. If identifier is null, the bound NULL makes `identifier = ?`
      // never true in SQL, so no row is removed.
      public override fun createQuery(): String = "DELETE FROM `SpotDevice` WHERE `identifier` = ?"

      public override fun bind(statement: SupportSQLiteStatement, `value`: SpotDevice) {
        val _tmpIdentifier: String? = value.identifier
        if (_tmpIdentifier == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpIdentifier)
        }
      }
    }
    this.__updateAdapterOfSpotDevice = object : EntityDeletionOrUpdateAdapter<SpotDevice>(__db) {
      // The first 26 placeholders set the new column values and the 27th picks the row to change.
      public override fun createQuery(): String =
          "UPDATE OR ABORT `SpotDevice` SET `identifier` = ?,`latitude` = ?,`longitude` = ?,`mapType` = ?,`devVersion` = ?,`lost` = ?,`lostTime` = ?,`lastTime` = ?,`deviceName` = ?,`deviceType` = ?,`deviceCategory` = ?,`deviceToken` = ?,`report` = ?,`oldAppSpot` = ?,`activatedTime` = ?,`lastLocation` = ?,`deviceVolume` = ?,`ringtone` = ?,`outOfRangeAlerts` = ?,`findYourPhone` = ?,`isFinding` = ?,`deviceModel` = ?,`softwareVersion` = ?,`isBind` = ?,`hasConnected` = ?,`hasAlert` = ? WHERE `identifier` = ?"

      // Binds the same 26 values as the insert adapter, then binds identifier again at position 27
      // for the WHERE clause. Both come from the same object, so this path cannot change a row's
      // identifier: the row is found by its current value and identifier is set to that same
      // value.
      public override fun bind(statement: SupportSQLiteStatement, `value`: SpotDevice) {
        val _tmpIdentifier: String? = value.identifier
        if (_tmpIdentifier == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpIdentifier)
        }
        statement.bindDouble(2, value.latitude)
        statement.bindDouble(3, value.longitude)
        val _tmpMapType: String? = value.mapType
        if (_tmpMapType == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpMapType)
        }
        val _tmpDevVersion: String? = value.devVersion
        if (_tmpDevVersion == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpDevVersion)
        }
        val _tmp: Int = if (value.isLost) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmpLostTime: String? = value.lostTime
        if (_tmpLostTime == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpLostTime)
        }
        val _tmpLastTime: String? = value.lastTime
        if (_tmpLastTime == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpLastTime)
        }
        val _tmpDeviceName: String? = value.deviceName
        if (_tmpDeviceName == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpDeviceName)
        }
        val _tmpDeviceType: String? = value.deviceType
        if (_tmpDeviceType == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpDeviceType)
        }
        val _tmpDeviceCategory: String? = value.deviceCategory
        if (_tmpDeviceCategory == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmpDeviceCategory)
        }
        val _tmpDeviceToken: String? = value.deviceToken
        if (_tmpDeviceToken == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpDeviceToken)
        }
        val _tmp_1: Int = if (value.isReport) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        val _tmp_2: Int = if (value.isOldAppSpot) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
        val _tmpActivatedTime: String? = value.activatedTime
        if (_tmpActivatedTime == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmpActivatedTime)
        }
        val _tmpLastLocation: String? = value.lastLocation
        if (_tmpLastLocation == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmpLastLocation)
        }
        val _tmpDeviceVolume: String? = value.deviceVolume
        if (_tmpDeviceVolume == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmpDeviceVolume)
        }
        val _tmpRingtone: String? = value.ringtone
        if (_tmpRingtone == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, _tmpRingtone)
        }
        val _tmp_3: Int = if (value.isOutOfRangeAlerts) 1 else 0
        statement.bindLong(19, _tmp_3.toLong())
        val _tmp_4: Int = if (value.isFindYourPhone) 1 else 0
        statement.bindLong(20, _tmp_4.toLong())
        val _tmp_5: Int = if (value.isFinding) 1 else 0
        statement.bindLong(21, _tmp_5.toLong())
        statement.bindLong(22, value.deviceModel.toLong())
        val _tmpSoftwareVersion: String? = value.softwareVersion
        if (_tmpSoftwareVersion == null) {
          statement.bindNull(23)
        } else {
          statement.bindString(23, _tmpSoftwareVersion)
        }
        val _tmp_6: Int = if (value.isBind) 1 else 0
        statement.bindLong(24, _tmp_6.toLong())
        val _tmp_7: Int = if (value.isHasConnected) 1 else 0
        statement.bindLong(25, _tmp_7.toLong())
        val _tmp_8: Int = if (value.isHasAlert) 1 else 0
        statement.bindLong(26, _tmp_8.toLong())
        // Position 27 is the WHERE argument; with a null identifier nothing matches and no row
        // changes.
        val _tmpIdentifier_1: String? = value.identifier
        if (_tmpIdentifier_1 == null) {
          statement.bindNull(27)
        } else {
          statement.bindString(27, _tmpIdentifier_1)
        }
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // Lower-case spotdevice still names the SpotDevice table, because SQLite matches table
        // names without regard to case.
        val _query: String = "DELETE FROM spotdevice"
        return _query
      }
    }
  }

  /**
   * Runs the insert in its own transaction. If insert throws, setTransactionSuccessful is skipped,
   * endTransaction in the finally block rolls back, and the exception reaches the caller.
   */
  public override fun insertDevice(spotDevice: SpotDevice) {
    // Room's check against running this blocking call in conflict with a suspending transaction;
    // it throws before any work starts.
    this.__db.assertNotSuspendingTransaction()
    this.__db.beginTransaction()
    try {
      // insert acquires the helper's statement, calls bind with this object, executes it and
      // releases the statement.
      this.__insertionAdapterOfSpotDevice.insert(spotDevice)
      // Reached only when insert returned normally; marking success is what lets endTransaction
      // commit instead of rolling back.
      this.__db.setTransactionSuccessful()
    } finally {
      this.__db.endTransaction()
    }
  }

  /**
   * Same transaction pattern as insertDevice. handle returns the number of rows changed, but the
   * count is dropped, so an identifier that matches no row finishes quietly with nothing written.
   */
  public override fun updateDevice(spotDevice: SpotDevice) {
    this.__db.assertNotSuspendingTransaction()
    this.__db.beginTransaction()
    try {
      this.__updateAdapterOfSpotDevice.handle(spotDevice)
      this.__db.setTransactionSuccessful()
    } finally {
      this.__db.endTransaction()
    }
  }

  /**
   * Same transaction pattern again; deleting an identifier that is not in the table changes
   * nothing and does not throw.
   */
  public override fun deleteDevice(spotDevice: SpotDevice) {
    this.__db.assertNotSuspendingTransaction()
    this.__db.beginTransaction()
    try {
      this.__deletionAdapterOfSpotDevice.handle(spotDevice)
      this.__db.setTransactionSuccessful()
    } finally {
      this.__db.endTransaction()
    }
  }

  /**
   * Empties the table in one transaction. The statement is acquired before the transaction and
   * released in the outer finally, so it returns to the shared helper even if beginTransaction or
   * the delete throws.
   */
  public override fun deleteAll() {
    this.__db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = this.__preparedStmtOfDeleteAll.acquire()
    try {
      this.__db.beginTransaction()
      try {
        // executeUpdateDelete returns the count of removed rows; it is not used, and an already
        // empty table is not an error.
        _stmt.executeUpdateDelete()
        this.__db.setTransactionSuccessful()
      } finally {
        this.__db.endTransaction()
      }
    } finally {
      this.__preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  /**
   * Returns every row as a new SpotDevice, in whatever order SQLite yields them since the query
   * has no ORDER BY; an empty table gives an empty list, never null.
   */
  public override fun getDeviceList(): List<SpotDevice> {
    val _sql: String = "SELECT * FROM spotdevice"
    // Takes a pooled query with zero arguments; it must be released, which the finally block below
    // does after the cursor closes.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    this.__db.assertNotSuspendingTransaction()
    // Runs the query on the calling thread with no cancellation signal, so once started it reads
    // to completion.
    val _cursor: Cursor = query(this.__db, _statement, false, null)
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // here instead of yielding wrong data. Some names differ from the fields they feed: column
      // lost feeds isLost, report feeds isReport and hasAlert feeds isHasAlert.
      val _cursorIndexOfIdentifier: Int = getColumnIndexOrThrow(_cursor, "identifier")
      val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
      val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
      val _cursorIndexOfMapType: Int = getColumnIndexOrThrow(_cursor, "mapType")
      val _cursorIndexOfDevVersion: Int = getColumnIndexOrThrow(_cursor, "devVersion")
      val _cursorIndexOfIsLost: Int = getColumnIndexOrThrow(_cursor, "lost")
      val _cursorIndexOfLostTime: Int = getColumnIndexOrThrow(_cursor, "lostTime")
      val _cursorIndexOfLastTime: Int = getColumnIndexOrThrow(_cursor, "lastTime")
      val _cursorIndexOfDeviceName: Int = getColumnIndexOrThrow(_cursor, "deviceName")
      val _cursorIndexOfDeviceType: Int = getColumnIndexOrThrow(_cursor, "deviceType")
      val _cursorIndexOfDeviceCategory: Int = getColumnIndexOrThrow(_cursor, "deviceCategory")
      val _cursorIndexOfDeviceToken: Int = getColumnIndexOrThrow(_cursor, "deviceToken")
      val _cursorIndexOfIsReport: Int = getColumnIndexOrThrow(_cursor, "report")
      val _cursorIndexOfIsOldAppSpot: Int = getColumnIndexOrThrow(_cursor, "oldAppSpot")
      val _cursorIndexOfActivatedTime: Int = getColumnIndexOrThrow(_cursor, "activatedTime")
      val _cursorIndexOfLastLocation: Int = getColumnIndexOrThrow(_cursor, "lastLocation")
      val _cursorIndexOfDeviceVolume: Int = getColumnIndexOrThrow(_cursor, "deviceVolume")
      val _cursorIndexOfRingtone: Int = getColumnIndexOrThrow(_cursor, "ringtone")
      val _cursorIndexOfIsOutOfRangeAlerts: Int = getColumnIndexOrThrow(_cursor, "outOfRangeAlerts")
      val _cursorIndexOfIsFindYourPhone: Int = getColumnIndexOrThrow(_cursor, "findYourPhone")
      val _cursorIndexOfIsFinding: Int = getColumnIndexOrThrow(_cursor, "isFinding")
      val _cursorIndexOfDeviceModel: Int = getColumnIndexOrThrow(_cursor, "deviceModel")
      val _cursorIndexOfSoftwareVersion: Int = getColumnIndexOrThrow(_cursor, "softwareVersion")
      val _cursorIndexOfIsBind: Int = getColumnIndexOrThrow(_cursor, "isBind")
      val _cursorIndexOfIsHasConnected: Int = getColumnIndexOrThrow(_cursor, "hasConnected")
      val _cursorIndexOfIsHasAlert: Int = getColumnIndexOrThrow(_cursor, "hasAlert")
      // Sized to the cursor's row count so the list does not have to grow while it fills.
      val _result: MutableList<SpotDevice> = ArrayList<SpotDevice>(_cursor.getCount())
      // The cursor starts before the first row, so each turn reads one row and zero rows skip the
      // loop entirely.
      while (_cursor.moveToNext()) {
        val _item: SpotDevice
        val _tmpIdentifier: String?
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier)
        }
        val _tmpLatitude: Double
        // latitude and longitude are read with no null check, so these columns are expected always
        // to hold a number.
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
        val _tmpLongitude: Double
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
        val _tmpMapType: String?
        if (_cursor.isNull(_cursorIndexOfMapType)) {
          _tmpMapType = null
        } else {
          _tmpMapType = _cursor.getString(_cursorIndexOfMapType)
        }
        val _tmpDevVersion: String?
        if (_cursor.isNull(_cursorIndexOfDevVersion)) {
          _tmpDevVersion = null
        } else {
          _tmpDevVersion = _cursor.getString(_cursorIndexOfDevVersion)
        }
        val _tmpIsLost: Boolean
        val _tmp: Int
        // Any nonzero integer counts as true: a stored 1 reads as true, 0 as false, and a stored 2
        // would also read as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsLost)
        _tmpIsLost = _tmp != 0
        val _tmpLostTime: String?
        if (_cursor.isNull(_cursorIndexOfLostTime)) {
          _tmpLostTime = null
        } else {
          _tmpLostTime = _cursor.getString(_cursorIndexOfLostTime)
        }
        val _tmpLastTime: String?
        if (_cursor.isNull(_cursorIndexOfLastTime)) {
          _tmpLastTime = null
        } else {
          _tmpLastTime = _cursor.getString(_cursorIndexOfLastTime)
        }
        val _tmpDeviceName: String?
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName)
        }
        val _tmpDeviceType: String?
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType)
        }
        val _tmpDeviceCategory: String?
        if (_cursor.isNull(_cursorIndexOfDeviceCategory)) {
          _tmpDeviceCategory = null
        } else {
          _tmpDeviceCategory = _cursor.getString(_cursorIndexOfDeviceCategory)
        }
        val _tmpDeviceToken: String?
        if (_cursor.isNull(_cursorIndexOfDeviceToken)) {
          _tmpDeviceToken = null
        } else {
          _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken)
        }
        val _tmpIsReport: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReport)
        _tmpIsReport = _tmp_1 != 0
        val _tmpIsOldAppSpot: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOldAppSpot)
        _tmpIsOldAppSpot = _tmp_2 != 0
        val _tmpActivatedTime: String?
        if (_cursor.isNull(_cursorIndexOfActivatedTime)) {
          _tmpActivatedTime = null
        } else {
          _tmpActivatedTime = _cursor.getString(_cursorIndexOfActivatedTime)
        }
        val _tmpLastLocation: String?
        if (_cursor.isNull(_cursorIndexOfLastLocation)) {
          _tmpLastLocation = null
        } else {
          _tmpLastLocation = _cursor.getString(_cursorIndexOfLastLocation)
        }
        val _tmpDeviceVolume: String?
        if (_cursor.isNull(_cursorIndexOfDeviceVolume)) {
          _tmpDeviceVolume = null
        } else {
          _tmpDeviceVolume = _cursor.getString(_cursorIndexOfDeviceVolume)
        }
        val _tmpRingtone: String?
        if (_cursor.isNull(_cursorIndexOfRingtone)) {
          _tmpRingtone = null
        } else {
          _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone)
        }
        val _tmpIsOutOfRangeAlerts: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOutOfRangeAlerts)
        _tmpIsOutOfRangeAlerts = _tmp_3 != 0
        val _tmpIsFindYourPhone: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFindYourPhone)
        _tmpIsFindYourPhone = _tmp_4 != 0
        val _tmpIsFinding: Boolean
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFinding)
        _tmpIsFinding = _tmp_5 != 0
        val _tmpDeviceModel: Int
        // Read with no null check, like the boolean columns, because the field is a non-null Int.
        _tmpDeviceModel = _cursor.getInt(_cursorIndexOfDeviceModel)
        val _tmpSoftwareVersion: String?
        if (_cursor.isNull(_cursorIndexOfSoftwareVersion)) {
          _tmpSoftwareVersion = null
        } else {
          _tmpSoftwareVersion = _cursor.getString(_cursorIndexOfSoftwareVersion)
        }
        val _tmpIsBind: Boolean
        val _tmp_6: Int
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsBind)
        _tmpIsBind = _tmp_6 != 0
        val _tmpIsHasConnected: Boolean
        val _tmp_7: Int
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsHasConnected)
        _tmpIsHasConnected = _tmp_7 != 0
        val _tmpIsHasAlert: Boolean
        val _tmp_8: Int
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsHasAlert)
        _tmpIsHasAlert = _tmp_8 != 0
        // Arguments are positional and follow the SpotDevice constructor's order, which matches
        // the column order used by the insert.
        _item = SpotDevice(_tmpIdentifier,_tmpLatitude,_tmpLongitude,_tmpMapType,_tmpDevVersion,_tmpIsLost,_tmpLostTime,_tmpLastTime,_tmpDeviceName,_tmpDeviceType,_tmpDeviceCategory,_tmpDeviceToken,_tmpIsReport,_tmpIsOldAppSpot,_tmpActivatedTime,_tmpLastLocation,_tmpDeviceVolume,_tmpRingtone,_tmpIsOutOfRangeAlerts,_tmpIsFindYourPhone,_tmpIsFinding,_tmpDeviceModel,_tmpSoftwareVersion,_tmpIsBind,_tmpIsHasConnected,_tmpIsHasAlert)
        _result.add(_item)
      }
      return _result
    } finally {
      // The cursor is closed before the pooled query is released, both on normal return and when
      // an exception leaves the loop.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Looks up one device by identifier and returns null when no row matches. A null id binds NULL,
   * and since `identifier = NULL` is never true in SQL, the result is then always null.
   */
  public override fun queryDevice(id: String?): SpotDevice? {
    val _sql: String = "SELECT * FROM spotdevice WHERE identifier = ?"
    // One argument slot; index 1 matches the single placeholder in the SQL.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    this.__db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(this.__db, _statement, false, null)
    try {
      // Same by-name lookups as getDeviceList, so the two readers must change together whenever
      // the table does.
      val _cursorIndexOfIdentifier: Int = getColumnIndexOrThrow(_cursor, "identifier")
      val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
      val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
      val _cursorIndexOfMapType: Int = getColumnIndexOrThrow(_cursor, "mapType")
      val _cursorIndexOfDevVersion: Int = getColumnIndexOrThrow(_cursor, "devVersion")
      val _cursorIndexOfIsLost: Int = getColumnIndexOrThrow(_cursor, "lost")
      val _cursorIndexOfLostTime: Int = getColumnIndexOrThrow(_cursor, "lostTime")
      val _cursorIndexOfLastTime: Int = getColumnIndexOrThrow(_cursor, "lastTime")
      val _cursorIndexOfDeviceName: Int = getColumnIndexOrThrow(_cursor, "deviceName")
      val _cursorIndexOfDeviceType: Int = getColumnIndexOrThrow(_cursor, "deviceType")
      val _cursorIndexOfDeviceCategory: Int = getColumnIndexOrThrow(_cursor, "deviceCategory")
      val _cursorIndexOfDeviceToken: Int = getColumnIndexOrThrow(_cursor, "deviceToken")
      val _cursorIndexOfIsReport: Int = getColumnIndexOrThrow(_cursor, "report")
      val _cursorIndexOfIsOldAppSpot: Int = getColumnIndexOrThrow(_cursor, "oldAppSpot")
      val _cursorIndexOfActivatedTime: Int = getColumnIndexOrThrow(_cursor, "activatedTime")
      val _cursorIndexOfLastLocation: Int = getColumnIndexOrThrow(_cursor, "lastLocation")
      val _cursorIndexOfDeviceVolume: Int = getColumnIndexOrThrow(_cursor, "deviceVolume")
      val _cursorIndexOfRingtone: Int = getColumnIndexOrThrow(_cursor, "ringtone")
      val _cursorIndexOfIsOutOfRangeAlerts: Int = getColumnIndexOrThrow(_cursor, "outOfRangeAlerts")
      val _cursorIndexOfIsFindYourPhone: Int = getColumnIndexOrThrow(_cursor, "findYourPhone")
      val _cursorIndexOfIsFinding: Int = getColumnIndexOrThrow(_cursor, "isFinding")
      val _cursorIndexOfDeviceModel: Int = getColumnIndexOrThrow(_cursor, "deviceModel")
      val _cursorIndexOfSoftwareVersion: Int = getColumnIndexOrThrow(_cursor, "softwareVersion")
      val _cursorIndexOfIsBind: Int = getColumnIndexOrThrow(_cursor, "isBind")
      val _cursorIndexOfIsHasConnected: Int = getColumnIndexOrThrow(_cursor, "hasConnected")
      val _cursorIndexOfIsHasAlert: Int = getColumnIndexOrThrow(_cursor, "hasAlert")
      val _result: SpotDevice?
      if (_cursor.moveToFirst()) {
        val _tmpIdentifier: String?
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier)
        }
        val _tmpLatitude: Double
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
        val _tmpLongitude: Double
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
        val _tmpMapType: String?
        if (_cursor.isNull(_cursorIndexOfMapType)) {
          _tmpMapType = null
        } else {
          _tmpMapType = _cursor.getString(_cursorIndexOfMapType)
        }
        val _tmpDevVersion: String?
        if (_cursor.isNull(_cursorIndexOfDevVersion)) {
          _tmpDevVersion = null
        } else {
          _tmpDevVersion = _cursor.getString(_cursorIndexOfDevVersion)
        }
        val _tmpIsLost: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsLost)
        _tmpIsLost = _tmp != 0
        val _tmpLostTime: String?
        if (_cursor.isNull(_cursorIndexOfLostTime)) {
          _tmpLostTime = null
        } else {
          _tmpLostTime = _cursor.getString(_cursorIndexOfLostTime)
        }
        val _tmpLastTime: String?
        if (_cursor.isNull(_cursorIndexOfLastTime)) {
          _tmpLastTime = null
        } else {
          _tmpLastTime = _cursor.getString(_cursorIndexOfLastTime)
        }
        val _tmpDeviceName: String?
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName)
        }
        val _tmpDeviceType: String?
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType)
        }
        val _tmpDeviceCategory: String?
        if (_cursor.isNull(_cursorIndexOfDeviceCategory)) {
          _tmpDeviceCategory = null
        } else {
          _tmpDeviceCategory = _cursor.getString(_cursorIndexOfDeviceCategory)
        }
        val _tmpDeviceToken: String?
        if (_cursor.isNull(_cursorIndexOfDeviceToken)) {
          _tmpDeviceToken = null
        } else {
          _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken)
        }
        val _tmpIsReport: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReport)
        _tmpIsReport = _tmp_1 != 0
        val _tmpIsOldAppSpot: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOldAppSpot)
        _tmpIsOldAppSpot = _tmp_2 != 0
        val _tmpActivatedTime: String?
        if (_cursor.isNull(_cursorIndexOfActivatedTime)) {
          _tmpActivatedTime = null
        } else {
          _tmpActivatedTime = _cursor.getString(_cursorIndexOfActivatedTime)
        }
        val _tmpLastLocation: String?
        if (_cursor.isNull(_cursorIndexOfLastLocation)) {
          _tmpLastLocation = null
        } else {
          _tmpLastLocation = _cursor.getString(_cursorIndexOfLastLocation)
        }
        val _tmpDeviceVolume: String?
        if (_cursor.isNull(_cursorIndexOfDeviceVolume)) {
          _tmpDeviceVolume = null
        } else {
          _tmpDeviceVolume = _cursor.getString(_cursorIndexOfDeviceVolume)
        }
        val _tmpRingtone: String?
        if (_cursor.isNull(_cursorIndexOfRingtone)) {
          _tmpRingtone = null
        } else {
          _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone)
        }
        val _tmpIsOutOfRangeAlerts: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOutOfRangeAlerts)
        _tmpIsOutOfRangeAlerts = _tmp_3 != 0
        val _tmpIsFindYourPhone: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFindYourPhone)
        _tmpIsFindYourPhone = _tmp_4 != 0
        val _tmpIsFinding: Boolean
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFinding)
        _tmpIsFinding = _tmp_5 != 0
        val _tmpDeviceModel: Int
        _tmpDeviceModel = _cursor.getInt(_cursorIndexOfDeviceModel)
        val _tmpSoftwareVersion: String?
        if (_cursor.isNull(_cursorIndexOfSoftwareVersion)) {
          _tmpSoftwareVersion = null
        } else {
          _tmpSoftwareVersion = _cursor.getString(_cursorIndexOfSoftwareVersion)
        }
        val _tmpIsBind: Boolean
        val _tmp_6: Int
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsBind)
        _tmpIsBind = _tmp_6 != 0
        val _tmpIsHasConnected: Boolean
        val _tmp_7: Int
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsHasConnected)
        _tmpIsHasConnected = _tmp_7 != 0
        val _tmpIsHasAlert: Boolean
        val _tmp_8: Int
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsHasAlert)
        _tmpIsHasAlert = _tmp_8 != 0
        // Built in exactly the same way as each list item in getDeviceList.
        _result = SpotDevice(_tmpIdentifier,_tmpLatitude,_tmpLongitude,_tmpMapType,_tmpDevVersion,_tmpIsLost,_tmpLostTime,_tmpLastTime,_tmpDeviceName,_tmpDeviceType,_tmpDeviceCategory,_tmpDeviceToken,_tmpIsReport,_tmpIsOldAppSpot,_tmpActivatedTime,_tmpLastLocation,_tmpDeviceVolume,_tmpRingtone,_tmpIsOutOfRangeAlerts,_tmpIsFindYourPhone,_tmpIsFinding,_tmpDeviceModel,_tmpSoftwareVersion,_tmpIsBind,_tmpIsHasConnected,_tmpIsHasAlert)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps to a String, Double, Int or Boolean handled
     * directly above, so no type converter class is needed.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
