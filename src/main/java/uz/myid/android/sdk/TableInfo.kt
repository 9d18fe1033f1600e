/*
 * Describes one SQLite table's schema as columns keyed by name, foreign keys and indices, each
 * held in a small value class. Equality, hashing and text for the table and for every nested class
 * are delegated to TableInfoSupport, so instances compare by whatever that code checks rather than
 * by identity. Reading goes through TableInfoParser.readTableInfo. readFromCursor adapts a cursor
 * into a connection and reuses that same path.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteConnection

import java.util.Collections

class TableInfo(
    @JvmField val name: String,
    @JvmField val columns: Map<String, Column>,
    @JvmField val foreignKeys: Set<ForeignKey>,
    @JvmField val indices: Set<Index>
) {
    override fun equals(other: Any?): Boolean {
        return TableInfoSupport.tableEquals(this, other)
    }

    override fun hashCode(): Int {
        return TableInfoSupport.tableHashCode(this)
    }

    override fun toString(): String {
        return TableInfoSupport.tableToString(this)
    }

    class Column(
        @JvmField val name: String,
        @JvmField val type: String,
        @JvmField val notNull: Boolean,
        @JvmField val primaryKeyPosition: Int,
        @JvmField val defaultValue: String?,
        @JvmField val createdFrom: Int
    ) {
        /**
         * Derived once from the declared type when the column is built; type is immutable, so the
         * stored value stays consistent with it.
         */
        @JvmField
        val affinity = TableInfoParser.affinityOf(type)

        /**
         * Any positive position marks the column as part of the primary key; zero or below means
         * it is not.
         */
        val isPrimaryKey: Boolean
            get() = primaryKeyPosition > 0

        override fun equals(other: Any?): Boolean {
            return TableInfoSupport.columnEquals(this, other)
        }

        override fun hashCode(): Int {
            return TableInfoSupport.columnHashCode(this)
        }

        override fun toString(): String {
            return TableInfoSupport.columnToString(this)
        }

        companion object
    }

    class ForeignKey(
        @JvmField val referenceTable: String,
        @JvmField val onDelete: String,
        @JvmField val onUpdate: String,
        @JvmField val columnNames: List<String>,
        @JvmField val referenceColumnNames: List<String>
    ) {
        override fun equals(other: Any?): Boolean {
            return TableInfoSupport.foreignKeyEquals(this, other)
        }

        override fun hashCode(): Int {
            return TableInfoSupport.foreignKeyHashCode(this)
        }

        override fun toString(): String {
            return TableInfoSupport.foreignKeyToString(this)
        }
    }

    /**
     * For example, columns ["a", "b"] with an empty order list end up with orders ["ASC", "ASC"].
     * A non-empty list is kept as given, even if its size differs from columns.
     */
    class Index(
        @JvmField val name: String,
        @JvmField val unique: Boolean,
        @JvmField val columns: List<String>,
        _orders: List<String>
    ) {
        // Without explicit orders every column is sorted ascending
        @JvmField
        var orders: List<String> = _orders.ifEmpty { ArrayList(Collections.nCopies(columns.size, "ASC")) }

        override fun equals(other: Any?): Boolean {
            return TableInfoSupport.indexEquals(this, other)
        }

        override fun hashCode(): Int {
            return TableInfoSupport.indexHashCode(this)
        }

        override fun toString(): String {
            return TableInfoSupport.indexToString(this)
        }

        companion object
    }

    companion object {
        fun read(connection: SQLiteConnection, table: String): TableInfo {
            return TableInfoParser.readTableInfo(connection, table)
        }

        @JvmStatic
        fun readFromCursor(cursor: DatabaseCursor, tableName: String): TableInfo {
            // Wrapping the cursor lets cursor callers share the parser that read() uses for
            // connections.
            val connection = CursorConnection(cursor)
            return read(connection, tableName)
        }
    }
}
