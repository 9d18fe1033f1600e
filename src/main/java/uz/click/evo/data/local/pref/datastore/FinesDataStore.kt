/*
 * Stores a card-types string and a BigDecimal amount, each written by a suspend setter and
 * observed as a Flow.
 */
package uz.click.evo.data.local.pref.datastore

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow

interface FinesDataStore {
    suspend fun setCardTypes(value: String)
    val cardTypes: Flow<String?>
    suspend fun setAmount(value: BigDecimal)
    val amount: Flow<BigDecimal>
}
