/*
 * Stand-in for the identity-capture SDK's client of its remote server (MyID's API: the session, the
 * photo, the SDK settings); that server is not reachable from this build. Every request fails, so
 * IdentificationViewModel publishes the error and IdentificationScreen finishes with result 103
 * (MyIdResultListener.onError). It never answers with an identification.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import java.io.IOException
import java.util.Locale

class EncryptionService {
    suspend fun startSession(sessionKey: String, frontCamera: Boolean): MyIdHttpResponse = unavailable()

    suspend fun sendPhoto(
        image: Bitmap?,
        sensorEventChangedCount: Int,
        rcToken: String?,
        uniqueId: String?,
        passport: String?,
        pinfl: String?,
        dateOfBirth: String?,
        sessionToken: String?
    ): MyIdHttpResponse = unavailable()

    suspend fun loadSettings(locale: Locale): Unit = unavailable()

    private fun unavailable(): Nothing = throw IOException("The MyID server is not available in this build")
}
