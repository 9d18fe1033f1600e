/*
 * IOException subtype that carries a message for file cache errors.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class FileCacheException extends IOException {
    public FileCacheException(String message) {
        super(message);
    }
}
