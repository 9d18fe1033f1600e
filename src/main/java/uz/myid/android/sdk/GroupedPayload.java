/*
 * Serializes metrics grouped first by resource and then by instrumentation scope. buildArray
 * groups them through ProtoSizer2.groupBy, wraps each scope's message list in a GroupedEntry and
 * each resource in a GroupedPayload. The constructor precomputes the encoded size of header,
 * payload and entries and hands it to FixedValue, and writeTo later emits those same three fields.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * One resource together with its entries, grouped by scope, in serialized form.
 */
public final class GroupedPayload extends FixedValue {

    public final SerializedSpanData header;
    public final byte[] payload;
    public final GroupedEntry[] entries;

    public GroupedPayload(SerializedSpanData header, byte[] payload, GroupedEntry[] entries) {
        // The size is computed once, from the same three values the final fields then hold.
        super(computeSize(header, payload, entries));
        this.header = header;
        this.payload = payload;
        this.entries = entries;
    }

    public static int computeSize(SerializedSpanData header, byte[] payload,
                                  GroupedEntry[] entries) {
        // Total encoded size is the sum of the three field sizes; writeTo emits them in a
        // different order, which leaves the sum unchanged.
        return ProtoSizer2.sizeMessage(
                FieldTags.HEADER, header)
                + ProtoSizer2.sizeBytes(FieldTags.PAYLOAD, payload)
                + ProtoSizer2.sizeRepeatedMessage(FieldTags.ENTRIES, entries);
    }

    /**
     * Groups the metrics by resource and scope and builds one payload per resource.
     */
    public static GroupedPayload[] buildArray(Collection metrics) {
        Map grouped = groupEntries(metrics);
        // One payload per distinct resource, e.g. metrics from two resources give an array of
        // length 2.
        GroupedPayload[] result = new GroupedPayload[grouped.size()];

        int r = 0;
        for (Map.Entry resourceEntry : (Set<Map.Entry>) grouped.entrySet()) {

            GroupedEntry[] entryDescriptors =
                    new GroupedEntry[((Map) resourceEntry.getValue()).size()];

            int s = 0;
            for (Map.Entry inst : (Set<Map.Entry>) ((Map) resourceEntry.getValue()).entrySet()) {

                entryDescriptors[s++] = new GroupedEntry(
                        NavEntryHolder.fromScope((InstrumentationScope) inst.getKey()),
                        ProtoSizer2.normalized(((InstrumentationScope) inst.getKey()).getSchemaUrl()),
                        (List) inst.getValue());
            }

            result[r++] = new GroupedPayload(
                    SerializedSpanData.fromKey((Resource) resourceEntry.getKey()),
                    ProtoSizer2.normalized(((Resource) resourceEntry.getKey()).getSchemaUrl()),
                    entryDescriptors);
        }

        return result;
    }

    private static Map groupEntries(Collection metrics) {
        // Each metric is keyed by its resource, then its scope, and mapped to a ProtoMessage;
        // buildArray reads the result as a map of resource to a map of scope to a list.
        return ProtoSizer2.groupBy(
                metrics,
                (Function<Metric, Resource>) Metric::resource,
                (Function<Metric, InstrumentationScope>) Metric::scope,
                (Function<Metric, ProtoMessage>) ProtoMappers::toMessage);
    }

    @Override
    public void writeTo(ProtoWriter2 out) throws IOException {
        out.serializeMessage(FieldTags.HEADER, header);
        out.serializeRepeatedMessage(FieldTags.ENTRIES, entries);
        out.serializeBytes(FieldTags.PAYLOAD, payload);
    }
}
