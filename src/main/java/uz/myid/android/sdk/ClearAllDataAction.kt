package uz.myid.android.sdk

import kotlinx.coroutines.rx2.await
import uz.click.evo.ui.resetpin.ResetPinInteractor

/**
 * The SMS screen's full PIN reset (SmsVerificationViewModel's resetPinInteractor): wipes the
 * stored data through the reset-PIN interactor and waits for it.
 */
class ClearAllDataAction(private val resetPinInteractor: ResetPinInteractor) : SuspendAction, FirstStep {
    override suspend fun execute() {
        resetPinInteractor.clearAllData().await()
    }
}
