// Stand-in for android-fab's SpeedDialMenuAdapter (uk.co.markormesher.android_fab; the library
// is not served here): says which items a speed-dial menu holds and what a click on one does.
package uk.co.markormesher.android_fab

import android.content.Context
import android.widget.TextView

abstract class SpeedDialMenuAdapter {
    abstract fun getCount(): Int

    abstract fun getMenuItem(context: Context, position: Int): SpeedDialMenuItem

    /** Returns whether the menu should close after the click. */
    open fun onMenuItemClick(position: Int): Boolean = true

    open fun onPrepareItemLabel(context: Context, position: Int, label: TextView) = Unit
}
