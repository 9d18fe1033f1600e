/*
 * Backs the screen that creates or edits a home. The navigation route decides whether the home is
 * new, and one state flow holds the form fields, the image list, the dialog flag and the loading
 * flag. On construction it loads the saved home, keeps the delete permission in step with the home
 * count, and fetches and watches the images. Setters change one field each. Save and delete run
 * repository calls in coroutines, then show a toast and emit a one-shot effect, and each such job
 * clears isLoading when it ends.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.myhome.edit.MyHomeCreateEditNavigationRoute

internal class HomeEditViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val repo: HomeDao2,
    private val imageRepo: HomeImageRepository,
    private val toastInteractor: ToastInteractor,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * A null homeId in the route puts the screen in create mode, and a non-null one in edit mode.
     */
    private val navigationRoute = savedStateHandle.toRoute<MyHomeCreateEditNavigationRoute>()

    val state = MutableStateFlow(
        HomeEditState(
            homeId = navigationRoute.homeId,
            title = navigationRoute.homeTitle.orEmpty(),
            initialTitle = navigationRoute.homeTitle.orEmpty(),
            isNew = navigationRoute.homeId == null,
        )
    )

    /**
     * With no replay, an effect emitted while nothing is collecting is dropped rather than kept
     * for a later collector.
     */
    private val effects = MutableSharedFlow<HomeEditEffect>()
    val effectFlow = effects.asSharedFlow()

    /**
     * Either loading order works: loadHome sets the index from whatever images exist, and
     * loadImages sets it again from selectedImageId when the images arrive.
     */
    init {
        loadHome()
        loadImages()
    }

    // Runs when a save or delete job ends, whether it succeeded or failed.
    private fun onRequestCompleted(throwable: Throwable?) {
        // The throwable is ignored, so success, failure, cancellation and the early returns inside
        // the jobs all end with isLoading false.
        state.update { it.copy(isLoading = false) }
    }

    fun submit() {
        if (state.value.isNew) submitCreate() else submitUpdate()
    }

    fun submitCreate() {
        state.update { it.copy(isLoading = true) }

        scope.launch {
            // If the index matches no image, for example an empty list, the job ends without
            // creating anything and the completion handler still clears loading.
            val imageId = state.value.images.getOrNull(state.value.selectedImageIndex)?.imageId ?: return@launch
            // The fields hold only digits, so an empty field or a number too large for Long
            // becomes null. A null result from createHome skips the toast and the effect.
            val homeId = repo.createHome(
                state.value.title,
                state.value.district,
                state.value.street,
                imageId,
                state.value.houseNumber.toLongOrNull(),
                state.value.flatNumber.toLongOrNull(),
                state.value.isMain,
            ) ?: return@launch
            toastInteractor.show(HomeAddedEvent(homeId))
            effects.emit(HomeEditEffect.HomeSavedEffect.HomeCreatedEffect(homeId))
        }.invokeOnCompletion { onRequestCompleted(it) }
    }

    fun submitUpdate() {
        state.update { it.copy(isLoading = true) }

        scope.launch {
            val homeId = state.value.homeId ?: return@launch
            // If the images have not loaded, this falls back to the image id read from the stored
            // home.
            val imageId = state.value.images.getOrNull(state.value.selectedImageIndex)?.imageId
                ?: state.value.selectedImageId ?: return@launch
            repo.updateHome(
                homeId,
                state.value.title,
                state.value.district,
                state.value.street,
                imageId,
                state.value.houseNumber.toLongOrNull(),
                state.value.flatNumber.toLongOrNull(),
                state.value.isMain,
            )
            toastInteractor.show(HomeUpdated(state.value.title))
            effects.emit(HomeEditEffect.HomeSavedEffect.HomeUpdatedEffect(state.value.homeId))
        }.invokeOnCompletion { onRequestCompleted(it) }
    }

    fun setDistrict(district: String) {
        state.update { it.copy(district = district) }
    }

    fun setFlatNumber(flatNum: String) {
        // Non-digit characters are dropped, so "12a-3" becomes "123".
        state.update { it.copy(flatNumber = flatNum.filter { it.isDigit() }) }
    }

    fun setSelectedImageIndex(imageIndex: Int) {
        state.update { it.copy(selectedImageIndex = imageIndex) }
    }

    fun setHouseNumber(houseNum: String) {
        state.update { it.copy(houseNumber = houseNum.filter { it.isDigit() }) }
    }

    fun setMainChecked(checked: Boolean) {
        state.update { it.copy(isMain = checked) }
    }

    fun onTitleChanged(newName: String) {
        state.update { it.copy(title = newName) }
        // state.value already holds the new title here, so clearing the field sets the error.
        state.update { it.copy(isTitleError = state.value.title.isEmpty()) }
    }

    fun showDeleteDialog() {
        setDialogVisible(true)
    }

    fun confirmDelete() {
        // A new home has no id, so the tap does nothing, and no event is sent.
        state.value.homeId?.let { id ->
            HomeAnalyticsEvent.DialogButtonClick(id, HomeAnalyticsEvent.DialogButton.HOME_DIALOG_BUTTON_DELETE).let(::sendEvent)
            setDialogVisible(false)
            state.update { it.copy(isLoading = true) }
            scope.launch {
                // The id is read again inside the coroutine and is not taken from the outer
                // lambda.
                val id = state.value.homeId ?: return@launch
                repo.deleteHome(id)
                toastInteractor.show(HomeDeleted(state.value.title))
                effects.emit(HomeEditEffect.HomeDeletedEffect)
            }.invokeOnCompletion { onRequestCompleted(it) }
        }
    }

    fun cancelDelete() {
        // Without a homeId, neither the analytics event nor the dialog hiding happens.
        state.value.homeId?.let { id ->
            HomeAnalyticsEvent.DialogButtonClick(id, HomeAnalyticsEvent.DialogButton.HOME_DIALOG_BUTTON_CANCEL).let(::sendEvent)
            setDialogVisible(false)
        }
    }

    fun setStreet(street: String) {
        state.update { it.copy(street = street) }
    }

    fun setDialogVisible(show: Boolean) {
        state.update { it.copy(isDialogVisible = show) }
    }

    fun loadHome() {
        scope.launch {
            val homeId = state.value.homeId ?: return@launch
            // A null result leaves the form as it came from the route.
            repo.getHome(homeId)?.let { home ->
                state.update {
                    // indexOfFirst returns -1 while the images are still empty, and coerceAtLeast
                    // turns that into 0.
                    it.copy(
                        title = home.title,
                        district = home.district.orEmpty(),
                        street = home.street.orEmpty(),
                        houseNumber = home.buildingNumber.orEmpty(),
                        flatNumber = home.apartmentNumber.orEmpty(),
                        isMain = home.isMain,
                        selectedImageId = home.imageId,
                        selectedImageIndex = it.images.indexOfFirst { img -> img.imageId == home.imageId }.coerceAtLeast(0),
                    )
                }
            }
        }

        repo.observeHomes().distinctUntilChanged().onEach { homes ->
            // An existing home may be deleted only while it is not the last one.
            val canDelete = homes.size > when (state.value.isNew) {
                true -> 0
                else -> 1
            }
            state.update { it.copy(canDelete = canDelete) }
        }.launchIn(scope)
    }

    fun loadImages() {
        // The fetch runs in its own coroutine, and its results reach the state only through the
        // observation below.
        scope.launch { imageRepo.fetchImages() }
        imageRepo.observeImages().onEach { images ->
            state.update {
                it.copy(
                    images = images.map { img -> ImageItem(img.imageId, img.image) }.toPersistentList(),
                )
            }
            // With no matching id, including a null selectedImageId, the selection falls back to
            // the first image.
            val selectedImageIndex = images.indexOfFirst { it.imageId == state.value.selectedImageId }
            state.update { it.copy(selectedImageIndex = if (selectedImageIndex > -1) selectedImageIndex else 0) }
        }.launchIn(scope)
    }
}
