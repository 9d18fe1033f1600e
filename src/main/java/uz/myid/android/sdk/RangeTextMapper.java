/*
 * One-argument Kotlin lambda that casts pair.c() to a Number used as an index into the ranges list
 * and pair.d() to an IntRange, then passes the chosen string and that range to StringsKt.d1.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class RangeTextMapper extends Lambda implements Function1 {
    public final List ranges;

    public RangeTextMapper(List list) {
        super(1);
        this.ranges = list;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        return StringsKt.d1((String) this.ranges.get(((Number) pair.c()).intValue()), (IntRange) pair.d());
    }
}
