package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.repository.CardsRepository

/**
 * The main page's bell over the server's events count (CardsRepository.getEventsCount): the unread
 * events, and invoices waiting as pending events. Both read 0 / false until the first refresh.
 */
class EventsCountRepository(
    private val cardsRepository: CardsRepository,
) : EventsRepository, NotificationsRepository {

    private val unreadCount = MutableStateFlow(0)
    private val hasPendingEvents = MutableStateFlow(false)

    override fun observeUnreadCount(): Flow<Int> = unreadCount

    override fun observeHasPendingEvents(): Flow<Boolean> = hasPendingEvents

    override suspend fun refresh() {
        val count = cardsRepository.getEventsCount().await()
        unreadCount.value = count.unreadCount
        hasPendingEvents.value = count.invoiceCount > 0
    }
}
