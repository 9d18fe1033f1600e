package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList

/**
 * A row of the main search's list ([SearchViewModel], HomeItemsBuilder): a section's header, a
 * recent query, a transfer chat, a mini app, a merchant service or an indoor place. Written from
 * its use.
 */
sealed interface ServiceListItem {
    data class SectionHeaderItem(val category: ServiceCategory) : ServiceListItem
    data class Service(val hint: SearchHintUiState) : ServiceListItem
    data class TransferChatItem(val chat: TransferChatUiState) : ServiceListItem
    data class MiniAppItem(val miniApp: MiniAppItemUiState) : ServiceListItem
    data class MerchantServiceItem(val service: MerchantServiceItemUiState) : ServiceListItem
    data class IndoorServiceItem(val building: BuildingItem) : ServiceListItem
}

/** The search state's lists. */
typealias ItemList2 = PersistentList<ServiceListItem>
