/*
 * Defines the Room database that holds a single SpotDevice table and hands out one shared
 * DeviceDao. Room's RoomOpenHelper drives the inner delegate while opening the file. It calls
 * createAllTables for a new file and onPreMigrate and onPostMigrate around upgrades.
 * onValidateSchema compares what the file really contains against a hand-built expected TableInfo.
 * onOpen then records the database and starts the invalidation tracker. The identity hash given to
 * the open helper is the same string that createAllTables writes into room_master_table, so a
 * stored hash and the code's hash can be matched.
 */
package com.tordadex.findn.data

import androidx.room.util.TableInfo

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import androidx.room.migration.AutoMigrationSpec

import androidx.room.migration.Migration

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

import com.tordadex.findn.data.dao.DeviceDao
import com.tordadex.findn.data.dao.DeviceDao_Impl

import java.util.Arrays

class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so the first deviceDao() call builds exactly one
     * DeviceDao_Impl and every later call, from any thread, gets that same instance.
     */
    private val _deviceDao: Lazy<DeviceDao> = lazy<DeviceDao> {
        DeviceDao_Impl(this)
    }

    /**
     * Both maps are empty because there are no shadow tables or views. Only SpotDevice is watched
     * for changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val map = HashMap<String, String>(0)
        val map2 = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, map, map2, "SpotDevice")
    }

    /**
     * The version passed in comes from createOpenHelper, which uses 1. Each hook receives the raw
     * SupportSQLiteDatabase and works on it directly.
     */
    inner class OpenHelperDelegate(version: Int) : RoomOpenHelper.Delegate(version) {

        /**
         * Every statement uses IF NOT EXISTS or OR REPLACE, so running this against a file that
         * already has these objects does not fail. The table is keyed on identifier and also gets
         * an explicit unique index on the same column.
         */
        override fun createAllTables(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `SpotDevice` (`identifier` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `mapType` TEXT, `devVersion` TEXT, `lost` INTEGER NOT NULL, `lostTime` TEXT, `lastTime` TEXT, `deviceName` TEXT, `deviceType` TEXT, `deviceCategory` TEXT, `deviceToken` TEXT, `report` INTEGER NOT NULL, `oldAppSpot` INTEGER NOT NULL, `activatedTime` TEXT, `lastLocation` TEXT, `deviceVolume` TEXT, `ringtone` TEXT, `outOfRangeAlerts` INTEGER NOT NULL, `findYourPhone` INTEGER NOT NULL, `isFinding` INTEGER NOT NULL, `deviceModel` INTEGER NOT NULL, `softwareVersion` TEXT, `isBind` INTEGER NOT NULL, `hasConnected` INTEGER NOT NULL, `hasAlert` INTEGER NOT NULL, PRIMARY KEY(`identifier`))")
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SpotDevice_identifier` ON `SpotDevice` (`identifier`)")
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // INSERT OR REPLACE keeps a single row at that id. The hash must stay identical to the
            // strings in createOpenHelper, or the stored and expected identities will differ.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f3558f8ee2fec8371561e07dfb6e28d')")
        }

        /**
         * Only SpotDevice is dropped. room_master_table survives and is rewritten by the next
         * createAllTables.
         */
        override fun dropAllTables(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS `SpotDevice`")
            val list = this@AppDatabase_Impl.mCallbacks
            if (list != null) {
                val it = list.iterator()
                if (it.hasNext()) {
                    // Registered database callbacks are not supported
                    it.next()
                    throw NullPointerException()
                }
            }
        }

        override fun onCreate(db: SupportSQLiteDatabase) {
            val list = this@AppDatabase_Impl.mCallbacks
            if (list != null) {
                val it = list.iterator()
                if (it.hasNext()) {
                    // Registered database callbacks are not supported
                    it.next()
                    throw NullPointerException()
                }
            }
        }

        /**
         * The database is stored and the tracker initialized before any callbacks are looked at,
         * so both are in place once this hook returns.
         */
        override fun onOpen(db: SupportSQLiteDatabase) {
            this@AppDatabase_Impl.mDatabase = db
            this@AppDatabase_Impl.internalInitInvalidationTracker(db)
            val list = this@AppDatabase_Impl.mCallbacks
            if (list != null) {
                val it = list.iterator()
                if (it.hasNext()) {
                    // Registered database callbacks are not supported
                    it.next()
                    throw NullPointerException()
                }
            }
        }

        override fun onPostMigrate(db: SupportSQLiteDatabase) {
        }

        /**
         * Trigger names are first collected into a list and the cursor is closed. Only after that
         * are any triggers dropped, so the schema is never altered while the query is still being
         * read.
         */
        override fun onPreMigrate(db: SupportSQLiteDatabase) {
            val triggerNames = buildList<String> {
                db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                    while (cursor.moveToNext()) {
                        add(cursor.getString(0))
                    }
                }
            }
            for (triggerName in triggerNames) {
                // The prefix match is case-sensitive. Triggers with other names are left
                // untouched.
                if (triggerName.startsWith("room_fts_content_sync_", false)) {
                    db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
            val map = HashMap<String, TableInfo.Column>(26)
            // identifier has primary-key position 1, meaning the first and only key column. Every
            // other column has position 0, meaning it is not part of the key.
            map.put("identifier", TableInfo.Column("identifier", "TEXT", true, 1, null, 1))
            map.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
            map.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
            map.put("mapType", TableInfo.Column("mapType", "TEXT", false, 0, null, 1))
            map.put("devVersion", TableInfo.Column("devVersion", "TEXT", false, 0, null, 1))
            map.put("lost", TableInfo.Column("lost", "INTEGER", true, 0, null, 1))
            map.put("lostTime", TableInfo.Column("lostTime", "TEXT", false, 0, null, 1))
            map.put("lastTime", TableInfo.Column("lastTime", "TEXT", false, 0, null, 1))
            map.put("deviceName", TableInfo.Column("deviceName", "TEXT", false, 0, null, 1))
            map.put("deviceType", TableInfo.Column("deviceType", "TEXT", false, 0, null, 1))
            map.put("deviceCategory", TableInfo.Column("deviceCategory", "TEXT", false, 0, null, 1))
            map.put("deviceToken", TableInfo.Column("deviceToken", "TEXT", false, 0, null, 1))
            map.put("report", TableInfo.Column("report", "INTEGER", true, 0, null, 1))
            map.put("oldAppSpot", TableInfo.Column("oldAppSpot", "INTEGER", true, 0, null, 1))
            map.put("activatedTime", TableInfo.Column("activatedTime", "TEXT", false, 0, null, 1))
            map.put("lastLocation", TableInfo.Column("lastLocation", "TEXT", false, 0, null, 1))
            map.put("deviceVolume", TableInfo.Column("deviceVolume", "TEXT", false, 0, null, 1))
            map.put("ringtone", TableInfo.Column("ringtone", "TEXT", false, 0, null, 1))
            map.put("outOfRangeAlerts", TableInfo.Column("outOfRangeAlerts", "INTEGER", true, 0, null, 1))
            map.put("findYourPhone", TableInfo.Column("findYourPhone", "INTEGER", true, 0, null, 1))
            map.put("isFinding", TableInfo.Column("isFinding", "INTEGER", true, 0, null, 1))
            map.put("deviceModel", TableInfo.Column("deviceModel", "INTEGER", true, 0, null, 1))
            map.put("softwareVersion", TableInfo.Column("softwareVersion", "TEXT", false, 0, null, 1))
            map.put("isBind", TableInfo.Column("isBind", "INTEGER", true, 0, null, 1))
            map.put("hasConnected", TableInfo.Column("hasConnected", "INTEGER", true, 0, null, 1))
            map.put("hasAlert", TableInfo.Column("hasAlert", "INTEGER", true, 0, null, 1))
            // No foreign keys are expected. Exactly one index is expected: the unique, ascending
            // index on identifier.
            val hashSet = HashSet<TableInfo.ForeignKey>(0)
            val hashSet2 = HashSet<TableInfo.Index>(1)
            hashSet2.add(TableInfo.Index("index_SpotDevice_identifier", true, Arrays.asList("identifier"), Arrays.asList("ASC")))
            val expected = TableInfo("SpotDevice", map, hashSet, hashSet2)

            // Read the columns of the existing table
            val columns = db.query("PRAGMA table_info(`SpotDevice`)").use { cursor ->
                if (cursor.columnCount <= 0) {
                    emptyMap()
                } else {
                    val nameIndex = cursor.getColumnIndex("name")
                    val typeIndex = cursor.getColumnIndex("type")
                    val notNullIndex = cursor.getColumnIndex("notnull")
                    val primaryKeyIndex = cursor.getColumnIndex("pk")
                    val defaultValueIndex = cursor.getColumnIndex("dflt_value")
                    buildMap<String, TableInfo.Column> {
                        while (cursor.moveToNext()) {
                            val name = cursor.getString(nameIndex)
                            val type = cursor.getString(typeIndex)
                            val notNull = cursor.getInt(notNullIndex) != 0
                            val primaryKeyPosition = cursor.getInt(primaryKeyIndex)
                            val defaultValue = cursor.getString(defaultValueIndex)
                            // The last argument is 2 here but 1 in the expected map, so each
                            // Column records which side built it.
                            put(name, TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2))
                        }
                    }
                }
            }

            // Read the foreign keys of the existing table
            val foreignKeys = db.query("PRAGMA foreign_key_list(`SpotDevice`)").use { cursor ->
                val idIndex = cursor.getColumnIndex("id")
                val sequenceIndex = cursor.getColumnIndex("seq")
                val tableIndex = cursor.getColumnIndex("table")
                val onDeleteIndex = cursor.getColumnIndex("on_delete")
                val onUpdateIndex = cursor.getColumnIndex("on_update")
                val mappings = TableSchemaReader.readForeignKeyColumns(cursor)
                // The cursor goes back before the first row because readForeignKeyColumns has already
                // read through it.
                cursor.moveToPosition(-1)
                buildSet<TableInfo.ForeignKey> {
                    while (cursor.moveToNext()) {
                        // Each row of foreign_key_list describes one column of a key. Keeping only
                        // seq 0 builds each constraint once. For example, a two-column key with id
                        // 0 has rows at seq 0 and 1; only the seq 0 row creates the ForeignKey,
                        // and it is given both column mappings through the id filter below.
                        if (cursor.getInt(sequenceIndex) != 0) {
                            continue
                        }
                        val id = cursor.getInt(idIndex)
                        val fromColumns = ArrayList<String>()
                        val toColumns = ArrayList<String>()
                        for (mapping in mappings.filter { it.id == id }) {
                            fromColumns.add(mapping.from)
                            toColumns.add(mapping.to)
                        }
                        add(
                            TableInfo.ForeignKey(
                                cursor.getString(tableIndex),
                                cursor.getString(onDeleteIndex),
                                cursor.getString(onUpdateIndex),
                                fromColumns,
                                toColumns
                            )
                        )
                    }
                }
            }

            // Read the indices of the existing table; null when they cannot be read
            val indices = db.query("PRAGMA index_list(`SpotDevice`)").use { cursor ->
                val nameIndex = cursor.getColumnIndex("name")
                val originIndex = cursor.getColumnIndex("origin")
                val uniqueIndex = cursor.getColumnIndex("unique")
                // If any of these columns is missing, indices becomes null instead of a partial
                // set, so the table cannot compare as equal.
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                    return@use null
                }
                buildSet<TableInfo.Index> {
                    while (cursor.moveToNext()) {
                        // In SQLite's index_list, origin "c" marks an index made with CREATE
                        // INDEX. The automatic index behind PRIMARY KEY has a different origin and
                        // is skipped, which leaves only index_SpotDevice_identifier to match the
                        // expected set.
                        if ("c" != cursor.getString(originIndex)) {
                            continue
                        }
                        val name = cursor.getString(nameIndex)
                        val unique = cursor.getInt(uniqueIndex) == 1
                        // A null from readIndex abandons the whole set rather than skipping that
                        // one index.
                        val index = TableSchemaReader.readIndex(db, name, unique) ?: return@use null
                        add(index)
                    }
                }
            }

            val found = TableInfo("SpotDevice", columns, foreignKeys, indices)
            // Equality covers the table name, columns, foreign keys and indices together. A
            // difference in any one of them fails validation.
            if (expected == found) {
                return RoomOpenHelper.ValidationResult(true, null)
            }
            // The message prints both TableInfo values so the mismatching part can be read off
            // directly.
            return RoomOpenHelper.ValidationResult(false, "SpotDevice(com.tordadex.findn.data.entity.SpotDevice).\n Expected:\n" + expected + "\n Found:\n" + found)
        }
    }

    override fun createOpenHelper(config: androidx.room.DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The same hash fills both identity arguments, and it matches the one written to
        // room_master_table in createAllTables.
        val callback = RoomOpenHelper(config, OpenHelperDelegate(1), "0f3558f8ee2fec8371561e07dfb6e28d", "0f3558f8ee2fec8371561e07dfb6e28d")
        // The file name and context come from the Room configuration. The callback is what routes
        // create, upgrade and open events into OpenHelperDelegate.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * No automatic migrations are defined, so any passed-in specs are ignored and an empty list is
     * returned.
     */
    override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Only DeviceDao is listed, with whatever converter classes DeviceDao_Impl reports as
     * required.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map.put(DeviceDao::class.java, DeviceDao_Impl.getRequiredConverters())
        return map
    }

    override fun clearAllTables() {
        // Blocks calls from the main thread before any database work starts.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            // The DELETE runs inside a transaction. If it throws, setTransactionSuccessful is
            // never reached and endTransaction rolls the delete back.
            super.beginTransaction()
            db.execSQL("DELETE FROM `SpotDevice`")
            super.setTransactionSuccessful()
        } finally {
            // These steps sit in finally, so the transaction is ended and the checkpoint is run
            // whether or not the delete succeeded.
            super.endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM is skipped inside a transaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Returns the lazily built DAO, which is shared by all callers.
     */
    override fun deviceDao(): DeviceDao {
        return this._deviceDao.value
    }
}
