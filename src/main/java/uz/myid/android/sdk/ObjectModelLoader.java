/*
 * A model loader that accepts any object and returns the object itself as the loaded data. It
 * produces this data at once, with no decoding or I/O. The nested factory always returns the
 * shared loader instance.
 */
package uz.myid.android.sdk;

public class ObjectModelLoader implements ModelLoaderBase {
    public static final ObjectModelLoader INSTANCE = new ObjectModelLoader();

    public static ObjectModelLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Width, height and options are ignored. The load key is built from the model alone, and the
     * fetcher just holds the model.
     */
    public ModelLoaderBase.LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
        return new ModelLoaderBase.LoadData(new ModelKey(model), new ObjectDataFetcher(model));
    }

    /**
     * Returns true for every model, so this loader never turns one down.
     */
    public boolean handles(Object model) {
        return true;
    }

    public static class ObjectModelLoaderFactory implements ModelLoaderFactoryBase {
        public static final ObjectModelLoaderFactory INSTANCE = new ObjectModelLoaderFactory();

        public static ObjectModelLoaderFactory getInstance() {
            return INSTANCE;
        }

        public ModelLoaderBase build(MultiLoaderFactory multiFactory) {
            return ObjectModelLoader.getInstance();
        }

    }

    public static class ObjectDataFetcher implements DataFetcherBase {
        public final Object model;

        public ObjectDataFetcher(Object model) {
            this.model = model;
        }

        /**
         * Delivers the model to the callback synchronously, on the calling thread, before
         * returning. The priority is ignored.
         */
        public void loadData(LoadPriority priority, DataFetcherBase.Callback callback) {
            callback.onDataReady(model);
        }

        /**
         * The fetcher opens nothing, so cleanup and cancel have no work to do.
         */
        public void cleanup() {
        }

        public void cancel() {
        }

        public Class getDataClass() {
            // Reports the model's runtime class; a null model makes this throw
            // NullPointerException.
            return model.getClass();
        }

        public DataSourceType getDataSource() {
            return DataSourceType.LOCAL;
        }
    }
}
