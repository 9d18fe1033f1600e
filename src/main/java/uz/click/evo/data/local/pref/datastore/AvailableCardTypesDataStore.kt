package uz.click.evo.data.local.pref.datastore

import uz.click.evo.data.remote.response.cards.AvailableCardTypesResponse
import uz.myid.android.sdk.g08

interface AvailableCardTypesDataStore {
    suspend fun updateAvailableCardTypes(types: AvailableCardTypesResponse)
    /**
     * Each availability flag is Boolean?, so callers must handle null apart from false.
     */
    fun isAvailableCapitalVisa(): g08<Boolean?>
    fun isAvailableAtto(): g08<Boolean?>
    fun isAvailableOrder(): g08<Boolean?>
    fun isAvailableUZS(): g08<Boolean?>
}
