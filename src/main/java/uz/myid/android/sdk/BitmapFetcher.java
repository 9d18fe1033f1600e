/*
 * Serves an already decoded Bitmap as an image fetch result: the factory casts the incoming object
 * to Bitmap and builds a fetcher, and fetch wraps the bitmap in a BitmapDrawable built with the
 * request context's resources.
 */
package uz.myid.android.sdk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import kotlin.coroutines.Continuation;

public final class BitmapFetcher implements Fetcher {
    public final Bitmap bitmap;
    public final ImageRequestOptions source;

    public BitmapFetcher(Bitmap bitmap, ImageRequestOptions requestOptions) {
        this.bitmap = bitmap;
        this.source = requestOptions;
    }

    @Override
    public Object fetch(Continuation continuation) {
        Resources resources = this.source.getContext().getResources();
        DrawableImage image = BitmapUtils.toImageSource(new BitmapDrawable(resources, this.bitmap));
        return new ImageFetchResult(image, false, FetchDataSource.MEMORY);
    }

    public static final class BitmapFetcherFactory implements Fetcher.Factory {
        @Override
        public Fetcher create(Object object, ImageRequestOptions requestOptions, LoaderOptions options) {
            // The cast is unchecked, so this factory must only receive Bitmap objects; any other
            // type throws ClassCastException.
            return createBitmapFetcher((Bitmap) object, requestOptions, options);
        }

        public Fetcher createBitmapFetcher(Bitmap bitmap, ImageRequestOptions requestOptions, LoaderOptions options) {
            return new BitmapFetcher(bitmap, requestOptions);
        }
    }
}
