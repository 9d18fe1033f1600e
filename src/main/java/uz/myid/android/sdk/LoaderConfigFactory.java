/*
 * create returns a new LoaderInstance after applyDefaults. The nested interfaces declare a
 * files-ready callback, an empty marker and string-based storage operations.
 */
package uz.myid.android.sdk;

import android.content.Context;

import java.io.File;

public abstract class LoaderConfigFactory {
    public static LoaderInstance create() {
        return new LoaderInstance().applyDefaults();
    }

    public interface ExtractCallback {
        void onFilesReady(Context context, String[] abis, String dstDir, File encodings, LoaderInstance crashDir);
    }

    public interface Marker {
    }

    public interface StorageAccess {
        void remove(String str);

        String read(String str);

        String write(String str);

        String[] list();

        void ensureExists(String str);
    }
}
