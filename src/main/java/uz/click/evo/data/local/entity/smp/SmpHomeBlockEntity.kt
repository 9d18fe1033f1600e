/*
 * Describes a home block's texts, images, address, deeplink and empty flag; id defaults to 0 and
 * homeId to null.
 */
package uz.click.evo.data.local.entity.smp

data class SmpHomeBlockEntity(
    val id: Long = 0,
    val title: String,
    val subtitle: String,
    val description: String,
    val icon: String,
    val image: String,
    val address: String,
    val isEmpty: Boolean,
    val deeplink: String,
    val homeId: Int? = null,
    val attentionSummary: String
)
