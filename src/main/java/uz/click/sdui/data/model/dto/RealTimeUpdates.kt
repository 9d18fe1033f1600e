/*
 * Pairs a socket URL with a channel name; both are required non-null strings.
 */
package uz.click.sdui.data.model.dto

data class RealTimeUpdates(
    val socketUrl: String,
    val channel: String
)
