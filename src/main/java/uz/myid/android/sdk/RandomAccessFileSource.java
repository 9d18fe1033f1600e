/*
 * Exposes a RandomAccessFile as a positioned read and write source. Every method is synchronized
 * because each read and write first seeks the shared file pointer. Checked IOExceptions from
 * write, close, sync and read are thrown unchanged but undeclared, through the generic rethrow
 * helper.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class RandomAccessFileSource extends FileHandleBase {
    public final RandomAccessFile file;

    public RandomAccessFileSource(boolean readWrite, RandomAccessFile randomAccessFile) {
        super(readWrite);
        this.file = randomAccessFile;
    }

    @Override
    public synchronized long length() throws IOException {
        return this.file.length();
    }

    @Override
    public synchronized void write(long fileOffset, byte[] array, int arrayOffset, int byteCount) {
        try {
            this.file.seek(fileOffset);
            this.file.write(array, arrayOffset, byteCount);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public synchronized void close() {
        try {
            this.file.close();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public synchronized void sync() {
        try {
            // Pushes written data to the storage device through the file descriptor.
            this.file.getFD().sync();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public synchronized int read(long fileOffset, byte[] array, int arrayOffset, int byteCount) {
        try {
            this.file.seek(fileOffset);
            int bytesRead = 0;
            // Loops because one RandomAccessFile.read call may return fewer bytes than were asked
            // for.
            while (bytesRead < byteCount) {
                int read = this.file.read(array, arrayOffset + bytesRead, byteCount - bytesRead);
                if (read != -1) {
                    bytesRead += read;
                } else if (bytesRead == 0) {
                    return -1;
                } else {
                    return bytesRead;
                }
            }
            return bytesRead;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original Throwable propagates as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
