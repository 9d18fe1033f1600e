/*
 * Loads one ad through AdsWidgetInteractor into adLiveData and keeps its id in adId, so dismissAd
 * can send that id back, then clear it and pass null on.
 */
package uz.click.evo.ui.main.widgets.ads

import androidx.lifecycle.y_2
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import sj.AdsWidgetInteractor
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.response.ads.AdsResponse

class AdsWidgetViewModel(
    private val adsWidgetInteractor: AdsWidgetInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val adLiveData = y_2<AdsResponse?>()

    var adId: String = ""

    fun dismissAd() {
        scope().launch {
            adsWidgetInteractor.dismiss(adId)
            adId = ""
            adLiveData.m(null)
        }
    }

    fun loadAd() {
        scope().launch {
            val ads = adsWidgetInteractor.getAd()
            // When no ad comes back, adId becomes an empty string.
            adId = ads?.id ?: ""
            adLiveData.m(ads)
        }
    }
}
