/*
 * Backs an about screen. The initial AboutState is built from build info, today's date and the
 * navigation route, and a feature flag is then read asynchronously to decide whether to show a
 * product offer. Each user action becomes a one-shot AboutEffect on a shared flow, and the UI
 * carries it out.
 */
package uz.myid.android.sdk

import androidx.navigation.toRoute
import kotlinx.coroutines.coroutineScope

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.settings.about.AboutNavRoute
import java.util.Date

internal class AboutViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    stateHandle: SavedStateHandle,
    private val localeConfiguration: LocalizationManager,
    buildConfigProvider: BuildConfigProvider,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    private val featureFlagsChecker: FeatureFlagsChecker,
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Route arguments are read from the saved state. Only the offline flag is used, and only when
     * the initial state is built.
     */
    private val aboutNavRoute = stateHandle.toRoute<AboutNavRoute>()

    /**
     * The build time field holds the full current date in dd.MM.yyyy form, not only the year. The
     * profile layout is hidden when the route is offline.
     */
    private val mutableState = MutableStateFlow(
        AboutState(
            appVersion = buildConfigProvider.versionName,
            buildTime = DateUtils3.formatDateWith(Date(), "dd.MM.yyyy"),
            isShowProfileLayout = !aboutNavRoute.isOffline,
        )
    )

    val state = mutableState.asStateFlow()

    /**
     * This flow has no replay and no buffer, so an effect emitted while nothing is collecting is
     * dropped.
     */
    private val effects = MutableSharedFlow<AboutEffect>()
    val effectFlow = effects.asSharedFlow()

    init {
        // This runs at construction. The offer flag keeps AboutState's default until the launched
        // check finishes.
        refreshState()
    }

    fun refreshState() {
        scope.launch {
            // Failures while reading the feature flag leave the state unchanged
            runCatching {
                // update retries its copy until it applies, so concurrent changes to other fields
                // are not overwritten.
                mutableState.update { state ->
                    state.copy(
                        showProductOffer = featureFlagsChecker.isClickCleoOfferEnabled()
                    )
                }
            }
        }
    }

    companion object {
        private const val TELEGRAM_URL = "https://t.me/example_brand"
        private const val FACEBOOK_URL = "https://www.facebook.com/example.brand/"
        private const val INSTAGRAM_URL = "https://www.instagram.com/examplebrand/"
        private const val PLAY_STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id="
    }

    fun openLocale() {
        // The key is read at tap time, before the coroutine starts, so the effect carries the
        // locale that was current when the user tapped.
        val currentLocale = localeConfiguration.config.key
        viewModelScope.launch { effects.emit(AboutEffect.OpenLocale(currentLocale)) }
        // This logs the same event as trackClick, while openAppLanguage emits a similar effect and
        // logs nothing.
        analyticsManager.logEvent(AiAboutClickEvent.INSTANCE)
    }

    fun openFacebook() {
        openUrl(FACEBOOK_URL)
    }

    fun openInstagram() {
        openUrl(INSTAGRAM_URL)
    }

    fun openAppLanguage() {
        val currentLocale = localeConfiguration.config.key
        viewModelScope.launch { effects.emit(AboutEffect.OpenAppLanguage(currentLocale)) }
    }

    fun openPlayStore(packageName: String) {
        // The package name is appended as is, without encoding.
        openUrl(PLAY_STORE_URL_PREFIX + packageName)
    }

    fun trackClick() {
        analyticsManager.logEvent(AiAboutClickEvent.INSTANCE)
    }

    fun openTelegram() {
        openUrl(TELEGRAM_URL)
    }

    fun onBackClick() {
        viewModelScope.launch { effects.emit(AboutEffect.Back) }
    }

    fun openUrl(url: String) {
        viewModelScope.launch { effects.emit(AboutEffect.OpenUrl(url)) }
    }
}
