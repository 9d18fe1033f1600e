/*
 * Declares suspend reads and updates for a nullable primary partner and a list of available
 * partners.
 */
package uz.click.evo.data.local.pref.datastore

interface BnplDataStore {
    suspend fun readPrimaryPartner(): String?
    suspend fun readAvailablePartners(): List<String>
    suspend fun updatePrimaryPartner(partner: String?)
    suspend fun updateAvailablePartners(partners: List<String>)
}
