package uz.myid.android.sdk

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/**
 * Picks a picture from the gallery and copies it into the app's files (ImageFileManager implements
 * it for the passport and QR screens).
 */
interface PassportPresenter {
    /** Opens the picker for images. */
    fun applyImageType(launcher: ActivityResultLauncher<PickVisualMediaRequest>)

    /** Copies the picked picture into the app's image file; null when it cannot be read. */
    fun copyUriToImageFile(context: Context, sourceUri: Uri?): File?
}

/** The system photo picker; the result is the picked picture, or null. */
class PickImageContract : ActivityResultContracts.PickVisualMedia()
