package uz.myid.android.sdk

/** Identification (TAF) status of the user, by its status string in JSON; unknown strings map to UNKNOWN. */
enum class AuthStatus(val status: String) {
    INITIAL("initial"),
    ACTIVE("active"),
    INACTIVE("inactive"),
    BLOCKED("blocked"),
    UNAVAILABLE("unavailable"),
    UNKNOWN("unknown");

    companion object {
        @JvmStatic
        fun fromStatus(status: String?): AuthStatus =
            entries.firstOrNull { it.status.equals(status, ignoreCase = true) } ?: UNKNOWN
    }
}
