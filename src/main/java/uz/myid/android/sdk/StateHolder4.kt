package uz.myid.android.sdk

/**
 * Exposes the state currently held.
 */
interface StateHolder4 {
    /**
     * It is declared as val, so code using this interface can only read it.
     */
    val state: HeldState
}
