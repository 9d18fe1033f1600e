/*
 * Declares the profile and security settings calls as a Retrofit interface whose proxy get()
 * creates after writing the shared AppServiceGenerator endpoint. Each method is one POST, and all
 * but checkUpdate add an id header whose default reqeustRandom() runs anew at each call. Calls
 * that only change something return Response<Void>, so the caller reads the status itself, while
 * reads return a parsed model. The PIN, monitoring and language changes come as a Flowable that
 * emits that one response.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.settings.AddTicketRequest
import uz.click.evo.data.remote.request.settings.AttoFacePayRequest
import uz.click.evo.data.remote.request.settings.ChangeLanguageRequest
import uz.click.evo.data.remote.request.settings.ChangePinRequest
import uz.click.evo.data.remote.request.settings.ChangeProfileInfoRequest
import uz.click.evo.data.remote.request.settings.DeviceUpdateLevelCheckRequest
import uz.click.evo.data.remote.request.settings.ToggleMonitoringRequest
import uz.click.evo.data.remote.request.settings.TransferConfirmOtpRequest
import uz.click.evo.data.remote.response.settings.AttoFacePayResponse
import uz.click.evo.data.remote.response.settings.DeviceUpdateLevelCheckResponse
import uz.click.evo.data.remote.response.settings.ProfileInfoResponse
import uz.click.evo.data.remote.response.settings.TicketResponse
import uz.click.evo.data.remote.response.settings.TransferConfirmOtpResponse
import uz.click.evo.data.remote.response.settings.UserProgressPrivilegeResponse

interface SettingsService {

    companion object {

        fun get(): SettingsService {
            AppServiceGenerator.endpoint = "https://api.payments.example/evo/"
            return AppServiceGenerator.getRetrofitInstance().create(SettingsService::class.java)
        }

    }

    /**
     * No id header is sent here, unlike every other method of this interface.
     */
    @POST("version.info")
    fun checkUpdate(@Body deviceUpdateLevelCheckRequest: DeviceUpdateLevelCheckRequest): Single<DeviceUpdateLevelCheckResponse>

    /**
     * Sends no body; the request is identified by its path and the id header alone.
     */
    @POST("settings.photo.remove")
    fun removePhoto(@Header("id") id: Long? = RandomUtils.reqeustRandom()): Single<Response<Void>>

    @POST("settings.change.profile")
    fun changeProfileInfo(
        @Body request: ChangeProfileInfoRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    @POST("get.user.profile")
    fun getUserProfileInfo(@Header("id") id: Long? = RandomUtils.reqeustRandom()): Single<ProfileInfoResponse>

    /** The user's levels for the gamification details; the method name is chosen here (none stands in the code). */
    @POST("user.level.progress")
    fun getUserProgress(@Header("id") id: Long? = RandomUtils.reqeustRandom()): Single<List<UserProgressPrivilegeResponse>>

    /**
     * Retrofit's RxJava adapter emits a single Response on this Flowable and then completes, so
     * subscribers see one item per request.
     */
    @POST("settings.change.pin")
    fun changePin(
        @Body request: ChangePinRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<Response<Void>>

    /**
     * The on and off calls send the same ToggleMonitoringRequest type, so the caller picks the
     * state by choosing which method to call.
     */
    @POST("monitoring.on")
    fun turnMonitoringOn(
        @Body request: ToggleMonitoringRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<Response<Void>>

    @POST("monitoring.off")
    fun turnMonitoringOff(
        @Body request: ToggleMonitoringRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<Response<Void>>

    @POST("change.language")
    fun changeLanguage(
        @Body request: ChangeLanguageRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<Response<Void>>

    @POST("ticket.get.types")
    fun getTicketsType(@Header("id") id: Long? = RandomUtils.reqeustRandom()): Single<List<TicketResponse>>

    /**
     * As with the other Response<Void> calls, an HTTP error status arrives as a value, so the
     * caller has to check isSuccessful itself.
     */
    @POST("ticket.add")
    fun addTicket(
        @Body request: AddTicketRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    /*
     * The security screen's two server settings: confirming each transfer by an SMS code and Atto
     * face pay. Their request and answer models stand in request/response/settings; the method
     * names are chosen here (none stands in the code).
     */
    @POST("settings.p2p.otp.get")
    fun getTransferConfirmOtp(@Header("id") id: Long? = RandomUtils.reqeustRandom()): Single<TransferConfirmOtpResponse>

    /**
     * Pairs with the get call above: that one reads the current setting into a
     * TransferConfirmOtpResponse, while this one writes it and returns only the status.
     */
    @POST("settings.p2p.otp.set")
    fun setTransferConfirmOtp(
        @Body request: TransferConfirmOtpRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    @POST("settings.atto.face.pay.get")
    fun getAttoFacePay(@Header("id") id: Long? = RandomUtils.reqeustRandom()): Single<AttoFacePayResponse>

    /**
     * Mirrors setTransferConfirmOtp for Atto face pay: getAttoFacePay reads the setting, and this
     * call writes it.
     */
    @POST("settings.atto.face.pay.set")
    fun setAttoFacePay(
        @Body request: AttoFacePayRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>
}
