package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/**
 * Developer feature flags: the switches between a screen's View and Compose versions.
 */
interface ConfigProvider2 {
    fun createFlow(requestOptions: FeatureFlag, preferCache: Boolean = false): Flow<Boolean>

    fun isEnabled(flag: FeatureFlag): Boolean = runBlockingBoolean(this, flag)
}
