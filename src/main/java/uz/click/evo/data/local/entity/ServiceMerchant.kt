/*
 * Holds a service merchant's fields and flattens them into an Android Parcel. writeToParcel writes
 * every constructor property in one fixed sequence, and ServiceMerchantCreator, registered as
 * CREATOR, reads that same sequence back to build a new instance, so the two must change together.
 * Booleans become ints of 1 or 0, and each nullable Long, Boolean or advertisement entity is
 * preceded by a presence int.
 */
package uz.click.evo.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.BannerAdvertisementEntity
import uz.myid.android.sdk.Language

data class ServiceMerchant(
    var localId: Long = 0,
    var id: Long = 0,
    var categoryId: Int = 0,
    var image: String = "",
    var name: String = "",
    var priority: Int = 0,
    var status: Int = 0,
    var visible: Boolean = false,
    var cardTypes: List<String> = listOf(),
    var offlineAvailable: Boolean = false,
    var version: Long? = null,
    var maintenance: Boolean = false,
    var autoPayScheduleAvailable: Boolean = false,
    var autoPayEventAvailable: Boolean = false,
    var webViewUrl: String? = null,
    var apiVersion: Int = 1,
    var lang: String = Language.RUSSIAN.key,
    var qrOnly: Boolean? = null,
    var favoritePermission: Boolean? = null,
    var myHomePermission: Boolean? = null,
    var myHome: Boolean? = null,
    var label: String? = null,
    var bannerImage: String? = null,
    var advertisementEntity: BannerAdvertisementEntity? = null
) : Parcelable {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy, and it is
     * not written to the parcel: an instance rebuilt by the creator always has it false.
     */
    var popular = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(localId)
        dest.writeLong(id)
        dest.writeInt(categoryId)
        dest.writeString(image)
        dest.writeString(name)
        dest.writeInt(priority)
        dest.writeInt(status)
        dest.writeInt(if (visible) 1 else 0)
        dest.writeStringList(cardTypes)
        dest.writeInt(if (offlineAvailable) 1 else 0)

        // A null version writes only the flag 0 and no long; version = 42 writes int 1 then long
        // 42, and the creator reads the long only after seeing 1.
        if (version == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(version!!)
        }

        dest.writeInt(if (maintenance) 1 else 0)
        dest.writeInt(if (autoPayScheduleAvailable) 1 else 0)
        dest.writeInt(if (autoPayEventAvailable) 1 else 0)
        dest.writeString(webViewUrl)
        dest.writeInt(apiVersion)
        dest.writeString(lang)

        // Each nullable Boolean uses up to two ints: null gives 0, false gives 1 then 0, true
        // gives 1 then 1, so all three states survive the round trip.
        if (qrOnly == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (qrOnly == true) 1 else 0)
        }

        if (favoritePermission == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (favoritePermission == true) 1 else 0)
        }

        if (myHomePermission == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (myHomePermission == true) 1 else 0)
        }

        if (myHome == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (myHome == true) 1 else 0)
        }

        dest.writeString(label)
        dest.writeString(bannerImage)

        // createAdd is true when there is no entity; the flag tells the creator whether to read an
        // entity, which writes its own fields last in the parcel.
        val createAdd = advertisementEntity == null
        dest.writeInt(if (createAdd) 0 else 1)
        if (!createAdd) {
            advertisementEntity?.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceMerchant> = ServiceMerchantCreator()
    }
}
