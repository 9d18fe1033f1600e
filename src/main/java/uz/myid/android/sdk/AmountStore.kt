/*
 * Implements AmountValue by delegating each getter and setter to the store, wrapping every call in
 * runBlocking so its suspending work finishes before the method returns.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class AmountStore(val store: LocalDataSource): AmountValue {

    override fun setCurrency(currency: String) {
        return runBlocking {
            store.c(currency)
        }
    }

    override fun getCurrency(): String? {
        // first() takes only the first value the flow emits, so this blocks the caller until that
        // value arrives.
        return runBlocking {
            store.a().first()
        }
    }

    override fun setAmount(amount: BigDecimal) {
        return runBlocking {
            store.d(amount)
        }
    }

    override fun getAmount(): BigDecimal? {
        return runBlocking {
            store.b().first()
        }
    }


}
