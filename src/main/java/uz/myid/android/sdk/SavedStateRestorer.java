/*
 * Decodes an object of the given class from a SavedStateHandle using the kotlinx.serialization
 * serializer for that class. restoreState builds a name-to-NavType map from the generated nav
 * arguments and passes it, with the handle, to RouteDecoder. The $default variant substitutes an
 * empty map when the caller omitted it, then calls NavArgsLoader.load.
 */
package uz.myid.android.sdk;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;

public abstract class SavedStateRestorer {
    public static final Object restoreState(androidx.lifecycle.SavedStateHandle savedStateHandle, KClass kClass, Map args) {
        // LinkedHashMap keeps argument order; a repeated name keeps the type put last.
        Map navTypes = new LinkedHashMap();
        KSerializer serializer = SerializersKt.serializer(kClass);
        Iterator it = ((List) NavArgumentGenerator.generateNavArguments(serializer, args)).iterator();
        while (it.hasNext()) {
            NavArgumentEntry next = (NavArgumentEntry) it.next();
            navTypes.put(next.getName(), next.getArgument().getType());
        }
        return RouteDecoder.decodeArguments(serializer, savedStateHandle, navTypes);
    }

    public static Object restoreState$default(androidx.lifecycle.SavedStateHandle savedStateHandle, KClass kClass, Map map, int i, Object marker) {
        // Bit 2 of the mask marks the type map as omitted by the caller.
        if ((i & 2) != 0) {
            map = MapUtils.emptyMap();
        }
        return NavArgsLoader.load(savedStateHandle, kClass, map);
    }
}
