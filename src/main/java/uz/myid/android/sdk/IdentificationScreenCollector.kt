/*
 * Hands the view model's processingState to reduceFlow with a RetryAdviceCoroutine built from the
 * screen and null.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class IdentificationScreenCollector(
	private val viewModel: IdentificationViewModel,
	private val screen: IdentificationScreen,
) {
	suspend fun collect() {
		viewModel.processingState.reduceFlow(RetryAdviceCoroutine(screen, null))
	}
}
