/*
 * Abstract contract for getting, setting, merging, clearing, counting and sizing a value held on a
 * target object, and for reading and writing it through a FieldStream.
 */
package uz.myid.android.sdk;

public abstract class ValueAccessor {
    public abstract void clear(Object obj);

    public abstract int getCount(Object obj);

    public abstract int getSize(Object obj);

    public abstract Object getValue(Object obj);

    public abstract Object merge(Object obj, Object obj2);

    public abstract void readFrom(Object obj, FieldStream stream);

    public abstract void setValue(Object obj, Object obj2);

    public abstract void writeTo(Object obj, FieldStream stream);
}
