package uz.myid.android.sdk

/**
 * Model of a nearby user
 *
 * @param clientId clientId of user
 * @param name name of user
 * @param phoneNumber phone number of user
 * @param imageUrl image url of user
 * @param distance distance from user
 */
data class NearbyUser(
    val clientId: Long,
    val name: String,
    val phoneNumber: String,
    val imageUrl: String?,
    var distance: Double = 0.0,
)
