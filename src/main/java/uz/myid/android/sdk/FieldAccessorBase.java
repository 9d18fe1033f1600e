/*
 * Default field-access logic for date-like objects: range lookup, int value checking and query
 * handling.
 */
package uz.myid.android.sdk;

public abstract class FieldAccessorBase implements CodecRequest {
    @Override
    public ValueSpan getValueRange(DateField field) {
        // A non-standard field decides its own range, given this object.
        if (!(field instanceof StandardDateField)) {
            return field.rangeRefinedBy(this);
        }
        if (isSupported(field)) {
            return field.range();
        }
        FieldErrors.unsupported("Unsupported field: ", field);
        return null;
    }

    @Override
    public int getValue(DateField field) {
        // checkValidIntValue checks the long from getLong against the field's range before the
        // value is returned as an int.
        return getValueRange(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    public <R> R query(Transformer2<R> transformer2) {
        // Zone, chronology and precision queries return null here, and any other query runs its
        // transform on this object.
        if (transformer2 == QueryTypes.zone() || transformer2 == QueryTypes.chronology() || transformer2 == QueryTypes.precision()) {
            return null;
        }
        return transformer2.transform(this);
    }
}
