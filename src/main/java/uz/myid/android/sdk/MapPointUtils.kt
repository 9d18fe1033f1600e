package uz.myid.android.sdk

object MapPointUtils {
    /**
     * The point an address map opens at when it has no coordinates: the centre of Tashkent, the
     * point the map screen's own preview draws.
     */
    fun defaultPoint(): AddressPoint = AddressPoint(41.311081, 69.240562)
}
