/*
 * Carries the outcome code and comparison score passed to onSuccess. The portrait bitmap is not
 * stored here but is read from MyIdConfigHolder.capturedImage on each call.
 */
package uz.myid.android.sdk.capture

import android.graphics.Bitmap
import uz.myid.android.sdk.MyIdConfigHolder
import uz.myid.android.sdk.capture.model.MyIdGraphicFieldType

data class MyIdResult(
    val code: String,
    val comparison: Double
) {
    fun getGraphicFieldImageByType(type: MyIdGraphicFieldType): Bitmap? {
        return when (type) {
            MyIdGraphicFieldType.FACE_PORTRAIT -> MyIdConfigHolder.capturedImage
        }
    }

}
