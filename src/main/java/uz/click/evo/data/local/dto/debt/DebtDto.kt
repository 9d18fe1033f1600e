/*
 * Holds one debt record with its contact, amount, timing and permission flags, and lets Android
 * pass it between components through a Parcel. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order, so both
 * must change together.
 */
package uz.click.evo.data.local.dto.debt

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import uz.myid.android.sdk.uv4

data class DebtDto(
    val debtId: Long,
    val phoneNumber: String = "",
    val name: String = "",
    val imageUrl: String? = null,
    val dateTime: Long = 0,
    val amount: BigDecimal = BigDecimal.ZERO,
    val sheduleDateTime: Long? = null,
    val isOwnDebt: Boolean = false,
    val type: uv4 = uv4.DEBT,
    val chatId: Long? = null,
    val isClosed: Boolean = false,
    val isCloseable: Boolean = false,
    val isRestoreAble: Boolean = false,
    val isDeleteAble: Boolean = false,
    val isEditable: Boolean = false
) : Parcelable {
    /**
     * Reads values strictly in the order writeToParcel wrote them; each nullable Long is preceded
     * by an int flag where 0 means null, and booleans come back as ints compared with 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readLong(),
        parcel.readSerializable() as BigDecimal,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt() != 0,
        uv4.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(debtId)
        parcel.writeString(phoneNumber)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeLong(dateTime)
        parcel.writeSerializable(amount)
        // A flag int comes first so the reader knows whether a Long follows; for example null
        // writes just 0, while 5 writes 1 then 5.
        if (sheduleDateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sheduleDateTime)
        }
        parcel.writeInt(if (isOwnDebt) 1 else 0)
        // Stored as the enum constant's name and restored with valueOf, so the read string must
        // match a constant of uv4.
        parcel.writeString(type.name)
        if (chatId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(chatId)
        }
        parcel.writeInt(if (isClosed) 1 else 0)
        parcel.writeInt(if (isCloseable) 1 else 0)
        parcel.writeInt(if (isRestoreAble) 1 else 0)
        parcel.writeInt(if (isDeleteAble) 1 else 0)
        parcel.writeInt(if (isEditable) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DebtDto> {
        override fun createFromParcel(parcel: Parcel): DebtDto {
            return DebtDto(parcel)
        }

        override fun newArray(size: Int): Array<DebtDto?> {
            return arrayOfNulls(size)
        }
    }

}
