/*
 * Wraps encodable elements as one fixed value: the constructor computes the size once from the
 * elements with the ResourceSpans descriptor, and encode writes them as a group array using that
 * same descriptor.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.Collection;

public final class DerSequence extends FixedValue {
    public final DerEncodable[] elements;

    public DerSequence(DerEncodable[] elements) {
        super(ProtoSizer2.sizeOf(ResourceSpansSchema.resourceSpansDescriptor, elements));
        this.elements = elements;
    }

    public static DerSequence fromCollection(Collection collection) {
        return new DerSequence(DerEncodable.toArray(collection));
    }

    @Override
    public void encode(ProtoWriter2 writer) throws IOException {
        writer.writeGroupArray(ResourceSpansSchema.resourceSpansDescriptor, this.elements);
    }
}
