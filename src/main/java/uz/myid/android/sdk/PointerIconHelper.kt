/*
 * Maps an SmpKindHolder to a system pointer icon, using its type when it is a SystemPointerIcon
 * and the arrow otherwise, and sets that icon on a view.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.PointerIcon
import android.view.View

object PointerIconHelper {

    fun applyPointerIcon(view: View, icon: SmpKindHolder) {
        val targetIcon = resolvePointerIcon(view.context, icon)

        // Assigns only when the resolved icon differs from the current one.
        if (view.pointerIcon != targetIcon) {
            view.pointerIcon = targetIcon
        }
    }

    fun resolvePointerIcon(context: Context, icon: SmpKindHolder): PointerIcon {
        return when (icon) {
            is SystemPointerIcon -> PointerIcon.getSystemIcon(context, icon.type)
            else -> PointerIcon.getSystemIcon(context, PointerIcon.TYPE_ARROW)
        }
    }
}
