package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import uz.click.evo.data.local.pref.datastore.SettingsDataStore

/** The SMP onboarding's end: [tried] is true for its try button, false for the close icon. */
data class OnboardingFinished(val tried: Boolean)

/**
 * The SMP onboarding (SmpOnboardingRoute), written from what its screen calls: either way it ends,
 * the onboarding counts as shown (the settings' is_smp_onboarding_showed).
 */
class SmpOnboardingViewModel(private val settings: SettingsDataStore) : ViewModel() {

    /** Whether the onboarding was shown before (the SMP home opens it while this is false). */
    val isShowed: Flow<Boolean> = settings.isSmpOnboardingShowed

    fun handleEvent(event: OnboardingFinished) {
        viewModelScope.launch { settings.setIsSmpOnboardingShowed(true) }
    }
}
