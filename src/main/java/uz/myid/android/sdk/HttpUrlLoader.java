/*
 * Turns ImageUrl models into load data whose fetcher reads the URL with a timeout taken from the
 * decode options, 2500 unless set. Loaders built by one Factory share the KeyedPoolCache it
 * creates with 500L, which maps equal URL models to one reused instance.
 */
package uz.myid.android.sdk;

public class HttpUrlLoader implements DataLoader {
    public static final LoadOption TIMEOUT = LoadOption.withDefault("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final KeyedPoolCache modelCache;

    public static class Factory implements LoaderFactory {
        public final KeyedPoolCache cache = new KeyedPoolCache(500L);

        @Override
        public DataLoader build(LoaderRegistry registry) {
            return new HttpUrlLoader(this.cache);
        }
    }

    public HttpUrlLoader(KeyedPoolCache keyedPoolCache) {
        this.modelCache = keyedPoolCache;
    }

    @Override
    public boolean canHandle(Object model) {
        // Casts without a check, so a model that is not an ImageUrl throws ClassCastException;
        // handles then accepts every URL.
        return handles((ImageUrl) model);
    }

    @Override
    public DataLoader.LoadData createLoadData(Object model, int width, int height, DecodeOptions decodeOptions) {
        return buildLoadData((ImageUrl) model, width, height, decodeOptions);
    }

    public DataLoader.LoadData buildLoadData(ImageUrl model, int width, int height, DecodeOptions decodeOptions) {
        ImageUrl model2 = model;
        // Reuse an equal cached URL so identical models share one instance.
        if (this.modelCache != null && (model2 = (ImageUrl) this.modelCache.get(model, 0, 0)) == null) {
            this.modelCache.put(model, 0, 0, model);
            model2 = model;
        }
        return new DataLoader.LoadData(model2, new UrlFetcher(model2, ((Integer) decodeOptions.get(TIMEOUT)).intValue()));
    }

    public boolean handles(ImageUrl url) {
        return true;
    }
}
