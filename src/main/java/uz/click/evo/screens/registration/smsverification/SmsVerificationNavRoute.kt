/*
 * Navigation route that carries the phone number, imei and flags as serializable arguments;
 * isAuthFlow defaults to false when omitted.
 */
package uz.click.evo.screens.registration.smsverification

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class SmsVerificationNavRoute(
    val phoneNumber: String,
    val imei: String,
    val isResetPin: Boolean,
    val isSmsVerification: Boolean,
    val isAuthFlow: Boolean = false,
) : Route
