/*
 * Serializes a value as a one-byte type tag followed by that type's own encoding, and dispatches
 * on the tag to one of thirteen serial types for both reading and writing. As an Externalizable,
 * it writes through writeTagged and reads through readTagged. readResolve then swaps the
 * deserialized wrapper for the wrapped value, so Java deserialization yields the value itself.
 * readValue reads the tag from a plain DataInput before dispatching.
 */
package uz.myid.android.sdk;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

public final class TaggedValue implements Externalizable {
    /**
     * Written before the value; it must match the value's serial type, or writing fails.
     */
    public byte typeTag;
    public Object value;

    public TaggedValue(byte b, Object obj) {
        this.typeTag = b;
        this.value = obj;
    }

    /**
     * Any checked exception from reading leaves this method unchanged, even though none is
     * declared.
     */
    public static Object readValue(DataInput dataInput) {
        try {
            return TaggedValue.readTagged(dataInput.readByte(), dataInput);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Known tags are 1 to 8, 64 and 66 to 69. Any other byte, for example 65, throws
     * StreamCorruptedException without reading further.
     */
    public static Object readTagged(byte b, DataInput dataInput) throws StreamCorruptedException {
        switch (b) {
            case 1:
                return SerialType1.readFrom(dataInput);
            case 2:
                return SerialType2.readFrom(dataInput);
            case 3:
                return SerialType3.readFrom(dataInput);
            case 4:
                return SerialType4.readFrom(dataInput);
            case 5:
                return SerialType5.readFrom(dataInput);
            case 6:
                return SerialType6.readFrom(dataInput);
            case 7:
                return SerialType7.readFrom(dataInput);
            case 8:
                return SerialType8.readFrom(dataInput);
            case 66:
                return SerialType66.readFrom(dataInput);
            case 67:
                return SerialType67.readFrom(dataInput);
            case 68:
                return SerialType68.readFrom(dataInput);
            case 69:
                return SerialType69.readFrom(dataInput);
            case 64:
                return SerialType64.readFrom(dataInput);
        }
        throw new StreamCorruptedException("Unknown serialized type");
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Keeping the tag lets a later writeExternal write the same type back.
        this.typeTag = objectInput.readByte();
        this.value = TaggedValue.readTagged(this.typeTag, objectInput);
    }

    /**
     * Java deserialization calls this, and the returned value replaces the wrapper in the object
     * graph.
     */
    private Object readResolve() {
        return this.value;
    }

    /**
     * The tag byte is written before it is checked, so an unknown tag leaves one byte in the
     * output before InvalidClassException is thrown. An object of the wrong type also fails at its
     * cast after that byte.
     */
    public static void writeTagged(byte b, Object object, DataOutput dataOutput) throws IOException {
        dataOutput.writeByte(b);
        switch (b) {
            case 1:
                ((SerialType1) object).writeTo(dataOutput);
                return;
            case 2:
                ((SerialType2) object).writeTo(dataOutput);
                return;
            case 3:
                ((SerialType3) object).writeTo(dataOutput);
                return;
            case 4:
                ((SerialType4) object).writeTo(dataOutput);
                return;
            case 5:
                ((SerialType5) object).writeTo(dataOutput);
                return;
            case 6:
                ((SerialType6) object).writeTo(dataOutput);
                return;
            case 7:
                ((SerialType7) object).writeTo(dataOutput);
                return;
            case 8:
                ((SerialType8) object).writeTo(dataOutput);
                return;
            case 66:
                ((SerialType66) object).writeTo(dataOutput);
                return;
            case 67:
                ((SerialType67) object).writeTo(dataOutput);
                return;
            case 68:
                ((SerialType68) object).writeTo(dataOutput);
                return;
            case 69:
                ((SerialType69) object).writeTo(dataOutput);
                return;
            case 64:
                ((SerialType64) object).writeTo(dataOutput);
                return;
        }
        throw new InvalidClassException("Unknown serialized type");
    }

    /**
     * Externalizable deserialization needs a public no-argument constructor; readExternal then
     * fills both fields.
     */
    public TaggedValue() {
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        TaggedValue.writeTagged(this.typeTag, this.value, objectOutput);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
