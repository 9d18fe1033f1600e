/*
 * Holds the app-wide screen state and passes the SMS screen's result to the held OTP verification
 * request. Property initializers run in declaration order. Settings and user stores are read once,
 * synchronously, to build the first ClickAppState. After that, two combine pipelines started in
 * init keep that state, the resend flag, the user name and the navigation-ready flag in step with
 * the stores. Routes go out through a shared flow. onActivityResult turns the result extras into
 * exactly one call on otpVerification.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.pref.datastore.SettingsDataStore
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.screens.registration.language.ChooseLanguageNavRoute

/**
 * ViewModel состояния приложения: стартовый маршрут, язык, тема,
 * данные пользователя и результат проверки OTP кода.
 */
class OtpVerificationViewModel(
  savedStateHandle: SavedStateHandle,
  vpnDetectUseCase: NetworkStatusSourceApi,
  devToolsManager: DevToolsManager,
  private val appState: AppState,
  override val systemInteractor: SystemInteractor,
  override val analyticsManager: AnalyticsTracker,
  private val settingsDataStore: SettingsDataStore,
  userDetailDataStore: UserDetailDataStore,
  val otpVerification: HeldRequestOtpVerification
) : BaseViewModel(otpVerification) {

  /**
   * A missing key, a value that is not a Route, or an exception during the read all fall back to
   * ChooseLanguageNavRoute.
   */
  private val startDestination: Route = runCatching {
    savedStateHandle.get<Any>("start_destination") as? Route
  }.getOrNull() ?: ChooseLanguageNavRoute

  /**
   * This is null unless the saved state holds a Route under this key.
   */
  private val pendingDestination: Route? = runCatching {
    savedStateHandle.get<Any>("pending_destination") as? Route
  }.getOrNull()

  val language: Flow<Language> = settingsDataStore.localLanguage
  val themeUI: Flow<Int> = settingsDataStore.themeUI

  /** The gold theme is on only for a premium user who chose it. */
  val canProceed: Flow<Boolean> = combine(
    settingsDataStore.themeUIGold,
    userDetailDataStore.isPremium
  ) { first, second ->
    first && second
  }

  /**
   * The upstream stays collected for five seconds after the last subscriber leaves. Until the
   * interactor emits, the value is null.
   */
  val errorMessage: StateFlow<String?> =
    systemInteractor.observeErrorMessage()
      .stateIn(scope, SharingStarted.WhileSubscribed(5_000), null)

  val errorBase: StateFlow<Throwable?> =
    systemInteractor.observeErrorBase()
      .stateIn(scope, SharingStarted.WhileSubscribed(5_000), null)

  /**
   * This must come after language, themeUI and canProceed, or those properties would still be null
   * here. Each itemSync call blocks the constructing thread until that store emits its first
   * value.
   */
  val uiState: MutableStateFlow<ClickAppState> = run {
    val initialUiState = ClickAppState(
      startDestination = startDestination,
      pendingDestination = pendingDestination,
      language = language.itemSync(),
      themeUI = themeUI.itemSync(),
      isGoldTheme = canProceed.itemSync()
    )
    MutableStateFlow(initialUiState)
  }

  /**
   * It has no replay and no buffer. A route emitted while nothing collects is dropped.
   */
  private val navigationEvents = MutableSharedFlow<Route>()

  /** The routes the activity's nav controller navigates to. */
  val navigationCommands: SharedFlow<Route> = navigationEvents.asSharedFlow()

  /**
   * A null or empty session key means not authenticated.
   */
  private val isAuthenticated: Flow<Boolean> = settingsDataStore.sessionKey.map { !it.isNullOrEmpty() }

  /**
   * This is the starting value only. The second combine in init overwrites it through setReady
   * whenever the session or registration changes.
   */
  var isNavigationReady: Boolean =
    isAuthenticated.itemSync() && settingsDataStore.userRegistered.itemSync()

  /** The screen the nav host shows now (reported by the activity on each back stack change). */
  var currentScreen: String? = null
    private set

  val vpnDetectedFlow: Flow<Boolean> = vpnDetectUseCase.observe()

  var canResend = false
    private set

  var userFullName: String? = null
    private set

  var isOffline = false
    private set

  /**
   * Dev tools start before any pipeline is launched.
   */
  init {
    devToolsManager.initialize()

    // The first update waits until all five sources have emitted once. The two StateFlows supply
    // null at once. Fields not listed, such as startDestination, keep their current values.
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

    // distinctUntilChanged stops a source that repeats its value from rerunning this block. A
    // change in any one source still reruns it with the latest value of every source.
    combine(
      settingsDataStore.userRegistered.distinctUntilChanged(),
      userDetailDataStore.isIdentified.distinctUntilChanged(),
      settingsDataStore.phoneNumber.distinctUntilChanged(),
      userDetailDataStore.firstName.distinctUntilChanged(),
      isAuthenticated.distinctUntilChanged()
    ) { isRegistered, isAuthenticated, phone, userName, isAuthenticated2 ->
      uiState.update { it.copy(isUserRegistered = isRegistered, isIdentified = isAuthenticated == true) }
      // A null identification flag counts as false. Resending needs both registration and a
      // non-empty phone.
      setCanResend(isRegistered && !phone.isNullOrEmpty())
      // For example, registered true with phone "" gives canResend false, while userFullName still
      // takes the latest first name.
      setUserFullName(userName)
      // Navigation is ready only when the session key is non-empty and the user is registered.
      setReady(isAuthenticated2 && isRegistered)
    }.launchIn(scope)
  }

  fun setDarkTheme(isDarkTheme: Boolean) {
    appState.isDarkMode = isDarkTheme
  }

  fun onCodeTimeout() = systemInteractor.onCodeTimeout()

  fun resendCode() = systemInteractor.resendCode()

  /**
   * The emit runs in viewModelScope, not in the scope used by the pipelines above.
   */
  fun navigateTo(route: Route) {
    viewModelScope.launch {
      navigationEvents.emit(route)
    }
  }

  /** Replaces the nav host's start destination (a shake that names a route). */
  fun setStartDestination(route: Route) {
    uiState.update { it.copy(startDestination = route) }
  }

  fun onNavigationReady(screen: String?) {
    currentScreen = screen
  }

  /** The snackbar texts of the system interactor. */
  val messages: StateFlow<String?>
    get() = systemInteractor.systemMessage

  fun onRetry() = systemInteractor.refresh()

  fun onDismissMessage() = systemInteractor.showMessage(null)

  // ─── Shake ───────────────────────────────────────────────────────────────
  /** Shakes act only with the shake action and the fingerprint login both on. */
  fun isShakeEnabled(): Boolean =
    settingsDataStore.isShakeActionEnabled.itemSync() && settingsDataStore.useFingerprint.itemSync()

  fun shakeModeKey(): String? = settingsDataStore.currentShakeAction.itemSync()

  /**
   * Each call blocks until both stores emit. This needs fingerprint login on and a non-empty
   * session key.
   */
  fun hasActiveSession(): Boolean =
    settingsDataStore.useFingerprint.itemSync() && !sessionInfo().isNullOrEmpty()

  fun sessionInfo(): String? = settingsDataStore.sessionKey.itemSync()

  /** A shake target that cannot open reports its error text. */
  fun onShakeResult(message: String) = systemInteractor.showError(message)

  fun setCanResend(value: Boolean) { canResend = value }
  fun setUserFullName(value: String?) { userFullName = value }
  fun setReady(value: Boolean) { isNavigationReady = value }

  fun showMessage(text: String) = systemInteractor.showMessage(text)
  fun setOffline(value: Boolean) { isOffline = value }

  /** Обрабатывает результат экрана ввода SMS-кода. */
  fun onActivityResult(resultCode: Int, data: Intent?) {
    // A result other than RESULT_OK, or a missing intent, cancels the pending verification and
    // skips the extras.
    if (resultCode != Activity.RESULT_OK || data == null) {
      otpVerification.cancel()
      return
    }
    when {
      // The !! throws if the key is present with a null value. The auto-filled flag defaults to
      // false.
      data.hasExtra("INPUTTED_SMS_CODE") -> otpVerification.inputCode(
        data.getStringExtra("INPUTTED_SMS_CODE")!!,
        data.getBooleanExtra("INPUTTED_SMS_CODE_AUTO_PUTTED", false)
      )
      data.hasExtra("RETRY_GOT_REQUEST_ERROR") -> otpVerification.retryFailed(
        data.getSerializableExtra("RETRY_GOT_REQUEST_ERROR") as ErrorInfo2
      )
      data.hasExtra("RETRY_GOT_TIMEOUT") -> otpVerification.retryTimedOut()
      data.hasExtra("RETRY_GOT_WRONG_SUCCESS") -> otpVerification.retrySucceeded(
        data.getStringExtra("RETRY_GOT_WRONG_SUCCESS")!!
      )
    }
  }

  // ─── Analytics ───────────────────────────────────────────────────────────
  fun trackEvent(event: AnalyticsEvent) = analyticsManager.setBooleanProperty(event.eventName, true)
}

/** The current value of a stored setting (the first the store emits). */
private fun <T> Flow<T>.itemSync(): T = runBlocking { first() }
