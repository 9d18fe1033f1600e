/*
 * Loads font data into read-only memory-mapped ByteBuffers, either from a raw resource copied
 * through a temporary cache file or directly from content URIs. For a resource, a uniquely named
 * temp file is created, filled from the resource stream, mapped and then deleted. For a font list,
 * each successful URI is opened through the ContentResolver and mapped once. Most failures become
 * null results rather than exceptions.
 */
package uz.myid.android.sdk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class TypefaceFileUtil {

    /**
     * Accepts null and swallows IOException from close, so it can sit in finally blocks after an
     * open has failed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // ignore the exception
        }
    }

    public static ByteBuffer copyToDirectBuffer(Context context, Resources res, int id) {
        File tmpFile = createTempFontFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (copyResourceToFile(tmpFile, res, id)) {
                // Deleting the file afterwards is harmless, because a mapping stays valid once
                // established, even after its channel is closed.
                return mapFileToBuffer(tmpFile);
            }
            return null;
        } finally {
            // The file has already been mapped to a buffer or has failed to copy, delete it.
            tmpFile.delete();
        }
    }

    public static boolean copyResourceToFile(File file, Resources res, int id) {
        InputStream is = null;
        try {
            is = res.openRawResource(id);
            return copyToFile(file, is);
        } finally {
            closeQuietly(is);
        }
    }

    public static boolean copyToFile(File file, InputStream is) {
        // The copy writes to disk on the calling thread, so StrictMode's disk-write check is
        // lifted for the duration and the previous policy is restored in finally.
        final StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream os = null;
        try {
            // With append set to false, any existing content is truncated; the loop then copies
            // 1024-byte chunks until read returns -1.
            os = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int readLen;
            while ((readLen = is.read(buffer)) != -1) {
                os.write(buffer, 0, readLen);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: "
                    + e.getMessage());
            return false;
        } finally {
            closeQuietly(os);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        // The process and thread ids in the prefix keep concurrent callers apart, and up to 100
        // numbered suffixes are tried. createNewFile fails when the name already exists, so null
        // comes back only after all 100 attempts fail.
        final String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // Failed to create file, try next.
            }
        }
        return null;
    }

    public static ByteBuffer mapUriToBuffer(
            final Context context,
            final CancellationSignal cancellationSignal,
            final Uri uri) {
        final ContentResolver resolver = context.getContentResolver();
        // Both the descriptor and the stream are closed on exit, which does not affect the
        // returned mapping. A null descriptor or any IOException gives null.
        try (ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(uri, "r",
                cancellationSignal)) {
            if (parcelFileDescriptor == null) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(parcelFileDescriptor.getFileDescriptor())) {
                final FileChannel fileChannel = fis.getChannel();
                final long size = fileChannel.size();
                return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static ByteBuffer mapFileToBuffer(File file) {
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            final FileChannel fileChannel = fileInputStream.getChannel();
            final long size = fileChannel.size();
            return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, size);
        } catch (IOException e) {
            return null;
        }
    }

    public static Map<Uri, ByteBuffer> fetchFontBuffers(Context context, FontContract.FontInfo[] fonts,
                                                        CancellationSignal cancellationSignal) {
        final Map<Uri, ByteBuffer> buffers = new HashMap<>();
        for (FontContract.FontInfo font : fonts) {
            // Only fonts with result code 0 are mapped; all others get no entry.
            if (font.getResultCode() != 0) {
                continue;
            }
            Uri uri = font.getUri();
            // Checking containsKey rather than get means a URI whose mapping failed, stored as
            // null, is not retried when it appears again.
            if (!buffers.containsKey(uri)) {
                buffers.put(uri, mapUriToBuffer(context, cancellationSignal, uri));
            }
        }
        return Collections.unmodifiableMap(buffers);
    }
}
