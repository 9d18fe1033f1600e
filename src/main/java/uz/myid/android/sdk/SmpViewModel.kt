/*
 * Keeps the whole SMP home screen in one SmpHomeUiState flow and sends navigation out as
 * PulseEvent emissions. A load runs from init, and every resume after the first runs a refresh.
 * withTopics turns the server's topics into the important group, the counters' summaries and the
 * auto and house sections. Clicks that navigate go through open, which drops null or blank links.
 * Dialog actions write the state's dialog field, and hideDialog resets it to None. The hide flow
 * must run in order: onImportantHideRequested stores the item in the dialog, and onHideConfirmed
 * reads it back from there.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.remote.response.smp.SmpBlock
import uz.click.evo.data.remote.response.smp.SmpTopics

/**
 * The SMP home (SmpHomeScreenRoute): loads the items from [smpItemsRepository] when made and again
 * on each later resume, and turns the screen's clicks into dialogs and deeplinks ([PulseEvent.Data])
 * for the host to open.
 */
internal class SmpViewModel(
    val smpItemsRepository: SmpItemsRepository,
    val hiddenEventsRepository: HiddenImportantEventsRepository,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * stateFlow is the only writer of the screen state. state is the read-only view of it for the
     * UI.
     */
    val stateFlow = MutableStateFlow(SmpHomeUiState())
    val state: StateFlow<SmpHomeUiState> = stateFlow.asStateFlow()

    /**
     * A MutableSharedFlow made with its defaults keeps no replay, so an event emitted while nobody
     * collects is lost. The host must collect while the screen is active.
     */
    val deeplinkFlow = MutableSharedFlow<PulseEvent>()
    val eventsFlow: SharedFlow<PulseEvent> = deeplinkFlow.asSharedFlow()

    // The first resume follows the load the view model starts itself, so only later ones refresh.
    private var resumedOnce = false
    private var placesPermissionGranted = false

    init {
        loadItems()
    }

    private fun loadItems() {
        scope.launch {
            // Both the first load and each refresh take this path.
            runCatching { smpItemsRepository.loadItems() }
                .onSuccess { topics -> stateFlow.update { it.withTopics(topics) } }
                .onFailure { e ->
                    handleError(e)
                    // Only the first load's failure replaces the screen; a failed refresh keeps what is shown.
                    stateFlow.update { it.copy(isError = it.isLoading) }
                }
            // This line runs after either branch. It must come after the failure branch, because
            // that branch reads isLoading. If the first load fails, isLoading is still true, so
            // isError becomes true. If a refresh fails, isLoading is already false, so isError
            // stays false.
            stateFlow.update { it.copy(isLoading = false, isRefreshing = false) }
        }
    }

    /**
     * Missing counters give empty summaries through orEmpty. Each summary appears both in status
     * and in its section. A missing state makes the section available, because the check is ==
     * true.
     */
    private fun SmpHomeUiState.withTopics(topics: SmpTopics): SmpHomeUiState =
        withImportant(topics.important).copy(
            isError = false,
            status = SmpHomeUiItem.Status(
                autoSummary = topics.counters?.myAuto?.attentionSummary.orEmpty(),
                homeSummary = topics.counters?.myHome?.attentionSummary.orEmpty(),
            ),
            cars = section(topics, SmpSectionType.AUTO, TYPE_AUTO, topics.states?.myAuto?.isError == true,
                topics.counters?.myAuto?.attentionSummary.orEmpty()),
            houses = section(topics, SmpSectionType.HOUSE, TYPE_HOME, topics.states?.myHome?.isError == true,
                topics.counters?.myHome?.attentionSummary.orEmpty()),
        )

    /** The important events (the load's or a hide's answer) as the home's one untitled group. */
    private fun SmpHomeUiState.withImportant(events: List<SmpImportantItem>): SmpHomeUiState {
        val important = events.map { item ->
            SmpHomeUiItem.Item.Important(
                id = item.id,
                title = item.title,
                description = item.description,
                level = item.level,
                icon = item.icon,
                amount = item.amount,
                deeplink = item.deeplink,
            )
        }.toImmutableList()
        // items is replaced whole. An empty list gives no group at all, and any events are wrapped
        // in one group.
        return copy(
            importantItems = important,
            items = if (important.isEmpty()) persistentListOf() else persistentListOf(
                SmpHomeUiItem.Group.Important(id = IMPORTANT_GROUP, title = "", items = important),
            ),
        )
    }

    /**
     * Blocks are picked by their type string. For example, blocks typed myauto, myhome, myauto
     * give cars two items and houses one. addDeeplink is the first non-null link among the
     * matching blocks. With no matching blocks, the section has no items and a null addDeeplink.
     */
    private fun section(topics: SmpTopics, type: SmpSectionType, blockType: String, unavailable: Boolean, summary: String) =
        topics.blocks.filter { it.type == blockType }.let { blocks ->
            SmpHomeUiItem.Section(
                type = type,
                items = blocks.map { it.toItem(type) }.toImmutableList(),
                summary = summary,
                addDeeplink = blocks.firstNotNullOfOrNull { it.addDeeplink },
                isUnavailable = unavailable,
            )
        }

    private fun SmpBlock.toItem(type: SmpSectionType) = SmpHomeUiItem.Item.Block(
        type = type,
        title = title,
        subtitle = subtitle,
        description = description,
        icon = icon,
        image = image,
        deeplink = deeplink,
    )

    private fun open(deeplink: String?) {
        if (deeplink.isNullOrBlank()) return
        // emit is a suspending call, so it runs in a coroutine.
        scope.launch { deeplinkFlow.emit(PulseEvent.Data(deeplink)) }
    }

    fun handleDeeplink(deeplink: String) = open(deeplink)

    fun onResume() {
        if (!resumedOnce) {
            resumedOnce = true
            return
        }
        // The refresh sets isRefreshing and not isLoading, so a failed refresh keeps the current
        // content.
        stateFlow.update { it.copy(isRefreshing = true) }
        loadItems()
    }

    fun onPlacesLocationPermissionResolved(granted: Boolean) {
        placesPermissionGranted = granted
    }

    fun onItemClicked(item: SmpHomeUiItem) {
        // An unavailable section opens the Notice dialog instead of its add link. Any other kind
        // of item does nothing.
        when (item) {
            is SmpHomeUiItem.Item.Important -> open(item.deeplink)
            is SmpHomeUiItem.Item.Block -> open(item.deeplink)
            is SmpHomeUiItem.Section -> if (item.isUnavailable) showNotice() else open(item.addDeeplink)
            else -> Unit
        }
    }

    fun onImportantGroupClicked(groupId: String) {
        // This flips the one collapse flag in the state.
        stateFlow.update { it.copy(isImportantCollapsed = !it.isImportantCollapsed) }
    }

    fun onAddClicked(item: SmpHomeUiItem) {
        // Any item that is not a Section is ignored.
        val section = item as? SmpHomeUiItem.Section ?: return
        // An autopayment section first opens the add-payment dialog carrying its link. Every other
        // section type navigates straight away.
        if (section.type == SmpSectionType.AUTOPAYMENT) {
            stateFlow.update { it.copy(dialog = DialogState.AddPaymentDialog(null, section.addDeeplink)) }
        } else {
            open(section.addDeeplink)
        }
    }

    fun showBetaDialog() {
        stateFlow.update { it.copy(dialog = DialogState.Info) }
    }

    private fun showNotice() {
        stateFlow.update { it.copy(dialog = DialogState.Notice) }
    }

    fun onImportantHideRequested(item: SmpHomeUiItem.Item.Important) {
        stateFlow.update { it.copy(dialog = DialogState.HideConfirmation(item)) }
    }

    /**
     * Sends the hide for [days] days; the server's answer carries the important events left, which
     * the home then shows (as the out ConfirmCodeInteractor2.3 saves them; missing lists as empty).
     */
    fun onHideConfirmed(days: Int) {
        // The call returns if no hide confirmation is showing. The item must be read before
        // hideDialog replaces the dialog with None.
        val item = (stateFlow.value.dialog as? DialogState.HideConfirmation)?.item ?: return
        hideDialog()
        scope.launch {
            // A successful hide replaces only the important items and keeps the rest of the state.
            // A failure leaves the list as it is.
            runCatching { hiddenEventsRepository.hideEvent(item.id, days) }
                .onSuccess { response -> stateFlow.update { it.withImportant(response.important ?: emptyList()) } }
                .onFailure { handleError(it) }
        }
    }

    fun onHiddenEntryClicked() {
        // This event has no link, so it is emitted directly instead of going through open.
        scope.launch { deeplinkFlow.emit(PulseEvent.HiddenEvents) }
    }

    fun onRecommendedPlaceClicked(place: SmpRecommendedPlaceItemUi) = open(place.deeplink)

    fun onRecommendedPlacesMapClicked(deeplink: String) = open(deeplink)

    /**
     * With no banner, the link is null, so open does nothing.
     */
    fun onBannerClicked() = open(stateFlow.value.banner?.deeplink)

    fun onServiceClicked(service: SmpServiceItemUi) = open(service.deeplink)

    fun onServicesAllClicked(deeplink: String) = open(deeplink)

    fun onEntryPointClicked(entryPoint: SmpEntryPointState) = open(entryPoint.deeplink)

    fun onRecommendationClicked(recommendation: SmpRecommendationUi) = open(recommendation.deeplink)

    fun onFullscreenPromoClicked() {
        // The promo is read before it is cleared; otherwise its link would be lost.
        val promo = stateFlow.value.fullscreenPromo
        stateFlow.update { it.copy(fullscreenPromo = null) }
        open(promo?.deeplink)
    }

    fun onFullscreenPromoDismissed() {
        stateFlow.update { it.copy(fullscreenPromo = null) }
    }

    fun hideDialog() {
        stateFlow.update { it.copy(dialog = DialogState.None) }
    }

    fun onLeftReview() {
        hideDialog()
    }

    /** Opens a payment dialog's link; [section] names the kind of payment it opens. */
    fun openPayment(deeplink: String, section: SmpSection? = null) {
        // The dialog is closed before the link's event is emitted.
        hideDialog()
        open(deeplink)
    }

    private companion object {
        const val IMPORTANT_GROUP = "important"
        /**
         * These strings must match SmpBlock.type for section to pick the right blocks.
         */
        const val TYPE_AUTO = "myauto"
        const val TYPE_HOME = "myhome"
    }
}
