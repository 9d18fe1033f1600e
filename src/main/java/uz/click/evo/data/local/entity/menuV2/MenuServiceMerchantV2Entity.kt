/*
 * Pairs a mini-app id with an integer priority, the same shape as the favorite entry.
 */
package uz.click.evo.data.local.entity.menuV2

data class MenuServiceMerchantV2Entity(
    val miniAppId: String,
    val priority: Int
)
