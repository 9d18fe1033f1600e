/*
 * Serializable navigation destination holding one reasons string, which is included when the route
 * is serialized.
 */
package uz.click.evo.screens.account.delete.security

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class DeleteAccountSecurityNavRoute(
    val reasons: String,
) : Route
