/*
 * Room delete adapter that removes one service_search_hint_in_report row per entity, matching only
 * on its id; bind hands the work to bindId, which fills the single placeholder.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter

import uz.click.evo.data.local.entity.report.ServiceSearchHintInReport

internal class ReportDeletionAdapter : EntityDeleteOrUpdateAdapter<ServiceSearchHintInReport>() {

    override fun createQuery(): String {
        return "DELETE FROM `service_search_hint_in_report` WHERE `id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: ServiceSearchHintInReport) {
        return this.bindId(statement, entity)
    }

    fun bindId(statement: SQLiteStatement, entity: ServiceSearchHintInReport) {
        // Index 1 is the only ? in the DELETE query.
        statement.bindLong(1, entity.id)
    }
}
