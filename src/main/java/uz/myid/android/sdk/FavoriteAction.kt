package uz.myid.android.sdk

/** The button of a favourites popup that a FavoritesPopupClick reports. */
enum class FavoriteAction(val value: String) {
    OK("ok"),
    CANCEL("cancel")
}
