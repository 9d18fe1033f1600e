/*
 * Maps offsets between str and a base string. The constructor builds a table with one entry per
 * character of str: the position StringsKt.q0 returns when searching base for that character,
 * starting just past the previous result. toTransformed reads that table directly, and toOriginal
 * searches it in reverse.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class NewlineIndex implements IndexMapping {
    public final int length;
    public final List newlineIndices;

    public NewlineIndex(String str, String base) {
        this.length = str.length();
        this.newlineIndices = findNewlines(str, base);
    }

    /**
     * If any search returns -1, the whole table becomes empty rather than partial. An empty str
     * also yields an empty table.
     */
    public final List findNewlines(String str, String base) {
        List list = new ArrayList();
        int length = str.length();
        int searchFrom = 0;
        for (int i = 0; i < length; i++) {
            int found = StringsKt.q0(base, str.charAt(i), searchFrom, false, 4, null);
            if (found == -1) {
                return ListFactory.emptyList();
            }
            list.add(Integer.valueOf(found));
            searchFrom = found + 1;
        }
        return list;
    }

    /**
     * Returns the position of the first entry that is at least i, which equals the count of
     * entries below i. If no entry reaches i, it returns the length of str. For example, with
     * table [1, 4, 6], i = 5 gives 2 and i = 9 gives the length.
     */
    @Override
    public int toOriginal(int i) {
        Iterator it = this.newlineIndices.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            if (((Number) it.next()).intValue() >= i) {
                break;
            }
            index++;
        }
        Integer boxedIndex = Integer.valueOf(index);
        if (boxedIndex.intValue() != -1) {
            return boxedIndex.intValue();
        }
        return this.length;
    }

    /**
     * Indices below length read their table entry directly. At or past length, the result is the
     * last entry plus one, e.g. 7 for table [1, 4, 6]. Both branches need a full table: last
     * throws on an empty list, and direct reads need an entry for every index.
     */
    @Override
    public int toTransformed(int i) {
        if (i >= this.length) {
            return ((Number) CollectionsKt.last(this.newlineIndices)).intValue() + 1;
        }
        return ((Number) this.newlineIndices.get(i)).intValue();
    }
}
