package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.Communal

/**
 * The communal (popular my-home) services: loaded from the server into the local store, and
 * observed from there. Written from its implementation (CommunalRepositoryImpl) and its caller
 * (MerchantServiceViewModel).
 */
interface CardRepository2 {
    /** Loads the communal services from the server and stores them for the current session. */
    suspend fun fetchCommunals()

    /** The stored communal services of the current session, again on each change. */
    fun observeCommunals(): Flow<List<Communal>>

    /** Loads the my-home's popular communal services from the server and replaces the stored ones. */
    suspend fun refreshCommunals()

    /** Whether the current session has stored communal services, again on each change. */
    fun observeCommunalsFlow(): Flow<Boolean>
}
