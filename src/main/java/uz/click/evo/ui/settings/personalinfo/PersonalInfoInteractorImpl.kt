/*
 * Implements the profile operations by delegating to lazily created settings and auth
 * repositories, and moves most calls onto the IO scheduler with subscribeOn. Removing the photo
 * wraps the repository call so that the stored picture URL is cleared before success is emitted.
 * Photo processing compresses the chosen image, re-encodes it as JPEG and writes it into the given
 * file. Callers choose the scheduler they observe on.
 */
package uz.click.evo.ui.settings.personalinfo

import android.content.Context
import android.graphics.Bitmap

import com.app.basemodule.extensions.actually
import id.zelory.compressor.Compressor

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.response.auth.RegionResponse
import uz.click.evo.data.remote.response.settings.ProfileInfoResponse
import uz.click.evo.data.remote.response.settings.ProfilePicResponse
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.repository.AuthRepositoryImpl
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.repository.SettingsRepositoryImpl

class PersonalInfoInteractorImpl : PersonalInfoInteractor {

    private val settingsRepository: SettingsRepository by lazy { SettingsRepositoryImpl() }
    private val authRepository: AuthRepository by lazy { AuthRepositoryImpl() }

    override fun getUserProfileInfo(): Single<ProfileInfoResponse> {
        return settingsRepository
                .getUserProfileInfo()
                .subscribeOn(Schedulers.io())
    }

    override fun getRegions(): Flowable<List<RegionResponse>> {
        // Unlike the other calls, no scheduler is applied here, so it runs wherever the repository
        // or the subscriber decides.
        return authRepository.getRegionList()
    }

    override fun changeUserProfileInfo(name: String?, surname: String?, patronym: String?, birthDate: Long?, regionCode: String?, gender: String?): Single<Boolean> {
        return settingsRepository
                .changeProfileInfo(name, surname, patronym, birthDate, regionCode, gender)
                .subscribeOn(Schedulers.io())
    }

    override fun uploadProfilePic(profilePicFile: File): Flowable<ProfilePicResponse> {
        return settingsRepository
                .uploadProfilePic(profilePicFile)
                .subscribeOn(Schedulers.io())
    }

    override fun removePhoto(): Single<Boolean> {
        return Single.create { emitter ->
            settingsRepository.removePhoto().subscribe({
                // Clear the locally cached picture URL once the server has removed it
                Preferences.UserDetail.profilePicUrl = ""
                // The result is always true on success; failures come through onError instead of
                // false.
                emitter.actually()?.onSuccess(true)
            }, {
                emitter.actually()?.onError(it)
            })
        }
    }

    /**
     * With no subscribeOn, compression and file writing run on the subscribing thread; exceptions
     * thrown in the create block reach the subscriber as onError.
     */
    override fun processAndSavePhotoAsFile(imageFile: File, imageUri: String, context: Context): Single<File> {
        return Single.create { emitter ->
            if (imageFile.exists()) imageFile.delete()
            // The destination is recreated empty so no bytes from an earlier, larger image remain.
            imageFile.createNewFile()
            val compressedImg =
                    Compressor(context).compressToBitmap(File(imageUri))
            val bos = ByteArrayOutputStream()
            // Re-encodes at JPEG quality 85 into memory first, then writes the whole buffer to the
            // file in one call.
            compressedImg.compress(Bitmap.CompressFormat.JPEG, 85, bos)
            FileOutputStream(imageFile).apply {
                write(bos.toByteArray())
                flush()
                close()
            }
            emitter.onSuccess(imageFile)
        }

    }

}
