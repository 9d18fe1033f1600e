/*
 * Room insert adapter that writes one entity into service_search_hint_in_report; INSERT OR REPLACE
 * means a row with an existing id is overwritten instead of failing.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter

import uz.click.evo.data.local.entity.report.ServiceSearchHintInReport

internal class ReportInsertionAdapter : EntityInsertAdapter<ServiceSearchHintInReport>() {

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `service_search_hint_in_report` (`id`,`name`,`lastSelectedTimeStamp`) VALUES (?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: ServiceSearchHintInReport) {
        return this.bindReport(statement, entity)
    }

    fun bindReport(statement: SQLiteStatement, entity: ServiceSearchHintInReport) {
        // Placeholders 1 to 3 follow the column order id, name, lastSelectedTimeStamp in the
        // query.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.lastSelectedTimeStamp)
    }
}
