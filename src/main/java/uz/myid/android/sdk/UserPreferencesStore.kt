/*
 * Keeps session, profile, endpoint and wallet values in a Preferences DataStore, each under a
 * fixed string key held in a private field. Every writer is a suspend function that runs one
 * dataStore.edit transaction, and every reader is a Flow mapped from dataStore.data, so collectors
 * receive a new value after each committed edit. Most readers emit null for an absent key, while
 * the Boolean and amount readers substitute defaults. clearUserData removes all declared keys in
 * one edit, but names written through putString that match none of them remain. getIssuedDate
 * combines two stored values through the file-private dateAfter helper.
 */
package uz.myid.android.sdk

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Holds no state of its own, so two instances built on the same DataStore read and write the same
 * values.
 */
class UserPreferencesStore(private val dataStore: DataStore<Preferences>) {

    /**
     * The quoted names are what is persisted on disk, so changing one of them makes earlier saved
     * values unreachable under the new key.
     */
    private val userIdKey = stringPreferencesKey("id")
    private val userProfilePictureKey = stringPreferencesKey("profile_pic_url")
    private val userLanguageKey = stringPreferencesKey("language")
    private val authTokenKey = stringPreferencesKey("auth_token")
    private val isIdentifiedKey = booleanPreferencesKey("is_identified")
    private val phoneNumberKey = stringPreferencesKey("phone_number")
    private val fullNameKey = stringPreferencesKey("full_name")
    private val pinflKey = stringPreferencesKey("pinfl_key")
    private val clientId = stringPreferencesKey("clientId")
    private val clientSecret = stringPreferencesKey("clientSecret")
    private val openIdUrl = stringPreferencesKey("openIdUrl")
    private val OtpUrl = stringPreferencesKey("OtpUrl")
    private val verifyUrl = stringPreferencesKey("verifyUrl")
    private val issuedDateKey = stringPreferencesKey("issuedDateKey")
    private val issuedPlaceKey = stringPreferencesKey("issuedPlaceKey")
    private val tokenTypes = stringPreferencesKey("tokenTypes")
    private val isUserProfileLoadedKey = booleanPreferencesKey("isUserProfileLoaded")
    private val isProfileEditableKey = booleanPreferencesKey("isProfileEditableKey")
    private val isFraudKey = booleanPreferencesKey("isFraudKey")
    private val premiumExpDateKey = stringPreferencesKey("premium_exp_date")
    private val channelIdUrl = stringPreferencesKey("channelId")
    private val logoutUrl = stringPreferencesKey("logout")
    private val lightWalletAmountKey = stringPreferencesKey("brv_amount")
    private val lightWalletAmountBrvKey = stringPreferencesKey("brv_wallet_amount")
    private val verificationApi = stringPreferencesKey("verificationApi")

    suspend fun saveTokens(tokens: TokenResponse, id: String?, name: String) {
        // The token, the id and the picture reset are applied in one transaction, so a collector
        // never sees the new token paired with the old id.
        dataStore.edit { preferences ->
            preferences[authTokenKey] = tokens.accessToken
            // A null id removes the stored id; the access token is still stored.
            if (id == null) {
                preferences.remove(userIdKey)
            } else {
                preferences[userIdKey] = id
            }
            // Each token save overwrites any stored picture URL, so profilePictureUrl emits a
            // present value afterwards instead of null.
            preferences[userProfilePictureKey] = ""
        }
    }

    /**
     * Builds a string key from the raw name, so a name equal to one of the keys above overwrites
     * that value, and any other name is not removed by clearUserData.
     */
    suspend fun putString(key: String, value: String) {
        dataStore.edit { it[stringPreferencesKey(key)] = value }
    }

    /**
     * Declared as a property, so the mapped Flow is created once per instance and starts reading
     * only when collected.
     */
    val language: Flow<String?> = dataStore.data.map { it[userLanguageKey] }
    suspend fun savePremiumExpDate(expDate: Any?) {
        // Stores expDate.toString(), so any type is accepted, and getIssuedDate later parses this
        // text as a yyyy-MM-dd date.
        dataStore.edit { it[premiumExpDateKey] = expDate.toString() }
    }

