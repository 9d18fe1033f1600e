/*
 * Lets a go-offline dialog report the user's choice back to its host.
 */
package uz.click.evo.ui.offline.dialog

interface GoOfflineCallback {
    fun dismiss()
    fun goClickPassWithPin()
    fun goOffline()
}
