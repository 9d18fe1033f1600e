/*
 * Finds the AndroidManifest.xml entry among the central directory entries and returns its data
 * wrapped in a ByteBuffer, throwing ApkFormatError when the entry is missing.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class ManifestReader {
    public static ByteBuffer readManifest(List zipEntries, ByteSource dataSource)
            throws IOException, ZipFormatError, ApkFormatError {
        CentralDirectoryEntry manifestEntry = findEntry(zipEntries, "AndroidManifest.xml");
        if (manifestEntry == null) {
            throw new ApkFormatError("Missing AndroidManifest.xml");
        }

        // The buffer wraps the read array directly, starting at position 0.
        return ByteBuffer.wrap(LocalFileReader.readEntryData(dataSource, manifestEntry, dataSource.size()));
    }

    public static CentralDirectoryEntry findEntry(List entries, String name) {
        // Linear scan with exact, case-sensitive matching that returns the first match or null;
        // any element that is not a CentralDirectoryEntry throws ClassCastException.
        for (CentralDirectoryEntry entry : (List<CentralDirectoryEntry>) entries) {
            if (name.equals(entry.getName())) {
                return entry;
            }
        }
        return null;
    }
}
