/*
 * Immutable pair of two nullable objects with value equality. equals requires the same runtime
 * class and compares each side with null-safe equals. hashCode mixes both sides, so equal pairs
 * hash equally.
 */
package uz.myid.android.sdk;

public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }

    public static Pair2 of(final Object o, final Object o2) {
        return new Pair2(o, o2);
    }

    public Object getFirst() {
        return this.first;
    }

    public Object getSecond() {
        return this.second;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (this.getClass() != o.getClass()) {
            return false;
        }
        final Pair2 pair2 = (Pair2) o;
        final Object first = this.first;
        if (first == null) {
            if (pair2.first != null) {
                return false;
            }
        } else if (!first.equals(pair2.first)) {
            return false;
        }
        final Object second = this.second;
        if (second == null) {
            if (pair2.second != null) {
                return false;
            }
        } else if (!second.equals(pair2.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object value = this.first;
        int n = 0;
        int n2;
        if (value == null) {
            n2 = 0;
        } else {
            n2 = value.hashCode();
        }
        // The formula is (h1 + 31) * 31 + h2, with a null side counted as 0 and int overflow
        // wrapping. For example, first hash 1 and second hash 2 give (1 + 31) * 31 + 2 = 994.
        n2 = (n2 + 31) * 31;
        value = this.second;
        if (value != null) {
            n = value.hashCode();
        }
        return n2 + n;
    }
}
