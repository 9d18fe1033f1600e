package uz.myid.android.sdk

/** AuthScreen's form: the passport or PINFL, the date of birth, and whether both pass (enabled). */
data class AuthState(
    val passportData: String = "",
    val dateOfBirth: String = "",
    val enabled: Boolean = false
)
