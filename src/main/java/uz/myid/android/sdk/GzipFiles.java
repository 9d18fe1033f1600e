/*
 * Compresses input streams into gzip files. writeEntries walks a list of entry sources, opens each
 * one's stream and, when a stream is returned, passes it with a target file named after the entry
 * inside outDir to writeGzip. writeGzip copies the stream through an 8 KB buffer into a
 * GZIPOutputStream over that file. The gzip stream is closed inside writeGzip, while the input
 * stream is closed by writeEntries after the copy.
 */
package uz.myid.android.sdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public abstract class GzipFiles {
    public static void writeGzip(InputStream stream, File target) throws IOException {
        // A null stream returns before the target file is opened, so no file is created for it.
        if (stream == null) {
            return;
        }
        byte[] buffer = new byte[8192];
        GZIPOutputStream gz = null;
        try {
            gz = new GZIPOutputStream(new FileOutputStream(target));
            while (true) {
                int read = stream.read(buffer);
                // Any non-positive count ends the copy, so a read that returns 0 stops early just
                // as end of stream (-1) does.
                if (read <= 0) {
                    break;
                }
                gz.write(buffer, 0, read);
            }
            // finish writes the gzip trailer before the quiet close, so a failure while writing it
            // still surfaces as an IOException to the caller.
            gz.finish();
        } finally {
            StreamCloser.closeQuietly(gz);
        }
    }

    public static void writeEntries(File outDir, List entries) {
        // Unchecked cast: every element must be a ZipEntrySource, or the loop throws
        // ClassCastException, which the IOException handler does not catch.
        for (ZipEntrySource source : (List<ZipEntrySource>) entries) {
            InputStream input = null;
            File target = null;
            try {
                input = source.openStream();
                // A source with no stream is skipped without creating a target file.
                if (input != null) {
                    target = new File(outDir, source.getName());
                    writeGzip(input, target);
                }
            } catch (IOException e) {
                // A failing entry is skipped and its partial output removed; the others are still written.
                if (target != null) {
                    target.delete();
                }
            } finally {
                StreamCloser.closeQuietly(input);
            }
        }
    }
}
