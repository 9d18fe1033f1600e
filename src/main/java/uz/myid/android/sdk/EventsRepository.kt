package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/** The user's events (the bell on the main page): how many are not read yet. */
interface EventsRepository {
    fun observeUnreadCount(): Flow<Int>
}
