/*
 * Lets a parent claim upward scroll distance before a child list scrolls.
 */
package uz.myid.android.sdk

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class NegativeFloatMapper(
    private val onScroll: (Float) -> Boolean
) : NestedScrollConnection {
    // Consumes an upward vertical scroll when the callback accepts its distance.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val offset = available.y
        // If available.y is -30, the callback gets 30; when it accepts, (0, -30) is returned and
        // the child gets nothing.
        if (offset < 0f && onScroll(-offset)) {
            return Offset(0f, offset)
        }
        return Offset.Zero
    }
}
