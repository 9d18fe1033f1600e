/*
 * Acts as a per-call guidance callback for face capture. It takes three placement flags and
 * derives two more checks from faceState: head pose through HeadPose and eye openness from the two
 * eye probabilities. The first failing check, in a fixed priority order, decides which localized
 * hint goes to graphicView through setStatus. The language is chosen from MyIdConfigHolder's
 * locale, with "en" and "ru" handled and every other language falling back to the last text. Only
 * when every check passes does it mark the view active and start its timer, and it does this only
 * on the first passing call while the view is inactive.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.cancel

import uz.myid.android.sdk.ui.component.FaceGraphicView

class FaceGuidanceHandler(
    private val faceState: FaceData,
    private val graphicView: FaceGraphicView
) : (Boolean, Boolean, Boolean) -> Unit {
    override fun invoke(inRegion: Boolean, isTooClose: Boolean, isTooFar: Boolean) {
        // Both derived checks are computed on every call, even when a placement flag decides the
        // outcome first.
        val rotOk = HeadPose.isHeadStraight(faceState)
        // Both eyes must report a probability of at least 0.5. A missing probability counts as 0,
        // so left 0.7 with right null gives false.
        val eyesOk = (
                (faceState.leftEyeOpenProbability() ?: 0f) >= 0.5f &&
                        (faceState.rightEyeOpenProbability() ?: 0f) >= 0.5f
                )
        // Branch order sets the priority: too close, then too far, then out of region, then head
        // rotation, then eyes. For example, a face that is out of region with closed eyes shows
        // only the region hint.
        when {
            isTooClose -> {
                // The locale is read again on every call, so a language change shows up on the
                // next invocation.
                val language = MyIdConfigHolder.locale.language
                graphicView.setStatus(
                    when (language) {
                        "en" -> "Come closer"
                        "ru" -> "\u041f\u043e\u0434\u043e\u0439\u0434\u0438\u0442\u0435 \u0431\u043b\u0438\u0436\u0435"
                        else -> "Kameraga yaqinroq keling"
                    }, false
                )
            }

            isTooFar -> {
                val language = MyIdConfigHolder.locale.language
                graphicView.setStatus(
                    when (language) {
                        "en" -> "Move away from camera"
                        "ru" -> "\u041e\u0442\u043e\u0439\u0434\u0438\u0442\u0435 \u0434\u0430\u043b\u044c\u0448\u0435"
                        else -> "Kameradan uzoqroq turing"
                    }, false
                )
            }

            !inRegion -> {
                val language = MyIdConfigHolder.locale.language
                graphicView.setStatus(
                    when (language) {
                        "en" -> "Make sure your face is in the dedicated space"
                        "ru" -> "\u0423\u0431\u0435\u0434\u0438\u0442\u0435\u0441\u044c, \u0447\u0442\u043e \u0412\u0430\u0448\u0435 \u043b\u0438\u0446\u043e \u043d\u0430\u0445\u043e\u0434\u0438\u0442\u0441\u044f \u0432 \u0432\u044b\u0434\u0435\u043b\u0435\u043d\u043d\u043e\u043c \u043f\u0440\u043e\u0441\u0442\u0440\u0430\u043d\u0441\u0442\u0432\u0435"
                        else -> "Sizning yuzingiz belgilangan maydon ichida bo'lishini ta'minlang"
                    }, false
                )
            }

            !rotOk -> {
                val language = MyIdConfigHolder.locale.language
                graphicView.setStatus(
                    when (language) {
                        "en" -> "Keep your head straight"
                        "ru" -> "\u0414\u0435\u0440\u0436\u0438\u0442\u0435 \u0433\u043e\u043b\u043e\u0432\u0443 \u043f\u0440\u044f\u043c\u043e"
                        else -> "Boshingizni tekis tuting"
                    }, false
                )
            }

            !eyesOk -> {
                val language = MyIdConfigHolder.locale.language
                graphicView.setStatus(
                    when (language) {
                        "en" -> "Make sure your eyes are opened"
                        "ru" -> "\u0423\u0431\u0435\u0434\u0438\u0442\u0435\u0441\u044c, \u0447\u0442\u043e \u0412\u0430\u0448\u0438 \u0433\u043b\u0430\u0437\u0430 \u043e\u043a\u0440\u044b\u0442\u044b"
                        else -> "Ko'zlaringiz ochiq ekanligiga ishonch hosil qiling"
                    },
                    false
                )
            }

            else -> {
                // All checks passed: start the timer once, restarting it if it was already running.
                if (!graphicView.active) {
                    // Setting active before starting the timer makes later passing calls skip this
                    // block. Nothing in this handler sets active back to false.
                    graphicView.active = true
                    // Any exception from cancel or start is swallowed, and active stays true even
                    // if the timer did not start.
                    runCatching {
                        graphicView.timer.cancel()
                        graphicView.timer.start()
                    }
                }
            }
        }
    }
}
