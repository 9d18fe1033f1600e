/*
 * Holds one flight offer (outbound fares, optional return fares, connection lists, prices and a
 * total) and writes itself to an Android Parcel by hand. The four getters split fares by the cabin
 * code "B" and by the NB tariff type. NB fares are left out of the cabin lists and come back only
 * from the NB getters. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them. Each nullable list is preceded by a 0/1 presence flag and then a count.
 */
package uz.click.evo.data.local.dto.airticket

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator
import uz.click.evo.data.remote.response.airticket.Connect
import uz.click.evo.data.remote.response.airticket.PriceData

data class AirTicketDto(
    var departFlight: List<FlightDto> = emptyList(),
    var returnFlight: List<FlightDto>? = null,
    val cabin: String = "",
    val avail: Int = 0,
    val departConnect: List<Connect>?,
    val returnConnect: List<Connect>?,
    val prices: PriceData = PriceData(),
    val totalAmount: BigDecimal = BigDecimal.ZERO
) : Parcelable {
    /**
     * A fare counts as business only when its cabin is "B". With isBusiness false, every other
     * cabin code counts, so a "Y" fare appears only for false.
     */
    fun getDepartItems(isBusiness: Boolean) =
        departFlight.filter {
            (isBusiness == (it.cabin == "B")) && (it.tariffType != TicketType.NB.value)
        }

    fun getDepartNBItems() =
        departFlight.filter {
            (it.tariffType == TicketType.NB.value)
        }

    /**
     * A null return list gives an empty result, so one-way offers yield nothing here.
     */
    fun getReturnItems(isBusiness: Boolean) =
        returnFlight?.filter {
            (isBusiness == (it.cabin == "B")) && (it.tariffType != TicketType.NB.value)
        } ?: emptyList()

    fun getReturnNBItems() =
        returnFlight?.filter {
            (it.tariffType == TicketType.NB.value)
        } ?: emptyList()

    /**
     * Reads fields in writeToParcel's order; any mismatch would shift every later read.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<FlightDto>().apply {
            repeat(parcel.readInt()) {
                add(FlightDto.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<FlightDto>().apply {
            repeat(parcel.readInt()) {
                add(FlightDto.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else mutableListOf<Connect>().apply {
            repeat(parcel.readInt()) {
                add(Connect.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<Connect>().apply {
            repeat(parcel.readInt()) {
                add(Connect.createFromParcel(parcel))
            }
        },
        parcelableCreator<PriceData>().createFromParcel(parcel),
        parcel.readSerializable() as BigDecimal
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // departFlight is non-null, so it gets no presence flag, only a count followed by each
        // item.
        parcel.writeInt(departFlight.size)
        departFlight.forEach { it.writeToParcel(parcel, flags) }
        // For a nullable list, writes 0 for null, or 1 followed by the size and each element.
        returnFlight.apply {
            if (this == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        parcel.writeString(cabin)
        parcel.writeInt(avail)

        departConnect.apply {
            if (this == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        returnConnect.apply {
            if (this == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        // PriceData writes its own fields and is read back through parcelableCreator, so both
        // sides depend on its layout.
        prices.writeToParcel(parcel, flags)
        parcel.writeSerializable(totalAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR object when rebuilding the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AirTicketDto> {
        override fun createFromParcel(parcel: Parcel): AirTicketDto {
            return AirTicketDto(parcel)
        }

        override fun newArray(size: Int): Array<AirTicketDto?> {
            return arrayOfNulls(size)
        }
    }
}
