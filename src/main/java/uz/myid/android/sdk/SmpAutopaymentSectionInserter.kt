/*
 * Writes one autopayment-section entity into the smp_autopayment_section table. createQuery
 * supplies an INSERT OR REPLACE with ten placeholders, and bind fills them in the same column
 * order from the entity: NULL for absent text and 1 or 0 for the two flags. SmpDaoImpl keeps one
 * instance in a field and uses it in insertAutopaymentSection.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import uz.click.evo.data.local.entity.smp.SmpAutopaymentSectionEntity

public class SmpAutopaymentSectionInserter : EntityInsertAdapter<SmpAutopaymentSectionEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: SmpAutopaymentSectionEntity):
            Unit {
        // The Int id is widened and bound as it is, with no nullif, so an id of 0 is stored as 0.
        // observeAutopaymentSection reads only the row WHERE id = 0, so a section is seen by that
        // Flow only if it is written with id 0.
        statement.bindLong(1, entity.id.toLong())
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpTitle)
        }
        val _tmpBadge: String? = entity.badge
        if (_tmpBadge == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpBadge)
        }
        val _tmpAddDeeplink: String? = entity.addDeeplink
        if (_tmpAddDeeplink == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpAddDeeplink)
        }
        // Flags are stored as integers, true as 1 and false as 0. The reader turns any nonzero
        // value back into true.
        val _tmp: Int = if (entity.isError) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isEmpty) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmpEmptyTitle: String? = entity.emptyTitle
        if (_tmpEmptyTitle == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpEmptyTitle)
        }
        val _tmpEmptySubtitle: String? = entity.emptySubtitle
        if (_tmpEmptySubtitle == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpEmptySubtitle)
        }
        val _tmpSubscribeDeeplink: String? = entity.subscribeDeeplink
        if (_tmpSubscribeDeeplink == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpSubscribeDeeplink)
        }
        val _tmpNotificationSettingsDeeplink: String? = entity.notificationSettingsDeeplink
        if (_tmpNotificationSettingsDeeplink == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpNotificationSettingsDeeplink)
        }
    }

    /**
     * Placeholder positions 1 to 10 follow this column list, so adding a column means changing
     * both this string and bind. When a row with the same key already exists, OR REPLACE deletes
     * it and writes the new one.
     */
    public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `smp_autopayment_section` (`id`,`title`,`badge`,`addDeeplink`,`isError`,`isEmpty`,`emptyTitle`,`emptySubtitle`,`subscribeDeeplink`,`notificationSettingsDeeplink`) VALUES (?,?,?,?,?,?,?,?,?,?)"
}
