/*
 * Serializable navigation route; defaults mean no opening animation and no card scroll target.
 */
package uz.click.evo.screens.mycards.list

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class MyCardsRoute(
    val openWithAnimation: Boolean = false,
    val scrollToCardById: Long? = null,
) : Route
