/*
 * Identification event carrying a context, an optional bitmap, a sensor change count and an
 * optional token.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap

data class SetBase64(
    val context: Context,
    val imageBitmap: Bitmap?,
    val sensorEventChangedCount: Int,
    val rcToken: String?
) : IdentificationEvent()
