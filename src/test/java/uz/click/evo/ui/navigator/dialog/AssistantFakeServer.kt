/*
 * Serves the assistant's HTTP and WebSocket traffic on a loopback port for tests. An accept thread
 * hands each connection to its own daemon thread. That thread reads request heads, records each in
 * requests, and either answers from the canned map (404 with an empty body when missing) or, on an
 * Upgrade: websocket request, completes the handshake and switches to a frame loop. Text frames
 * are recorded in received and answered with what reply returns; a close frame is echoed and ends
 * the connection, and a ping gets a pong. close() stops only the accept loop.
 */
package uz.click.evo.ui.navigator.dialog

import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * The assistant's server on this machine, for AssistantServer.baseUrl: its REST calls answered
 * from [answers] ("POST /threads/init" to a JSON body), and its chat socket ("/ws", a WebSocket):
 * each text the app sends is kept in [received] and answered with the frames [reply] gives.
 */
class AssistantFakeServer(
    private val answers: Map<String, String>,
    private val reply: (String) -> List<String>,
) : AutoCloseable {
    /**
     * Port 0 lets the system pick a free port, 50 is the backlog, and binding to loopback keeps
     * the server local.
     */
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val url: String get() = "http://127.0.0.1:${server.localPort}/"
    /**
     * Both lists are written from connection threads while the test thread reads them, hence
     * CopyOnWriteArrayList.
     */
    val received = CopyOnWriteArrayList<String>()
    val requests = CopyOnWriteArrayList<String>()

    init {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                // accept throws once close() has shut the socket; runCatching turns that into null
                // and ends the loop.
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                // Any exception while handling a connection is swallowed, and use closes that
                // socket.
                thread(isDaemon = true) { runCatching { socket.use { handle(it) } } }
            }
        }
    }

    private fun handle(socket: Socket) {
        val input = socket.getInputStream()
        val output = socket.getOutputStream()
        // Serves several requests on one kept-alive connection until readHead reaches end of
        // stream.
        while (true) {
            val head = readHead(input) ?: return
            val lines = head.split("\r\n")
            // A request line such as "POST /threads/init HTTP/1.1" splits into method and target;
            // a malformed line throws, which ends the connection.
            val (method, target) = lines[0].split(" ").let { it[0] to it[1] }
            val headers = lines.drop(1).mapNotNull { line ->
                line.indexOf(':').takeIf { it > 0 }?.let { line.substring(0, it).trim().lowercase() to line.substring(it + 1).trim() }
            }.toMap()
            // With no Content-Length header the body is taken as empty.
            val length = headers["content-length"]?.toInt() ?: 0
            val body = String(input.readNBytes(length))
            val path = target.substringBefore('?')
            // The query string is dropped and trim removes the trailing space of an empty body, so
            // a bodiless call is recorded as just "GET /ws/token".
            requests += "$method $path $body".trim()
            if (headers["upgrade"].equals("websocket", ignoreCase = true)) {
                // The accept value is the Base64 of the SHA-1 of the client's key joined to the
                // handshake's fixed GUID, which the WebSocket client checks before switching
                // protocols.
                val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((headers["sec-websocket-key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
                output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                    "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
                output.flush()
                socketLoop(input, output)
                return
            }
            // Lookup ignores the query and body, so "GET /threads?page=2" gets the "GET /threads"
            // answer.
            val answer = answers["$method $path"]
            val bytes = (answer ?: "").toByteArray()
            output.write(("HTTP/1.1 ${if (answer != null) "200 OK" else "404 Not Found"}\r\nContent-Type: application/json\r\n" +
                "Content-Length: ${bytes.size}\r\n\r\n").toByteArray())
            output.write(bytes)
            output.flush()
        }
    }

    /**
     * Reads one byte at a time up to the blank line, so no body byte is consumed; it returns null
     * at end of stream and drops the closing CRLFs.
     */
    private fun readHead(input: InputStream): String? {
        val out = StringBuilder()
        while (!out.endsWith("\r\n\r\n")) {
            val b = input.read()
            if (b < 0) return null
            out.append(b.toChar())
        }
        return out.toString().trimEnd()
    }

    /** Client frames are masked; the server's are not. Texts are answered, a close ends the loop. */
    private fun socketLoop(input: InputStream, output: OutputStream) {
        while (true) {
            val first = input.read()
            if (first < 0) return
            val second = input.read()
            // Values 0 to 125 in the low 7 bits are the length; 126 means a 16-bit length follows
            // and 127 a 64-bit one.
            var length = (second and 0x7f).toLong()
            if (length == 126L) length = ((input.read() shl 8) or input.read()).toLong()
            else if (length == 127L) length = (0 until 8).fold(0L) { acc, _ -> (acc shl 8) or input.read().toLong() }
            // When the high bit is set, a 4-byte mask follows and each payload byte is XORed with
            // mask[i % 4].
            val mask = if (second and 0x80 != 0) input.readNBytes(4) else null
            val payload = input.readNBytes(length.toInt())
            if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            // Other opcodes, such as continuation 0x0 and pong 0xA, are read and ignored.
            when (first and 0x0f) {
                0x1 -> {
                    val text = String(payload)
                    received += text
                    reply(text).forEach { send(output, 0x1, it.toByteArray()) }
                }
                0x8 -> {
                    send(output, 0x8, payload)
                    return
                }
                // A ping is answered with a pong carrying the same payload.
                0x9 -> send(output, 0xA, payload)
            }
        }
    }

    /**
     * Synchronized on the server, so each frame is written whole before another connection thread
     * writes.
     */
    @Synchronized
    private fun send(output: OutputStream, opcode: Int, payload: ByteArray) {
        // 0x80 sets FIN, so every frame goes out unfragmented and unmasked.
        output.write(0x80 or opcode)
        when {
            // Example: a 300-byte payload is written as 126, then 0x01 and 0x2C.
            payload.size < 126 -> output.write(payload.size)
            payload.size < 65536 -> {
                output.write(126)
                output.write(payload.size shr 8)
                output.write(payload.size and 0xff)
            }
            else -> {
                output.write(127)
                for (i in 7 downTo 0) output.write(((payload.size.toLong() shr (8 * i)) and 0xff).toInt())
            }
        }
        output.write(payload)
        output.flush()
    }

    override fun close() {
        server.close()
    }
}
