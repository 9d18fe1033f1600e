/*
 * Serializes work across processes with an exclusive file lock on a file under the app's files
 * directory. acquire blocks until the lock is held and returns an owner object, or logs the
 * failure, closes what it opened and returns null. The holder must call release once to free the
 * lock and close the channel.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class CrossProcessLock {

    public final FileChannel channel;
    public final FileLock lock;

    public CrossProcessLock(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    public static CrossProcessLock acquire(Context context, String filePath) {
        FileChannel channel = null;
        FileLock lock = null;

        try {
            // filePath is resolved relative to the app's private files directory, so it must name
            // a file name or relative path.
            File lockFile = new File(context.getFilesDir(), filePath);
            // Mode "rw" creates the lock file when it does not exist yet.
            channel = new RandomAccessFile(lockFile, "rw").getChannel();

            // Blocks until no other process holds the lock. A second overlapping lock requested
            // from the same JVM throws OverlappingFileLockException instead of waiting.
            lock = channel.lock();

            return new CrossProcessLock(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException ex) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", ex);
        }

        // Reached only after a failure; whatever was opened is released quietly, in the reverse
        // order it was obtained.
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ignored) {
            }
        }

        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) {

            }
        }

        return null;
    }

    /**
     * Releases the lock before closing its channel. An IOException is logged and not rethrown.
     */
    public void release() {
        try {
            lock.release();
            channel.close();
        } catch (IOException ex) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ex);
        }
    }
}
