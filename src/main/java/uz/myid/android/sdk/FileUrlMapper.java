/*
 * Converts an okio value into a file-scheme URL built from its string form; process casts and
 * delegates.
 */
package uz.myid.android.sdk;

public final class FileUrlMapper implements EventProcessor {
    @Override
    public Object process(Object obj, ImageRequestOptions imageRequestOptions) {
        return toFileUrl((okio.e) obj, imageRequestOptions);
    }

    public Uri2 toFileUrl(okio.e data, ImageRequestOptions imageRequestOptions) {
        return UrlComponentsKt.buildUrl("file", null, data.toString(), null, null, null, 58, null);
    }
}
