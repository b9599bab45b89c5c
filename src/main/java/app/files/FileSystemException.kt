/*
 * An IOException whose message names the failing file, and optionally a second file and a reason.
 */
package app.files

import java.io.File
import java.io.IOException

class FileSystemException(file: File, other: File? = null, reason: String? = null) : IOException(buildMessage(file, other, reason)) {
    companion object {

        /**
         * Message produced from components
         * @returns "file" | "file -> other" | "file: reason" | "file -> other: reason"
         */
        private fun buildMessage(file: File, other: File?, reason: String?): String {
            // For example, file a, other b and reason "denied" give "a -> b: denied". If both
            // other and reason are null, the message is just the file path.
            val sb = StringBuilder(file.toString())
            if (other != null) {
                sb.append(" -> ")
                sb.append(other)
            }
            if (reason != null) {
                sb.append(": ")
                sb.append(reason)
            }
            return sb.toString()
        }
    }
}
