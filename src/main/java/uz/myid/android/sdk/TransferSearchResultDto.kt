/*
 * Mutable transfer search result: status defaults to UNKNOWN, chats and cards start empty.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.TransferChat

data class TransferSearchResultDto(
    var type: ResponseStatus = ResponseStatus.UNKNOWN,
    var data: List<TransferChat> = mutableListOf(),
    var cards: List<SearchCardDto> = mutableListOf()
)
