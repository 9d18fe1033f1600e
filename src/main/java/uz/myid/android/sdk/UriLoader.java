/*
 * Adapts string models to a Uri-based ModelLoader. The string is parsed into a Uri, and if the
 * delegate accepts that Uri, the delegate builds the load data. Three nested factories build this
 * adapter over the registry's Uri loaders for ParcelFileDescriptor, AssetFileDescriptor and
 * InputStream output.
 */
package uz.myid.android.sdk;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public class UriLoader implements ModelLoader {
    public final ModelLoader delegate;

    public UriLoader(ModelLoader delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handles(Object model) {
        // Every string is accepted because isSupported returns true. An unusable string is turned
        // away later, when loadResource returns null.
        return isSupported((String) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
        return loadResource((String) model, width, height, options);
    }

    public LoadData loadResource(String model, int width, int height, DecodeOptions options) {
        Uri uri = parseUri(model);
        // Returning null means there is no load data. For example, an empty model yields no Uri,
        // and a Uri the delegate does not handle is never passed to buildLoadData.
        if (uri == null || !delegate.handles(uri)) {
            return null;
        }
        return delegate.buildLoadData(uri, width, height, options);
    }

    public boolean isSupported(String model) {
        return true;
    }

    public static Uri parseUri(String model) {
        // Both null and empty strings return null here.
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        // Absolute paths and strings without a scheme are treated as files.
        if (model.charAt(0) == '/') {
            return fileUri(model);
        }
        Uri uri = Uri.parse(model);
        if (uri.getScheme() == null) {
            return fileUri(model);
        }
        return uri;
    }

    public static Uri fileUri(String path) {
        return Uri.fromFile(new File(path));
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(ModelRegistry registry) {
            return new UriLoader(registry.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(ModelRegistry registry) {
            return new UriLoader(registry.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static class InputStreamFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(ModelRegistry registry) {
            return new UriLoader(registry.build(Uri.class, InputStream.class));
        }
    }
}
