/*
 * Declares one query that yields an active card count as an RxJava Single.
 */
package uz.click.evo.ui.offline

import io.reactivex.Single

interface OfflineMainInteractor {
    fun getActiveCardsCountWithoutWallet(): Single<Int>
}
