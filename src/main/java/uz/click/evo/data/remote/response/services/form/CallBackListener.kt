/*
 * Callbacks that form code uses to ask its host for pickers, scanning, hint removal and deep
 * links.
 */
package uz.click.evo.data.remote.response.services.form

interface CallBackListener {
    fun pickDate(calendarTime: Long)
    fun pickContact()
    fun scanQR()
    fun deleteHint(item: String)
    fun openDeepLink(url: String)
}