    fun getPremiumExpDate(): Flow<String?> = dataStore.data.map { it[premiumExpDateKey] }

    suspend fun saveLanguage(lang: String) {
        dataStore.edit { it[userLanguageKey] = lang }
    }

    suspend fun saveBrvAmount(lang: BigDecimal) {
        // toPlainString avoids exponent notation, so a value such as 1E+3 is stored as 1000, which
        // getBrvAmount parses back with toBigDecimalOrNull.
        dataStore.edit { it[lightWalletAmountKey] = (lang.toPlainString()) }
    }

    suspend fun saveBrvWalletAmount(amount: BigDecimal) {
        // Uses the same plain-string format as saveBrvAmount, but under a separate key.
        dataStore.edit { it[lightWalletAmountBrvKey] = amount.toPlainString() }
    }

    fun getBrvAmount(): Flow<BigDecimal> = dataStore.data.map {
        // A missing key and text that does not parse as a number both yield BigDecimal.ZERO, so
        // this Flow never emits null.
        it[lightWalletAmountKey]?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    suspend fun clearUserData() {
        // All keys are removed in one edit, after which isProfileEditable emits its default true,
        // isFraud and isUserProfileLoaded emit false, and getIsIdentified emits null.
        dataStore.edit {
            it.remove(userIdKey)
            it.remove(userProfilePictureKey)
            it.remove(userLanguageKey)
            it.remove(authTokenKey)
            it.remove(isIdentifiedKey)
            it.remove(phoneNumberKey)
            it.remove(fullNameKey)
            it.remove(pinflKey)
            it.remove(clientId)
            it.remove(clientSecret)
            it.remove(openIdUrl)
            it.remove(OtpUrl)
            it.remove(verifyUrl)
            it.remove(issuedDateKey)
            it.remove(issuedPlaceKey)
            it.remove(tokenTypes)
            it.remove(isUserProfileLoadedKey)
            it.remove(isProfileEditableKey)
            it.remove(isFraudKey)
            it.remove(premiumExpDateKey)
            it.remove(lightWalletAmountBrvKey)
            it.remove(channelIdUrl)
            it.remove(logoutUrl)
            it.remove(lightWalletAmountKey)
            it.remove(verificationApi)
        }
    }

    suspend fun savePhoneNumber(phone: String) {
        dataStore.edit { it[phoneNumberKey] = phone }
    }

    fun getPhoneNumber(): Flow<String?> = dataStore.data.map { it[phoneNumberKey] }

    suspend fun saveOpenIdUrl(url: String) {
        dataStore.edit { it[openIdUrl] = url }
    }

    fun getOpenIdUrl(): Flow<String?> = dataStore.data.map { it[openIdUrl] }

    suspend fun saveVerificationApi(url: String) {
        dataStore.edit { it[verificationApi] = url }
    }

    fun getVerificationApi(): Flow<String?> = dataStore.data.map { it[verificationApi] }

    suspend fun saveOtpUrl(url: String) {
        dataStore.edit { it[OtpUrl] = url }
    }

    fun getOtpUrl(): Flow<String?> = dataStore.data.map { it[OtpUrl] }

    suspend fun saveVerifyUrl(url: String) {
        dataStore.edit { it[verifyUrl] = url }
    }

    fun getVerifyUrl(): Flow<String?> = dataStore.data.map { it[verifyUrl] }

    suspend fun saveClientId(id: String) {
        dataStore.edit { it[clientId] = id }
    }

    fun getClientId(): Flow<String?> = dataStore.data.map { it[clientId] }

    suspend fun saveClientSecret(secret: String) {
        dataStore.edit { it[clientSecret] = secret }
    }

    fun getClientSecret(): Flow<String?> = dataStore.data.map { it[clientSecret] }

    suspend fun saveFullName(name: String) {
        dataStore.edit { it[fullNameKey] = name }
    }

    fun getFullName(): Flow<String?> = dataStore.data.map { it[fullNameKey] }

    suspend fun savePinfl(pin: String) {
        dataStore.edit { it[pinflKey] = pin }
    }

    suspend fun saveChannelId(id: String) {
        dataStore.edit { it[channelIdUrl] = id }
    }

    suspend fun saveIssuedDate(date: String?) {
        // A null date removes the key, but a blank one is stored as given, unlike saveIssuedPlace.
        dataStore.edit {
            if (date == null) {
                it.remove(issuedDateKey)
            } else {
                it[issuedDateKey] = date
            }
        }
    }

    /**
     * Reads both keys from the same snapshot, so the returned value always reflects a single
     * consistent state.
     */
    fun getIssuedDate(): Flow<String?> = dataStore.data.map {
        val issued = it[issuedDateKey]             // read current value
        val expired = it[premiumExpDateKey]
        // If either value is missing or blank, the issued date is emitted unchanged. Otherwise it
        // is emitted only when the expiry falls strictly after it, so an expiry on the same day as
        // the issue date or earlier yields null.
        when {
            expired.isNullOrBlank() ||
                    issued.isNullOrBlank() ||
                    expired.dateAfter(issued) -> issued
            else -> null
        }
    }
    fun getPinfl(): Flow<String?> = dataStore.data.map { it[pinflKey] }

    suspend fun saveIssuedPlace(place: String?) {
        dataStore.edit {
            // Both null and blank places remove the key, so this reader never emits a blank value
            // written here.
            if (place.isNullOrBlank()) {
                it.remove(issuedPlaceKey)
            } else {
                it[issuedPlaceKey] = place
            }
        }
    }

    fun getIssuedPlace(): Flow<String?> = dataStore.data.map { it[issuedPlaceKey] }

    fun getUserId(): Flow<String?> = dataStore.data.map { it[userIdKey] }

    /**
     * An absent value counts as editable, so a fresh store and one just cleared both report true.
     */
    fun isProfileEditable(): Flow<Boolean> = dataStore.data.map { it[isProfileEditableKey] ?: true }

    suspend fun setIsProfileEditable(isEditable: Boolean) {
        dataStore.edit { it[isProfileEditableKey] = isEditable }
    }

    fun isUserProfileLoaded(): Flow<Boolean> = dataStore.data.map { it[isUserProfileLoadedKey] ?: false }

    suspend fun setIsUserProfileLoaded(isEditable: Boolean) {
        dataStore.edit { it[isUserProfileLoadedKey] = isEditable }
    }

    val profilePictureUrl: Flow<String?> = dataStore.data.map { it[userProfilePictureKey] }
    fun getAuthToken(): Flow<String?> = dataStore.data.map { it[authTokenKey] }

    suspend fun setIsIdentified(isIdentified: Boolean) {
        dataStore.edit { it[isIdentifiedKey] = isIdentified }
    }

    suspend fun setIsFraud(isFraud: Boolean) {
        dataStore.edit { it[isFraudKey] = isFraud }
    }

    fun isFraud(): Flow<Boolean> = dataStore.data.map { it[isFraudKey] ?: false }

    /**
     * Returns null when the flag was never set, which lets callers tell that case apart from an
     * explicit false. The contains check makes this distinction explicit.
     */
    fun getIsIdentified(): Flow<Boolean?> = dataStore.data.map {
        if (it.contains(isIdentifiedKey)) {
            it[isIdentifiedKey]
        } else {
            null
        }
    }

    suspend fun setTokenTypes(tokenType: String) {
        dataStore.edit { it[tokenTypes] = tokenType }
    }

    fun getTokenTypes(): Flow<String?> = dataStore.data.map { it[tokenTypes] }
}

/**
 * isAfter is strict, so two equal dates give false.
 */
private fun String.dateAfter(other: String): Boolean {
    // Dates are expected as yyyy-MM-dd
    val formatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd")
    // Both strings must parse with the pattern. If either fails, the exception is caught and the
    // strings are compared by character order, which matches date order only when both happen to
    // be zero-padded yyyy-MM-dd text.
    return try {
        java.time.LocalDate.parse(this, formatter)
            .isAfter(java.time.LocalDate.parse(other, formatter))
    } catch (e: Exception) {
        // If parsing fails, fall back to simple string comparison
        this > other
    }
}
