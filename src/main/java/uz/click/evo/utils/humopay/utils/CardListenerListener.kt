/*
 * Adapts the library's card lifecycle callbacks to an app-side Listener. Each overridden
 * CardListener method passes its arguments unchanged to the listen field, so the adapter keeps no
 * state beyond that reference. Events that arrive while listen is null are dropped, and a Listener
 * set later does not receive them.
 */
package uz.click.evo.utils.humopay.utils

import com.quatalin.hce.dao.HCECard
import com.quatalin.hce.listeners.CardListener

class CardListenerListener : CardListener {

    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * handles.
     */
    interface Listener {
        fun cardProvisionCompleted(card: HCECard) = Unit
        fun cardProvisionFailed(ex: Exception) = Unit
        fun cardStatusChangeFailed(card: HCECard, ex: Exception) = Unit
        fun cardActivated(card: HCECard) = Unit
        fun cardSuspended(card: HCECard) = Unit
        fun cardDeleted(card: HCECard) = Unit
        fun replenishmentRequired(card: HCECard, isLastCardwithPackage: Boolean) = Unit
    }

    var listen: Listener? = null

    override fun cardProvisionCompleted(card: HCECard) {
        listen?.cardProvisionCompleted(card)
    }

    override fun cardProvisionFailed(ex: Exception) {
        listen?.cardProvisionFailed(ex)
    }

    override fun cardStatusChangeFailed(card: HCECard, ex: Exception) {
        listen?.cardStatusChangeFailed(card, ex)
    }

    override fun cardActivated(card: HCECard) {
        listen?.cardActivated(card)
    }

    override fun cardSuspended(card: HCECard) {
        listen?.cardSuspended(card)
    }

    override fun cardDeleted(card: HCECard) {
        listen?.cardDeleted(card)
    }

    override fun replenishmentRequired(card: HCECard, isLastCardwithPackage: Boolean) {
        listen?.replenishmentRequired(card, isLastCardwithPackage)
    }
}
