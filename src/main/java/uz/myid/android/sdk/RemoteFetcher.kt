package uz.myid.android.sdk

import uz.click.evo.data.local.dto.airticket.AirTicketScheduleFlightResult

interface RemoteFetcher {
    /**
     * The flights found for one search together with the suggested dates.
     */
    suspend fun fetchData(
        from: String,
        to: String,
        date: String,
        date2: String?,
        adults: Int,
        children: Int,
        babies: Int
    ): AirTicketScheduleFlightResult
}
