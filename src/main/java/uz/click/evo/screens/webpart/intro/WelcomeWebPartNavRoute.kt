/*
 * Serializable navigation destination that carries a deeplink string and a withoutIntro boolean
 * flag.
 */
package uz.click.evo.screens.webpart.intro

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class WelcomeWebPartNavRoute(
    val deeplink: String,
    val withoutIntro: Boolean,
) : Route
