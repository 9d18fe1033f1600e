/*
 * Hands a list of currency-array flows to combineAll and returns the single flow it produces.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

object ItemsToListLambda {
    suspend fun invokeWithList(list: List<@JvmSuppressWildcards Flow<Array<CurrenciesItem2>>>): Flow<Array<CurrenciesItem2>> = combineAll(list)
}
