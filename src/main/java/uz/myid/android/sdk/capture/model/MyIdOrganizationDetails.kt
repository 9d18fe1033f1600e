package uz.myid.android.sdk.capture.model

/**
 * The organization shown on the capture screens: its support phone and, optionally, its logo (a
 * drawable resource; null keeps the MyID logo).
 */
data class MyIdOrganizationDetails(
    val phoneNumber: String?,
    val logo: Int? = null
)
