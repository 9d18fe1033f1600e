/*
 * Feeds the support screen a state built once from the stored premium flag, plus a stream of
 * one-shot events. Each action method launches a coroutine in the base scope and emits one event
 * carrying a fixed target, such as a link or a phone number, for the UI to open. Only openFaq
 * builds its target at call time, from the current locale key.
 */
package uz.click.evo.screens.support

import uz.myid.android.sdk.AnalyticsTracker
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uz.myid.android.sdk.LocaleConfiguration
import uz.myid.android.sdk.TechnicalSupportUiState
import uz.myid.android.sdk.SystemInteractor
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy

class TechnicalSupportViewModel(
    private val localeConfiguration: LocaleConfiguration,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    userDetailStorage: UserDetailStorageLegacy
) : BaseViewModel() {

    /**
     * The premium flag is read once here, and nothing in this class updates the state afterwards.
     */
    private val _uiState = MutableStateFlow(TechnicalSupportUiState(userDetailStorage.isPremium))
    val uiState = _uiState.asStateFlow()

    /**
     * With no replay and no extra buffer, an event emitted while nothing collects is lost, and
     * emit suspends until every active collector has taken it.
     */
    private val _events = MutableSharedFlow<TechnicalSupportEvent>()
    val eventsFlow = _events.asSharedFlow()


    fun openFaq(){
        // Emitting runs inside a launched coroutine because emit can suspend.
        scope().launch {
            // The key is read on every tap, so a language change shows up on the next call; a key
            // of "en" puts "/en/faq" in the path.
            val locale = localeConfiguration.getConfig().key
            val url = "https://wallet.example/$locale/faq"
            _events.emit(TechnicalSupportEvent.OpenUrl(url))
        }
    }

    fun callSupport(){
        scope().launch {
            _events.emit(TechnicalSupportEvent.CallSupport("+998710000000"))
        }
    }

    fun openTelegramBot(){
        scope().launch {
            _events.emit(TechnicalSupportEvent.OpenTelegramBot("https://t.me/wallet_vip_supportbot"))
        }
    }

    fun openSupportChat(){
        scope().launch {
            _events.emit(TechnicalSupportEvent.OpenSupportChat("https://t.me/walletapp?start=support_chat"))
        }
    }

    fun openGuide() {
        scope().launch {
            _events.emit(TechnicalSupportEvent.OpenGuide("https://wallet.example/docs/user_guide.pdf"))
        }
    }

}
