/*
 * Registers image loader components on a registry builder: a mapper for File inputs, and fetcher
 * factories for Uri2 and ByteBuffer inputs, each keyed by the Kotlin class of its input type. Each
 * add call returns the builder, so the chained builder is what the method returns.
 */
package uz.myid.android.sdk;

import java.io.File;
import java.nio.ByteBuffer;

public abstract class ImageComponentsRegistrar {
    public static final ImageComponentRegistry.Builder registerComponents(ImageComponentRegistry.Builder $this$registerImageComponents, ImageLoaderImpl.Options options) {

        return $this$registerImageComponents.addMapper(new FileMapper(), Reflection.getOrCreateKotlinClass(File.class)).addFetcherFactory(new JarFileFetcher.Factory(), Reflection.getOrCreateKotlinClass(Uri2.class)).addFetcherFactory(new ByteBufferFetcher.Factory(), Reflection.getOrCreateKotlinClass(ByteBuffer.class));
    }
}
