/*
 * Runs a mini app welcome screen: the mini app id is read from the route's deeplink, and if it is
 * present the offer is fetched and copied into the state flow, otherwise Navigate is sent after a
 * delay. Load failures set networkError or isAuthError instead of throwing, and reload clears
 * those flags before trying again. One-shot events go through a shared flow with no replay, so
 * only collectors active at that moment receive them. The loading flags are cleared in
 * invokeOnCompletion, so they reset even when a coroutine returns early.
 */
package uz.myid.android.sdk

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import uz.click.evo.data.local.dto.menu.MenuDetailDto
import uz.click.evo.screens.webpart.intro.WelcomeWebPartNavRoute

class MiniAppWelcomeViewModel(
    private val menuServiceRepository: FeedbackApi,
    private val stateHandle: SavedStateHandle,
    override val systemInteractor: SystemInteractor,
    analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    override val analyticsManager: AnalyticsTracker = analyticsManager

    /**
     * The typed navigation route is rebuilt from the saved state arguments.
     */
    val navRoute = stateHandle.toRoute<WelcomeWebPartNavRoute>()

    // The mini app id comes from the "mid" query parameter of the deeplink
    val miniAppId = Uri.parse(navRoute.deeplink).getQueryParameter("mid")

    val state = MutableStateFlow(MiniAppWelcomeState())

    private val _eventFlow = MutableSharedFlow<MiniAppEvent>()
    val eventFlow = _eventFlow.asSharedFlow()

    init {
        if (miniAppId != null) {
            loadOffer()
        } else startDelayedEmit()
    }

    fun loadOffer() {
        // Repeats the init guard because loadOffer is public and reload also calls it.
        if (miniAppId == null) return
        scope.launch {
            state.update {
                it.copy(isLoading = true)
            }
            // A null result means loadMiniApp has already set an error flag, so navigation is
            // skipped while the completion handler still clears isLoading.
            val offer = loadMiniApp(miniAppId) ?: return@launch
            val isOfferAccepted = offer.isOfferAccepted
            val offerExists = offer.offerExists
            state.update {
                // Runs of whitespace in the title are collapsed, so "Pay  \n now " becomes "Pay
                // now"; the disclaimer shows only for OPEN offers.
                it.copy(
                    miniAppId = miniAppId,
                    message = offer.title.replace("\\s+".toRegex(), " ").trim(),
                    phone = offer.merchantPhone,
                    image = offer.logoUrl,
                    merchantName = offer.merchantBusinessName,
                    description = offer.description,
                    offerUrl = offer.offerUrl,
                    showDisclaimer = offer.showDisclaimer && offer.type == OfferType.OPEN,
                )
            }
            // An existing offer that is not yet accepted has to be accepted before moving on
            if (!navRoute.withoutIntro && isOfferAccepted == false && offerExists == true) {
                // Returns without emitting Navigate; because the flags are compared with == false
                // and == true, a null value fails the test and falls through to navigation.
                state.update { it.copy(showAccept = true) }
                return@launch
            }
            emitAfterDelay()
        }.invokeOnCompletion {
            state.update { it.copy(isLoading = false) }
        }
    }

    private suspend fun loadMiniApp(miniAppId: String?): MenuDetailDto? = try {
        menuServiceRepository.fetchNotifications(miniAppId)
    } catch (e: Exception) {
        // Error flags are set only after a 200 ms pause.
        delay(200)
        when (e) {
            // Network failures (the connection errors BaseViewModel.handleError names) set
            // networkError; an API error is flagged as an auth error.
            is SocketTimeoutException, is UnknownHostException -> {
                state.update { it.copy(networkError = true) }
                null
            }

            is ApiResponseException -> {
                // errorMessage comes from the API error, and isAuthError is set as well.
                state.update { it.copy(errorMessage = e.error.message) }
                state.update { it.copy(isAuthError = true) }
                null
            }

            else -> {
                state.update { it.copy(isAuthError = true) }
                null
            }
        }
    }

    fun loadMenu() {
        scope.launch {
            state.update { it.copy(isMenuLoading = true) }
            // runCatching discards both the result and any failure, so Navigate is emitted whether
            // fetchHistory succeeds or not.
            runCatching { menuServiceRepository.fetchHistory(state.value.message) }
            _eventFlow.emit(MiniAppEvent.Navigate)
        }.invokeOnCompletion {
            state.update { it.copy(isMenuLoading = false) }
        }
    }

    fun emitNavigation() {
        // loadOffer writes miniAppId into state only after a successful fetch.
        if (state.value.miniAppId.isEmpty()) return
        scope.launch {
            _eventFlow.emit(MiniAppEvent.Menu(state.value.miniAppId))
        }
    }

    fun reload() {
        // isAuthError and networkError are reset; errorMessage keeps its previous value.
        state.update { it.copy(isAuthError = false, networkError = false) }
        // With no mid in the deeplink, loadOffer returns at once, so reload only clears the flags.
        loadOffer()
    }

    private suspend fun emitAfterDelay() {
        // Navigate is sent after 500 ms.
        delay(500)
        _eventFlow.emit(MiniAppEvent.Navigate)
    }

    private fun startDelayedEmit() {
        // Called only from init when the deeplink has no mid.
        scope.launch {
            emitAfterDelay()
        }
    }
}
