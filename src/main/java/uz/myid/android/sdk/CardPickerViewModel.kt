package uz.myid.android.sdk

import uz.click.evo.core.base.LoggingManager

import uz.click.evo.ui.mycards.addcard.pickcard.BasePickCardViewModel

/**
 * Passes all dependencies unchanged to BasePickCardViewModel and adds no behaviour of its own.
 */
class CardPickerViewModel(
    cardsRepository: CardsRepository,
    userDetailStorageLegacy: WalletPrefs,
    featureFlagsChecker: FeatureFlagsChecker,
    loggingManager: LoggingManager,
    systemInteractor: SystemInteractor,
    authRepository: VerificationApi,
    clearCacheAndLogoutUseCase: ClearCacheAndLogoutUseCase,
) : BasePickCardViewModel(
    cardsRepository = cardsRepository,
    userDetailStorageLegacy = userDetailStorageLegacy,
    featureFlagsChecker = featureFlagsChecker,
    systemInteractor = systemInteractor,
    loggingManager = loggingManager,
    authRepository = authRepository,
    clearCacheAndLogoutUseCase = clearCacheAndLogoutUseCase
)
