/*
 * Drives a home-access screen: it reads the home id and owner flag from the navigation route and,
 * for owners, streams the home's users into _state and fetches a share link. UI actions either
 * update flags in _state or launch coroutines in scope that call the repositories. One-shot
 * signals (refresh, share, copy, home changed) go out through events. Removed-home events for this
 * home are turned into Refresh events. userJob and pollingJob keep at most one removal and one
 * link fetch running at a time.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.myhome.MyHomeRemovedEventEntity
import uz.click.evo.data.local.entity.myhome.MyHomeUsersEntity
import uz.click.evo.screens.myhome.accesscontrol.MyHomeAccessNavRoute

class MyHomeAccessViewModel(
    override val systemInteractor: SystemInteractor,
    analyticsManager: AnalyticsTracker,
    val toastInteractor: ToastInteractor,
    val accessRepo: ConfirmationService,
    val homeRepo: HomeDao2,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Route arguments are decoded once at construction, so homeId and owner stay fixed for the
     * life of the view model.
     */
    private val navRoute = savedStateHandle.toRoute<MyHomeAccessNavRoute>()
    private val homeId = navRoute.homeId
    private val owner = navRoute.isOwner

    /**
     * processUser and loadHomeName return early while their job is still active, so repeated calls
     * don't start a second removal or link fetch.
     */
    private var userJob: Job? = null
    private var pollingJob: Job? = null

    // Set by a forced refresh so that a toast is shown once the link has been reloaded
    private val refreshPending = AtomicBoolean(false)

    val _state = MutableStateFlow(
        MyHomeAccessUiState(
            isOwner = owner,
            homeName = navRoute.homeName
        )
    )
    override val analyticsManager: AnalyticsTracker = analyticsManager
    /**
     * With no replay and no buffer, emit suspends until collectors take the event, and an event
     * emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<ShareLinkEvent>()
    val events = _events.asSharedFlow()

    init {
        // Non-owners get no user list and no link; only the removed-event observation runs for
        // them.
        if (owner) {
            loadUsers(homeId)
            loadHomeName(homeId)
        }
        observeRemovedEvents()
    }

    private fun observeRemovedEvents() {
        homeRepo.observeRemoved()
            .onEach { removed: MyHomeRemovedEventEntity ->
                if (removed.homeId == homeId) {
                    _events.emit(ShareLinkEvent.Refresh)
                }
            }
            .launchIn(scope)
    }

    private fun loadUsers(homeId: Long) {
        // Collection starts before refreshUsers is launched, so every emission of observeUsers,
        // including any that follow the refresh, is mapped into homeUsers.
        accessRepo.observeUsers(homeId)
            .onEach { entities: List<MyHomeUsersEntity> ->
                val users = entities.map(MyHomeUserMapper::toMyHomeUser).toImmutableList()
                _state.update { it.copy(homeUsers = users) }
            }.launchIn(scope)
        scope.launch { accessRepo.refreshUsers(homeId) }
    }

    fun processUser(user: MyHomeUser?) {
        // A null user still takes userJob briefly, but the launch returns without calling the
        // repository.
        if (userJob?.isActive == true) return
        userJob = scope.launch {
            user ?: return@launch
            accessRepo.removeUser(
                homeId = homeId,
                userId = user.id
            )
            toastInteractor.show(UserRemovedState)
            // The completion handler runs on success, failure or cancellation, so the remove-user
            // dialog is hidden in every case, while removingUser is cleared only after a
            // successful removal.
            _state.update { it.copy(removingUser = null) }
        }.apply { invokeOnCompletion { dismissErrorOnFailure(it) } }
    }

    fun showLoading() = setLoading(true)

    fun setLoading(show: Boolean) {
        _state.update { it.copy(showRemoveOwnAccessDialog = show) }
    }

    fun setError(show: Boolean) {
        _state.update { it.copy(showRemoveUserDialog = show) }
    }

    /**
     * Stores the user and shows the remove-user dialog, but processUser acts on the user it is
     * given rather than on removingUser.
     */
    fun setUser(user: MyHomeUser?) {
        _state.update { it.copy(removingUser = user) }
        setError(true)
    }

    private fun dismissErrorOnFailure(it: Throwable?) {
        setError(false)
    }

    private fun dismissLoadingOnError(throwable: Throwable?) {
        setLoading(false)
    }

    fun refreshHomeAccess() {
        // On completion, whether the reload succeeded or failed, dismissLoadingOnError sets
        // showRemoveOwnAccessDialog to false.
        scope.launch {
            homeRepo.reloadHome(homeId)
            _events.emit(ShareLinkEvent.Refresh)
        }.invokeOnCompletion(::dismissLoadingOnError)
    }

    fun notifyHomeChanged() {
        scope.launch {
            _events.emit(ShareLinkEvent.HomeChanged(homeId))
        }
    }

    private fun loadHomeName(homeId: Long) {
        if (pollingJob?.isActive == true) return
        pollingJob = scope.launch {
            val link = accessRepo.fetchHomeLink(homeId)
            _state.update { it.copy(link = link) }
            // forceRefresh sets the flag and then calls loadHomeName. If a fetch is already
            // running, no new one starts, but the running fetch shows RefreshedToast when it
            // finishes. If the fetch throws, the flag stays set until a later fetch succeeds.
            if (refreshPending.get()) {
                toastInteractor.show(RefreshedToast)
                refreshPending.set(false)
            }
        }.apply { invokeOnCompletion(::ignoreError) }
    }

    fun onEventShare() {
        sendEvent(HomeAnalyticsEvent.MyHome.SHARE_LINK)
        scope.launch {
            // Shares whatever link _state holds right now, which is the initial value if no fetch
            // has completed yet.
            _events.emit(ShareLinkEvent.Share(_state.value.link))
        }
    }

    fun forceRefresh() {
        refreshPending.set(true)
        loadHomeName(homeId)
    }

    fun emitShowMessage() {
        scope.launch {
            _events.emit(ShareLinkEvent.CopyLink(_state.value.link))
            toastInteractor.show(CopiedToast)
        }
    }

    /**
     * Does nothing, so exceptions from the link fetch are not reported.
     */
    private fun ignoreError(throwable: Throwable?) = Unit
}
