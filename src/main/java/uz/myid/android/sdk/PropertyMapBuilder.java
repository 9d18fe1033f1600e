/*
 * Builds a MapView over an ElementSource that leaves out ignoredKeys and applies keyTransform.
 * keyTransform defaults to returning null and can be replaced through the setter that the static
 * block registers with ProcessorRegistry. build copies ignoredKeys, so later changes to the set do
 * not reach views already built.
 */
package uz.myid.android.sdk;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class PropertyMapBuilder {
    static {
        ProcessorRegistry.register((BiConsumer<PropertyMapBuilder, Function>) (builder, transform) -> builder.keyTransform = transform);
    }

    public MapView build() {
        HashSet hashSet = new HashSet(this.ignoredKeys);
        return new EntryCollection.EntrySetView(this.source, hashSet, this.keyTransform);
    }

    public final ElementSource source;
    public Set ignoredKeys = EmptySetHolder.EMPTY;
    public Function keyTransform = obj -> null;

    public PropertyMapBuilder(ElementSource elementSource, BuildOptions buildOptions) {
        this.source = elementSource;
    }
}
