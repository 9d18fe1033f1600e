/*
 * Adapts java.net.URL models to the loader registered for RemoteUrl to InputStream. Each URL is
 * wrapped in a RemoteUrl and delegated with the same int arguments and options.
 */
package uz.myid.android.sdk;

import java.io.InputStream;
import java.net.URL;

public class StreamUrlLoader implements DataLoader {
    public final DataLoader streamLoader;

    public static class Factory implements DataLoaderFactory {
        @Override
        public DataLoader build(LoaderRegistry loaderRegistry) {
            // The delegate is looked up once, when the factory builds this loader.
            return new StreamUrlLoader(loaderRegistry.build(RemoteUrl.class, InputStream.class));
        }
    }

    public StreamUrlLoader(DataLoader dataLoader) {
        this.streamLoader = dataLoader;
    }

    @Override
    public DataLoader.LoadData buildLoadData(Object obj, int i, int i2, LoadOptions loadOptions) {
        // The cast throws ClassCastException for a model that is not a URL.
        return buildUrlLoadData((URL) obj, i, i2, loadOptions);
    }

    public DataLoader.LoadData buildUrlLoadData(URL url, int i, int i2, LoadOptions loadOptions) {
        return this.streamLoader.buildLoadData(new RemoteUrl(url), i, i2, loadOptions);
    }

    @Override
    public boolean handles(Object obj) {
        return handlesUrl((URL) obj);
    }

    /**
     * Accepts every URL; nothing about it is inspected.
     */
    public boolean handlesUrl(URL url) {
        return true;
    }
}
