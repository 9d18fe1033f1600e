/*
 * Holds Yandex Plus data and fetches a barcode QR result for it, while tracking whether a first
 * attempt has been recorded. setYandexData supplies the data that fetchByToken later reads, and it
 * may also mark the attempt as already started.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import uz.click.evo.data.local.dto.StatusYandexSubscriptionPlus
import uz.click.evo.data.local.dto.YandexPlusDto
import uz.click.evo.utils.livedata.SingleLiveEvent

class BarcodeQrViewModel(
  private val barcodeQrRepository: BarcodeQrRepository,
  private val loggingManager: ExceptionHandler,
  private val systemInteractor: SystemInteractor,
) :
  BaseViewModel3(loggingManager) {
  companion object

  val yandexData = StateLiveData<YandexPlusDto>()
  val firstAttemptData = SingleLiveEvent<Boolean>()
  val secondAttemptData = SingleLiveEvent<Boolean>()

  private var attemptState = 0
  var resultData = SingleLiveEvent<BarcodeQrResult>()
    private set
  var serviceNameData = StateLiveData<String?>()
    private set

  override val repository: SystemInteractor
    get() = systemInteractor

  val isNotStarted: Boolean
    get() = attemptState == 0

  /**
   * Does nothing when no data or barcode is set. Otherwise it appends the token as a query, so
   * barcode X becomes X?token=T.
   */
  fun fetchByToken(token: String) {
    yandexData.value?.barcode?.let { qr ->
      loading.value = true
      scope.launch {
        resultData.value = barcodeQrRepository.loadBarcodeQr(qr + "?token=$token")
      }.invokeOnCompletion {
        loading.value = false
      }
    }
  }

  fun recordAttempt() {
    if (attemptState == 0) {
      attemptState = 1
      firstAttemptData.value = true
    } else {
      secondAttemptData.value = true
    }
  }

  fun setYandexData(yandexDto: YandexPlusDto?) {
    // A null dto or any non-trial status counts as started, so recordAttempt goes straight to the
    // second event.
    if (yandexDto?.status != StatusYandexSubscriptionPlus.TRIAL) {
      attemptState = 1
    }
    serviceNameData.postValue(yandexDto?.serviceName)
    yandexData.postValue(yandexDto)
  }
}
