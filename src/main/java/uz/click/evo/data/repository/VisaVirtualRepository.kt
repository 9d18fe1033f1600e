/*
 * Declares loading the virtual Visa data and creating a virtual Visa for an account in a currency,
 * both as RxJava Singles.
 */
package uz.click.evo.data.repository

import io.reactivex.Single
import uz.click.evo.data.remote.response.visa.VisaVirtualData

interface VisaVirtualRepository {
    fun getVisaVirtualData(): Single<VisaVirtualData>

    fun createVisa(accountId: Long, currency: String): Single<Long>
}
