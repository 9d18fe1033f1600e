/*
 * For each value the service emits under the request key, attaches the bitmap and image type, then
 * saves it through the view model.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.flow.collectLatest

suspend fun IdentificationViewModel.saveBitmap(
    action: Int,
    context: Context,
    image: Bitmap,
    imageType: String
) {
    // collectLatest cancels a save still running when a newer value arrives.
    getService().collectFlow(SdkConstants.requestKey).collectLatest {
        it.data = image
        imageName = imageType
        saveBitmap(action, context, it)
    }
}
