/*
 * Forwards hint updates and deletions unchanged to a FormRepositoryImpl that is created lazily on
 * first use; the interactor keeps no other state.
 */
package uz.click.evo.ui.pay.form

import uz.click.evo.data.local.entity.AutoCompleteHint
import uz.click.evo.data.repository.FormRepository
import uz.click.evo.data.repository.FormRepositoryImpl

class FormInteractorImpl : FormInteractor {

    private val repository: FormRepository by lazy { FormRepositoryImpl() }

    override fun updateHint(autoCompleteHint: AutoCompleteHint) {
        repository.updateHint(autoCompleteHint)
    }

    override fun deleteHint(serviceId: Int, fieldName: String, hint: String) {
        repository.deleteHint(serviceId, fieldName, hint)
    }


}
