/*
 * Supplies memory-mapped model files. It keeps one lazily created shared factory, leaves the
 * detector-file loader to subclasses, and offers a helper that maps a raw resource read-only.
 */
package uz.click.evo.utils.cardscan.base;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public abstract class ModelFactory {
    private static ModelFactory sharedInstance;

    public static ModelFactory getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ResourceModelFactory();
        }
        return sharedInstance;
    }

    public abstract MappedByteBuffer loadDarkniteFile(Context context) throws IOException;

    public MappedByteBuffer loadModelFromResource(Context context, int resourceId) throws IOException {
        AssetFileDescriptor fd = context.getResources().openRawResourceFd(resourceId);
        FileInputStream inputStream = new FileInputStream(fd.getFileDescriptor());
        FileChannel fileChannel = inputStream.getChannel();
        // Maps only the resource's own byte range inside the package. The mapping stays usable
        // after the stream and descriptor are closed below.
        MappedByteBuffer mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY,
                fd.getStartOffset(), fd.getDeclaredLength());
        inputStream.close();
        fd.close();
        return mappedByteBuffer;
    }
}
