/*
 * A check on a MIME type and leading bytes; the shared filters reject everything, accept only
 * exact JPEG, WebP, HEIC or HEIF strings, or accept everything, and none reads the bytes.
 */
package uz.myid.android.sdk

fun interface MimeTypeFilter {

    fun accepts(mimeType: String?, firstBytes: ByteSource): Boolean

    companion object {

        @JvmField
        val ACCEPT_NONE = MimeTypeFilter { _, _ -> false }

        @JvmField
        val ACCEPT_JPEG_WEBP_HEIF = MimeTypeFilter { mimeType, _ ->
            mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" ||
                    mimeType == "image/heic" || mimeType == "image/heif")
        }

        @JvmField
        val ACCEPT_ALL = MimeTypeFilter { _, _ -> true }
    }
}
