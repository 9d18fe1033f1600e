/*
 * Packs the query, refresh value and two flags into the ItemsTrigger that drives list selection.
 */
package uz.myid.android.sdk

class CreateSearchStateLambda {
    suspend fun invokeWithFlags(
        query: String,
        refresh: Int,
        isRestricted: Boolean,
        isLoadingMoreChats: Boolean
    ): ItemsTrigger {
        return ItemsTrigger(query, refresh, isRestricted, isLoadingMoreChats)
    }
}
