/*
 * Carries one subscription offer with its price, descriptions, form, status and flags, and moves
 * it through Android parcels. writeToParcel writes fields in a fixed order and
 * YandexPlusDtoCreator reads them back in exactly that order, so both sides must change together.
 * Nullable lists, the form and nullable numbers get a 0/1 presence flag first, and lists also
 * carry their size before the items.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class YandexPlusDto(
    var amount: BigDecimal = BigDecimal.ZERO,
    var code: String = "",
    var description: String = "",
    var descriptionInfo: List<DescriptionItem>? = null,
    var form: Form? = null,
    var id: String = "",
    var info: List<DescriptionItem>? = null,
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
    var status: SubscriptionState2 = SubscriptionState2.TRIAL,
    var errorStatus: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YandexPlusDto> = YandexPlusDtoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write simple fields
        dest.writeSerializable(amount)
        dest.writeString(code)
        dest.writeString(description)

        // Write nullable list
        if (descriptionInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count lets the reader loop the right number of times; a two-item list is laid
            // out as 1, 2, item, item.
            dest.writeInt(descriptionInfo!!.size)
            for (item in descriptionInfo!!) {
                // Each item writes itself inline, and the reader rebuilds it with
                // DescriptionItem's CREATOR, so the two formats must agree.
                item.writeToParcel(dest, flags)
            }
        }

        // Write nullable object
        if (form == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The reader calls Form's CREATOR only when it sees the flag 1.
            form!!.writeToParcel(dest, flags)
        }

        dest.writeString(id)

        // Write nullable list
        if (info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(info!!.size)
            for (item in info!!) {
                item.writeToParcel(dest, flags)
            }
        }

        dest.writeString(interval)
        // Booleans go in as ints, 1 for true and 0 for false, and the reader treats any non-zero
        // value as true.
        dest.writeInt(if (isSubscribed) 1 else 0)
        dest.writeInt(if (isTrial) 1 else 0)
        dest.writeInt(if (renewal) 1 else 0)
        // logo is the only nullable string here; the reader takes it back without a non-null
        // assertion.
        dest.writeString(logo)
        dest.writeString(name)
        dest.writeString(serviceName)
        dest.writeLong(serviceId)
        dest.writeString(trialInterval)
        dest.writeString(errorNote)
        dest.writeString(barcode)

        // Write nullable Long
        if (expires == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A null expiry writes just 0; a value such as 1000 writes 1 and then 1000.
            dest.writeLong(expires!!)
        }

        // Status is stored by constant name and restored with valueOf, which throws for a name
        // SubscriptionState2 does not have.
        dest.writeString(status.name)

        // Write nullable Int
        if (errorStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(errorStatus!!)
        }
    }

}

/**
 * Named arguments are evaluated in written order, which matches the order writeToParcel used.
 */
class YandexPlusDtoCreator : Parcelable.Creator<YandexPlusDto> {
    override fun createFromParcel(source: Parcel): YandexPlusDto {
        return YandexPlusDto(
            amount = source.readSerializable() as BigDecimal,
            code = source.readString()!!,
            description = source.readString()!!,
            descriptionInfo = if (source.readInt() == 0) null else {
                // Only reached when the presence flag is non-zero; a stored count of 0 gives an
                // empty list, not null.
                val size = source.readInt()
                ArrayList<DescriptionItem>(size).apply {
                    for (i in 0 until size) {
                        add(
                            DescriptionItem.Companion.CREATOR.createFromParcel(
                                source
                            )
                        )
                    }
                }
            },
            form = if (source.readInt() == 0) null else Form.Companion.CREATOR.createFromParcel(
                source
            ),
            id = source.readString()!!,
            info = if (source.readInt() == 0) null else {
                val size = source.readInt()
                ArrayList<DescriptionItem>(size).apply {
                    for (i in 0 until size) {
                        add(
                            DescriptionItem.Companion.CREATOR.createFromParcel(
                                source
                            )
                        )
                    }
                }
            },
            interval = source.readString()!!,
            isSubscribed = source.readInt() != 0,
            isTrial = source.readInt() != 0,
            renewal = source.readInt() != 0,
            logo = source.readString(),
            name = source.readString()!!,
            serviceName = source.readString()!!,
            serviceId = source.readLong(),
            trialInterval = source.readString()!!,
            errorNote = source.readString()!!,
            barcode = source.readString()!!,
            expires = if (source.readInt() == 0) null else source.readLong(),
            status = SubscriptionState2.valueOf(source.readString()!!),
            errorStatus = if (source.readInt() == 0) null else source.readInt()
        )
    }

    /**
     * Called by the framework to allocate typed arrays; every slot starts as null.
     */
    override fun newArray(size: Int): Array<YandexPlusDto?> {
        return arrayOfNulls(size)
    }
}
