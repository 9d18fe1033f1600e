/*
 * Persists a user's profile, premium, wallet, session and screen flag values in one Preferences
 * DataStore and reads each back as a Flow. Every value follows the same path: a typed key from the
 * Keys companion, a map over dataStore.data that turns a missing entry into null, false or -1, and
 * a suspend setter that writes or removes that key inside dataStore.edit. All members share the
 * single injected DataStore, so a write from any setter is seen by every flow that reads the same
 * key. Decimal amounts and the gender value are stored as strings and converted on read.
 */
package uz.myid.android.sdk

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Implements SettingsStore only by delegating to the given DataStore and holds no state besides
 * flows derived from it, so two instances built over the same DataStore always report the same
 * values.
 */
class UserPreferencesStore(private val dataStore: DataStore<Preferences>) : SettingsStore {

    /**
     * Each flow here maps dataStore.data, which emits the whole Preferences snapshot after any key
     * changes, so a collector also receives a repeat of an unchanged value whenever an unrelated
     * key is written.
     */
    override val premiumPrice: Flow<BigDecimal?> =
        dataStore.data.map {
            // Parsing with toBigDecimalOrNull means a missing entry and a stored string that is
            // not a valid decimal both come out as null instead of throwing inside the flow.
            it[premiumPriceKey]?.toBigDecimalOrNull()
        }

    /**
     * The amount is written with toPlainString so no exponent form is stored; for example
     * BigDecimal("1E+3") is saved as "1000" and reads back through premiumPrice as 1000.
     * dataStore.edit applies the change as one transaction and resumes the caller once it is
     * persisted.
     */
    override suspend fun setPremiumPrice(amount: BigDecimal) {
        dataStore.edit { prefs ->
            prefs[premiumPriceKey] = amount.toPlainString()
        }
    }

    override val premiumExpDate: Flow<String?> =
        dataStore.data.map {
            it[premiumExpDateKey]
        }

    /**
     * Passing null deletes the key instead of storing a placeholder, so premiumExpDate then emits
     * null again; every nullable String setter in this class follows the same remove-on-null rule.
     */
    override suspend fun setPremiumExpDate(text: String?) {
        dataStore.edit { prefs ->
            if (text == null) {
                prefs.remove(premiumExpDateKey)
            } else {
                prefs[premiumExpDateKey] = text
            }
        }
    }

    private val isPremiumRenew: Flow<Boolean> =
        dataStore.data.map {
            it[isPremiumRenewKey] ?: false
        }

    private val isPremiumBannerClosed: Flow<Boolean> =
        dataStore.data.map {
            it[isPremiumBannerClosedKey] ?: false
        }

    /**
     * Boolean flags read as false when the key has never been written, so an absent key and an
     * explicit false look the same to collectors.
     */
    override val isPremiumTransferBannerClosed: Flow<Boolean> =
        dataStore.data.map {
            it[isPremiumTransferBannerClosedKey] ?: false
        }

    /**
     * Overwrites the flag in place; there is no path that removes it, so once written it stays
     * true or false across restarts until set again.
     */
    override suspend fun setIsPremiumTransferBannerClosed(flag: Boolean) {
        dataStore.edit { prefs ->
            prefs[isPremiumTransferBannerClosedKey] = flag
        }
    }

    override val premiumBannerClosedInBetweenMyCards: Flow<Boolean> =
        dataStore.data.map {
            it[premiumBannerClosedInBetweenMyCardsKey] ?: false
        }

    override suspend fun setPremiumBannerClosedInBetweenMyCards(flag: Boolean) {
        dataStore.edit { prefs ->
            prefs[premiumBannerClosedInBetweenMyCardsKey] = flag
        }
    }

    override val firstTimeOpenedBetweenMyCardTransfer: Flow<Boolean> =
        dataStore.data.map {
            it[firstTimeOpenedBetweenMyCardTransferKey] ?: false
        }

    override suspend fun setFirstTimeOpenedBetweenMyCardTransfer(flag: Boolean) {
        dataStore.edit { prefs ->
            prefs[firstTimeOpenedBetweenMyCardTransferKey] = flag
        }
    }

    /**
     * isPremium is stored on its own key; writing premiumPrice or premiumExpDate does not change
     * it, and setIsPremium does not touch them.
     */
    override val isPremium: Flow<Boolean> =
        dataStore.data.map {
            it[isPremiumKey] ?: false
        }

    override suspend fun setIsPremium(flag: Boolean) {
        dataStore.edit { prefs ->
            prefs[isPremiumKey] = flag
        }
    }

