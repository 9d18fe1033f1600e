/*
 * Contract for reading and writing one nullable string setting asynchronously.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow

interface MenuButtonsDataStore {
    val clickBusiness: Flow<String?>
    suspend fun setClickBusiness(value: String?)
}
