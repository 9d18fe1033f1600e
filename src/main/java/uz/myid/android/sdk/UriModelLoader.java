/*
 * Model loader for Uri models. The factory builds a loader around the application context, and
 * handles accepts a model when UriUtils.isSupported does. buildLoadData pairs a UriFetcher with a
 * key made from the context and the Uri. Models are cast to Uri, so a model of another type throws
 * ClassCastException.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.net.Uri;

public class UriModelLoader implements ModelLoader {
    public final Context context;

    public static class Factory implements ModelLoaderFactory {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader(this.context);
        }
    }

    public UriModelLoader(Context context) {
        // Keeping the application context means the loader does not hold an activity passed in as
        // context.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(Object model) {
        return isSupportedUri((Uri) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
        return buildFetchData((Uri) model, width, height, options);
    }

    public ModelLoader.LoadData buildFetchData(Uri model, int width, int height, DecodeOptions options) {
        // When UriUtils.isValidSize rejects the requested width and height, null is returned and
        // no fetch is set up.
        if (UriUtils.isValidSize(width, height)) {
            return new ModelLoader.LoadData(new UriFetcher(model), UriKeys.createKey(this.context, model));
        }
        return null;
    }

    public boolean isSupportedUri(Uri model) {
        return UriUtils.isSupported(model);
    }
}
