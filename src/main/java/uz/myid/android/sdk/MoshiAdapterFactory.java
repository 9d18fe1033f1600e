/*
 * Builds request and response body converters from a JsonMapper. For each type it collects the
 * qualifying annotations, asks the mapper for an adapter, optionally wraps that adapter as
 * lenient, null-safe or flattened, and hands it to the matching converter class. The three flags
 * are fixed at construction, and both static factories pass false for all of them, so converters
 * from those factories use the mapper's adapter unwrapped.
 */
package uz.myid.android.sdk;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class MoshiAdapterFactory extends Converters.ConverterFactory {

    public static MoshiAdapterFactory createDefault() {
        return create(new JsonMapper.JsonMapperBuilder().build());
    }

    public static MoshiAdapterFactory create(JsonMapper jsonMapper) {
        if (jsonMapper == null) {
            // A null mapper is reported and null is returned rather than thrown, so callers of
            // create must handle a null factory.
            ErrorReporter2.report("moshi == null");
            return null;
        }
        return new MoshiAdapterFactory(jsonMapper, /* lenient= */ false, /* nullSafe= */ false,
                /* flattened= */ false);
    }

    public static Set<Annotation> extractJsonAnnotations(
            Annotation[] annotations) {
        // The set is allocated only when a matching annotation appears, so the common case with no
        // qualifiers returns the empty set without allocating.
        Set<Annotation> jsonAnnotations = null;
        for (Annotation a : annotations) {
            // Keeps only annotations whose own type carries RuntimeMarker2. The LinkedHashSet
            // preserves declaration order and collapses duplicates.
            if (a.annotationType().isAnnotationPresent(RuntimeMarker2.class)) {
                if (jsonAnnotations == null) {
                    jsonAnnotations = new LinkedHashSet<>();
                }
                jsonAnnotations.add(a);
            }
        }
        return jsonAnnotations != null
                ? Collections.unmodifiableSet(jsonAnnotations)
                : Collections.emptySet();
    }

    public final JsonMapper moshiInstance;
    public final boolean lenient;
    public final boolean nullSafe;

    public final boolean flattened;

    public MoshiAdapterFactory(JsonMapper jsonMapper, boolean lenient,
                               boolean nullSafe, boolean flattened) {
        this.moshiInstance = jsonMapper;
        this.lenient = lenient;
        this.nullSafe = nullSafe;
        this.flattened = flattened;
    }

    @Override
    public Converters requestBodyConverter(
            Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, ApiClient client) {
        Set<Annotation> annotations = extractJsonAnnotations(parameterAnnotations);
        JsonAdapter3 adapter = moshiInstance.adapter(type, annotations);
        // The wrappers apply in a fixed order: lenient, then null-safe, then flattened. Each
        // result replaces the adapter before the next step.
        if (lenient) adapter = adapter.lenient();
        if (nullSafe) adapter = adapter.nullSafe();
        if (flattened) adapter = adapter.flattened();
        return new MoshiRequestBodyConverter(adapter);
    }

    @Override
    public Converters responseBodyConverter(Type type,
                                            Annotation[] annotations, ApiClient client) {
        Set<Annotation> jsonAnnotations = extractJsonAnnotations(annotations);
        JsonAdapter3 adapter = moshiInstance.adapter(type, jsonAnnotations);
        if (lenient) adapter = adapter.lenient();
        if (nullSafe) adapter = adapter.nullSafe();
        if (flattened) adapter = adapter.flattened();
        return new MoshiResponseBodyConverter(adapter);
    }
}
