/*
 * Holds a transfer search result: its TransferSearchType plus matching TransferChat entries and
 * SearchCardDto cards.
 */
package uz.click.evo.data.local.dto.transfer

import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.remote.response.transfer.chat.SearchCardDto

/**
 * All fields are mutable and default to UNKNOWN and empty lists, so a no-argument instance is
 * valid.
 */
data class TransferSearchResultDto(
        var type: TransferSearchType = TransferSearchType.UNKNOWN,
        var data: List<TransferChat> = ArrayList(),
        var cards: List<SearchCardDto> = ArrayList()
)
