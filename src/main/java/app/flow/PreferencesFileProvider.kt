package app.flow

import android.content.Context
import prefstore.PreferenceStoreHolder
import java.io.File

/** Resolves the absolute path of the preferences file in the files directory, or creates a store holder. */
class PreferencesFileProvider(
    val context: Context,
    val switchingField: Int
) : Function0<Any> {

    /**
     * Mode 0 returns a path string. Every other mode returns a new PreferenceStoreHolder.
     */
    override fun invoke(): Any {
        return when (switchingField) {
            0 -> {
                val filesDirectory = context.filesDir
                val fileName = File("dice.preferences_pb")
                val filePath = fileName.path
                val separator = File.separatorChar
                // The fixed name contains no separator and does not end with ':', so it always
                // takes the relative branch and is placed under filesDir.
                val windowsDeviceSeparatorEnd = filePath.indexOf(separator)
                // length of the root prefix; a rooted file name is used as it is
                val pathAfterDevice = if (windowsDeviceSeparatorEnd == 0) {
                    // A single leading separator is a rooted path without a UNC prefix.
                    if (filePath.length <= 1 || filePath[1] != separator) {
                        return fileName.absolutePath
                    }
                    val separatorAfterMachine = filePath.indexOf(separator, startIndex = 2)
                    if (separatorAfterMachine < 0) {
                        return fileName.absolutePath // UNC path with no share name
                    }
                    val separatorAfterShare = filePath.indexOf(separator, startIndex = separatorAfterMachine + 1)
                    if (separatorAfterShare >= 0)
                        separatorAfterShare + 1
                    else
                        filePath.length
                } else if (windowsDeviceSeparatorEnd > 0 && filePath[windowsDeviceSeparatorEnd - 1] == ':') {
                    // Windows absolute path
                    windowsDeviceSeparatorEnd + 1
                } else if (windowsDeviceSeparatorEnd == -1 && filePath.endsWith(':')) {
                    filePath.length   // Windows drive with no separator after device
                } else {
                    0 // relative path
                }
                if (pathAfterDevice > 0) {
                    fileName.absolutePath
                } else {
                    val filesDirString = filesDirectory.toString()
                    // This avoids a doubled separator. For example, "/x/files" gives
                    // "/x/files/dice.preferences_pb". An empty directory string leaves the bare
                    // name, which absolutePath then resolves against the working directory.
                    val file = if (filesDirString.isEmpty() || filesDirString.endsWith(separator))
                        File("$filesDirString$fileName")
                    else File("$filesDirString$separator$fileName")
                    file.absolutePath
                }
            }
            else -> PreferenceStoreHolder(false, context)
        }
    }
}
