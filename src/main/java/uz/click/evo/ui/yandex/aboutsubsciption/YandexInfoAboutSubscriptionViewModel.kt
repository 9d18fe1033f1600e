/*
 * Turns a stored YandexPlusDto into LiveData fields for a subscription-info screen and checks the
 * subscription against a token. setSubscription only stores the dto. loadData then copies it into
 * the observable fields, so it must run after setSubscription. dispatchActiveEvent depends on
 * notActive, which loadData sets. checkSubscription uses the stored dto's id, shows loading10
 * while it runs and publishes the repository's answer through resultEvent.
 */
package uz.click.evo.ui.yandex.aboutsubsciption

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.StatusYandexSubscriptionPlus
import uz.click.evo.data.local.dto.YandexPlusDto
import uz.click.evo.data.remote.response.yandex.YandexService
import uz.myid.android.sdk.ConfirmCodeSource

class YandexInfoAboutSubscriptionViewModel(
    private val yandexRepository: ConfirmCodeSource,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val services = MutableLiveData<List<YandexService>>()
    val serviceName = MutableLiveData<String?>()
    val formTitle = MutableLiveData<String?>()
    val subscribed = MutableLiveData<Boolean>()
    val subscriptionActive = MutableLiveData<Boolean>()
    val notActive = MutableLiveData<Boolean>()
    val activeEvent = SingleLiveEvent<Boolean>()
    val inactiveEvent = SingleLiveEvent<Boolean>()
    val loading10 = MutableLiveData<Boolean>()
    val resultEvent = SingleLiveEvent<Boolean>()


    /**
     * Readable from outside but assigned only through setSubscription.
     */
    var subscription: YandexPlusDto? = null
        private set

    /**
     * Reads the stored plusDto, so it must run after setSubscription. A null dto yields an empty list,
     * null texts and false flags.
     */
    fun loadData() {
        val plusDto = subscription
        this.services.value = plusDto?.form?.services ?: emptyList()
        this.serviceName.value = plusDto?.serviceName
        this.formTitle.value = plusDto?.form?.title

        // Comparing with true turns a null dto or null flag into false.
        this.subscribed.value = plusDto?.isSubscribed == true

        // The subscription is active only with an expiry date and either a subscribed or a trial
        // flag. For example, a trial with a null expiry date gives false.
        this.subscriptionActive.value =
            (plusDto?.isSubscribed == true || plusDto?.isTrial == true) &&
                    plusDto?.expires != null

        // A null dto or null status gives false, so dispatchActiveEvent then sends activeEvent.
        this.notActive.value = plusDto?.status == StatusYandexSubscriptionPlus.NOT_ACTIVE
    }

    fun checkSubscription(token: String) {
        // Skipped when there is no stored dto or id, in which case loading10 is never set.
        subscription?.id?.let { id ->
            loading10.value = true
            scope().launch {
                resultEvent.value = yandexRepository.checkYandexSubscription(id, token)
            }.invokeOnCompletion {
                // Clears loading on success, failure or cancellation alike.
                loading10.value = false
            }
        }
    }

    fun dispatchActiveEvent() {
        // A null value, before loadData has run, is treated as active.
        if (notActive.value == true) {
            // Each call fires exactly one of the two events.
            inactiveEvent.value = true
        } else {
            activeEvent.value = true
        }
    }

    /**
     * Only stores the dto. Observers see no change until loadData is called.
     */
    fun setSubscription(dto: YandexPlusDto?) {
        subscription = dto
    }

}
