/*
 * Holds a Compose float state that blinks between 1 and 0 every 500 ms while startAnimation runs,
 * or stays at 1 when disabled. Each new call replaces the running animation and resets progress to
 * 0 when cancelled.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.mutableFloatStateOf
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProgressAnimator2(val enabled: Boolean) {
    private val progress = mutableFloatStateOf(0.0f)

    val currentProgress: Float
        get() = progress.floatValue

    fun setProgress(newValue: Float) {
        progress.floatValue = newValue
    }

    private val animationJob = AtomicReference<Job?>(null)

    suspend fun startAnimation() {
        coroutineScope {
            var lastJob: Job? = null
            val job =
                launch(start = CoroutineStart.LAZY) {
                    lastJob?.cancelAndJoin()
                    try {
                        setProgress(1.0f)
                        if (!enabled) {
                            awaitCancellation()
                        }
                        // toggles the progress every 500 ms until cancelled
                        while (true) {
                            delay(500.toLong())
                            setProgress(0.0f)
                            delay(500.toLong())
                            setProgress(1.0f)
                        }
                    } finally {
                        setProgress(0.0f)
                    }
                }
            // The job is lazy, so by the time it starts lastJob already holds the previous
            // animation, which it cancels and joins before writing progress.
            lastJob = animationJob.getAndSet(job)
            job.start()
        }
    }
}
