/*
 * Room DAO over two tables, cards and activeCardBalance, which it joins on accountId. Its
 * TypeConverters turn stored strings into CardType, CardStatusType and CardCurrency. updateCards
 * replaces cards wholesale, while balances are only upserted, so the joined queries return just
 * the cards that currently have a balance row. Flowable methods re-emit whenever the queried
 * tables change; Single methods emit once.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.convertors.CardCurrencyConvertor
import uz.click.evo.data.local.convertors.CardStateTypeConvertor
import uz.click.evo.data.local.convertors.CardTypeConvertor
import uz.click.evo.data.local.dto.card.CardBalanceDto
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.local.entity.CardBalance

@Dao
@TypeConverters(
    CardTypeConvertor::class,
    CardStateTypeConvertor::class,
    CardCurrencyConvertor::class
)
abstract class CardDao {

    @Transaction
    @Query("select accountId, cardCurrency, cardName, cardStatus, htmlEmbed, isMain, isViewed, lbSettingsAccountId, mainCardSettings, cardNumber, token, isDeleted, cardNumMasked, cardType, activeCardBalance from activeCardBalance join cards using (accountId)")
    abstract fun getRxCardBalance(): Flowable<List<CardBalanceDto>>

    /**
     * Because of the inner join, a card with no activeCardBalance row yields no result, and Room
     * then signals an error through the Single instead of emitting.
     */
    @Transaction
    @Query("select accountId, cardCurrency, cardName, cardStatus, htmlEmbed, isMain, isViewed, lbSettingsAccountId, mainCardSettings, cardNumber, token, isDeleted, cardNumMasked, cardType, activeCardBalance from activeCardBalance join cards using (accountId) where accountId = :cardId")
    abstract fun getRxCardDto(cardId: Long): Single<CardDto>

    /**
     * A card passes if either of the two mainCardSettings bits is set. For example, 0x03000000 and
     * 0x01000000 pass, while 0x00000001 fails.
     */
    @Transaction
    @Query("select accountId, cardCurrency, cardName, cardStatus, htmlEmbed, isMain, isViewed, lbSettingsAccountId, mainCardSettings, cardNumber, token, isDeleted, cardNumMasked, cardType, activeCardBalance from activeCardBalance join cards using (accountId) where (mainCardSettings & 0x01000000 != 0 or mainCardSettings & 0x02000000 != 0)")
    abstract fun getRxCardsDto(): Single<List<CardDto>>

    /**
     * Reads cards without the balance join, so cards that lack a balance row are included here,
     * unlike in getRxCardsDto.
     */
    @Transaction
    @Query("SELECT * FROM cards where (mainCardSettings & 0x01000000 != 0 or mainCardSettings & 0x02000000 != 0)")
    abstract fun getRxCardsDtoForLocal(): Single<List<CardDto>>

    @Transaction
    @Query("SELECT * FROM cards where (mainCardSettings & 0x01000000 != 0 or mainCardSettings & 0x02000000 != 0)")
    abstract fun getRxCardsDtoForLocalFlowable(): Flowable<List<CardDto>>

    /**
     * Counts only cards that are not deleted and whose stored status string is exactly 'OK'.
     */
    @Transaction
    @Query("select count(*) from cards where isDeleted = 0 and cardStatus = 'OK'")
    abstract fun getActiveCardsCount(): Flowable<Int>

    /**
     * SQLite reads "OK" and "EXPIRED" as string literals because no column has those names.
     * Results follow the position column.
     */
    @Transaction
    @Query("select * from cards where cardStatus in (\"OK\", \"EXPIRED\") order by position")
    abstract fun getAllWalletCards(): Single<List<Card>>

    @Transaction
    @Query("select * from cards")
    abstract fun getAllCardsFlowable(): Flowable<List<Card>>

    /**
     * Counts only cards with the 0x02000000 bit set, which is one of the two bits that
     * getRxCardsDto accepts.
     */
    @Query("select count(*) from cards where (mainCardSettings & 0x02000000 != 0)")
    abstract fun getClickPassActiveCardsCount(): Single<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBalances(list: List<CardBalance>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCards(list: List<Card>)

    @Query("delete from cards")
    abstract fun clearCardTable()

    @Query("delete from activeCardBalance")
    abstract fun clearBalanceTable()

    /**
     * Changes an existing balance row only; an accountId with no row is ignored, and no row is
     * created.
     */
    @Query("update activeCardBalance set activeCardBalance=:balance where accountId = :accoundId")
    abstract fun updateBalance(accoundId: Int, balance: Float)

    @Query("select * from cards ")
    abstract fun getAllCards(): List<Card>

    /**
     * Clearing first drops cards that the new list omits. activeCardBalance is not touched, so
     * balance rows outlive removed cards, though the join then hides them.
     */
    @Transaction
    open fun updateCards(list: List<Card>) {
        clearCardTable()
        insertCards(list)
    }

    /**
     * Unlike updateCards, this does not clear first. REPLACE overwrites conflicting rows and
     * leaves every other balance in place.
     */
    @Transaction
    open fun updateBalance(list: List<CardBalance>) {
        insertBalances(list)
    }
}
