package uz.click.evo.data.local

import androidx.room.RoomDatabase
import uz.click.evo.data.local.dao.AutoCompleteHintDao
import uz.click.evo.data.local.dao.AutoPaymentDao
import uz.click.evo.data.local.dao.CardApplicationBankDao
import uz.click.evo.data.local.dao.CardApplicationRegionDao
import uz.click.evo.data.local.dao.CardApplicationTypeDao
import uz.click.evo.data.local.dao.CardDao
import uz.click.evo.data.local.dao.CategoryDao
import uz.click.evo.data.local.dao.ContactsDao
import uz.click.evo.data.local.dao.FavouritesDao
import uz.click.evo.data.local.dao.FormTemplateDao
import uz.click.evo.data.local.dao.IndoorCategoryDao
import uz.click.evo.data.local.dao.InvitedPromo5KDao
import uz.click.evo.data.local.dao.InvoiceDao
import uz.click.evo.data.local.dao.IssuerListDao
import uz.click.evo.data.local.dao.LoyaltyCardDao
import uz.click.evo.data.local.dao.MessagesDao
import uz.click.evo.data.local.dao.MyHomeDao
import uz.click.evo.data.local.dao.PromoDao
import uz.myid.android.sdk.BaseStoryDao
import uz.click.evo.data.local.dao.ServicesDao
import uz.click.evo.data.local.dao.TransferDao
import uz.click.evo.data.local.dao.WalletRatesDao

/**
 * Every accessor below is abstract, so a concrete subclass of this class must implement all of
 * them. Adding an accessor here makes each such subclass fail to compile until it supplies one.
 * Removing or renaming one breaks every caller that reaches that component through this class. The
 * class declares no state and no logic of its own. What each returned object does, and when it is
 * created, is decided by the subclass and by RoomDatabase, not here. The order of the declarations
 * has no effect on how Kotlin resolves them.
 */
abstract class EvoDatabase : RoomDatabase() {
    /**
     * Each accessor takes no arguments and returns a non-null type. An implementation therefore
     * cannot return null, so callers do not check for it.
     */
    abstract fun cardDao(): CardDao
    abstract fun serviceDao(): ServicesDao
    abstract fun loyaltyCardDao(): LoyaltyCardDao
    abstract fun categoryDao(): CategoryDao
    abstract fun cardApplicationBankDao(): CardApplicationBankDao
    abstract fun autoCompleteHintDao(): AutoCompleteHintDao
    abstract fun transferDao(): TransferDao
    abstract fun contactsDao(): ContactsDao
    abstract fun messagesDao(): MessagesDao
    abstract fun formTemplateDto(): FormTemplateDao
    abstract fun favouritesDao(): FavouritesDao
    abstract fun cardApplicationTypeDao(): CardApplicationTypeDao
    abstract fun cardApplicationRegionDao(): CardApplicationRegionDao
    abstract fun myHomeDao(): MyHomeDao
    abstract fun issuerListDao(): IssuerListDao
    abstract fun autoPaymentsDao(): AutoPaymentDao
    abstract fun walletRateDao(): WalletRatesDao
    abstract fun promoDao(): PromoDao
    abstract fun storyDao(): BaseStoryDao
    abstract fun invoiceDao(): InvoiceDao
    abstract fun indoorCategoryDao(): IndoorCategoryDao
    abstract fun invitedPromo5KDao(): InvitedPromo5KDao
}
