/*
 * Builds a navigation destination from a serializable class. The first constructor asks
 * kotlinx.serialization for the class's serializer. From it come the route name, a numeric id (-1
 * when there is no class), and one argument descriptor per property. build then creates a fresh
 * destination from builderFactory and copies the label, arguments, deep links, actions, route and
 * id onto it.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;

public abstract class SerializerDescriptorBuilder {
    public final NavEntry builderFactory;

    public final int typeIndex;
    public final String serialName;
    /**
     * Set only by the class-based constructor after the properties are read; build does not read
     * it.
     */
    public Map typeMap;

    public Map properties;
    public List annotations;
    public Map elementAnnotations;
    public CharSequence description;

    public SerializerDescriptorBuilder(NavEntry builderFactory, KClass kClass, Map map) {
        this(builderFactory, typeIndexOf(kClass), serialNameOf(kClass, map));

        // A null class leaves properties empty, and typeIndexOf and serialNameOf then give -1 and
        // null. Because properties is a LinkedHashMap, a repeated property name keeps its first
        // position but takes the last descriptor.
        if (kClass != null) {
            KSerializer serializer = SerializersKt.serializer(kClass);
            List<PropertyInfo> childDescriptors = (List<PropertyInfo>) SerializationHelper.getProperties(serializer, map);
            for (PropertyInfo property : childDescriptors) {
                this.properties.put(property.getName(), property.getDescriptor());
            }
        }

        typeMap = map;
    }

    public NavDestination build() {
        NavDestination builder = createBuilder();

        builder.setLabel(description);

        // Arguments are added in the order the properties were inserted.
        for (Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
            builder.addArgument((String) entry.getKey(), (ElementDescriptor) entry.getValue());
        }

        for (AnnotationEntry annotation : (Iterable<AnnotationEntry>) annotations) {
            builder.addDeepLink(annotation);
        }

        for (Map.Entry annotation : (Set<Map.Entry>) elementAnnotations.entrySet()) {
            // Keys are read as numbers and narrowed to int action indices. Each value goes to
            // NullCheck.failIfNonNull, and the action at that index is set to null.
            int index = ((Number) annotation.getKey()).intValue();
            NullCheck.failIfNonNull(annotation.getValue());
            builder.putAction(index, null);
        }

        if (serialName != null) {
            builder.setRoute(serialName);
        }

        // -1 is the value typeIndexOf returns when there is no class or serializer, and in that
        // case the destination's id is left as it is.
        if (typeIndex != -1) {
            builder.setId(typeIndex);
        }

        return builder;
    }

    public final void addAnnotation(AnnotationEntry value) {
        annotations.add(value);
    }

    public final String getSerialName() {
        return serialName;
    }

    public NavDestination createBuilder() {
        return builderFactory.createDestination();
    }

    /**
     * Creates the empty collections. The class-based constructor relies on these existing, since
     * it fills properties after delegating here.
     */
    public SerializerDescriptorBuilder(NavEntry builderFactory, int typeIndex, String serialName) {
        this.builderFactory = builderFactory;
        this.typeIndex = typeIndex;
        this.serialName = serialName;

        properties = new LinkedHashMap();
        annotations = new ArrayList();
        elementAnnotations = new LinkedHashMap();
    }

    private static int typeIndexOf(KClass kClass) {
        int result = -1;

        if (kClass != null) {
            KSerializer serializer = SerializersKt.serializer(kClass);
            if (serializer != null) {
                result = SerializationHelper.getTypeIndex(serializer);
            }
        }

        return result;
    }

    private static String serialNameOf(KClass kClass, Map map) {
        String result = null;

        if (kClass != null) {
            KSerializer serializer = SerializersKt.serializer(kClass);
            if (serializer != null) {
                result = SerializationHelper.getSerialName(serializer, map, null, 2, null);
            }
        }

        return result;
    }
}
