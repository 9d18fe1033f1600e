package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class PremiumTransferBannerClosedCollector(
    private val unsafeFlow: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Upstream values must be Preferences; a null result emits false, never null.
        unsafeFlow.emit(
            (value as Preferences).get(
                UserDetailDataStoreImpl.IS_PREMIUM_TRANSFER_BANNER_CLOSED_KEY
            ) as Boolean? ?: false
        )
    }
}
