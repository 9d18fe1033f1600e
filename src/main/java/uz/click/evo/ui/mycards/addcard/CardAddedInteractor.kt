/*
 * Declares a stream of card resources for the card-added flow.
 */
package uz.click.evo.ui.mycards.addcard

import io.reactivex.Flowable
import uz.click.evo.data.repository.ResourceCard

interface CardAddedInteractor {
    fun getCards(): Flowable<ResourceCard>
}
