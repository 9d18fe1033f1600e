/*
 * Contract for loading the list of issuers as a reactive stream.
 */
package uz.click.evo.ui.transfer.banks

import io.reactivex.Flowable
import uz.click.evo.data.remote.response.transfer.IssuerList

interface BankListInteractor {
    fun getIssuerList(): Flowable<List<IssuerList>>
}
