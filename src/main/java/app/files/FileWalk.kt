/*
 * Describes a lazy walk over a file tree. Each call to iterator starts a new traversal of root,
 * using these callbacks, this direction and this depth limit.
 */
package app.files

import java.io.File
import java.io.IOException
import kotlin.io.FileWalkDirection

class FileWalk(
    val root: File,
    val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    val onEnter: ((File) -> Boolean)?,
    val onLeave: ((File) -> Unit)?,
    val onFail: ((File, IOException) -> Unit)?,
    val maxDepth: Int = Int.MAX_VALUE,
) : Sequence<File> {

    /**
     * Returns an iterator walking through files.
     */
    override fun iterator(): Iterator<File> = FileTreeIterator(this)
}
