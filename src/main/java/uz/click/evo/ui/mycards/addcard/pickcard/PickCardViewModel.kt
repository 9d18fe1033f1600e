/*
 * Concrete screen view model that inherits all card-picking behavior from the base class and adds
 * two navigation arguments read from the SavedStateHandle. The remaining constructor parameters
 * are passed straight to the base class in its own parameter order.
 */
package uz.click.evo.ui.mycards.addcard.pickcard

import androidx.lifecycle.SavedStateHandle
import uz.myid.android.sdk.ApiService5
import uz.myid.android.sdk.ExceptionHandler
import uz.myid.android.sdk.FeatureFlagsChecker
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.myid.android.sdk.SequentialRunner
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.CodeConfirmationRepository

class PickCardViewModel(
    cardsRepository: ApiService5,
    userDetailStorageLegacy: UserDetailStorageLegacy,
    savedStateHandle: SavedStateHandle,
    featureFlagsChecker: FeatureFlagsChecker,
    loggingManager: ExceptionHandler,
    systemInteractor: SystemInteractor,
    authRepository: CodeConfirmationRepository,
    clearCacheAndLogoutUseCase: SequentialRunner
) : PickCardBaseViewModel(
    cardsRepository,
    userDetailStorageLegacy,
    featureFlagsChecker,
    systemInteractor,
    loggingManager,
    authRepository,
    clearCacheAndLogoutUseCase
) {
    /**
     * A missing key gives an empty string here and false for forResult, so both values are never
     * null.
     */
    val returnUrl: String = savedStateHandle["RETURN_URL"] ?: ""
    val forResult: Boolean = savedStateHandle["FOR_RESULT"] ?: false
}