    override val firstName: Flow<String?> =
        dataStore.data.map {
            it[firstNameKey]
        }

    override suspend fun setFirstName(text: String?) {
        dataStore.edit { prefs ->
            if (text == null) {
                prefs.remove(firstNameKey)
            } else {
                prefs[firstNameKey] = text
            }
        }
    }

    override val secondName: Flow<String?> =
        dataStore.data.map {
            it[secondNameKey]
        }

    override suspend fun setSecondName(text: String?) {
        dataStore.edit { prefs ->
            if (text == null) {
                prefs.remove(secondNameKey)
            } else {
                prefs[secondNameKey] = text
            }
        }
    }

    override val patronym: Flow<String?> =
        dataStore.data.map {
            it[patronymKey]
        }

    override suspend fun setPatronym(text: String?) {
        dataStore.edit { prefs ->
            if (text == null) {
                prefs.remove(patronymKey)
            } else {
                prefs[patronymKey] = text
            }
        }
    }

    override val status: Flow<String?> =
        dataStore.data.map {
            it[statusKey]
        }

    override suspend fun setStatus(text: String?) {
        dataStore.edit { prefs ->
            if (text == null) {
                prefs.remove(statusKey)
            } else {
                prefs[statusKey] = text
            }
        }
    }

    override val language: Flow<String?> =
        dataStore.data.map {
            it[languageKey]
        }

    override suspend fun setLanguage(text: String?) {
        dataStore.edit { prefs ->
            if (text == null) {
                prefs.remove(languageKey)
            } else {
                prefs[languageKey] = text
            }
        }
    }

    /**
     * Long values read as -1 for a missing key, so a stored -1 and no value at all cannot be told
     * apart; identificationDate, userId and guestWebSessionExpiry use the same default.
     */
    override val birthDate: Flow<Long> =
        dataStore.data.map {
            it[birthDateKey] ?: -1L
        }

    /**
     * Any Long is accepted and stored unchanged; nothing here checks the range, so passing -1
     * makes the value look unset to the birthDate flow.
     */
    override suspend fun setBirthDate(value: Long) {
        dataStore.edit { prefs ->
            prefs[birthDateKey] = value
        }
    }

    override val regionName: Flow<String?> =
        dataStore.data.map {
            it[regionNameKey]
        }

    override suspend fun setRegionName(text: String?) {
        dataStore.edit { prefs ->
            if (text == null) {
                prefs.remove(regionNameKey)
            } else {
                prefs[regionNameKey] = text
            }
        }
    }

    /**
     * Gender is stored by its name and rebuilt with Gender.valueOf, so the stored text must match
     * one of Gender's names exactly, including case, for the flow to emit a value.
     */
    override val gender: Flow<Gender?> =
        dataStore.data.map {
            // A missing key short-circuits the let and yields null without calling valueOf.
            it[genderKey]?.let { genderStr ->
                Gender.valueOf(genderStr)
            }
        }

    /**
     * Unlike the String setters this one takes a non-null Gender, so the key cannot be cleared
     * through it once set.
     */
    override suspend fun setGender(gender: Gender) {
        dataStore.edit { prefs ->
            prefs[genderKey] = gender.name
        }
    }

    override val profilePicUrl: Flow<String?> =
        dataStore.data.map {
            it[profilePicUrlKey]
        }

    override suspend fun setProfilePicUrl(value: String?) {
        dataStore.edit { prefs ->
            if (value == null) {
                prefs.remove(profilePicUrlKey)
            } else {
                prefs[profilePicUrlKey] = value
            }
        }
    }

    override val isProfileEditable: Flow<Boolean> =
        dataStore.data.map {
            it[isProfileEditableKey] ?: false
        }

    override suspend fun setIsProfileEditable(flag: Boolean) {
        dataStore.edit { prefs ->
            prefs[isProfileEditableKey] = flag
        }
    }

    override val isIdentified: Flow<Boolean> =
        dataStore.data.map {
            it[isIdentifiedKey] ?: false
        }

    override suspend fun setIsIdentified(flag: Boolean) {
        dataStore.edit { prefs ->
            prefs[isIdentifiedKey] = flag
        }
    }

    /**
     * isFraud keeps three states: null while the key is absent, otherwise the stored true or
     * false, so unlike the other flags an unknown state stays distinct from false.
     */
    override val isFraud: Flow<Boolean?> =
        dataStore.data.map {
            it[isFraudKey]
        }

    /**
     * Removing the key on null returns the flow to its unknown state rather than to false.
     */
    override suspend fun setIsFraud(flag: Boolean?) {
        dataStore.edit { prefs ->
            if (flag == null) {
                prefs.remove(isFraudKey)
            } else {
                prefs[isFraudKey] = flag
            }
        }
    }

