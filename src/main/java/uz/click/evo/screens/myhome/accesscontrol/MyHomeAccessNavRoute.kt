/*
 * Navigation route whose serializable fields carry a home's id, name and owner flag to its
 * destination screen.
 */
package uz.click.evo.screens.myhome.accesscontrol

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class MyHomeAccessNavRoute(
    val homeId: Long,
    val homeName: String,
    val isOwner: Boolean,
) : Route
