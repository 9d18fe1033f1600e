/*
 * Handles one captured camera frame by running CapturedImageSaver in the context from tq7.b(). On
 * success it either hands the bitmap to a recording coroutine, or stores it and sends it for
 * base64 processing; on failure it ends the screen with the error.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.camera.core.d_2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

/**
 * Rasmni olish natijasida ishga tushadigan blok
 */
class IdentificationCaptureResult(private val screen: IdentificationScreen, private val image: d_2) {
    suspend fun run() {
        // The saver yields a bitmap and error pair, and a null bitmap selects the error branch.
        val (capturedBitmap, captureError) = withContext(tq7.b(), CapturedImageSaver(screen, image))

        if (capturedBitmap != null) {
            ScreenActions.onImageCaptured(screen)
            screen.contentLayout.value.visibility = View.GONE
            screen.adviceView.visibility = View.GONE
            screen.loadingView.value.visibility = View.VISIBLE
            if (screen.isRecording) {
                screen.lifecycleScope.launch(block = IdentificationScreenCoroutine(screen, capturedBitmap))
            } else {
                MyIdConfigHolder.capturedImage = capturedBitmap
                // Deletion failures are swallowed so that a missing file does not stop processing.
                runCatching {
                    screen.deleteFile(MyIdConfigHolder.imageFileName)
                }
                screen.viewModel.value.process(SetBase64Params(screen,
                    capturedBitmap, screen.frameCount))
            }
        } else {
            screen.finishWithError(captureError)
        }

        // Reached after both branches, so the frame is released whether capture succeeded or
        // failed.
        image.close()
    }
}
