package app.files

import java.io.File
import java.util.ArrayDeque
import kotlin.io.FileWalkDirection

class FileTreeIterator(val walk: FileWalk) : AbstractIterator<File>() {
    /**
     * Stack of directory states, beginning from the start directory
     */
    private val stack: ArrayDeque<DirectoryState>

    init {
        if (walk.root.isDirectory) {
            stack = ArrayDeque<DirectoryState>().apply { push(createState(walk.root)) }
        } else if (walk.root.isFile) stack = ArrayDeque<DirectoryState>().apply { push(SingleFileState(walk.root)) }
        else { // fail-fast if walk.root is not a directory and not a regular file
            stack = ArrayDeque<DirectoryState>()
            // A root that is neither directory nor regular file, such as a missing path, gives an
            // empty iteration.
            done()
        }
    }

    /**
     * Finds the next file, descending into directories while the stack is below maxDepth
     */
    public override fun computeNext() {
        var result: File?

        while (true) {
            // peek returns null on an empty deque, which ends the walk.
            val topState = stack.peek()

            if (topState == null) {
                result = null
                break
            }

            val step = topState.next()

            if (step == null) {
                // An exhausted state is dropped and the loop asks its parent for the next file.
                stack.pop()
            } else {
                result = step

                // The state's own root, regular files and directories at maxDepth are returned as they are
                if (step == topState.root || !step.isDirectory || stack.size >= walk.maxDepth) {
                    break
                } else {
                    // The new state's first next() returns its root (top-down) or its first child
                    // (bottom-up).
                    stack.push(createState(step))
                }
            }
        }

        // Publishes the found file, or ends the iteration when no states are left
        if (result != null) {
            setNext(result)
        } else {
            done()
        }
    }

    /**
     * Creates a directory state depending on FileWalk settings
     */
    fun createState(root: File): DirectoryWalkState {
        // Exhaustive over both directions, so no else branch is required.
        return when (walk.direction) {
            FileWalkDirection.TOP_DOWN -> TopDownDirectoryState(this, root)
            FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryState(this, root)
        }
    }
}
