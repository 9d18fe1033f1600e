package uz.click.evo.data.local.pref.legacy

import java.math.BigDecimal

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import javax.inject.Singleton

// Reads legacy preference values from the data store and returns them synchronously.
@Singleton
class SettingsStorageLegacyImpl(
    private val dataStoreImpl: SettingsDataStore
) : SettingsStorageLegacy {

    /**
     * Each getter blocks the calling thread until the flow emits, and reads the flow again on
     * every access, so nothing is cached between reads.
     */
    override var notInterestedWear: Boolean
        get() = runBlocking {
            // first() throws NoSuchElementException if the flow completes without emitting any
            // value.
            dataStoreImpl.notInterestedWear.first()
        }
    override var offlineDatasVersion: Int
        get() = runBlocking {
            dataStoreImpl.offlineDatasVersion.first()
        }

    override var firsTimeOpenCreateWallet: Boolean
        get() = runBlocking {
            dataStoreImpl.firsTimeOpenCreateWallet.first()
        }
    override var firsTimeOpenTransfers: Boolean
        get() = runBlocking {
            dataStoreImpl.firsTimeOpenTransfers.first()
        }
    override var firstLaunchUpdatedCards: Boolean
        get() = runBlocking {
            dataStoreImpl.firstLaunchUpdatedCards.first()
        }
    override var firstTimeFastTransfer: Boolean
        get() = runBlocking {
            dataStoreImpl.firstTimeFastTransfer.first()
        }
    override var humoPaySelectedCardExternalId: String?
        get() = runBlocking {
            // firstOrNull returns null when the flow completes without emitting, so an absent id
            // reads as null instead of throwing.
            dataStoreImpl.humoPaySelectedCardExternalId.firstOrNull()
        }

    override var humoPayTokensEnd: Boolean
        get() = runBlocking {
            dataStoreImpl.humoPayTokensEnd.first()
        }

    override var inAppReviewPromoAvailable: Boolean
        get() = runBlocking {
            dataStoreImpl.inAppReviewPromoAvailable.first()
        }
    override var languageSendedToServer: Boolean
        get() = runBlocking {
            dataStoreImpl.languageSendedToServer.first()
        }
    override var lastSumExpenses: BigDecimal
        get() = runBlocking {
            dataStoreImpl.lastSumExpenses.first()
        }
    override var lastUpdateBalanceTime: Long
        get() = runBlocking {
            dataStoreImpl.lastUpdateBalanceTime.first()
        }
    override var lockBackground: Boolean
        get() = runBlocking {
            dataStoreImpl.lockBackground.first()
        }

}
