/*
 * Stores one URL regex pattern with a mutable id that defaults to zero.
 */
package uz.click.evo.data.local.entity

data class ApprovedWebViewUrlEntity(
    val urlRegex: String,
    var id: Long = 0L
)
