package uz.myid.android.sdk

/** A home added to the favourites; its type is always SUCCESS. */
data object AddedFavorite : AccessState {
    override val type: ErrorType = ErrorType.SUCCESS
}
