/*
 * Lists the navigation screen's background work: RxJava calls for the offline cache and the open
 * counter, and suspend calls for promos and event counts.
 */
package uz.click.evo.ui.navigator

import io.reactivex.Single
import uz.click.evo.data.remote.response.cards.EventsCountResponse

interface NavigationInteractor {
    fun updateOfflineData(data: String): Single<Int>
    fun appOpenCount(): Single<Int>
    suspend fun fetchPromoData(theme: String, regionTag: String)
    suspend fun fetchWearPromoCount(): Int
    suspend fun fetchNewEventsCount(): Int
    suspend fun fetchPickedPromo(): Pair<Boolean, Any?>
    suspend fun fetchEventsCount(): EventsCountResponse
}
