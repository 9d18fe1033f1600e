/*
 * Static helpers around a MutableValueHolder of Unit: one reads its value, one returns the holder
 * it is given, and one writes Unit back.
 */
package uz.myid.android.sdk

public object StateHelpers {
    @JvmStatic
    fun readState(state: MutableValueHolder<Unit>) {
        // The value is read and then discarded.
        state.value
    }

    /**
     * With no argument, this builds a new holder of Unit using the equality policy.
     */
    @JvmStatic
    fun passThrough(
        state: MutableValueHolder<Unit> = StateFactory.mutableValueHolderOf(Unit, StateFactory.equalityPolicy())
    ): MutableValueHolder<Unit> =
        state

    @JvmStatic
    fun resetState(state: MutableValueHolder<Unit>) {
        state.value = Unit
    }
}
