/*
 * Writes a hint into auto_complete_hint with insert-or-replace. sql() gives the statement, and
 * bindRow casts the row and binds its five fields in column order.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteStatement

import uz.click.evo.data.local.entity.AutoCompleteHint

@Suppress("UNCHECKED_CAST")
class AutoCompleteHintInsertAdapter : StatementBinder() {
    override fun bindRow(statement: SQLiteStatement, row: Any?) {
        bindHint(statement, row as AutoCompleteHint)
    }

    /**
     * nullif turns an id of 0 into NULL, so 0 is never stored as the id. A row that conflicts on a
     * unique key is replaced.
     */
    override fun sql(): String =
        "INSERT OR REPLACE INTO `auto_complete_hint` (`id`,`serviceId`,`fieldName`,`hint`,`priority`) VALUES (nullif(?, 0),?,?,?,?)"

    fun bindHint(statement: SQLiteStatement, hint: AutoCompleteHint) {
        // Positions 1 to 5 must match the column list in sql().
        statement.bindLong(1, hint.id)
        statement.bindLong(
            2, hint.serviceId.toLong()
        )
        statement.bindText(3, hint.fieldName)
        statement.bindText(4, hint.hint)
        statement.bindLong(
            5, hint.priority.toLong()
        )
    }
}
