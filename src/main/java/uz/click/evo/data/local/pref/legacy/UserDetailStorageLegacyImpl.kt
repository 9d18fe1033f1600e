/*
 * Exposes each user-profile value of a suspending data store as a plain synchronous Kotlin
 * property, so callers that expect ordinary var properties can read and write them. Each getter
 * runs runBlocking and takes the first value from the matching Flow on the store. Each setter runs
 * runBlocking around the store's suspending setter. The calling thread therefore waits for every
 * read and write. The class keeps no state besides the store reference, so each access goes back
 * to the store and nothing is cached between calls.
 */
package uz.click.evo.data.local.pref.legacy

import java.math.BigDecimal

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.enums.Gender
import javax.inject.Singleton

// Blocking accessors over the suspending UserDetailDataStore.
@Singleton
class UserDetailStorageLegacyImpl(private val dataStoreStorage: UserDetailDataStore) : UserDetailStorageLegacy, uz.click.evo.data.local.pref.store.UserDetailStorage {

    /**
     * firstOrNull yields null both when the flow completes without emitting and when its first
     * emission is null, and callers cannot tell these two cases apart.
     */
    override var profilePicUrl: String?
        get() = runBlocking { dataStoreStorage.profilePicUrl.firstOrNull() }
        set(value) {
            // The value, null included, is passed unchanged to the store. runBlocking rethrows any
            // exception from setProfilePicUrl out of the assignment itself.
            runBlocking { dataStoreStorage.setProfilePicUrl(value) }
        }

    override var pinfl: String?
        get() = runBlocking { dataStoreStorage.pinfl.firstOrNull() }
        set(value) {
            // Like every setter here, this returns only after the store's suspending setter has
            // returned.
            runBlocking { dataStoreStorage.setPinfl(value) }
        }

    /**
     * Non-null properties use first(), which throws NoSuchElementException if the flow completes
     * without emitting. A key never written reads as 0, -1 (userId), "" or false.
     */
    override var identificationDate: Long
        get() = runBlocking { dataStoreStorage.identificationDate.first() ?: 0L }
        set(value) {
            runBlocking { dataStoreStorage.setIdentificationDate(value) }
        }

    override var issuedDate: String?
        get() = runBlocking { dataStoreStorage.issuedDate.firstOrNull() }
        set(value) {
            runBlocking { dataStoreStorage.setIssuedDate(value) }
        }

    override var expiryDate: String?
        get() = runBlocking { dataStoreStorage.expiryDate.firstOrNull() }
        set(value) {
            runBlocking { dataStoreStorage.setExpiryDate(value) }
        }

    /**
     * As with identificationDate, a null first emission becomes 0L, so no null reaches callers of
     * this Long property.
     */
    override var birthDate: Long
        get() = runBlocking { dataStoreStorage.birthDate.first() ?: 0L }
        set(value) {
            runBlocking { dataStoreStorage.setBirthDate(value) }
        }

    override var regionName: String?
        get() = runBlocking { dataStoreStorage.regionName.firstOrNull() }
        set(value) {
            runBlocking { dataStoreStorage.setRegionName(value) }
        }

    override var status: String?
        get() = runBlocking { dataStoreStorage.status.firstOrNull() }
        set(value) {
            runBlocking { dataStoreStorage.setStatus(value) }
        }

    override var firstName: String?
        get() = runBlocking { dataStoreStorage.firstName.firstOrNull() }
        set(value) {
            runBlocking { dataStoreStorage.setFirstName(value) }
        }

    override var secondName: String?
        get() = runBlocking { dataStoreStorage.secondName.firstOrNull() }
        set(value) {
            runBlocking { dataStoreStorage.setSecondName(value) }
        }

    /**
     * A null first emission becomes "". For example, if the flow emits null, language reads as the
     * empty string rather than failing.
     */
    override var language: String
        get() = runBlocking { dataStoreStorage.language.first() ?: "" }
        set(value) {
            runBlocking { dataStoreStorage.setLanguage(value) }
        }

    override var patronym: String?
        get() = runBlocking { dataStoreStorage.patronym.firstOrNull() }
        set(value) {
            runBlocking { dataStoreStorage.setPatronym(value) }
        }

    override var passportNumber: String?
        get() = runBlocking { dataStoreStorage.passportNumber.firstOrNull() }
        set(value) {
            runBlocking { dataStoreStorage.setPassportNumber(value) }
        }

    /**
     * The store already supplies a typed Gender, so no conversion from a stored string happens in
     * this class.
     */
    override var gender: Gender?
        get() = runBlocking { dataStoreStorage.gender.firstOrNull() }
        set(value) { runBlocking { dataStoreStorage.setGender(value) } }

