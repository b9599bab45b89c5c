// Stand-in for the survey report and feedback form servers, which can't be had here: a small local
// HTTP server that answers every request with 200 and records what it receives. Runs and tests
// point the survey_report_url and feedback_form_url settings at it.
package stubs.server

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Serves HTTP on a loopback port, one connection at a time, on a single daemon thread. For each
 * request, the head is read up to the blank line and the body up to Content-Length. The body is
 * decoded as URL-encoded form fields and added with its path to received, then the request gets an
 * empty 200 and the connection is closed. Closing the socket makes accept fail, which ends the
 * thread.
 */
class RecordingServer(port: Int = 0) : AutoCloseable {
    /** One received request: its path and its form fields. */
    data class Received(val path: String, val fields: Map<String, String>)

    private val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
    val received = CopyOnWriteArrayList<Received>()
    val port: Int get() = socket.localPort
    fun url(path: String) = "http://localhost:$port$path"

    init {
        thread(isDaemon = true, name = "recording-server") {
            while (!socket.isClosed) {
                // accept throws once close() has run, which becomes null here and ends the loop.
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                client.use {
                    val input = BufferedInputStream(it.getInputStream())
                    val head = readHead(input)
                    // For "POST /form?x=1 HTTP/1.1" the path is "/form?x=1", and an empty head
                    // gives "/".
                    val path = head.first().split(' ').getOrElse(1) { "/" }
                    val length = head.firstOrNull { line -> line.startsWith("content-length:", true) }
                        ?.substringAfter(':')?.trim()?.toInt() ?: 0
                    // One read may return fewer bytes than asked for, so this keeps reading until
                    // length bytes are in.
                    val body = ByteArray(length).also { bytes -> var read = 0; while (read < length) read += input.read(bytes, read, length - read) }
                    received += Received(path, parseForm(String(body)))
                    it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                }
            }
        }
    }

    private fun readHead(input: BufferedInputStream): List<String> {
        val lines = mutableListOf<String>()
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b < 0) break
            if (b == '\n'.code) {
                val text = line.toString().trimEnd('\r')
                line.reset()
                if (text.isEmpty()) break
                lines += text
            } else line.write(b)
        }
        // An empty head becomes one empty line, so head.first() does not throw.
        return lines.ifEmpty { listOf("") }
    }

    /**
     * "a=1&b=x+y&c" gives a=1, b="x y" and c="", and a repeated key keeps its last value.
     */
    private fun parseForm(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }
        .associate { pair -> pair.substringBefore('=').let { URLDecoder.decode(it, "UTF-8") } to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8") }

    override fun close() = socket.close()
}
