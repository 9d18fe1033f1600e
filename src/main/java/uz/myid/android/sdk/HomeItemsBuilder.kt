package uz.myid.android.sdk

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import uz.click.evo.data.local.entity.SearchHint
import uz.click.evo.data.local.entity.TransferChat

abstract class HomeItemsBuilder {

    companion object {
        fun buildItems(
            search: SearchDto,
            decimalFormat: DecimalFormat,
            initialChats: List<TransferChat> = listOf(),
            chatDateFormat: SimpleDateFormat,
            chatTimeFormat: SimpleDateFormat
        ): List<ServiceListItem> {
            return buildList {
                // Initial chats come first; a search transfer is added only if no chat already in
                // the list has its chatId, which also drops repeats within the search results. For
                // example, initial ids 1 and 2 with search ids 2, 3 and 3 give 1, 2, 3.
                val transferChats = buildList {
                    addAll(initialChats)
                    loop@ for (tc in search.transfers) {
                        for (tc1 in this) {
                            if (tc1.chatId == tc.chatId) continue@loop
                        }
                        add(tc)
                    }
                }
                // Each section header is added only when its section has items, always just before
                // them, so the order is transfers, mini apps, popular, payment, indoor.
                if (transferChats.isNotEmpty()) {
                    add(ServiceListItem.SectionHeaderItem(ServiceCategory.TRANSFER))
                    addAll(transferChats.map {
                        ServiceListItem.TransferChatItem(
                            it.map(
                                chatDateFormat,
                                chatTimeFormat
                            )
                        )
                    })
                }
                if (search.miniApps.isNotEmpty()) {
                    val items = search.miniApps.map { ServiceListItem.MiniAppItem(it.fromServiceDto(emptyArray())) }
                    add(ServiceListItem.SectionHeaderItem(ServiceCategory.SERVICE))
                    addAll(items)
                }
                if (search.popularMerchantServices.isNotEmpty()) {
                    add(ServiceListItem.SectionHeaderItem(ServiceCategory.POPULAR))
                    addAll(search.popularMerchantServices.map {
                        ServiceListItem.MerchantServiceItem(
                            it.fromEntity(emptyArray(), isEnabled = false, isPopular = true)
                        )
                    })
                }
                if (search.merchantServices.isNotEmpty()) {
                    add(ServiceListItem.SectionHeaderItem(ServiceCategory.PAYMENT))
                    addAll(search.merchantServices.map {
                        ServiceListItem.MerchantServiceItem(
                            it.fromEntity(emptyArray(), isEnabled = false)
                        )
                    })
                }
                if (search.indoorServices.isNotEmpty()) {
                    add(ServiceListItem.SectionHeaderItem(ServiceCategory.INDOOR))
                    addAll(search.indoorServices.map {
                        ServiceListItem.IndoorServiceItem(it.map(decimalFormat))
                    })
                }
            }
        }

        fun SearchHint.toSearchHintItem() = SearchHintUiState(
            id = localId,
            hint = hint
        )
    }

}
