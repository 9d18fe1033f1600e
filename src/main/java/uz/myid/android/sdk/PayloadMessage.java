/*
 * Message value holding a header message, raw bytes and a list. Its encoded size is computed once,
 * before the fields are assigned, and passed to FixedValue.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.List;

public final class PayloadMessage extends FixedValue {
    public final NavEntryHolder header;
    public final byte[] body;
    public final List items;

    public PayloadMessage(NavEntryHolder header, byte[] body, List items) {
        super(computeSize(header, body, items));
        this.header = header;
        this.body = body;
        this.items = items;
    }

    /**
     * Sum of the sizes of the header, body and items fields as ProtoSizer2 computes them; it must
     * stay in step with writeTo, which writes the same three fields.
     */
    public static int computeSize(NavEntryHolder header, byte[] body, List items) {
        return ProtoSizer2.messageSize(PayloadFields.headerField, header) + ProtoSizer2.bytesSize(PayloadFields.bodyField, body) + ProtoSizer2.listSize(PayloadFields.itemsField, items);
    }

    @Override
    public void writeTo(ProtoWriter2 writer) throws IOException {
        // Fields are written in the order header, items, body, unlike the order used for sizing;
        // the total is unaffected because it is a sum.
        writer.writeMessageField(PayloadFields.headerField, this.header);
        writer.writeListRaw(PayloadFields.itemsField, this.items);
        writer.writeBytesField(PayloadFields.bodyField, this.body);
    }
}
