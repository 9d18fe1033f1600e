/*
 * Keeps the notifications screen state in one StateFlow and sends one-off navigation actions
 * through a SharedFlow. On creation it subscribes to the repository's item, loading and settings
 * flows, turning each item list into view states with unusable buttons removed. Refresh, paging
 * and retry run repository work in viewModelScope and record progress in state flags, which also
 * block repeated calls. Clicks first send an analytics event, then open the details panel or emit
 * a NewsEvent chosen by the button action.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
internal class NotificationsViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val notificationsRepository: NotificationRepository,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * All screen flags and items live in this one state and change only through update, which
     * retries on concurrent writes so parallel collectors don't overwrite each other.
     */
    private val _uiState = MutableStateFlow(NotificationsState())
    val uiState = _uiState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every collector takes the event, and an event
     * emitted while nobody collects is dropped.
     */
    private val eventChannel = MutableSharedFlow<NewsEvent>()
    val events = eventChannel.asSharedFlow()

    init {
        observeNotifications()
        observeFlags()
    }

    private fun observeNotifications() {
        // Set before collection starts and cleared by the first list the repository emits.
        _uiState.update { it.copy(isItemsLoading = true) }
        // An equal list emitted again is skipped, so items are not mapped twice.
        notificationsRepository.observeItems()
            .distinctUntilChanged()
            .onEach { items ->
                _uiState.update {
                    it.copy(
                        items = items.map { item ->
                            NewsMapper.toNewsModel(item).resolveNewsButtons()
                        }.toPersistentList(),
                        isItemsLoading = false,
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    // Drops the buttons whose action cannot be performed.
    fun NewsItemState.resolveNewsButtons(): NewsItemState {
        // A button that fails the check becomes null, so the item shows no such button.
        val detailButton = this.detailButton?.takeIf { it.isActionable() }
        val ctaButton = this.ctaButton?.takeIf { it.isActionable() }

        return copy(
            detailButton = detailButton,
            ctaButton = ctaButton
        )
    }

    /**
     * A null or unknown action is never actionable; "share" needs only a title or a link, and
     * "details" always passes.
     */
    fun NewsButton.isActionable(): Boolean = when (action) {
        "news" -> !this.newsId.isNullOrBlank()
        "share" -> !this.title.isNullOrBlank() || !this.link.isNullOrBlank()
        "external", "deeplink" -> !this.link.isNullOrBlank()
        "call" -> this.phone != null && LinkValidator.isValid(this.phone)
        "details" -> true
        else -> false
    }

    fun refresh() {
        // A call made while a refresh is running is ignored.
        if (_uiState.value.isRefreshing) return

        viewModelScope.launch {
            _uiState.update { it.copy(isRefreshing = true) }
            runCatching {
                notificationsRepository.refresh()
            }.onFailure {
                // The error flag stays set afterwards and blocks loadMoreNotifications until retry
                // or a loading emission clears it.
                _uiState.update { it.copy(hasError = true) }
            }
        }.invokeOnCompletion { _ ->
            // Cleared once the job ends, whatever the outcome.
            _uiState.update { it.copy(isRefreshing = false) }
        }
    }

    fun loadMoreNotifications() {
        val state = _uiState.value
        // Paging stops when there are no more pages, a page is in flight, or the last attempt
        // failed.
        if (!state.canLoadMore || state.isLoadingMore || state.hasError) return

        _uiState.update {
            it.copy(isLoadingMore = true, hasError = false)
        }

        viewModelScope.launch {
            runCatching {
                notificationsRepository.loadMore()
            }.onSuccess {
                _uiState.update { it.copy(isLoadingMore = false) }
            }.onFailure { e ->
                _uiState.update {
                    it.copy(isLoadingMore = false, hasError = true)
                }
            }
        }
    }

    fun retry() {
        // Clearing hasError first lets the guard in loadMoreNotifications pass; canLoadMore still
        // applies.
        if (_uiState.value.isLoadingMore == true) return

        _uiState.update {
            it.copy(hasError = false)
        }
        loadMoreNotifications()
    }

    fun onNewsItemClick(
        news: NewsItemState,
        isButtonClick: Boolean = false
    ) {
        // The flag only picks the analytics event; both paths open the details panel.
        if (isButtonClick) {
            sendEvent(
                NotificationEvent.NotificationNewsDetailsClick(
                    news.id,
                    news.metricId
                )
            )
        } else {
            sendEvent(
                NotificationEvent.NotificationNewsOpenClick(
                    news.id,
                    news.metricId
                )
            )
        }
        showNewsDetails(news)
    }

    fun showNewsDetails(newsItem: NewsItemState) {
        // Only unread items are marked; the list changes only when observeItems emits again, since
        // this method does not touch items.
        if (!newsItem.isRead) {
            viewModelScope.launch {
                val dto = NewsMapper.toNewsDto(newsItem)
                notificationsRepository.markAsRead(dto)
            }
        }

        _uiState.update { it.copy(details = NewsDetailsState.DetailsOpened(newsItem)) }
        sendEvent(NotificationEvent.NotificationNewsInfoShow(newsItem.id))
    }

    fun onNewsButtonClicked(
        newsItem: NewsItemState,
        newsButton: NewsButton,
        isDetailButton: Boolean = false
    ) {
        if (isDetailButton) {
            sendEvent(
                NotificationEvent.NotificationNewsDetailsClick(
                    newsItem.id,
                    newsItem.metricId
                )
            )
        } else {
            sendEvent(
                NotificationEvent.NotificationNewsActionClick(
                    newsItem.id,
                    newsItem.metricId
                )
            )
        }
        // handleButtonClick may suspend on emit, so it runs in a coroutine.
        viewModelScope.launch {
            handleButtonClick(newsItem, newsButton)
        }
    }

    fun handleSpecialButton(
        newsItem: NewsItemState,
        newsButton: NewsButton
    ) {
        // A null action is reported as an empty string.
        viewModelScope.launch {
            sendEvent(
                NotificationEvent.NotificationNewsInfoActionClick(
                    newsItem.id,
                    newsButton.action.orEmpty(),
                    newsItem.metricId
                )
            )
            // hideDetails = true closes the open panel before the action event goes out.
            handleButtonClick(newsItem, newsButton, hideDetails = true)
        }
    }

    suspend fun handleButtonClick(
        news: NewsItemState,
        button: NewsButton,
        hideDetails: Boolean = false
    ) {
        // "details" reopens the panel for the same item and returns before hiding, so the panel
        // stays open even when hideDetails is true.
        if (button.action == "details") {
            showNewsDetails(news)
            return
        }

        if (hideDetails) hideDetails()

        // A missing link, phone or newsId is sent as an empty string, while share passes nulls
        // through; unknown actions emit nothing.
        when (button.action) {
            "external" -> eventChannel.emit(
                NewsEvent.ExternalLinkEvent(
                    button.link ?: ""
                )
            )

            "call" -> eventChannel.emit(
                NewsEvent.CallEvent(button.phone ?: "")
            )

            "news" -> eventChannel.emit(
                NewsEvent.NewsLinkEvent(button.newsId ?: "")
            )

            "share" -> eventChannel.emit(
                NewsEvent.ShareEvent(button.title, button.link)
            )

            "deeplink" -> eventChannel.emit(
                NewsEvent.DeeplinkEvent(button.link ?: "")
            )
        }
    }

    fun hideDetails() {
        // The current panel is read before it is replaced, so a close event is sent only when a
        // panel was open.
        uiState.value.details.let { details ->
            if (details is NewsDetailsState.DetailsOpened) {
                sendEvent(
                    NotificationEvent.NotificationNewsInfoClose(
                        details.news.id
                    )
                )
            }
        }
        _uiState.update { it.copy(details = NewsDetailsState.DetailsClosed) }
    }

    fun observeFlags() {
        notificationsRepository.observeLoading()
            .onEach { loading ->
                _uiState.update {
                    // Loading start clears hasError so paging works again; loading end leaves the
                    // error as it was.
                    if (loading) it.copy(isLoading = true, hasError = false)
                    else it.copy(isLoading = false)
                }
            }
            .launchIn(viewModelScope)

        // Each settings value is copied into the state unchanged.
        notificationsRepository.observeSettings()
            .onEach { enabled ->
                _uiState.update { it.copy(isSettingsEnabled = enabled) }
            }
            .launchIn(viewModelScope)
    }
}
