/*
 * Keeps a paged item source, a long and two ints, and passes them with the three call arguments to
 * GridLayoutHelper.layout$lambda$43.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class BoundInvoker3 implements Function3 {
    public final PagedItemSource f$0;
    public final long f$1;
    public final int f$2;
    public final int f$3;

    public BoundInvoker3(PagedItemSource pagedItemSource, long j, int i, int i2) {
        this.f$0 = pagedItemSource;
        this.f$1 = j;
        this.f$2 = i;
        this.f$3 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first two arguments must be Integer and the third a Function1, or the casts throw
        // ClassCastException.
        return GridLayoutHelper.layout$lambda$43(this.f$0, this.f$1, this.f$2, this.f$3, (Integer) obj, (Integer) obj2, (Function1) obj3);
    }
}
