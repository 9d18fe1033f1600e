/*
 * Creates an IntrinsicSizeModifier from height and enforceIncoming, and setState copies both onto
 * an existing node. equals and hashCode use only those two fields, so elements that differ only in
 * inspectorInfo compare equal.
 */
package uz.myid.android.sdk

internal class HeightModifierElement(
    private val height: IntrinsicSize,
    private val enforceIncoming: Boolean,
    private val inspectorInfo: Function1<*, *>
) : StateHolder3() {
    override fun getState(): IntrinsicSizeModifier = IntrinsicSizeModifier(height, enforceIncoming)

    override fun setState(node: IntrinsicSizeModifier) {
        node.setMode(height)
        node.setEnabled(enforceIncoming)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? HeightModifierElement ?: return false
        return height == otherModifier.height &&
                enforceIncoming == otherModifier.enforceIncoming
    }

    override fun hashCode(): Int = height.hashCode() * 31 + enforceIncoming.hashCode()
}
