/*
 * Shows a camera preview under an oval overlay and turns face detections into user hints and a
 * one-second progress timer. Callers pass each face and its box to onFaceDetected, which throttles
 * the calls and lets the oval judge placement through updateFace. The callback then checks
 * distance, detection, head angles and eyes in that order. Any failed check goes through
 * faceIsSuccess, which stops the timer, resets progressStep and sends a localized hint to the
 * CameraListener. Passing every check starts a Timer that runs ProgressTask each second until the
 * next failure.
 */
package uz.myid.android.sdk.presentation.components

import processing.FrameProcessor
import detection.Face
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import camera.CameraListener
import java.util.Timer
import layout.LayoutParamsFactory
import settings.SdkSettings
import views.CameraPreview
import views.OvalView
import views.ProgressTask

class FaceGraphicView : FrameLayout {

    /**
     * Timer that drives ProgressTask; set only when a run starts and cancelled by stopTimer.
     */
    var faceTimer: Timer? = null
    /**
     * Public and mutable; stopTimer puts it back to INITIAL_STATE (0), so a hint sent after a
     * failed check reports 0.
     */
    var progressStep = INITIAL_STATE
    /**
     * Stops a second Timer from being scheduled while one is running; only stopTimer clears it.
     */
    var timerStarted: Boolean = false
    var frameProcessor: FrameProcessor? = null
    /**
     * Time of the last accepted detection in ms; starting at 0 lets the first detection through.
     */
    private var lastDetectionTime = 0L

    /**
     * Created on first access, which happens in setupLayout.
     */
    private val ovalView: OvalView by lazy(OvalViewFactory(this))

    constructor(context: Context) : super(context) {
        setupLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupLayout(context)
    }

    private fun setupLayout(context: Context) {
        val previewView = CameraPreview(context).apply {
            layoutParams = LayoutParamsFactory.params(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // The preview is added first, so the oval added after it draws on top in the FrameLayout.
        removeAllViews()
        addView(previewView)
        addView(ovalView)
    }

    fun reset() {
        // Stops the timer and sends the default hint before the listener hears onReset.
        faceIsSuccess()
        cameraListener?.onReset()
    }

    fun stopTimer() {
        try {
            faceTimer?.cancel()
            // purge drops cancelled tasks from the timer's queue; if cancelling throws, the catch
            // below leaves the same reset state.
            faceTimer?.purge()
            progressStep = INITIAL_STATE
            timerStarted = false
        } catch (t: Throwable) {
            progressStep = INITIAL_STATE
            timerStarted = false
        }
    }

    private var cameraListener: CameraListener? = null

    fun setCameraListener(listener: CameraListener) {
        cameraListener = listener
        // Resetting here gives the new listener the default hint with progressStep 0 right away.
        reset()
    }

    private fun isHeadStraight(face: Face): Boolean {
        // All three angles must lie within ±12 inclusive; for example, a Y angle of 12.5 fails.
        return face.headAngleX() in -12f..12f && face.headAngleY() in -12f..12f && face.headAngleZ() in -12f..12f
    }

    private fun isRightEyeOpen(face: Face): Boolean {
        // A missing probability counts as closed; exactly 0.5 counts as open.
        return (face.rightEyeOpenProbability() ?: 0f) >= 0.5f
    }

    private fun isLeftEyeOpen(face: Face): Boolean {
        return (face.leftEyeOpenProbability() ?: 0f) >= 0.5f
    }

    fun faceIsSuccess(hint: String? = null, isSuccess: Boolean = false) {
        if (!isSuccess) {
            stopTimer()
        }
        // Languages other than en and ru fall back to the Uzbek text; progressStep is read after
        // stopTimer, so it is 0 unless isSuccess is true.
        cameraListener?.onHint(hint ?: SdkSettings.locale.language.let { language -> if (language == "en") "Make sure your face is in the dedicated space" else if (language == "ru") "Убедитесь, что Ваше лицо находится в выделенном пространстве" else "Sizning yuzingiz belgilangan maydon ichida bo'lishini ta'minlang" }, progressStep)
        ovalView.setFaceIsSuccess(isSuccess)
    }

    fun onFaceDetected(face: Face, detectionBox: RectF) {
        val currentTime = System.currentTimeMillis()
        // Faces are checked at most once every 800 ms
        if (currentTime - lastDetectionTime < 800L) return
        // For example, if a detection is accepted at 1000 ms, a call at 1500 is dropped and one at
        // 1900 passes.
        lastDetectionTime = currentTime
        // Only the first failing check sets the hint; for example, a face that is both too far and
        // tilted hears only the distance hint.
        ovalView.updateFace(detectionBox, progressStep) { isDetected, tooFar, tooClose ->
            val headStraight = isHeadStraight(face)
            val rightEyeOpen = isRightEyeOpen(face)
            val leftEyeOpen = isLeftEyeOpen(face)
            if (tooFar) {
                val language = SdkSettings.locale.language
                faceIsSuccess(
                    if (language == "en") "Come closer" else if (language == "ru") "Подойдите ближе" else "Kameraga yaqinroq keling"
                )
            } else if (tooClose) {
                val language = SdkSettings.locale.language
                faceIsSuccess(
                    if (language == "en") "Move away from camera" else if (language == "ru") "Отойдите дальше" else "Kameradan uzoqroq turing"
                )
            } else if (!isDetected) {
                // With no hint argument, the default placement hint is shown.
                faceIsSuccess()
            } else if (!headStraight) {
                val language = SdkSettings.locale.language
                faceIsSuccess(
                    if (language == "en") "Keep your head straight" else if (language == "ru") "Держите голову прямо" else "Boshingizni tekis tuting"
                )
            } else if (!rightEyeOpen || !leftEyeOpen) {
                val language = SdkSettings.locale.language
                faceIsSuccess(
                    if (language == "en") "Make sure your eyes are opened" else if (language == "ru") "Убедитесь, что Ваши глаза окрыты" else "Ko'zlaringiz ochiq ekanligiga ishonch hosil qiling"
                )
            } else {
                // Every check passed, so one timer is started; a running one is left alone so
                // progress keeps counting.
                if (!timerStarted) {
                    timerStarted = true
                    Timer().also {
                        faceTimer = it
                        // The first run is immediate, then it repeats every 1000 ms;
                        // java.util.Timer runs the task on its own background thread.
                        it.scheduleAtFixedRate(
                            ProgressTask(this),
                            0,
                            1000L
                        )
                    }
                }
            }
        }
    }

    /**
     * Lazy initializer for ovalView that builds a full-size OvalView from the host's context.
     */
    private class OvalViewFactory(faceView: FaceGraphicView) : () -> OvalView {
        private val faceView = faceView

        override fun invoke(): OvalView {
            val context = faceView.context
            return OvalView(context, null, 0).also {
                it.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
