package uz.myid.android.sdk

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads a card from a gallery picture for the add-card form: the text on it is recognised and the
 * first 16-digit number and MM/YY date are handed on; when no number is found the picture itself is
 * (null when it cannot be read), so the user can type the card from it.
 */
object CardImageReader {
    private val NUMBER = Regex("""\d{4}[ -]?\d{4}[ -]?\d{4}[ -]?\d{4}""")
    private val EXPIRY = Regex("""(0[1-9]|1[0-2])/\d{2}""")

    fun readCard(
        activity: ComponentActivity,
        uri: Uri,
        onNumber: (String) -> Unit,
        onImage: (Bitmap?) -> Unit,
        onExpiry: (String) -> Unit
    ) {
        activity.lifecycleScope.launch {
            val text = withContext(Dispatchers.IO) {
                runCatching {
                    val image = InputImage.fromFilePath(activity, uri)
                    TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).use { Tasks.await(it.process(image)).text }
                }.getOrNull()
            }
            val number = text?.let { NUMBER.find(it)?.value?.replace(Regex("[ -]"), "") }
            if (number == null) {
                onImage(withContext(Dispatchers.IO) { runCatching { loadBitmap(activity, uri) }.getOrNull() })
                return@launch
            }
            onNumber(number)
            EXPIRY.find(text)?.value?.let(onExpiry)
        }
    }

    private fun loadBitmap(activity: ComponentActivity, uri: Uri): Bitmap =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(activity.contentResolver, uri))
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.getBitmap(activity.contentResolver, uri)
        }
}
