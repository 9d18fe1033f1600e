/*
 * Builds the transfer-history screen by combining the chat list from interactor.observeChats with
 * phone contacts from interactor.observeContacts, then publishing rows through listItems and a
 * mode through screenState. Both streams feed updateItems, which merges contact names into chats
 * (mergeContacts) and appends contacts that have no chat (buildItems). It then hands off to
 * showItems and groupChats, or re-runs search when a query is active. search routes typed text
 * either to a local filter or to a debounced remote lookup, whose result picks one of four display
 * methods. Shared mutable state (chats, contacts, searchText, page, contactsLimit, the selection
 * modes) is read by all these paths, so updateItems must run again after any of it changes. Promo
 * data sets cashbackPercent, which gates the wallet-card fetch and the wallet banner.
 */
package uz.click.evo.ui.transfer.history

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.ui.transfer.history.search.SearchAdapter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.await
import uz.click.evo.R
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.enums.PromoType
import uz.click.evo.data.local.pref.legacy.BannerStorageLegacy
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.PromoRepository
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.myid.android.sdk.AnalyticsTracker
import uz.myid.android.sdk.ApiResponseException
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.CardSource
import uz.myid.android.sdk.CardTypes
import uz.myid.android.sdk.ClipboardDataController
import uz.myid.android.sdk.ClipboardState
import uz.myid.android.sdk.ContactsAccountSync
import uz.myid.android.sdk.FeatureFlagsChecker
import uz.myid.android.sdk.ResponseStatus
import uz.myid.android.sdk.SearchCardDto
import uz.myid.android.sdk.SearchedCardUiState
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.TransferHistoryEvents
import uz.myid.android.sdk.TransferHistoryRepository
import uz.myid.android.sdk.TransferSearchResultDto
import uz.myid.android.sdk.ChatChangedEvent
import uz.myid.android.sdk.RequestSentEvent
import uz.myid.android.sdk.SearchedChatUiState
import uz.myid.android.sdk.TransferListItem
import uz.myid.android.sdk.TransferSentEvent
import uz.myid.android.sdk.differsFrom
import uz.myid.android.sdk.isChanged

/**
 * loggingManager and featureFlagsChecker are plain parameters, used only while the object is
 * built: the first goes to BaseViewModel and the second is read once for isContactsMergeEnabled.
 */
