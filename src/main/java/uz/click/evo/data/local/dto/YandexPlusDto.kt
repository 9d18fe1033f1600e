/*
 * Carries a subscription offer's details and passes them between Android components through
 * hand-written Parcelable code. The private parcel constructor must read fields in exactly the
 * order writeToParcel writes them. Each nullable value is preceded by an int flag, 0 for null and
 * 1 for present, and each list also by its size and then its elements. The static CREATOR, backed
 * by the nested Creator, is how Android rebuilds an instance from a parcel.
 */
package uz.click.evo.data.local.dto

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator
import uz.click.evo.data.remote.response.yandex.Form
import uz.click.evo.data.remote.response.yandex.Info

data class YandexPlusDto(
    var amount: BigDecimal = BigDecimal.ZERO,
    var code: String = "",
    var description: String = "",
    var descriptionInfo: List<Info>? = null,
    var form: Form? = null,
    var id: String = "",
    var info: List<Info>? = null,
    var interval: String = "",
    var isSubscribed: Boolean = false,
    var isTrial: Boolean = false,
    var renewal: Boolean = false,
    var logo: String? = null,
    var name: String = "",
    var serviceName: String = "",
    var serviceId: Long = 0,
    var trialInterval: String = "",
    var errorNote: String = "",
    var barcode: String = "",
    var expires: Long? = null,
    var status: StatusYandexSubscriptionPlus = StatusYandexSubscriptionPlus.TRIAL,
    var errorStatus: Int? = null
) : Parcelable {
    /**
     * Arguments follow the constructor's parameter order, which matches the write order; reading
     * one field out of step shifts every later read. Every string except logo is asserted
     * non-null, so a null there throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            // The size follows the presence flag: a two-item list is written as 1, 2, and then two
            // Info bodies.
            val size = parcel.readInt()
            val infoList = mutableListOf<Info>()
            repeat(size) {
                // Each element is rebuilt through Info's CREATOR, which consumes exactly what
                // Info.writeToParcel wrote.
                infoList.add(parcelableCreator<Info>().createFromParcel(parcel))
            }
            infoList
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Form>().createFromParcel(parcel)
        },
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val infoList = mutableListOf<Info>()
            repeat(size) {
                infoList.add(parcelableCreator<Info>().createFromParcel(parcel))
            }
            infoList
        },
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        },
        StatusYandexSubscriptionPlus.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as Serializable so that readSerializable plus a cast can restore the exact
        // BigDecimal.
        parcel.writeSerializable(amount)
        parcel.writeString(code)
        parcel.writeString(description)
        if (descriptionInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The safe calls are needed because a var property cannot be smart-cast after the null
            // check.
            parcel.writeInt(descriptionInfo?.size ?: 0)
            descriptionInfo?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (form == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            form?.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(info?.size ?: 0)
            info?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(interval)
        parcel.writeInt(if (isSubscribed) 1 else 0)
        parcel.writeInt(if (isTrial) 1 else 0)
        parcel.writeInt(if (renewal) 1 else 0)
        // logo may be written as null; readString returns it as null, with no flag needed.
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeString(serviceName)
        parcel.writeLong(serviceId)
        parcel.writeString(trialInterval)
        parcel.writeString(errorNote)
        parcel.writeString(barcode)
        if (expires == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is required because the mutable property is not smart-cast, even inside this
            // branch.
            parcel.writeLong(expires!!)
        }
        // The enum is sent by name rather than ordinal, so reordering its constants keeps old
        // parcels readable.
        parcel.writeString(status.name)
        if (errorStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errorStatus!!)
        }
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<YandexPlusDto> {

        override fun createFromParcel(parcel: Parcel): YandexPlusDto =
            YandexPlusDto(parcel)

        override fun newArray(size: Int): Array<YandexPlusDto?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YandexPlusDto> = Creator()
    }
}