    /**
     * Same string-backed decimal storage as premiumPrice; scale survives the round trip, so 5.00
     * is stored as "5.00" and reads back with scale 2, which matters to equals but not to
     * compareTo.
     */
    override val lightWalletAmount: Flow<BigDecimal?> =
        dataStore.data.map {
            it[lightWalletAmountKey]?.toBigDecimalOrNull()
        }

    override suspend fun setLightWalletAmount(amount: BigDecimal) {
        dataStore.edit { prefs ->
            prefs[lightWalletAmountKey] = amount.toPlainString()
        }
    }

    /**
     * Kept under its own key, so it is read and written independently of lightWalletAmount;
     * updating one never changes the other.
     */
    override val lightWalletAmountBrv: Flow<BigDecimal?> =
        dataStore.data.map {
            it[lightWalletAmountBrvKey]?.toBigDecimalOrNull()
        }

    override suspend fun setLightWalletAmountBrv(amount: BigDecimal) {
        dataStore.edit { prefs ->
            prefs[lightWalletAmountBrvKey] = amount.toPlainString()
        }
    }

    override val passportNumber: Flow<String?> =
        dataStore.data.map {
            it[passportNumberKey]
        }

    override suspend fun setPassportNumber(text: String?) {
        dataStore.edit { prefs ->
            if (text == null) {
                prefs.remove(passportNumberKey)
            } else {
                prefs[passportNumberKey] = text
            }
        }
    }

    override val pinfl: Flow<String?> =
        dataStore.data.map {
            it[pinflKey]
        }

    override suspend fun setPinfl(text: String?) {
        dataStore.edit { prefs ->
            if (text == null) {
                prefs.remove(pinflKey)
            } else {
                prefs[pinflKey] = text
            }
        }
    }

    override val expiryDate: Flow<String?> =
        dataStore.data.map {
            it[expiryDateKey]
        }

    override suspend fun setExpiryDate(text: String?) {
        dataStore.edit { prefs ->
            if (text == null) {
                prefs.remove(expiryDateKey)
            } else {
                prefs[expiryDateKey] = text
            }
        }
    }

    override val issuedDate: Flow<String?> =
        dataStore.data.map {
            it[issuedDateKey]
        }

    override suspend fun setIssuedDate(text: String?) {
        dataStore.edit { prefs ->
            if (text == null) {
                prefs.remove(issuedDateKey)
            } else {
                prefs[issuedDateKey] = text
            }
        }
    }

    /**
     * Shares the -1 default with the other Long values, so a collector cannot tell an unset date
     * from a stored -1.
     */
    override val identificationDate: Flow<Long> =
        dataStore.data.map {
            it[identificationDateKey] ?: -1L
        }

    override suspend fun setIdentificationDate(value: Long) {
        dataStore.edit { prefs ->
            prefs[identificationDateKey] = value
        }
    }

    /**
     * The -1 default lets callers detect that no user id has been saved yet, provided no real id
     * is ever -1.
     */
    override val userId: Flow<Long> =
        dataStore.data.map {
            it[userIdKey] ?: -1L
        }

    override suspend fun setUserId(value: Long) {
        dataStore.edit { prefs ->
            prefs[userIdKey] = value
        }
    }

    /**
     * Defaults to false until set and is not reset by any other setter in this class, including
     * the profile field setters.
     */
    override val isUserProfileLoaded: Flow<Boolean> =
        dataStore.data.map {
            it[isUserProfileLoadedKey] ?: false
        }

    override suspend fun setIsUserProfileLoaded(flag: Boolean) {
        dataStore.edit { prefs ->
            prefs[isUserProfileLoadedKey] = flag
        }
    }

    override val webSession: Flow<String?> =
        dataStore.data.map {
            it[webSessionKey]
        }

    /**
     * Clearing the session with null removes the key, so webSession then emits null rather than an
     * empty string.
     */
    override suspend fun setWebSession(text: String?) {
        dataStore.edit { prefs ->
            if (text == null) {
                prefs.remove(webSessionKey)
            } else {
                prefs[webSessionKey] = text
            }
        }
    }

    private val guestWebSession: Flow<String?> =
        dataStore.data.map {
            it[guestWebSessionKey]
        }

    /**
     * Writes only the guest session string; its expiry lives under a separate key written by
     * setGuestWebSessionExpiry, so each call updates just one of the two and the pair can be out
     * of step between calls.
     */
    override suspend fun setGuestWebSession(text: String?) {
        dataStore.edit { prefs ->
            if (text == null) {
                prefs.remove(guestWebSessionKey)
            } else {
                prefs[guestWebSessionKey] = text
            }
        }
    }

