package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import uz.click.evo.data.local.entity.Favourites

/** What the favourites row shows: its items, a maintenance error and a connection error. */
data class FavoritePaymentsUiState(
    val items: PersistentList<FavoritesListItem> = persistentListOf(),
    val error: Boolean = false,
    val connectionError: Boolean = false
)

/** A cell of the favourites row: a favourite, the empty-list header or the closing footer. */
sealed interface FavoritesListItem {
    data object Header : FavoritesListItem
    data object Footer : FavoritesListItem
}

/** A favourite payment as its cell shows it. */
data class FavoriteUiModel(
    val id: String,
    val serviceId: Long,
    val name: String,
    val subtitle: String,
    val icon: String,
    val isMaintenance: Boolean
) : FavoritesListItem

fun Favourites.toFavoriteUiModel(): FavoriteUiModel = FavoriteUiModel(
    id = id,
    serviceId = serviceId,
    name = name,
    subtitle = serviceName,
    icon = image,
    isMaintenance = maintenance
)

/** One-time navigation from the favourites row. */
sealed interface FavoritePaymentsEffect {
    data object NavigateToAddFavorite : FavoritePaymentsEffect
    data class NavigateToPayment(val item: FavoriteUiModel) : FavoritePaymentsEffect
    data object NavigateToAllFavorites : FavoritePaymentsEffect
}
