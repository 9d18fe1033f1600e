/*
 * Declares one nullable, readable and writable clickBusiness string.
 */
package uz.click.evo.data.local.pref.legacy

interface MenuButtonsStorageLegacy {
    var clickBusiness: String?
}
