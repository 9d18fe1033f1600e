/*
 * Encodes a map entry whose key is an instrumentation scope and whose value is a list, as three
 * fields: a context, the list items and the scope name. Sizing and writing share a buffer, and the
 * size pass must run first: computeSize stores the SpanContext it builds, and writeFields reads
 * that object back rather than building it again.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.List;

public final class NavEncoderKt implements MapFieldCoder {
    public static final NavEncoderKt INSTANCE = new NavEncoderKt();

    @Override
    public void writeEntry(ProtoWriter2 protoWriter, Object key, Object value, ParcelBuffer buffer) throws IOException {
        writeFields(protoWriter, (InstrumentationScope) key, (List) value, buffer);
    }

    @Override
    public int computeEntrySize(Object key, Object value, ParcelBuffer buffer) {
        return computeSize((InstrumentationScope) key, (List) value, buffer);
    }

    /**
     * Builds the SpanContext from the scope and saves it in the buffer for the later write, then
     * returns the sum of the context message size, the list size and the name string size.
     */
    public int computeSize(InstrumentationScope instrumentationScope, List list, ParcelBuffer parcelBuffer) {
        SpanContext context = SpanContext.from(instrumentationScope);
        parcelBuffer.writeObject(context);
        return ProtoSizer2.computeMessageSize(ScopeFieldKeys.CONTEXT, context)
                + FieldSizes.computeListSize(ScopeFieldKeys.ITEMS, list, ListItemCoder.INSTANCE, parcelBuffer)
                + FieldSizes.computeStringSize(ScopeFieldKeys.NAME, instrumentationScope.getName(), parcelBuffer);
    }

    /**
     * Writes context, items and name in the same order they were sized; reading the context fails
     * or gives the wrong one if computeSize did not run before on this buffer.
     */
    public void writeFields(ProtoWriter2 protoWriter, InstrumentationScope instrumentationScope, List list, ParcelBuffer buffer) throws IOException {
        SpanContext context = (SpanContext) buffer.readObject(SpanContext.class);
        protoWriter.writeMessageField(ScopeFieldKeys.CONTEXT, context);
        protoWriter.writeGroupList(ScopeFieldKeys.ITEMS, list, ListItemCoder.INSTANCE, buffer);
        protoWriter.writeStringWithCheck(ScopeFieldKeys.NAME, instrumentationScope.getName(), buffer);
    }
}
