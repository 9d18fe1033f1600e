/*
 * Declares a store that takes an AvailableCardTypesResponse in one suspend update and exposes four
 * card-type availability flags as nullable Boolean flows.
 */
package uz.click.evo.data.local.pref.datastore

import uz.click.evo.data.remote.response.cards.AvailableCardTypesResponse
import kotlinx.coroutines.flow.Flow

interface AvailableCardTypesDataStore {
    suspend fun updateAvailableCardTypes(types: AvailableCardTypesResponse)
    fun isAvailableCapitalVisa(): Flow<Boolean?>
    fun isAvailableAtto(): Flow<Boolean?>
    fun isAvailableOrder(): Flow<Boolean?>
    fun isAvailableUZS(): Flow<Boolean?>
}
