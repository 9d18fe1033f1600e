/*
 * Binds a listener to the session manager that registered it and forwards callbacks only while the
 * manager reports this wrapper as its current one. Each notify method returns whether it
 * forwarded, and release unregisters the wrapper.
 */
package uz.myid.android.sdk

internal class OwnedListener(
    val owner: SessionManager2,
    val listener: Listener
) {
    fun release() { owner.unregister(this) }

    /**
     * OwnedListener does not override equals, so this is an identity check: only this exact
     * wrapper counts as active.
     */
    fun isActive(): Boolean = run { owner.current() == this }

    fun notifyResult(result: FloatRect): Boolean {
        val active = isActive()
        if (active) listener.onResult(result)
        return active
    }

    fun notifyChanged(oldValue: TextFieldValue2, newValue: TextFieldValue2): Boolean {
        val active = isActive()
        if (active) listener.onChanged(oldValue, newValue)
        return active
    }

    fun notifyHandled(
        textFieldValue: TextFieldValue2,
        offsetMapping: OffsetMapping,
        textLayoutResult: TextLayoutResult?,
        transformUpdater: (FloatRect?) -> Unit,
        innerBounds: FloatRect?,
        decorationBounds: FloatRect?
    ): Boolean {
        val active = isActive()
        if (active) listener.onHandled(textFieldValue, offsetMapping, textLayoutResult, transformUpdater, innerBounds, decorationBounds)
        return active
    }
}
