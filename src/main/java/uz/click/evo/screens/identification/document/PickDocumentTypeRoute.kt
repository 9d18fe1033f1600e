/*
 * Serializable route carrying a nullable returnUrl, a required faceImage string and the
 * isRequireAppId flag.
 */
package uz.click.evo.screens.identification.document

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class PickDocumentTypeRoute(
    val returnUrl: String?,
    val faceImage: String,
    val isRequireAppId: Boolean,
) : Route
