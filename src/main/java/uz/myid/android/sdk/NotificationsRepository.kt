package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/** The notifications the main page's bell waits for: refreshed from the server, observed as a flag. */
interface NotificationsRepository {
    suspend fun refresh()

    fun observeHasPendingEvents(): Flow<Boolean>
}
