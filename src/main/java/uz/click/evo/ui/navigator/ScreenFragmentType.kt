/*
 * Defines the main screens, each with a title string, an optional bar title and a flag saying
 * whether an unregistered user may open it.
 */
package uz.click.evo.ui.navigator

import uz.click.evo.R
import uz.click.evo.data.local.pref.Preferences

enum class ScreenFragmentType(
    val titleResource: Int,
    var barTitle: Int? = null,
    var availableUnregisteredUser: Boolean
) {
    INVOICE_FRAGMENT(R.string.invoice, R.string.invoice, false),
    /**
     * Preferences.balanceVisible is read once, when the enum is first initialised; barTitle is a
     * var, so a later toggle must set it directly.
     */
    MAIN_FRAGMENT(
        R.string.evo_fragment_title,
        if (Preferences.balanceVisible) R.string.hide_balance else R.string.show_balance,
        true
    ),
    FAVORITES_FRAGMENT(R.string.favorites, R.string.favorites, false),
    AUTO_PAYMENTS_FRAGMENT(R.string.auto_payments, R.string.auto_payments, false);

    companion object{
        fun getValues(userRegistered: Boolean): Array<ScreenFragmentType> {
            // Example: an unregistered user gets [MAIN_FRAGMENT], the only entry whose flag is
            // true, and a registered user gets all four entries in declaration order.
            return if(userRegistered) values() else values().filter { it.availableUnregisteredUser }.toTypedArray()
        }
    }
}

/**
 * The key a screen's snapshot is kept under in LruScreensCacheManager (callers append the theme).
 */
fun ScreenFragmentType.getCacheName(): String = "screen_" + name
