package uz.myid.android.sdk

/**
 * The repository of the user's homes (My Home). Only the member that the favourites list calls
 * stands here.
 */
interface HomeDao2 {
    /** Adds the favourite to the home as one of its accounts. */
    suspend fun setFavouriteState(myHomeId: Long, favouriteId: String)
}
