/*
 * Reads the two passport images named in a request and returns a copy with both images as Base64
 * text. A flag decides how each image is read: decoded as a bitmap and turned into JPEG bytes, or
 * copied as raw file bytes. If either result is empty or too large, the whole request is rejected
 * with null.
 */
package uz.myid.android.sdk

import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

/**
 * Вспомогательный класс для чтения и кодирования изображений паспорта.
 */
class PassportImageEncoder {
    /**
     * Загружает и кодирует изображения паспорта.
     */
    fun encodeImages(request: AddCardApplicationRequest): AddCardApplicationRequest? {
        // Only an exact true selects bitmap decoding; null or false reads the raw file bytes
        // instead.
        val passportImagePath = request.passportImagePath == true
        val passportResiencePath = request.passportResidencePath == true

        // When reading a plain file fails, the empty array is rejected together with the size limit.
        val passportImageBytes = loadImage(request.passportImage, passportImagePath)
        val passportResidenceBytes = loadImage(request.passportResidence, passportResiencePath)

        // лимит 1.000.000 байт
        if (passportImageBytes.isEmpty() || passportImageBytes.size > 1_000_000) return null
        if (passportResidenceBytes.isEmpty() || passportResidenceBytes.size > 1_000_000) return null

        // Base64.DEFAULT wraps the output into lines, so the encoded strings contain line breaks.
        val passportImageData = Base64.encodeToString(passportImageBytes, Base64.DEFAULT)
        val passportResidenceData = Base64.encodeToString(passportResidenceBytes, Base64.DEFAULT)

        // The path flags are set to null, so the returned copy carries only encoded data.
        return request.copy(
            passportImage = passportImageData,
            passportResidence = passportResidenceData,
            passportImagePath = null,
            passportResidencePath = null,
        )
    }

    fun loadImage(path: String, resize: Boolean): ByteArray {
        return if (resize) {
            readBitmapBytes(path)
        } else {
            readFileBytes(path)
        }
    }

    fun readFileBytes(filePath: String): ByteArray {
        val outputStream = ByteArrayOutputStream()

        try {
            FileInputStream(File(filePath)).use { input ->
                val buffer = ByteArray(1024)
                var length: Int
                // Copies 1024-byte chunks until read returns -1 at the end of the file.
                while (input.read(buffer).also { length = it } != -1) {
                    outputStream.write(buffer, 0, length)
                }
            }
        } catch (e: Exception) {
            // Any failure to open or read the file gives an empty array.
            return byteArrayOf()
        }
        return outputStream.toByteArray()
    }

    fun readBitmapBytes(
        filePath: String,
    ): ByteArray {
        // decodeFile returns null when the file cannot be decoded, and that null is passed on to
        // toJpegBytes as is.
        val bitmap = BitmapFactory.decodeFile(filePath)
        return BitmapUtils3.toJpegBytes(bitmap)
    }

    companion object
}
