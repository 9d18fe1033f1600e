/*
 * Passes each lookup straight to a repository and moves its subscription onto the RxJava IO
 * scheduler, with no caching or reshaping of results here.
 */
package uz.click.evo.ui.airticket.tickets

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.click.evo.data.repository.AirTicketsRepository
import uz.click.evo.data.repository.AirTicketsRepositoryImpl

class AirTicketFormInteractorImpl : AirTicketFormInteractor {

    /**
     * Built through Kotlin's lazy delegate, so the repository is only created when the first
     * lookup runs.
     */
    val airTicketsRepository: AirTicketsRepository by lazy { AirTicketsRepositoryImpl() }

    override fun getAirWaysFrom(term: String): Single<List<AirWaysItem>> {
        // subscribeOn only sets where the subscription work runs, so callers still pick the thread
        // they observe results on.
        return airTicketsRepository.getAirWaysFrom(term)
            .subscribeOn(Schedulers.io())
    }

    override fun getAirWaysTo(source: String?, term: String): Single<List<AirWaysItem>> {
        // A null source is forwarded unchanged to the repository.
        return airTicketsRepository.getAirWaysTo(source, term)
            .subscribeOn(Schedulers.io())
    }

}
