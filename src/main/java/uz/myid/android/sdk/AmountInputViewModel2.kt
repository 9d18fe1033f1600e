/*
 * Holds the typed amount and publishes through LiveData whether it is in range each time it is
 * set.
 */
package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel

import java.math.BigDecimal

class AmountInputViewModel2(
    private val loggingManager: ExceptionHandler,
    override val systemInteractor: SystemInteractor
) : BaseViewModel() {
    var inputText = ""
    var amount: BigDecimal = BigDecimal.ZERO
        set(value) {
            field = value

            // Valid amounts lie between 100 and 10 000 000 inclusive
            val isValid = BigDecimal("100.0") <= value && value <= BigDecimal("10000000.0")
            amountValidator.value = isValid
        }

    /**
     * Stays empty until amount is first assigned, because the initial ZERO is stored without
     * running the setter.
     */
    val amountValidator = MutableLiveData<Boolean>()

}
