package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.myhome.MyHomeImageEntity

/*
 * The home's create/edit form (HomeEditViewModel, MyHomeCreateEditScreenKt): its state, effects,
 * images and image source stand nowhere and are written from the view model's use.
 */

/** The form: a new home when isNew (no homeId); the house and flat numbers are kept as digits. */
data class HomeEditState(
    val homeId: Long? = null,
    val title: String = "",
    val initialTitle: String = "",
    val isNew: Boolean = true,
    val isLoading: Boolean = false,
    val district: String = "",
    val street: String = "",
    val houseNumber: String = "",
    val flatNumber: String = "",
    val isMain: Boolean = false,
    val selectedImageIndex: Int = 0,
    val selectedImageId: Long? = null,
    val images: PersistentList<ImageItem> = persistentListOf(),
    val isTitleError: Boolean = false,
    val isDialogVisible: Boolean = false,
    val canDelete: Boolean = false,
)

/** One of the images a home can take: the server's image id and its address. */
data class ImageItem(val imageId: Long, val url: String)

/** What the form tells its route once a save or delete has gone through. */
sealed interface HomeEditEffect {
    sealed interface HomeSavedEffect : HomeEditEffect {
        data class HomeCreatedEffect(val homeId: Long) : HomeSavedEffect
        data class HomeUpdatedEffect(val homeId: Long?) : HomeSavedEffect
    }

    data object HomeDeletedEffect : HomeEditEffect
}

/** The images a home can take: fetching refreshes what observeImages gives. */
interface HomeImageRepository {
    suspend fun fetchImages()

    fun observeImages(): Flow<List<MyHomeImageEntity>>
}
