package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import uz.myid.android.sdk.Poller

class DelayedPollTask(private val poller: Poller) {
    // Waits in 200 ms steps until the poller reports that it is active.
    suspend fun CoroutineScope.invokeOnScope() {
        // Never returns while the poller stays inactive; only coroutine cancellation ends it.
        while (!poller.isActive()) {
            delay(200);
        }
    }
}
