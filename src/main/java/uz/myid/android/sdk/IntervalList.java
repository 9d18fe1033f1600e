/*
 * Maps a global item index onto intervals of item specs to get each item's key and content type.
 * The interval containing index i yields a local index, i minus the interval's start, which is
 * passed to the spec's key or type function. The item count is the total size of the intervals.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public abstract class IntervalList {

    public interface ItemSpec {

        public final class DefaultTypeFunction implements Function1 {
            public static final DefaultTypeFunction INSTANCE = new DefaultTypeFunction();

            public final Void returnNull(int i) {
                return null;
            }

            @Override
            public Object invoke(Object obj) {
                return returnNull(((Number) obj).intValue());
            }
        }

        Function1 getKey();

        /**
         * The default type function returns null for every local index, so items get a null
         * content type unless their spec overrides getType.
         */
        default Function1 getType() {
            return DefaultTypeFunction.INSTANCE;
        }
    }

    public abstract Intervals getIntervals();

    public final Object getContentType(int i) {
        Intervals.Interval interval = getIntervals().get(i);
        return ((ItemSpec) interval.getValue()).getType().invoke(Integer.valueOf(i - interval.getStartIndex()));
    }

    public final int getItemCount() {
        return getIntervals().getSize();
    }

    /**
     * Falls back to DefaultItemKeys.create on the global index when the spec has no key function
     * or that function returns null. For example, index 7 in an interval starting at 5 passes 2 to
     * the key function but 7 to the fallback.
     */
    public final Object getItemKey(int i) {
        Intervals.Interval interval = getIntervals().get(i);
        int localIndex = i - interval.getStartIndex();
        Function1 key = ((ItemSpec) interval.getValue()).getKey();
        Object itemKey = key != null ? key.invoke(Integer.valueOf(localIndex)) : null;
        return itemKey == null ? DefaultItemKeys.create(i) : itemKey;
    }
}
