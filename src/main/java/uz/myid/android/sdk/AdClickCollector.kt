package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class AdClickCollector(
    private val handler: AdsClickHandler
) : FlowCollector<AdsEvent> {
    override suspend fun emit(value: AdsEvent) {
        // OpenUrl is the only AdsEvent case handled here.
        when (value) {
            is AdsEvent.OpenUrl -> handler.onClick(value.url)
        }
    }
}
