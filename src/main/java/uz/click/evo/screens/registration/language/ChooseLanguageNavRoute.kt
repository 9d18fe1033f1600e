/*
 * Serializable route object with no fields, so it carries no arguments when navigated to.
 */
package uz.click.evo.screens.registration.language

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object ChooseLanguageNavRoute : Route
