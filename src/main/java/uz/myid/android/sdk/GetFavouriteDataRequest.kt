package uz.myid.android.sdk

/**
 * Both fields have defaults; apiVersion is sent as 1 unless the caller sets it.
 */
data class GetFavouriteDataRequest(
    @t3d(name = "id") var id: String = "",
    @t3d(name = "api_version") var apiVersion: Int = 1
) {
}
