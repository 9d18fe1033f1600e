/*
 * Turns a photo URI into a bank card number. handle runs the steps in order: it opens the image
 * for ML Kit, recognizes its text, maps letters that OCR mistakes for digits back to digits, finds
 * the first 16-digit group and checks it with the Luhn algorithm. An unreadable file, a failed or
 * empty recognition and a number failing the check each return Failure carrying the original
 * input. Success carries the digits with spaces removed.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CardImageRecognizer(
    private val context: Context
) : SuspendStringHandler {

    // вход:    строка с uri на фотографию карты
    // выход:   CardSearchResult

    override suspend fun handle(input: String): CardSearchResult {
        val uri = Uri.parse(input)

        // если InputImage не создать, скан не удался (Failure с uri фотографии)
        val image = createInputImage(context, uri)
            ?: return CardSearchResult.Failure(input)

        val text = runTextRecognition(image)
        if (text.isNullOrEmpty()) return CardSearchResult.Failure(input)

        val normalized = normalizeOcrText(text)

        val cardMatch = findCardNumber(normalized)
        val expiryMatch = findExpiryDate(normalized)
        val number = cardMatch?.value ?: ""

        // ничего не найдено или номер не проходит проверку Луна - скан не удался
        if (cardMatch == null && expiryMatch == null || !isValidLuhn(number.replace(" ", ""))) {
            return CardSearchResult.Failure(input)
        }

        return CardSearchResult.Success(number.replace(" ", ""))
    }

    // ============ Предобработка OCR текстов ============

    private fun normalizeOcrText(text: String): String {
        var result = text

        // буквы, похожие на цифры: o/O→0, i/I/l/L→1, S→5, h→6
        result = result.replace(Regex("[oO]"), "0")
        result = result.replace(Regex("[iIlL]"), "1")
        result = result.replace("S", "5")
        result = result.replace("h", "6")
        return result
    }

    // ============ Загрузка Bitmap из URI ============

    private fun loadBitmap(context: Context, uri: Uri): Bitmap {
        // ImageDecoder needs API 29 (Q); older devices fall back to the deprecated MediaStore
        // call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ImageDecoder.decodeBitmap(
                ImageDecoder.createSource(context.contentResolver, uri)
            )
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        }
    }

    // ============ Поиск номера карты ============
    // формат: четыре группы по 4 цифры, разделенные пробелом, дефисом или без разделителя

    private fun findCardNumber(text: String): MatchResult? {
        // Each separator is optional on its own, so "1234-5678 90123456" matches too; find returns
        // only the first match, and blocks joined by newlines never form one match.
        val pattern = Regex("""\d{4}[ -]?\d{4}[ -]?\d{4}[ -]?\d{4}""")
        return pattern.find(text)

    }

    // ============ Поиск срока действия ============
    // формат: MM/YY

    private fun findExpiryDate(text: String): MatchResult? {
        val pattern = Regex("""\d{2}/\d{2}""")
        return pattern.find(text)
    }

    private fun createInputImage(
        context: Context,
        uri: Uri
    ): InputImage? {
        return try {
            // Only IOException turns into null; any other exception from fromFilePath reaches the
            // caller of handle.
            InputImage.fromFilePath(context, uri)
        } catch (e: IOException) {
            null
        }
    }

    // ============ Luhn алгоритм ============

    private fun isValidLuhn(number: String): Boolean {
        // минимум 13 цифр, максимум 19
        if (number.length !in 13..19) return false

        var sum = 0
        var alternate = false

        // Walks from the rightmost digit and doubles every second one. For 4111111111111111 the
        // doubled digits give 8 + 7×2 = 22 and the rest give 8, so the sum is 30 and the number is
        // valid.
        for (i in number.indices.reversed()) {
            var digit = number[i] - '0'
            if (alternate) {
                digit *= 2
                // Sums the digits of a doubled value: 7 doubled is 14, which counts as 1 + 4 = 5.
                if (digit > 9) digit = digit / 10 + digit % 10
            }
            sum += digit
            alternate = !alternate
        }

        return sum % 10 == 0
    }

    // ============ Распознавание текста ============
    // при ошибке распознавания возвращает null

    private suspend fun runTextRecognition(image: InputImage): String? {
        // The coroutine resumes once, from either the success or the failure listener. The
        // complete listener then closes the recognizer, which is created anew on every call.
        return suspendCoroutine { continuation ->
            val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            recognizer.process(image)
                .addOnSuccessListener { visionText ->
                    continuation.resume(visionText.textBlocks.joinToString("\n") { it.text })
                }
                .addOnFailureListener {
                    continuation.resume(null)
                }
                .addOnCompleteListener {
                    recognizer.close()
                }
        }
    }

    // ============ Конверсия в JPEG bytes ============

    private fun toJpegBytes(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // Quality is 90 on Bitmap.compress's 0–100 scale; the whole JPEG is kept in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        return stream.toByteArray()
    }
}
