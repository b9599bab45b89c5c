package app.files

import java.io.File

/**
 * Returning null is final: the iterator pops the state.
 */
abstract class DirectoryState(val root: File) {
    /**
     * Call of next returns the next file of this state or null if there are no more files
     */
    abstract fun next(): File?
}
