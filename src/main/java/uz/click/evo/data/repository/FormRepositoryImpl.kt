/*
 * Keeps autocomplete hints in the local database, keyed by service, field and hint text. Reads are
 * synchronous. Updates and deletions look the hint up on the io scheduler and then change it, and
 * they return before that work finishes.
 */
package uz.click.evo.data.repository

import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.entity.AutoCompleteHint

class FormRepositoryImpl(private val database: EvoDatabase = LocalDatabase.getInstanceDatabase()) : FormRepository {

    override fun getHints(serviceId: Int, fieldName: String): List<AutoCompleteHint> =
        database.autoCompleteHintDao().getHints(serviceId, fieldName)

    override fun updateHint(autoCompleteHint: AutoCompleteHint) {
        database.autoCompleteHintDao()
            .findHint(autoCompleteHint.serviceId, autoCompleteHint.fieldName, autoCompleteHint.hint)
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.isEmpty()) {
                    database.autoCompleteHintDao().insertHint(autoCompleteHint)
                } else {
                    // A repeated hint is saved again with its priority raised by one, so a hint at
                    // 3 goes to 4.
                    it[0].priority += 1
                    database.autoCompleteHintDao().insertHint(it[0])
                }
            }, {
                // Any lookup error wipes every stored hint, not only this one.
                database.autoCompleteHintDao().clearTable()
                it.printStackTrace()
            })
    }

    override fun deleteHint(serviceId: Int, fieldName: String, hint: String) {
        database.autoCompleteHintDao()
            .findHint(serviceId, fieldName, hint)
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.isNotEmpty()) {
                    // Only the first match is removed.
                    database.autoCompleteHintDao().delete(it[0])
                }
            }, {
                it.printStackTrace()
            })
    }

}
