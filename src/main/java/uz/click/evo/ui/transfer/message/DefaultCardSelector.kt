/*
 * Lists a participant's cards behind a new-card entry as the payment list, then picks the entry to
 * select. While a payment is pending, the new-card entry is selected. Otherwise a card matching
 * the description is preferred, or else one matching the normalized note.
 */
package uz.click.evo.ui.transfer.message

import androidx.lifecycle.MutableLiveData
import cards.NewCardItem
import util.PhoneFormatter
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard

class DefaultCardSelector(
    private val model: MessageViewModel,
    private val cards: List<ParticipantCard>,
) {
    suspend operator fun invoke() {
        model.loadingEvent.postValue(false)
        val list: MutableList<Any> = ArrayList(cards)
        // Position 0 holds the new-card entry, which the pending branch selects.
        list.add(0, NewCardItem())
        model.paymentStatus.postValue(list)
        if (model.isPaymentPending()) {
            // Assigning value, unlike postValue, must happen on the main thread.
            model.participant.value = list[0]
            return
        }

        val note = model.note
        val normalizedPhone: String? = note?.let { PhoneFormatter.normalize(it) }

        val participant: MutableLiveData<Any> = model.participant

        // With neither a description nor a note, pick skips matching and starts from the last used
        // card.
        participant.value = when {
            model.description != null -> pick(list) { it.cardNumberHash == model.description }
            normalizedPhone != null -> pick(list) { it.cardNumberHash == normalizedPhone }
            else -> pick(list, null)
        }
    }

    // Prefers a matching card, then the last used card, then the new card item
    private fun pick(list: List<Any>, hashMatch: ((ParticipantCard) -> Boolean)?): Any? {
        var filtered: Any? = if (hashMatch != null) {
            list.firstOrNull { it is ParticipantCard && hashMatch(it) }
        } else null

        if (filtered == null) {
            filtered = list.firstOrNull { it is ParticipantCard && it.lastUsed }
        }

        if (filtered == null) {
            filtered = list.firstOrNull { it is NewCardItem }
        }

        return filtered
    }
}
