/*
 * Keeps the user list of the one home named in the navigation route in a state flow. A repository
 * stream fills users while scope runs. loadUsers and deleteUser each start one repository call.
 * The loading and processing flags are set by callers and cleared when those calls finish. Both
 * methods share loadJob, so while either call runs, new calls to both are ignored.
 */
package uz.myid.android.sdk

import androidx.navigation.toRoute
import kotlinx.collections.immutable.toPersistentList

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.myhome.accesscontrol.MyHomeUsersNavRoute

class MyHomeUsersViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val repo: ConfirmationService,
    private val savedstateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
): BaseViewModel(heldRequestOtpVerification) {

    private var loadJob: Job? = null

    private val state = MutableStateFlow(MyHomeUsersState())

    /**
     * Read during construction, so homeId stays fixed for the lifetime of the view model.
     */
    private val navRoute = savedstateHandle.toRoute<MyHomeUsersNavRoute>()
    private val homeId: Long = navRoute.homeId

    fun getState(): MutableStateFlow<MyHomeUsersState> {
        return state
    }

    init {
        // Keeps state.users in step with the repository for as long as scope runs.
        repo.observeUsers(homeId)
            .onEach { users ->
                state.update { s -> s.copy(users = (users.map { MyHomeUserMapper.toMyHomeUser(it) }).toPersistentList()) }
            }
            .launchIn(scope)

        // Starts a first refresh that does not go through loadJob, so loadUsers can still run
        // alongside it.
        observeUsers(homeId)
    }

    fun loadUsers() {
        if (loadJob?.isActive == true) return
        loadJob = scope.launch {
            repo.refreshUsers(homeId)
        }.also {
            // Runs on every completion, including success and cancellation, so loading is reset to
            // false each time.
            it.invokeOnCompletion { throwable ->
                clearLoadingOnError(throwable)
            }
        }
    }

    private fun clearLoadingOnError(throwable: Throwable?) {
        setLoading(false)
    }

    fun showLoading() {
        setLoading(true)
    }

    fun deleteUser(user: MyHomeUser?) {
        if (loadJob?.isActive == true) return
        loadJob = scope.launch {
            // A null user ends the job at once, and the completion handler still clears
            // processing.
            user ?: return@launch
            repo.removeUser(homeId, user.id)
            // The selection is cleared only after removeUser returns normally.
            state.update { it.copy(selectedUser = null) }
        }.also {
            it.invokeOnCompletion { throwable ->
                clearProcessingOnError(throwable)
            }
        }
    }

    private fun clearProcessingOnError(throwable: Throwable?) {
        setProcessing(false)
    }

    fun showUserDetails(user: MyHomeUser?) {
        state.update { it.copy(selectedUser = user) }
        setProcessing(true)
    }

    fun setLoading(loading: Boolean) {
        state.update { it.copy(loading = loading) }
    }

    fun setProcessing(processing: Boolean) {
        state.update { it.copy(processing = processing) }
    }

    fun observeUsers(homeId: Long) {
        scope.launch { repo.refreshUsers(homeId) }
    }

}
