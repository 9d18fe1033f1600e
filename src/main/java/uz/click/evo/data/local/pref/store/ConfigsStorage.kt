/*
 * Declares markers that record whether indoor and category data were refreshed in the current
 * session.
 */
package uz.click.evo.data.local.pref.store

interface ConfigsStorage {
    fun updatedIndoorForThisSession()
    fun clearUpdateIndoorSession()
    fun shouldUpdateIndoorForThisSession(): Boolean
    fun updatedCategoryForThisSession()
}
