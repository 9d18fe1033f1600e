package uz.myid.android.sdk

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import java.io.File

/**
 * The personal info's photo source (ProfileEditViewModel's mediaResultManager, implemented by
 * ImageFileHelper): a picked image copied into the cache, the camera's photo file, and the two
 * launches (the camera onto that file, the image picker).
 */
interface ImageFileProvider {
    fun copyUriToCache(context: Context, uri: Uri?): File?

    fun getPhotoFile(context: Context): File

    fun onPermissionDenied(activityResultLauncherHolder: ActivityResultLauncher<PickVisualMediaRequest>)

    fun provideUri(context: Context, activityResultLauncherHolder: ActivityResultLauncher<Uri>)
}
