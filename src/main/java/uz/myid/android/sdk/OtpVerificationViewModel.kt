package uz.myid.android.sdk

import uz.click.evo.data.local.pref.datastore.UserDetailDataStore

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.screens.registration.language.ChooseLanguageNavRoute

/**
 * ViewModel состояния приложения: стартовый маршрут, язык, тема,
 * данные пользователя и результат проверки OTP кода.
 */
class OtpVerificationViewModel(
  savedStateHandle: SavedStateHandle,
  appThemeConfiguration: AppThemeConfiguration,
  vpnDetectUseCase: NetworkStatusSourceApi,
  devToolsManager: Action4,
  private val appState: AppState,
  override val systemInteractor: SystemInteractor,
  private val analyticsManager: AnalyticsManager,
  private val settingsDataStore: SettingsDataStore,
  userDetailDataStore: UserDetailDataStore,
  private val featureFlagsChecker: FeatureFlagsChecker,
  val otpVerification: HeldRequestOtpVerification
) : BaseViewModel(otpVerification) {

  /**
   * Falls back to ChooseLanguageNavRoute when the saved value is missing, is not a Route, or
   * reading it throws.
   */
  private val startDestination: Route = runCatching {
    savedStateHandle.get<Any>("start_destination") as? Route
  }.getOrNull() ?: ChooseLanguageNavRoute

  /**
   * Stays null under the same conditions as startDestination.
   */
  private val pendingDestination: Route? = runCatching {
    savedStateHandle.get<Any>("pending_destination") as? Route
  }.getOrNull()

  val language: Flow<Language?> = settingsDataStore.observeLanguage()
  val themeUI: Flow<Int> = settingsDataStore.observeThemeUi()
  val canProceed: Flow<Boolean> = combine(
    settingsDataStore.observeCanProceed(),
    userDetailDataStore.observeHasUserDetails()
  ) { first, second ->
    first && second
  }

  /**
   * WhileSubscribed(5_000) keeps the upstream running for 5 seconds after the last collector
   * leaves, so a quick resubscribe reuses it. The value starts as null.
   */
  val errorMessage: StateFlow<String?> =
    systemInteractor.observeErrorMessage()
      .stateIn(scope, SharingStarted.WhileSubscribed(5_000), null)

  val errorBase: StateFlow<Throwable?> =
    systemInteractor.observeErrorBase()
      .stateIn(scope, SharingStarted.WhileSubscribed(5_000), null)

  val uiState: MutableStateFlow<ClickAppState> = run {
    // Seeds the state before any flow emits. Language falls back to UZBEK when the stored value is
    // null.
    val initialUiState = ClickAppState(
      startDestination = startDestination,
      pendingDestination = pendingDestination,
      language = settingsDataStore.observeLanguage().itemSync() ?: Language.UZBEK,
      themeUI = appThemeConfiguration.getThemeUi(),
      isGoldTheme = appThemeConfiguration.isGoldTheme(),
      isFeatureFotoIdAvailable = featureFlagsChecker.isFotoIdEnabled()
    )
    MutableStateFlow(initialUiState)
  }

  private val navigationEvents = MutableSharedFlow<ClickAppEvent>()

  val navigationFlow: SharedFlow<ClickAppEvent> = navigationEvents.asSharedFlow()

  var isNavigationReady: Boolean =
    settingsDataStore.observeIsAuthenticated().itemSync() == true &&
    settingsDataStore.observeIsRegistered().itemSync() == true

  val vpnDetectedFlow: Flow<Boolean> = vpnDetectUseCase.observe()

  var canResend = false
    private set

  var userFullName: String? = null
    private set

  var isOffline = false
    private set

  init {
    devToolsManager.initialize()

    // combine emits only after all five flows have emitted at least once. Until then uiState keeps
    // its initial values.
    combine(language, themeUI, canProceed, errorMessage, errorBase) { lang, theme, goldTheme, message, error ->
      uiState.update {
        it.copy(
          language       = lang,
          themeUI        = theme,
          isGoldTheme    = goldTheme,
          errorMessage   = message,
          errorBase      = error
        )
      }
    }.launchIn(scope = scope)

    // Each source skips repeated equal values, so the block runs only when one of them really
    // changes.
    combine(
      settingsDataStore.observeIsRegistered().distinctUntilChanged(),
      userDetailDataStore.observeIsIdentified().distinctUntilChanged(),
      settingsDataStore.observePhone().distinctUntilChanged(),
      settingsDataStore.observeUserName().distinctUntilChanged(),
      settingsDataStore.observeIsAuthenticated().distinctUntilChanged()
    ) { isRegistered, isAuthenticated, phone, userName, isAuthenticated2 ->
      uiState.update { it.copy(isUserRegistered = isRegistered == true, isIdentified = isAuthenticated == true) }
      // A null registration flag counts as false. Resending needs both registration and a
      // non-empty phone.
      setCanResend(isRegistered == true && !phone.isNullOrEmpty())
      setUserFullName(userName)
      setReady(isAuthenticated2 == true && isRegistered == true)
    }.launchIn(scope)
  }

  fun setDarkTheme(isDarkTheme: Boolean) = appState.setDarkMode(isDarkTheme)

  override fun getEventSender() = analyticsManager

  fun onCodeTimeout() = systemInteractor.onCodeTimeout()

  fun resendCode() = systemInteractor.resendCode()

  fun navigateTo(route: Route) {
    // With no replay or buffer, emit suspends until every collector has taken the event. With no
    // collectors the event is dropped. Launching keeps callers from suspending.
    viewModelScope.launch {
      navigationEvents.emit(ClickAppEvent.Navigate(route))
    }
  }

  fun setCanResend(value: Boolean) { canResend = value }
  fun setUserFullName(value: String?) { userFullName = value }
  fun setReady(value: Boolean) { isNavigationReady = value }

  fun showMessage(text: String) = systemInteractor.showMessage(text)
  fun setOffline(value: Boolean) { isOffline = value }

  /** Обрабатывает результат экрана ввода SMS-кода. */
  fun onActivityResult(resultCode: Int, data: Intent?) {
    // A cancelled result or missing data only clears the cache. No extras are read.
    if (resultCode != Activity.RESULT_OK || data == null) {
      otpVerification.clearCache()
      return
    }
    when {
      data.hasExtra("INPUTTED_SMS_CODE") -> otpVerification.saveFlag(
        data.getStringExtra("INPUTTED_SMS_CODE")!!,
        data.getBooleanExtra("INPUTTED_SMS_CODE_AUTO_PUTTED", false)
      )
      data.hasExtra("RETRY_GOT_REQUEST_ERROR") -> otpVerification.setSettings(
        data.getParcelableExtra<ErrorDetails>("RETRY_GOT_REQUEST_ERROR")!!
      )
      data.hasExtra("RETRY_GOT_TIMEOUT") -> otpVerification.logout()
      data.hasExtra("RETRY_GOT_WRONG_SUCCESS") -> otpVerification.setToken(
        data.getStringExtra("RETRY_GOT_WRONG_SUCCESS")!!
      )
    }
  }

  // ─── Analytics ───────────────────────────────────────────────────────────
  fun trackEvent(event: AnalyticsEvent) = analyticsManager.setBooleanProperty(event.getName(), true)
}
