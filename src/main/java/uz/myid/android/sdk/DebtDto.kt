/*
 * A debt record plus flags for what may be done with it (close, restore, delete, edit), written to
 * and read from an Android Parcel by hand. writeToParcel and createFromParcel must handle the
 * fields in the same order, since a Parcel holds no field names. Nullable longs go in with an int
 * flag in front, booleans go in as 0 or 1 ints, the amount goes through Java serialization and the
 * enum goes by its constant name.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class DebtDto(
    val debtId: Long,
    val phoneNumber: String = "",
    val name: String = "",
    val imageUrl: String? = null,
    val dateTime: Long = 0L,
    val amount: BigDecimal = BigDecimal.ZERO,
    val sheduleDateTime: Long? = null,
    val isOwnDebt: Boolean = false,
    val type: DebtType = DebtType.DEBT,
    val chatId: Long? = null,
    val isClosed: Boolean = false,
    val isCloseable: Boolean = false,
    val isRestoreAble: Boolean = false,
    val isDeleteAble: Boolean = false,
    val isEditable: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(debtId)
        parcel.writeString(phoneNumber)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeLong(dateTime)
        parcel.writeSerializable(amount)
        // A 0 flag alone means null; otherwise 1 and then the value, so chatId 42 is written as 1
        // followed by 42.
        if (sheduleDateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sheduleDateTime)
        }
        parcel.writeInt(if (isOwnDebt) 1 else 0)
        // Stored by name, so reading back a name that DebtType no longer has makes valueOf throw
        // IllegalArgumentException.
        parcel.writeString(type.name)
        if (chatId == null) {
            parcel.writeInt(0)
        } else {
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
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DebtDto> {
        override fun createFromParcel(parcel: Parcel): DebtDto {
            // Values are read in the same order they were written. phoneNumber and name are forced
            // non-null with !!, while imageUrl may come back null.
            return DebtDto(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readSerializable() as BigDecimal,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                DebtType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DebtDto?> {
            return arrayOfNulls(size)
        }
    }
}
