/*
 * Keeps a set of BNPL partner identifiers and one primary partner in Preferences DataStore,
 * reading the first snapshot of the data flow and writing inside edit transactions. Replacing the
 * available set also clears a stored primary that is missing from a non-empty new list, so the
 * primary should be set after the list.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.firstOrNull

class BnplDataStoreImpl(
    private val dataStore: DataStore<Preferences>
) : BnplDataStore {

    companion object {
        private val PRIMARY_BNPL_PARTNER = stringPreferencesKey("PRIMARY_BNPL_PARTNER")
        private val AVAILABLE_BNPL_PARTNERS = stringSetPreferencesKey("AVAILABLE_BNPL_PARTNERS")
    }

    /**
     * Order and duplicates of the list passed to updateAvailablePartners are lost, since it is
     * stored as a set.
     */
    override suspend fun readAvailablePartners(): List<String> =
        dataStore.data.firstOrNull()?.get(AVAILABLE_BNPL_PARTNERS)?.toList() ?: emptyList()

    override suspend fun readPrimaryPartner(): String? =
        dataStore.data.firstOrNull()?.get(PRIMARY_BNPL_PARTNER)?.takeIf { it.isNotEmpty() }

    override suspend fun updateAvailablePartners(partners: List<String>) {
        dataStore.edit {
            if (partners.isEmpty()) {
                it.remove(AVAILABLE_BNPL_PARTNERS)
            } else {
                it[AVAILABLE_BNPL_PARTNERS] = partners.toSet()
            }

            // With primary "A" stored, the list ["B"] removes it, while an empty list keeps "A".
            val current = it[PRIMARY_BNPL_PARTNER]
            if (current.isNullOrEmpty().not()
                && partners.isNotEmpty()
                && current !in partners
            ) {
                it.remove(PRIMARY_BNPL_PARTNER)
            }
        }
    }

    override suspend fun updatePrimaryPartner(partner: String?) {
        dataStore.edit {
            // Null and empty both clear the key, matching readPrimaryPartner, which treats empty
            // as absent.
            if (partner.isNullOrEmpty()) {
                it.remove(PRIMARY_BNPL_PARTNER)
            } else {
                it[PRIMARY_BNPL_PARTNER] = partner
            }
        }
    }
}
