/*
 * Stores the app's settings and session values in one Preferences DataStore and exposes each one
 * as a Flow paired with a suspending setter. Every read property maps the shared dataStore.data
 * stream and puts a per-setting default in place of an absent key. Every setter runs a single
 * DataStore edit transaction on one key defined in the companion object. Several setters write or
 * remove a key depending on the value, so that the absent state stands for the default, and
 * clearAll drops every key at once so that each flow falls back to its default. BigDecimal amounts
 * are stored as strings, and the language is stored as Language.key and read back through
 * LocaleConfiguration.
 */
package uz.click.evo.data.local.pref.datastore

import java.math.BigDecimal

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uz.myid.android.sdk.LocaleConfiguration
import uz.myid.android.sdk.Language

/**
 * Values are not cached here apart from the construction-time fallback. Each flow reads
 * dataStore.data, so all properties see the same persisted state. Because map has no
 * distinctUntilChanged, a flow can re-emit an unchanged value whenever any other key in the store
 * is edited.
 */
class SettingsDataStoreImpl(
    private val dataStore: DataStore<Preferences>,
    private val localeConfiguration: LocaleConfiguration
) : SettingsDataStore {

    // Fallback used while no balance update time has been stored yet
    internal val defaultLastUpdateBalanceTime: Long = System.currentTimeMillis()

    /**
     * An absent key maps to an empty string rather than null, so collectors cannot tell an unset
     * id from one stored as empty.
     */
    override val deviceId: Flow<String> =
        dataStore.data.map { it[DEVICE_ID_KEY] ?: "" }

    /**
     * The flow is nullable although setPhoneNumber only takes a non-null value. It emits null only
     * before the first write or after clearAll.
     */
    override val phoneNumber: Flow<String?> =
        dataStore.data.map { it[PHONE_NUMBER_KEY] }

    /**
     * Null here means the key is absent. setRegistrationToken(null) removes the key instead of
     * storing a null marker.
     */
    override val registrationToken: Flow<String?> =
        dataStore.data.map { it[REGISTRATION_TOKEN_KEY] }

    override val subscribeTopic: Flow<String?> =
        dataStore.data.map { it[SUBSCRIBE_TOPIC_KEY] }

    override val clickPassToken: Flow<String?> =
        dataStore.data.map { it[CLICK_PASS_TOKEN_KEY] }

    override val authToken: Flow<String?> =
        dataStore.data.map { it[AUTH_TOKEN_KEY] }

    /**
     * The value round-trips through a string. An absent key or a string that toBigDecimalOrNull
     * cannot parse both read as BigDecimal.ZERO. For example, a stored "125.50" reads back as
     * 125.50 with its scale of 2 kept.
     */
    override val lastSumExpenses: Flow<BigDecimal> =
        dataStore.data.map { it[LAST_SUM_EXPENSES_KEY]?.toBigDecimalOrNull() ?: BigDecimal.ZERO }

    /**
     * Defaults to true, and setIsEnabledRegularPayment removes the key for true. The file
     * therefore holds an entry only when the value is false, and any other state reads as enabled.
     */
    override val isEnabledRegularPayment: Flow<Boolean> =
        dataStore.data.map { it[IS_ENABLED_REGULAR_PAYMENT_KEY] ?: true }

    override val isDeviceRooted: Flow<Boolean> =
        dataStore.data.map { it[IS_DEVICE_ROOTED_KEY] ?: false }

    /**
     * Reads 0 until setOfflineDatasVersion stores a value, and again after clearAll.
     */
    override val offlineDatasVersion: Flow<Int> =
        dataStore.data.map { it[OFFLINE_DATAS_VERSION_KEY] ?: 0 }

    override val inAppReviewPromoAvailable: Flow<Boolean> =
        dataStore.data.map { it[IN_APP_REVIEW_PROMO_AVAILABLE_KEY] ?: false }

    override val sessionKey: Flow<String?> =
        dataStore.data.map { it[SESSION_KEY_KEY] }

    override val humoPaySelectedCardExternalId: Flow<String?> =
        dataStore.data.map { it[HUMO_PAY_SELECTED_CARD_EXTERNAL_ID_KEY] }

    /**
     * Reads 0 when absent. setSuccessCount stores the absolute value it is given, so any counting
     * happens in the caller.
     */
    override val successCount: Flow<Long> =
        dataStore.data.map { it[SUCCESS_COUNT_KEY] ?: 0L }

    override val timeDifference: Flow<Long> =
        dataStore.data.map { it[TIME_DIFFERENCE_KEY] ?: 0L }

    override val cryptedPinHash: Flow<String?> =
        dataStore.data.map { it[CRYPTED_PIN_HASH_KEY] }

    /**
     * Defaults to true when absent, and the setter only ever persists false. Calling
     * setIsMainTipsAlreadyShowed(true) deletes the entry, which reads back as true.
     */
    override val isMainTipsAlreadyShowed: Flow<Boolean> =
        dataStore.data.map { it[IS_MAIN_TIPS_ALREADY_SHOWED_KEY] ?: true }

    override val isFraudDialogShowed: Flow<Boolean> =
        dataStore.data.map { it[IS_FRAUD_DIALOG_SHOWED_KEY] ?: false }

    /**
     * Uses the same inverted storage as the tips flag. Only false is written, so a fresh install
     * or a clearAll reads as registered.
     */
    override val userRegistered: Flow<Boolean> =
        dataStore.data.map { it[USER_REGISTERED_KEY] ?: true }

    /**
     * Reads 0 when absent. setOpenAppCount replaces the stored number with whatever the caller
     * passes.
     */
    override val openAppCount: Flow<Int> =
        dataStore.data.map { it[OPEN_APP_COUNT_KEY] ?: 0 }

    override val languageSendedToServer: Flow<Boolean> =
        dataStore.data.map { it[LANGUAGE_SENDED_TO_SERVER_KEY] ?: false }

    override val vibrationEnabled: Flow<Boolean> =
        dataStore.data.map { it[VIBRATION_ENABLED_KEY] ?: true }

    /**
     * An absent key reads as an empty set. setFavoriteServices removes the key for an empty set,
     * so an empty set is never persisted as a value.
     */
    override val favoriteServices: Flow<Set<String>> =
        dataStore.data.map { it[FAVORITE_SERVICES_KEY] ?: emptySet() }

    override val timeRequestedCallbackSupport: Flow<Long> =
        dataStore.data.map { it[TIME_REQUESTED_CALLBACK_SUPPORT_KEY] ?: 0L }

    override val humoPayTokensEnd: Flow<Boolean> =
        dataStore.data.map { it[HUMO_PAY_TOKENS_END_KEY] ?: false }

    override val askNotificationPermissionAvailable: Flow<Boolean> =
        dataStore.data.map { it[ASK_NOTIFICATION_PERMISSION_AVAILABLE_KEY] ?: true }

    override val useFingerprint: Flow<Boolean> =
        dataStore.data.map { it[USE_FINGERPRINT_KEY] ?: false }

    override val shouldTurnOnFingerPrint: Flow<Boolean> =
        dataStore.data.map { it[SHOULD_TURN_ON_FINGERPRINT_KEY] ?: false }

    override val fcmToken: Flow<String?> =
        dataStore.data.map { it[FCM_TOKEN_KEY] }

    override val firsTimeOpenTransfers: Flow<Boolean> =
        dataStore.data.map { it[FIRS_TIME_OPEN_TRANSFERS_KEY] ?: false }

    override val firsTimeOpenCreateWallet: Flow<Boolean> =
        dataStore.data.map { it[FIRS_TIME_OPEN_CREATE_WALLET_KEY] ?: false }

    override val firsTimeOpenChangeThemeDialog: Flow<Boolean> =
        dataStore.data.map { it[FIRS_TIME_OPEN_CHANGE_THEME_DIALOG_KEY] ?: false }

    override val developerMode: Flow<Boolean> =
        dataStore.data.map { it[DEVELOPER_MODE_KEY] ?: false }

    /**
     * Uses the same string-backed scheme as lastSumExpenses. Unparseable or missing text yields
     * BigDecimal.ZERO rather than an error.
     */
    override val sumValueCards: Flow<BigDecimal> =
        dataStore.data.map { it[SUM_VALUE_CARDS_KEY]?.toBigDecimalOrNull() ?: BigDecimal.ZERO }

    /**
     * The setter stores only true and removes the key for false. This flow therefore yields true
     * or nothing, and nothing reads as false (not disabled).
     */
    override val cardsBalanceNotResponding: Flow<Boolean> =
        dataStore.data.map { it[CARD_BALANCES_DISABLED_KEY] ?: false }

    /**
     * The fallback is the instance's construction time, captured once, and not the time of the
     * read. An instance built at time T keeps reporting T until setLastUpdateBalanceTime writes a
     * value, however late the flow is collected.
     */
    override val lastUpdateBalanceTime: Flow<Long> =
        dataStore.data.map { it[LAST_UPDATE_BALANCE_TIME_KEY] ?: defaultLastUpdateBalanceTime }

    /**
     * Defaults to true. setFirstLaunchUpdatedCards removes the key for true and stores only false,
     * so the stored entry exists only after a false write.
     */
    override val firstLaunchUpdatedCards: Flow<Boolean> =
        dataStore.data.map { it[FIRST_LAUNCH_UPDATED_CARDS_KEY] ?: true }

    override val isVisibleBalanceWidget: Flow<Boolean> =
        dataStore.data.map { it[IS_VISIBLE_BALANCE_WIDGET_KEY] ?: true }

    /**
     * Absent reads as true. setNotInterestedWear persists only false, so clearing the store resets
     * the flag to true.
     */
    override val notInterestedWear: Flow<Boolean> =
        dataStore.data.map { it[NOT_INTERESTED_WEAR_KEY] ?: true }

    override val themeUI: Flow<Int> =
        dataStore.data.map { it[THEME_UI_KEY] ?: 0 }

    /**
     * The stored string is whatever setLocalLanguage wrote from Language.key. When nothing
     * is stored, getLanguage receives null.
     */
    override val localLanguage: Flow<Language> =
        dataStore.data.map { localeConfiguration.getLanguage(it[LOCALE_LANGUAGE]) }

    override val themeUIGold: Flow<Boolean> =
        dataStore.data.map { it[THEME_UI_GOLD_KEY] ?: false }

    override val isShakeActionEnabled: Flow<Boolean> =
        dataStore.data.map { it[IS_SHAKE_ACTION_ENABLED_KEY] ?: false }

    override val currentShakeAction: Flow<String?> =
        dataStore.data.map { it[CURRENT_SHAKE_ACTION_KEY] }

    override val isMySelfActive: Flow<Boolean> =
        dataStore.data.map { it[IS_MYSELF_ACTIVE_KEY] ?: false }

    override val isNearbyAvailable: Flow<Boolean> =
        dataStore.data.map { it[IS_NEARBY_AVAILABLE_KEY] ?: false }

    override val enableFastTransfer: Flow<Boolean> =
        dataStore.data.map { it[ENABLE_FAST_TRANSFER_KEY] ?: true }

    override val firstTimeFastTransfer: Flow<Boolean> =
        dataStore.data.map { it[FIRST_TIME_FAST_TRANSFER_KEY] ?: true }

    /**
     * Defaults to true with the inverted setter, so only false is ever stored under this key.
     */
    override val lockBackground: Flow<Boolean> =
        dataStore.data.map { it[LOCK_BACKGROUND_KEY] ?: true }

    override val isMenuServiceInfoBannerClosed: Flow<Boolean> =
        dataStore.data.map { it[IS_MENU_SERVICE_INFO_BANNER_CLOSED_KEY] ?: false }

    override val isClickBusinessHintShowed: Flow<Boolean> =
        dataStore.data.map { it[IS_CLICK_BUSINESS_HINT_SHOWED_KEY] ?: false }

    override val isConfirmEachTransferByOtpCode: Flow<Boolean> =
        dataStore.data.map { it[IS_CONFIRM_EACH_TRANSFER_BY_OTP_CODE_KEY] ?: false }

    override val isMyHomeHintShown: Flow<Boolean> =
        dataStore.data.map { it[IS_MY_HOME_HINT_SHOWN_KEY] ?: false }

    override val isMyHomeAutoLoadShown: Flow<Boolean> =
        dataStore.data.map { it[IS_MY_HOME_AUTO_LOAD_SHOWN_KEY] ?: false }

    /**
     * Reads the key FIRS_TIME_OPEN_DEMO_SCREEN, whose stored name is "isFirstTimeOpenDemoScreen".
     * Absent reads as true, and setIsFirstTimeOpenDemoScreen writes both true and false.
     */
    override val isFirstTimeOpenDemoScreen: Flow<Boolean> =
        dataStore.data.map { it[FIRS_TIME_OPEN_DEMO_SCREEN] ?: true }

    /**
     * Null until the first write. setMyHomeDocumentUrl takes a non-null string, so only clearAll
     * returns this flow to null.
     */
    override val myHomeDocumentUrl: Flow<String?> =
        dataStore.data.map { it[MY_HOME_DOCUMENT_URL_KEY] }

    override val myHomeServiceHeaderImageUrl: Flow<String?> =
        dataStore.data.map { it[MY_HOME_SERVICE_HEADER_IMAGE_URL_KEY] }

    override val isTransferHistoryBannerClosed: Flow<Boolean> =
        dataStore.data.map { it[TRANSFER_HISTORY_BANNER_CLOSED_KEY] ?: false }

    override val isSmpOnboardingShowed: Flow<Boolean> =
        dataStore.data.map { it[IS_SMP_ONBOARDING_SHOWED_KEY] ?: false }

    /**
     * Removes every key in one transaction, including tokens, language and counters. Afterwards
     * each flow emits its own default: true for the inverted flags, ZERO for the amounts, the
     * construction-time value for lastUpdateBalanceTime, and getLanguage(null) for the language.
     */
    override suspend fun clearAll() {
        dataStore.edit { it.clear() }
    }

    /**
     * Always writes true and takes no argument. Only clearAll makes isTransferHistoryBannerClosed
     * read false again.
     */
    override suspend fun hideTransferHistoryBannerClosed() {
        dataStore.edit { it[TRANSFER_HISTORY_BANNER_CLOSED_KEY] = true }
    }

    /**
     * Stores both true and false directly. The read side defaults to true, so storing true is
     * indistinguishable from the absent state.
     */
    override suspend fun setAskNotificationPermissionAvailable(value: Boolean) {
        dataStore.edit { it[ASK_NOTIFICATION_PERMISSION_AVAILABLE_KEY] = value }
    }

    /**
     * A null argument deletes the key, so authToken then emits null. A non-null argument
     * overwrites the stored token in the same edit.
     */
    override suspend fun setAuthToken(value: String?) {
        dataStore.edit {
            if (value == null) {
                it.remove(AUTH_TOKEN_KEY)
            } else {
                it[AUTH_TOKEN_KEY] = value
            }
        }
    }

    /**
     * Mirrors the cardsBalanceNotResponding contract: true is written, false deletes the key.
     * Calling it with false when nothing is stored leaves the store unchanged.
     */
    override suspend fun setCardBalanceNotResponding(value: Boolean) {
        dataStore.edit {
            if (value) {
                it[CARD_BALANCES_DISABLED_KEY] = value
            } else {
                it.remove(CARD_BALANCES_DISABLED_KEY)
            }
        }
    }

    /**
     * Uses the same null-removes rule as the other token setters, so clickPassToken emits null
     * after a null write.
     */
    override suspend fun setClickPassToken(value: String?) {
        dataStore.edit {
            if (value == null) {
                it.remove(CLICK_PASS_TOKEN_KEY)
            } else {
                it[CLICK_PASS_TOKEN_KEY] = value
            }
        }
    }

    /**
     * Passing null deletes the stored hash, so cryptedPinHash emits null afterwards.
     */
    override suspend fun setCryptedPinHash(value: String?) {
        dataStore.edit {
            if (value == null) {
                it.remove(CRYPTED_PIN_HASH_KEY)
            } else {
                it[CRYPTED_PIN_HASH_KEY] = value
            }
        }
    }

    override suspend fun setCurrentShakeAction(value: String?) {
        dataStore.edit {
            if (value == null) {
                it.remove(CURRENT_SHAKE_ACTION_KEY)
            } else {
                it[CURRENT_SHAKE_ACTION_KEY] = value
            }
        }
    }

    override suspend fun setDeveloperMode(value: Boolean) {
        dataStore.edit { it[DEVELOPER_MODE_KEY] = value }
    }

    /**
     * Stores the string as given, including an empty one, which deviceId then emits unchanged.
     */
    override suspend fun setDeviceId(value: String) {
        dataStore.edit { it[DEVICE_ID_KEY] = value }
    }

    override suspend fun setEnableFastTransfer(value: Boolean) {
        dataStore.edit { it[ENABLE_FAST_TRANSFER_KEY] = value }
    }

    /**
     * Replaces the whole set rather than merging into it. With {"a","b"} stored, a call with {"c"}
     * leaves {"c"}, and a call with an empty set removes the key.
     */
    override suspend fun setFavoriteServices(value: Set<String>) {
        dataStore.edit {
            if (value.isEmpty()) {
                it.remove(FAVORITE_SERVICES_KEY)
            } else {
                it[FAVORITE_SERVICES_KEY] = value
            }
        }
    }

    /**
     * A null argument removes the token so that fcmToken emits null.
     */
    override suspend fun setFcmToken(value: String?) {
        dataStore.edit {
            if (value == null) {
                it.remove(FCM_TOKEN_KEY)
            } else {
                it[FCM_TOKEN_KEY] = value
            }
        }
    }

    override suspend fun setFirsTimeOpenChangeThemeDialog(value: Boolean) {
        dataStore.edit { it[FIRS_TIME_OPEN_CHANGE_THEME_DIALOG_KEY] = value }
    }

    override suspend fun setFirsTimeOpenCreateWallet(value: Boolean) {
        dataStore.edit { it[FIRS_TIME_OPEN_CREATE_WALLET_KEY] = value }
    }

    override suspend fun setFirsTimeOpenTransfers(value: Boolean) {
        dataStore.edit { it[FIRS_TIME_OPEN_TRANSFERS_KEY] = value }
    }

    /**
     * The mapping is inverted. true deletes the key, which reads back through the default as true,
     * and false stores false. Because of this, a true written here can never appear in the file.
     */
    override suspend fun setFirstLaunchUpdatedCards(value: Boolean) {
        dataStore.edit {
            if (value) {
                it.remove(FIRST_LAUNCH_UPDATED_CARDS_KEY)
            } else {
                it[FIRST_LAUNCH_UPDATED_CARDS_KEY] = value
            }
        }
    }

    override suspend fun setFirstTimeFastTransfer(value: Boolean) {
        dataStore.edit { it[FIRST_TIME_FAST_TRANSFER_KEY] = value }
    }

    /**
     * Null removes the selected card id. Any other value overwrites the previous one.
     */
    override suspend fun setHumoPaySelectedCardExternalId(value: String?) {
        dataStore.edit {
            if (value == null) {
                it.remove(HUMO_PAY_SELECTED_CARD_EXTERNAL_ID_KEY)
            } else {
                it[HUMO_PAY_SELECTED_CARD_EXTERNAL_ID_KEY] = value
            }
        }
    }

    override suspend fun setHumoPayTokensEnd(value: Boolean) {
        dataStore.edit { it[HUMO_PAY_TOKENS_END_KEY] = value }
    }

    override suspend fun setInAppReviewPromoAvailable(value: Boolean) {
        dataStore.edit { it[IN_APP_REVIEW_PROMO_AVAILABLE_KEY] = value }
    }

    override suspend fun setIsClickBusinessHintShowed(value: Boolean) {
        dataStore.edit { it[IS_CLICK_BUSINESS_HINT_SHOWED_KEY] = value }
    }

    override suspend fun setIsConfirmEachTransferByOtpCode(value: Boolean) {
        dataStore.edit { it[IS_CONFIRM_EACH_TRANSFER_BY_OTP_CODE_KEY] = value }
    }

    override suspend fun setIsDeviceRooted(value: Boolean) {
        dataStore.edit { it[IS_DEVICE_ROOTED_KEY] = value }
    }

    /**
     * Same inverted rule as the flow's default: true removes the key and false is written, so the
     * stored file holds this key only while the setting is off.
     */
    override suspend fun setIsEnabledRegularPayment(value: Boolean) {
        dataStore.edit {
            if (value) {
                it.remove(IS_ENABLED_REGULAR_PAYMENT_KEY)
            } else {
                it[IS_ENABLED_REGULAR_PAYMENT_KEY] = value
            }
        }
    }

    override suspend fun setIsFirstTimeOpenDemoScreen(value: Boolean) {
        dataStore.edit { it[FIRS_TIME_OPEN_DEMO_SCREEN] = value }
    }

    override suspend fun setIsFraudDialogShowed(value: Boolean) {
        dataStore.edit { it[IS_FRAUD_DIALOG_SHOWED_KEY] = value }
    }

    /**
     * Writing true removes the key rather than storing it. Reading then falls back to the true
     * default, so the visible result matches the argument.
     */
    override suspend fun setIsMainTipsAlreadyShowed(value: Boolean) {
        dataStore.edit {
            if (value) {
                it.remove(IS_MAIN_TIPS_ALREADY_SHOWED_KEY)
            } else {
                it[IS_MAIN_TIPS_ALREADY_SHOWED_KEY] = value
            }
        }
    }

    override suspend fun setIsMenuServiceInfoBannerClosed(value: Boolean) {
        dataStore.edit { it[IS_MENU_SERVICE_INFO_BANNER_CLOSED_KEY] = value }
    }

    override suspend fun setIsMySelfActive(value: Boolean) {
        dataStore.edit { it[IS_MYSELF_ACTIVE_KEY] = value }
    }

    override suspend fun setIsNearbyAvailable(value: Boolean) {
        dataStore.edit { it[IS_NEARBY_AVAILABLE_KEY] = value }
    }

    override suspend fun setIsShakeActionEnabled(value: Boolean) {
        dataStore.edit { it[IS_SHAKE_ACTION_ENABLED_KEY] = value }
    }

    override suspend fun setIsSmpOnboardingShowed(value: Boolean) {
        dataStore.edit { it[IS_SMP_ONBOARDING_SHOWED_KEY] = value }
    }

    override suspend fun setIsVisibleBalanceWidget(value: Boolean) {
        dataStore.edit { it[IS_VISIBLE_BALANCE_WIDGET_KEY] = value }
    }

    override suspend fun setLanguageSendedToServer(value: Boolean) {
        dataStore.edit { it[LANGUAGE_SENDED_TO_SERVER_KEY] = value }
    }

    /**
     * Persists BigDecimal.toString(), which may use exponent form, for example "1E+3".
     * toBigDecimalOrNull parses that form back to the same value and scale.
     */
    override suspend fun setLastSumExpenses(value: BigDecimal) {
        dataStore.edit { it[LAST_SUM_EXPENSES_KEY] = value.toString() }
    }

    /**
     * Once any value is written, lastUpdateBalanceTime stops using the construction-time fallback
     * until clearAll removes the key.
     */
    override suspend fun setLastUpdateBalanceTime(value: Long) {
        dataStore.edit { it[LAST_UPDATE_BALANCE_TIME_KEY] = value }
    }

    /**
     * Stores only Language.key. localLanguage turns that string back into a Language through
     * LocaleConfiguration.getLanguage.
     */
    override suspend fun setLocalLanguage(value: Language) {
        dataStore.edit { it[LOCALE_LANGUAGE] = value.key }
    }

    /**
     * true removes the key and false is stored, matching the true default of lockBackground.
     */
    override suspend fun setLockBackground(value: Boolean) {
        dataStore.edit {
            if (value) {
                it.remove(LOCK_BACKGROUND_KEY)
            } else {
                it[LOCK_BACKGROUND_KEY] = value
            }
        }
    }

    override suspend fun setMyHomeAutoLoadShown(value: Boolean) {
        dataStore.edit { it[IS_MY_HOME_AUTO_LOAD_SHOWN_KEY] = value }
    }

    /**
     * Always writes the given string. No path here removes the key except clearAll.
     */
    override suspend fun setMyHomeDocumentUrl(url: String) {
        dataStore.edit { it[MY_HOME_DOCUMENT_URL_KEY] = url }
    }

    override suspend fun setMyHomeHintShown(value: Boolean) {
        dataStore.edit { it[IS_MY_HOME_HINT_SHOWN_KEY] = value }
    }

    /**
     * Same as the document URL: a non-null write, reset only by clearAll.
     */
    override suspend fun setMyHomeServiceHeaderImageUrl(url: String) {
        dataStore.edit { it[MY_HOME_SERVICE_HEADER_IMAGE_URL_KEY] = url }
    }

    /**
     * Inverted like the other default-true flags. Only false is persisted, and true deletes the
     * entry.
     */
    override suspend fun setNotInterestedWear(value: Boolean) {
        dataStore.edit {
            if (value) {
                it.remove(NOT_INTERESTED_WEAR_KEY)
            } else {
                it[NOT_INTERESTED_WEAR_KEY] = value
            }
        }
    }

    override suspend fun setOfflineDatasVersion(value: Int) {
        dataStore.edit { it[OFFLINE_DATAS_VERSION_KEY] = value }
    }

    /**
     * Overwrites the count with the argument. Incrementing, and any overflow of the Int, is left
     * to the caller.
     */
    override suspend fun setOpenAppCount(value: Int) {
        dataStore.edit { it[OPEN_APP_COUNT_KEY] = value }
    }

    override suspend fun setPhoneNumber(value: String) {
        dataStore.edit { it[PHONE_NUMBER_KEY] = value }
    }

    override suspend fun setRegistrationToken(value: String?) {
        dataStore.edit {
            if (value == null) {
                it.remove(REGISTRATION_TOKEN_KEY)
            } else {
                it[REGISTRATION_TOKEN_KEY] = value
            }
        }
    }

    /**
     * Null removes the session key, so sessionKey emits null.
     */
    override suspend fun setSessionKey(value: String?) {
        dataStore.edit {
            if (value == null) {
                it.remove(SESSION_KEY_KEY)
            } else {
                it[SESSION_KEY_KEY] = value
            }
        }
    }

    override suspend fun setShouldTurnOnFingerPrint(value: Boolean) {
        dataStore.edit { it[SHOULD_TURN_ON_FINGERPRINT_KEY] = value }
    }

    override suspend fun setSubscribeTopic(value: String?) {
        dataStore.edit {
            if (value == null) {
                it.remove(SUBSCRIBE_TOPIC_KEY)
            } else {
                it[SUBSCRIBE_TOPIC_KEY] = value
            }
        }
    }

    /**
     * Stores the absolute Long passed in. The flow reads 0 when absent.
     */
    override suspend fun setSuccessCount(value: Long) {
        dataStore.edit { it[SUCCESS_COUNT_KEY] = value }
    }

    /**
     * Uses the same string encoding as setLastSumExpenses, so sumValueCards reads back an equal
     * BigDecimal.
     */
    override suspend fun setSumValueCards(value: BigDecimal) {
        dataStore.edit { it[SUM_VALUE_CARDS_KEY] = value.toString() }
    }

    override suspend fun setThemeUI(value: Int) {
        dataStore.edit { it[THEME_UI_KEY] = value }
    }

    override suspend fun setThemeUIGold(value: Boolean) {
        dataStore.edit { it[THEME_UI_GOLD_KEY] = value }
    }

    override suspend fun setTimeDifference(value: Long) {
        dataStore.edit { it[TIME_DIFFERENCE_KEY] = value }
    }

    override suspend fun setTimeRequestedCallbackSupport(value: Long) {
        dataStore.edit { it[TIME_REQUESTED_CALLBACK_SUPPORT_KEY] = value }
    }

    override suspend fun setUseFingerprint(value: Boolean) {
        dataStore.edit { it[USE_FINGERPRINT_KEY] = value }
    }

    /**
     * true deletes the key and false is stored. userRegistered therefore reads true both before
     * any write and after a true write.
     */
    override suspend fun setUserRegistered(value: Boolean) {
        dataStore.edit {
            if (value) {
                it.remove(USER_REGISTERED_KEY)
            } else {
                it[USER_REGISTERED_KEY] = value
            }
        }
    }

    override suspend fun setVibrationEnabled(value: Boolean) {
        dataStore.edit { it[VIBRATION_ENABLED_KEY] = value }
    }

    /**
     * The string passed to each factory is the persisted identity of the setting. Changing it
     * makes previously stored values unreachable. Each name must also stay bound to one key type,
     * because the store holds a single value per name.
     */
    companion object {
        internal val DEVICE_ID_KEY = stringPreferencesKey("deviceId")
        internal val PHONE_NUMBER_KEY = stringPreferencesKey("phoneNumber")
        internal val REGISTRATION_TOKEN_KEY = stringPreferencesKey("registrationToken")
        internal val SUBSCRIBE_TOPIC_KEY = stringPreferencesKey("subscribeTopic")
        internal val CLICK_PASS_TOKEN_KEY = stringPreferencesKey("clickPassToken")
        internal val AUTH_TOKEN_KEY = stringPreferencesKey("authToken")
        internal val LAST_SUM_EXPENSES_KEY = stringPreferencesKey("lastSumExpenses")
        internal val IS_ENABLED_REGULAR_PAYMENT_KEY = booleanPreferencesKey("isEnabledRegularPayment")
        internal val IS_DEVICE_ROOTED_KEY = booleanPreferencesKey("isDeviceRooted")
        internal val OFFLINE_DATAS_VERSION_KEY = intPreferencesKey("offlineDatasVersion")
        internal val IN_APP_REVIEW_PROMO_AVAILABLE_KEY = booleanPreferencesKey("inAppReviewPromoAvailable")
        internal val SESSION_KEY_KEY = stringPreferencesKey("sessionKey")
        internal val HUMO_PAY_SELECTED_CARD_EXTERNAL_ID_KEY = stringPreferencesKey("humoPaySelectedCardExternalId")
        internal val SUCCESS_COUNT_KEY = longPreferencesKey("successCount")
        internal val TIME_DIFFERENCE_KEY = longPreferencesKey("timeDifference")
        internal val CRYPTED_PIN_HASH_KEY = stringPreferencesKey("cryptedPinHash")
        internal val IS_MAIN_TIPS_ALREADY_SHOWED_KEY = booleanPreferencesKey("isMainTipsAlreadyShowed")
        internal val IS_FRAUD_DIALOG_SHOWED_KEY = booleanPreferencesKey("isFraudDialogShowed")
        internal val USER_REGISTERED_KEY = booleanPreferencesKey("userRegistered")
        internal val OPEN_APP_COUNT_KEY = intPreferencesKey("openAppCount")
        internal val LANGUAGE_SENDED_TO_SERVER_KEY = booleanPreferencesKey("languageSendedToServer")
        internal val VIBRATION_ENABLED_KEY = booleanPreferencesKey("vibrationEnabled")
        /**
         * This stored name is snake_case, unlike most keys here, and must stay exactly as written
         * for existing sets to be found.
         */
        internal val FAVORITE_SERVICES_KEY = stringSetPreferencesKey("favorite_services")
        internal val TIME_REQUESTED_CALLBACK_SUPPORT_KEY = longPreferencesKey("timeRequestedCallbackSupport")
        internal val HUMO_PAY_TOKENS_END_KEY = booleanPreferencesKey("humoPayTokensEnd")
        internal val ASK_NOTIFICATION_PERMISSION_AVAILABLE_KEY =
            booleanPreferencesKey("askNotificationPermissionAvailable")
        internal val USE_FINGERPRINT_KEY = booleanPreferencesKey("useFingerprint")
        internal val SHOULD_TURN_ON_FINGERPRINT_KEY = booleanPreferencesKey("shouldTurnOnFingerPrint")
        internal val FCM_TOKEN_KEY = stringPreferencesKey("fcmToken")
        internal val FIRS_TIME_OPEN_TRANSFERS_KEY = booleanPreferencesKey("firsTimeOpenTransfers")
        internal val FIRS_TIME_OPEN_CREATE_WALLET_KEY = booleanPreferencesKey("firsTimeOpenCreateWallet")
        internal val FIRS_TIME_OPEN_CHANGE_THEME_DIALOG_KEY =
            booleanPreferencesKey("firsTimeOpenChangeThemeDialog")
        internal val DEVELOPER_MODE_KEY = booleanPreferencesKey("developerMode")
        internal val SUM_VALUE_CARDS_KEY = stringPreferencesKey("sumValueCards")

        // Backs cardsBalanceNotResponding
        internal val CARD_BALANCES_DISABLED_KEY = booleanPreferencesKey("cardBalancesDisabled")
        internal val LAST_UPDATE_BALANCE_TIME_KEY = longPreferencesKey("lastUpdateBalanceTime")
        internal val FIRST_LAUNCH_UPDATED_CARDS_KEY = booleanPreferencesKey("firstLaunchUpdatedCards")
        internal val IS_VISIBLE_BALANCE_WIDGET_KEY = booleanPreferencesKey("isVisibleBalanceWidget")
        internal val NOT_INTERESTED_WEAR_KEY = booleanPreferencesKey("notInterestedWear")
        /**
         * Holds the Language.key string written by setLocalLanguage, not a serialized Language.
         */
        internal val LOCALE_LANGUAGE = stringPreferencesKey("localeLanguage")
        internal val THEME_UI_KEY = intPreferencesKey("themeUI")
        internal val THEME_UI_GOLD_KEY = booleanPreferencesKey("themeUIGold")
        internal val IS_SHAKE_ACTION_ENABLED_KEY = booleanPreferencesKey("isShakeActionEnabled")
        internal val CURRENT_SHAKE_ACTION_KEY = stringPreferencesKey("currentShakeAction")
        internal val IS_MYSELF_ACTIVE_KEY = booleanPreferencesKey("isMySelfActive")
        internal val IS_NEARBY_AVAILABLE_KEY = booleanPreferencesKey("isNearbyAvailable")
        internal val ENABLE_FAST_TRANSFER_KEY = booleanPreferencesKey("enableFastTransfer")
        internal val FIRST_TIME_FAST_TRANSFER_KEY = booleanPreferencesKey("firstTimeFastTransfer")
        internal val LOCK_BACKGROUND_KEY = booleanPreferencesKey("lockBackground")
        internal val IS_MENU_SERVICE_INFO_BANNER_CLOSED_KEY = booleanPreferencesKey("isMenuServiceInfoBannerClosed")
        internal val IS_CLICK_BUSINESS_HINT_SHOWED_KEY = booleanPreferencesKey("isClickBusinessHintShowed")
        internal val IS_CONFIRM_EACH_TRANSFER_BY_OTP_CODE_KEY =
            booleanPreferencesKey("isConfirmEachTransferByOtpCode")
        /**
         * The constant name and the stored name differ. The string "isFirstTimeOpenDemoScreen" is
         * what decides where the value lives.
         */
        internal val FIRS_TIME_OPEN_DEMO_SCREEN = booleanPreferencesKey("isFirstTimeOpenDemoScreen")
        internal val IS_MY_HOME_HINT_SHOWN_KEY = booleanPreferencesKey("isMyHomeHintShown")
        internal val IS_MY_HOME_AUTO_LOAD_SHOWN_KEY = booleanPreferencesKey("isMyHomeAutoLoadShown")
        /**
         * These two keys have no internal modifier, so code outside the module can reference them
         * too.
         */
        val MY_HOME_DOCUMENT_URL_KEY = stringPreferencesKey("my_home_document_url")
        val MY_HOME_SERVICE_HEADER_IMAGE_URL_KEY =
            stringPreferencesKey("my_home_service_header_image_url")
        /**
         * This and the next key use snake_case stored names, which are the names existing data is
         * read under.
         */
        internal val TRANSFER_HISTORY_BANNER_CLOSED_KEY = booleanPreferencesKey("transfer_history_banner_closed")
        internal val IS_SMP_ONBOARDING_SHOWED_KEY = booleanPreferencesKey("is_smp_onboarding_showed")
    }
}
