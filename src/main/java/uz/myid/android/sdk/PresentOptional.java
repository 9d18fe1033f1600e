/*
 * Present case of Optional2: isPresent is always true, and getValue returns the wrapped object.
 * Equality, hashing and the "Optional.of(...)" text all derive from that object.
 */
package uz.myid.android.sdk;

public final class PresentOptional extends Optional2 {
    public final Object value;

    @Override // uz.myid.android.sdk.Optional2
    public boolean isPresent() {
        return true;
    }

    public PresentOptional(Object obj) {
        this.value = obj;
    }

    @Override // uz.myid.android.sdk.Optional2
    public Object getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PresentOptional) {
            PresentOptional that = (PresentOptional) obj;
            // Both equals and hashCode call methods on the wrapped value, so it must be non-null.
            return this.value.equals(that.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A fixed constant is added to the value's hash, so equal values still give equal hashes.
        return 1502476572 + this.value.hashCode();
    }

    @Override
    public String toString() {
        return "Optional.of(" + String.valueOf(this.value) + ")";
    }
}
