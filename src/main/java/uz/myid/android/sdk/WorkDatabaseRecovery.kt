package uz.myid.android.sdk

import android.content.Context
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.util.Log
import androidx.work.Configuration
import java.io.File

/**
 * Initializes WorkManager with the given setup.
 *
 * If initialization fails with an [IllegalStateException] that points to a corrupted
 * SQLite database, the WorkManager database files are deleted and initialization
 * is tried once more. Deleting them drops all scheduled work.
 */
internal class WorkDatabaseRecovery(
    private val context: Context,
    private val workConfig: WorkerSetup,
) : DoneCallback {

    /**
     * Initialization is retried at most once, and only after the database files were actually
     * deleted.
     */
    override fun onDone() {
        try {
            val config = Configuration.Builder().u(workConfig).build()
            WorkManager.initialize(context, config)
        } catch (e: Exception) {
            // WorkManager initialization failed
            val root = findRootCause(e)
            // The root message is read only when the outer message is null. The empty fallback
            // makes every text check below false.
            val message = e.message ?: root.message ?: ""

            // Only an IllegalStateException qualifies. The root cause type or one of three message
            // fragments then marks the database as corrupt.
            if (e is IllegalStateException &&
                (root is SQLiteDatabaseCorruptException ||
                        message.contains("SQLiteDatabaseCorruptException", ignoreCase = true) ||
                        message.contains("file is not a database", ignoreCase = true) ||
                        message.contains("database disk image is malformed", ignoreCase = true))
            ) {
                // Try to delete database files
                if (deleteWorkDatabaseFiles()) {
                    // Database files deleted, try WorkManager initialization once more
                    try {
                        val config = Configuration.Builder().u(workConfig).build()
                        WorkManager.initialize(context, config)
                    } catch (retryError: Exception) {
                        // WorkManager initialization still failed after database reset
                        Log.e("WorkDatabaseRecovery", "WorkManager initialization failed after database reset", retryError)
                    }
                }
            } else {
                Log.e("WorkDatabaseRecovery", "WorkManager initialization failed", e)
            }
        }
    }

    /**
     * Extracts root cause from exception chain.
     */
    fun findRootCause(e: Throwable): Throwable {
        var cause: Throwable = e
        while (true) {
            val next = cause.cause ?: break
            // Stops on a throwable that names itself as its cause, which would otherwise loop
            // forever.
            if (next === cause) break
            cause = next
        }
        return cause
    }

    /**
     * Deletes WorkManager database files from filesystem.
     *
     * WorkManager database files:
     * - androidx.work.workdb
     * - androidx.work.workdb-shm
     * - androidx.work.workdb-wal
     *
     * Returns true when every existing file was deleted.
     */
    fun deleteWorkDatabaseFiles(): Boolean {
        return try {
            // The files are looked up under the app's data directory in "databases".
            val databaseDir = File(context.applicationInfo.dataDir, "databases")

            val workDbFiles = arrayOf(
                File(databaseDir, "androidx.work.workdb"),
                File(databaseDir, "androidx.work.workdb-shm"),
                File(databaseDir, "androidx.work.workdb-wal"),
            )

            // A file that does not exist counts as deleted, so this gives true when none of the
            // three files exist.
            workDbFiles.count { file ->
                if (file.exists()) {
                    val deleted = file.delete()
                    deleted
                } else {
                    true
                }
            } == workDbFiles.size
        } catch (e: Exception) {
            // Error deleting WorkManager database files
            false
        }
    }

    internal companion object {
        const val MAX_RETRIES = 8
    }
}
