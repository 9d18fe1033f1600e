package uz.myid.android.sdk

import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.screens.registration.language.ChooseLanguageNavRoute

/**
 * The defaults describe the state before anything is loaded: start at language choice, Uzbek, not
 * registered or identified. A null pendingDestination, errorMessage or errorBase means none.
 */
data class ClickAppState(
    val startDestination: Route = ChooseLanguageNavRoute,
    val pendingDestination: Route? = null,
    val language: Language = Language.UZBEK,
    val themeUI: Int = 0,
    val isGoldTheme: Boolean = false,
    val errorMessage: String? = null,
    val errorBase: Throwable? = null,
    val isCustomSnackBarForErrorMessages: Boolean = false,
    val isUserRegistered: Boolean = false,
    val isIdentified: Boolean = false
)
