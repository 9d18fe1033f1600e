/*
 * Contract for a named-event realtime channel carrying string payloads.
 */
package uz.click.sdui.realtime_updates

interface IRealtimeClient {
    fun connect()
    fun disconnect()
    fun send(event: String, data: String)
    fun setListener(event: String, callback: (data: String) -> Unit)
}
