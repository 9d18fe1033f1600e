/*
 * Keeps the app's persisted preferences behind one object. Each readable value is a
 * SuspendCollector built over the data flow of one PagedDataSource. Each change is sent to
 * ScopedRunner.runInScope as a block object, together with that same data source. Reads and writes
 * therefore meet only inside the data source; apart from the readers, the class holds no
 * preference values of its own. The readers are created once, top to bottom, while the store is
 * constructed, and two of them also receive the store itself. The companion object declares the
 * typed keys and their stored names, and every instance shares them.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.pref.datastore.AskNotificationPermissionAvailableFlow
import uz.click.evo.data.local.pref.datastore.AuthTokenFlow
import uz.click.evo.data.local.pref.datastore.CardBalancesDisabledFlow
import uz.click.evo.data.local.pref.datastore.ClickPassTokenFlow
import uz.click.evo.data.local.pref.datastore.CryptedPinHashFlow
import uz.click.evo.data.local.pref.datastore.CurrentShakeActionFlow
import uz.click.evo.data.local.pref.datastore.DeveloperModeFlow
import uz.click.evo.data.local.pref.datastore.DeviceIdFlow
import uz.click.evo.data.local.pref.datastore.EnableFastTransferFlow
import uz.click.evo.data.local.pref.datastore.FavoriteServicesFlow
import uz.click.evo.data.local.pref.datastore.FcmTokenFlow
import uz.click.evo.data.local.pref.datastore.FirstLaunchUpdatedCardsFlow
import uz.click.evo.data.local.pref.datastore.FirstTimeFastTransferFlow
import uz.click.evo.data.local.pref.datastore.HumoPaySelectedCardExternalIdFlow
import uz.click.evo.data.local.pref.datastore.HumoPayTokensEndFlow
import uz.click.evo.data.local.pref.datastore.InAppReviewPromoAvailableFlow
import uz.click.evo.data.local.pref.datastore.IsMyHomeAutoLoadShownFlow
import uz.click.evo.data.local.pref.datastore.IsMyHomeHintShownFlow
import uz.click.evo.data.local.pref.datastore.IsVisibleBalanceWidgetFlow
import uz.click.evo.data.local.pref.datastore.LastSumExpensesFlow
import uz.click.evo.data.local.pref.datastore.LastUpdateBalanceTimeFlow
import uz.click.evo.data.local.pref.datastore.LockBackgroundFlow
import uz.click.evo.data.local.pref.datastore.MyHomeDocumentUrlFlow
import uz.click.evo.data.local.pref.datastore.MyHomeServiceHeaderImageUrlFlow
import uz.click.evo.data.local.pref.datastore.NotInterestedWearFlow
import uz.click.evo.data.local.pref.datastore.OfflineDatasVersionFlow
import uz.click.evo.data.local.pref.datastore.OpenAppCountFlow
import uz.click.evo.data.local.pref.datastore.PhoneNumberFlow
import uz.click.evo.data.local.pref.datastore.SessionKeyFlow
import uz.click.evo.data.local.pref.datastore.SubscribeTopicFlow
import uz.click.evo.data.local.pref.datastore.SuccessCountFlow
import uz.click.evo.data.local.pref.datastore.SumValueCardsFlow
import uz.click.evo.data.local.pref.datastore.TimeDifferenceFlow
import uz.click.evo.data.local.pref.datastore.TransferHistoryBannerClosedFlow
import uz.click.evo.data.local.pref.datastore.UseFingerprintFlow
import uz.click.evo.data.local.pref.datastore.UserRegisteredFlow
import uz.click.evo.data.local.pref.datastore.VibrationEnabledFlow

import java.math.BigDecimal

/**
 * Implements PreferenceStore3. Members marked override are the ones a caller holding only that
 * interface can reach. The plain val readers are public only on this concrete class. dataSource is
 * a private val, so every reader and setter of an instance works against the one source passed in
 * here.
 */
