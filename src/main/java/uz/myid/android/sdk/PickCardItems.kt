package uz.myid.android.sdk

import com.squareup.moshi.Json
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen
import uz.click.evo.data.local.entity.Card

/**
 * The rows of the pick-card-type list (PickCardTypeAdapter). A click on a row is dispatched back to
 * the view model as the row itself.
 */
interface ViewAction

/** A card kind the user can add: a title and an icon. */
interface ItemUiState : ViewAction {
    val title: Int
    val icon: Int
}

/** The title over the owner's Humo cards. */
object CardsHeaderItem : ViewAction

object AddUzsCard : ItemUiState {
    override val title: Int get() = R.string.add_uzs_card
    override val icon: Int get() = R.drawable.ic_uzcard_humo
}

object AddVisaCapitalCard : ItemUiState {
    override val title: Int get() = R.string.add_visa_capital_card
    override val icon: Int get() = R.drawable.ic_visa
}

object AddAttoCard : ItemUiState {
    override val title: Int get() = R.string.add_atto_card
    override val icon: Int get() = R.drawable.ic_atto
}

object OrderCard : ItemUiState {
    override val title: Int get() = R.string.order_card
    override val icon: Int get() = R.drawable.ic_order_card
}

/** One of the owner's Humo cards; selected while it is being added. */
data class ListItem5(val id: String, val number: String, val selected: Boolean = false) : ViewAction

/** A Humo card issued to the owner, as the server lists it. */
data class OwnerHumoCard(
    @Json(name = "id") val id: String = "",
    @Json(name = "card_number") val number: String = ""
)

fun OwnerHumoCard.toCardItem() = ListItem5(id, number)

fun List<Card>.toCardItems(): List<ListItem5> = map { ListItem5(it.id.toString(), it.cardNumber) }

/** Retries the flow while it fails for want of a connection, up to three times. */
fun <T> Flow<T>.retryFlow(): Flow<T> = retryWhen { cause, attempt -> cause is IOException && attempt < 3 }

/**
 * The pick-card screen: the rows shown, the user's cards and whether the owner's cards are loading.
 */
data class PickCardUiState(
    val items: List<ViewAction> = listOf(AddUzsCard, AddVisaCapitalCard, AddAttoCard, WalletItemUiState.instance, OrderCard),
    val cards: List<ListItem5> = emptyList(),
    val loading: Boolean = false
)
