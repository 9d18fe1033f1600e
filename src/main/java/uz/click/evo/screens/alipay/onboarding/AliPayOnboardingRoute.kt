/*
 * Argument-free serializable Route singleton used as a navigation destination.
 */
package uz.click.evo.screens.alipay.onboarding

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object AliPayOnboardingRoute : Route
