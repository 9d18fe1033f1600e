/*
 * Writes recommendation items into smp_recommendation_items, binding eight fields in column order.
 * None of these fields is nullable, so there are no NULL branches. SmpDaoImpl uses one instance in
 * insertRecommendationItems.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import uz.click.evo.data.local.entity.smp.SmpRecommendationItemEntity

public class SmpRecommendationItemInserter :
    EntityInsertAdapter<SmpRecommendationItemEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: SmpRecommendationItemEntity):
            Unit {
        statement.bindLong(1, entity.position.toLong())
        // sectionId links the item to its section, and fillRecommendationItems matches on it.
        statement.bindLong(2, entity.sectionId)
        statement.bindText(3, entity.type)
        statement.bindText(4, entity.iconUrl)
        statement.bindText(5, entity.title)
        statement.bindText(6, entity.subtitle)
        statement.bindText(7, entity.buttonLabel)
        statement.bindText(8, entity.deeplink)
    }

    public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `smp_recommendation_items` (`position`,`sectionId`,`type`,`iconUrl`,`title`,`subtitle`,`buttonLabel`,`deeplink`) VALUES (?,?,?,?,?,?,?,?)"
}
