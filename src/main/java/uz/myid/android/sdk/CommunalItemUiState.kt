package uz.myid.android.sdk

import uz.click.evo.data.local.entity.Communal

/**
 * A communal service as the main page's communal widget shows it (CommunalWidgetScreen's tile,
 * MyCardsViewModel's selection). Written from its callers: a service under maintenance needs the
 * details dialog instead of the payment, and shows with the badge.
 */
data class CommunalItemUiState(
    val id: Long,
    val serviceId: Long,
    val title: String,
    val icon: String,
    val image: String,
    val cardTypes: List<String>,
    val version: Long,
    val apiVersion: Int,
    val isEnabled: Boolean,
    val isDetailsRequired: Boolean,
)

/**
 * The stored communal service as its tile. The tile's id is the service's category: "see all" opens the first
 * tile's id as a category (as the View era's CommunalPaymentViewModel publishes the first service's categoryId).
 */
fun Communal.toCommunalItem(): CommunalItemUiState = CommunalItemUiState(
    id = categoryId,
    serviceId = id,
    title = name,
    icon = icon.ifEmpty { image },
    image = image,
    cardTypes = cardTypes,
    version = version,
    apiVersion = apiVersion,
    isEnabled = maintenance,
    isDetailsRequired = maintenance,
)
