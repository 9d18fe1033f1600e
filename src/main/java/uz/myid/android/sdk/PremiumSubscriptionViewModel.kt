package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.sdui.utils.LogManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PremiumSubscriptionViewModel(
    private val barcodeQrRepository: PremiumSubscriptionBarcodeQrRepository,
    private val premiumRepository: PremiumSubscriptionRepository,
    private val userDetailStorageLegacy: GwmStorageDataSource,
    private val loggingManager: LogManager,
    private val systemInteractor: StatementInteractor,
) : BaseViewModel3(loggingManager) {
    private var renewalJob: Job? = null

    override val interactor: StatementInteractor
        get() = systemInteractor

    val barcodeInfo = StateLiveData<PremiumSubscriptionBarcodeDto?>()
    val subscriptionInfo = StateLiveData<PremiumSubscriptionStatusDto?>()
    val barcodeLoading = StateLiveData<Boolean>()
    val qrCodeResult = StateLiveData<PremiumSubscriptionBarcodeResult?>()
    val qrCode = StateLiveData<String?>()
    val subscriptionError = StateLiveData<List<Any>?>()
    var processing: Boolean = false
    val renewalLoading = StateLiveData<Boolean>()
    val renewalSuccess = SingleLiveEvent<Boolean>()
    val renewalStatus = SingleLiveEvent<Boolean>()
    val subscriptionDetails = SingleLiveEvent<PremiumSubscriptionStatusDto?>()

    fun checkRenewal() {
        // Missing status info counts as not renewing. That case sends a request, while an existing
        // renewal only fires the event.
        val isRenewal = subscriptionInfo.value?.subscription?.renewal ?: false
        if (isRenewal) {
            renewalStatus.setValue(true)
        } else {
            renewSubscription()
        }
    }

    fun hasUserDetails(): Boolean {
        return userDetailStorageLegacy.isRussianForm()
    }

    fun renewSubscription() {
        // renewalLoading is cleared in invokeOnCompletion, so it resets on success, failure and
        // cancellation alike.
        scope.launch {
            renewalLoading.value = true
            premiumRepository.sendRenewalRequest()
            // Sets the flag on the held status object, so checkRenewal and refreshRenewalStatus
            // see renewal as on without a reload.
            subscriptionInfo.value?.subscription?.renewal = true
            renewalSuccess.setValue(true)
        }.invokeOnCompletion {
            renewalLoading.value = false
        }
    }

    fun loadSubscriptionDetails() {
        // A call made while a load is still active is ignored instead of starting a second load.
        renewalJob?.takeIf { it.isActive }?.let {
            return
        }
        // The loading indicator shows only when no barcode is held yet. A refresh runs without it.
        barcodeLoading.value = barcodeInfo.value == null
        renewalJob = scope.launch {
            // Both requests start before either is awaited, so they run concurrently.
            val barcodeDeferred = async {
                premiumRepository.loadBarcode()
            }
            val subscriptionDeferred = async {
                premiumRepository.loadSubscriptionInfo()
            }
            val barcodes = barcodeDeferred.await()
            val subscription = subscriptionDeferred.await()

            // With no barcodes, barcodeInfo and the blocks keep their old values and only
            // subscriptionInfo updates. Otherwise the order is: a header if the subscription is
            // inactive, then the first barcode's details, then the status item.
            if (barcodes.isNotEmpty()) {
                barcodeInfo.value = barcodes.first()
                val blocks = mutableListOf<Any>()
                if (!subscription.subscriptionStatus) {
                    blocks.add(SubscriptionHeader)
                }
                blocks.addAll(barcodes.first().details)
                blocks.add(SubscriptionStatusItem(subscription.subscriptionStatus))
                subscriptionError.setValue(blocks)
            }

            subscriptionInfo.value = subscription
        }
        // Clears barcodeLoading however the job ends, including failure or cancellation.
        renewalJob?.invokeOnCompletion {
            barcodeLoading.value = false
        }
    }

    fun loadBarcodeQr() {
        scope.launch {
            val barcodeInfo = this@PremiumSubscriptionViewModel.barcodeInfo.value
            // Without a loaded barcode, no QR request is made.
            val barcode = barcodeInfo?.barcode ?: return@launch
            val result = barcodeQrRepository.loadBarcode(barcode)
            qrCodeResult.setValue(result)
        }
    }

    fun refreshRenewalStatus() {
        renewalStatus.postValue(subscriptionInfo.value?.subscription?.renewal ?: false)
    }
}
