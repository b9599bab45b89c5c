/*
 * Serializes a value into the file through the bootstrap over a read-write okio handle, after
 * checking that the inherited close guard has not been set.
 */
package app.copy

import okio.FileSystem
import okio.Path
import okio.buffer

class FileCopier<T>(
    fileSystem: FileSystem,
    file: Path,
    bootstrap: Bootstrap<T>
) : BaseCopier<T>(fileSystem, file, bootstrap) {

    override suspend fun write(value: T) {
        check(!closeGuard.flag.get()) { "This scope has already been closed." }

        fileSystem.openReadWrite(file).use { handle ->
            handle.sink().buffer().use { bufferedSink ->
                bootstrap.write(value, bufferedSink)
                handle.flush()
            }
        }
    }
}
