package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.h08
import uz.myid.android.sdk.ivf
import uz.myid.android.sdk.xw1

class FastOperationCollector(private val collector: h08) : h08 {
    /**
     * Source must emit ivf or the cast throws; a stored non-Int value also throws.
     */
    override suspend fun emit(value: Any?) {
        // Reads the stored value from the preferences; unset falls back to 1.
        val intOrNull = (value as ivf).c(WidgetDetailDataStoreImpl.FAST_OPERATION_KEY) as Int?
        collector.emit(xw1.d(intOrNull ?: 1))
    }
}
