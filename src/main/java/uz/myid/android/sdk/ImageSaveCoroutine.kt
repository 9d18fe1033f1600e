/*
 * Saves a bitmap by building an image-processing flow from the view model's service and collecting
 * its results into a collector tied to this view model and the image title.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Suppress("unused")
suspend fun IdentificationViewModel.saveImage(
    context: Context,
    image: Bitmap,
    imageTitle: String,
    fileName: String
) {
    val service = this.getService()
    // The builder runs on the IO dispatcher because of flowOn; any upstream exception ends the
    // flow without reaching the collector.
    flow(EncryptImageBuilder(service, context, image, fileName, imageTitle))
        .catch { }
        .flowOn(Dispatchers.IO)
        .collectLatest(
            SaveResultCollector(
                flow = this,
                imageTitle = imageTitle
            )
        )
}
