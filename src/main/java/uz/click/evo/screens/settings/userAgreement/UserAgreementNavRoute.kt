/*
 * Serializable singleton Route with no arguments, so one shared instance identifies this
 * destination.
 */
package uz.click.evo.screens.settings.userAgreement

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object UserAgreementNavRoute : Route
