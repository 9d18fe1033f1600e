package uz.click.evo.utils.layoutmanagers.stackcard.internal

import android.content.Context

/**
 * The card stack's display helper (written from its callers: CardAdapter, NavigationVPFragment,
 * OfflineCardAdapter): density-independent pixels to whole pixels, rounded to the nearest.
 */
object DisplayUtil {
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
