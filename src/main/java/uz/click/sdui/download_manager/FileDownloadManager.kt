/*
 * Downloads a URL on the IO dispatcher into a content URI or an internal file, reporting
 * fractional progress as bytes arrive. Non-success responses and missing bodies throw IOException;
 * a failure while writing closes the body, deletes a partial internal file and rethrows.
 */
package uz.click.sdui.download_manager

import android.content.Context
import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object FileDownloadManager {

    sealed class Destination {
        data class UserUri(val uri: Uri) : Destination()
        data class InternalFile(val file: File) : Destination()
    }

    suspend fun downloadFile(
        context: Context,
        fileUrl: String,
        destination: Destination,
        onProgress: (Float) -> Unit = {}
    ) = withContext(Dispatchers.IO) {

        // A new client for each call shares no connection pool between downloads.
        val client = OkHttpClient()
        val request = Request.Builder().url(fileUrl).build()

        // execute the call
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

        // Closing before throwing releases the connection; the message includes the HTTP status.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Download failed: ${response.code}")
        }

        val body = response.body ?: run {
            response.close()
            throw IOException("Empty response body")
        }

        // Is -1 when the length is unknown, which turns off progress reporting below.
        val contentLength = body.contentLength()
        var totalRead = 0L

        try {
            val outputStream: OutputStream = when (destination) {
                is Destination.UserUri ->
                    context.contentResolver.openOutputStream(destination.uri)
                        ?: throw IOException("Unable to open output stream for ${destination.uri}")

                is Destination.InternalFile -> FileOutputStream(destination.file)
            }

            outputStream.use { stream ->
                body.byteStream().use { input ->
                    val buffer = ByteArray(8 * 1024)
                    var bytesRead: Int
                    // The loop ends when read returns -1 at end of stream.
                    while (input.read(buffer).also { bytesRead = it } >= 0) {
                        stream.write(buffer, 0, bytesRead)
                        totalRead += bytesRead
                        // Example: 4096 bytes read of 16384 reports 0.25.
                        if (contentLength > 0) onProgress(totalRead.toFloat() / contentLength)
                    }
                }
            }
        } catch (e: Exception) {
            // A partly written user URI target is left in place; only internal files are removed.
            body.close()
            // Remove a partially written internal file
            if (destination is Destination.InternalFile) {
                destination.file.delete()
            }
            throw e
        }
    }
}
