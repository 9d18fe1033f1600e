package uz.myid.android.sdk

/** Suspend helper that negates a boolean flag. */
private class NegatedFlagSuspend {
    /** Returns `true` when [flag] is `false`. */
    suspend fun hasPermission(flag: Boolean): Boolean = !flag
}
