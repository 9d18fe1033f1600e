package uz.myid.android.sdk

import android.app.Activity
import android.view.View

/**
 * The camera feed of the document scanner (PassportScanFragment): the facing to use and the frame
 * processor that reads the document. Stand-in: this build opens no camera, so no frame reaches the
 * processor and the form is filled in by hand.
 */
class CameraSource(private val activity: Activity, private val overlay: View?) {
    var facing: Int = 0
        private set
    var frameProcessor: DocumentFrameProcessor? = null
        private set

    fun setFacing(facing: Int) {
        this.facing = facing
    }

    fun setFrameProcessor(processor: DocumentFrameProcessor) {
        frameProcessor = processor
    }

    fun release() {
        frameProcessor = null
    }
}
