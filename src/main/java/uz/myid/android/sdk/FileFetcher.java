/*
 * Loads image data from local files. The nested factory accepts only file URIs and builds a
 * FileFetcher for them. fetch joins the URI's path segments into a path and opens a buffered
 * source on the file system from the request options. It reports the MIME type guessed from the
 * file extension and marks the data source as disk.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

import unnamed.StateFailer;

public final class FileFetcher implements Fetcher {
    public final ImageRequestOptions options;
    public final Uri2 request;

    public static final class FileFetcherFactory implements Fetcher.Factory {

        public FileFetcherFactory() {
        }

        @Override
        public Fetcher create(Object data, ImageRequestOptions imageRequestOptions, Options4 options) {
            return createFetcher((Uri2) data, imageRequestOptions, options);
        }

        public Fetcher createFetcher(Uri2 uri, ImageRequestOptions imageRequestOptions, Options4 options) {
            // Non-file URIs yield null, so this factory declines them.
            if (!UriChecks.isFileUri(uri)) {
                return null;
            }
            return new FileFetcher(uri, imageRequestOptions);
        }
    }

    public FileFetcher(Uri2 uri, ImageRequestOptions imageRequestOptions) {
        this.request = uri;
        this.options = imageRequestOptions;
    }

    @Override
    public Object fetch(Continuation continuation) {
        okio.e.a pathCompanion = okio.e.b;
        String filePath = UrlComponentsKt.joinPathSegments(this.request);
        // A URI whose path segments cannot be joined reaches StateFailer.fail, and fetch returns
        // null.
        if (filePath != null) {
            okio.e path = okio.e.a.e(pathCompanion, filePath, false, 1, null);
            return new SourceFetchResult(BufferedSourceFactory.create(path, this.options.getFileSystem(), null, null, null, 28, null), MimeTypeResolver.INSTANCE.getMimeTypeFromExtension(FileUtils2.getExtension(path)), DataSource2.DISK);
        }
        StateFailer.fail("filePath == null");
        return null;
    }
}
