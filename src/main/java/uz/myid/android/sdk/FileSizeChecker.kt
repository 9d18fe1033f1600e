/*
 * Reports whether a file is at least 10 MiB (10485760 bytes), throwing if the file is missing.
 * Warning flags live in the companion and are shared by every instance. While warningShown is set,
 * calls return false, and the flags are cleared once the size drops below the limit or differs
 * from the last recorded size.
 */
package uz.myid.android.sdk

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class FileSizeChecker(private val file: File) : LargeFileCheck {
    private var lastFileSize: Long? = null

    override fun isLargeFile(): Boolean {
        initialize()
        val currentFileSize = file.length()
        // Recorded on the first call, afterwards updated only when the flags are cleared.
        lastFileSize = lastFileSize ?: currentFileSize // populate if null in first iteration
        // check if the warning for large files should be shown again
        if (warningShown.get()) {
            val largeAndDidNotChange = currentFileSize >= 10485760L && // 10 MiB
                    (lastFileSize == currentFileSize)
            // Example: warned at 12 MiB, the file grows to 13 MiB, so the flags clear, 13 MiB is
            // recorded and false is returned; the next call then returns true.
            if (largeAndDidNotChange.not()) {
                warningShown.set(false)
                reportedLarge.set(false)
                lastFileSize = currentFileSize
                return false
            }
            return false
        }
        return currentFileSize >= 10485760L // 10 MiB
    }

    private fun initialize() {
        if (!file.exists()) {
            throw Exception("${file.absolutePath} doesn't exist")
        }
    }


    companion object FileSizeFlags {
        private var warningShown: AtomicBoolean = AtomicBoolean(false)
        private var reportedLarge: AtomicBoolean = AtomicBoolean(false)

        val reportedLargeFlag: AtomicBoolean
            get() = reportedLarge
        val warningShownFlag: AtomicBoolean
            get() = warningShown
    }

}
