/*
 * Holds the cards, rates and terms text for the screen, and each of them defaults to empty.
 */
package uz.click.evo.ui.mycards.visa.addvisa

import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.response.visa.Rate

data class VisaVirtualDataDto(
    var cards: List<CardDto> = emptyList(),
    var rates: List<Rate> = emptyList(),
    var terms: String = ""
)
