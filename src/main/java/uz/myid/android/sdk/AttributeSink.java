/*
 * Sink interface whose default putAll copies each entry of an Event2 through putEntry, which
 * forwards to putValue, so an implementer only has to supply putValue.
 */
package uz.myid.android.sdk;

import java.util.function.BiConsumer;

public interface AttributeSink extends AttributeReceiver {
    AttributeSink putValue(FieldKeys key, Object value);

    @Override
    default AttributeSink putAll(Event2 other) {
        // A null or empty source leaves the sink unchanged and still returns it, so chained calls
        // keep working.
        if (other != null && !other.isEmpty()) {
            AttributeSink sink = this;
            other.forEach((BiConsumer<FieldKeys, Object>) (key, value) -> sink.putEntry(key, value));
        }
        return this;
    }

    default void putEntry(FieldKeys key, Object value) {
        putValue(key, value);
    }
}
