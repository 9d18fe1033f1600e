/*
 * Room data access for the banners table, with rows grouped by screen_type. Single and bulk
 * inserts go through one shared insert adapter on a writable connection inside a transaction. The
 * two replace methods run the inherited BannerDao logic inside one transaction, so its steps
 * commit or roll back together. Deletes and reads are raw SQL that the companion helpers prepare,
 * bind, step and close. getBanners returns a Flow that Room runs again whenever the banners table
 * is invalidated.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.AdsEntity

internal class BannerRepository2(
    private val database: RoomDatabase
) : BannerDao() {
    /**
     * Shared by both insert methods; for a list it inserts each entity in turn with the query from
     * createQuery.
     */
    private val insertAdapter = BannerInsertAdapter()

    override suspend fun insertBanners(list: List<AdsEntity>) {
        // The flags ask for a writable connection (not read-only) and a transaction around the
        // insert.
        performSuspending(database, false, true) { connection ->
            insertAdapter.insert(connection, list)
        }
    }

    override suspend fun insertBanner(entity: AdsEntity) {
        performSuspending(database, false, true) { connection ->
            insertAdapter.insert(connection, entity)
        }
    }

    override suspend fun replaceBanners(list: List<AdsEntity>, screenType: String) {
        // The transaction wraps the whole inherited replace, so a failure partway leaves the
        // previous rows for that screen in place.
        performInTransactionSuspending(database) {
            super.replaceBanners(list, screenType)
        }
    }

    override suspend fun replaceBanner(entity: AdsEntity, screenType: String) {
        performInTransactionSuspending(database) {
            super.replaceBanner(entity, screenType)
        }
    }

    override suspend fun deleteBanners(screenType: String) {
        performSuspending(database, false, true) { connection ->
            Companion.deleteBanners("DELETE FROM banners where screen_type = ?", screenType, connection)
        }
    }

    override fun getBanners(screenType: String): Flow<List<AdsEntity>> {
        // Not read-only, and watching only "banners", so any write to that table makes the flow
        // emit a fresh list for this screenType.
        return createFlow(
            database,
            false,
            arrayOf("banners")
        ) { connection ->
            Companion.getBanners("SELECT * FROM banners where screen_type = ?", screenType, connection)
        }
    }

    companion object {
        val emptyBanners: List<AdsEntity>
            get() = emptyList()

        /**
         * Binds screenType to the single placeholder and runs the statement with one step; the
         * finally closes the statement even if bind or step throws.
         */
        fun deleteBanners(sql: String, screenType: String, connection: SQLiteConnection) {
            val statement = connection.prepare(sql)
            try {
                statement.bindText(1, screenType)
                statement.step()
            } finally {
                statement.close()
            }
        }

        fun getBanners(sql: String, screenType: String, connection: SQLiteConnection): List<AdsEntity> {
            val statement = connection.prepare(sql)
            val result = ArrayList<AdsEntity>()
            try {
                statement.bindText(1, screenType)

                // Column positions are looked up once before the loop, and the lookup throws if a
                // column is absent from the result; this index is for local_id.
                val indexNameColumn = getColumnIndexOrThrow(statement, "local_id")
                val indexImageColumn = getColumnIndexOrThrow(statement, "image")
                val indexUrlColumn = getColumnIndexOrThrow(statement, "url")
                val indexAdsIdColumn = getColumnIndexOrThrow(statement, "ads_id")
                val indexAnalyticsVariableColumn = getColumnIndexOrThrow(statement, "analytics_variable")
                val indexAnalyticsViewColumn = getColumnIndexOrThrow(statement, "analytics_view_variable")
                val indexScreenTypeColumn = getColumnIndexOrThrow(statement, "screen_type")

                // Each step moves to the next row and returns false when none remain, so a screen
                // type with no rows yields an empty list.
                while (statement.step()) {
                    result.add(
                        AdsEntity(
                            localId = statement.getLong(indexNameColumn),
                            image = statement.getText(indexImageColumn),
                            url = statement.getText(indexUrlColumn),
                            adsId = statement.getText(indexAdsIdColumn),
                            analyticsVariable = statement.getText(indexAnalyticsVariableColumn),
                            analyticsViewVariable = statement.getText(indexAnalyticsViewColumn),
                            screenType = statement.getText(indexScreenTypeColumn)
                        )
                    )
                }
            } finally {
                statement.close()
            }
            return result
        }
    }

    private class BannerInsertAdapter : EntityInsertAdapter<AdsEntity>() {
        override fun bind(statement: SQLiteStatement, entity: AdsEntity) {
            bindEntity(statement, entity)
        }

        override fun createQuery(): String {
            // nullif turns a localId of 0 into NULL, so a default id is not stored as key 0, and
            // OR REPLACE overwrites any row whose key matches.
            return "INSERT OR REPLACE INTO `banners` (`local_id`,`image`,`url`,`ads_id`,`analytics_variable`,`analytics_view_variable`,`screen_type`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        }

        /**
         * Bind positions 1 to 7 must follow the column order in createQuery.
         */
        fun bindEntity(statement: SQLiteStatement, entity: AdsEntity) {
            statement.bindLong(1, entity.localId)
            statement.bindText(2, entity.image)
            statement.bindText(3, entity.url)
            statement.bindText(4, entity.adsId)
            statement.bindText(5, entity.analyticsVariable)
            statement.bindText(6, entity.analyticsViewVariable)
            statement.bindText(7, entity.screenType)
        }
    }
}
