/*
 * Turns a file into its canonical absolute path string and passes that to
 * FileResultFactory.create. Any failure from canonicalising or creating is rethrown through
 * sneakyThrow as is, so callers see checked exceptions without a throws clause.
 */
package uz.myid.android.sdk;

import java.io.File;

public abstract class FileHandles {
    public static final SuspendingStore loadFile(File file) {
        try {
            return FileResultFactory.create(file.getCanonicalFile().getAbsolutePath());
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
