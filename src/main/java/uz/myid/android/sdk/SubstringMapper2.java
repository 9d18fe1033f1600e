package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * Для пары (индекс строки, диапазон) возвращает часть строки из {@link #strings}
 * в этом диапазоне.
 */
public final class SubstringMapper2 extends Lambda implements Function1 {
	public final List strings;

	public SubstringMapper2(List strings) {
		// Arity 1: this is a single-argument function.
		super(1);
		this.strings = strings;
	}

	@Override
	public final Object invoke(Object o) {
		Pair pair = (Pair) o;
		// An index outside strings throws from List.get. Non-Number or non-IntRange pair values
		// throw ClassCastException.
		return StringsKt.d1((String) this.strings.get(((Number) pair.c()).intValue()), (IntRange) pair.d());
	}
}
