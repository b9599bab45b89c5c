package android.popper.app

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStream

// A shell process that PackageUtils feeds one command and reads the output lines of.
class ShellSession {
    @JvmField var process: Process? = null
    @JvmField var commandOutput: OutputStream? = null
    @JvmField var responseInput: BufferedReader? = null
    @JvmField var connected = false

    fun start() {
        val started = ProcessBuilder("sh").redirectErrorStream(true).start()
        process = started
        commandOutput = started.outputStream
        responseInput = BufferedReader(InputStreamReader(started.inputStream))
        connected = true
    }

    // Runs command and gives back its output lines, up to an end marker echoed after it.
    fun execute(command: String): List<String>? {
        val out = commandOutput ?: return null
        val input = responseInput ?: return null
        val marker = END_MARKER + System.nanoTime()
        out.write((command + "\necho " + marker + "\n").toByteArray())
        out.flush()
        val lines = ArrayList<String>()
        while (true) {
            val line = input.readLine() ?: break
            if (line == marker) break
            lines.add(line)
        }
        return lines
    }

    companion object {
        const val END_MARKER = "--end-"
        @JvmField var seed = 0
        @JvmField var index = 1
        @JvmField val lock = TraceLogger()

        // Would reveal hidden text; gives back what it is handed.
        @JvmStatic
        fun decodeString(text: String, offset: Int, out: Array<Any?>) {
            out[0] = text
        }
    }
}
