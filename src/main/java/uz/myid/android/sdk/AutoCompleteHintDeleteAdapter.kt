/*
 * Deletes one auto_complete_hint row matched by id. bind casts the entity and fills the single
 * placeholder, and every other field is ignored.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteStatement

import uz.click.evo.data.local.entity.AutoCompleteHint

@Suppress("UNCHECKED_CAST")
class AutoCompleteHintDeleteAdapter : EntityDeleteAdapter() {

    override fun bind(statement: SQLiteStatement, entity: Any?) {
        bindId(statement, entity as AutoCompleteHint)
    }

    override fun createQuery(): String = "DELETE FROM `auto_complete_hint` WHERE `id` = ?"

    fun bindId(statement: SQLiteStatement, entity: AutoCompleteHint) {
        statement.bindLong(1, entity.id)
    }
}
