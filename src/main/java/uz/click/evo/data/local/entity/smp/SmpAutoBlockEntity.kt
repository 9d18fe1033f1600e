/*
 * Immutable holder for one block's texts, images, deep links and empty flag, plus three optional
 * nested parts.
 */
package uz.click.evo.data.local.entity.smp

/**
 * Equality and copy cover every field; id defaults to 0 when omitted.
 */
data class SmpAutoBlockEntity(
    val id: Long = 0,
    val title: String,
    val subtitle: String,
    val description: String,
    val icon: String,
    val image: String,
    val plateNumber: String?,
    val isEmpty: Boolean,
    val deeplink: String,
    val addDeeplink: String?,
    val attentionSummary: String,
    val tinting: TintingEmbedded?,
    val osago: OsagoEmbedded?,
    val finesGroup: FinesGroupEmbedded?
)
