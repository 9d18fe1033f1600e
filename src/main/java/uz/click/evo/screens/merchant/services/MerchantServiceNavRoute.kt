/*
 * Serializable Route whose nullable ids, widget strings and boolean flags carry the arguments for
 * a merchant services destination.
 */
package uz.click.evo.screens.merchant.services

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

/**
 * Every property has a default, so MerchantServiceNavRoute() builds a route with all ids and
 * widget strings null and every flag false.
 */
@Serializable
data class MerchantServiceNavRoute(
    val categoryId: Int? = null,
    val myHomeId: Long? = null,
    val accountId: Long? = null,
    val isFavoriteMode: Boolean = false,
    val isAutoPayMode: Boolean = false,
    val isWidgetMode: Boolean = false,
    val isMain: Boolean = false,
    val widgetActionKey: String? = null,
    val widgetServicePosition: String? = null,
    val isFinish: Boolean = false,
) : Route {
    companion object
}
