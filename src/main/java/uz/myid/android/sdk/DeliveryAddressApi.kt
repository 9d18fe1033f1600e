package uz.myid.android.sdk

import androidx.room.Query

/**
 * Each call posts a form body to the named endpoint. The id default is evaluated on every call, so
 * it reflects the current user at that moment.
 */
public interface DeliveryAddressApi {
  @Endpoint("miniapp.delivery.address.list")
  @FormBody
  public suspend fun getDeliveryAddresses(@Body request: EmptyMarker5,
      @Query("id") id: Long? = AppConfig.UserIdProviderInstance.currentId()): DeliveryAddressListResponse

  @Endpoint("miniapp.delivery.address.create")
  @FormBody
  public suspend fun createDeliveryAddress(@Body request: CreateDeliveryAddressRequest,
      @Query("id") id: Long? = AppConfig.UserIdProviderInstance.currentId()): CreateDeliveryAddressResponse

  /**
   * Delete and update return a confirmation without a payload.
   */
  @Endpoint("miniapp.delivery.address.delete")
  @FormBody
  public suspend fun deleteDeliveryAddress(@Body request: DeleteDeliveryAddressRequest,
      @Query("id") id: Long? = AppConfig.UserIdProviderInstance.currentId()): ConfirmResponse3<Unit?>

  @Endpoint("miniapp.delivery.address.update")
  @FormBody
  public suspend fun updateDeliveryAddress(@Body request: UpdateDeliveryAddressRequest,
      @Query("id") id: Long? = AppConfig.UserIdProviderInstance.currentId()): ConfirmResponse3<Unit?>
}
