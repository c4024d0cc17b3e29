package com.tordadex.findn.data

import android.database.Cursor
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.TreeMap

/**
 * Schema readers for AppDatabase_Impl's validation: the rows of PRAGMA foreign_key_list, and one
 * index from PRAGMA index_xinfo.
 */
object TableSchemaReader {
    /** One column pair of a foreign key: its id, its place in the key, and the two column names. */
    class ForeignKeyColumn(@JvmField val id: Int, @JvmField val sequence: Int, @JvmField val from: String, @JvmField val to: String)

    @JvmStatic
    fun readForeignKeyColumns(cursor: Cursor): List<ForeignKeyColumn> {
        val idIndex = cursor.getColumnIndex("id")
        val sequenceIndex = cursor.getColumnIndex("seq")
        val fromIndex = cursor.getColumnIndex("from")
        val toIndex = cursor.getColumnIndex("to")
        val list = ArrayList<ForeignKeyColumn>()
        while (cursor.moveToNext()) {
            list.add(ForeignKeyColumn(cursor.getInt(idIndex), cursor.getInt(sequenceIndex), cursor.getString(fromIndex), cursor.getString(toIndex)))
        }
        /**
         * Sorted by key id, then by position in the key. For example, rows (1,0), (0,1), (0,0)
         * come out as (0,0), (0,1), (1,0).
         */
        return list.sortedWith(compareBy({ it.id }, { it.sequence }))
    }

    /** Null when the index cannot be read. */
    @JvmStatic
    fun readIndex(db: SupportSQLiteDatabase, name: String, unique: Boolean): TableInfo.Index? {
        // use closes the cursor on every path, including the early null return.
        db.query("PRAGMA index_xinfo(`$name`)").use { cursor ->
            val sequenceIndex = cursor.getColumnIndex("seqno")
            val columnIdIndex = cursor.getColumnIndex("cid")
            val nameIndex = cursor.getColumnIndex("name")
            val descIndex = cursor.getColumnIndex("desc")
            if (sequenceIndex == -1 || columnIdIndex == -1 || nameIndex == -1 || descIndex == -1) {
                return null
            }
            // TreeMaps keyed by seqno put the columns in index order whatever order the rows come
            // in. Both maps share keys, so names and orders stay aligned.
            val columns = TreeMap<Int, String>()
            val orders = TreeMap<Int, String>()
            while (cursor.moveToNext()) {
                // A negative column id is the row id, which is not a column of the index.
                if (cursor.getInt(columnIdIndex) < 0) {
                    continue
                }
                val sequence = cursor.getInt(sequenceIndex)
                columns[sequence] = cursor.getString(nameIndex)
                // desc is 1 for a descending column, so an index on (a, b DESC) gives columns [a,
                // b] and orders [ASC, DESC].
                orders[sequence] = if (cursor.getInt(descIndex) > 0) "DESC" else "ASC"
            }
            return TableInfo.Index(name, unique, columns.values.toList(), orders.values.toList())
        }
    }
}
