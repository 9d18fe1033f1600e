package uz.click.evo.ui.yandex.aboutsubsciption

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.StatusYandexSubscriptionPlus
import uz.click.evo.data.local.dto.YandexPlusDto
import uz.click.evo.data.repository.YandexRepository

class YandexInfoAboutSubscriptionViewModel(
    private val yandexRepository: YandexRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    private val servicesList = MutableLiveData<List<Any>>()
    private val serviceNameState = MutableLiveData<String?>()
    private val formTitleState = MutableLiveData<String?>()
    private val subscribedState = MutableLiveData<Boolean?>()
    private val hasExpiryState = MutableLiveData<Boolean>()
    private val notActiveState = MutableLiveData<Boolean>()
    private val activeEvent = SingleLiveEvent<Unit>()
    private val notActiveEvent = SingleLiveEvent<Unit>()
    private val loadingState = MutableLiveData<Boolean>()
    private val navigationEvent = SingleLiveEvent<Boolean>()


    private var plusDto: YandexPlusDto? = null

    fun getNotActiveState() = notActiveState

    fun getNavigationEvent() = navigationEvent

    fun getFormTitleState() = formTitleState

    fun getLoadingState() = loadingState

    fun getServiceNameState() = serviceNameState

    fun getNotActiveEvent() = notActiveEvent

    fun getActiveEvent() = activeEvent

    fun getServicesList() = servicesList

    fun getHasExpiryState() = hasExpiryState

    fun getPlusDto() = plusDto

    /**
     * Reads the stored plusDto, so it must run after setPlusDto. A null dto yields an empty list,
     * null texts and false flags.
     */
    fun updatePlusState() {
        this.servicesList.value = plusDto?.form?.services ?: emptyList()
        this.serviceNameState.value = plusDto?.serviceName
        this.formTitleState.value = plusDto?.form?.title

        this.subscribedState.value = plusDto?.isSubscribed

        // The expiry is shown only for a subscribed or trial dto that has an expires value. A null
        // dto gives false.
        this.hasExpiryState.value =
            (plusDto?.isSubscribed == true || plusDto?.isTrial == true) &&
                    plusDto?.expires != null

        this.notActiveState.value = plusDto?.status == StatusYandexSubscriptionPlus.NOT_ACTIVE
    }

    fun getSubscribedState() = subscribedState

    fun checkSubscription(token: String) {
        // No request is made when plusDto or its id is null.
        plusDto?.id?.let { id ->
            loadingState.value = true
            scope().launch {
                navigationEvent.value = yandexRepository.checkYandexSubscription(id, token)
            }.invokeOnCompletion {
                loadingState.value = false
            }
        }
    }

    fun onStatusClick() {
        // A null value, before updatePlusState has run, is treated as active.
        if (notActiveState.value == true) {
            notActiveEvent.call()
        } else {
            activeEvent.call()
        }
    }

    /**
     * Only stores the dto. Observers see no change until updatePlusState is called.
     */
    fun setPlusDto(dto: YandexPlusDto?) {
        plusDto = dto
    }

}
