package uz.click.evo.screens.registration.language

import androidx.lifecycle.viewModelScope

import uz.myid.android.sdk.ScreenAction
import uz.myid.android.sdk.AnalyticsTracker
import android.content.Context
import uz.click.evo.core.base.BaseViewModel
import constants.LanguageCodes
import features.FeatureFlagsChecker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import uz.myid.android.sdk.Language
import logging.LocaleConfiguration
import uz.myid.android.sdk.delay
import scope.launch
import selection.LanguageState
import uz.myid.android.sdk.SystemInteractor

class ChooseLanguageViewModel(
    private val context: Context,
    private val localeConfiguration: LocaleConfiguration,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val featureFlagsChecker: FeatureFlagsChecker
) : BaseViewModel() {

    val languageState = MutableStateFlow(LanguageState())

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val events = _uiEvent.asSharedFlow()

    init {
        startLanguageRotation()
    }



    // Switches the displayed language every 3 seconds: RU -> UZ -> EN -> RU
    private fun startLanguageRotation() {
        // Runs until viewModelScope is cancelled; the first switch happens only after the initial
        // 3 second wait.
        viewModelScope.launch {
            while (true) {
                delay(3000L)
                // Any code other than RU or UZ, including EN or an unset default, moves to RU, so
                // the cycle recovers from unknown values.
                val nextCode = when (languageState.value.selected) {
                    LanguageCodes.RU -> LanguageCodes.UZ
                    LanguageCodes.UZ -> LanguageCodes.EN
                    else -> LanguageCodes.RU
                }
                languageState.update {
                    it.copy(selected = nextCode)
                }
            }
        }
    }

    fun applyLocale(lang: Language) {
        // The locale is set at once, before the coroutine starts; the analytics event and
        // LanguageApplied follow it.
        localeConfiguration.setLocale(context, lang)
        viewModelScope.launch {
            sendEvent(ScreenAction.ChangeLanguage(language = lang.code))
            _uiEvent.emit(UiEvent.LanguageApplied(hasFlag = featureFlagsChecker.isEnabled()))
        }
    }
}
