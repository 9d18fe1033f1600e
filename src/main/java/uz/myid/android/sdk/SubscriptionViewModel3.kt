/*
 * Holds a subscription record and exposes its fields as observable state for a screen.
 * setSubscription stores the record, updateState copies its fields into the LiveState values, and
 * handleAction sends one of two events based on the derived notActive flag. checkSubscription
 * confirms the record's id with a code in a coroutine and publishes the boolean result. It sets
 * loading to true before the request and clears it when the request ends.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch

internal class SubscriptionViewModel3(
  private val yandexRepository: ConfirmUseCase,
  private val loggingManager: ExceptionHandler,
  private val systemInteractor: SystemInteractor
) :
  BaseViewModel2(loggingManager) {

  private val services = LiveState<List<Map<String, *>>>()
  private val serviceName = LiveState<String?>()
  private val formTitle = LiveState<String?>()
  private val subscribed = LiveState<Boolean?>()
  private val subscriptionActive = LiveState<Boolean>()
  private val notActive = LiveState<Boolean>()

  private val activeEvent = EventLiveData<Boolean>()
  private val notActiveEvent = EventLiveData<Boolean>()
  private val loading = LiveState<Boolean>()
  private var resultEvent = EventLiveData<Boolean?>()

  /**
   * Set only by setSubscription. While it is null, checkSubscription does nothing and updateState
   * publishes empty, null or false values.
   */
  private var subscription: ConfirmDto? = null

  override fun provideSystemInteractor(): SystemInteractor {
    return systemInteractor
  }


  /**
   * Skipped when the record or its id is null. The completion handler clears loading whether
   * confirm returns or throws.
   */
  fun checkSubscription(code: String) {
    subscription?.let {
      it.id?.let { id ->
        loading.update(true)
        scope().launch {
          val booleanValue = yandexRepository.confirm(id, code)
          resultEvent.send(booleanValue)
        }.invokeOnCompletion { onRequestError(it) }
      }
    }
  }

  // Runs when the request finishes, whether it succeeded or not.
  private fun onRequestError(it: Throwable?) {
    loading.update(false)
  }

  fun getServices(): LiveState<List<Map<String, *>>> {
    return services
  }

  fun getServiceName(): LiveState<String?> {
    return serviceName
  }

  fun getFormTitle(): LiveState<String?> {
    return formTitle
  }

  fun getSubscribed(): LiveState<Boolean?> {
    return subscribed
  }

  fun getSubscriptionActive(): LiveState<Boolean> {
    return subscriptionActive
  }

  fun getNotActive(): LiveState<Boolean> {
    return notActive
  }

  fun getActiveEvent(): EventLiveData<Boolean> {
    return activeEvent
  }

  fun getNotActiveEvent(): EventLiveData<Boolean> {
    return notActiveEvent
  }

  fun getLoading(): LiveState<Boolean> {
    return loading
  }

  fun getResultEvent(): EventLiveData<Boolean?> {
    return resultEvent
  }

  fun getSubscription(): ConfirmDto? {
    return subscription
  }

  fun updateState() {
    services.update(subscription?.form?.services ?: emptyList())
    serviceName.update(subscription?.serviceName)
    formTitle.update(subscription?.form?.title)
    subscribed.update(subscription?.isSubscribed)
    // True when the record is subscribed or in trial and an expiry is present. For example,
    // isTrial true, isSubscribed false and expires set gives true.
    subscriptionActive.update(
      subscription?.let {
        (it.isSubscribed || it.isTrial) && it.expires != null
      } ?: false
    )
    notActive.update(subscription?.status == SubscriptionStatus.NOT_ACTIVE)
  }

  fun handleAction() {
    // Reads the flag that updateState sets. A null or false value counts as active, so call
    // updateState first.
    if (notActive.current() == true) {
      notActiveEvent.send(true)
    } else {
      activeEvent.send(true)
    }
  }

  fun setSubscription(confirmDto: ConfirmDto?) {
    subscription = confirmDto
  }
}
