/*
 * Dagger factory for JsonConverter: get takes an ApiModule from its Supplier2, passes it to
 * SplitModule.factory.provide, and checkNotNullFromProvides throws if that yields null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class JsonConverterFactory implements Factory {
    public final Supplier2 provider;

    public JsonConverterFactory(Supplier2 supplier2) {
        this.provider = supplier2;
    }

    public static JsonConverterFactory create(Supplier2 supplier2) {
        return new JsonConverterFactory(supplier2);
    }

    public static JsonConverter provideJsonConverter(ApiModule apiModule) {
        return (JsonConverter) Preconditions.checkNotNullFromProvides(SplitModule.factory.provide(apiModule));
    }

    @Override
    public JsonConverter get() {
        return provideJsonConverter((ApiModule) this.provider.get());
    }
}
