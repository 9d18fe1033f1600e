package uz.myid.android.sdk

/**
 * Serialized under the "home_id" key.
 */
internal data class GetMyHomeUsersRequest(
    @JsonField("home_id") val homeId: Long,
)
