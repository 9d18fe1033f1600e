/*
 * Serializable route with a nullable returnUrl and a verifyType that defaults to null when
 * omitted.
 */
package uz.click.evo.screens.faceverificationtips

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class FaceVerificationTipsNavRoute(
    val returnUrl: String?,
    val verifyType: String? = null,
) : Route
