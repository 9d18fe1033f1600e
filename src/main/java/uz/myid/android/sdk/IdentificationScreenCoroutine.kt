/*
 * Runs processCapture on the screen's settings holder value, cast to StateHolder5, then reports
 * back to the same screen: success with the captured bitmap, or failure.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

internal suspend fun identificationScreenCoroutine(identificationScreen: IdentificationScreen, bitmap: Bitmap) {
    (identificationScreen.settingsHolder.value as StateHolder5).processCapture(
        onSuccess = { identificationScreen.onCaptureSuccess(bitmap) },
        onFailure = { identificationScreen.onCaptureFailure() },
    )
}
