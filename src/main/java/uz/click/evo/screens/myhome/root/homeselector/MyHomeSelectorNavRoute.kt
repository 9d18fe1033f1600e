/*
 * Declares a serializable Route holding an optional homeId that defaults to null, so it can be
 * built without arguments.
 */
package uz.click.evo.screens.myhome.root.homeselector

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class MyHomeSelectorNavRoute(val homeId: Long? = null) : Route
