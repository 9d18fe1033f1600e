/*
 * Immutable set of window options, each with a default, compared field by field in equals and
 * combined the same way in hashCode.
 */
package uz.myid.android.sdk

import android.os.IBinder

class WindowParams(
    val isTouchable: Boolean = true,
    val isFocusable: Boolean = true,
    val layoutDirection: LayoutDirectionMode = LayoutDirectionMode.Inherit,
    val isDraggable: Boolean = true,
    val isOutsideTouchable: Boolean = true,
    val tag: String = "",
    val windowType: Int = 2,
    val token: IBinder? = null
) {
    /**
     * Fixes layoutDirection to Inherit and isOutsideTouchable to true; tag, windowType and token
     * then take their primary defaults: empty, 2 and null.
     */
    constructor(
        isTouchable: Boolean = true,
        isFocusable: Boolean = true,
        isDraggable: Boolean = true
    ) : this(isTouchable, isFocusable, LayoutDirectionMode.Inherit, isDraggable, true)

    // The tag takes no part in equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WindowParams) return false
        if (isTouchable != other.isTouchable) return false
        if (isFocusable != other.isFocusable) return false
        if (layoutDirection != other.layoutDirection) return false
        if (isDraggable != other.isDraggable) return false
        if (isOutsideTouchable != other.isOutsideTouchable) return false
        if (windowType != other.windowType) return false
        // Two null tokens count as equal here, matching hashCode below, where a null token
        // contributes 0.
        if (token != other.token) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isTouchable.hashCode()
        result = 31 * result + isFocusable.hashCode()
        result = 31 * result + layoutDirection.hashCode()
        result = 31 * result + isDraggable.hashCode()
        result = 31 * result + isOutsideTouchable.hashCode()
        // windowType is already an Int, so it is added directly; this gives the same result as
        // calling hashCode, because an Int's hash is its own value.
        result = 31 * result + windowType
        result = 31 * result + (token?.hashCode() ?: 0)
        return result
    }
}
