package uz.click.evo.data.remote.response.airticket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

/**
 * Contains baggage, price and nationality information needed while booking a flight
 * */
@Parcelize
data class BookingInfo(
    @Json(name = "depart")
    var departBaggage: BaggageInfo = BaggageInfo(),
    @Json(name = "return")
    var returnBaggage: BaggageInfo? = null,
    @Json(name = "prices")
    var prices: TicketPriceInfo = TicketPriceInfo(),
    @Json(name = "total_amount")
    var totalAmount: Double = 0.0,
    @Json(name = "nationalities")
    var nationalities: List<Nationality> = emptyList()
) : Parcelable
