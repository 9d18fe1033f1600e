/*
 * Blocks the calling thread until the flow completes, then returns its last value.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking

fun executeSuspend(suspendFun: SuspendCollector<*>): Any? {
    return runBlocking { suspendFun.last() }
}
