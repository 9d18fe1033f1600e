/*
 * Wraps an AutoCompleteHintDao behind the AutoCompleteHintDao3 interface, turning every call into
 * repository calls to searchHints, getHints or insert. upsertHint is the only method that can add
 * a new hint. If nothing matches its service, field and text, it inserts the given hint. Otherwise
 * it raises the first match's priority by one and writes that row back.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.firstOrNull

import uz.click.evo.data.local.entity.AutoCompleteHint

// ─── Data Source ─────────────────────────────────────────────────────────────

class AutoCompleteHintSource(private val repository: AutoCompleteHintDao): AutoCompleteHintDao3 {

    override suspend fun saveHint(serviceId: Int, fieldName: String, hint: String) {
        val existing = repository.searchHints(
            serviceId = serviceId,
            fieldName = fieldName,
            hint = hint
        )
        val existingItem = existing.firstOrNull()
        if (existingItem != null) {
            repository.insert(existingItem)
        }
    }

    override suspend fun deleteHint(serviceId: Int, fieldName: String): List<AutoCompleteHint> {
        return repository.getHints(
            serviceId = serviceId,
            fieldName = fieldName
        )
    }

    override suspend fun upsertHint(hint: AutoCompleteHint) {
        val existing = repository.searchHints(
            serviceId = hint.serviceId,
            fieldName = hint.fieldName,
            hint = hint.hint
        )
        if (existing.isEmpty()) {
            repository.insert(hint)
        } else {
            // Only element 0 is bumped; any further duplicates returned by searchHints keep their
            // priority.
            existing[0].apply { priority += 1 }
            repository.insert(existing[0])
        }
    }
}
