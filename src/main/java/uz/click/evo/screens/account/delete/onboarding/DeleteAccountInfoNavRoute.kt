/*
 * Serializable navigation destination with no arguments; one shared object instance identifies the
 * route.
 */
package uz.click.evo.screens.account.delete.onboarding

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object DeleteAccountInfoNavRoute : Route