    /**
     * There is no elvis fallback, so the value returned is exactly the flow's first Boolean.
     * first() throws if the flow completes empty.
     */
    override var isUserProfileLoaded: Boolean
        get() = runBlocking { dataStoreStorage.isUserProfileLoaded.first() }
        set(value) {
            runBlocking { dataStoreStorage.setIsUserProfileLoaded(value) }
        }

    override var premiumExpDate: String?
        get() = runBlocking { dataStoreStorage.premiumExpDate.firstOrNull() }
        set(value) {
            runBlocking { dataStoreStorage.setPremiumExpDate(value) }
        }

    /**
     * premiumPrice has no fallback here, and whatever BigDecimal the flow emits first is returned
     * as is.
     */
    override var premiumPrice: BigDecimal
        get() = runBlocking { dataStoreStorage.premiumPrice.first() }
        set(value) {
            runBlocking { dataStoreStorage.setPremiumPrice(value) }
        }

    override var isProfileEditable: Boolean
        get() = runBlocking { dataStoreStorage.isProfileEditable.first() }
        set(value) {
            runBlocking { dataStoreStorage.setIsProfileEditable(value) }
        }

    override var isPremium: Boolean
        get() = runBlocking { dataStoreStorage.isPremium.first() }
        set(value) {
            runBlocking { dataStoreStorage.setIsPremium(value) }
        }

    /**
     * This is the only Boolean property read with firstOrNull, so callers must treat null as a
     * third state besides true and false.
     */
    override var isIdentified: Boolean?
        get() = runBlocking { dataStoreStorage.isIdentified.firstOrNull() }
        set(value) {
            runBlocking { dataStoreStorage.setIsIdentified(value) }
        }

    override var premiumBannerClosedInBetweenMyCards: Boolean
        get() = runBlocking { dataStoreStorage.premiumBannerClosedInBetweenMyCards.first() }
        set(value) {
            runBlocking { dataStoreStorage.setPremiumBannerClosedInBetweenMyCards(value) }
        }

    /**
     * lightWalletAmount and lightWalletAmountBrv are read and written through separate store
     * members, so setting one does not touch the other here.
     */
    override var lightWalletAmount: BigDecimal
        get() = runBlocking { dataStoreStorage.lightWalletAmount.first() }
        set(value) {
            runBlocking { dataStoreStorage.setLightWalletAmount(value) }
        }

    override var lightWalletAmountBrv: BigDecimal
        get() = runBlocking { dataStoreStorage.lightWalletAmountBrv.first() }
        set(value) {
            runBlocking { dataStoreStorage.setLightWalletAmountBrv(value) }
        }

    override var isPremiumBannerClosed: Boolean
        get() = runBlocking { dataStoreStorage.isPremiumBannerClosed.first() }
        set(value) {
            runBlocking { dataStoreStorage.setIsPremiumBannerClosed(value) }
        }

    override var isPremiumRenew: Boolean
        get() = runBlocking { dataStoreStorage.isPremiumRenew.first() }
        set(value) {
            runBlocking { dataStoreStorage.setIsPremiumRenew(value) }
        }

    override var isPremiumTransferBannerClosed: Boolean
        get() = runBlocking { dataStoreStorage.isPremiumTransferBannerClosed.first() }
        set(value) {
            runBlocking { dataStoreStorage.setIsPremiumTransferBannerClosed(value) }
        }

    /**
     * The elvis turns a null first emission into false.
     */
    override var isAppsFlayerSetId: Boolean
        get() = runBlocking { dataStoreStorage.isAppsFlayerSetId.first() ?: false }
        set(value) {
            runBlocking { dataStoreStorage.setIsAppsFlayerSetId(value) }
        }

    override var isFraud: Boolean
        get() = runBlocking { dataStoreStorage.isFraud.first() }
        set(value) {
            runBlocking { dataStoreStorage.setIsFraud(value) }
        }

    /**
     * Each read queries the store again, so two reads in a row can differ if another writer
     * changed the value in between.
     */
    override var webSession: String?
        get() = runBlocking { dataStoreStorage.webSession.firstOrNull() }
        set(value) {
            runBlocking { dataStoreStorage.setWebSession(value) }
        }

    /**
     * A null first emission reads as -1L, unlike the 0L fallback used by identificationDate and
     * birthDate.
     */
    override var userId: Long
        get() = runBlocking { dataStoreStorage.userId.first() ?: -1L }
        set(value) {
            runBlocking { dataStoreStorage.setUserId(value) }
        }

    /**
     * Like isAppsFlayerSetId, a null first emission reads as false.
     */
    override var firstTimeOpenedBetweenMyCardTransfer: Boolean
        get() = runBlocking { dataStoreStorage.firstTimeOpenedBetweenMyCardTransfer.first() ?: false }
        set(value) {
            runBlocking { dataStoreStorage.setFirstTimeOpenedBetweenMyCardTransfer(value) }
        }
}
