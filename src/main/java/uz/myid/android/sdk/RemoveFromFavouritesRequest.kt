package uz.myid.android.sdk

/**
 * Serialized with the single JSON field "id".
 */
data class RemoveFromFavouritesRequest(
    @field:JsonName(name = "id") var id: String = ""
)
