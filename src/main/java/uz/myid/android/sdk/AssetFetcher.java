/*
 * Loads image data from the app's bundled assets. The Factory builds a fetcher only for URIs that
 * isAssetUri accepts. fetch derives one path string from the URI's path segments and opens that
 * asset through the request context. It returns the asset as a buffered source with the options'
 * file system, a MIME type taken from the path, and DISK as the data source.
 */
package uz.myid.android.sdk;

import java.io.InputStream;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class AssetFetcher implements Fetcher {
    public final Uri2 file;
    public final ImageRequestOptions options;

    public static final class Factory implements Fetcher.Factory {
        @Override
        public Fetcher create(Object data, ImageRequestOptions imageRequestOptions, Options4 options4) {
            return createIfSupported((Uri2) data, imageRequestOptions, options4);
        }

        /**
         * A rejected URI yields null, so no fetcher is created.
         */
        public Fetcher createIfSupported(Uri2 uri2, ImageRequestOptions imageRequestOptions, Options4 options4) {
            if (!ConfigurationKeyKt.isAssetUri(uri2)) {
                return null;
            }
            return new AssetFetcher(uri2, imageRequestOptions);
        }
    }

    public AssetFetcher(Uri2 uri2, ImageRequestOptions imageRequestOptions) {
        this.file = uri2;
        this.options = imageRequestOptions;
    }

    @Override
    public Object fetch(Continuation continuation) {
        try {
            Iterable segments = CollectionsKt.k0((Iterable) UrlComponentsKt.pathSegments(this.file), 1);
            String path = CollectionsKt.B0(segments, "/", null, null, 0, null, null, 62, null);
            InputStream open = this.options.getContext().getAssets().open(path);
            return new SourceFetchResult(BufferedSourceFactory.createFromStream(StreamSources.bufferedSource(StreamSources.inputStreamSource(open)), this.options.getFileSystem(), new AssetMetadata(path)), MimeTypes.INSTANCE.fromPath(path), DataSource2.DISK);
        } catch (Throwable thrown) {
            // Any Throwable, including the checked IOException when the asset is missing, reaches
            // the caller as the same object, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
