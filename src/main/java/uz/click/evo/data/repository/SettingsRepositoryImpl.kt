/*
 * Implements the settings repository on SettingsService, with an optional UserDataStore for stored
 * level info. Most methods wrap their arguments in a request object, call the service and add
 * retryUntilNetworkSuccess; the monitoring toggles and getUserProgress add no retry.
 * changeProfileInfo and getUserProfileInfo wrap the service stream in Single.create, either
 * reducing the result to true or first copying the profile into Preferences.UserDetail, and emit
 * only when actually() returns an emitter. uploadProfilePic bypasses the service and posts a
 * multipart form with a newly built OkHttp client, taking the session key and device id from
 * Preferences.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.retryUntilNetworkSuccess

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.await

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Response

import uz.click.evo.data.enums.Gender
import uz.click.evo.data.enums.UpdateLevel
import uz.click.evo.data.local.dto.settings.UserLevelInfoDto
import uz.click.evo.data.local.dto.settings.UserProgressDetailsDto
import uz.click.evo.data.local.dto.settings.toDto
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.local.pref.datastore.UserDataStore
import uz.click.evo.data.remote.request.settings.AddTicketRequest
import uz.click.evo.data.remote.request.settings.ChangeLanguageRequest
import uz.click.evo.data.remote.request.settings.ChangePinRequest
import uz.click.evo.data.remote.request.settings.ChangeProfileInfoRequest
import uz.click.evo.data.remote.request.settings.DeviceUpdateLevelCheckRequest
import uz.click.evo.data.remote.request.settings.ToggleMonitoringRequest
import uz.click.evo.data.remote.response.settings.ProfileInfoResponse
import uz.click.evo.data.remote.response.settings.ProfilePicResponse
import uz.click.evo.data.remote.response.settings.TicketResponse
import uz.click.evo.data.remote.servicies.SettingsService

/**
 * Both dependencies have defaults: the service comes from SettingsService.get(), and with no
 * UserDataStore observeUserLevelInfo emits a single null and completes.
 */
