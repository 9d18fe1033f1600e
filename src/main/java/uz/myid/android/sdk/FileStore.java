/*
 * Thin subclass that hands its directory straight to FileCacheBase and adds no behavior.
 */
package uz.myid.android.sdk;

import java.io.File;

public class FileStore extends FileCacheBase {

    public FileStore(File cacheDir) {
        super(cacheDir);
    }
}