    // Builds a new flow on every access.
    override val guestWebSessionExpiry: Flow<Long>
        get() = dataStore.data.map {
            it[guestWebSessionExpiryKey] ?: -1L
        }

    /**
     * Stores the value as given with no link to the guest session string; passing -1 makes the
     * entry indistinguishable from a missing one when read.
     */
    override suspend fun setGuestWebSessionExpiry(value: Long) {
        dataStore.edit { prefs ->
            prefs[guestWebSessionExpiryKey] = value
        }
    }

    // Builds a new flow on every access.
    override val isAppsFlyerSetId: Flow<Boolean>
        get() = dataStore.data.map {
            it[isAppsFlyerSetIdKey] ?: false
        }

    /**
     * Only true or false can be written and there is no removal path, so the flag persists until
     * explicitly overwritten.
     */
    override suspend fun setIsAppsFlyerSetId(flag: Boolean) {
        dataStore.edit { prefs ->
            prefs[isAppsFlyerSetIdKey] = flag
        }
    }

    /**
     * Keys holds the typed Preferences keys; the string given to each factory is the name
     * persisted on disk, so changing one makes previously saved values unreachable under the new
     * key while the old entry stays in the file.
     */
    companion object Keys {
        /**
         * Decimal amounts use string keys rather than a numeric type, so BigDecimal values
         * round-trip exactly through their text form.
         */
        private val premiumPriceKey = stringPreferencesKey("premiumPrice")
        private val premiumExpDateKey = stringPreferencesKey("premiumExpDate")
        private val isPremiumRenewKey = booleanPreferencesKey("isPremiumRenew")
        private val isPremiumBannerClosedKey = booleanPreferencesKey("isPremiumBannerClosed")
        private val isPremiumTransferBannerClosedKey =
            booleanPreferencesKey("isPremiumTransferBannerClosed")
        private val premiumBannerClosedInBetweenMyCardsKey =
            booleanPreferencesKey("premiumBannerClosedInBetweenMyCards")
        private val firstTimeOpenedBetweenMyCardTransferKey =
            booleanPreferencesKey("firstTimeOpenedBetweenMyCardTransfer")
        private val isPremiumKey = booleanPreferencesKey("isPremium")
        private val firstNameKey = stringPreferencesKey("firstName")
        private val secondNameKey = stringPreferencesKey("secondName")
        private val patronymKey = stringPreferencesKey("patronym")
        private val statusKey = stringPreferencesKey("status")
        private val languageKey = stringPreferencesKey("language")
        private val birthDateKey = longPreferencesKey("birthDate")
        private val regionNameKey = stringPreferencesKey("regionName")
        /**
         * Gender uses a string key holding the constant's name, which ties stored data to those
         * names; renaming a constant leaves older stored values unmatched.
         */
        private val genderKey = stringPreferencesKey("gender")
        private val profilePicUrlKey = stringPreferencesKey("profilePicUrl")
        private val isProfileEditableKey = booleanPreferencesKey("isProfileEditable")
        private val isIdentifiedKey = booleanPreferencesKey("isIdentified")
        /**
         * Written as a boolean key that may also be absent, which is how the isFraud flow reports
         * null.
         */
        private val isFraudKey = booleanPreferencesKey("isFraud")
        private val lightWalletAmountKey = stringPreferencesKey("lightWalletAmount")
        private val lightWalletAmountBrvKey = stringPreferencesKey("lightWalletAmountBrv")
        private val passportNumberKey = stringPreferencesKey("passportNumber")
        private val pinflKey = stringPreferencesKey("pinfl")
        private val expiryDateKey = stringPreferencesKey("expiryDate")
        private val issuedDateKey = stringPreferencesKey("issuedDate")
        private val identificationDateKey = longPreferencesKey("identificationDate")
        /**
         * A long key, so ids beyond the Int range are stored without loss.
         */
        private val userIdKey = longPreferencesKey("userId")
        private val isUserProfileLoadedKey = booleanPreferencesKey("isUserProfileLoaded")
        private val webSessionKey = stringPreferencesKey("webSession")
        private val guestWebSessionKey = stringPreferencesKey("guestWebSession")
        private val guestWebSessionExpiryKey = longPreferencesKey("guestWebSessionExpiry")
        private val isAppsFlyerSetIdKey = booleanPreferencesKey("isAppsFlayerSetId")
    }
}
