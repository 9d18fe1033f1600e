/*
 * Declares the one query that returns a count of active cards.
 */
package uz.click.evo.ui.mainrouter

import io.reactivex.Single

interface MainRouterInteractor {

    fun getActiveCardsCountWithoutWallet():Single<Int>

}
