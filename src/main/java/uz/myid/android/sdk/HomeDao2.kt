package uz.myid.android.sdk

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.myhome.MyHomeEntity
import uz.click.evo.data.local.entity.myhome.MyHomeRemovedEventEntity

/**
 * The repository of the user's homes (My Home). Only the members that the favourites list,
 * the payment's home selector, the main page's my-home widget, the home's create/edit form and an
 * account's balance and date notifications call stand here.
 */
interface HomeDao2 {
    /** Adds the favourite to the home as one of its accounts. */
    suspend fun setFavouriteState(myHomeId: Long, favouriteId: String)

    /** The stored homes, in their order. */
    fun observeHomes(): Flow<List<MyHomeEntity>>

    /** The homes whose access the user lost (the home access screen closes on its own home's). */
    fun observeRemoved(): Flow<MyHomeRemovedEventEntity>

    /** Gives up the user's own access to a shared home on the server and loads the homes again. */
    suspend fun reloadHome(homeId: Long)

    /** Loads the homes from the server and stores them in place of the old ones. */
    suspend fun fetchHomes()

    /** Pays the home's account [accountId] the [amount] from the user's card [cardAccountId] (the confirmation's My Home payment). */
    suspend fun makePayment(cardAccountId: Long, accountId: Long, amount: java.math.BigDecimal): MyHomePaymentResponse

    /** Pays several of the home's accounts, each its amount, from the user's card [cardAccountId] (the bulk payment). */
    suspend fun createPayments(cardAccountId: Long, payments: List<MyHomePaymentItem>): List<MyHomePaymentResponse>

    /** Adds a home with the given title on the server (the main page's my-home widget). */
    suspend fun addHome(homeTitle: String)

    /** Adds a home on the server (the create form); its id, or null when the server gives none. */
    suspend fun createHome(
        title: String, district: String, street: String, imageId: Long,
        buildingNumber: Long?, apartmentNumber: Long?, isMain: Boolean,
    ): Long?

    /** Saves the home's changes on the server (the edit form). */
    suspend fun updateHome(
        id: Long, title: String, district: String, street: String, imageId: Long,
        buildingNumber: Long?, apartmentNumber: Long?, isMain: Boolean,
    )

    /** Deletes the home on the server. */
    suspend fun deleteHome(id: Long)

    /** The stored home with the given id, or null. */
    suspend fun getHome(id: Long): MyHomeEntity?

    /** Notifies when the account's balance falls to the amount (the balance notification). */
    suspend fun saveBalance(accountId: Long, amount: BigDecimal)

    /** Deletes the account's balance notification. */
    suspend fun confirm(accountId: Long)

    /** Notifies on a day of the month at an hour, "<day> <hour>" (the date notification). */
    suspend fun updateDateNotification(accountId: Long, dateTime: String)

    /** Deletes the account's date notification. */
    suspend fun deleteDateNotification(accountId: Long)
}
