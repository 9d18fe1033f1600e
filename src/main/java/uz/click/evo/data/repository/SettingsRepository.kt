/*
 * Declares the settings operations: monitoring toggles, language and PIN changes, profile fields
 * and picture, support tickets, an update-level check and the user's level progress. Most calls
 * return RxJava Flowable or Single streams, several carrying a bare Retrofit Response, while the
 * two level methods use a coroutine suspend call and a Flow instead.
 */
package uz.click.evo.data.repository

import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File

import kotlinx.coroutines.flow.Flow

import retrofit2.Response

import uz.click.evo.data.enums.UpdateLevel
import uz.click.evo.data.local.dto.settings.UserLevelInfoDto
import uz.click.evo.data.local.dto.settings.UserProgressDetailsDto
import uz.click.evo.data.remote.response.settings.ProfileInfoResponse
import uz.click.evo.data.remote.response.settings.ProfilePicResponse
import uz.click.evo.data.remote.response.settings.TicketResponse

interface SettingsRepository {

    /**
     * Response<Void> carries the status code and headers but no body.
     */
    fun turnMonitoringOn(accountId: Long): Flowable<Response<Void>>
    fun turnMonitoringOff(accountId: Long): Flowable<Response<Void>>
    fun changeLanguage(lang: String): Flowable<Response<Void>>
    /**
     * Every field defaults to null, so a caller can name only the fields it sets.
     */
    fun changeProfileInfo(
        name: String? = null,
        surname: String? = null,
        patronym: String? = null,
        birthDate: Long? = null,
        regionCode: String? = null,
        gender: String? = null
    ): Single<Boolean>

    /**
     * Yields one UpdateLevel value for this device.
     */
    fun checkUpdateLevel(): Single<UpdateLevel>
    fun getUserProfileInfo(): Single<ProfileInfoResponse>
    fun uploadProfilePic(profilePicFile: File): Flowable<ProfilePicResponse>
    fun changePin(currentPin: String, newPin: String): Flowable<Response<Void>>
    fun getTicketsType(): Single<List<TicketResponse>>
    fun addTicket(type: String, clientName: String, description: String): Single<Response<Void>>
    fun removePhoto(): Single<Response<Void>>
    /** The user's levels (the gamification details). */
    suspend fun getUserProgress(): List<UserProgressDetailsDto>
    /** The stored current and target level; null when none is stored. */
    fun observeUserLevelInfo(): Flow<UserLevelInfoDto?>

}