class TransferHistoryViewModel(
    private val cardsRepository: CardsRepository,
    private val promoRepository: PromoRepository,
    private val interactor: TransferHistoryRepository,
    private val historyInteractor: TransferHistoryInteractor,
    private val settingsStorageLegacy: SettingsStorageLegacy,
    private val userDetailStorageLegacy: UserDetailStorageLegacy,
    private val bannerStorageLegacy: BannerStorageLegacy,
    private val clipboardDataController: ClipboardDataController,
    private val appThemeConfiguration: AppThemeConfiguration,
    private val appEventAnalytics: AnalyticsTracker,
    loggingManager: LoggingManager,
    featureFlagsChecker: FeatureFlagsChecker,
    override val systemInteractor: SystemInteractor,
) : BaseViewModel(loggingManager) {

    companion object

    private var searchLastKey: String? = null
    var savedState: Bundle? = null
    /**
     * These three wallet fields are written only by fetchWalletCards, from the first wallet card,
     * and are read by the banner logic and onWalletBannerClicked.
     */
    var hasWallet: Boolean = false
    var isWalletActive: Boolean = false
    var selectedAccountId: Long? = null
    /**
     * Any value of 0.0 or less means there is no cashback promo; fetchWalletCards and
     * updateWalletBannerVisibility both stop early in that case.
     */
    private var cashbackPercent: Double = 0.0
    /**
     * Gates onCardScanned. startCardScan sets it; a non-empty scan, closeCardScan and
     * openManualCardInput clear it.
     */
    var isCardScanActive: Boolean = false
    var shareUri: Uri? = null
    /**
     * Stays null until the first emission from observeChats; reloadChats uses that null to show
     * Loading only before the first load.
     */
    var chats: ArrayList<TransferChat>? = null
    var contacts: List<Contact>? = null
    var foundChat: TransferChat? = null
        private set
    var foundCard: SearchCardDto? = null
        private set
    /**
     * Recomputed on every groupChats call, so it matches the last list built rather than the last
     * list shown.
     */
    var pinnedCount: Int = 0
        private set
    /**
     * The selection modes are only ever set to true in this class. In either mode, observeChats
     * keeps only PHONE chats, searchRemote skips its single-user and card shortcuts, and the
     * default header and wallet banner are hidden.
     */
    var selectReceiverMode: Boolean = false
        private set
    var selectRequestMode: Boolean = false
        private set
    /**
     * Each job is kept so that a relaunch can cancel the previous one. Because search cancels
     * searchJob before every new query, a slow remote result for old text cannot overwrite newer
     * results.
     */
    private var firstPageJob: Job? = null
    private var contactsJob: Job? = null
    private var searchJob: Job? = null
    private var contactChatJob: Job? = null
    private var walletCardsJob: Job? = null
    /**
     * hasMorePages and isLoadingPage decide whether groupChats adds a LoadMoreItem;
     * hasMoreContacts decides whether it adds ShowMoreContactsItem.
     */
    private var hasMorePages: Boolean = false
    private var isLoadingPage: Boolean = false
    private var hasMoreContacts: Boolean = false

    val listItems = MutableLiveData<List<Any>>()
    val loadingState = MutableLiveData<Boolean>()
    var searchText: String = ""
        private set
    var hasSearchChats = MutableLiveData<Boolean>()
        private set
    var hasSingleSearchChat = MutableLiveData<Boolean>()
        private set
    var openChatEvent = SingleLiveEvent<TransferChat>()
        private set
    var openSelfChatEvent = SingleLiveEvent<TransferChat?>()
        private set
    var openCardEvent = SingleLiveEvent<SearchedCardUiState>()
        private set
    var openCardWithChatEvent = SingleLiveEvent<Pair<SearchedCardUiState, SearchedChatUiState>>()
        private set
    var contactChatNotFoundEvent = SingleLiveEvent<Boolean>()
        private set
    var chatDeletedEvent = SingleLiveEvent<Boolean>()
        private set
    /**
     * Cached output of updateItems, later read by showItems. mergedChats holds chats only, while
     * displayedItems also holds the contact rows.
     */
    private var mergedChats: List<TransferChat> = emptyList()
    private var displayedItems: List<Any> = emptyList()
    /**
     * page counts the chat pages loaded, starting at 1. contactsLimit caps how many contacts
     * without a chat are shown, and grows in steps of 12.
     */
    private var page: Int = 1
    private var contactsLimit: Int = 12
    var onboardingEvent = MutableLiveData<Boolean>()
        private set
    var paymentLinkEvent = SingleLiveEvent<String>()
        private set
    val walletBannerVisible = MutableLiveData<Boolean>()
    /**
     * Cleared only by closeWalletBanner and never set back to true, so a dismissal lasts as long
     * as this view model.
     */
    private var canShowWalletBanner: Boolean = true
    val noWalletEvent = SingleLiveEvent<Boolean>()
    val notActiveWalletEvent = SingleLiveEvent<Boolean>()
    val screenState = MutableLiveData<HistoryState>()
    val accessError = MutableLiveData<Boolean>()
    val cardScannedEvent = SingleLiveEvent<Boolean>()
    var scannedCardNumber: String = ""
        private set
    val cardScanClosedEvent = SingleLiveEvent<Boolean>()
    val manualCardInputEvent = SingleLiveEvent<Boolean>()
    val cardScanStartedEvent = SingleLiveEvent<Boolean>()
    val walletInfoEvent = SingleLiveEvent<Boolean>()
    val identificationRequiredEvent = SingleLiveEvent<Boolean>()
    val searchLengthEvent = SingleLiveEvent<Boolean>()
    val promoDetailsEvent = SingleLiveEvent<Boolean>()
    val openTransferEvent = SingleLiveEvent<Boolean>()
    val addCardEvent = SingleLiveEvent<Boolean>()
    val qrScanEvent = SingleLiveEvent<Boolean>()
    val showDefaultHeader = MutableLiveData<Boolean>()
    /**
     * Holds the card and user rows shown in the ResultByPhone state, kept apart from listItems.
     */
    val searchResults = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Started eagerly, so value stays current even with no collector; it reads Empty until the
     * controller emits. updateWalletBannerVisibility reads it.
     */
    val clipboardState = clipboardDataController.observeClipboard().stateIn(scope(), SharingStarted.Eagerly, ClipboardState.Empty)
    val clipboardEvent = SingleLiveEvent<String?>()
    private val sheetOpenState = MutableStateFlow(false)
    val sheetOpen = sheetOpenState.asStateFlow()
    /**
     * Read once at construction, so a flag change takes effect only in a new view model.
     */
    val isContactsMergeEnabled: Boolean = featureFlagsChecker.isNewP2pTransferFlowEnabled()

    init {
        observePromos()
        observeChats()
    }

    val permissionChangedEvent = SingleLiveEvent<Boolean>()
    val showEmptyHint = SingleLiveEvent<Boolean>()
    var hasContactsPermission: Boolean = true
        private set

    /**
     * Only runs when a cashback percent is set; otherwise it just refreshes the banner. It cancels
     * the previous collection so repeated promo emissions do not stack collectors on the card
     * flow.
     */
    private fun fetchWalletCards() {
        if (cashbackPercent <= 0.0) {
            updateWalletBannerVisibility()
            return
        }
        walletCardsJob?.cancel()
        walletCardsJob = scope().launch {
            try {
                cardsRepository.getCardsFlow().collect { cards ->
                    val walletCards = cards.filter { it.cardType == CardTypes.wallet() }
                    // Only the first wallet card is used. If several wallet cards exist, the rest
                    // never affect hasWallet, isWalletActive or selectedAccountId.
                    if (walletCards.isEmpty()) {
                        hasWallet = false
                        isWalletActive = false
                        selectedAccountId = null
                    } else {
                        hasWallet = true
                        isWalletActive = walletCards[0].isActive
                        selectedAccountId = walletCards[0].accountId
                    }
                    updateWalletBannerVisibility()
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that walletCardsJob?.cancel() actually stops the
                // coroutine. Any other failure is treated as having no wallet.
                if (e is CancellationException) {
                    throw e
                }
                hasWallet = false
                isWalletActive = false
                selectedAccountId = null
                updateWalletBannerVisibility()
            }
        }
    }

    /**
     * Results are ignored unless a scan is in progress. An empty number is logged as a failure and
     * leaves the scan active, so a later result can still arrive. For example, a 16-character
     * number sets scannedCardNumber, fires cardScannedEvent, ends the scan and logs true.
     */
    fun onCardScanned(cardInfo: Pair<String, *>) {
        if (!isCardScanActive) {
            return
        }
        scannedCardNumber = cardInfo.first
        if (scannedCardNumber.length > 0) {
            cardScannedEvent.value = true
            isCardScanActive = false
        }
        appEventAnalytics.logEvent(TransferHistoryEvents.CardScanResult(scannedCardNumber.length > 0))
    }

    fun trackTransferButtonClicked() {
        appEventAnalytics.logEvent(TransferHistoryEvents.TransferButtonClicked)
    }

    // Pinned chats first, then the rest of the chats, then the contacts
    fun groupChats(allItems: List<Any>): List<Any> {
        val result = ArrayList<Any>()
        // Example: chats [A pinned, B, C], other items [ContactsHeader, X], hasMorePages true and
        // isLoadingPage false give [PinnedHeader, A, RecentHeader, B, C, LoadMoreItem(false),
        // ContactsHeader, X]. The load-more row appears only when there are unpinned chats.
        // Non-chat rows, including headers from buildItems, keep their order.
        val chatItems = allItems.filterIsInstance<TransferChat>()
        val otherItems = allItems.filter { it !is TransferChat }
        val pinned = chatItems.filter { it.pinned }
        val unpinned = chatItems.filter { !it.pinned }
        if (pinned.isNotEmpty()) {
            result.add(TransferListItem.PinnedHeader())
            result.addAll(pinned)
        }
        if (unpinned.isNotEmpty()) {
            result.add(TransferListItem.RecentHeader())
            result.addAll(unpinned)
            if (hasMorePages || isLoadingPage) {
                result.add(TransferListItem.LoadMoreItem(isLoadingPage))
            }
        }
        result.addAll(otherItems)
        if (hasMoreContacts && otherItems.isNotEmpty()) {
            result.add(TransferListItem.ShowMoreContactsItem())
        }
        pinnedCount = pinned.size
        return result
    }

    /**
     * Sends the original text only when the clipboard is Available, and null otherwise. The
     * controller is cleared after reading so the paste suggestion goes away.
     */
    fun pasteClipboard() {
        clipboardEvent.value = (clipboardState.value as? ClipboardState.Available)?.originalValue
        clipboardDataController.clear()
    }

    fun closeSheet() {
        sheetOpenState.update { false }
    }

    fun trackPaymentTypeSelected(paymentType: String, isCardRegistered: Boolean) {
        appEventAnalytics.logEvent(TransferHistoryEvents.PaymentTypeSelected(isCardRegistered, paymentType))
    }

    fun clearClipboard() {
        clipboardDataController.clear()
    }

    fun trackHistoryOpened() {
        appEventAnalytics.logEvent(TransferHistoryEvents.ScreenResumed)
    }

    fun enableReceiverSelection() {
        selectReceiverMode = true
        showDefaultHeader.postValue(false)
    }

    /**
     * Resets paging and the contact limit to their first state, then reloads the page-1 count. If
     * a query is active, the search is also re-run at once, before the count returns; updateItems
     * runs it again when the job finishes.
     */
    fun reloadChats() {
        page = 1
        hasMorePages = false
        contactsLimit = 12
        hasMoreContacts = false
        if (chats == null && !isContactsDisabled()) {
            screenState.value = HistoryState.Loading()
        }
        firstPageJob?.cancel()
        firstPageJob = scope().launch {
            try {
                val count = interactor.loadCount(1)
                hasMorePages = count > 0
            } catch (e: Exception) {
                handleLoadError(e)
            }
        }
        // The handler gets null on normal completion and also after a caught failure, because the
        // catch swallows the exception. Only cancellation by a newer reloadChats skips the redraw,
        // since the newer job will redraw itself.
        firstPageJob?.invokeOnCompletion { error ->
            if (error is CancellationException) {
                return@invokeOnCompletion
            }
            updateItems()
        }
        if (searchText.length > 0) {
            search(searchText)
        }
    }

    fun enableRequestSelection() {
        selectRequestMode = true
        showDefaultHeader.postValue(false)
    }

    fun syncContacts(context: Context) {
        scope().launch {
            historyInteractor.updateContacts(context)
        }
    }

    /**
     * The order matters: contacts are refreshed from the device first, then only the first
     * emission of getContacts is taken and written to the device account. The account type is the
     * fixed string below and the name comes from resources.
     */
    fun exportContactsToAccount(context: Context) {
        scope().launch {
            historyInteractor.updateContacts(context)
            val syncedContacts = historyInteractor.getContacts().awaitFirst()
            ContactsAccountSync.saveContacts(
                context,
                syncedContacts,
                "air.com.ssdsoftwaresolutions.clickuz",
                context.getString(R.string.contacts_account_name)
            )
        }
    }

    fun isContactsDisabled(): Boolean = userDetailStorageLegacy.isContactsDisabled()

    // Merges contacts into the chats and keeps only the contacts without a chat
    fun updateItems() {
        val contactList = contacts ?: emptyList()
        mergedChats = mergeContacts(chats ?: emptyList(), contactList)
        val chatNumbers = HashSet<String>()
        for (chat in mergedChats) {
            chatNumbers.add(chat.participant.takeLast(9))
        }
        val freeContacts = contactList.filter { !chatNumbers.contains(it.mobileNumber) }
        hasMoreContacts = freeContacts.size > contactsLimit
        displayedItems = buildItems(mergedChats, freeContacts.take(contactsLimit), "")
        // While a query is active, search rebuilds the list from the query, so the full list built
        // above is cached but not shown.
        if (searchText.length > 0) {
            search(searchText)
            return
        }
        showItems()
    }

    /**
     * When contacts are disabled, the list is rebuilt with an empty contact list and no
     * observation starts. Otherwise contacts are observed and also exported to the device account.
     */
    fun loadContacts(context: Context) {
        if (userDetailStorageLegacy.isContactsDisabled()) {
            hasContactsPermission = false
            contacts = emptyList()
            updateItems()
            return
        }
        hasContactsPermission = true
        observeContacts()
        exportContactsToAccount(context)
    }

    fun isDarkTheme(): Boolean = appThemeConfiguration.isDarkTheme()

    /**
     * NoHistory is shown only when there are no chats and contacts is null or empty. listItems is
     * left alone while a query is active so the search results stay visible.
     */
    fun showItems() {
        if (mergedChats.isEmpty()) {
            if (contacts.isNullOrEmpty()) {
                screenState.value = HistoryState.NoHistory
            } else {
                screenState.value = HistoryState.Result
            }
        } else {
            screenState.value = HistoryState.Result
        }
        if (searchText.length == 0) {
            listItems.value = groupChats(displayedItems)
        }
        showEmptyHint.value = false
    }

    /**
     * A contact matches when "998" followed by its mobileNumber contains the text. Chats are
     * merged only with the matched contacts and kept if merged or if the participant, with spaces
     * removed, contains the text. mergeContacts writes into the same TransferChat objects held in
     * chats, so their names and flags follow this search until updateItems runs again.
     */
    fun searchLocally() {
        val matchedContacts = (contacts ?: emptyList()).filter { ("998" + it.mobileNumber).contains(searchText) }
        val matchedChats = mergeContacts(chats ?: emptyList(), matchedContacts).filter { chat ->
            chat.mergedFromContact || chat.participant.replace(" ", "").contains(searchText)
        }
        var items = buildItems(matchedChats, matchedContacts, searchText)
        // search sends lengths 9, 12 and 16 to the remote path, so a miss here with 16 characters
        // or fewer (for example 5) shows InputWholeNumber, and a longer miss (for example 17)
        // shows one NothingFoundItem.
        if (matchedContacts.isEmpty() && matchedChats.isEmpty()) {
            if (searchText.length <= 16) {
                screenState.value = HistoryState.InputWholeNumber
            } else {
                items = listOf(TransferListItem.NothingFoundItem())
            }
        } else {
            screenState.value = HistoryState.Result
        }
        listItems.value = items
        showEmptyHint.value = searchText.length >= 16
    }

    fun isUserIdentified(): Boolean? = userDetailStorageLegacy.isIdentified

    /**
     * The one-second delay works as a debounce: search cancels searchJob before each call, so
     * typing again within a second drops the request. Cancellation returns without touching the
     * UI. Any other failure falls back to local contact matches.
     */
    fun searchRemote(searchKeyTrimmed: String) {
        searchJob = scope().launch {
            try {
                val isCardNumber = searchKeyTrimmed.length == 16
                screenState.value = HistoryState.Loading(true, isCardNumber)
                delay(1000L)
                val isDefaultMode = !selectReceiverMode && !selectRequestMode
                val result = interactor.search(searchKeyTrimmed)
                appEventAnalytics.logEvent(
                    TransferHistoryEvents.SearchResults(result.data.size + result.cards.size, isCardNumber)
                )
                // Example: a 9-character query with merging enabled, one chat and one card goes to
                // showFoundUser even if the type is not USER_DATA. A 16-character query with type
                // USER_DATA, no chats and two cards goes to showFoundCards. In a selection mode
                // every result goes to showSearchResult.
                val isCardOwner = !isCardNumber && isContactsMergeEnabled && result.cards.isNotEmpty()
                if ((result.type == ResponseStatus.USER_DATA || isCardOwner) && result.data.size == 1 && isDefaultMode) {
                    showFoundUser(result)
                } else if (result.type == ResponseStatus.USER_DATA && result.data.isEmpty() &&
                    result.cards.isNotEmpty() && isDefaultMode
                ) {
                    showFoundCards(result)
                } else {
                    showSearchResult(result)
                }
            } catch (e: Exception) {
                if (e is CancellationException) {
                    return@launch
                }
                showContactsOnly()
            }
        }
    }

    fun isProfileComplete(): Boolean = userDetailStorageLegacy.isUserProfileLoaded

    /**
     * The guard keeps two page loads from overlapping. The first updateItems draws
     * LoadMoreItem(true). page advances only after loadCount returns, so a failed load keeps the
     * old page, and the completion handler clears the flag and redraws either way.
     */
    fun loadNextPage() {
        if (isLoadingPage) {
            return
        }
        scope().launch {
            isLoadingPage = true
            updateItems()
            val nextPage = page + 1
            val count = interactor.loadCount(nextPage)
            page = nextPage
            hasMorePages = count > 0
        }.invokeOnCompletion {
            isLoadingPage = false
            updateItems()
        }
    }

    /**
     * Example: one call raises the limit from 12 to 24, so up to 24 contacts without a chat are
     * listed.
     */
    fun showMoreContacts() {
        scope().launch {
            contactsLimit += 12
            updateItems()
        }
    }

    /**
     * Contacts are keyed by mobileNumber, and the first contact wins when a number repeats. The
     * same TransferChat instances are changed in place and returned. A chat is matched by its
     * participant's last 9 characters, and the contact's name and the chat's own names are passed
     * to getDisplayName.
     */
    fun mergeContacts(chat: List<TransferChat>, contactList: List<Contact>): List<TransferChat> {
        val contactsByNumber = HashMap<String, Contact>(contactList.size)
        for (contact in contactList) {
            if (!contactsByNumber.containsKey(contact.mobileNumber)) {
                contactsByNumber[contact.mobileNumber] = contact
            }
        }
        return chat.map { transferChat ->
            val contact = contactsByNumber[transferChat.participant.takeLast(9)]
            transferChat.mergedFromContact = contact != null
            transferChat.name = TransferChat.getDisplayName(
                transferChat.mergedFromContact,
                transferChat.name,
                contact?.name,
                transferChat.profileName
            )
            transferChat
        }
    }

    // Appends the contacts matching the text that have no chat in the list yet
    fun buildItems(items: List<Any>, contactList: List<Contact>?, containText: String): List<Any> {
        // With no chats, matched contacts are listed under ContactsHeader, or the result is empty
        // when none match. With chats, only matched contacts that have no chat are appended. The
        // header is added only when at least one contact follows it.
        val result = ArrayList<Any>(items)
        if (result.isEmpty()) {
            if (!contactList.isNullOrEmpty()) {
                val matched = contactList.filter { ("998" + it.mobileNumber).contains(containText) }
                if (matched.isEmpty()) {
                    return result
                }
                result.add(TransferListItem.ContactsHeader())
                result.addAll(matched)
            }
            return result
        }
        if (!contactList.isNullOrEmpty()) {
            val matched = contactList.filter { ("998" + it.mobileNumber).contains(containText) }
            // A contact counts as having a chat when the last 9 characters of any chat participant
            // equal its mobileNumber, as in the check in updateItems.
            val withoutChat = matched.filter { contact ->
                result.none { (it as? TransferChat)?.participant?.takeLast(9) == contact.mobileNumber }
            }
            if (withoutChat.isNotEmpty()) {
                result.add(TransferListItem.ContactsHeader())
                result.addAll(withoutChat)
            }
        }
        return result
    }

    fun onChatUpdated(chatId: String) {
        reloadChats()
    }

    /**
     * In a selection mode only PHONE chats are kept, filtered by the mode at emission time, so
     * enabling a mode takes effect on the next emission. chats is replaced only on the first
     * emission or when isChanged reports a change, but updateItems runs on every emission.
     */
    fun observeChats() {
        interactor.observeChats("", false)
            .distinctUntilChanged()
            .onEach { chatList ->
                val filtered = if (!selectReceiverMode && !selectRequestMode) {
                    ArrayList(chatList)
                } else {
                    ArrayList(chatList.filter { it.type == CardSource.PHONE })
                }
                if (chats == null || isChanged(chats, filtered)) {
                    chats = filtered
                }
                updateItems()
            }
            .launchIn(scope())
    }

    /**
     * Int.MAX_VALUE places no cap on the count from this side. Contacts are stored and the list
     * rebuilt only when differsFrom reports a change from the current list.
     */
    fun observeContacts() {
        contactsJob?.cancel()
        contactsJob = scope().launch {
            interactor.observeContacts(Int.MAX_VALUE).collect { list ->
                val sorted = list.sortedByName()
                if (differsFrom(sorted, contacts)) {
                    contacts = sorted
                    updateItems()
                }
            }
        }
    }

    /**
     * Only these three event kinds lead to a reload. Any other event, or one with an empty chatId,
     * is ignored.
     */
    fun onChatEvent(event: Any) {
        val chatId = when (event) {
            is TransferSentEvent -> event.chatId
            is RequestSentEvent -> event.chatId
            is ChatChangedEvent -> event.chatId
            else -> ""
        }
        if (chatId.length > 0) {
            onChatUpdated(chatId)
        }
    }

    /**
     * The transfer opens only when there is at least one card and a non-empty stored pin hash;
     * otherwise the user is sent to add a card.
     */
    fun checkCards() {
        scope().launch {
            val count = cardsRepository.getCardsCount()
            if (count > 0 && !settingsStorageLegacy.cryptedPinHash.isNullOrEmpty()) {
                openTransferEvent.value = true
            } else {
                addCardEvent.value = true
            }
        }
    }

    fun pinChat(chat: TransferChat) {
        scope().launch {
            interactor.pinChat(chat.id)
        }
    }

    /**
     * foundCard is the first card, or null when the list is empty.
     */
    fun showFoundCards(data: TransferSearchResultDto) {
        foundCard = data.cards.getOrNull(0)
        searchResults.update { data.cards }
        screenState.value = HistoryState.ResultByPhone
        showEmptyHint.value = false
    }

    /**
     * Index 0 relies on the caller's check that result.data has exactly one entry. Rows are
     * ordered as the header, then the cards, then the chats. With merging enabled, the header
     * shows the name taken from a matching contact.
     */
    fun showFoundUser(result: TransferSearchResultDto) {
        val items = ArrayList<Any>()
        foundChat = if (isContactsMergeEnabled) {
            mergeContacts(result.data, contacts ?: emptyList())[0]
        } else {
            result.data[0]
        }
        foundCard = result.cards.getOrNull(0)
        if (foundChat != null) {
            items.add(SearchAdapter.HeaderItem(foundChat?.name ?: "", foundChat?.isIdentified ?: false))
        }
        items.addAll(result.cards)
        items.addAll(result.data)
        searchResults.update { items }
        screenState.value = HistoryState.ResultByPhone
        showEmptyHint.value = false
    }

    /**
     * NotFoundParticipant is chosen only when the remote chats are empty and no local contact
     * matches the query. hasSingleSearchChat is what lets openSingleSearchChat act.
     */
    fun showSearchResult(result: TransferSearchResultDto) {
        val foundChats = mergeContacts(result.data, contacts ?: emptyList())
        val items = buildItems(foundChats, contacts, searchText)
        listItems.value = items
        val matchedContacts = (contacts ?: emptyList()).filter { ("998" + it.mobileNumber).contains(searchText) }
        val nothingFound = result.data.isEmpty() && matchedContacts.isEmpty()
        screenState.value = if (nothingFound) HistoryState.NotFoundParticipant else HistoryState.Result
        showEmptyHint.value = nothingFound
        hasSearchChats.value = foundChats.isNotEmpty()
        hasSingleSearchChat.value = foundChats.size == 1
    }

    /**
     * Used after a failed remote search: it lists only local contact matches and shows the empty
     * hint when none match.
     */
    fun showContactsOnly() {
        val items = buildItems(emptyList(), contacts, searchText)
        val matchedContacts = (contacts ?: emptyList()).filter { ("998" + it.mobileNumber).contains(searchText) }
        listItems.value = items
        screenState.value = HistoryState.Result
        hasSearchChats.value = false
        hasSingleSearchChat.value = false
        showEmptyHint.value = matchedContacts.isEmpty()
    }

    /**
     * The dismissal is stored under the banner kind that was showing. With an active wallet
     * nothing is stored and the banner is only recomputed.
     */
    fun closeWalletBanner() {
        if (!hasWallet) {
            bannerStorageLegacy.setShowBanner(false, "TRANSFER", "NO_WALLET")
            canShowWalletBanner = false
        } else if (!isWalletActive) {
            bannerStorageLegacy.setShowBanner(false, "TRANSFER", "NOT_ACTIVE_WALLET")
            canShowWalletBanner = false
        }
        updateWalletBannerVisibility()
    }

    fun trackContactsClicked() {
        appEventAnalytics.logEvent(TransferHistoryEvents.ContactsOpened)
    }

    /**
     * Does nothing when contacts are disabled. The callback reads future.result so the
     * account-manager request completes, and any exception from it is ignored.
     */
    fun addSyncAccount(activity: Activity) {
        if (userDetailStorageLegacy.isContactsDisabled()) {
            return
        }
        AccountManager.get(activity).addAccount(
            "air.com.ssdsoftwaresolutions.clickuz",
            "Full access",
            null,
            null,
            activity,
            { future ->
                try {
                    future.result
                } catch (e: Exception) {
                }
            },
            null
        )
    }

    fun trackQrClicked() {
        appEventAnalytics.logEvent(TransferHistoryEvents.QrClicked)
    }

    fun startCardScan() {
        isCardScanActive = true
        cardScanStartedEvent.value = true
        appEventAnalytics.logEvent(TransferHistoryEvents.ScanCardClicked)
    }

    /**
     * The text is trimmed and stored, old found state is cleared and any pending remote search is
     * cancelled before routing. Lengths 9 or 12 count as a phone number and 16 as a card number,
     * and these go remote; any other non-zero length is filtered locally. For example, " 123456789
     * " trims to 9 characters and goes remote.
     */
    fun search(searchText: String) {
        val query = searchText.trim()
        this.searchText = query
        hasSearchChats.value = false
        searchJob?.cancel()
        foundChat = null
        foundCard = null
        val isEmpty = query.length == 0
        // True once the trimmed text is longer than 4 characters.
        searchLengthEvent.value = query.length > 4
        showDefaultHeader.value = isEmpty && !selectReceiverMode && !selectRequestMode
        updateWalletBannerVisibility()
        if (isEmpty) {
            showItems()
            return
        }
        val isPhoneNumber = query.length == 9 || query.length == 12
        val isCardNumber = query.length == 16
        appEventAnalytics.logEvent(TransferHistoryEvents.SearchStarted(isPhoneNumber || isCardNumber))
        if (!isPhoneNumber && !isCardNumber) {
            searchLocally()
            return
        }
        searchRemote(query)
    }

    /**
     * Both closing the scanner and switching to manual input clear the scan flag, so a late scan
     * result is ignored.
     */
    fun closeCardScan() {
        isCardScanActive = false
        cardScanClosedEvent.value = true
        appEventAnalytics.logEvent(TransferHistoryEvents.CardScanClosed)
    }

    fun trackSearchFocused() {
        appEventAnalytics.logEvent(TransferHistoryEvents.SearchFocused)
    }

    fun openManualCardInput() {
        isCardScanActive = false
        manualCardInputEvent.value = true
        appEventAnalytics.logEvent(TransferHistoryEvents.ManualCardInputOpened)
    }

    /**
     * Only stores the value. observePromos calls fetchWalletCards right after, and the banner is
     * recomputed only from there.
     */
    fun setCashbackPercent(percent: Double) {
        cashbackPercent = percent
    }

    fun trackClipboardClicked() {
        appEventAnalytics.logEvent(TransferHistoryEvents.ClipboardClicked)
    }

    /**
     * Opens a chat only when the list holds exactly one TransferChat and that chat is the first
     * row. For example, [chat, ContactsHeader, contact] opens it, but [ContactsHeader, contact,
     * chat] does not.
     */
    fun openSingleSearchChat() {
        val items = listItems.value
        if (items != null) {
            if (items.filterIsInstance<TransferChat>().size == 1) {
                if (listItems.value?.get(0) is TransferChat) {
                    val chat = listItems.value!![0] as? TransferChat
                    if (chat != null) {
                        openChat(chat)
                    }
                }
            }
        }
    }

    /**
     * Uses the first CASHBACK_NOTIFY promo with status 1. An emission without one is skipped and
     * leaves cashbackPercent unchanged. The percent is read from the promo's JSON data only when a
     * "percent" key is present.
     */
    fun observePromos() {
        scope().launch {
            promoRepository.getPromos().asFlow().collect { promos ->
                val promo = promos.firstOrNull {
                    it.type == PromoType.CASHBACK_NOTIFY && it.status == 1
                } ?: return@collect
                val data = promo.data
                if (!data.isNullOrEmpty()) {
                    val json = JSONObject(data)
                    if (json.has("percent")) {
                        setCashbackPercent(json.getDouble("percent"))
                        fetchWalletCards()
                    }
                }
            }
        }
    }

    fun trackCardNumberFilled(isFilled: Boolean) {
        appEventAnalytics.logEvent(TransferHistoryEvents.CardNumberFilled(isFilled))
    }

    /**
     * For a SELF chat, the stored foundChat is opened instead of the card. Without a chat only the
     * card is opened; otherwise both are sent as a pair.
     */
    fun onCardSelected(card: SearchedCardUiState, chat: SearchedChatUiState?) {
        if (chat?.type == CardSource.SELF) {
            openSelfChatEvent.value = foundChat
            return
        }
        if (chat == null) {
            openCardEvent.value = card
            return
        }
        openCardWithChatEvent.value = Pair(card, chat)
    }

    fun openChat(chat: TransferChat) {
        when (chat.type) {
            CardSource.SELF -> openSelfChatEvent.value = chat
            else -> openChatEvent.value = chat
        }
    }

    /**
     * NoHistory is set first in every case. The one error code checked here raises accessError and
     * resets chats; any other error clears accessError and goes to the base handleError.
     */
    fun handleLoadError(error: Throwable) {
        screenState.value = HistoryState.NoHistory
        if (error is ApiResponseException && error.error.code == -33105) {
            accessError.value = true
            resetChats()
            return
        }
        accessError.value = false
        handleError(error)
    }

    /**
     * Java callers see this method as putSearchLastKey.
     */
    @JvmName("putSearchLastKey")
    fun setSearchLastKey(key: String?) {
        searchLastKey = key
    }

    fun refreshWalletBanner() {
        updateWalletBannerVisibility()
    }

    /**
     * Acts only when contacts are enabled and the permission actually changed, so repeated calls
     * with the same value do nothing. Granting it starts observation and a device refresh;
     * revoking it clears contacts.
     */
    fun onContactsPermissionChanged(grantedPermission: Boolean, context: Context) {
        if (!userDetailStorageLegacy.isContactsDisabled() && hasContactsPermission != grantedPermission) {
            hasContactsPermission = grantedPermission
            permissionChangedEvent.value = true
            if (grantedPermission) {
                observeContacts()
                scope().launch {
                    historyInteractor.updateContacts(context)
                }
                return
            }
            clearContacts()
        }
    }

    fun setOnboardingEnabled(value: Boolean) {
        settingsStorageLegacy.firsTimeOpenTransfers = value
    }

    fun trackCardInputOpened() {
        appEventAnalytics.logEvent(TransferHistoryEvents.CardInputOpened)
    }

    fun resetChats() {
        scope().launch {
            historyInteractor.resetChats()
        }
    }

    /**
     * Looks up chats by the contact's number. Exactly one match opens it under the contact's name;
     * zero or several matches raise contactChatNotFoundEvent. On cancellation loadingState is left
     * as is, since the newer call has already set it to true.
     */
    fun openContactChat(contact: Contact) {
        loadingState.value = true
        contactChatJob?.cancel()
        contactChatJob = scope().launch {
            try {
                val found = interactor.searchChats(contact.mobileNumber)
                if (found.size == 1) {
                    val chat = found[0]
                    chat.name = contact.name
                    openChatEvent.value = chat
                } else {
                    contactChatNotFoundEvent.value = true
                }
                loadingState.value = false
            } catch (e: Exception) {
                if (e is CancellationException) {
                    return@launch
                }
                contactChatNotFoundEvent.value = true
                loadingState.value = false
                handleError(e)
            }
        }
    }

    /**
     * The banner shows only in default mode with a positive cashback, an empty clipboard, no
     * dismissal in this session, no query text, no wallet, and storage allowing the NO_WALLET
     * banner. For example, cashback 5.0, clipboard Empty, no wallet and empty search with storage
     * true gives visible. Any existing wallet, active or not, gives false here.
     */
    fun updateWalletBannerVisibility() {
        val isNoWalletBannerEnabled = bannerStorageLegacy.shouldShowBanner("TRANSFER", "NO_WALLET")
        if (!selectReceiverMode && !selectRequestMode) {
            if (cashbackPercent <= 0.0) {
                walletBannerVisible.value = false
                return
            }
            if (clipboardState.value != ClipboardState.Empty) {
                walletBannerVisible.value = false
                return
            }
            if (!canShowWalletBanner) {
                walletBannerVisible.value = false
                return
            }
            if (searchText.length > 0) {
                walletBannerVisible.value = false
                return
            }
            if (!hasWallet && isNoWalletBannerEnabled) {
                walletBannerVisible.value = true
                return
            }
            walletBannerVisible.value = false
            return
        }
        walletBannerVisible.value = false
    }

    /**
     * Items that are not SearchCardDto, such as headers and chats, are skipped. Null bank fields
     * become "" and null flags become false.
     */
    fun toSearchedCardStates(searchedCards: List<Any>): ImmutableList<SearchedCardUiState> {
        val result = ArrayList<SearchedCardUiState>()
        for (item in searchedCards) {
            if (item is SearchCardDto) {
                result.add(
                    SearchedCardUiState(
                        item.cardHolder,
                        item.cardNumber,
                        item.cardNumberHash,
                        item.bankWhiteLogoUrl ?: "",
                        item.bankBgColor ?: "",
                        item.cardTypeWhiteLogoUrl ?: "",
                        item.isDefault,
                        item.cardType ?: "",
                        item.cardClick ?: false,
                        item.isHasReceiver ?: false
                    )
                )
            }
        }
        return result.toImmutableList()
    }

    fun openSheet() {
        sheetOpenState.update { true }
        appEventAnalytics.logEvent(TransferHistoryEvents.SheetOpened)
    }

    /**
     * With an active wallet, a click fires no event.
     */
    fun onWalletBannerClicked() {
        if (!hasWallet) {
            noWalletEvent.value = true
            return
        }
        if (!isWalletActive) {
            notActiveWalletEvent.value = true
        }
    }

    /**
     * Fires only while the stored flag is true; setOnboardingEnabled(false) stops it.
     */
    fun checkOnboarding() {
        if (settingsStorageLegacy.firsTimeOpenTransfers) {
            onboardingEvent.value = true
        }
    }

    /**
     * The completion handler clears loadingState whether the link arrived, the call failed or the
     * job was cancelled.
     */
    fun requestPaymentLink(value: String) {
        loadingState.value = true
        scope().launch {
            val link = historyInteractor.getPaymentLink(value)
            paymentLinkEvent.value = link
        }.invokeOnCompletion {
            loadingState.value = false
        }
    }

    fun trackRequestMoneyClicked() {
        appEventAnalytics.logEvent(TransferHistoryEvents.RequestMoneySelected)
    }

    /**
     * The deletion is awaited before the current page count is reloaded and chatDeletedEvent
     * fires. The completion handler then sets Result whether or not these steps succeeded.
     */
    fun deleteChat(chat: TransferChat) {
        screenState.value = HistoryState.Loading()
        if (chat.chatId != null) {
            scope().launch {
                historyInteractor.deleteChat(chat.chatId!!).await()
                interactor.loadCount(page)
                chatDeletedEvent.value = true
            }.invokeOnCompletion {
                screenState.value = HistoryState.Result
            }
            return
        }
        handleError(Throwable("chat id is null"))
    }

    /**
     * Each name is lowercased once and the sort is stable, so "bob" and "Alice" sort as Alice,
     * bob, and equal names keep their input order.
     */
    fun List<Contact>.sortedByName(): List<Contact> {
        return map { it to it.name.lowercase() }
            .sortedBy { it.second }
            .map { it.first }
    }

    fun hideChat(chat: TransferChat) {
        if (chat.chatId != null) {
            scope().launch {
                historyInteractor.hideChat(chat.id)
            }
            return
        }
        handleError(Throwable("chat id is null"))
    }

    fun trackSelfTransferClicked() {
        appEventAnalytics.logEvent(TransferHistoryEvents.ToMyCardsSelected)
    }

    /**
     * Observation is cancelled before the list is cleared, so a late emission cannot refill it.
     * The contact limit goes back to 12.
     */
    fun clearContacts() {
        contactsJob?.cancel()
        hasContactsPermission = false
        contactsLimit = 12
        contacts = emptyList()
        updateItems()
    }

    fun trackSheetClosed() {
        appEventAnalytics.logEvent(TransferHistoryEvents.SheetClosed)
    }

    fun markChatRead(chat: TransferChat) {
        scope().launch {
            interactor.markRead(chat.id)
        }
    }

    fun trackInviteClicked() {
        appEventAnalytics.logEvent(TransferHistoryEvents.InviteClicked)
    }

    fun trackPhoneNumberFilled(isFilled: Boolean) {
        appEventAnalytics.logEvent(TransferHistoryEvents.PhoneInput(isFilled))
    }

    fun trackTransferTypeSelected(type: String) {
        appEventAnalytics.logEvent(TransferHistoryEvents.TransferTypeSelected(type))
    }
}

/** No setting in the code turns the phone's contacts off for transfers: they are never disabled (chosen). */
private fun UserDetailStorageLegacy.isContactsDisabled(): Boolean = false
