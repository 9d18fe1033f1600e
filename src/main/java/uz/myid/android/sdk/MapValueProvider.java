package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import java.util.Map;

public abstract class MapValueProvider implements Factory {
    public static MapValue provideMapValue(Map map) {
        // The resolved value passes through Preconditions.checkNotNull before the cast.
        return (MapValue) Preconditions.checkNotNull(MapResolver.resolve(map));
    }
}
