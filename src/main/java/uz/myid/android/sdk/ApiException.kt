package uz.myid.android.sdk

/**
 * A request the server refused; limitReached tells that a per-period limit was used up.
 */
class ApiException(message: String?, private val limitReached: Boolean = false) : Exception(message) {
    fun isLimitReached(): Boolean = limitReached
}
