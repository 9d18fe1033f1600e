package uz.myid.android.sdk;

public interface ResourceId {

    // Value wrapper around a raw resource id.
    public static final class RawResId implements ResourceId {
        public final int resId;

        public RawResId(int resId) {
            this.resId = resId;
        }

        /**
         * Boxes a raw int into a new RawResId each time; instances are compared by value, not
         * identity.
         */
        public static final RawResId box(int i) {
            return new RawResId(i);
        }

        public static int constructorImpl(int i) {
            return i;
        }

        /**
         * True only for another RawResId with the same id; a plain Integer holding the same number
         * never matches.
         */
        public static boolean equalsImpl(int i, Object obj) {
            return (obj instanceof RawResId) && i == ((RawResId) obj).unboxImpl();
        }

        public static int hashCodeImpl(int i) {
            return Integer.hashCode(i);
        }

        /**
         * For example, id 5 gives "RawRes(resId=5)"; the prefix is "RawRes", not the class name.
         */
        public static String toStringImpl(int i) {
            return "RawRes(resId=" + i + ")";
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
