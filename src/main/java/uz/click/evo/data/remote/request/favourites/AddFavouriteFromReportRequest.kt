package uz.click.evo.data.remote.request.favourites

import uz.myid.android.sdk.zaa

/**
 * Every field has a default, so an empty instance still carries apiVersion 1.
 */
data class AddFavouriteFromReportRequest(
    @zaa(name = "payment_id") var paymentId: Long = 0,
    @zaa(name = "api_version") var apiVersion: Int = 1
)
