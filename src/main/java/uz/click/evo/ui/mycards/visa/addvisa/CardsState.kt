package uz.click.evo.ui.mycards.visa.addvisa

import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.response.visa.Rate

/**
 * The cards that may carry a virtual Visa (those the server lists), its rates and its terms, as
 * AddingVisaViewModel posts them to the screen.
 */
data class CardsState(val cards: List<CardDto>, val rates: List<Rate>, val terms: String)
