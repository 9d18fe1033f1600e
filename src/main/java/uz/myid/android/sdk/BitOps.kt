package uz.myid.android.sdk

import android.os.CountDownTimer
import uz.myid.android.sdk.ui.component.FaceGraphicView

/**
 * FaceGraphicView's hold timer: started when the face passes every check, cancelled when a check
 * fails; when it runs out the listener takes the picture. The hold time (1 s) is chosen here.
 */
class BitOps(private val view: FaceGraphicView) : CountDownTimer(1000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        view.cameraListener?.startCapture()
    }
}
