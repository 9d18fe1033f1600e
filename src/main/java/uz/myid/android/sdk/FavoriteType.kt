package uz.myid.android.sdk

/** The popup of the favourites list that a FavoritesPopupClick comes from. */
enum class FavoriteType(val value: String) {
    DELETE("delete"),
    MY_HOME("my_home")
}
