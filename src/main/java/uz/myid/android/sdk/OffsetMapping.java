/*
 * Maps text offsets in both directions between the original string and its transformed display
 * form. The companion's IDENTITY instance returns every offset unchanged and serves text that has
 * no transformation.
 */
package uz.myid.android.sdk;

public interface OffsetMapping {
    Companion factory = Companion.INSTANCE;

    int transformedToOriginal(int offset);

    int originalToTransformed(int offset);

    final class Companion {
        public static final Companion INSTANCE = new Companion();
        public static final OffsetMapping IDENTITY = new OffsetMapping() {
            @Override
            public int transformedToOriginal(int offset) {
                return offset;
            }

            @Override
            public int originalToTransformed(int offset) {
                return offset;
            }
        };

        public final OffsetMapping getIdentity() {
            return IDENTITY;
        }
    }
}
