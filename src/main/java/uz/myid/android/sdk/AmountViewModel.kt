/*
 * Tracks an entered amount and input string and publishes their validity through validLiveData.
 * Setting amount reruns validate, but setting input does not, so a change to input alone leaves
 * validLiveData unchanged until validate runs.
 */
package uz.myid.android.sdk

class AmountViewModel(
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    companion object

    val validLiveData = StateLiveData<Boolean>()

    var amount = 0
        set(value) {
            field = value
            validate()
        }

    var input = ""

    // Valid once the input has 9 characters and the amount is at least 1000.
    fun validate() {
        if (input.length == 9 && amount >= 1000) {
            validLiveData.value = true
        } else {
            validLiveData.value = false
        }
    }

    override val repository: SystemInteractor get() = systemInteractor

}
