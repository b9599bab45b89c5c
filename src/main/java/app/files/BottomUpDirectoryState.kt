package app.files

import java.io.File

/**
 * Directory state used when walking in FileWalkDirection.BOTTOM_UP order
 */
internal class BottomUpDirectoryState(private val walk: FileTreeIterator, rootDir: File) :
    DirectoryWalkState(rootDir) {
    /**
     * True if rootDir was visited before.
     */
    private var rootVisited = false

    /**
     * List of files to be visited in directory before the directory itself.
     */
    private var children: Array<File>? = null

    /**
     * Index of the next child to be visited.
     */
    private var childIndex = 0

    /**
     * True if the root has failed and the fail callback has been fired
     */
    private var failed = false

    /**
     * On the first call onEnter is applied and the directory is listed. Then the children are returned,
     * then the directory itself, and finally onLeave is applied and null is returned.
     */
    override fun next(): File? {
        // failed stops a second listing attempt, since children stays null after a failed listing.
        if (!failed && children == null) {
            val onEnter = walk.walk.onEnter
            // A rejected directory yields nothing and gets no onLeave; a later call would ask
            // onEnter again.
            if (onEnter != null && !onEnter(root)) {
                return null
            }
            children = root.listFiles()
            if (children == null) {
                // Even after a listing failure the root itself is still returned, then onLeave
                // runs.
                walk.walk.onFail?.invoke(root, FileSystemException(root, null, "Cannot list files in a directory"))
                failed = true
            }
        }
        val children = children
        if (children != null && childIndex < children.size) {
            return children[childIndex++]
        }
        // The root comes only after all its children, so contents always precede their directory.
        if (!rootVisited) {
            rootVisited = true
            return root
        }
        walk.walk.onLeave?.invoke(root)
        return null
    }
}
