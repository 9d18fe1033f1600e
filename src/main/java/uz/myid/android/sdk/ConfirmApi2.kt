package uz.myid.android.sdk

/**
 * The favourite menu services (the view models hold it as favoriteMenuV2Repository); the
 * members its built callers use.
 */
interface ConfirmApi2 {
    /** Loads the favourites from the server and replaces the stored ones. */
    suspend fun syncFavorites()
}
