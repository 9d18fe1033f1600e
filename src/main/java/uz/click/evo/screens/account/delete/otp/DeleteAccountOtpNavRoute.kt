/*
 * Serializable navigation destination carrying a single reasons string as its only argument.
 */
package uz.click.evo.screens.account.delete.otp

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class DeleteAccountOtpNavRoute(
    val reasons: String,
) : Route
