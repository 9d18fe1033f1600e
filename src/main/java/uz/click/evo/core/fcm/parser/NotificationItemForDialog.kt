/*
 * Pairs a parsed notification object with an optional title and body for a dialog.
 */
package uz.click.evo.core.fcm.parser

data class NotificationItemForDialog(var notifyItem: Any = Any(), var title:String? = null, var body: String? = null)
