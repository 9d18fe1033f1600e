package uz.myid.android.sdk

import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen

/**
 * Restarts the flow after a network failure, up to three times, a second apart; other failures
 * go on to the collector.
 */
fun <T> Flow<T>.retryEx(): Flow<T> = retryWhen { cause, attempt ->
    (cause is IOException && attempt < 3).also { if (it) delay(1000L) }
}
