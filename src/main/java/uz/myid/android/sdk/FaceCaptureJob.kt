/*
 * Turns one camera frame into a bitmap on the IO dispatcher and runs face detection on that
 * bitmap. It then hands either the bitmap or an error text to the FaceDetectionScreen. The frame
 * is closed in three cases: when no bitmap comes back, when detection throws, and after a result
 * has been reported.
 */
package uz.myid.android.sdk

import androidx.camera.core.ImageProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen

internal suspend fun faceCaptureJob(cameraController: FaceDetectionScreen, image: ImageProxy) {
    // CapturedImageSaver is the block run on Dispatchers.IO. Its result is destructured into a
    // bitmap, which may be null, and an error to post when it is.
    val (capturedBitmap, capturedError) =
        withContext(Dispatchers.IO, CapturedImageSaver(cameraController, image))

    if (capturedBitmap == null) {
        cameraController.postError(capturedError)
        image.close()
        return
    }

    val detector = FaceDetection.detector
    val inputImage = InputImage.fromBitmap(capturedBitmap, 0)

    val faceDetected = try {
        // Bridges the detector's callback API into a suspending Boolean. The success listener gets
        // the continuation through BitMixer and the failure listener gets it directly, so either
        // one can end the wait.
        suspendCancellableCoroutine<Boolean> { continuation ->
            detector.process(inputImage)
                .addOnSuccessListener(
                    OnSuccessListener2(BitMixer(continuation, inputImage))
                )
                .addOnFailureListener(OnFailureListener2(continuation))
        }
    } catch (e: Throwable) {
        // Cancellation, or a failure delivered as an exception, still releases the frame before
        // the exception propagates.
        image.close()
        throw e
    }

    if (faceDetected) {
        cameraController.finishWithBitmap(capturedBitmap)
    } else {
        // The language code picks the message: en and ru have their own texts, and every other
        // language gets the third one.
        val errorText = when (MyIdConfigHolder.locale.language) {
            "en" -> "Face not fully shown"
            "ru" -> "Лицо не полностью попало в кадр или не отчетливо видно"
            else -> "Yuz aniq ko'rinmadi yoki to'liq tasvirga tushmagan"
        }
        cameraController.postError(errorText)
    }

    // The frame is released only after the bitmap or the error has been handed off, so it stays
    // open for the whole detection.
    image.close()
}
