/*
 * Serializable navigation route carrying one Long account id as its argument.
 */
package uz.click.evo.screens.mycards.info

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class MyCardInfoRoute(
    val accountId: Long,
) : Route
