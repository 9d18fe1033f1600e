/*
 * Supplies a card-picking view model that adds no behavior of its own: every constructor
 * dependency is passed by name straight into PickCardBaseViewModel, so all card-picking logic and
 * state live in that base class.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardBaseViewModel

class CardPickerViewModel(
    cardsRepository: ApiService5,
    userDetailStorageLegacy: UserDetailStorageLegacy,
    featureFlagsChecker: FeatureFlagsChecker,
    loggingManager: ExceptionHandler,
    systemInteractor: SystemInteractor,
    authRepository: CodeConfirmationRepository,
    clearCacheAndLogoutUseCase: SequentialRunner,
) : PickCardBaseViewModel(
    cardsRepository = cardsRepository,
    userDetailStorageLegacy = userDetailStorageLegacy,
    featureFlagsChecker = featureFlagsChecker,
    systemInteractor = systemInteractor,
    loggingManager = loggingManager,
    authRepository = authRepository,
    clearCacheAndLogoutUseCase = clearCacheAndLogoutUseCase
)
