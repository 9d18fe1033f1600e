package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects this flow into the given collector through a forwarding wrapper
internal fun <T> Flow<T>.forwardingCollectAction(): suspend (FlowCollector<T>) -> Unit = { collector ->
    collect(ForwardingCollector(collector))
}