class PreferencesStore(
    private val dataSource: PagedDataSource,
    private val scope: LocalizationManager
) : PreferenceStore3 {
    private val creationTime: Long = System.currentTimeMillis()

    /**
     * Every reader below follows this shape: a wrapper object built once around the same
     * dataSource.data. None is rebuilt later, so a reader keeps the source it was created with for
     * the lifetime of the store.
     */
    override val deviceId: SuspendCollector = DeviceIdFlow(dataSource.data)

    /**
     * Not an override, so code typed as PreferenceStore3 cannot read this value. This class also
     * declares no setter for it.
     */
    val supportDeviceId: SuspendCollector = SupportDeviceIdFlow(dataSource.data)

    /**
     * Paired with setPhoneNumber below, which writes through the same dataSource.
     */
    override val phoneNumber: SuspendCollector = PhoneNumberFlow(dataSource.data)

    override val registrationToken: SuspendCollector = RegistrationTokenFlow(dataSource.data)

    /**
     * Reading is available only on the concrete class, while setSubscribeTopic is an override. An
     * interface-typed caller can therefore write this value but cannot read it back.
     */
    val subscribeTopic: SuspendCollector = SubscribeTopicFlow(dataSource.data)

    override val clickPassToken: SuspendCollector = ClickPassTokenFlow(dataSource.data)

    override val authToken: SuspendCollector = AuthTokenFlow(dataSource.data)

    /**
     * Backed by a String key in the companion. This class offers no setter for it, so whatever
     * value it reports was written elsewhere.
     */
    val lastSumExpenses: SuspendCollector = LastSumExpensesFlow(dataSource.data)

    /**
     * The stored name is "isEnabledRegularPayment", while the companion field is called
     * regularPaymentEnabledKey. The string, not the field name, is what locates the saved value.
     */
    override val isEnabledRegularPayment: SuspendCollector = IsEnabledRegularPaymentFlow(dataSource.data)

    override val isDeviceRooted: SuspendCollector = IsDeviceRootedFlow(dataSource.data)

    /**
     * The key is an Int and setOfflineDatasVersion takes an Int, so no widening or narrowing
     * happens on the write path.
     */
    override val offlineDatasVersion: SuspendCollector = OfflineDatasVersionFlow(dataSource.data)

    override val inAppReviewPromoAvailable: SuspendCollector = InAppReviewPromoAvailableFlow(dataSource.data)

    /**
     * Paired with setSessionKey, which takes a String that matches the String key.
     */
    override val sessionKey: SuspendCollector = SessionKeyFlow(dataSource.data)

    override val humoPaySelectedCardExternalId: SuspendCollector = HumoPaySelectedCardExternalIdFlow(dataSource.data)

    /**
     * The key is a Long. setSuccessCount writes whatever count the caller passes, so any counting
     * is the caller's job.
     */
    override val successCount: SuspendCollector = SuccessCountFlow(dataSource.data)

    /**
     * Stored as a Long through setTimeDifference. The reader hands back that stored value, with no
     * adjustment made in this class.
     */
    override val timeDifference: SuspendCollector = TimeDifferenceFlow(dataSource.data)

    override val cryptedPinHash: SuspendCollector = CryptedPinHashFlow(dataSource.data)

    override val isMainTipsAlreadyShowed: SuspendCollector = IsMainTipsAlreadyShowedFlow(dataSource.data)

    override val isFraudDialogShowed: SuspendCollector = IsFraudDialogShowedFlow(dataSource.data)

    override val userRegistered: SuspendCollector = UserRegisteredFlow(dataSource.data)

    /**
     * Not an override, and not set through a setter. It changes only through
     * incrementOpenAppCount, which passes no value. The key is an Int, unlike the Long used for
     * successCount.
     */
    val openAppCount: SuspendCollector = OpenAppCountFlow(dataSource.data)

    /**
     * The stored name "languageSendedToServer" must stay exactly as written. Changing the string
     * would stop the reader from finding values saved under it.
     */
    override val languageSendedToServer: SuspendCollector = LanguageSendedToServerFlow(dataSource.data)

    override val vibrationEnabled: SuspendCollector = VibrationEnabledFlow(dataSource.data)

    /**
     * Backed by a string-set key. Repeated entries therefore collapse into one, and the Set type
     * itself promises no iteration order. This class declares no setter for it.
     */
    val favoriteServices: SuspendCollector = FavoriteServicesFlow(dataSource.data)

    override val timeRequestedCallbackSupport: SuspendCollector = TimeRequestedCallbackSupportFlow(dataSource.data)

    /**
     * Readable only on the concrete class, while setHumoPayTokensEnd is an override.
     */
    val humoPayTokensEnd: SuspendCollector = HumoPayTokensEndFlow(dataSource.data)

    override val askNotificationPermissionAvailable: SuspendCollector = AskNotificationPermissionAvailableFlow(dataSource.data)

    override val useFingerprint: SuspendCollector = UseFingerprintFlow(dataSource.data)

    /**
     * Same split as subscribeTopic: the reader exists only on this class, but
     * setShouldTurnOnFingerPrint belongs to the interface.
     */
    val shouldTurnOnFingerPrint: SuspendCollector = ShouldTurnOnFingerPrintFlow(dataSource.data)

    override val fcmToken: SuspendCollector = FcmTokenFlow(dataSource.data)

    /**
     * The stored name behind this reader is "firsTimeOpenTransfers", not the property name. The
     * same holds for the two other firstTimeOpen keys.
     */
    override val firstTimeOpenTransfers: SuspendCollector = FirstTimeOpenTransfersFlow(dataSource.data)

    override val firstTimeOpenCreateWallet: SuspendCollector = FirstTimeOpenCreateWalletFlow(dataSource.data)

    /**
     * Not an override, although its setter is one.
     */
    val firstTimeOpenChangeThemeDialog: SuspendCollector = FirstTimeOpenChangeThemeDialogFlow(dataSource.data)

    val developerMode: SuspendCollector = DeveloperModeFlow(dataSource.data)

    /**
     * The key is a String, but setSumValueCards takes a BigDecimal. The value is stored as text,
     * so any scale or formatting the block chooses when writing is what this reader will find.
     */
    override val sumValueCards: SuspendCollector = SumValueCardsFlow(dataSource.data)

    /**
     * Written through setCardBalancesDisabled, which takes a Boolean matching the Boolean key.
     */
    override val cardBalancesDisabled: SuspendCollector = CardBalancesDisabledFlow(dataSource.data)

    // Reads the store's own state, so it gets this instance as well
    override val lastUpdateBalanceTime: SuspendCollector = LastUpdateBalanceTimeFlow(dataSource.data, this)

    /**
     * Kotlin runs property initializers in declaration order. This reader and all those below were
     * still unassigned when lastUpdateBalanceTime received this. Moving declarations changes which
     * readers are set at the moment such a flow is constructed.
     */
    override val firstLaunchUpdatedCards: SuspendCollector = FirstLaunchUpdatedCardsFlow(dataSource.data)

    /**
     * Not an override, and there is no setter in this class.
     */
    val isVisibleBalanceWidget: SuspendCollector = IsVisibleBalanceWidgetFlow(dataSource.data)

    val notInterestedWear: SuspendCollector = NotInterestedWearFlow(dataSource.data)

    /**
     * The key is a String, but setLocaleLanguage takes an AppLanguage. The language therefore
     * round-trips through text between writer and reader.
     */
    override val localeLanguage: SuspendCollector = LocaleLanguageFlow(dataSource.data)

    // Reads the store's own state, so it gets this instance as well
    override val themeUI: SuspendCollector = ThemeUIFlow(dataSource.data, this)

    /**
     * A separate Boolean with its own key and setter, apart from the Int behind themeUI. It is
     * built after themeUI received this, so it was not yet assigned at that point.
     */
    override val themeUIGold: SuspendCollector = ThemeUIGoldFlow(dataSource.data)

    /**
     * Part of the interface, but this class declares no setter for it.
     */
    override val isShakeActionEnabled: SuspendCollector = IsShakeActionEnabledFlow(dataSource.data)

    override val currentShakeAction: SuspendCollector = CurrentShakeActionFlow(dataSource.data)

    /**
     * Readable only on the concrete class; setIsMySelfActive is an override.
     */
    val isMySelfActive: SuspendCollector = IsMySelfActiveFlow(dataSource.data)

    override val enableFastTransfer: SuspendCollector = EnableFastTransferFlow(dataSource.data)

    override val firstTimeFastTransfer: SuspendCollector = FirstTimeFastTransferFlow(dataSource.data)

    /**
     * Written through setLockBackground with a Boolean matching its Boolean key.
     */
    override val lockBackground: SuspendCollector = LockBackgroundFlow(dataSource.data)

    override val isMenuServiceInfoBannerClosed: SuspendCollector = IsMenuServiceInfoBannerClosedFlow(dataSource.data)

    override val isClickBusinessHintShowed: SuspendCollector = IsClickBusinessHintShowedFlow(dataSource.data)

    override val isConfirmEachTransferByOtpCode: SuspendCollector = IsConfirmEachTransferByOtpCodeFlow(dataSource.data)

    /**
     * Not an override, while setIsFirstTimeOpenDemoScreen is one.
     */
    val isFirstTimeOpenDemoScreen: SuspendCollector = IsFirstTimeOpenDemoScreenFlow(dataSource.data)

    /**
     * Neither an override nor paired with a setter in this class.
     */
    val isMyHomeHintShown: SuspendCollector = IsMyHomeHintShownFlow(dataSource.data)

    /**
     * An override with no matching setter declared here.
     */
    override val isMyHomeAutoLoadShown: SuspendCollector = IsMyHomeAutoLoadShownFlow(dataSource.data)

    /**
     * Its key is one of the two public keys in the companion, so code outside this class can refer
     * to the same stored name.
     */
    override val myHomeDocumentUrl: SuspendCollector = MyHomeDocumentUrlFlow(dataSource.data)

    override val myHomeServiceHeaderImageUrl: SuspendCollector = MyHomeServiceHeaderImageUrlFlow(dataSource.data)

    override val transferHistoryBannerClosed: SuspendCollector = TransferHistoryBannerClosedFlow(dataSource.data)

    /**
     * The stored name uses the snake_case form "is_smp_onboarding_showed". There is no setter in
     * this class.
     */
    override val isSmpOnboardingShowed: SuspendCollector = IsSmpOnboardingShowedFlow(dataSource.data)

    override val myClickEntryVisited: SuspendCollector = MyClickEntryVisitedFlow(dataSource.data)

    /**
     * Not an override, and there is no setter here.
     */
    val isHideImportantOnboardingShowed: SuspendCollector = IsHideImportantOnboardingShowedFlow(dataSource.data)

    /**
     * Paired with setP2pOnboardingShown, whose name differs slightly from this property's.
     */
    override val isP2pOnboardingShown: SuspendCollector = IsP2pOnboardingShownFlow(dataSource.data)

    /**
     * Every setter has this shape: a fresh block object captures the argument, and runInScope runs
     * it against dataSource. There is no try/catch, so any exception from runInScope reaches the
     * caller of the setter unchanged.
     */
    override suspend fun setTimeDifference(value: Long) {
        ScopedRunner.runInScope(dataSource, SetTimeDifferenceBlock(value))
    }

    override suspend fun setIsMySelfActive(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetIsMySelfActiveBlock(value))
    }

    /**
     * The value goes to a key whose name is public in the companion.
     */
    override suspend fun setMyHomeDocumentUrl(value: String) {
        ScopedRunner.runInScope(dataSource, SetMyHomeDocumentUrlBlock(value))
    }

    override suspend fun setTimeRequestedCallbackSupport(value: Long) {
        ScopedRunner.runInScope(dataSource, SetTimeRequestedCallbackSupportBlock(value))
    }

    /**
     * Takes a Boolean and does no checking here. The value is stored exactly as the caller reports
     * it.
     */
    override suspend fun setIsDeviceRooted(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetIsDeviceRootedBlock(value))
    }

    override suspend fun setMyClickEntryVisited(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetMyClickEntryVisitedBlock(value))
    }

    override suspend fun setAskNotificationPermissionAvailable(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetAskNotificationPermissionAvailableBlock(value))
    }

    override suspend fun setThemeUIGold(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetThemeUIGoldBlock(value))
    }

    /**
     * The String passes to the block as-is. Empty or blank strings are not filtered in this class.
     */
    override suspend fun setSessionKey(value: String) {
        ScopedRunner.runInScope(dataSource, SetSessionKeyBlock(value))
    }

    /**
     * Takes no value, and the block receives only dataSource. What gets removed is therefore
     * decided inside ClearAllPrefsBlock, not by the key list in the companion.
     */
    override suspend fun clearAll() {
        ScopedRunner.runInScope(dataSource, ClearAllPrefsBlock())
    }

    /**
     * Overrides an interface member even though the matching reader is not one.
     */
    override suspend fun setSubscribeTopic(value: String) {
        ScopedRunner.runInScope(dataSource, SetSubscribeTopicBlock(value))
    }

    override suspend fun setIsClickBusinessHintShowed(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetIsClickBusinessHintShowedBlock(value))
    }

    override suspend fun setPhoneNumber(value: String) {
        ScopedRunner.runInScope(dataSource, SetPhoneNumberBlock(value))
    }

    /**
     * Overwrites with the caller's number. It does not add to the stored count, unlike
     * incrementOpenAppCount.
     */
    override suspend fun setSuccessCount(value: Long) {
        ScopedRunner.runInScope(dataSource, SetSuccessCountBlock(value))
    }

    override suspend fun setFirstTimeOpenTransfers(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetFirstTimeOpenTransfersBlock(value))
    }

    override suspend fun setFirstTimeOpenCreateWallet(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetFirstTimeOpenCreateWalletBlock(value))
    }

    override suspend fun setP2pOnboardingShown(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetP2pOnboardingShownBlock(value))
    }

    /**
     * Writes deviceId only. supportDeviceId has its own key and no setter here.
     */
    override suspend fun setDeviceId(value: String) {
        ScopedRunner.runInScope(dataSource, SetDeviceIdBlock(value))
    }

    override suspend fun setHumoPayTokensEnd(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetHumoPayTokensEndBlock(value))
    }

    override suspend fun setLanguageSendedToServer(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetLanguageSendedToServerBlock(value))
    }

    /**
     * An interface member, even though the reader for this value is only on the concrete class.
     */
    override suspend fun setShouldTurnOnFingerPrint(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetShouldTurnOnFingerPrintBlock(value))
    }

    /**
     * The Long written here is read back through lastUpdateBalanceTime, whose flow also holds a
     * reference to this store.
     */
    override suspend fun setLastUpdateBalanceTime(value: Long) {
        ScopedRunner.runInScope(dataSource, SetLastUpdateBalanceTimeBlock(value))
    }

    override suspend fun setTransferHistoryBannerClosed(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetTransferHistoryBannerClosedBlock(value))
    }

    override suspend fun setFirstLaunchUpdatedCards(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetFirstLaunchUpdatedCardsBlock(value))
    }

    /**
     * The value is handed to the block unchanged; any hashing or encryption is not done in this
     * method.
     */
    override suspend fun setCryptedPinHash(value: String) {
        ScopedRunner.runInScope(dataSource, SetCryptedPinHashBlock(value))
    }

    override suspend fun setDeveloperMode(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetDeveloperModeBlock(value))
    }

    override suspend fun setCurrentShakeAction(value: String) {
        ScopedRunner.runInScope(dataSource, SetCurrentShakeActionBlock(value))
    }

    override suspend fun setClickPassToken(value: String) {
        ScopedRunner.runInScope(dataSource, SetClickPassTokenBlock(value))
    }

    override suspend fun setIsMenuServiceInfoBannerClosed(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetIsMenuServiceInfoBannerClosedBlock(value))
    }

    override suspend fun setHumoPaySelectedCardExternalId(value: String) {
        ScopedRunner.runInScope(dataSource, SetHumoPaySelectedCardExternalIdBlock(value))
    }

    /**
     * Separate from setShouldTurnOnFingerPrint; each writes its own Boolean key.
     */
    override suspend fun setUseFingerprint(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetUseFingerprintBlock(value))
    }

    /**
     * Unlike the setters, nothing is passed in. The block receives only dataSource, so any new
     * count must come from what is already stored.
     */
    override suspend fun incrementOpenAppCount() {
        ScopedRunner.runInScope(dataSource, IncrementOpenAppCountBlock())
    }

    /**
     * Takes an Int matching the Int key. themeUIGold is not written here.
     */
    override suspend fun setThemeUI(value: Int) {
        ScopedRunner.runInScope(dataSource, SetThemeUIBlock(value))
    }

    override suspend fun setFcmToken(value: String) {
        ScopedRunner.runInScope(dataSource, SetFcmTokenBlock(value))
    }

    /**
     * Int in, Int key; any range check lives outside this method.
     */
    override suspend fun setOfflineDatasVersion(value: Int) {
        ScopedRunner.runInScope(dataSource, SetOfflineDatasVersionBlock(value))
    }

    override suspend fun setFirstTimeFastTransfer(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetFirstTimeFastTransferBlock(value))
    }

    override suspend fun setIsEnabledRegularPayment(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetIsEnabledRegularPaymentBlock(value))
    }

    override suspend fun setEnableFastTransfer(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetEnableFastTransferBlock(value))
    }

    /**
     * Passes the AppLanguage object to the block. Turning it into the String the key holds happens
     * there.
     */
    override suspend fun setLocaleLanguage(value: AppLanguage) {
        ScopedRunner.runInScope(dataSource, SetLocaleLanguageBlock(value))
    }

    override suspend fun setIsFraudDialogShowed(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetIsFraudDialogShowedBlock(value))
    }

    override suspend fun setLockBackground(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetLockBackgroundBlock(value))
    }

    /**
     * Writes a value whose reader is available only on the concrete class.
     */
    override suspend fun setIsFirstTimeOpenDemoScreen(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetIsFirstTimeOpenDemoScreenBlock(value))
    }

    override suspend fun setFirstTimeOpenChangeThemeDialog(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetFirstTimeOpenChangeThemeDialogBlock(value))
    }

    override suspend fun setMyHomeServiceHeaderImageUrl(value: String) {
        ScopedRunner.runInScope(dataSource, SetMyHomeServiceHeaderImageUrlBlock(value))
    }

    /**
     * The reader is registrationToken, declared near the top of the class.
     */
    override suspend fun setRegistrationToken(value: String) {
        ScopedRunner.runInScope(dataSource, SetRegistrationTokenBlock(value))
    }

    override suspend fun setIsConfirmEachTransferByOtpCode(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetIsConfirmEachTransferByOtpCodeBlock(value))
    }

    override suspend fun setInAppReviewPromoAvailable(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetInAppReviewPromoAvailableBlock(value))
    }

    /**
     * The BigDecimal must become text, because sumValueCardsKey is a String key. Two BigDecimals
     * that compare equal but differ in scale can produce different stored strings.
     */
    override suspend fun setSumValueCards(value: BigDecimal) {
        ScopedRunner.runInScope(dataSource, SetSumValueCardsBlock(value))
    }

    /**
     * Stores the String argument as given; clearing it is not done here, only through whatever the
     * caller passes or through clearAll.
     */
    override suspend fun setAuthToken(value: String) {
        ScopedRunner.runInScope(dataSource, SetAuthTokenBlock(value))
    }

    override suspend fun setCardBalancesDisabled(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetCardBalancesDisabledBlock(value))
    }

    override suspend fun setUserRegistered(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetUserRegisteredBlock(value))
    }

    override suspend fun setIsMainTipsAlreadyShowed(value: Boolean) {
        ScopedRunner.runInScope(dataSource, SetIsMainTipsAlreadyShowedBlock(value))
    }

    /**
     * Declared once per class rather than per instance, so every PreferencesStore shares these key
     * objects and stored names.
     */
    companion object {
        /**
         * Each key pairs a stored name with a value type. A value saved under a name must be read
         * back with the same type, or the typed lookup will not match it.
         */
        private val deviceIdKey: Key<String> = PreferenceKeys.stringKey("deviceId")
        private val supportDeviceIdKey: Key<String> = PreferenceKeys.stringKey("supportDeviceId")
        private val phoneNumberKey: Key<String> = PreferenceKeys.stringKey("phoneNumber")
        private val registrationTokenKey: Key<String> = PreferenceKeys.stringKey("registrationToken")
        private val subscribeTopicKey: Key<String> = PreferenceKeys.stringKey("subscribeTopic")
        private val clickPassTokenKey: Key<String> = PreferenceKeys.stringKey("clickPassToken")
        private val authTokenKey: Key<String> = PreferenceKeys.stringKey("authToken")
        private val lastSumExpensesKey: Key<String> = PreferenceKeys.stringKey("lastSumExpenses")
        /**
         * The field and stored names differ here. Renaming the string would leave previously saved
         * values unreachable.
         */
        private val regularPaymentEnabledKey: Key<Boolean> = PreferenceKeys.booleanKey("isEnabledRegularPayment")
        private val deviceRootedKey: Key<Boolean> = PreferenceKeys.booleanKey("isDeviceRooted")
        private val offlineDatasVersionKey: Key<Int> = PreferenceKeys.intKey("offlineDatasVersion")
        private val inAppReviewPromoAvailableKey: Key<Boolean> = PreferenceKeys.booleanKey("inAppReviewPromoAvailable")
        private val sessionKeyKey: Key<String> = PreferenceKeys.stringKey("sessionKey")
        private val humoPaySelectedCardExternalIdKey: Key<String> = PreferenceKeys.stringKey("humoPaySelectedCardExternalId")
        private val successCountKey: Key<Long> = PreferenceKeys.longKey("successCount")
        private val timeDifferenceKey: Key<Long> = PreferenceKeys.longKey("timeDifference")
        private val cryptedPinHashKey: Key<String> = PreferenceKeys.stringKey("cryptedPinHash")
        private val isMainTipsAlreadyShowedKey: Key<Boolean> = PreferenceKeys.booleanKey("isMainTipsAlreadyShowed")
        private val isFraudDialogShowedKey: Key<Boolean> = PreferenceKeys.booleanKey("isFraudDialogShowed")
        private val userRegisteredKey: Key<Boolean> = PreferenceKeys.booleanKey("userRegistered")
        /**
         * An Int key, while successCount and other counters use Long. Readers and blocks must use
         * the matching type.
         */
        private val openAppCountKey: Key<Int> = PreferenceKeys.intKey("openAppCount")
        private val languageSendedToServerKey: Key<Boolean> = PreferenceKeys.booleanKey("languageSendedToServer")
        private val vibrationEnabledKey: Key<Boolean> = PreferenceKeys.booleanKey("vibrationEnabled")
        /**
         * A string-set key with a snake_case stored name, unlike the camelCase names above it.
         */
        private val favoriteServicesKey: Key<Set<String>> = PreferenceKeys.stringSetKey("favorite_services")
        private val timeRequestedCallbackSupportKey: Key<Long> = PreferenceKeys.longKey("timeRequestedCallbackSupport")
        private val humoPayTokensEndKey: Key<Boolean> = PreferenceKeys.booleanKey("humoPayTokensEnd")
        private val askNotificationPermissionAvailableKey: Key<Boolean> = PreferenceKeys.booleanKey("askNotificationPermissionAvailable")
        private val useFingerprintKey: Key<Boolean> = PreferenceKeys.booleanKey("useFingerprint")
        private val shouldTurnOnFingerPrintKey: Key<Boolean> = PreferenceKeys.booleanKey("shouldTurnOnFingerPrint")
        private val fcmTokenKey: Key<String> = PreferenceKeys.stringKey("fcmToken")
        /**
         * The stored names on this line and the next two read "firsTime", while the field names
         * read "firstTime". Only the string decides where the values live.
         */
        private val firstTimeOpenTransfersKey: Key<Boolean> = PreferenceKeys.booleanKey("firsTimeOpenTransfers")
        private val firstTimeOpenCreateWalletKey: Key<Boolean> = PreferenceKeys.booleanKey("firsTimeOpenCreateWallet")
        private val firstTimeOpenChangeThemeDialogKey: Key<Boolean> = PreferenceKeys.booleanKey("firsTimeOpenChangeThemeDialog")
        private val developerModeKey: Key<Boolean> = PreferenceKeys.booleanKey("developerMode")
        /**
         * Text storage for a value that setSumValueCards accepts as a BigDecimal.
         */
        private val sumValueCardsKey: Key<String> = PreferenceKeys.stringKey("sumValueCards")
        private val cardBalancesDisabledKey: Key<Boolean> = PreferenceKeys.booleanKey("cardBalancesDisabled")
        private val lastUpdateBalanceTimeKey: Key<Long> = PreferenceKeys.longKey("lastUpdateBalanceTime")
        private val firstLaunchUpdatedCardsKey: Key<Boolean> = PreferenceKeys.booleanKey("firstLaunchUpdatedCards")
        private val isVisibleBalanceWidgetKey: Key<Boolean> = PreferenceKeys.booleanKey("isVisibleBalanceWidget")
        private val notInterestedWearKey: Key<Boolean> = PreferenceKeys.booleanKey("notInterestedWear")
        /**
         * Text storage for the AppLanguage passed to setLocaleLanguage.
         */
        private val localeLanguageKey: Key<String> = PreferenceKeys.stringKey("localeLanguage")
        /**
         * An Int theme value. The Boolean themeUIGold is kept under its own separate key.
         */
        private val themeUIKey: Key<Int> = PreferenceKeys.intKey("themeUI")
        private val themeUIGoldKey: Key<Boolean> = PreferenceKeys.booleanKey("themeUIGold")
        private val isShakeActionEnabledKey: Key<Boolean> = PreferenceKeys.booleanKey("isShakeActionEnabled")
        private val currentShakeActionKey: Key<String> = PreferenceKeys.stringKey("currentShakeAction")
        private val isMySelfActiveKey: Key<Boolean> = PreferenceKeys.booleanKey("isMySelfActive")
        private val enableFastTransferKey: Key<Boolean> = PreferenceKeys.booleanKey("enableFastTransfer")
        private val firstTimeFastTransferKey: Key<Boolean> = PreferenceKeys.booleanKey("firstTimeFastTransfer")
        private val lockBackgroundKey: Key<Boolean> = PreferenceKeys.booleanKey("lockBackground")
        private val isMenuServiceInfoBannerClosedKey: Key<Boolean> = PreferenceKeys.booleanKey("isMenuServiceInfoBannerClosed")
        private val isClickBusinessHintShowedKey: Key<Boolean> = PreferenceKeys.booleanKey("isClickBusinessHintShowed")
        private val isConfirmEachTransferByOtpCodeKey: Key<Boolean> = PreferenceKeys.booleanKey("isConfirmEachTransferByOtpCode")
        private val isFirstTimeOpenDemoScreenKey: Key<Boolean> = PreferenceKeys.booleanKey("isFirstTimeOpenDemoScreen")
        private val isMyHomeHintShownKey: Key<Boolean> = PreferenceKeys.booleanKey("isMyHomeHintShown")
        private val isMyHomeAutoLoadShownKey: Key<Boolean> = PreferenceKeys.booleanKey("isMyHomeAutoLoadShown")
        /**
         * Public, unlike the keys above, so code outside the companion can use this stored name
         * directly. The same holds for the next line.
         */
        val myHomeDocumentUrlKey: Key<String> = PreferenceKeys.stringKey("my_home_document_url")
        val myHomeServiceHeaderImageUrlKey: Key<String> = PreferenceKeys.stringKey("my_home_service_header_image_url")
        /**
         * From here on the stored names are snake_case. Readers and blocks must use these exact
         * strings to find existing values.
         */
        private val transferHistoryBannerClosedKey: Key<Boolean> = PreferenceKeys.booleanKey("transfer_history_banner_closed")
        private val isSmpOnboardingShowedKey: Key<Boolean> = PreferenceKeys.booleanKey("is_smp_onboarding_showed")
        private val myClickEntryVisitedKey: Key<Boolean> = PreferenceKeys.booleanKey("my_click_entry_visited")
        private val isHideImportantOnboardingShowedKey: Key<Boolean> = PreferenceKeys.booleanKey("is_hide_important_onboarding_showed")
        /**
         * The last key. Its stored name differs in wording from setP2pOnboardingShown, but the
         * reader and key both use the "shown" form.
         */
        private val isP2pOnboardingShownKey: Key<Boolean> = PreferenceKeys.booleanKey("is_p2p_onboarding_shown")
    }
}
