/*
 * Turns one search result into a flat list of ServiceListItem rows, with each non-empty group
 * preceded by its section header. Transfer chats come first, merged from the caller's chats and
 * the search's own, then mini apps, popular merchant services, other merchant services and indoor
 * services, in that fixed order. Each entry is mapped into its UI state here or through the shared
 * mappers, and search hints are mapped separately for their own list.
 */
package uz.myid.android.sdk

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import uz.click.evo.data.enums.TransferChatType
import uz.click.evo.data.local.dto.mainsearch.SearchDto
import uz.click.evo.data.local.entity.SearchHint
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.local.entity.menuV2.toEntity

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
                // Chats are merged by chatId: the caller's chats are taken as given, then each
                // search transfer is added only if no chat already in the list has its chatId.
                // With initial ids [1, 2] and transfers [2, 3, 3], the result is [1, 2, 3], since
                // the second 3 meets the first 3 already added.
                val transferChats = buildList {
                    addAll(initialChats)
                    loop@ for (tc in search.transfers) {
                        for (tc1 in this) {
                            if (tc1.chatId == tc.chatId) continue@loop
                        }
                        add(tc)
                    }
                }
                // A group with no items gets no header, so an empty search with no initial chats
                // yields an empty list.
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
                    val items = search.miniApps.map { ServiceListItem.MiniAppItem(MenuServiceMapper.fromEntity(it.toEntity("", ""), emptyArray())) }
                    add(ServiceListItem.SectionHeaderItem(ServiceCategory.SERVICE))
                    addAll(items)
                }
                if (search.popularMerchantServices.isNotEmpty()) {
                    add(ServiceListItem.SectionHeaderItem(ServiceCategory.POPULAR))
                    // Only this group's items are marked popular; the same mapper with
                    // useTagColors off serves the plain payment group below.
                    addAll(search.popularMerchantServices.map {
                        ServiceListItem.MerchantServiceItem(
                            ServiceMerchantMapper.toUiState(it, emptyArray(), useTagColors = false).copy(popular = true)
                        )
                    })
                }
                if (search.merchantServices.isNotEmpty()) {
                    add(ServiceListItem.SectionHeaderItem(ServiceCategory.PAYMENT))
                    addAll(search.merchantServices.map {
                        ServiceListItem.MerchantServiceItem(
                            ServiceMerchantMapper.toUiState(it, emptyArray(), useTagColors = false)
                        )
                    })
                }
                if (search.indoorServices.isNotEmpty()) {
                    add(ServiceListItem.SectionHeaderItem(ServiceCategory.INDOOR))
                    addAll(search.indoorServices.map {
                        // Indoor services take the caller's DecimalFormat when their numbers are
                        // formatted.
                        ServiceListItem.IndoorServiceItem(it.mapToUiModel(decimalFormat))
                    })
                }
            }
        }

        fun toSearchHintItem(hint: SearchHint) = SearchHintUiState(
            id = hint.localId,
            text = hint.hint
        )

        /**
         * A chat as the search's transfer row shows it (no mapper stands; written from
         * TransferChatUiState): the last message's time when it was today, else its date.
         */
        private fun TransferChat.map(chatDateFormat: SimpleDateFormat, chatTimeFormat: SimpleDateFormat) =
            TransferChatUiState(
                uniqueKey = uniqueKey,
                fullName = name,
                image = imageUrl,
                lastMessageData = lastMessageDate?.let { millis ->
                    val format = if (chatDateFormat.format(Date(millis)) == chatDateFormat.format(Date())) chatTimeFormat else chatDateFormat
                    // Days are compared by formatting both the message time and now with the date
                    // pattern, so "today" means the same date string; a null lastMessageDate
                    // leaves the field null.
                    format.format(Date(millis))
                },
                participantText = participantMasked ?: participant,
                type = TransferChatType.findByType(type.type),
            )
    }

}

/** The key the search keeps a chat under (chosen: its chat id with its participant). */
val TransferChat.uniqueKey: Long get() = "$chatId:$participant".hashCode().toLong()
