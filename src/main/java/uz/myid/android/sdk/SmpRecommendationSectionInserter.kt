/*
 * Writes a recommendation section as an id and title pair with INSERT OR REPLACE. The id is bound
 * unchanged, and observeRecommendations uses it to find the section's items.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import uz.click.evo.data.local.entity.smp.SmpRecommendationSectionEntity

public class SmpRecommendationSectionInserter :
    EntityInsertAdapter<SmpRecommendationSectionEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: SmpRecommendationSectionEntity):
            Unit {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
    }

    public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `smp_recommendation_section` (`id`,`title`) VALUES (?,?)"
}
