/*
 * Declares blocking session flags for category and indoor updates.
 */
package uz.click.evo.data.local.pref.legacy

interface ConfigsStorageLegacy {
    fun updatedCategoryForThisSession()

    fun updatedIndoorForThisSession()

    fun shouldUpdateIndoorForThisSession(): Boolean

    fun clearUpdateIndoorSession()
}
