/*
 * Feeds bannersLiveData from the banner flow of PromoRepository and asks the repository to refresh
 * once when the view model is created. The init block launches the collector before the refresh.
 */
package uz.click.evo.ui.main.widgets.banners

import androidx.lifecycle.y_2
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.PromoRepository

class BannersWidgetViewModel(
    private val promoRepository: PromoRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val bannersLiveData = y_2<List<Any>>()

    init {
        observeBanners()
        fetchBanners()
    }

    private fun observeBanners() {
        scope().launch {
            // collectLatest cancels handling of a previous value when a newer one arrives.
            promoRepository.getBannersFlow().collectLatest { banners ->
                bannersLiveData.m(banners)
            }
        }
    }

    private fun fetchBanners() {
        scope().launch {
            // Any Exception from the refresh is swallowed, so bannersLiveData changes only through
            // the flow.
            try {
                promoRepository.refreshBanners()
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }
}
