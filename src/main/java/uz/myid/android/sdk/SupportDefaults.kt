package uz.myid.android.sdk

/**
 * The server's safe mode, as SafeModeLoader last fetched it: whether it is on and the API methods it
 * restricts. Written from its callers (SafeModeLoader, NavigatorMenuViewModel); off until fetched.
 */
object SupportDefaults {
    @Volatile
    private var enabled = false

    private val restrictedMethods: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val isEnabled: Boolean get() = enabled

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    /** The restricted methods; SafeModeLoader clears and refills it on each fetch. */
    fun methods(): MutableList<String> = restrictedMethods

    fun isRestricted(method: String): Boolean = method in restrictedMethods
}
