package uz.myid.android.sdk

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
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

    /** The path of the file a camera photo is written to. */
    fun getPhotoPath(context: Context): String

    /** Opens the file picker for PDF documents. */
    fun applyPdfType(launcher: ActivityResultLauncher<String>)

    /** Starts the camera with the photo file (getPhotoPath) as its output. */
    fun provideImageUri(context: Context, launcher: ActivityResultLauncher<Uri>)

    /** Asks the user to allow the permission in the system settings. */
    fun showSettingsDialog(context: Context, fragmentManager: FragmentManager)
}

/** The system photo picker; the result is the picked picture, or null. */
class PickImageContract : ActivityResultContracts.PickVisualMedia()
