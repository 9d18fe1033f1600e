/*
 * Serializable root route holding the starting tab plus flags and optional ids for currency
 * exchange, a full-screen AI view and a mini-app category.
 */
package uz.click.evo.ui.compose.root

import kotlinx.serialization.Serializable

import uz.click.evo.designsystem.navigation.Route

/**
 * Every field has a default, so RootNavRoute() starts on MAIN with nothing extra opened.
 */
@Serializable
data class RootNavRoute(
    val startDestination: ClickTopLevelDestination = ClickTopLevelDestination.MAIN,
    val openCurrencyExchange: Boolean = false,
    val openAiFullScreen: Boolean = false,
    val aiScenarioId: Int? = null,
    val aiIsPrefill: Boolean = false,
    val aiIsAutosend: Boolean = false,
    val miniAppCategoryId: String? = null,
) : Route
