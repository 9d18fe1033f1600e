/*
 * Drives a transfer-history screen. It keeps one UI state flow, rebuilds the list of chats and
 * contacts from the phone input, and turns user actions into one-shot screen actions. The input
 * text, a refresh counter, a restricted flag and a load-more flag are combined into a trigger.
 * Input of length 9, 12 or 16 runs a server search; any other input joins locally observed chats
 * with contacts. Each list build caches chats by key so that later item clicks resolve back to
 * full chat models. Pin, unpin, rename and mark-read calls go to the repository and then request a
 * refresh.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.toPersistentList

import androidx.lifecycle.viewModelScope

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.screens.transfer.history.core.TransferMode
import uz.click.evo.screens.transfer.history.core.models.HeaderType
import uz.click.evo.screens.transfer.history.core.models.LauncherType
import uz.click.evo.screens.transfer.history.core.models.MessageHeaderType

@OptIn(ExperimentalCoroutinesApi::class)
abstract class TransferHistoryViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    appEventAnalytics: AppEventAnalytics,
    transferRepository: TransferHistoryRepository,
    transferContactMergeUseCase: PairCombiner,
    featureFlagsChecker: FeatureFlagsChecker,
    updateContactsUseCase: SuspendTask,
    userDetailDataStore: UserDetailDataStore,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {
    /**
     * Constructor dependencies are kept under local aliases; transferApi is protected so
     * subclasses can reach the repository.
     */
    private val eventTracker = appEventAnalytics
    protected val transferApi = transferRepository
    private val chatSorter = transferContactMergeUseCase
    private val featureFlags = featureFlagsChecker
    private val syncUseCase = updateContactsUseCase
    private val contactsFlow = userDetailDataStore
    /**
     * Job of the latest renameChat lookup; a new lookup cancels the previous one before starting.
     */
    private var searchJob: Job? = null
    /**
     * Set by emitActionWithLauncher before an external screen opens; onScreenResumed skips one
     * refresh while it is non-null and then clears it.
     */
    private var launcherType: LauncherType? = null
    /**
     * Time in milliseconds of the last refresh started on resume; resumes within 300 ms of it do
     * not refresh again.
     */
    private var lastRefreshTime = 0L
    /**
     * Updated by page loads and refreshes; together with the load-more flag it decides whether the
     * LoadMoreChats row is added.
     */
    private var hasMoreChats: Boolean = false

    /**
     * Chat chosen by buildChatsWithCards and later read by onTransferClicked, which may run on a
     * different call path.
     */
    @Volatile
    private var selectedChat: TransferChat? = null

    private var refreshJob: Job? = null

    /**
     * The new-transfer-flow flag is read once here; later checks go through
     * isNewTransferFlowEnabled.
     */
    val state = MutableStateFlow(
        TransferHistoryUiState(isNewTransferFlow = featureFlagsChecker.isNewP2pTransferFlowEnabled())
    )
    val stateFlow: StateFlow<TransferHistoryUiState> = state.asStateFlow()
    /**
     * Default MutableSharedFlow has no replay, so an action emitted while nothing collects is
     * dropped.
     */
    private val eventsChannel = MutableSharedFlow<ScreenAction>()
    val eventsFlow: SharedFlow<ScreenAction> = eventsChannel.asSharedFlow()
    /**
     * Only real text changes reach the list pipeline; selection-only edits of the TextFieldValue
     * are filtered out.
     */
    private val queryFlow = state.map { it.inputText }.distinctUntilChanged()
    /**
     * Set by handleException on the restricted server error and cleared by any other error or a
     * successful refresh; it is part of the trigger, so each change re-observes chats.
     */
    private val isRestricted = MutableStateFlow(false)
    /**
     * Bumped only to re-run a search for the same complete input, which distinctUntilChanged on
     * the trigger would otherwise suppress.
     */
    private val refreshCounter = MutableStateFlow(0)
    /**
     * Last loaded chat page, starting at 1; loadMoreChats advances it only after the load
     * succeeds, and startRefreshing reloads this page.
     */
    private var pageIndex: Int = 1
    private val isLoadingMoreChats = MutableStateFlow(false)
    /**
     * Contacts page size: starts at 12, grows by 12 per increasePageSize, and resets to 12 when
     * permission is lost.
     */
    private val pageSize = MutableStateFlow(12)
    private val contactsTrigger = state.map { it.isContactsPermissionGranted }.distinctUntilChanged()
    /**
     * Emits sorted contacts while permission is granted and an empty list otherwise; flatMapLatest
     * cancels the old observation whenever permission or page size changes.
     */
    private val contactsListFlow: Flow<List<Contact>> = contactsTrigger
        .flatMapLatest { granted ->
            if (granted) {
                // A new page size starts a fresh repository observation, e.g. 12 to 24 re-queries
                // with 24.
                pageSize.flatMapLatest { size -> transferApi.observeContacts(size) }
                    .map { sortContactsByName(it) }
            } else {
                flowOf(emptyList<Contact>())
            }
        }
        .distinctUntilChanged { old, new -> areContactsEqual(old, new) }

    /**
     * Replaced wholesale by each list build, so it only knows chats from the most recent list.
     */
    @Volatile
    private var chatsByKey: Map<String, TransferChat> = emptyMap()

    /**
     * Runs after the property initializers above, so every flow used by setupFlows already exists.
     */
    init {
        setupFlows()
        observeContactsPermission()
    }

    val analytics: AnalyticsTracker get() = analyticsManager
    val eventAnalytics: AppEventAnalytics get() = eventTracker
    fun getEventTracker(): AppEventAnalytics = eventTracker

    /**
     * Launches the one long-running pipeline that turns the trigger into list items and writes
     * them into state.
     */
    private fun setupFlows() {
        // Any change in query, refresh counter, restricted flag or load-more flag yields a new
        // ItemsTrigger; equal triggers are dropped.
        combine(queryFlow, refreshCounter, isRestricted, isLoadingMoreChats) { query, refresh, restricted, loadingMore ->
            ItemsTrigger(query, refresh, restricted, loadingMore)
        }
            .distinctUntilChanged()
            .flatMapLatest { trigger ->
                if (isCompleteInput(trigger.query)) {
                    // Errors caught here end only this inner flow, so the outer pipeline keeps
                    // waiting for the next trigger.
                    searchFlow(trigger.query).catch { error -> onItemsError(error) }
                } else {
                    // Partial or empty input: chats from the repository are combined with the
                    // contacts flow, re-emitting when either changes.
                    combine(
                        transferApi.observeChats(trigger.query, trigger.isRestricted),
                        contactsListFlow
                    ) { chats, contacts ->
                        if (trigger.query.isEmpty()) {
                            // The load-more contacts row shows once the contacts fill the page,
                            // e.g. 12 contacts with page size 12 gives true, 11 gives false.
                            buildListItems(chats, contacts, trigger.isLoadingMoreChats, contacts.size >= pageSize.value)
                        } else {
                            // Non-empty but incomplete input shows only the chats and contacts
                            // that the combiner matches.
                            buildFilteredItems(chats, contacts)
                        }
                    }.catch { error -> onItemsError(error) }
                }
            }
            .distinctUntilChanged()
            .onEach { transfers ->
                val pinnedCount = transfers.count { it is ListItem3.ChatItem && it.chat.isPinned }
                // Every emission clears loading; pinning stays enabled while fewer than 16 pinned
                // chats are listed, e.g. 15 gives true and 16 gives false.
                state.update {
                    it.copy(
                        isLoading = false,
                        items = transfers.toPersistentList(),
                        isPinnedEnabled = pinnedCount < 16
                    )
                }
            }
            .catch { error ->
                // isLoading is cleared and the error is handled without leaving the scope.
                onItemsError(error)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Shared error path for the list pipeline: loading is always cleared before the error is
     * routed.
     */
    private fun onItemsError(error: Throwable) {
        state.update { it.copy(isLoading = false) }
        handleException(error)
    }

    private fun handleException(t: Throwable) {
        // Server error -33105 switches the list into restricted mode instead of showing the error
        if (t is ApiResponseException && t.error.code == -33105) {
            isRestricted.value = true
            clearAlert()
            // Archived chats are loaded in a separate coroutine so handleException returns at
            // once.
            viewModelScope.launch {
                transferApi.loadArchived()
            }
            return
        }
        // Any other error leaves restricted mode before the base error handling runs.
        isRestricted.value = false
        handleError(t)
    }

    /**
     * Lowercase names are computed once per contact; sortedBy is stable, so contacts with equal
     * names keep their incoming order.
     */
    private fun sortContactsByName(contacts: List<Contact>): List<Contact> {
        return contacts
            .map { it to it.name.lowercase() }
            .sortedBy { it.second }
            .map { it.first }
    }

    /**
     * PhoneEntered is tracked only when the text goes from empty to non-empty; the caret is placed
     * at the end of the new text.
     */
    fun onPhoneInputChanged(input: String) {
        if (input.isNotEmpty() && state.value.inputText.isEmpty()) {
            getEventTracker().track(AppEvent.PhoneEntered)
        }
        // Uses the same lengths as isCompleteInput, so the logged flag matches whether a server
        // search will run.
        val isValidPhone = input.length == 9 || input.length == 12 || input.length == 16

        analyticsManager.logEvent(TransferHistoryEvents.PhoneInput(isValidPhone))
        // Any edit also collapses a revealed item, leaves the initial state and hides the action
        // button.
        state.update {
            it.copy(
                inputSearch = TextFieldValue(input, TextRange(input.length)),
                revealedItemId = null,
                isInitialState = false,
                buttonState = TransferChatAction.Hidden
            )
        }
    }

    /**
     * Same as onPhoneInputChanged but keeps the caller's selection instead of moving the caret to
     * the end.
     */
    fun onPhoneInputSet(input: TextFieldValue) {
        if (input.text.isNotEmpty() && state.value.inputText.isEmpty()) {
            getEventTracker().track(AppEvent.PhoneEntered)
        }
        val isValidPhone = input.text.length == 9 || input.text.length == 12 || input.text.length == 16

        analyticsManager.logEvent(TransferHistoryEvents.PhoneInput(isValidPhone))
        state.update {
            it.copy(
                inputSearch = input,
                revealedItemId = null,
                isInitialState = false,
                buttonState = TransferChatAction.Hidden
            )
        }
    }

    /**
     * Empty text sends the pipeline back to the full local list.
     */
    fun clearPhoneInput() {
        state.update {
            it.copy(
                inputSearch = TextFieldValue(""),
                revealedItemId = null,
                isInitialState = false,
                buttonState = TransferChatAction.Hidden
            )
        }
    }

    /**
     * Reached for pinned items via onTransferChatSelected: it unpins the chat, collapses the
     * revealed row, then refreshes; the steps run in order inside one coroutine.
     */
    fun confirmChatSelection(chatId: Long) {
        viewModelScope.launch {
            transferApi.unpinChat(chatId)
            state.update { it.copy(revealedItemId = null) }
            startRefreshing()
            transferApi.refreshChats()
        }
    }

    /**
     * Reads the current input and mode; DEBT and REQUEST modes each set their own flag, and the
     * last argument is always null here.
     */
    private fun createTransferRequest(chat: TransferChat): TransferMessageData {
        val state = state.value

        return TransferMessageData(
            chat,
            state.inputText,
            state.mode == TransferMode.DEBT,
            state.mode == TransferMode.REQUEST,
            null
        )
    }

    fun cacheChatsByKey(chats: List<TransferChat>) {
        chatsByKey = chats.associateBy { chatKey(it) }
    }

    /**
     * Uses the chat id when present, else participant and name, e.g. id 42 gives "42", and a null
     * id with participant p and name n gives "p_n"; keyOf must build keys the same way for lookups
     * to hit.
     */
    fun chatKey(chat: TransferChat): String =
        chat.chatId?.toString() ?: "${chat.participant}_${chat.name}"

    /**
     * Order-sensitive and limited to id, name, number and image, so contacts that differ only in
     * other fields count as equal.
     */
    fun areContactsEqual(a: List<Contact>, b: List<Contact>): Boolean {
        if (a.size != b.size) return false
        return a.indices.all { i ->
            val x = a[i]
            val y = b[i]
            x.contactId == y.contactId &&
                x.name == y.name &&
                x.mobileNumber == y.mobileNumber &&
                x.imgUri == y.imgUri
        }
    }

    /**
     * Checks length only; the characters themselves are not inspected.
     */
    private fun isCompleteInput(input: String): Boolean {
        val plain = input.length
        return plain == 9 || plain == 12 || plain == 16
    }

    /**
     * Failures of the contacts sync are swallowed by runCatching and never reach the error
     * handling.
     */
    fun requestContactsSync() {
        viewModelScope.launch {
            runCatching { syncUseCase.run() }
        }
    }

    /**
     * Mirrors the data store's isPremium flow into state for as long as viewModelScope lives.
     */
    fun observeContactsPermission() {
        contactsFlow.isPremium
            .onEach { enabled ->
                state.update { it.copy(isPremium = enabled) }
            }
            .launchIn(viewModelScope)
    }

    fun isNewTransferFlowEnabled(): Boolean = featureFlags.isNewP2pTransferFlowEnabled()

    /**
     * Cold flow: each collection performs one search call, then re-maps that single response on
     * every contacts emission.
     */
    private fun searchFlow(query: String): Flow<List<ListItem3>> = flow {
        val response = transferApi.search(query)
        emitAll(contactsListFlow.map { contacts -> buildSearchResults(query, response, contacts) })
    }

    private fun buildListItems(
        chats: List<TransferChat>,
        contacts: List<Contact>,
        isLoadingMoreChats: Boolean,
        hasMoreContacts: Boolean
    ): List<ListItem3> {
        // Caches the full chat list before sections are split, so clicks on pinned or regular rows
        // both resolve.
        cacheChatsByKey(chats)
        val result = buildList<ListItem3> {
            addPinnedSection(this, chats, isLoadingMoreChats)
            addContactsSection(this, contacts, hasMoreContacts)
            // EMPTY_ALL appears only when neither the chat sections nor the contacts section added
            // anything.
            if (isEmpty()) {
                add(ListItem3.MessageHeader(MessageHeaderType.EMPTY_ALL))
            }
        }
        return result
    }

    private fun buildFilteredItems(chats: List<TransferChat>, contacts: List<Contact>): List<ListItem3> {
        // The combiner result is cast to a pair of matched chats and matched contacts; only the
        // matched chats are cached.
        val (matchedChats, matchedContacts) = (chatSorter.combine(chats, contacts) as Pair<List<TransferChat>, List<Contact>>)
        cacheChatsByKey(matchedChats)

        if (matchedChats.isEmpty() && matchedContacts.isEmpty()) {
            // Partial input with no matches shows a hint header instead of an empty list.
            return listOf(ListItem3.MessageHeader(MessageHeaderType.ENTER_FULL_INPUT))
        }

        return buildList {
            addAll(matchedChats.map { ListItem3.ChatItem(it.toAccountItem()) })
            if (matchedContacts.isNotEmpty()) {
                add(ListItem3.StandardHeader(HeaderType.CONTACTS))
                addAll(matchedContacts.map { contact ->
                    ListItem3.ContactItem(contact.toContactModel(), contact.mobileNumber)
                })
            }
        }
    }

    /**
     * Picks the layout for a server search. Example: a complete input of length 9, not in the
     * initial state, with one data entry and a USER_DATA response gives the cards layout; a
     * response with many entries gives chats only.
     */
    private fun buildSearchResults(input: String, response: TransferSearchResultDto, contacts: List<Contact>): List<ListItem3> {
        // Only input of length 16 counts as a login; it disables the single-button path and is
        // logged with the result count.
        val isLogin = input.length == 16
        val totalResults = response.data.size + response.cards.size
        analyticsManager.logEvent(TransferHistoryEvents.SearchResults(totalResults, isLogin))

        val showSingleButton = !isLogin && isNewTransferFlowEnabled() && !response.cards.isEmpty()
        val isUserData = response.type == ResponseStatus.USER_DATA
        if ((isUserData || showSingleButton) && response.data.size == 1 && !state.value.isInitialState) {
            return buildChatsWithCards(response, contacts)
        }

        // A USER_DATA response with no chats but with cards still uses the cards layout.
        return if (response.type == ResponseStatus.USER_DATA && response.data.isEmpty() && !response.cards.isEmpty()) {
            buildChatsWithCards(response, contacts)
        } else {
            buildChatsOnly(response, contacts)
        }
    }

    /**
     * Chats are filtered through the combiner and cached; one match also sets a direct-transfer
     * button.
     */
    fun buildChatsOnly(response: TransferSearchResultDto, contacts: List<Contact>): List<ListItem3> {
        val chats = (chatSorter.combine(response.data, contacts) as Pair<List<TransferChat>, List<Contact>>).first
        cacheChatsByKey(chats)

        // Only a single match sets a direct transfer; otherwise buttonState is left as it was.
        if (chats.size == 1) {
            state.update {
                it.copy(buttonState = TransferChatAction.DirectTransfer(chats.single()))
            }
        }
        return chats.map { ListItem3.ChatItem(it.toAccountItem()) }
    }

    /**
     * Chooses the first combined chat as the selected chat, but caches the raw response chats so
     * clicks on them resolve.
     */
    fun buildChatsWithCards(
        response: TransferSearchResultDto,
        contacts: List<Contact>
    ): List<ListItem3> {
        val chat = (chatSorter.combine(response.data, contacts) as Pair<List<TransferChat>, List<Contact>>).first.firstOrNull()
        cacheChatsByKey(response.data)
        selectedChat = chat

        // New flow: header, then the optional first chat, then selectable cards that carry the
        // selected chat's ids for onCardSelected.
        return if (isNewTransferFlowEnabled()) {

            buildList {
                add(
                    ListItem3.CardSelectionHeader(
                        chat?.name,
                        chat?.isIdentified ?: false
                    )
                )

                val firstChat = response.data.firstOrNull()

                // A chat without an id is listed only when there are no cards to pick
                val showFirstChat =
                    firstChat != null &&
                        (firstChat.chatId != null || response.cards.isEmpty())

                if (showFirstChat) {
                    // showFirstChat already ensures firstChat is non-null here.
                    add(ListItem3.ChatItem(firstChat!!.toAccountItem()))
                }

                val selectableCards = response.cards.map { source ->
                    ListItem3.SelectableCardItem(
                        source.toCard(),
                        chat?.chatId,
                        chat?.type,
                        chat?.participant,
                        chat?.accountId
                    )
                }
                addAll(selectableCards)
            }

        } else {

            // Old flow: a header and info cards only when a chat was found, followed by all
            // response chats.
            val noCards = response.cards.isEmpty()

            buildList {
                chat?.let {
                    add(
                        ListItem3.SearchResultHeader(
                            it.name,
                            it.isIdentified
                        )
                    )

                    // Only the first card is flagged.
                    val cardItems = response.cards.mapIndexed { index, model ->
                        ListItem3.InfoCardItem(
                            model.toCard(),
                            index == 0
                        )
                    }
                    addAll(cardItems)
                }

                // The first chat is flagged only when no cards came back, so exactly one row is
                // highlighted.
                val chatItems = response.data.mapIndexed { index, model ->
                    ListItem3.SearchResultChatItem(
                        model.toAccountItem(),
                        index == 0 && noCards
                    )
                }
                addAll(chatItems)
            }.also {
                // The continue button is set only when a chat was selected; otherwise buttonState
                // keeps its previous value.
                chat?.let { nonNullChat ->
                    val firstCard = response.cards.firstOrNull()

                    state.update {
                        val cardHash = firstCard?.cardNumberHash.orEmpty()
                        val cardNumber = firstCard?.cardNumberHash.orEmpty()
                        it.copy(
                            buttonState = TransferChatAction.ContinueWithSelection(
                                nonNullChat,
                                cardHash,
                                cardNumber
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Example: returning from the card scanner finds launcherType set, so no refresh runs;
     * launcherType is cleared either way.
     */
    fun onScreenResumed() {
        val now = System.currentTimeMillis()
        if (launcherType == null && now - lastRefreshTime > 300L) {
            lastRefreshTime = now
            startRefreshing()
        }
        launcherType = null
        analyticsManager.logEvent(TransferHistoryEvents.ScreenResumed)
        getEventTracker().track(AppEvent.ScreenResumed)
    }

    /**
     * Always records the granted flag; only a manual request also updates the search or dialog
     * state.
     */
    fun onContactPermissionResult(result: ContactPermissionResult, isManualRequest: Boolean = false) {
        val granted = result is ContactPermissionResult.Granted
        setSearchFocused(granted)
        if (isManualRequest) {
            when {
                granted -> onContactsSearchClosed()
                result is ContactPermissionResult.Denied -> clearSearchFlag()
                else -> Unit
            }
        }
    }

    fun onContactsSearchClosed() {
        analyticsManager.logEvent(TransferHistoryEvents.ContactsSearchClosed)
        state.update { it.copy(dialogState = TransferLoadState.Searching) }
    }

    fun clearSearchFlag() {
        state.update { it.copy(dialog = TransferHistoryDialog.ConfirmAction) }
    }

    fun onRefreshRequested() {
        clearStatus()
        emitAction(ScreenAction.OpenPremium)
    }

    fun onContactsOpened() {
        analyticsManager.logEvent(TransferHistoryEvents.ContactsOpened)
        emitAction(ScreenAction.OpenContactPicker)
    }

    /**
     * Granted permission starts a contacts sync; denial resets the page size so a later grant
     * starts at 12.
     */
    fun setSearchFocused(isGranted: Boolean) {
        state.update { it.copy(isContactsPermissionGranted = isGranted) }
        if (isGranted) {
            requestContactsSync()
        } else {
            pageSize.value = 12
        }
    }

    /**
     * Each step of 12 (12, 24, 36) restarts the contacts observation with the larger size.
     */
    fun increasePageSize() {
        pageSize.update { it + 12 }
    }

    fun onHelpClicked() {
        analyticsManager.logEvent(TransferHistoryEvents.HelpClicked)
        emitAction(ScreenAction.OpenContactPicker)
    }

    fun onInfoClicked() {
        emitAction(ScreenAction.ShareWithFriend)
    }

    fun onScanCard() {
        analyticsManager.logEvent(TransferHistoryEvents.ScanCardClicked)
        emitAction(ScreenAction.OpenCardScanner)
    }

    /**
     * Own cards with an account id open the between-accounts transfer; cards without a type open
     * the visa flow; all others open a card transfer.
     */
    fun onCardSelected(item: ListItem3.SelectableCardItem) {
        val cardNumber = item.card.cardNumber
        val isIdentified = item.card.hasReceiver
        analyticsManager.logEvent(TransferHistoryEvents.CardItemClicked(isIdentified, cardNumber))
        when {
            item.type == CardSource.SELF -> {
                val accountId = item.accountId
                // An own card without an account id emits nothing.
                if (accountId != null) {
                    emitAction(ScreenAction.OpenTransferBetween(accountId))
                }
            }

            !item.hasType -> {
                emitAction(
                    ScreenAction.OpenTransferVisaCard(
                        TransferVisaCardData(
                            item.card,
                            state.value.inputText
                        )
                    )
                )
            }

            else -> {
                emitAction(
                    ScreenAction.OpenTransferCard(
                        TransferCardData(
                            item.chatId,
                            item.card.cardNumber.orEmpty(),
                            item.participant.orEmpty(),
                            state.value.inputText
                        )
                    )
                )
            }
        }
    }

    /**
     * An item whose key is missing from the latest cache is ignored.
     */
    fun onChatClicked(chat: TransferAccountItem) {
        val chatModel = chatsByKey[keyOf(chat)] ?: return
        openChat(chatModel)
    }

    /**
     * The isLoading check blocks a second submit while the title request runs; the dialog is
     * cleared and chats refreshed afterwards.
     */
    fun resendCode(replyText: String) {
        val dialog = state.value.dialog
        if (dialog is TransferHistoryDialog.EditChat && !dialog.isLoading) {
            state.update { it.copy(dialog = dialog.copy(isLoading = true)) }
            viewModelScope.launch {
                transferApi.setTitle(dialog.chatId, replyText)
                clearStatus()
                startRefreshing()
                transferApi.refreshChats()
            }
        }
    }

    fun setChatStatus(chatId: Long, isOpen: Boolean) {
        state.update {
            it.copy(revealedItemId = if (isOpen) chatId else null)
        }
    }

    fun setCountdown(chatId: Long) {
        state.update {
            it.copy(dialog = TransferHistoryDialog.DeleteChat(chatId))
        }
    }

    /**
     * Own accounts open the between-accounts screen; every other chat type opens a message built
     * from the current input.
     */
    fun openChat(chat: TransferChat) {
        getEventTracker().track(AppEvent.ChatOpened(chat.pinned, chat.type.type))
        analyticsManager.logEvent(TransferHistoryEvents.ChatOpened(chat.type.type))
        val action = when (chat.type) {
            CardSource.SELF -> ScreenAction.OpenTransferBetween(chat.accountId)
            else -> ScreenAction.OpenTransferMessage(createTransferRequest(chat))
        }
        emitAction(action)
    }

    /**
     * Pinned chats go to confirmChatSelection, which unpins; others go to fetchChat, which pins.
     * Items without an id do nothing.
     */
    fun onTransferChatSelected(chat: TransferAccountItem) {
        if (chat.isPinned) chat.chatId?.let { confirmChatSelection(it) }
        else chat.chatId?.let { fetchChat(it) }
    }

    /**
     * Needs a chat previously chosen by buildChatsWithCards; without one the click is ignored.
     */
    fun onTransferClicked(item: ListItem3.InfoCardItem) {
        val selected = selectedChat ?: return
        val phone = item.card.cardNumberHash
        val cardNumber = item.card.cardNumberHash
        emitAction(ScreenAction.OpenTransferMessageCard(ReportTarget(selected, phone.orEmpty(), cardNumber.orEmpty())))
    }

    /**
     * With text entered the first press clears it; with no text it navigates back.
     */
    fun onContinueClicked() {
        val current = stateFlow.value.inputText
        if (current.length > 0) {
            clearPhoneInput()
        } else {
            emitAction(ScreenAction.OnBack)
        }
    }

    fun closeTimerDialog() {
        state.update { it.copy(dialogState = TransferLoadState.NoMessage) }
    }

    /**
     * Opens the edit dialog for a chat with an id and collapses any revealed row.
     */
    fun updateTimeout(chat: TransferAccountItem) {
        val chatId = chat.chatId ?: return
        state.update {
            it.copy(
                revealedItemId = null,
                dialog = TransferHistoryDialog.EditChat(chatId, chat.name)
            )
        }
    }

    fun resumeCountdown() {
        val dialog = state.value.dialog
        if (dialog is TransferHistoryDialog.DeleteChat) {
            // isLoading is set before the read request, so the dialog updates at once.
            state.update { it.copy(dialog = dialog.copy(isLoading = true)) }
            viewModelScope.launch {
                // After the read request the refresh starts before the dialog is cleared.
                transferApi.markRead(dialog.chatId)
                startRefreshing()
                clearStatus()
            }
        }
    }

    /**
     * Acts on whatever button the last search set; Hidden does nothing.
     */
    fun onSelectionChanged() {
        when (val action = state.value.buttonState) {
            is TransferChatAction.ContinueWithSelection -> {
                emitAction(
                    ScreenAction.OpenTransferMessageCard(
                        ReportTarget(
                            action.transferChat,
                            action.searchText,
                            action.extraCardHashNumber
                        )
                    )
                )
            }

            is TransferChatAction.DirectTransfer -> {
                openChat(action.transferChat)
            }

            TransferChatAction.Hidden -> Unit
        }
    }

    fun keyOf(chat: TransferAccountItem): String =
        chat.chatId?.toString() ?: "${chat.participant}_${chat.name}"

    /**
     * Example: with pageIndex 1 it loads page 2 and stores 2 only on success. The flag is part of
     * the trigger, so toggling it re-renders the list with and without the loading row.
     */
    fun loadMoreChats() {
        if (isLoadingMoreChats.value) return
        viewModelScope.launch {
            isLoadingMoreChats.value = true
            try {
                val nextPage = pageIndex + 1
                val loadedChats = transferApi.loadCount(nextPage)
                pageIndex = nextPage
                hasMoreChats = loadedChats > 0
            } catch (e: Exception) {
                handleError(e)
            } finally {
                isLoadingMoreChats.value = false
            }
        }
    }

    /**
     * Cancels the previous refresh before starting another, so only the newest result sets
     * hasMoreChats and the restricted flag.
     */
    fun startRefreshing() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // Complete input is not driven by observed chats, so the counter bump re-runs the
            // search.
            if (isCompleteInput(state.value.inputText)) {
                refreshCounter.value = refreshCounter.value + 1
            }
            try {
                // Reloads the current page; success also leaves restricted mode, and errors go
                // through the same routing as list errors.
                val loadedChats = transferApi.updateChatsPage(pageIndex)
                hasMoreChats = loadedChats > 0
                isRestricted.value = false
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    fun clearAlert() {
        state.update { it.copy(dialogState = TransferLoadState.NoAlert) }
    }

    /**
     * Pins the chat, collapses the revealed row, then reloads chats.
     */
    fun fetchChat(chatId: Long) {
        viewModelScope.launch {
            transferApi.pinChat(chatId)
            state.update { it.copy(revealedItemId = null) }
            transferApi.refreshChats()
        }
    }

    /**
     * Looks up chats by phone; exactly one match opens a message under the given name, anything
     * else opens the invite screen through the launcher so the next resume skips a refresh.
     */
    fun renameChat(phone: String, name: String) {
        getEventTracker().track(AppEvent.ChatRenamed)
        analyticsManager.logEvent(TransferHistoryEvents.RenameChatClicked)
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            state.update { it.copy(isContactSearchLoading = true) }
            val chats = transferApi.searchChats(phone)
            if (chats.size == 1) {
                val chat = chats[0]
                chat.name = name
                emitAction(ScreenAction.OpenTransferMessage(createTransferRequest(chat)))
            } else emitActionWithLauncher(ScreenAction.OpenInviteFriend)
        }
        // The completion handler runs on success, failure or cancellation, clearing the search
        // spinner.
        searchJob?.invokeOnCompletion {
            state.update { it.copy(isContactSearchLoading = false) }
        }
    }

    /**
     * Adds nothing for an empty list; otherwise a header, the contacts, and a load-more row when
     * more may exist.
     */
    fun addContactsSection(
        result: MutableList<ListItem3>,
        contacts: List<Contact>,
        hasMoreContacts: Boolean,
    ) {
        if (contacts.isEmpty()) return
        result += ListItem3.StandardHeader(HeaderType.CONTACTS)
        result += contacts.map { contact ->
            ListItem3.ContactItem(
                contact.toContactModel(),
                contact.mobileNumber
            )
        }
        if (hasMoreContacts) {
            result += ListItem3.LoadMoreContacts
        }
    }

    /**
     * Splits chats into pinned and regular; the load-more row is added only under the regular
     * section, so a list of only pinned chats never shows it.
     */
    fun addPinnedSection(
        result: MutableList<ListItem3>,
        chats: List<TransferChat>,
        isLoadingMoreChats: Boolean
    ) {
        if (chats.isEmpty()) return
        val (pinned, regular) = chats.partition { it.pinned }
        if (pinned.isNotEmpty()) {
            result += ListItem3.StandardHeader(HeaderType.PINNED)
            result += pinned.map { ListItem3.ChatItem(it.toAccountItem()) }
        }
        if (regular.isNotEmpty()) {
            result += ListItem3.StandardHeader(HeaderType.OTHERS)
            result += regular.map { ListItem3.ChatItem(it.toAccountItem()) }
            if ((hasMoreChats || isLoadingMoreChats))
                result += ListItem3.LoadMoreChats(isLoadingMoreChats)
        }
    }

    /**
     * Each action is emitted in its own coroutine, so callers never suspend.
     */
    fun emitAction(action: ScreenAction) {
        viewModelScope.launch { eventsChannel.emit(action) }
    }

    /**
     * Only scanner, invite and NFC actions record a launcher; every other action clears it.
     */
    fun emitActionWithLauncher(action: ScreenAction) {
        launcherType = when (action) {
            ScreenAction.OpenCardScanner -> LauncherType.CARD_SCANNER
            ScreenAction.OpenInviteFriend -> LauncherType.INVITE_FRIEND
            ScreenAction.OpenNfcSettings -> LauncherType.NFC_SETTINGS
            else -> null
        }
        emitAction(action)
    }

    fun dismissDialog() {
        clearStatus()
    }

    fun openIdentification() {
        emitAction(ScreenAction.OpenIdentification)
    }

    fun onDeleteChatItemClick(chat: TransferAccountItem) {
        chat.chatId?.let { setCountdown(it) }
    }

    fun onChatItemRevealStateChanged(chat: TransferAccountItem, isRevealed: Boolean) {
        chat.chatId?.let { setChatStatus(it, isRevealed) }
    }

    fun onContactItemClick(item: ListItem3.ContactItem) {
        renameChat(item.mobileNumber, item.contact.name)
    }

    fun onTransferByPhoneClick() {
        val phone = state.value.inputText
        renameChat(phone, phone)
    }

    /**
     * Resets both the dialog and the load state together.
     */
    fun clearStatus() {
        state.update { it.copy(dialog = TransferHistoryDialog.None, dialogState = TransferLoadState.Idle) }
    }

    /**
     * Data-class equality lets distinctUntilChanged drop triggers whose four fields are all
     * unchanged.
     */
    data class ItemsTrigger(
        val query: String,
        val refresh: Int,
        val isRestricted: Boolean,
        val isLoadingMoreChats: Boolean
    )
}
