/*
 * Wraps a required non-null value and compares it by that value with any AbstractIdentifier, so
 * two wrappers of equal values are equal.
 */
package uz.myid.android.sdk;

public final class Identifier extends AbstractIdentifier {

    public final Object value;

    public Identifier(Object obj) {
        if (obj != null) {
            this.value = obj;
        } else {
            // A null argument is reported here. If that call returns, throw null raises
            // NullPointerException.
            ErrorReporter2.throwNullPointer("Null value");
            throw null;
        }
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AbstractIdentifier)) {
            return false;
        }
        return this.value.equals(((AbstractIdentifier) obj).getValue());
    }

    @Override
    public int hashCode() {
        // Example: a value hashing to 0 gives 1000003.
        return this.value.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Identifier{value=" + this.value + "}";
    }
}
