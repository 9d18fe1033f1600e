package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Each call posts its body to the named server method over the app's client (the id header is the
 * request's id, as in the app's other method-named APIs).
 */
public interface DeliveryAddressApi {
  @POST("miniapp.delivery.address.list")
  public suspend fun getDeliveryAddresses(@Body request: EmptyMarker5,
      @Header("id") id: Long? = RandomUtils.reqeustRandom()): GetDeliveryAddressesResponse

  @POST("miniapp.delivery.address.create")
  public suspend fun createDeliveryAddress(@Body request: CreateDeliveryAddressRequest,
      @Header("id") id: Long? = RandomUtils.reqeustRandom()): CreateDeliveryAddressResponse

  /**
   * Delete and update return a confirmation without a payload.
   */
  @POST("miniapp.delivery.address.delete")
  public suspend fun deleteDeliveryAddress(@Body request: DeleteDeliveryAddressRequest,
      @Header("id") id: Long? = RandomUtils.reqeustRandom()): Response<Unit>

  @POST("miniapp.delivery.address.update")
  public suspend fun updateDeliveryAddress(@Body request: UpdateDeliveryAddressRequest,
      @Header("id") id: Long? = RandomUtils.reqeustRandom()): Response<Unit>
}
