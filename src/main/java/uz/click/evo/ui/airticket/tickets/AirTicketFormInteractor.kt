/*
 * Contract for looking up air-way items by search term, for departure and for arrival with an
 * optional source.
 */
package uz.click.evo.ui.airticket.tickets

import io.reactivex.Single

import uz.click.evo.data.remote.response.airticket.AirWaysItem

interface AirTicketFormInteractor {
    fun getAirWaysFrom(term: String): Single<List<AirWaysItem>>
    fun getAirWaysTo(source: String?, term: String): Single<List<AirWaysItem>>
}
