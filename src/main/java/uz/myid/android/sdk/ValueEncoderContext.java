/*
 * Encodes exactly one value per field: prepare sets the field and nullability and clears the flag,
 * then one add writes the value through the ObjectWriter.
 */
package uz.myid.android.sdk;

import java.io.IOException;

/**
 * Encoder context that accepts a single value and writes it through the {@link ObjectWriter}.
 */
public class ValueEncoderContext implements EncoderContext {

    public FieldDescriptor field;
    public boolean valueEncoded = false;
    public boolean nullable = false;
    public final ObjectWriter objectWriter;

    public ValueEncoderContext(ObjectWriter objectWriter) {
        this.objectWriter = objectWriter;
    }

    /**
     * A second add without a new prepare calls Assertions.fail.
     */
    public final void markValueEncoded() {
        if (valueEncoded) {
            Assertions.fail("Cannot encode a second value in the ValueEncoderContext");
        }
        valueEncoded = true;
    }

    @Override
    public EncoderContext add(String value) throws IOException {
        markValueEncoded();
        // The flag is set before the write, so a failed write still counts as the one value.
        objectWriter.writeString(field, value, nullable);
        return this;
    }

    /**
     * This must run before each value, because reusing the context without it hits the
     * second-value check.
     */
    public void prepare(FieldDescriptor field, boolean nullable) {
        this.valueEncoded = false;
        this.field = field;
        this.nullable = nullable;
    }

    @Override
    public EncoderContext add(boolean value) throws IOException {
        markValueEncoded();
        objectWriter.writeBoolean(field, value, nullable);
        return this;
    }
}
