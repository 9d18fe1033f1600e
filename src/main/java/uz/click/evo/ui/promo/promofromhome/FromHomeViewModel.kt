/*
 * Supplies the home promo link. At construction it subscribes to the promo list and starts a
 * remote refresh. Both subscriptions are added to disposable, which ties their lifetime to this
 * view model.
 */
package uz.click.evo.ui.promo.promofromhome

import com.app.basemodule.extensions.plus
import com.app.basemodule.utils.LiveEvent
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.enums.PromoType
import uz.click.evo.data.local.dto.promo.FromHomeData

class FromHomeViewModel : BaseViewModel() {

    private val interactor: FromHomeInteractorImpl by lazy { FromHomeInteractorImpl() }

    val promoFromHomeUrl = LiveEvent<String>()
    val loading = LiveEvent<Boolean>()

    init {
        getPromo()
        updatePromo()
    }

    private fun getPromo() {
        // Takes the first FROM_HOME promo and posts its url only when its option is FromHomeData;
        // otherwise nothing is posted, and each new list emission repeats this check.
        disposable + interactor.getPromos().subscribe({ promos ->
            promos.firstOrNull { it.type == PromoType.FROM_HOME }?.run {
                (getOption() as? FromHomeData)?.run {
                    promoFromHomeUrl.postValue(url)
                }
            }
        },
            {
                it.printStackTrace()
            })
    }

    private fun updatePromo() {
        // The refresh result is ignored; only errors are logged.
        disposable + interactor.updatePromos().subscribe({

        }, { error ->
            LoggingManager.sendLog(error)
        })
    }

}
