/*
 * Keeps a user's profile, premium, identity and session values in one Preferences DataStore, one
 * key per value. Each value pairs a read Flow with a suspend setter. The Flow maps every snapshot
 * of dataStore.data down to that one key. The setter runs a single dataStore.edit transaction that
 * touches only that key. Because map runs on every snapshot, a write to any key makes every Flow
 * here emit again, often with an unchanged value. Missing keys read as false, zero or null
 * depending on the property.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uz.click.evo.data.enums.Gender
import java.math.BigDecimal

/**
 * All reads and writes go through the DataStore passed in. Which file backs it, and whether
 * anything else writes to it, is decided by whoever constructs this class.
 */
class UserDetailDataStoreImpl(
    private val dataStore: DataStore<Preferences>
) : UserDetailDataStore {

    /**
     * Parses the stored text back into a BigDecimal. A missing key, or text that does not parse
     * such as "abc", both give BigDecimal.ZERO, so a caller cannot tell an unset price from a zero
     * one.
     */
    override val premiumPrice: Flow<BigDecimal> = dataStore.data.map { preferences ->
        preferences[PREMIUM_PRICE_KEY]?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    override suspend fun setPremiumPrice(value: BigDecimal) {
        // toPlainString writes digits with no exponent, so BigDecimal("1E+3") is stored as "1000".
        // It reads back with scale 0 instead of -3, so compareTo still matches but equals does
        // not.
        dataStore.edit { preferences ->
            preferences[PREMIUM_PRICE_KEY] = value.toPlainString()
        }
    }

    /**
     * Returns the stored text as is, with no parsing or validation, and null when the key is
     * absent.
     */
    override val premiumExpDate: Flow<String?> = dataStore.data.map { preferences ->
        preferences[PREMIUM_EXP_DATE_KEY]
    }

    /**
     * Null removes the key, so after clearing, premiumExpDate emits null, as before the first
     * write. The other String? setters do the same, except firstName, expiryDate and
     * guestWebSession, which store null as an empty string.
     */
    override suspend fun setPremiumExpDate(value: String?) {
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(PREMIUM_EXP_DATE_KEY) else preferences[PREMIUM_EXP_DATE_KEY] = value
        }
    }

    /**
     * An absent key reads as false, so "never set" and "set to false" look the same to collectors.
     * The same holds for every other Boolean property here that is not nullable.
     */
    override val isPremiumRenew: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[IS_PREMIUM_RENEW_KEY] ?: false
    }

    override suspend fun setIsPremiumRenew(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_PREMIUM_RENEW_KEY] = value
        }
    }

    override val isPremiumBannerClosed: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[IS_PREMIUM_BANNER_CLOSED_KEY] ?: false
    }

    override suspend fun setIsPremiumBannerClosed(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_PREMIUM_BANNER_CLOSED_KEY] = value
        }
    }

    override val isPremiumTransferBannerClosed: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[IS_PREMIUM_TRANSFER_BANNER_CLOSED_KEY] ?: false
    }

    override suspend fun setIsPremiumTransferBannerClosed(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_PREMIUM_TRANSFER_BANNER_CLOSED_KEY] = value
        }
    }

    override val premiumBannerClosedInBetweenMyCards: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[PREMIUM_BANNER_CLOSED_IN_BETWEEN_MY_CARDS_KEY] ?: false
    }

    override suspend fun setPremiumBannerClosedInBetweenMyCards(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[PREMIUM_BANNER_CLOSED_IN_BETWEEN_MY_CARDS_KEY] = value
        }
    }

    /**
     * Unlike the banner flags, this emits null until the first write, so a caller can detect the
     * first time. The setter only takes a non-null Boolean, so once written the value cannot
     * return to null through this class.
     */
    override val firstTimeOpenedBetweenMyCardTransfer: Flow<Boolean?> = dataStore.data.map { preferences ->
        preferences[FIRST_TIME_OPENED_BETWEEN_MY_CARD_TRANSFER_KEY]
    }

    override suspend fun setFirstTimeOpenedBetweenMyCardTransfer(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[FIRST_TIME_OPENED_BETWEEN_MY_CARD_TRANSFER_KEY] = value
        }
    }

    override val isPremium: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[IS_PREMIUM_KEY] ?: false
    }

    override suspend fun setIsPremium(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_PREMIUM_KEY] = value
        }
    }

    /**
     * Since setFirstName(null) writes "", this emits null only before any write. After a clear it
     * emits "", so a caller that checks only for null will treat a cleared name as present.
     */
    override val firstName: Flow<String?> = dataStore.data.map { preferences ->
        preferences[FIRST_NAME_KEY]
    }

    override suspend fun setFirstName(value: String?) {
        dataStore.edit { preferences ->
            preferences[FIRST_NAME_KEY] = value ?: ""
        }
    }

    override val secondName: Flow<String?> = dataStore.data.map { preferences ->
        preferences[SECOND_NAME_KEY]
    }

    override suspend fun setSecondName(value: String?) {
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(SECOND_NAME_KEY) else preferences[SECOND_NAME_KEY] = value
        }
    }

    override val patronym: Flow<String?> = dataStore.data.map { preferences ->
        preferences[PATRONYM_KEY]
    }

    override suspend fun setPatronym(value: String?) {
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(PATRONYM_KEY) else preferences[PATRONYM_KEY] = value
        }
    }

    override val status: Flow<String?> = dataStore.data.map { preferences ->
        preferences[STATUS_KEY]
    }

    override suspend fun setStatus(value: String?) {
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(STATUS_KEY) else preferences[STATUS_KEY] = value
        }
    }

    override val language: Flow<String?> = dataStore.data.map { preferences ->
        preferences[LANGUAGE_KEY]
    }

    /**
     * The parameter is non-null and nothing here removes LANGUAGE_KEY, so language is null only
     * until the first call.
     */
    override suspend fun setLanguage(value: String) {
        dataStore.edit { preferences ->
            preferences[LANGUAGE_KEY] = value
        }
    }

    /**
     * Null until setBirthDate is first called. After that there is no path here back to null.
     */
    override val birthDate: Flow<Long?> = dataStore.data.map { preferences ->
        preferences[BIRTH_DATE_KEY]
    }

    override suspend fun setBirthDate(value: Long) {
        dataStore.edit { preferences ->
            preferences[BIRTH_DATE_KEY] = value
        }
    }

    override val regionName: Flow<String?> = dataStore.data.map { preferences ->
        preferences[REGION_NAME_KEY]
    }

    override suspend fun setRegionName(value: String?) {
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(REGION_NAME_KEY) else preferences[REGION_NAME_KEY] = value
        }
    }

    /**
     * An empty string, which is what setGender(null) writes, maps to null. Any other text goes to
     * enumValueOf, which throws IllegalArgumentException inside the collector's flow if the text
     * is not a Gender constant name.
     */
    override val gender: Flow<Gender?> = dataStore.data.map { preferences ->
        preferences[GENDER_KEY]?.takeIf { it.isNotEmpty() }?.let { enumValueOf<Gender>(it) }
    }

    override suspend fun setGender(value: Gender?) {
        // The round trip with the gender Flow holds only while Gender.toString() returns the
        // constant's name, which is the enum default.
        dataStore.edit { preferences ->
            preferences[GENDER_KEY] = value?.toString() ?: ""
        }
    }

    override val profilePicUrl: Flow<String?> = dataStore.data.map { preferences ->
        preferences[PROFILE_PIC_URL_KEY]
    }

    override suspend fun setProfilePicUrl(value: String?) {
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(PROFILE_PIC_URL_KEY) else preferences[PROFILE_PIC_URL_KEY] = value
        }
    }

    override val isProfileEditable: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[IS_PROFILE_EDITABLE_KEY] ?: false
    }

    override suspend fun setIsProfileEditable(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_PROFILE_EDITABLE_KEY] = value
        }
    }

    /**
     * Has three states: true, false, and null when the key is absent. Null means identification
     * status is unknown, not false.
     */
    override val isIdentified: Flow<Boolean?> = dataStore.data.map { preferences ->
        preferences[IS_IDENTIFIED_KEY]
    }

    /**
     * Null removes the key instead of storing false, so isIdentified goes back to emitting null
     * rather than false.
     */
    override suspend fun setIsIdentified(value: Boolean?) {
        dataStore.edit { preferences ->
            if (value != null) {
                preferences[IS_IDENTIFIED_KEY] = value
            } else {
                preferences.remove(IS_IDENTIFIED_KEY)
            }
        }
    }

    /**
     * An absent key reads as false, so a user is never reported as fraud before a value is stored.
     */
    override val isFraud: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[IS_FRAUD_KEY] ?: false
    }

    override suspend fun setIsFraud(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_FRAUD_KEY] = value
        }
    }

    /**
     * Uses the same text round trip and ZERO fallback as premiumPrice. An unreadable stored value
     * therefore shows as a zero balance rather than an error.
     */
    override val lightWalletAmount: Flow<BigDecimal> = dataStore.data.map { preferences ->
        preferences[LIGHT_WALLET_AMOUNT_KEY]?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    override suspend fun setLightWalletAmount(value: BigDecimal) {
        dataStore.edit { preferences ->
            preferences[LIGHT_WALLET_AMOUNT_KEY] = value.toPlainString()
        }
    }

    /**
     * Kept under its own key, separate from lightWalletAmount. Writing one leaves the other
     * unchanged.
     */
    override val lightWalletAmountBrv: Flow<BigDecimal> = dataStore.data.map { preferences ->
        preferences[LIGHT_WALLET_AMOUNT_BRV_KEY]?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    override suspend fun setLightWalletAmountBrv(value: BigDecimal) {
        dataStore.edit { preferences ->
            preferences[LIGHT_WALLET_AMOUNT_BRV_KEY] = value.toPlainString()
        }
    }

    override val passportNumber: Flow<String?> = dataStore.data.map { preferences ->
        preferences[PASSPORT_NUMBER_KEY]
    }

    override suspend fun setPassportNumber(value: String?) {
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(PASSPORT_NUMBER_KEY) else preferences[PASSPORT_NUMBER_KEY] = value
        }
    }

    override val pinfl: Flow<String?> = dataStore.data.map { preferences ->
        preferences[PINFL_KEY]
    }

    override suspend fun setPinfl(value: String?) {
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(PINFL_KEY) else preferences[PINFL_KEY] = value
        }
    }

    /**
     * Like firstName, a cleared value reads as "" rather than null, unlike issuedDate just below,
     * which removes its key.
     */
    override val expiryDate: Flow<String?> = dataStore.data.map { preferences ->
        preferences[EXPIRY_DATE_KEY]
    }

    override suspend fun setExpiryDate(value: String?) {
        dataStore.edit { preferences ->
            preferences[EXPIRY_DATE_KEY] = value ?: ""
        }
    }

    override val issuedDate: Flow<String?> = dataStore.data.map { preferences ->
        preferences[ISSUED_DATE_KEY]
    }

    override suspend fun setIssuedDate(value: String?) {
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(ISSUED_DATE_KEY) else preferences[ISSUED_DATE_KEY] = value
        }
    }

    /**
     * Null until first set. The setter takes a non-null Long and there is no removal path.
     */
    override val identificationDate: Flow<Long?> = dataStore.data.map { preferences ->
        preferences[IDENTIFICATION_DATE_KEY]
    }

    override suspend fun setIdentificationDate(value: Long) {
        dataStore.edit { preferences ->
            preferences[IDENTIFICATION_DATE_KEY] = value
        }
    }

    /**
     * Null only before setUserId is first called. This class offers no way to remove the id
     * afterwards.
     */
    override val userId: Flow<Long?> = dataStore.data.map { preferences ->
        preferences[USER_ID_KEY]
    }

    override suspend fun setUserId(value: Long) {
        dataStore.edit { preferences ->
            preferences[USER_ID_KEY] = value
        }
    }

    override val isUserProfileLoaded: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[IS_USER_PROFILE_LOADED_KEY] ?: false
    }

    override suspend fun setIsUserProfileLoaded(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_USER_PROFILE_LOADED_KEY] = value
        }
    }

    /**
     * setWebSession(null) removes the key, so this goes back to null. The guest session instead
     * stores "" when cleared.
     */
    override val webSession: Flow<String?> = dataStore.data.map { preferences ->
        preferences[WEB_SESSION_KEY]
    }

    override suspend fun setWebSession(value: String?) {
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(WEB_SESSION_KEY) else preferences[WEB_SESSION_KEY] = value
        }
    }

    // Built anew on every access instead of being cached in a field
    override val guestWebSession: Flow<String?>
        get() = dataStore.data.map { preferences ->
            preferences[GUEST_WEB_SESSION_KEY]
        }

    override suspend fun setGuestWebSession(value: String?) {
        // Null is stored as "", so after clearing, guestWebSession emits "" while webSession would
        // emit null. Code comparing the two sessions must treat both as empty.
        dataStore.edit { preferences ->
            preferences[GUEST_WEB_SESSION_KEY] = value ?: ""
        }
    }

    /**
     * Like guestWebSession, a new Flow is built on each access. On disk the value lives under
     * "guestWebSessionExpiry", not the property's name.
     */
    override val guestWebSessionExpireDate: Flow<Long?>
        get() = dataStore.data.map { preferences ->
            preferences[GUEST_WEB_SESSION_EXPIRY_KEY]
        }

    /**
     * Each setter edits only its own key. Clearing the guest session with setGuestWebSession(null)
     * therefore leaves this expiry value in place.
     */
    override suspend fun setGuestWebSessionExpireDate(value: Long) {
        dataStore.edit { preferences ->
            preferences[GUEST_WEB_SESSION_EXPIRY_KEY] = value
        }
    }

    /**
     * Null until the first write, then true or false. The setter is non-null, so the key is never
     * removed here.
     */
    override val isAppsFlayerSetId: Flow<Boolean?> = dataStore.data.map { preferences ->
        preferences[IS_APPS_FLAYER_SET_ID_KEY]
    }

    override suspend fun setIsAppsFlayerSetId(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_APPS_FLAYER_SET_ID_KEY] = value
        }
    }

    /**
     * The string names are the identifiers stored on disk. Renaming one leaves existing data under
     * the old name, where no property reads it. Changing a key's type while keeping its name
     * leaves old values of the old type under that name.
     */
    companion object {
        /**
         * Stored as a string because Preferences has no decimal type, and a double would round
         * amounts that a BigDecimal keeps exact.
         */
        internal val PREMIUM_PRICE_KEY = stringPreferencesKey("premiumPrice")
        internal val PREMIUM_EXP_DATE_KEY = stringPreferencesKey("premiumExpDate")
        internal val IS_PREMIUM_RENEW_KEY = booleanPreferencesKey("isPremiumRenew")
        internal val IS_PREMIUM_BANNER_CLOSED_KEY = booleanPreferencesKey("isPremiumBannerClosed")
        internal val IS_PREMIUM_TRANSFER_BANNER_CLOSED_KEY = booleanPreferencesKey("isPremiumTransferBannerClosed")
        internal val PREMIUM_BANNER_CLOSED_IN_BETWEEN_MY_CARDS_KEY = booleanPreferencesKey("premiumBannerClosedInBetweenMyCards")
        internal val FIRST_TIME_OPENED_BETWEEN_MY_CARD_TRANSFER_KEY = booleanPreferencesKey("firstTimeOpenedBetweenMyCardTransfer")
        internal val IS_PREMIUM_KEY = booleanPreferencesKey("isPremium")
        internal val FIRST_NAME_KEY = stringPreferencesKey("firstName")
        internal val SECOND_NAME_KEY = stringPreferencesKey("secondName")
        internal val PATRONYM_KEY = stringPreferencesKey("patronym")
        internal val STATUS_KEY = stringPreferencesKey("status")
        internal val LANGUAGE_KEY = stringPreferencesKey("language")
        internal val BIRTH_DATE_KEY = longPreferencesKey("birthDate")
        internal val REGION_NAME_KEY = stringPreferencesKey("regionName")
        internal val GENDER_KEY = stringPreferencesKey("gender")
        internal val PROFILE_PIC_URL_KEY = stringPreferencesKey("profilePicUrl")
        internal val IS_PROFILE_EDITABLE_KEY = booleanPreferencesKey("isProfileEditable")
        internal val IS_IDENTIFIED_KEY = booleanPreferencesKey("isIdentified")
        internal val IS_FRAUD_KEY = booleanPreferencesKey("isFraud")
        /**
         * Also a string key, for the same precision reason as PREMIUM_PRICE_KEY.
         */
        internal val LIGHT_WALLET_AMOUNT_KEY = stringPreferencesKey("lightWalletAmount")
        internal val LIGHT_WALLET_AMOUNT_BRV_KEY = stringPreferencesKey("lightWalletAmountBrv")
        internal val PASSPORT_NUMBER_KEY = stringPreferencesKey("passportNumber")
        internal val PINFL_KEY = stringPreferencesKey("pinfl")
        internal val EXPIRY_DATE_KEY = stringPreferencesKey("expiryDate")
        internal val ISSUED_DATE_KEY = stringPreferencesKey("issuedDate")
        internal val IDENTIFICATION_DATE_KEY = longPreferencesKey("identificationDate")
        internal val USER_ID_KEY = longPreferencesKey("userId")
        internal val IS_USER_PROFILE_LOADED_KEY = booleanPreferencesKey("isUserProfileLoaded")
        internal val WEB_SESSION_KEY = stringPreferencesKey("webSession")
        internal val GUEST_WEB_SESSION_KEY = stringPreferencesKey("guestWebSession")
        /**
         * The stored name differs from the property name guestWebSessionExpireDate. Only this
         * string matters for data already stored.
         */
        internal val GUEST_WEB_SESSION_EXPIRY_KEY = longPreferencesKey("guestWebSessionExpiry")
        internal val IS_APPS_FLAYER_SET_ID_KEY = booleanPreferencesKey("isAppsFlayerSetId")
    }
}
