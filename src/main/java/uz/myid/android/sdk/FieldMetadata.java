/*
 * Holds per-field settings copied from a FieldSpec: the reflected Field, tag, index, hex flag,
 * date standard, format, size and ignore flag. Instances order and compare equal by index alone,
 * so sorting a list of them sorts fields by their declared index.
 */
package uz.myid.android.sdk;

import java.lang.reflect.Field;
import java.util.Objects;

public class FieldMetadata implements Comparable<FieldMetadata>, Cloneable {

    public Tag tag;
    public Field field;
    public int index;

    public boolean hexa;
    public int dateStandard;

    public String format;
    public int size;
    public boolean ignored;

    public FieldMetadata() {
    }

    public int compareByIndex(FieldMetadata fieldMetadata) {
        // Uses Integer.compareTo, so equal indexes give 0 and the sign follows numeric order.
        return Integer.valueOf(this.index).compareTo(fieldMetadata.getIndex());
    }

    public int getDateStandard() {
        return this.dateStandard;
    }

    public Field getField() {
        return this.field;
    }

    @Override
    public Object clone() {
        FieldMetadata fieldMetadata = new FieldMetadata();
        fieldMetadata.dateStandard = this.dateStandard;
        fieldMetadata.field = this.field;
        // Requires format to be non-null, since new String(null) throws NullPointerException.
        fieldMetadata.format = new String(this.format);
        fieldMetadata.index = this.index;
        fieldMetadata.hexa = this.hexa;
        fieldMetadata.size = this.size;
        fieldMetadata.tag = this.tag;
        return fieldMetadata;
    }

    @Override
    public int compareTo(FieldMetadata fieldMetadata) {
        return compareByIndex(fieldMetadata);
    }

    public String getFormat() {
        return this.format;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FieldMetadata && this.index == ((FieldMetadata) obj).getIndex();
    }

    public int getSize() {
        return this.size;
    }

    public Tag getTag() {
        return this.tag;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Integer.valueOf(this.size), Integer.valueOf(this.index), Boolean.valueOf(this.hexa), this.field, Integer.valueOf(this.dateStandard), this.format, this.tag, Boolean.valueOf(this.ignored));
    }

    public void load(FieldSpec spec) {
        this.dateStandard = spec.dateStandard();
        this.format = spec.format();
        this.index = spec.index();
        this.hexa = spec.readHexa();
        this.size = spec.size();
        // A null tag in the spec leaves the current tag unchanged; otherwise the hex text becomes
        // bytes and is parsed into a Tag.
        if (spec.tag() != null) {
            this.tag = TagFactory.fromBytes(HexUtils.toBytes(spec.tag()));
        }
    }

    public boolean isHexa() {
        return this.hexa;
    }

    public boolean isIgnored() {
        return this.ignored;
    }

    public void setField(Field field) {
        this.field = field;
    }

    public void setSize(int i) {
        this.size = i;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }
}
