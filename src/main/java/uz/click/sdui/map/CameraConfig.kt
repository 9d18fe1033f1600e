/*
 * Holds the camera's zoom, animation duration, an animate flag and an askPermission flag.
 */
package uz.click.sdui.map

data class CameraConfig(
    val zoom: Float,
    val animationDurationMs: Long,
    val animate: Boolean,
    val askPermission: Boolean
)
