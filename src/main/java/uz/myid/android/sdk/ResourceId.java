/*
 * Marker interface whose RawResId variant boxes a plain int resource id. The static *Impl helpers
 * work on the raw int, and the instance methods delegate to them with the stored resId.
 */
package uz.myid.android.sdk;

public interface ResourceId {

    // Value wrapper around a raw resource id.
    public static final class RawResId implements ResourceId {
        public final int resId;

        public RawResId(int resId) {
            this.resId = resId;
        }

        public static final RawResId box(int resId) {
            return new RawResId(resId);
        }

        public static int constructorImpl(int resId) {
            return resId;
        }

        public static boolean equalsImpl(int resId, Object other) {
            // True only when other is a RawResId holding the same int. A bare Integer with that
            // value compares unequal.
            return (other instanceof RawResId) && resId == ((RawResId) other).unboxImpl();
        }

        public static int hashCodeImpl(int resId) {
            // Integer.hashCode returns the value itself, so resId 5 hashes to 5.
            return Integer.hashCode(resId);
        }

        public static String toStringImpl(int resId) {
            // For resId 5 this yields "RawRes(resId=5)".
            return "RawRes(resId=" + resId + ")";
        }

        @Override
        public boolean equals(Object obj) {
            return equalsImpl(this.resId, obj);
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(this.resId);
        }

        @Override
        public String toString() {
            return toStringImpl(this.resId);
        }

        public final int unboxImpl() {
            return this.resId;
        }
    }
}
