/*
 * Declares the app's persisted settings and session values, each as a Flow to observe and a
 * suspend setter to write, plus clearAll. Nullable flows such as the tokens, the session key and
 * the PIN hash take nullable setters, so writing null is a valid way to empty them, while most
 * other setters take non-null values. Setters take whole values, so counters and sets are changed
 * by reading the flow first and writing the result back.
 */
package uz.click.evo.data.local.pref.datastore

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import uz.myid.android.sdk.Language

interface SettingsDataStore {

    val enableFastTransfer: Flow<Boolean>
    suspend fun setEnableFastTransfer(value: Boolean)

    val useFingerprint: Flow<Boolean>
    suspend fun setUseFingerprint(value: Boolean)

    val deviceId: Flow<String>
    suspend fun setDeviceId(value: String)

    val authToken: Flow<String?>
    suspend fun setAuthToken(value: String?)

    val registrationToken: Flow<String?>
    suspend fun setRegistrationToken(value: String?)

    val clickPassToken: Flow<String?>
    suspend fun setClickPassToken(value: String?)

    val fcmToken: Flow<String?>
    suspend fun setFcmToken(value: String?)

    val cardsBalanceNotResponding: Flow<Boolean>
    suspend fun setCardBalanceNotResponding(value: Boolean)

    val lockBackground: Flow<Boolean>
    suspend fun setLockBackground(value: Boolean)

    /**
     * The theme is an Int code, and the meaning of each value is defined outside this interface.
     */
    val themeUI: Flow<Int>
    suspend fun setThemeUI(value: Int)

    val themeUIGold: Flow<Boolean>
    suspend fun setThemeUIGold(value: Boolean)

    /**
     * The setter takes an absolute value, so counting one more success means reading the current
     * count and writing it plus one: a read of 4 becomes setSuccessCount(5).
     */
    val successCount: Flow<Long>
    suspend fun setSuccessCount(value: Long)

    val isVisibleBalanceWidget: Flow<Boolean>
    suspend fun setIsVisibleBalanceWidget(value: Boolean)

    val isFirstTimeOpenDemoScreen: Flow<Boolean>
    suspend fun setIsFirstTimeOpenDemoScreen(value: Boolean)

    /**
     * This takes no argument and has no matching setter, so this interface offers no way to write
     * isTransferHistoryBannerClosed back to another value.
     */
    suspend fun hideTransferHistoryBannerClosed()
    val isTransferHistoryBannerClosed: Flow<Boolean>

    val isMenuServiceInfoBannerClosed: Flow<Boolean>
    suspend fun setIsMenuServiceInfoBannerClosed(value: Boolean)

    val localLanguage: Flow<Language>
    suspend fun setLocalLanguage(value: Language)

    val cryptedPinHash: Flow<String?>
    suspend fun setCryptedPinHash(value: String?)

    val offlineDatasVersion: Flow<Int>
    suspend fun setOfflineDatasVersion(value: Int)

    val timeDifference: Flow<Long>
    suspend fun setTimeDifference(value: Long)

    val firstLaunchUpdatedCards: Flow<Boolean>
    suspend fun setFirstLaunchUpdatedCards(value: Boolean)

    val openAppCount: Flow<Int>
    suspend fun setOpenAppCount(value: Int)

    val developerMode: Flow<Boolean>
    suspend fun setDeveloperMode(value: Boolean)

    val lastUpdateBalanceTime: Flow<Long>
    suspend fun setLastUpdateBalanceTime(value: Long)

    val inAppReviewPromoAvailable: Flow<Boolean>
    suspend fun setInAppReviewPromoAvailable(value: Boolean)

    val sessionKey: Flow<String?>
    suspend fun setSessionKey(value: String?)

    suspend fun clearAll()

    val isMainTipsAlreadyShowed: Flow<Boolean>
    suspend fun setIsMainTipsAlreadyShowed(value: Boolean)

    val isSmpOnboardingShowed: Flow<Boolean>
    suspend fun setIsSmpOnboardingShowed(value: Boolean)

    val timeRequestedCallbackSupport: Flow<Long>
    suspend fun setTimeRequestedCallbackSupport(value: Long)

    val isClickBusinessHintShowed: Flow<Boolean>
    suspend fun setIsClickBusinessHintShowed(value: Boolean)

    /**
     * There is no add or remove call, so any change means passing the full new set: adding "a" to
     * {"b"} passes {"a","b"}.
     */
    val favoriteServices: Flow<Set<String>>
    suspend fun setFavoriteServices(value: Set<String>)

