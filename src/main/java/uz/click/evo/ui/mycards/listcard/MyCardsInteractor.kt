/*
 * Contract that exposes the bound source cards as a reactive stream of resource cards.
 */
package uz.click.evo.ui.mycards.listcard

import io.reactivex.Flowable

import uz.click.evo.data.repository.ResourceCard

interface MyCardsInteractor {
    fun getBoundSourceCards(): Flowable<ResourceCard>
}
