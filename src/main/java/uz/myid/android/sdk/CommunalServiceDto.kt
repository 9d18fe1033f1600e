/*
 * Describes one communal service entry and lets it cross Android process and component boundaries
 * as a Parcelable. writeToParcel and the creator must read and write the same fields in the same
 * order, since a Parcel stores bare values with no names. Nullable numbers and booleans use a
 * leading int flag (0 for null, 1 for present) before the value.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable

data class CommunalServiceDto(
    val categoryId: Long,
    val id: Long,
    val image: String,
    val name: String,
    var cardTypes: List<String>? = ArrayList(),
    val visible: Boolean,
    val version: Long?,
    val apiVersion: Int?,
    val label: String? = null,
    var offlineAvailable: Boolean = false,
    var maintenance: Boolean = false, //true - on maintenance
    var autoPayScheduleAvailable: Boolean = false, // true - show schedule option for this service
    var autoPayEventAvailable: Boolean = false,
    var favoritePermission: Boolean? = null,
    var myHomePermission: Boolean? = null,
    var webViewUrl: String? = null,
    var qrOnly: Boolean? = null,
    var shortName: String? = "",
    var icon: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunalServiceDto> = CommunalServiceDtoCreator()
    }

    class CommunalServiceDtoCreator : Parcelable.Creator<CommunalServiceDto> {
        override fun createFromParcel(source: Parcel): CommunalServiceDto {
            // Reads must follow the exact order of writeToParcel; swapping two lines shifts every
            // later value.
            val categoryId = source.readLong()
            val id = source.readLong()
            val image = source.readString()
            val name = source.readString()
            // Yields null when writeStringList wrote a null list.
            val strings = source.createStringArrayList()
            val visible = source.readInt() != 0
            // Flag first: 0 means null; otherwise the long that follows is the value.
            val version = if (source.readInt() == 0) null else source.readLong()
            val apiVersion = if (source.readInt() == 0) null else source.readInt()
            val label = source.readString()
            val offlineAvailable = source.readInt() != 0
            val maintenance = source.readInt() != 0
            val autoPayScheduleAvailable = source.readInt() != 0
            val autoPayEventAvailable = source.readInt() != 0
            // Nullable boolean as two ints: null is written as 0, false as 1,0 and true as 1,1.
            val favoritePermission = if (source.readInt() == 0) null else source.readInt() != 0
            val myHomePermission = if (source.readInt() == 0) null else source.readInt() != 0
            val webViewUrl = source.readString()
            val qrOnly = if (source.readInt() == 0) null else source.readInt() != 0
            val shortName = source.readString()
            val icon = source.readString()
            return CommunalServiceDto(
                categoryId,
                id,
                image!!,
                name!!,
                strings,
                visible,
                version,
                apiVersion,
                label,
                offlineAvailable,
                maintenance,
                autoPayScheduleAvailable,
                autoPayEventAvailable,
                favoritePermission,
                myHomePermission,
                webViewUrl,
                qrOnly,
                shortName,
                icon
            )
        }

        /**
         * Used by the framework to build typed arrays for lists of entries.
         */
        override fun newArray(size: Int) = arrayOfNulls<CommunalServiceDto>(size)
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(categoryId)
        dest.writeLong(id)
        dest.writeString(image)
        dest.writeString(name)
        // Accepts a null list and marks it so createStringArrayList returns null.
        dest.writeStringList(cardTypes)
        dest.writeInt(if (visible) 1 else 0)
        if (null == version) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // version is a val, so it smart-casts to Long here without !!.
            dest.writeLong(version)
        }
        if (null == apiVersion) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(apiVersion)
        }
        dest.writeString(label)
        dest.writeInt(if (offlineAvailable) 1 else 0)
        dest.writeInt(if (maintenance) 1 else 0)
        dest.writeInt(if (autoPayScheduleAvailable) 1 else 0)
        dest.writeInt(if (autoPayEventAvailable) 1 else 0)
        if (null == favoritePermission) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // favoritePermission is a var property, so Kotlin allows no smart cast after the null
            // check and !! is needed.
            dest.writeInt(if (favoritePermission!!) 1 else 0)
        }
        if (null == myHomePermission) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (myHomePermission!!) 1 else 0)
        }
        dest.writeString(webViewUrl)
        if (null == qrOnly) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (qrOnly!!) 1 else 0)
        }
        // shortName defaults to an empty string but is nullable, so null is written and read back
        // as-is.
        dest.writeString(shortName)
        dest.writeString(icon)
    }
}
