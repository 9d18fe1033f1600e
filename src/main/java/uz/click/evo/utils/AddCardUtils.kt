/*
 * Reads card details from a photo: it loads an image from a Uri, runs on-device text recognition,
 * swaps letters the OCR misreads for digits, and finds a card number and expiry date with regexes.
 * recognizeText wraps the asynchronous Firebase task in a Single.
 */
package uz.click.evo.utils

import android.content.Context
import android.net.Uri
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import io.reactivex.Single
import java.io.IOException

object AddCardUtils {
    fun imageFromPath(context: Context, uri: Uri): FirebaseVisionImage? {
        val image: FirebaseVisionImage?
        try {
            image = FirebaseVisionImage.fromFilePath(context, uri)
        } catch (e: IOException) {
            e.printStackTrace()
            // An unreadable file yields null rather than throwing, so callers must check the
            // result before calling recognizeText.
            return null
        }
        return image
    }

    fun recognizeText(image: FirebaseVisionImage): Single<String> {
        return Single.create { emit ->
            val resultText = StringBuilder()
            FirebaseVision.getInstance().onDeviceTextRecognizer
                .processImage(image)
                .addOnSuccessListener { text ->
                    for (block in text.textBlocks) {
                        resultText.append(block.text)
                        // The newline after each block keeps text from separate blocks from
                        // forming one space-separated match.
                        resultText.append("\n")
                    }
                    emit.onSuccess(resultText.toString())
                }.addOnFailureListener { e -> emit.onError(e) }
        }
    }

    // Replaces letters that OCR commonly confuses with digits
    fun cleanCalculateData(data: String): String {
        return data.replace("o", "0")
            .replace("O", "0")
            .replace("i", "1")
            .replace("I", "1")
            .replace("S", "5")
            .replace("h", "6")
            .replace("l", "1")
            .replace("L", "1")
    }

    fun getCardNumberMatch(data: String): MatchResult? {
        // Needs four groups joined by single spaces, and only the first match is returned.
        return Regex("\\d{4} \\d{4} \\d{4} \\d{4}").find(data)
    }

    fun getCardExpireDateMatch(data: String): MatchResult? {
        return Regex("\\d{2}/\\d{2}").find(data)
    }
}
