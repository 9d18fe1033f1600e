/*
 * Reads and rewrites the stored loyalty cards and their partners through Room. Each update method
 * deletes every row of its table and then inserts the given list in one transaction, so a failure
 * rolls back to the old rows and Flowable readers are notified only after the swap commits.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.data.local.entity.LoyaltyCardPartner

@Dao
abstract class LoyaltyCardDao {

    /**
     * Clearing runs before inserting, so cards missing from the list are removed, and an empty
     * list leaves the table empty.
     */
    @Transaction
    open fun updateCards(list: List<LoyaltyCardData>) {
        clearTable()
        insertLoyaltyCard(list)
    }

    @Transaction
    open fun updatePartner(list: List<LoyaltyCardPartner>) {
        clearPartnersTable()
        insertLoyaltyPartner(list)
    }

    /**
     * Deleted cards are skipped; rows sort by isShow ascending, then by oldest createdAt first,
     * since ASC binds only to createdAt.
     */
    @Query("SELECT * FROM loyalty_cards WHERE isDeleted = 0 ORDER BY isShow, createdAt ASC")
    abstract fun getLoyaltyCards(): Single<List<LoyaltyCardData>>

    /**
     * Same query as getLoyaltyCards, but it emits again whenever loyalty_cards changes instead of
     * only once.
     */
    @Query("SELECT * FROM loyalty_cards WHERE isDeleted = 0 ORDER BY isShow, createdAt ASC")
    abstract fun getLoyaltyCardListBoundSource(): Flowable<List<LoyaltyCardData>>

    /**
     * Matches the card's id, which every caller passes (the `_Impl` reads the `id` column).
     */
    @Query("SELECT * FROM loyalty_cards WHERE id = :id")
    abstract fun getLoyaltyCardById(id: String): Flowable<LoyaltyCardData>

    @Query("SELECT * FROM loyalty_card_partner ORDER BY title ASC")
    abstract fun getLoyaltyPartners(): Flowable<List<LoyaltyCardPartner>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLoyaltyCard(cards: List<LoyaltyCardData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLoyaltyPartner(cards: List<LoyaltyCardPartner>)

    @Query("DELETE FROM loyalty_cards")
    abstract fun clearTable()

    @Query("DELETE FROM loyalty_card_partner")
    abstract fun clearPartnersTable()
}
