/*
 * Loads a URI's content as the ParcelFileDescriptor inside an AssetFileDescriptor, and closes it
 * on release. openParcelFileDescriptor produces the data, and release expects that same kind of
 * object back.
 */
package uz.myid.android.sdk;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileDescriptorLoader extends ContentResolverLoader {
    public FileDescriptorLoader(ContentResolver contentResolver, Uri uri, boolean flag) {
        super(contentResolver, uri, flag);
    }

    @Override
    public void release(Object data) throws IOException {
        // Fails with ClassCastException if data is not a ParcelFileDescriptor.
        closeDescriptor((ParcelFileDescriptor) data);
    }

    @Override
    public ParcelFileDescriptor openParcelFileDescriptor(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // When no AssetFileDescriptor comes back, the URI is logged and null is returned instead
        // of throwing.
        AssetFileDescriptor assetFileDescriptor = openAssetFileDescriptor(uri);
        if (assetFileDescriptor != null) {
            return assetFileDescriptor.getParcelFileDescriptor();
        }
        Logger5.log("FileDescriptor is null for: ", uri);
        return null;
    }

    @Override
    public Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    public void closeDescriptor(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        parcelFileDescriptor.close();
    }
}
