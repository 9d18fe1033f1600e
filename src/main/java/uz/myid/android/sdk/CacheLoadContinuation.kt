/*
 * Watches the settings flow for the configured locale and passes each emitted settings object to
 * `getCacheLang`.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.cacheLoad(viewModel: IdentificationViewModel) {
    viewModel.service.getSettingsFlow(MyIdConfigHolder.locale)
        .collectLatest { settings -> viewModel.getCacheLang(settings) }
}
