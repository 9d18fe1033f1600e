/*
 * Packs a bitmap into a password-protected AES-256 zip and returns the archive's bytes, or null
 * when there is no bitmap or any step throws. encryptImage creates a temp file on the IO
 * dispatcher and streams the bitmap bytes into it as image.jpeg. It then reads the whole archive
 * back through the content resolver using a file Uri.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import io.ktor.client.HttpClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.EncryptionMethod

class ImageEncryptor {
    private val httpClient by lazy {
        HttpClient()
    }
    suspend fun encryptImage(context: Context, bitmap: Bitmap?, password: String?): ByteArray? {
        return try {
            val file = withContext(Dispatchers.IO) { TempZipFileCreator() }
            // Returning here happens after the temp file has already been created.
            val data = bitmap?.bitmapToBytes()?: return null
            val inputStream = data.inputStream()
            val zipFile = ZipFile(file, password?.toCharArray())
            val zipParameters = ZipParameters()
            zipParameters.isEncryptFiles = true
            zipParameters.encryptionMethod = EncryptionMethod.AES
            zipParameters.aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256
            zipParameters.fileNameInZip = "image.jpeg"
            zipFile.addStream(inputStream, zipParameters)
            val fileUri = zipFile.file ?: throw IllegalStateException("Uri is null")
            val uri = Uri.fromFile(fileUri) ?: throw IllegalStateException("Uri is null")
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        } catch (e: Throwable) {
            null
        }
    }
}
