package uz.myid.android.sdk

import android.location.Location
import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * What the SMP home screen (SmpHomeScreen) draws, written from the fields the screen reads: the
 * loading flag, the status block, the important events (as groups and flat), the auto and house
 * sections, the autopayments, and the optional sections (recommendations, banner, entry points,
 * services, recommended places), the open dialog and the fullscreen promo.
 */
internal data class SmpHomeUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val isRefreshing: Boolean = false,
    val status: SmpHomeUiItem.Status? = null,
    val items: ImmutableList<SmpHomeUiItem> = persistentListOf(),
    val importantItems: ImmutableList<SmpHomeUiItem.Item.Important> = persistentListOf(),
    val isImportantCollapsed: Boolean = false,
    val selectedIndex: Int = 0,
    val isAutoLoading: Boolean = false,
    val isHouseLoading: Boolean = false,
    val cars: SmpHomeUiItem.Section = SmpHomeUiItem.Section(SmpSectionType.AUTO),
    val houses: SmpHomeUiItem.Section = SmpHomeUiItem.Section(SmpSectionType.HOUSE),
    val autopayment: SmpHomeUiItem.Section? = null,
    val services: SmpServicesUi? = null,
    val recommendations: SmpRecommendationsUi? = null,
    val banner: SmpBannerUi? = null,
    val entryPoints: ImmutableList<SmpEntryPointState> = persistentListOf(),
    val recommendedPlaces: ImmutableList<SmpRecommendedPlaceItemUi>? = null,
    val placesLocation: Location? = null,
    val dialog: DialogState = DialogState.None,
    val fullscreenPromo: SmpBannerUi? = null,
) {
    /** The first load (or its failure) fills the whole screen. */
    fun isLoadingState(): Boolean = isLoading || isError

    /** A refresh on resume hides the optional sections until it ends. */
    fun isBusy(): Boolean = isRefreshing

    fun hasRecommendations(): Boolean = recommendations?.items?.isNotEmpty() == true
}

/** The screen's rows and the items its widgets click. */
internal sealed interface SmpHomeUiItem {

    /** The status block: the auto and house attention summaries and the hidden events' entry. */
    data class Status(val autoSummary: String, val homeSummary: String) : SmpHomeUiItem

    sealed interface Group : SmpHomeUiItem {
        /** The important events under one title; its id opens the group. */
        data class Important(
            val id: String,
            val title: String,
            val items: ImmutableList<Item.Important>,
        ) : Group
    }

    sealed interface Item : SmpHomeUiItem {
        data class Important(
            val id: String,
            val title: String,
            val description: String,
            val level: String,
            val icon: String,
            val amount: BigDecimal,
            val deeplink: String,
        ) : Item

        /** A car or a house of the auto/house sections. */
        data class Block(
            val type: SmpSectionType,
            val title: String,
            val subtitle: String?,
            val description: String,
            val icon: String,
            val image: String,
            val deeplink: String,
        ) : Item

        data class Placeholder(val type: SmpSectionType) : Item
    }

    /** The auto, house or autopayment section: its items, add link, and whether it is unavailable. */
    data class Section(
        val type: SmpSectionType,
        val items: ImmutableList<Item.Block> = persistentListOf(),
        val summary: String = "",
        val addDeeplink: String? = null,
        val isUnavailable: Boolean = false,
    ) : SmpHomeUiItem
}

internal enum class SmpSectionType { AUTO, HOUSE, AUTOPAYMENT }

/** The payment kind a payment dialog's action opens. */
internal enum class SmpSection { SUBSCRIPTIONS, AUTOPAYMENTS }

/** The single dialog the screen shows. */
internal sealed interface DialogState {
    data object None : DialogState
    data object Review : DialogState
    data object Info : DialogState
    data object Notice : DialogState
    data class AddPaymentDialog(val subscribeDeeplink: String?, val addAutopaymentDeeplink: String?) : DialogState
    data class EditPaymentDialog(
        val payDeeplink: String?,
        val subscribeDeeplink: String?,
        val autopaymentDeeplink: String?,
        val primaryButtonDeeplink: String?,
        val secondaryButtonDeeplink: String?,
    ) : DialogState
    data class HideConfirmation(val item: SmpHomeUiItem.Item.Important) : DialogState
}

/** The view model's one-off events to the screen's host. */
internal sealed interface PulseEvent {
    data object Loading : PulseEvent
    data class Data(val deeplink: String) : PulseEvent
    data object Error : PulseEvent
    /** The hidden important events' entry was tapped: the host opens their screen. */
    data object HiddenEvents : PulseEvent
}

/** A banner (the pulse banner and the fullscreen promo): image, link, and whether it is clickable. */
internal data class SmpBannerUi(val imageUrl: String, val deeplink: String?) {
    fun isClickable(): Boolean = !deeplink.isNullOrBlank()
}

internal data class SmpRecommendationUi(
    val id: String,
    val title: String,
    val iconUrl: String?,
    val deeplink: String,
    val type: SmpRecommendationType,
)

internal enum class SmpRecommendationType { AUTO, HOME, OTHER }

internal data class SmpRecommendedPlaceItemUi(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val deeplink: String,
)

internal enum class SmpEntryPointType { AUTO, HOME }
