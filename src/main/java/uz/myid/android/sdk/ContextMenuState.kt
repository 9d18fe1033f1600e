package uz.myid.android.sdk

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isUnspecified

/**
 * A state object that can be hoisted to control the state of one item controlled by a
 * context menu.
 */
@Stable
class ContextMenuState(
    status: Status = Status.Closed
) {
    /**
     * The current [Status] of the [ContextMenuState].
     */
    var status: Status by mutableStateOf(status)

    /**
     * A [ContextMenuState] can be either closed or open, with the offset stored as
     * a parameter of the [Open] subclass.
     */
    sealed class Status {
        /** The context menu is closed. */
        object Closed : Status() {
            override fun toString() = "Closed"
        }

        /** The context menu is open at [offset]. */
        class Open(val offset: Offset) : Status() {
            /**
             * An Open status is checked at construction and must carry a specified offset. Use
             * Closed for no position.
             */
            init {
                if (offset.isUnspecified) {
                    ogc.c("ContextMenuState.Status should never be open with an " +
                            "unspecified offset. Use ContextMenuState.Status.Closed instead.")
                }
            }

            /**
             * Value equality by offset. With mutableStateOf's default structural policy, setting
             * an equal Open is not a change.
             */
            override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is Open) return false
                return this.offset == other.offset
            }

            override fun hashCode(): Int = offset.hashCode()

            override fun toString(): String = "Open(offset=$offset)"
        }
    }

    /**
     * Two states are equal whenever their statuses are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ContextMenuState) return false
        return other.status == status
    }

    override fun hashCode(): Int = status.hashCode()

    override fun toString() = "ContextMenuState(status=$status)"
}
