package uz.myid.android.sdk

// Collects this flow into the given collector through a forwarding wrapper
internal fun <T> Flow<T>.forwardingCollectAction(): suspend (FlowCollector<T>) -> Unit = { collector ->
    collect(ForwardingCollector(collector))
}
