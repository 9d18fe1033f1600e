/*
 * Immutable key and value pair in which neither part may be null. It equals any KeyValueBase with
 * equal key and value, and its hash is built from the same two fields.
 */
package uz.myid.android.sdk;

public final class KeyValueImpl extends KeyValueBase {

    public final String key;

    public final AnyValue value;

    public KeyValueImpl(String string, AnyValue anyValue) {
        // Null is reported through ErrorReporter2.fail; the following throw null raises
        // NullPointerException if that call returns.
        if (string == null) {
            ErrorReporter2.fail("Null key");
            throw null;
        }
        this.key = string;
        if (anyValue == null) {
            ErrorReporter2.fail("Null value");
            throw null;
        }
        this.value = anyValue;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any KeyValueBase can be equal, not only this class, because both sides are compared
        // through getKey and getValue.
        if (object instanceof KeyValueBase) {
            KeyValueBase other = (KeyValueBase) object;
            return this.key.equals(other.getKey()) && this.value.equals(other.getValue());
        }
        return false;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public AnyValue getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Mixes the key hash with the constant 1000003 and then XORs in the value hash, so equal
        // pairs give equal hashes.
        return ((this.key.hashCode() ^ 1000003) * 1000003) ^ this.value.hashCode();
    }

    @Override
    public String toString() {
        String str = this.key;
        AnyValue str2 = this.value;
        StringBuilder sb = new StringBuilder();
        sb.append("KeyValueImpl{key=");
        sb.append(str);
        sb.append(", value=");
        sb.append(str2);
        sb.append("}");
        return sb.toString();
    }
}
