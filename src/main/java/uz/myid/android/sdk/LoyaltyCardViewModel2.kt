/*
 * Runs the loyalty card payment flow. pay edits the selected loyalty card when one was chosen
 * through selectCard, and otherwise adds a new card for userId. Loading is set around the
 * repository call, and a success event fires when the call returns. selectCard is the only code
 * here that sets hasSelectedCard, so after it runs, pay always takes the edit path.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent

import uz.click.evo.data.repository.LoyaltyCardRepository

import kotlinx.coroutines.flow.update

import uz.click.evo.data.local.entity.LoyaltyCardData

class LoyaltyCardViewModel2(repository: LoyaltyCardRepository, val loggingManager: ExceptionHandler, val systemInteractor: SystemInteractor) : BaseViewModel3(loggingManager) {
    private val loyaltyCardRepository: LoyaltyCardRepository = repository
    var hasSelectedCard: Boolean = false
        private set
    var userId: String? = null
    val loading: StateLiveData = StateLiveData()
    val selectedCard: StateLiveData = StateLiveData()
    val paymentStatus: LiveEvent<Boolean> = LiveEvent()
    val paymentSuccess: LiveEvent<Boolean> = LiveEvent()
    val loyaltyPaymentSuccess: LiveEvent<Boolean> = LiveEvent()
    private var paymentInProgress: Boolean = false
    var loyaltyEnabled: Boolean = false

    override val repository: SystemInteractor get() = systemInteractor

    fun payWithCard(title: String, code: String) {
        // Without a userId nothing happens, not even the loading flag.
        val currentUserId = userId ?: return
        val request = AddLoyaltyCardRequest(title, code, currentUserId)
        loading.update(true)
        CoroutineLauncher.launch(scope, null, null, {
            loyaltyCardRepository.addLoyaltyCard(request)
            // Reached only if addLoyaltyCard returns without throwing.
            paymentSuccess.update(true)
        }, 3, null).invokeOnCompletion {
            // Runs once the launched block ends and clears the loading flag set before the launch.
            loading.update(false)
        }
    }

    fun payWithLoyaltyCard(title: String, code: String) {
        // Both the card id and partnerId must be non-null; if either is missing, the method
        // returns before loading is set.
        val id = (selectedCard.current() as LoyaltyCardData?)?.id ?: return
        val partnerId = (selectedCard.current() as LoyaltyCardData?)?.partnerId ?: return
        loading.update(true)
        val request = EditLoyaltyCardRequest(id, title, code, partnerId)
        CoroutineLauncher.launch(scope, null, null, {
            loyaltyCardRepository.editLoyaltyCard(request)
            loyaltyPaymentSuccess.update(true)
        }, 3, null).invokeOnCompletion {
            loading.update(false)
        }
    }

    /**
     * Flips the flag and publishes the new value, so two calls restore the original state.
     */
    fun togglePaymentInProgress() {
        paymentInProgress = !paymentInProgress
        paymentStatus.update(paymentInProgress)
    }

    fun pay(title: String, code: String) {
        if (hasSelectedCard) {
            payWithLoyaltyCard(title, code)
        } else {
            payWithCard(title, code)
        }
    }

    fun selectCard(card: LoyaltyCardData) {
        hasSelectedCard = true
        selectedCard.update(card)
    }
}
