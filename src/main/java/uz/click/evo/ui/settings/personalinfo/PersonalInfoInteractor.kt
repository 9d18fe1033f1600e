/*
 * Declares the profile operations used by the personal info settings: loading and editing profile
 * fields, listing regions, and uploading or removing the photo.
 */
package uz.click.evo.ui.settings.personalinfo

import android.content.Context

import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File

import uz.click.evo.data.remote.response.auth.RegionResponse
import uz.click.evo.data.remote.response.settings.ProfileInfoResponse
import uz.click.evo.data.remote.response.settings.ProfilePicResponse

interface PersonalInfoInteractor {
    fun getUserProfileInfo(): Single<ProfileInfoResponse>
    fun getRegions(): Flowable<List<RegionResponse>>
    fun changeUserProfileInfo(name: String?, surname: String?, patronym: String?, birthDate: Long?, regionCode: String?, gender: String?): Single<Boolean>
    fun uploadProfilePic(profilePicFile: File): Flowable<ProfilePicResponse>
    fun removePhoto(): Single<Boolean>
    /**
     * imageFile is the destination and is overwritten; the implementation reads imageUri as a
     * plain file path.
     */
    fun processAndSavePhotoAsFile(imageFile: File, imageUri: String, context: Context): Single<File>
}
