/*
 * Declares the Retrofit calls for device registration and confirmation, user registration, login
 * and push token registration, each returning an RxJava Flowable rather than the Single used by
 * the other services. Every method takes an id header that defaults to a fresh
 * RandomUtils.reqeustRandom() value per call. The companion get() sets the shared endpoint and
 * then creates the service, so it is the way to obtain an instance.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.auth.AuthorizationRequest
import uz.click.evo.data.remote.request.auth.ConfirmDeviceRequest
import uz.click.evo.data.remote.request.auth.RegisterDeviceRequest
import uz.click.evo.data.remote.request.auth.RegisterPushTokenRequest
import uz.click.evo.data.remote.request.auth.UserRegistrationRequest
import uz.click.evo.data.remote.response.auth.AuthorizationResponse
import uz.click.evo.data.remote.response.auth.ConfirmDeviceResponse
import uz.click.evo.data.remote.response.auth.RegionResponse
import uz.click.evo.data.remote.response.auth.RegisterDeviceResponse

interface AuthService {

    @POST("get.region.list")
    fun getRegionList(
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Flowable<List<RegionResponse>>

    /**
     * Takes no body, only the id header, so the request carries nothing beyond what the shared
     * Retrofit setup adds.
     */
    @POST("call.ivr")
    fun callVerificationIVR(
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Flowable<Void>

    /**
     * registerDevice and confirmDevice are separate POSTs; nothing here carries state between
     * them, so whatever links a confirmation to its registration has to travel in the request
     * bodies.
     */
    @POST("device.register.request")
    fun registerDevice(
        @Body request: RegisterDeviceRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Flowable<RegisterDeviceResponse>

    @POST("device.register.confirm")
    fun confirmDevice(
        @Body request: ConfirmDeviceRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Flowable<ConfirmDeviceResponse>

    @POST("user.register")
    fun userRegistration(
        @Body request: UserRegistrationRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Flowable<AuthorizationResponse>

    @POST("push.token.register")
    fun registerPushNotification(
        @Body registerPushTokenRequest: RegisterPushTokenRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Flowable<Void>

    @POST("login")
    fun authorization(
        @Body request: AuthorizationRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Flowable<AuthorizationResponse>

    companion object {
        // The endpoint is assigned first, and only then is the instance created from
        // AppServiceGenerator.
        fun get(): AuthService {
            AppServiceGenerator.endpoint = "https://api.payment-service.example/api/"
            return AppServiceGenerator.getRetrofitInstance().create(AuthService::class.java)
        }
    }

}
