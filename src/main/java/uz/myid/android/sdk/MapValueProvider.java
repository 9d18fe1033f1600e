package uz.myid.android.sdk;

import java.util.Map;

public abstract class MapValueProvider implements Provider3 {
    public static MapValue provideMapValue(Map map) {
        // The resolved value passes through Checks3.checkNotNull before the cast.
        return (MapValue) Checks3.checkNotNull(MapResolver.resolve(map));
    }
}