    val currentShakeAction: Flow<String?>
    suspend fun setCurrentShakeAction(value: String?)

    val isShakeActionEnabled: Flow<Boolean>
    suspend fun setIsShakeActionEnabled(value: Boolean)

    val isDeviceRooted: Flow<Boolean>
    suspend fun setIsDeviceRooted(value: Boolean)

    val firsTimeOpenChangeThemeDialog: Flow<Boolean>
    suspend fun setFirsTimeOpenChangeThemeDialog(value: Boolean)

    val firsTimeOpenTransfers: Flow<Boolean>
    suspend fun setFirsTimeOpenTransfers(value: Boolean)

    val firsTimeOpenCreateWallet: Flow<Boolean>
    suspend fun setFirsTimeOpenCreateWallet(value: Boolean)

    /**
     * The type is BigDecimal, so callers exchange exact decimal amounts with this interface, and
     * how they are persisted depends on the implementation.
     */
    val sumValueCards: Flow<java.math.BigDecimal>
    suspend fun setSumValueCards(value: java.math.BigDecimal)

    val lastSumExpenses: Flow<java.math.BigDecimal>
    suspend fun setLastSumExpenses(value: java.math.BigDecimal)

    val isConfirmEachTransferByOtpCode: Flow<Boolean>
    suspend fun setIsConfirmEachTransferByOtpCode(value: Boolean)

    val isEnabledRegularPayment: Flow<Boolean>
    suspend fun setIsEnabledRegularPayment(value: Boolean)

    val userRegistered: Flow<Boolean>
    suspend fun setUserRegistered(value: Boolean)

    val askNotificationPermissionAvailable: Flow<Boolean>
    suspend fun setAskNotificationPermissionAvailable(value: Boolean)

    val firstTimeFastTransfer: Flow<Boolean>
    suspend fun setFirstTimeFastTransfer(value: Boolean)

    val isFraudDialogShowed: Flow<Boolean>
    suspend fun setIsFraudDialogShowed(value: Boolean)

    /**
     * This is the setter for languageSendedToServer, declared apart from its flow; in this block
     * each setter sits beside the previous flag, so match pairs by name, not by position.
     */
    suspend fun setLanguageSendedToServer(value: Boolean)

    val isNearbyAvailable: Flow<Boolean>
    suspend fun setIsNearbyAvailable(value: Boolean)

    val vibrationEnabled: Flow<Boolean>
    suspend fun setVibrationEnabled(value: Boolean)

    val subscribeTopic: Flow<String?>
    suspend fun setSubscribeTopic(value: String?)

    val languageSendedToServer: Flow<Boolean>
    /**
     * This writes notInterestedWear, not the flow declared just above it.
     */
    suspend fun setNotInterestedWear(value: Boolean)

    val notInterestedWear: Flow<Boolean>
    /**
     * This writes isMySelfActive, which is declared just below.
     */
    suspend fun setIsMySelfActive(value: Boolean)

    val isMySelfActive: Flow<Boolean>

    /**
     * Readers may get null, but setPhoneNumber accepts only a non-null String, so a null can come
     * only from the implementation, not from this setter.
     */
    val phoneNumber: Flow<String?>
    suspend fun setPhoneNumber(value: String)

    val shouldTurnOnFingerPrint: Flow<Boolean>
    suspend fun setShouldTurnOnFingerPrint(value: Boolean)

    // MyHome
    val isMyHomeHintShown: Flow<Boolean>
    suspend fun setMyHomeHintShown(value: Boolean)

    val isMyHomeAutoLoadShown: Flow<Boolean>
    suspend fun setMyHomeAutoLoadShown(value: Boolean)

    val myHomeServiceHeaderImageUrl: Flow<String?>
    /**
     * This has the same shape as phoneNumber, nullable when read and non-null when written, and so
     * does myHomeDocumentUrl.
     */
    suspend fun setMyHomeServiceHeaderImageUrl(url: String)

    val myHomeDocumentUrl: Flow<String?>
    suspend fun setMyHomeDocumentUrl(url: String)

    // Humo Pay
    val humoPaySelectedCardExternalId: Flow<String?>
    /**
     * This accepts null, so a caller can drop the selected card through this setter.
     */
    suspend fun setHumoPaySelectedCardExternalId(value: String?)

    val humoPayTokensEnd: Flow<Boolean>
    suspend fun setHumoPayTokensEnd(value: Boolean)
}
