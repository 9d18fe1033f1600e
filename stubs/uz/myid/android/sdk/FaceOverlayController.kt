/*
 * Stand-in for the identity-capture SDK's on-device face detector (camera frames in, face bounds
 * out to FaceGraphicView); the ML detector is not served by any registry here. This one never
 * reports a face: each frame is closed unread, so the screen keeps its hint and never takes a
 * picture. The user leaves with back (result 101 / 102), which the caller's listener receives as
 * the user exiting.
 */
package uz.myid.android.sdk

import androidx.camera.core.ImageProxy
import uz.myid.android.sdk.ui.component.FaceGraphicView

class FaceOverlayController(private val graphicView: FaceGraphicView) {
    fun analyze(image: ImageProxy) {
        image.close()
    }

    fun release() {
    }
}
