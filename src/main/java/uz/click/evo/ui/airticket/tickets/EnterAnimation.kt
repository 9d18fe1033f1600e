package uz.click.evo.ui.airticket.tickets

import android.app.Activity

/**
 * Plays the given animation as this screen comes in (from the bottom edge, for the forms that open
 * over the previous screen); the previous screen stays where it is.
 */
fun Activity.enterBottomToTopAnimation(enterAnim: Int) {
    overridePendingTransition(enterAnim, 0)
}
