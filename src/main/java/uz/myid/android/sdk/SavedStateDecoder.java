/*
 * Turns a back-stack entry into a typed object: it takes the entry's argument bundle, or builds
 * one when the entry has none, and gathers each declared argument's value by name as a defaults
 * map. Both are then given to SavedStateReader.decode together with the serializer that
 * kotlinx.serialization finds for the requested class.
 */
package uz.myid.android.sdk;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.reflect.KClass;

import kotlinx.serialization.SerializersKt;

public abstract class SavedStateDecoder {

    public static final Object decodeState(BackStackEntry entry, KClass clazz) {

        Bundle args = entry.getArguments();
        // Without arguments, a bundle is built from a map's entries; an empty map gives zero
        // pairs, and a non-empty one has each entry converted to a key-value pair.
        if (args == null) {
            Map emptyArgs = MapBuilders.emptyMap();
            Pair[] pairs;
            if (emptyArgs.isEmpty()) {
                pairs = new Pair[0];
            } else {
                Collection pairList = new ArrayList<>(emptyArgs.size());
                for (Map.Entry pairEntry : (Set<Map.Entry>) emptyArgs.entrySet()) {
                    pairList.add(Tuples.to((String) pairEntry.getKey(), pairEntry.getValue()));
                }
                pairs = (Pair[]) pairList.toArray(new Pair[0]);
            }
            args = BundleOps.bundleOf(Arrays.copyOf(pairs, pairs.length));
            StateWriter.of(args);
        }
        Map<String, SavedArgument> argMap = entry.getArgumentHolder().getArguments();
        // The LinkedHashMap keeps the declared order of the arguments, and its capacity comes from
        // the number of arguments.
        Map<String, Object> defaultArgs = new LinkedHashMap<>(Maps.mapCapacity(argMap.size()));
        for (Map.Entry<String, SavedArgument> entry2 : argMap.entrySet()) {
            defaultArgs.put(entry2.getKey(), entry2.getValue().getValue());
        }
        // SerializersKt.serializer(clazz) fails for a class that has no serializer.
        return SavedStateReader.decode(SerializersKt.serializer(clazz), args, defaultArgs);
    }
}
