package app.files

import java.io.File

/**
 * Directory state used when walking in FileWalkDirection.TOP_DOWN order
 */
internal class TopDownDirectoryState(private val walk: FileTreeIterator, rootDir: File) :
    DirectoryWalkState(rootDir) {
    /**
     * True if rootDir was visited before.
     */
    private var rootVisited = false

    /**
     * List of directory content files to be visited after root.
     * Null means its content has not been fetched yet.
     */
    private var children: Array<File>? = null

    /**
     * Index of the next child to be visited.
     */
    private var childIndex = 0

    /**
     * First the root directory is returned (if onEnter allows it), then all files inside it.
     * When the directory is exhausted or cannot be listed, onLeave is applied and null is returned.
     */
    override fun next(): File? {
        if (!rootVisited) {
            val onEnter = walk.walk.onEnter
            // A rejected directory is neither returned nor left, and rootVisited stays false.
            if (onEnter != null && !onEnter(root)) {
                return null
            }
            rootVisited = true
            return root
        }
        val children = children
        if (children != null && childIndex >= children.size) {
            // Directory was completely walked, so return to the parent
            walk.walk.onLeave?.invoke(root)
            return null
        }
        // Listing is deferred until after the root has been returned, so the caller sees the
        // directory first.
        if (children == null) {
            val listed = root.listFiles()
            this.children = listed

            // Calls onLeave even when onFail is called
            if (listed == null) {
                // Unlike the bottom-up order, the root has already been returned before this
                // failure is reported.
                walk.walk.onFail?.invoke(root, FileSystemException(root, null, "Cannot list files in a directory"))
            }
            // An empty directory goes straight to onLeave; otherwise the first child is returned
            // and childIndex becomes 1.
            if (listed != null && listed.isNotEmpty()) {
                return listed[childIndex++]
            }
            walk.walk.onLeave?.invoke(root)
            return null
        }
        return children[childIndex++]
    }
}
