/*
 * Helpers for an okio FileSystem: creating a file, deleting a directory's contents recursively and
 * reading a path's extension. I/O failures are rethrown through sneakyThrow, so callers receive
 * the original checked exception without a throws clause.
 */
package uz.myid.android.sdk;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import kotlin.text.StringsKt;
import okio.FileSystem;
import okio.Path;

public abstract class FileUtils2 {
    public static void createFile$default(FileSystem fileSystem, Path path, boolean mustCreate, int mask, Object marker) {
        // Mask bit 2 means the caller left out mustCreate, so it defaults to false.
        if ((mask & 2) != 0) {
            mustCreate = false;
        }
        createFile(fileSystem, path, mustCreate);
    }

    public static final void createFile(FileSystem fileSystem, Path dir, boolean mustCreate) {
        try {
            // With mustCreate the sink demands a new file and fails if one exists; otherwise an
            // existing file is left alone and only a missing one is created.
            if (mustCreate) {
                ResourceUtils.closeQuietly(fileSystem.sink(dir, true));
            } else if (!fileSystem.exists(dir)) {
                ResourceUtils.closeQuietly(fileSystem.sink(dir));
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static final void deleteRecursively(FileSystem fileSystem, Path dir) {
        try {
            List<Path> list;
            try {
                // A directory that does not exist gives no listing, and the method returns without
                // error.
                list = fileSystem.list(dir);
            } catch (FileNotFoundException unused) {
                list = null;
            }
            IOException firstError = null;
            if (list == null) {
                return;
            }
            for (Path path : list) {
                try {
                    // When the metadata check passes, the entry's own contents are removed before
                    // the entry itself; the dir passed in is never deleted here, only its entries.
                    if (fileSystem.metadata(path).f()) {
                        deleteRecursively(fileSystem, path);
                    }
                    fileSystem.delete(path);
                } catch (IOException e) {
                    // Deletion goes on past failures; only the first IOException is kept, and it
                    // is thrown after every entry has been tried.
                    if (firstError == null) {
                        firstError = e;
                    }
                }
            }
            if (firstError == null) {
                return;
            }
            throw firstError;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static final String getExtension(Path path) {
        return StringsKt.i1(path.f(), '.', "");
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
