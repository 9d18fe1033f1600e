/*
 * Declares a serializable Route carrying an optional homeId, which is null when the caller omits
 * it.
 */
package uz.click.evo.screens.myhome.root

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class MyHomeRootNavRoute(val homeId: Long? = null) : Route
