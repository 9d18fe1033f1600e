package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.enums.Gender
import java.math.BigDecimal

/**
 * Reads are exposed as flows, so callers collect them instead of getting one value. Setters are
 * suspend functions and must be called from a coroutine.
 */
interface UserDetailDataStore {

    fun getProfilePicUrl(): Flow<String>

    fun getStatus(): Flow<String>

    fun getFirstName(): Flow<String>

    fun getSecondName(): Flow<String>

    fun getPatronym(): Flow<String>

    fun getBirthDate(): Flow<Long>

    fun getPassportNumber(): Flow<String>

    fun getPinfl(): Flow<String>

    fun getGender(): Flow<Gender>

    fun getIssuedDate(): Flow<String>

    fun getExpiryDate(): Flow<String>

    fun getIdentificationDate(): Flow<Long>

    fun getRegionName(): Flow<String>

    fun isPremiumBannerClosed(): Flow<Boolean>

    fun isPremiumTransferBannerClosed(): Flow<Boolean>

    fun isPremiumRenew(): Flow<Boolean>

    fun getPremiumExpDate(): Flow<String>

    /**
     * Prices and wallet amounts are BigDecimal, so decimal digits are kept exactly instead of
     * being rounded as with Double.
     */
    fun getPremiumPrice(): Flow<BigDecimal>

    fun isPremium(): Flow<Boolean>

    fun getLightWalletAmount(): Flow<BigDecimal>

    fun isFraud(): Flow<Boolean>

    /**
     * This is the only getter whose flow may emit null, so collectors must treat null as a third
     * state besides true and false. setIsIdentified accepts null to store that state.
     */
    fun isIdentified(): Flow<Boolean?>

    fun getLanguage(): Flow<String>

    fun isUserProfileLoaded(): Flow<Boolean>

    fun getLightWalletAmountBrv(): Flow<BigDecimal>

    fun isProfileEditable(): Flow<Boolean>

    fun getUserId(): Flow<Long>

    fun isAppsFlayerSetId(): Flow<Boolean>

    fun getWebSession(): Flow<String>

    fun getGuestWebSession(): Flow<String>

    fun getGuestWebSessionExpireDate(): Flow<Long>

    fun getPremiumBannerClosedInBetweenMyCards(): Flow<Boolean>

    fun getFirstTimeOpenedBetweenMyCardTransfer(): Flow<Boolean>

    /**
     * Many setters take nullable values while the matching getters emit non-null types. An
     * implementation therefore has to turn null into some stored value, and collectors will not
     * receive null back.
     */
    suspend fun setProfilePicUrl(profilePicUrl: String?)
    suspend fun setStatus(status: String?)
    suspend fun setFirstName(firstName: String?)
    suspend fun setSecondName(secondName: String?)
    suspend fun setPatronym(patronym: String?)
    suspend fun setBirthDate(birthDate: Long)
    suspend fun setPassportNumber(passportNumber: String?)
    suspend fun setPinfl(pinfl: String?)
    suspend fun setGender(gender: Gender?)
    suspend fun setIssuedDate(issuedDate: String?)
    suspend fun setExpiryDate(expiryDate: String?)
    suspend fun setIdentificationDate(identificationDate: Long)
    suspend fun setRegionName(regionName: String?)
    suspend fun setIsPremiumBannerClosed(isPremiumBannerClosed: Boolean)

    suspend fun setIsPremiumTransferBannerClosed(isClosed: Boolean)
    suspend fun setPremiumExpDate(expireDate: String?)
    suspend fun setPremiumPrice(premiumPrice: BigDecimal)
    suspend fun setIsPremiumRenew(isPremiumRenew: Boolean)
    suspend fun setIsPremium(isPremium: Boolean)
    suspend fun setLightWalletAmount(lightWalletAmount: BigDecimal)
    suspend fun setIsIdentified(isIdentified: Boolean?)
    suspend fun setIsFraud(isFraud: Boolean)
    suspend fun setLightWalletAmountBrv(lightWalletAmountBrv: BigDecimal)
    suspend fun setLanguage(language: String)
    suspend fun setIsUserProfileLoaded(isUserProfileLoaded: Boolean)
    suspend fun setIsProfileEditable(isProfileEditable: Boolean)
    suspend fun setUserId(userId: Long)

    suspend fun setIsAppsFlayerSetId(isAppsFlayerSetId: Boolean)
    suspend fun setWebSession(webSession: String?)
    suspend fun setGuestWebSession(guestWebSession: String?)
    suspend fun setGuestWebSessionExpireDate(guestWebSessionExpireDate: Long)

    suspend fun setPremiumBannerClosedInBetweenMyCards(isPremiumBannerClosed: Boolean)

    suspend fun setFirstTimeOpenedBetweenMyCardTransfer(isOpened: Boolean)

}
