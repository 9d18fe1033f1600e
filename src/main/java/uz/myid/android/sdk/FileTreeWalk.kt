/*
 * Walks a file hierarchy lazily as a sequence, yielding the start file and everything below it.
 * Each iterator keeps a stack of states, one per directory being walked. walkNext asks the top
 * state for its next file, pops states that are finished and pushes a new state for each
 * subdirectory it descends into. Top-down states yield a directory before its children and
 * bottom-up states yield it after them. They call onEnter before listing, onLeave when done and
 * onFail when listing fails.
 */
package uz.myid.android.sdk

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.FileWalkDirection

/**
 * This class is intended to implement different file traverse methods.
 * It allows to iterate through [File] hierarchy.
 */
class FileTreeWalk : Sequence<File> {
    private val start: File
    private val direction: FileWalkDirection
    private val onEnter: ((File) -> Boolean)?

    private val onLeave: ((File) -> Unit)?
    private val onFail: ((File, IOException) -> Unit)?
    private val maxDepth: Int

    /**
     * Creates a [FileTreeWalk] instance.
     *
     * @param start walk starting point: file or directory
     * @param direction walk direction: BOTTOM-UP or TOP-DOWN
     * @param onEnter function called on directory before its children are processed. If function returns `false`
     *                directory is skipped.
     * @param onLeave function called on directory after its children are processed.
     * @param onFail function called on directory which can not be listed.
     * @param maxDepth max depth level.
     */
    constructor(
        start: File,
        direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
        onEnter: ((File) -> Boolean)?,
        onLeave: ((File) -> Unit)?,
        onFail: ((File, IOException) -> Unit)?,
        maxDepth: Int = Int.MAX_VALUE
    ) {
        this.start = start
        this.direction = direction
        this.onEnter = onEnter
        this.onLeave = onLeave
        this.onFail = onFail
        this.maxDepth = maxDepth
    }

    /**
     * Walk with no callbacks and no depth limit.
     */
    constructor(start: File, direction: FileWalkDirection) : this(start, direction, null, null, null)

    override fun iterator(): Iterator<File> = FileTreeIterator()

    private abstract class FileState(val root: File) {
        /** Get next file in iteration */
        abstract fun step(): File?
    }

    private abstract class DirectoryState(rootDir: File) : FileState(rootDir)

    private inner class FileTreeIterator : ComputingIterator<File>() {
        /**
         * Stack of open states; its size is the depth of the directory being listed, which
         * walkNext compares with maxDepth.
         */
        private val state: ArrayDeque<FileState> = ArrayDeque()

        /**
         * A start that is neither a directory nor a file, such as a missing path, gives an empty
         * sequence.
         */
        init {
            if (start.isDirectory) {
                state.push(directoryState(start))
            } else if (start.isFile) {
                state.push(SingleFileState(start))
            } else {
                done()
            }
        }

        private fun directoryState(root: File): FileState {
            return when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownDirectoryState(root)
                FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryState(root)
            }
        }

        /**
         * A directory returned by a state's step is pushed rather than returned, and the loop then
         * steps into it. Its own state later reports it as its root, and the equality check
         * returns it instead of pushing it again. With maxDepth 1, the start directory's state
         * makes the size 1, so its subdirectories come back as plain entries without being opened.
         */
        private fun walkNext(): File? {
            while (true) {
                val topState = state.peek() ?: return null
                val file = topState.step()
                if (file == null) {
                    state.pop()
                } else if (file == topState.root || !file.isDirectory || state.size >= maxDepth) {
                    return file
                } else {
                    state.push(directoryState(file))
                }
            }
        }

        /**
         * Supplies the next file through setNext, or ends the iteration with done once the stack
         * is empty.
         */
        override fun computeNext() {
            val next = walkNext()
            if (next != null) {
                setNext(next)
            } else {
                done()
            }
        }

        private inner class SingleFileState(rootFile: File) : FileState(rootFile) {
            var visited = false

            /**
             * Yields the file once, then null so walkNext pops this state.
             */
            override fun step(): File? {
                if (visited) return null
                visited = true
                return root
            }
        }

        private inner class TopDownDirectoryState(rootDir: File) : DirectoryState(rootDir) {
            var rootVisited: Boolean = false

            var files: Array<File>? = null

            var index: Int = 0

            /**
             * If onEnter returns false, the directory and its contents are skipped and onLeave is
             * not called for it. Otherwise the directory itself comes first and the listing is
             * read on the next call. onLeave runs once the children are used up or the listing is
             * empty or fails.
             */
            override fun step(): File? {
                if (!rootVisited) {
                    if ((onEnter?.invoke(root) == false)) {
                        return null
                    } else {
                        rootVisited = true
                        return root
                    }
                } else if (files == null || index < files!!.size) {
                    if (files == null) {
                        files = root.listFiles()

                        if (files == null) {
                            onFail?.invoke(root, AccessDeniedException(root, null, "Cannot list files in a directory"))
                        }
                        if (files?.isNotEmpty() == true) return files!![index++]
                        onLeave?.invoke(root)
                        return null
                    } else {
                        return files!![index++]
                    }
                } else {
                    onLeave?.invoke(root)
                    return null
                }
            }
        }

        private inner class BottomUpDirectoryState(rootDir: File) : DirectoryState(rootDir) {
            var rootVisited: Boolean = false

            var files: Array<File>? = null

            var index: Int = 0
            var failed: Boolean = false

            /**
             * onEnter runs before listing, and false skips the directory without onLeave. Children
             * come first, then the directory itself, then onLeave and null. The failed flag stops
             * a failed listing from being retried, so the directory is still reported after
             * onFail.
             */
            override fun step(): File? {
                if (!failed && files == null) {
                    if ((onEnter?.invoke(root) == false)) {
                        return null
                    } else {
                        files = root.listFiles()

                        if (files == null) {
                            onFail?.invoke(root, AccessDeniedException(root, null, "Cannot list files in a directory"))
                            failed = true
                        }
                    }
                }
                if ((files?.size ?: 0) > index) {
                    return files!![index++]
                } else if (rootVisited) {
                    onLeave?.invoke(root)
                    return null
                } else {
                    rootVisited = true
                    return root
                }
            }
        }
    }
}
