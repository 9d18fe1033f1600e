/*
 * Measures how much disk space the app's "assetpacks" folder takes, under the context's private
 * files directory, by adding up the lengths of all files beneath it.
 */
package uz.myid.android.sdk;

import android.content.Context;

import java.io.File;

public final class AssetPackSizeCalculator {
    public final Context context;

    public AssetPackSizeCalculator(Context context) {
        this.context = context;
    }

    /**
     * Recurses into subdirectories and returns a plain file's own length. A directory whose
     * listing comes back null adds zero instead of failing.
     */
    public static long directorySize(File file) {
        long sum = 0;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    sum += directorySize(files[i]);
                }
            }
            return sum;
        }
        return file.length();
    }

    public final long getAssetPacksSize() {
        return directorySize(new File(this.context.getFilesDir(), "assetpacks"));
    }
}
