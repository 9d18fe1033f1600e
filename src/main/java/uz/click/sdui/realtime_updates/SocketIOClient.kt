/*
 * Adapts a Socket.IO client to IRealtimeClient. connect() builds the socket, registers
 * connection-state logging handlers and opens it. send, setListener and disconnect act only once
 * the socket exists, so listeners must be set after connect(). Incoming events for a listener go
 * through dispatchEvent, which passes the first argument's text to the callback.
 */
package uz.click.sdui.realtime_updates

import java.net.URISyntaxException
import uz.click.sdui.utils.LogManager
import io.socket.client.IO
import io.socket.client.Socket

class SocketIOClient(private val url: String) : IRealtimeClient {
    /**
     * Assigned only in connect(); every other method checks isInitialized before using it.
     */
    private lateinit var socket: Socket
    companion object {
        private const val TAG = "SocketIOClient"

        private fun dispatchEvent(
            callback: (data: String) -> Unit,
            client: SocketIOClient, // The instance that will call its own getEventString method
            objects: Array<Any>
        ) {
            // Events that arrive with no arguments never reach the callback.
            if (objects.isEmpty()) return

            // Only the first argument of the event is forwarded
            val data = client.getEventString(objects[0])
            callback(data)
        }

        private fun onDisconnected(objects: Array<Any>,) {
            LogManager.log("SocketIO", "\u274c Disconnected from server")
        }

        private fun onConnectError(objects: Array<Any>,) {
            LogManager.log("SocketIO", "\u2757 Connection error: ${objects.getOrNull(0)}")
        }

        private fun onConnected(objects: Array<Any>,) {
            LogManager.log("SocketIO", "\u2705 Connected to server")
        }
    }

    private fun getEventString(data:Any?):String{
        LogManager.log("SocketIOClient", "socketEvent:: $data")
        // A null payload becomes the string "null".
        return data.toString()
    }

    override fun connect() {
        LogManager.log("SocketIOClient", "connect")
        // If the url is malformed, IO.socket throws URISyntaxException and the socket stays
        // unassigned, so later calls do nothing.
        try {
            val options = IO.Options().apply {
                // forceNew gives each connect() call its own manager instead of a cached, shared
                // one.
                forceNew = true
                reconnection = true
            }
            socket = IO.socket(url, options)

            socket.on("connect") {
                onConnected(it)
            }
            socket.on("disconnect") {
                onDisconnected(it)
            }
            socket.on("connect_error") {
                onConnectError(it)
            }
            // Handlers are attached before open() so the first connect event is not missed.
            socket.open()
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }

    }

    override fun disconnect() {
        LogManager.log("SocketIOClient", "disconnect")
        if(::socket.isInitialized) socket.disconnect()
    }

    override fun send(event: String, data: String) {
        LogManager.log("SocketIOClient", "send: $event, $data")
        if(::socket.isInitialized) socket.emit(event, data)
    }

    override fun setListener(
        event: String,
        callback: (data: String) -> Unit
    ) {

        LogManager.log("SocketIOClient", "setListener: $event")
        // Each call adds another handler, so registering the same event twice runs the callback
        // twice per event.
        if(::socket.isInitialized) socket.on(event){objects ->
            dispatchEvent(callback, this@SocketIOClient, objects)
        }
    }
}
