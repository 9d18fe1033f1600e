package uz.click.evo.data.remote.request.myhomepayment

import uz.myid.android.sdk.zaa

/**
 * Same keys and defaults as GetMyHomeDataRequest, declared in another order.
 */
data class GetMyHomePaymentInfoRequest(
  @zaa(name = "myhome_id") var myHomeId: Long = 1,
  @zaa(name = "id") var id: Long = 0,
  @zaa(name = "api_version") var apiVersion: Int = 1,
)
