/*
 * Supplies the SQL and the row binding for writing account detail entities into
 * my_home_account_details: five placeholders bound in column order, with a null name written as
 * SQL NULL.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteStatement

import uz.click.evo.data.local.entity.myhome.MyHomeAccountDetailEntity

class MyHomeAccountDetailInsertionAdapter :
    StatementBinder<MyHomeAccountDetailEntity>() {
    /**
     * nullif stores a detailId of 0 as NULL, so 0 means "no id".
     */
    override fun getSql(): String =
        "INSERT OR REPLACE INTO `my_home_account_details` (`detailId`,`ownerAccountId`,`label`,`name`,`value`) VALUES (nullif(?, 0),?,?,?,?)"

    override fun bindRow(statement: SQLiteStatement, entity: MyHomeAccountDetailEntity) {
        statement.bindLong(1, entity.detailId)
        statement.bindLong(2, entity.ownerAccountId)
        statement.bindText(3, entity.label)
        val name = entity.name
        if (name == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, name)
        }
        statement.bindText(5, entity.value)
    }
}
