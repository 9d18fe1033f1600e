package uz.myid.android.sdk

import kotlinx.coroutines.delay

// Waits one second for each received value; the value itself is ignored.
val delaySuspendLambda: suspend (Long) -> Unit = { delay(1000L) }
