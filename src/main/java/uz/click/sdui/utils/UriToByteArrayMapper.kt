/*
 * Reads the whole content behind a Uri string into memory through the ContentResolver, returning
 * null if opening or reading throws.
 */
package uz.click.sdui.utils

import android.app.Application
import android.net.Uri

class UriToByteArrayMapper(
    private val context: Application
) {
    fun map(uri: String): ByteArray? {
        return try {
            context.contentResolver.openInputStream(Uri.parse(uri))?.use {
                it.readBytes()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
