package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import uz.click.evo.data.local.entity.notifications.NotificationEntity
import uz.click.evo.data.local.entity.notifications.RemoteNotificationEntity

class NotificationViewModel(
    private val remoteDataSource: NotificationRemoteSource,
    private val localStore: NotificationLocalStore,
    private val apiService: NotificationApiService,
    private val authSession: FeatureFlagsChecker,
    uploadApi: ConfirmationApi,
) : BaseRepository(uploadApi),NotificationRepository{
    private var cursor: String? = ""
    private var lastPageReached = false
    private val unreadCount = MutableStateFlow(0)
    private val refreshingState = MutableStateFlow(false)
    override fun observeRefreshing(): StateFlow<Boolean> = refreshingState.asStateFlow()
    private val hasMoreState = MutableStateFlow(false)
    override fun observeHasMore(): StateFlow<Boolean> = hasMoreState.asStateFlow()

    /**
     * The branch is chosen once, when this is called; a later login or logout does not switch an
     * already returned flow.
     */
    override fun observeNotifications(): Flow<List<NotificationItem2>> = if (isLoggedIn()) {
        mapRemoteNotifications(localStore.observeRemoteEntities())
    } else {
        mapLocalNotifications(remoteDataSource.observeEntities())
    }

    override fun observeHasUnread(): Flow<Boolean> = if (isLoggedIn()) {
        // Unread if either count is positive, e.g. 0 and 2 gives true.
        combine(
            unreadCount,
            remoteDataSource.observeItems()
        ) { remoteCount, localCount -> remoteCount > 0 || localCount > 0 }
    } else {
        HasUnreadFlow(remoteDataSource.observeItems())
    }

    override suspend fun refresh() {
        if (!isLoggedIn()) return
        refreshingState.value = true
        try {
            // Pending local rows are sent before the first page is fetched, so that page is
            // requested after the server has been given them.
            pushLocalChanges()
            refreshFirstPage()
            fetchUnreadCount()
        } finally {
            refreshingState.value = false
        }
    }

    override suspend fun loadNextPage(): Boolean {
        // Once the last page is reached, no request is made until refresh resets the paging state.
        if (!isLoggedIn() || lastPageReached) return false
        fetchPage(replace = false)
        hasMoreState.value = !lastPageReached
        return !lastPageReached
    }

    override suspend fun markAsRead(item: NotificationItem2) {
        if (!isLoggedIn()) {
            remoteDataSource.markRead(item.id)
            return
        }
        val deletedCount = localStore.deleteBySource(item.sourceId, item.source)
        if (deletedCount > 0) {
            // The count drops only when a row was actually removed and never below zero, so
            // marking the same item twice from a count of 1 leaves 0.
            unreadCount.update { current -> (current - 1).coerceAtLeast(0) }
        }
        // A server failure is ignored and the local removal is not undone.
        runCatching {
            apiService.markAsRead(NotificationItemRequest(item.sourceId, item.source))
        }
    }

    override suspend fun markAllAsRead() {
        if (!isLoggedIn()) {
            remoteDataSource.markAllRead()
            return
        }
        // Unlike single marking, local state changes only after the server call succeeds.
        runCatching { apiService.markAllAsRead() }
            .onSuccess {
                localStore.markAllRead()
                unreadCount.value = 0
            }
    }

    override suspend fun insertNotification(entity: NotificationEntity) {
        remoteDataSource.insert(entity)
    }

    override fun unreadCountFlow(): Flow<Int> = if (isLoggedIn()) {
        unreadCount
    } else {
        remoteDataSource.observeItems()
    }

    override suspend fun refreshRemote() {
        remoteDataSource.sync()
    }

    /**
     * Any exception from the session check counts as logged out.
     */
    private fun isLoggedIn(): Boolean = runCatching { authSession.hasSession() }.getOrDefault(false)

    private suspend fun pushLocalChanges() {
        val unsynced = remoteDataSource.getUnsynced()
        if (unsynced.isEmpty()) return
        runCatching {
            apiService.sync(
                NotificationSyncRequest(
                    branchId = "maestro",
                    notifications = unsynced.map(NotificationSyncMapper::toSyncItem)
                )
            )
            // Pending rows are deleted only after the sync call returns without throwing; on
            // failure they stay and are sent again on the next refresh.
            remoteDataSource.deleteByKeys(unsynced.map { entity -> entity.uniqueKey })
        }
    }

    private suspend fun refreshFirstPage() {
        // The first page is always requested with an empty cursor.
        cursor = ""
        lastPageReached = false
        fetchPage(replace = true)
        hasMoreState.value = !lastPageReached
    }

    private suspend fun fetchPage(replace: Boolean) {
        val response = apiService.getNotifications(
            NotificationListRequest(cursor = cursor)
        )
        val entities = response.notifications.orEmpty().map { it.toRemoteNotificationEntity() }
        // The first page is always saved, even when empty, while empty later pages are skipped.
        if (replace) {
            localStore.saveFirstPage(entities)
        } else if (entities.isNotEmpty()) {
            localStore.appendPage(entities)
        }
        cursor = response.nextCursor.orEmpty()
        // A blank cursor means there are no further pages
        lastPageReached = cursor.isNullOrBlank()
    }

    fun mapLocalNotifications(source: Flow<List<NotificationEntity>>): Flow<List<NotificationItem2>> =
        LocalItemsFlow(source)

    override suspend fun fetchUnreadCount() {
        if (!isLoggedIn()) return
        // On failure the previous count is kept.
        runCatching { apiService.getUnreadCount().unread }
            .onSuccess { count -> unreadCount.value = count }
    }

    fun mapRemoteNotifications(source: Flow<List<RemoteNotificationEntity>>): Flow<List<NotificationItem2>> =
        RemoteItemsFlow(source)

    private class LocalItemsFlow(
        private val source: Flow<List<NotificationEntity>>
    ) : Flow<List<NotificationItem2>> {

        override suspend fun collect(collector: FlowCollector<List<NotificationItem2>>) {
            source.collect(LocalItemsCollector(collector))
        }
    }

    private class LocalItemsCollector(
        private val collector: FlowCollector<List<NotificationItem2>>
    ) : FlowCollector<List<NotificationEntity>> {

        override suspend fun emit(value: List<NotificationEntity>) {
            collector.emit(value.map(NotificationEntity::toNotificationItem))
        }
    }

    private class RemoteItemsFlow(
        private val source: Flow<List<RemoteNotificationEntity>>
    ) : Flow<List<NotificationItem2>> {

        override suspend fun collect(collector: FlowCollector<List<NotificationItem2>>) {
            source.collect(RemoteItemsCollector(collector))
        }
    }

    private class RemoteItemsCollector(
        private val collector: FlowCollector<List<NotificationItem2>>
    ) : FlowCollector<List<RemoteNotificationEntity>> {

        override suspend fun emit(value: List<RemoteNotificationEntity>) {
            collector.emit(value.map(RemoteNotificationEntity::toNotificationItem))
        }
    }

    /**
     * Emits one boolean per upstream count: 0 gives false, 3 gives true.
     */
    private class HasUnreadFlow(
        private val source: Flow<Int>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(HasUnreadCollector(collector))
        }
    }

    private class HasUnreadCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            collector.emit(value > 0)
        }
    }
}
