/*
 * Static helpers: a lazily resolved shared value whose factory returns null, a map-backed
 * SymbolTable built from a map and a function, a whitespace-only test for character sequences, and
 * a copy of a map into a presized GrowableHashMap.
 */
package uz.myid.android.sdk;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;

public abstract class SharedEmptyFlows {
    public static final ValueResolver emptyFlow = LazyValues.of(SharedEmptyFlows::createEmptyValue);

    public static SymbolTable createEmptyValue() {
        return null;
    }

    public static final SymbolTable createMapFlow(final Map map, final Function1 block) {
        return new MappedSymbolTable(map, block);
    }

    public static final boolean isBlankSequence(CharSequence charSequence) {
        return isAllWhitespace(charSequence);
    }

    public static final GrowableHashMap toMutableMap(final Map map) {
        return copyToMutableMap(map);
    }

    /**
     * An empty sequence also gives true because the loop never runs; a tab and a space give true,
     * while a space followed by a letter gives false.
     */
    public static final boolean isAllWhitespace(final CharSequence charSequence) {
        int length = charSequence.length();
        for (int i = 0; i < length; i++) {
            if (!CharsKt.isWhitespace(charSequence.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static final ValueResolver getEmptyFlow() {
        return emptyFlow;
    }

    public static final GrowableHashMap copyToMutableMap(final Map map) {
        // Presized to the source map's size before all its entries are put in.
        GrowableHashMap growableHashMap = new GrowableHashMap(map.size());
        growableHashMap.putEntries(map);
        return growableHashMap;
    }
}