class SettingsRepositoryImpl(
    private val httpService: SettingsService = SettingsService.get(),
    private val userDataStore: UserDataStore? = null,
): SettingsRepository {

    /**
     * await suspends until the service stream yields, and each item is converted with toDto; a
     * failure is thrown from the suspend call, with no retry.
     */
    override suspend fun getUserProgress(): List<UserProgressDetailsDto> =
        httpService.getUserProgress().await().map { it.toDto() }

    /** Read from the user store when one is given; with none, no level is stored. */
    override fun observeUserLevelInfo(): Flow<UserLevelInfoDto?> =
        userDataStore?.observeUserLevelInfo() ?: flowOf(null)

    /**
     * Returns the raw service stream with no retry; turnMonitoringOff builds the same request type
     * and differs only in the endpoint.
     */
    override fun turnMonitoringOn(accountId: Long): Flowable<Response<Void>> {
        return httpService.turnMonitoringOn(ToggleMonitoringRequest(accountId))
    }

    override fun turnMonitoringOff(accountId: Long): Flowable<Response<Void>> {
        return httpService.turnMonitoringOff(ToggleMonitoringRequest(accountId))
    }


    override fun changeLanguage(lang: String): Flowable<Response<Void>> {
        return httpService.changeLanguage(ChangeLanguageRequest(lang))
            .retryUntilNetworkSuccess()
    }

    override fun changeProfileInfo(
        name: String?,
        surname: String?,
        patronym: String?,
        birthDate: Long?,
        regionCode: String?,
        gender: String?
    ): Single<Boolean> {
        // The service is called when this Single is subscribed; whatever the service returns is
        // dropped and success is reported as true.
        return Single.create { emitter ->
            httpService
                .changeProfileInfo(ChangeProfileInfoRequest(name, surname, patronym, birthDate, regionCode, gender))
                .retryUntilNetworkSuccess()
                .subscribe( {
                    // Success is signalled on an emitted item, not on completion, so a service
                    // stream that completes without emitting never ends this Single.
                    emitter.actually()?.onSuccess(true)
                }, {
                    emitter.actually()?.onError(it)
                })
        }
    }

    override fun getUserProfileInfo(): Single<ProfileInfoResponse> {
        return Single.create { emitter ->
            httpService.getUserProfileInfo()
                .retryUntilNetworkSuccess()
                .subscribe({
                    // The profile is written to Preferences before the subscriber is called, so
                    // readers of Preferences.UserDetail already see the new values.
                    Preferences.UserDetail.firstName = it.name
                    Preferences.UserDetail.secondName = it.surname
                    Preferences.UserDetail.patronym = it.patronym
                    // A missing birth date is stored as -1, e.g. a null birthDate gives -1.
                    Preferences.UserDetail.birthDate = it.birthDate ?: -1
                    Preferences.UserDetail.gender = Gender.findByAbbr(it.gender)
                    Preferences.UserDetail.profilePicUrl = it.profilePicUrl
                    Preferences.UserDetail.isIdentified = it.isIdentified
                    emitter.actually()?.onSuccess(it)
                }, {
                    emitter.actually()?.onError(it)
                })
        }
    }

    // Uploads the picture as a multipart form through a standalone OkHttp client
    override fun uploadProfilePic(profilePicFile: File): Flowable<ProfilePicResponse> {

        // The blocking call runs on whichever scheduler the caller subscribes on; Flowable.create
        // turns any exception thrown here, including the IOException below, into onError.
        return Flowable.create<ProfilePicResponse>({ emitter ->
            val requestBody: RequestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "method",
                    "settings.photo.upload"
                )
                .addFormDataPart(
                    "image", profilePicFile.name,
                    profilePicFile.asRequestBody("image/png".toMediaType())
                )
                .build()

            // With no stored session key the header is sent as an empty string.
            val request: Request = Request.Builder().header("Content-Type", "multipart/form-data")
                .header("session-key", Preferences.sessionKey ?: "")
                .header("device-id", Preferences.deviceId)
                .url("https://api.wallet-service.example/evo/")
                .post(requestBody)
                .build()

            // A new client is built on each call, with 20-second read, connect and write timeouts.
            val okHttpClient = OkHttpClient.Builder()
            okHttpClient.apply {
                readTimeout(20, TimeUnit.SECONDS)
                connectTimeout(20, TimeUnit.SECONDS)
                writeTimeout(20, TimeUnit.SECONDS)
            }
            // execute() blocks until a response arrives or a timeout throws.
            val response = okHttpClient.build().newCall(request).execute()

            // Closing before throwing releases the connection, since the body is never read on
            // this path.
            if (!response.isSuccessful) {
                response.close()
                throw IOException("Unexpected code $response")
            }
            // string() reads and closes the body; a null body leaves data null, so the !! below
            // throws and the error reaches onError.
            val data = response.body?.string()
            val jsonResponse = JSONObject(data!!)
            // Expects a body shaped like {"result":{"image_url":"..."}}; a missing key throws
            // JSONException and a wrong type throws ClassCastException, both ending in onError.
            emitter.actually()?.onNext(
                ProfilePicResponse(
                    (jsonResponse["result"] as JSONObject)["image_url"] as String
                )
            )
            // One item, then completion, so the BUFFER strategy holds at most that single item.
            emitter.actually()?.onComplete()

        }, BackpressureStrategy.BUFFER)
    }

    /**
     * The PIN strings go into ChangePinRequest unchanged, and each retry resends that same
     * request.
     */
    override fun changePin(currentPin: String, newPin: String): Flowable<Response<Void>> {
        return httpService.changePin(ChangePinRequest(currentPin, newPin))
            .retryUntilNetworkSuccess()
    }

    /**
     * The ticket types come straight from the service, with only the retry added.
     */
    override fun getTicketsType(): Single<List<TicketResponse>> {
        return httpService.getTicketsType()
            .retryUntilNetworkSuccess()
    }

    /**
     * Arguments map by position into AddTicketRequest: type, clientName, description.
     */
    override fun addTicket(
        type: String,
        clientName: String,
        description: String
    ): Single<Response<Void>> {
        return httpService.addTicket(
            AddTicketRequest(
                type,
                clientName,
                description
            )
        ).retryUntilNetworkSuccess()
    }

    /**
     * Gives the service Response unchanged, so a caller reads success from its status.
     */
    override fun removePhoto(): Single<Response<Void>> {
        return httpService.removePhoto()
            .retryUntilNetworkSuccess()
    }

    /**
     * The request always carries the fixed arguments 1 and 60000220. Of the UpdateLevel constants
     * in declaration order, the first whose value equals result.level is chosen. The retry sits
     * after the map, so a retried failure resends the request and maps the result again.
     */
    override fun checkUpdateLevel(): Single<UpdateLevel> {
        return httpService
            .checkUpdate(
                DeviceUpdateLevelCheckRequest(
                    1,
                    60000220
                )
            )
            // Levels the app doesn't know fall back to NONE
            .map { result -> UpdateLevel.values().find { it.value == result.level } ?: UpdateLevel.NONE }
            .retryUntilNetworkSuccess()
    }
}
