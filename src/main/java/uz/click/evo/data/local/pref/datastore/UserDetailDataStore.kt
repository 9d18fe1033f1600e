/*
 * Declares reactive storage for the user's profile, identity, premium, wallet and web session
 * fields. Each field is read as a Flow that callers collect and is written by a suspend setter
 * called from a coroutine. Fields typed as non-null Boolean or BigDecimal flows must emit a value
 * even before their setter has run, so implementations have to supply a default for them. Several
 * fields pair a nullable flow with a setter that takes a non-null value.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.enums.Gender
import java.math.BigDecimal

interface UserDetailDataStore {

    val profilePicUrl: Flow<String?>

    val status: Flow<String?>

    val firstName: Flow<String?>

    val secondName: Flow<String?>

    val patronym: Flow<String?>

    /**
     * setBirthDate takes a non-null Long, so this interface gives callers no way to reset the
     * stored birth date to null.
     */
    val birthDate: Flow<Long?>

    val passportNumber: Flow<String?>

    val pinfl: Flow<String?>

    val gender: Flow<Gender?>

    val issuedDate: Flow<String?>

    val expiryDate: Flow<String?>

    /**
     * setIdentificationDate takes a non-null Long, so a null here cannot come from that setter.
     */
    val identificationDate: Flow<Long?>

    val regionName: Flow<String?>

    val isPremiumBannerClosed: Flow<Boolean>

    val isPremiumTransferBannerClosed: Flow<Boolean>

    val isPremiumRenew: Flow<Boolean>

    val premiumExpDate: Flow<String?>

    /**
     * Never nullable, so an implementation must emit some BigDecimal before setPremiumPrice is
     * first called.
     */
    val premiumPrice: Flow<BigDecimal>

    val isPremium: Flow<Boolean>

    /**
     * Non-null like premiumPrice, so collectors always receive an amount, even before any amount
     * has been saved.
     */
    val lightWalletAmount: Flow<BigDecimal>

    val isFraud: Flow<Boolean>

    /**
     * May emit null, so collectors must treat null as a third state besides true and false.
     * setIsIdentified accepts null to store that state.
     */
    val isIdentified: Flow<Boolean?>

    val language: Flow<String?>

    val isUserProfileLoaded: Flow<Boolean>

    val lightWalletAmountBrv: Flow<BigDecimal>

    val isProfileEditable: Flow<Boolean>

    val userId: Flow<Long?>

    /**
     * setIsAppsFlayerSetId accepts only true or false, so a null emitted here means a state the
     * setter never writes.
     */
    val isAppsFlayerSetId: Flow<Boolean?>

    val webSession: Flow<String?>

    val guestWebSession: Flow<String?>

    /**
     * setGuestWebSessionExpireDate takes a non-null Long, so callers cannot clear this value to
     * null through this interface.
     */
    val guestWebSessionExpireDate: Flow<Long?>

    val premiumBannerClosedInBetweenMyCards: Flow<Boolean>

    /**
     * setFirstTimeOpenedBetweenMyCardTransfer takes a non-null Boolean, so null only stands for a
     * state that the setter never stores.
     */
    val firstTimeOpenedBetweenMyCardTransfer: Flow<Boolean?>

    /**
     * Many setters take nullable values; the implementation turns null into some stored value
     * (or a missing key), and the matching flows emit null only while a key is unset.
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
    /**
     * Unlike most string setters here, setLanguage takes a non-null String, although the language
     * flow above is nullable.
     */
    suspend fun setLanguage(language: String)
    suspend fun setIsUserProfileLoaded(isUserProfileLoaded: Boolean)
    suspend fun setIsProfileEditable(isProfileEditable: Boolean)
    /**
     * setUserId takes a non-null Long, so it can overwrite the userId value but cannot clear it.
     */
    suspend fun setUserId(userId: Long)

    suspend fun setIsAppsFlayerSetId(isAppsFlayerSetId: Boolean)
    suspend fun setWebSession(webSession: String?)
    suspend fun setGuestWebSession(guestWebSession: String?)
    suspend fun setGuestWebSessionExpireDate(guestWebSessionExpireDate: Long)

    suspend fun setPremiumBannerClosedInBetweenMyCards(isPremiumBannerClosed: Boolean)

    suspend fun setFirstTimeOpenedBetweenMyCardTransfer(isOpened: Boolean)

}
