/*
 * Adapts MonitoringDataSource's suspend calls to the synchronous MonitoringStore interface by
 * wrapping each one in CoroutineLauncher.runBlocking.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

class SettingsStore2(private val source: MonitoringDataSource) : MonitoringStore {

    override fun isEnabled(): Boolean = CoroutineLauncher.runBlocking {
        // Takes only the flow's first element through FlowUtils.first.
        FlowUtils.first(source.enabledFlow())
    }

    override fun reset(): Unit = CoroutineLauncher.runBlocking {
        source.reset()
    }

    override fun setLimit(limit: BigDecimal) {
        CoroutineLauncher.runBlocking {
            source.setLimit(limit)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        CoroutineLauncher.runBlocking {
            source.setEnabled(enabled)
        }
    }
}
