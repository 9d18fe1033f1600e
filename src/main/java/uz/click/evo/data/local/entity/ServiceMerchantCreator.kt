/*
 * Rebuilds a ServiceMerchant from a Parcel by reading values in exactly the order
 * ServiceMerchant.writeToParcel writes them; any mismatch shifts every later read.
 */
package uz.click.evo.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.BannerAdvertisementEntity

class ServiceMerchantCreator: Parcelable.Creator<ServiceMerchant> {

    override fun createFromParcel(source: Parcel): ServiceMerchant {
        val localId = source.readLong()
        val id = source.readLong()
        val categoryId = source.readInt()
        val image = source.readString()
        val name = source.readString()
        val priority = source.readInt()
        val status = source.readInt()
        val visible = source.readInt() != 0
        val cardTypes = source.createStringArrayList()
        val offlineAvailable = source.readInt() != 0

        // The presence int is read first, and the long is read only when that int is nonzero,
        // mirroring the writer.
        val version = if (source.readInt() == 0) null else source.readLong()
        val maintenance = source.readInt() != 0
        val autoPayScheduleAvailable = source.readInt() != 0
        val autoPayEventAvailable = source.readInt() != 0
        val webViewUrl = source.readString()
        val apiVersion = source.readInt()
        val lang = source.readString()

        // Each line consumes one int when the value is null and two otherwise, because the second
        // readInt runs only after the first returned nonzero.
        val qrOnly = if (source.readInt() == 0) null else source.readInt() != 0
        val favoritePermission = if (source.readInt() == 0) null else source.readInt() != 0
        val myHomePermission = if (source.readInt() == 0) null else source.readInt() != 0
        val myHome = if (source.readInt() == 0) null else source.readInt() != 0

        val label = source.readString()
        val bannerImage = source.readString()

        // The entity's own creator reads the bytes it wrote, so this must stay the last read.
        val advertisementEntity = if (source.readInt() == 0) null else {
            BannerAdvertisementEntity.CREATOR.createFromParcel(source)
        }

        // Arguments are positional and must follow the constructor's order; a null image, name or
        // lang becomes "", and a null list becomes empty; popular is not set here.
        return ServiceMerchant(
            localId, id, categoryId, image ?: "", name ?: "", priority, status, visible,
            cardTypes ?: listOf(), offlineAvailable, version, maintenance, autoPayScheduleAvailable,
            autoPayEventAvailable, webViewUrl, apiVersion, lang ?: "", qrOnly, favoritePermission, 
            myHomePermission, myHome, label, bannerImage, advertisementEntity
        )
    }

    /**
     * Returns an array of nulls of the requested size for the framework to fill.
     */
    override fun newArray(size: Int): Array<ServiceMerchant?> {
        return arrayOfNulls(size)
    }
}
