package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The developer feature flags kept in memory: a flag reads its default until set() changes it.
 */
@Singleton
class DevFeatureFlag @Inject constructor() : ConfigProvider2 {
    private val values = MutableStateFlow<Map<FeatureFlag, Boolean>>(emptyMap())

    override fun createFlow(requestOptions: FeatureFlag, preferCache: Boolean): Flow<Boolean> =
        values.map { it[requestOptions] ?: requestOptions.defaultValue }.distinctUntilChanged()

    fun set(flag: FeatureFlag, enabled: Boolean) {
        values.value = values.value + (flag to enabled)
    }
}
