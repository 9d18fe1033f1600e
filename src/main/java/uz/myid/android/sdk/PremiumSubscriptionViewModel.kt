/*
 * Backs a premium subscription screen: it loads barcode and subscription data, builds the list of
 * display items, fetches a QR for the current barcode and sends renewal requests. Results are
 * published through StateLiveData and one-shot SingleLiveEvent fields. loadSubscriptionDetails has
 * to run first, because loadBarcodeQr, checkRenewal and refreshRenewalStatus read the
 * subscriptionInfo and subscriptionDetails it fills. Coroutines run in the scope from
 * BaseViewModel3, and renewalJob keeps a second load from starting while one is running.
 */
package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.data.remote.response.premium.PremiumTariffResponse
import uz.click.evo.data.repository.PremiumRepository
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PremiumSubscriptionViewModel(
    private val barcodeQrRepository: BarcodeQrRepository,
    private val premiumRepository: PremiumRepository,
    private val userDetailStorageLegacy: UserDetailStorageLegacy,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {
    /**
     * Holds the active details load; a second loadSubscriptionDetails call returns at once while
     * this job is still active.
     */
    private var renewalJob: Job? = null

    override val repository: SystemInteractor
        get() = systemInteractor

    val subscriptionInfo = StateLiveData<PremiumTariffResponse>()
    val subscriptionDetails = StateLiveData<SubscriptionInfo2>()
    val loadingState = StateLiveData<Boolean>()
    val qrCode = StateLiveData<BarcodeQrResult?>()
    val premiumItems = StateLiveData<List<Any>>()
    var processing: Boolean = false
        private set
    val renewalLoading = StateLiveData<Boolean>()
    val renewalSuccess = SingleLiveEvent<Boolean>()
    val renewalStatus = SingleLiveEvent<Boolean>()
    val turnOffDialogEvent = SingleLiveEvent<Boolean>()
    val subscriptionError = SingleLiveEvent<Boolean>()

    fun setProcessing(processing: Boolean) {
        this.processing = processing
    }

    fun checkRenewal() {
        // A missing details value or subscription counts as not renewing, which starts a renewal.
        // When renewal is already on, the UI gets a turn-off dialog event instead.
        val isRenewal = subscriptionDetails.value?.subscription?.renewal ?: false
        if (isRenewal) {
            turnOffDialogEvent.setValue(true)
        } else {
            renewSubscription()
        }
    }

    fun hasUserDetails(): Boolean {
        return userDetailStorageLegacy.isPremium
    }

    fun renewSubscription() {
        // The loading flag is cleared in invokeOnCompletion, so it resets even if
        // sendRenewalRequest throws. The renewal flag and the success event are set only after the
        // request returns.
        scope.launch {
            renewalLoading.value = true
            premiumRepository.sendRenewalRequest()
            subscriptionDetails.value?.subscription?.renewal = true
            renewalSuccess.setValue(true)
        }.invokeOnCompletion {
            renewalLoading.value = false
        }
    }

    fun loadSubscriptionDetails() {
        renewalJob?.takeIf { it.isActive }?.let {
            return
        }
        // The spinner shows only on the first load, when subscriptionInfo has no value yet; later
        // refreshes update silently.
        loadingState.value = subscriptionInfo.value == null
        renewalJob = scope.launch {
            // Both requests start together and run concurrently. Awaiting the barcodes first still
            // waits for both before any LiveData changes.
            val barcodeDeferred = async {
                premiumRepository.loadBarcode()
            }
            val subscriptionDeferred = async {
                premiumRepository.loadSubscriptionInfo()
            }
            val barcodes = barcodeDeferred.await()
            val subscription = subscriptionDeferred.await()

            // With no barcodes, subscriptionInfo and the blocks keep their old values and only
            // subscriptionDetails updates. Otherwise the order is: a header if the subscription is
            // inactive, then the first barcode's details, then the status item.
            if (barcodes.isNotEmpty()) {
                subscriptionInfo.value = barcodes.first()
                val blocks = mutableListOf<Any>()
                if (!subscription.subscriptionStatus) {
                    blocks.add(SubscriptionHeader)
                }
                blocks.addAll(barcodes.first().details)
                blocks.add(SubscriptionStatusItem(subscription.subscriptionStatus))
                premiumItems.setValue(blocks)
            }

            subscriptionDetails.value = subscription
        }
        // Clears loadingState however the job ends, including failure or cancellation.
        renewalJob?.invokeOnCompletion {
            loadingState.value = false
        }
    }

    fun loadBarcodeQr() {
        scope.launch {
            val barcodeInfo = this@PremiumSubscriptionViewModel.subscriptionInfo.value
            // Does nothing when no subscription info or barcode has been loaded yet.
            val barcode = barcodeInfo?.barcode ?: return@launch
            val result = barcodeQrRepository.loadBarcodeQr(barcode)
            qrCode.setValue(result)
        }
    }

    fun refreshRenewalStatus() {
        // postValue lets this be called from any thread; missing details report false.
        renewalStatus.postValue(subscriptionDetails.value?.subscription?.renewal ?: false)
    }
}
