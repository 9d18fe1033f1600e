/*
 * Keeps the primary and available BNPL partners in a key-value store, reading the first snapshot
 * of its data and writing through edit blocks that remove a key rather than store an empty value.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.firstOrNull

internal class BnplPartnerRepository(
    private val dataStore: PagedDataSource
) : BnplRepository {

    /**
     * An empty stored string reads back as null, as does a data flow that completes without
     * emitting.
     */
    override suspend fun getPrimaryPartner(): String? =
        dataStore.data.firstOrNull()?.get(primaryPartnerKey)
            ?.takeIf { it.isNotEmpty() }

    override suspend fun savePrimaryPartner(partner: String?) {
        dataStore.edit { prefs ->
            if (partner.isNullOrEmpty()) {
                prefs.remove(primaryPartnerKey)
            } else {
                prefs[primaryPartnerKey] = partner
            }
        }
    }

    override suspend fun getAvailablePartners(): List<String> =
        dataStore.data.firstOrNull()?.get(availablePartnersKey)?.toList()
            ?: emptyList()

    override suspend fun saveAvailablePartners(partners: List<String>) {
        dataStore.edit { prefs ->
            if (partners.isEmpty()) {
                prefs.remove(availablePartnersKey)
            } else {
                // Stored as a set, so duplicate names collapse and the returned list's order
                // follows the set, not the input.
                prefs[availablePartnersKey] = partners.toSet()
            }

            // In the same edit, a primary missing from a non-empty list is cleared; e.g. primary A
            // with partners [B, C] removes it, while an empty list keeps it.
            val primary = prefs[primaryPartnerKey]
            if (!primary.isNullOrEmpty() && partners.isNotEmpty() && primary !in partners) {
                prefs.remove(primaryPartnerKey)
            }
        }
    }

    private companion object {
        val primaryPartnerKey = stringKey("PRIMARY_BNPL_PARTNER")
        val availablePartnersKey = stringSetKey("AVAILABLE_BNPL_PARTNERS")
    }
}
