/*
 * Blocks the calling thread until the flag's flow emits a first Boolean, then returns that value.
 */
package uz.myid.android.sdk

import androidx.room.coroutines.createFlow

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

fun runBlockingBoolean(
    service: ConfigProvider2,
    requestOptions: FeatureFlag,
    preferCache: Boolean = false
): Boolean = runBlocking {
    service.createFlow(requestOptions, preferCache).first()
}
