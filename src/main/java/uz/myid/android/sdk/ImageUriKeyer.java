/*
 * Builds the cache key for an ImageUri from its string form alone; the request options never
 * change the key.
 */
package uz.myid.android.sdk;

public final class ImageUriKeyer implements Keyer {
    @Override
    public String key(Object obj, ImageRequestOptions imageRequestOptions) {
        return format((ImageUri) obj, imageRequestOptions);
    }

    public String format(ImageUri uri, ImageRequestOptions imageRequestOptions) {
        return uri.toString();
    }
}
