/*
 * Abstract RecordBase subclass that passes its int constructor argument straight to the
 * superclass.
 */
package uz.myid.android.sdk;

public abstract class AbstractIndexedRecord extends RecordBase {
    public AbstractIndexedRecord(int value) {
        super(value);
    }
}
