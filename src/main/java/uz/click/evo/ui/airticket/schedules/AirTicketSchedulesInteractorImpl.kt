/*
 * Combines two repository calls into one result: it first fetches schedule suggestions for the
 * route and dates, then fetches the matching flights and flattens them into a TicketSchedulesDto.
 * Flights are converted to DTOs alongside their raw responses, and each price entry is split into
 * depart and return price rows keyed by flight ids. The suggestion response is carried through
 * unchanged and paired with the built DTO. The repository is created lazily on first use and
 * shared by both methods.
 */
package uz.click.evo.ui.airticket.schedules

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.mainThread

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import uz.click.evo.data.local.dto.airticket.FlightDto
import uz.click.evo.data.local.dto.airticket.TicketPricesDto
import uz.click.evo.data.local.dto.airticket.TicketSchedulesDto
import uz.click.evo.data.local.dto.airticket.wrapFromResponse
import uz.click.evo.data.remote.response.airticket.AirTicketScheduleDate
import uz.click.evo.data.remote.response.airticket.Flight
import uz.click.evo.data.repository.AirTicketsRepository
import uz.click.evo.data.repository.AirTicketsRepositoryImpl

class AirTicketSchedulesInteractorImpl() : AirTicketSchedulesInteractor {

    /**
     * Built once, on first access, and then reused by both methods of this interactor.
     */
    val airTicketsRepository: AirTicketsRepository by lazy { AirTicketsRepositoryImpl() }

    /**
     * The suggestion request runs first, and the flight request starts only after it succeeds; if
     * suggestions fail no flight request is made, and an error from either call ends the returned
     * Single with that error.
     */
    override fun getAirWaysFlights(
            from: String,
            to: String,
            date: String,
            returnDate: String?,
            adultCount: Int,
            childCount: Int,
            infantCount: Int
    ): Single<AirTicketScheduleFlightResult> {
        // flatMap keeps scheduleDate in scope for the inner Single, and setDisposable ties the
        // inner flight subscription to its emitter, so disposing the returned Single also disposes
        // the flight request.
        return airTicketsRepository.getSuggestSchedules(from, to, date, returnDate)
                .flatMap { scheduleDate ->
                    val outSchedule = Single.create<AirTicketScheduleFlightResult> { emitter ->
                        emitter.setDisposable(airTicketsRepository.getAirWaysFlights(
                                from,
                                to,
                                date,
                                returnDate,
                                adultCount,
                                childCount,
                                infantCount
                        ).subscribeOn(Schedulers.io())
                                .subscribe({ waysFlights ->
                                    val ticketSchedulesDto = TicketSchedulesDto()
                                    // flights holds the converted DTOs while flightsResponse keeps
                                    // the raw Flight objects in the same order.
                                    val flightListDto = mutableListOf<FlightDto>()
                                    val flightList = mutableListOf<Flight>()
                                    // Depart and return price rows are collected separately; a
                                    // return row is built only alongside a depart row from the
                                    // same price entry.
                                    val priceListDepart = mutableListOf<TicketPricesDto>()
                                    val priceListReturn = mutableListOf<TicketPricesDto>()
                                    // Each item adds its depart flight and then its return flight
                                    // if present, so two items where only the first has a return
                                    // give the order d1, r1, d2.
                                    for (waysFlightsItem in waysFlights) {
                                        flightListDto.add(waysFlightsItem.departFlight.wrapFromResponse())
                                        flightList.add(waysFlightsItem.departFlight)
                                        // Items without a return flight add only the depart entry,
                                        // and their price rows carry a null return flight id.
                                        if (waysFlightsItem.returnFlight != null) {
                                            flightListDto.add(waysFlightsItem.returnFlight.wrapFromResponse())
                                            flightList.add(waysFlightsItem.returnFlight)
                                        }
                                        // Every price row copies the item's flight ids, class and
                                        // total price, and differs only in the last two fields
                                        // taken from departPrice or returnPrice.
                                        for (price in waysFlightsItem.prices) {
                                            priceListDepart.add(
                                                    TicketPricesDto(
                                                            waysFlightsItem.departFlight.idFlight,
                                                            waysFlightsItem.returnFlight?.idFlight,
                                                            price.classFlight,
                                                            price.price,
                                                            price.departPrice.business,
                                                            price.departPrice.classFlight
                                                    )
                                            )
                                            // A price without returnPrice yields only a depart
                                            // row, so returnPrices can be shorter than
                                            // departPrices and positions in the two lists need not
                                            // line up.
                                            if (price.returnPrice != null) {
                                                priceListReturn.add(
                                                        TicketPricesDto(
                                                                waysFlightsItem.departFlight.idFlight,
                                                                waysFlightsItem.returnFlight?.idFlight,
                                                                price.classFlight,
                                                                price.price,
                                                                price.returnPrice!!.business,
                                                                price.returnPrice!!.classFlight
                                                        )
                                                )
                                            }
                                        }
                                    }
                                    // Assigned after the loop, so an empty response gives a DTO
                                    // with four empty lists rather than an error.
                                    ticketSchedulesDto.flights = flightListDto
                                    ticketSchedulesDto.flightsResponse = flightList
                                    ticketSchedulesDto.departPrices = priceListDepart
                                    ticketSchedulesDto.returnPrices = priceListReturn
                                    // Both success and error go through actually(), whose result
                                    // may be null, in which case nothing is emitted.
                                    emitter.actually()?.onSuccess(AirTicketScheduleFlightResult(ticketSchedulesDto, scheduleDate))
                                }, { error ->
                                    emitter.actually()?.onError(error)
                                }))
                    }.subscribeOn(Schedulers.io())
                    // The Single is subscribed on the io scheduler and then passed through the
                    // mainThread extension before flatMap returns it.
                    outSchedule.mainThread()
                }
    }

    /**
     * Returns the repository's suggestion Single directly, with no scheduler or mapping applied
     * here, unlike getAirWaysFlights.
     */
    override fun getScheduleSuggest(
            from: String,
            to: String,
            date: String,
            returnDate: String?
    ): Single<AirTicketScheduleDate> {
        return airTicketsRepository.getSuggestSchedules(from, to, date, returnDate)
    }
}
