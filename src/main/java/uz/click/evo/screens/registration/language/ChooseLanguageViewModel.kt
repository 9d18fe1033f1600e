/*
 * Runs the language-choice screen: from creation, an endless coroutine cycles the flag drawable
 * held in uiState, and applyLocale handles the user's pick. applyLocale applies the locale at
 * once, then, inside a coroutine, sends an analytics event and emits a LanguageChangedEvent to
 * collectors of events.
 */
package uz.click.evo.screens.registration.language

import androidx.lifecycle.viewModelScope

import uz.myid.android.sdk.AnalyticsTracker
import android.content.Context
import uz.click.evo.core.base.BaseViewModel
import uz.myid.android.sdk.FeatureFlagsChecker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import uz.myid.android.sdk.Language
import uz.myid.android.sdk.LocaleConfiguration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.myid.android.sdk.ChooseLanguageEvent
import uz.myid.android.sdk.ChooseLanguageState
import uz.myid.android.sdk.R
import uz.myid.android.sdk.SdkEvent
import uz.myid.android.sdk.SystemInteractor

class ChooseLanguageViewModel(
    private val context: Context,
    private val localeConfiguration: LocaleConfiguration,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val featureFlagsChecker: FeatureFlagsChecker
) : BaseViewModel() {

    /**
     * The rotation loop both reads and writes flagResId here, so any other writer should also use
     * update to keep the remaining fields.
     */
    val uiState = MutableStateFlow(ChooseLanguageState())

    private val _uiEvent = MutableSharedFlow<ChooseLanguageEvent>()
    /**
     * A shared flow with no replay, so a collector that subscribes after an emit misses that
     * event.
     */
    val events = _uiEvent.asSharedFlow()

    init {
        // The loop starts with the view model and stops only when viewModelScope is cancelled.
        startLanguageRotation()
    }



    // Switches the displayed language every 3 seconds: RU -> UZ -> EN -> RU
    private fun startLanguageRotation() {
        viewModelScope.launch {
            while (true) {
                delay(3000L)
                // Any value other than the RU or UZ flag, including whatever ChooseLanguageState
                // starts with, maps to RU, so the first tick shows RU.
                val nextCode = when (uiState.value.flagResId) {
                    R.drawable.ic_flag_ru -> R.drawable.ic_flag_uz
                    R.drawable.ic_flag_uz -> R.drawable.ic_flag_en
                    else -> R.drawable.ic_flag_ru
                }
                uiState.update {
                    it.copy(flagResId = nextCode)
                }
            }
        }
    }

    fun applyLocale(lang: Language) {
        // The locale is set synchronously, before the coroutine starts, so it is already applied
        // when collectors receive the event.
        localeConfiguration.setup(context, lang)
        viewModelScope.launch {
            sendEvent(SdkEvent.LanguagePicked(language = lang.key))
            _uiEvent.emit(ChooseLanguageEvent.LanguageChangedEvent(language = lang))
        }
    }
}
