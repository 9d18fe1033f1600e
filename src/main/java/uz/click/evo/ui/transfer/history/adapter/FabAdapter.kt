/*
 * Supplies a two-item speed-dial menu for a floating action button and forwards taps to a
 * FabAdapterListener. The menu library calls getCount to size the menu, getMenuItem for each icon
 * and label, and onPrepareItemLabel to style each label. It calls onMenuItemClick when an item is
 * tapped. All four methods share the same position numbering: 0 is scan and 1 is transfer between
 * own cards.
 */
package uz.click.evo.ui.transfer.history.adapter

import android.content.Context
import android.util.TypedValue
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import uk.co.markormesher.android_fab.SpeedDialMenuAdapter
import uk.co.markormesher.android_fab.SpeedDialMenuItem

import uz.click.evo.R

class FabAdapter(val listener: FabAdapterListener) : SpeedDialMenuAdapter() {

    override fun getMenuItem(context: Context, position: Int): SpeedDialMenuItem {
        return when (position) {
            0 -> SpeedDialMenuItem(context, R.drawable.ic_qr_scan_fab, context.getString(R.string.scan))
            1 -> SpeedDialMenuItem(context, R.drawable.ic_cards, context.getString(R.string.transfer_between_my_cards))
            else -> throw IllegalArgumentException("No menu item: $position")
        }
    }

    override fun onPrepareItemLabel(context: Context, position: Int, label: TextView) {
        label.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
        label.setTextColor(ResourcesCompat.getColor(label.resources, R.color.white, null))
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    }

    override fun onMenuItemClick(position: Int): Boolean {
        when (position) {
            0 -> listener.onQrScanClick()
            1 -> listener.onBetwenP2P()
        }
        // Returns true for every position, including positions with no branch, which call no
        // listener method.
        return true
    }

    /**
     * Must match the positions handled in getMenuItem, because a larger count would reach its
     * throwing branch.
     */
    override fun getCount(): Int {
       return 2
    }

}
