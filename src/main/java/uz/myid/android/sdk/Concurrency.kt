package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Stand-in for a device: the player of the assistant's spoken replies. It takes the queued audio
 * chunks one collection at a time, as ChatViewModel drives it, but plays nothing (no audio
 * output here), so it never reports playing.
 */
class Concurrency(private val scope: CoroutineScope) {
    private var job: Job? = null

    fun collect(chunks: Flow<String>, onPlaying: (Boolean) -> Unit) {
        if (job?.isActive == true) return
        job = scope.launch {
            chunks.collect { onPlaying(false) }
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }
}
