/*
 * Plays a one-shot Rive success animation in Compose, tinted with a single color, and reports two
 * moments to the caller: an advance callback after 0.75 seconds of playback and a finish callback
 * when playback stops. The animation view is built once and remembered. A private listener adds up
 * frame time; it is registered while the view stays in composition and removed on dispose. If the
 * view cannot be built, both callbacks fire at once; if play throws, only the finish callback
 * fires.
 */
package uz.myid.android.sdk

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.Alignment
import app.rive.runtime.kotlin.core.Fit
import app.rive.runtime.kotlin.core.Loop
import app.rive.runtime.kotlin.core.PlayableInstance

@Composable
fun P2pTransferSuccessAnimation(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    onAdvance: () -> Unit = {},
    tintColor: Color = AppTheme.colors.content.primary,
) {
    // Effects and the listener read these holders, so they always call the newest lambdas without
    // restarting the effects keyed on riveView.
    val latestOnFinish = rememberUpdatedState(onFinish)
    val latestOnAdvance = rememberUpdatedState(onAdvance)
    val context = LocalContext.current
    val riveView = remember {
        // Any failure while building the view or loading the resource becomes null.
        runCatching {
            RiveAnimationView(context).apply {
                // Autoplay is off, so playback starts only from the LaunchedEffect below.
                setRiveResource(
                    resId = RiveAssets.successAnimation,
                    animationName = "Timeline 1",
                    autoplay = false,
                    fit = Fit.CONTAIN,
                    alignment = Alignment.CENTER,
                )
            }
        }.getOrNull()
    }

    // Without an animation view both callbacks fire right away.
    if (riveView == null) {
        // Keyed on Unit, so this runs once each time the call enters composition.
        LaunchedEffect(Unit) {
            latestOnAdvance.value()
            latestOnFinish.value()
        }
        // The empty Box still applies the caller's modifier, keeping its layout space.
        Box(modifier)
        return
    }

    DisposableEffect(riveView) {
        val listener = riveView.registerAdvanceListener(
            onAdvance = { latestOnAdvance.value() },
            onFinish = { latestOnFinish.value() },
        )
        onDispose {
            // This also runs if riveView changes, so a stale view never keeps the listener.
            riveView.unregisterListener(listener)
        }
    }

    LaunchedEffect(riveView) {
        riveView.runCatching {
            play(animationName = "Timeline 1", loop = Loop.ONESHOT)
        }.onFailure {
            // On this path onAdvance is never called.
            latestOnFinish.value()
        }
    }
    // SRC_IN keeps the animation's alpha but replaces its colors with the tint; the Paint is
    // rebuilt only when tintColor changes.
    val tintPaint = remember(tintColor) {
        Paint().apply {
            colorFilter = PorterDuffColorFilter(tintColor.toArgb(), PorterDuff.Mode.SRC_IN)
        }
    }

    AndroidView(
        factory = {
            riveView
        },
        modifier = modifier,
        update = { view ->
            view.setLayerPaint(tintPaint)
        },
    )
}

// Calls onAdvance once after the given playback time and onFinish when the animation stops.
private class ElapsedTimeListener(
    private val advanceTimeSeconds: Float,
    private val onAdvance: () -> Unit,
    private val onFinish: () -> Unit,
) : RiveFileController.Listener {
    /**
     * Latches after the first trigger, so onAdvance fires at most once per listener.
     */
    private var didAdvance = false
    private var elapsedSeconds = 0f

    override fun notifyPlay(animation: PlayableInstance) = Unit
    override fun notifyPause(animation: PlayableInstance) = Unit
    /**
     * Fires on each stop notification, not just the first.
     */
    override fun notifyStop(animation: PlayableInstance) {
        onFinish()
    }
    override fun notifyLoop(animation: PlayableInstance) = Unit
    override fun notifyStateChanged(stateMachineName: String, stateName: String) = Unit

    override fun notifyAdvance(elapsed: Float) {
        if (didAdvance) return

        // With 0.016-second frames, the 47th frame brings the total to 0.752, which reaches 0.75
        // and triggers onAdvance.
        elapsedSeconds += elapsed
        if (elapsedSeconds >= advanceTimeSeconds) {
            didAdvance = true
            onAdvance()
        }
    }
}

private fun RiveAnimationView.registerAdvanceListener(
    onAdvance: () -> Unit,
    onFinish: () -> Unit,
): RiveFileController.Listener {
    val listener = ElapsedTimeListener(
        advanceTimeSeconds = 0.75f,
        onAdvance = onAdvance,
        onFinish = onFinish,
    )
    registerListener(listener)
    // The same instance is returned so the caller can unregister it later.
    return listener
}
