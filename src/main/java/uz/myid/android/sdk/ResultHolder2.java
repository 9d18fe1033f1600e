/*
 * Mutable pairing of an index and a value under a fixed bqk type. Only the index and the value can
 * change after construction.
 */
package uz.myid.android.sdk;

public final class ResultHolder2 {
    public final bqk type;
    public int index;
    public Object value;

    public ResultHolder2(bqk type, int index, Object value) {
        this.type = type;
        this.index = index;
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    public final int getIndex() {
        return this.index;
    }

    public final bqk getType() {
        return this.type;
    }

    public final boolean isValid() {
        // The result comes from type.x on the current value, so it can change after setValue.
        return this.type.x(this.value);
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}
