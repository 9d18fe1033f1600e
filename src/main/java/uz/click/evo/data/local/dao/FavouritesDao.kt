/*
 * Room DAO that caches favourites in position order. It can read all of them or only the first
 * maxBatchSize, replace the table in one transaction, or delete by id.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import uz.click.evo.data.local.entity.Favourites

@Dao
abstract class FavouritesDao {

    @Query("select * from favourites order by position")
    abstract fun getFavourites(): List<Favourites>

    /**
     * In SQLite a negative limit means no limit, so -1 returns every favourite.
     */
    @Query("select * from favourites order by position limit :maxBatchSize")
    abstract fun getFavouritesWithLimit(maxBatchSize: Int): Single<List<Favourites>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFavourites(list: List<Favourites>)

    @Query("delete from favourites")
    abstract fun clearTable()

    @Transaction
    open fun updateFavourites(list: List<Favourites>) {
        // Clearing first removes favourites that list omits; REPLACE alone would keep them.
        clearTable()
        insertFavourites(list)
    }

    /**
     * Because id is matched with LIKE, the comparison ignores ASCII case and treats % and _ in id
     * as wildcards.
     */
    @Query("delete from favourites where id like :id")
    abstract fun deleteFavouriteById(id: String)
}
