package uz.myid.android.sdk

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.Window
import androidx.fragment.app.FragmentManager
import javax.inject.Inject

/**
 * Shares a screen as an image: the window's content is drawn into a bitmap, put in the gallery
 * and offered to the share sheet.
 */
class ShareImageManager @Inject constructor() {

    /** Runs onShare, which prepares the window to share; the fragment manager hosts the screen. */
    fun shareImage(fragmentManager: FragmentManager, onShare: () -> Unit) {
        if (!fragmentManager.isDestroyed) onShare()
    }

    /** Draws the window's content and opens the share sheet with it. */
    @Suppress("DEPRECATION")
    fun prepareWindow(window: Window) {
        val view = window.decorView
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val context = view.context
        val uri = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "receipt", null) ?: return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
