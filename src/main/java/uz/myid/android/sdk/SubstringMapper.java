/*
 * Maps a pair of a list index and an IntRange to a piece of text. It takes the string at that
 * index in the captured list and passes it, together with the range, to StringsKt.d1.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class SubstringMapper extends Lambda implements Function1 {

    public final List strings;

    public SubstringMapper(List list) {
        super(1);
        this.strings = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        // An index outside the list throws IndexOutOfBoundsException.
        String str = (String) this.strings.get(((Number) pair.c()).intValue());
        IntRange range = (IntRange) pair.d();
        return StringsKt.d1(str, range);
    }
}
