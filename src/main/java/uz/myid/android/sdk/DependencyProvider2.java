package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class DependencyProvider2 implements Factory {

    /**
     * The provider result passes Preconditions.checkNotNull and is then cast; a value of another type
     * throws ClassCastException.
     */
    public static JsonMapper resolve() {
        return (JsonMapper) Preconditions.checkNotNull(NetworkModule2.INSTANCE.provideConverterFactory());
    }
}
