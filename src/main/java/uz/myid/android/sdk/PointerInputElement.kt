/*
 * Modifier element that creates a PointerInputNode from up to two keys, an optional key array and
 * a handler, and passes the same values to an existing node on update.
 */
package uz.myid.android.sdk

import androidx.compose.ui.input.pointer.PointerInputEventHandler

internal class PointerInputElement(
    val key1: Any? = null,
    val key2: Any? = null,
    val keys: Array<out Any?>? = null,
    val handler: PointerInputEventHandler
) : ModifierNodeElement<PointerInputNode>() {
    override fun create(): PointerInputNode = PointerInputNode(key1, key2, keys, handler)

    override fun update(node: PointerInputNode) = node.updateFrom(key1, key2, keys, handler)

    override fun hashCode(): Int {
        var result = key1?.hashCode() ?: 0
        result = 31 * result + (key2?.hashCode() ?: 0)
        result = 31 * result + (keys?.contentHashCode() ?: 0)
        result = 31 * result + handler.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is PointerInputElement) return false
        if (key1 != other.key1) return false
        if (key2 != other.key2) return false
        // Arrays match when both are null or have equal contents, so two separate arrayOf(1, 2)
        // are equal; the handler must be the same instance, so a new lambda makes elements
        // unequal.
        if (keys != null) {
            if (other.keys == null) return false
            if (!keys.contentEquals(other.keys)) return false
        } else if (other.keys != null) {
            return false
        }
        if (handler !== other.handler) return false
        return true
    }
}
