/*
 * Serializes an SdkCallback as a collection of item messages. sizeOf and writeTo cast the object
 * and hand off to computeSize and writeMessage, which pass the same field table, item codec and
 * extension buffer either to ProtoSizes or to the writer.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class SdkCallbackMessageCodec implements FieldCoder {
    public static final SdkCallbackMessageCodec INSTANCE = new SdkCallbackMessageCodec();

    /**
     * computeSize passes sizeExtensions with the extension buffer and writeMessage passes
     * writeExtensions, so sizing and writing never share a token; both are created once when the
     * class loads.
     */
    public static final ParcelBuffer.SequenceToken sizeExtensions = ParcelBuffer.createToken();
    public static final ParcelBuffer.SequenceToken writeExtensions = ParcelBuffer.createToken();

    @Override
    public void writeTo(ProtoWriter2 writer, Object message, ParcelBuffer extensionBuffer) throws IOException {
        // The cast throws ClassCastException for any message that is not an SdkCallback; sizeOf
        // does the same.
        writeMessage(writer, (SdkCallback) message, extensionBuffer);
    }

    @Override
    public int sizeOf(Object message, ParcelBuffer extensionBuffer) {
        return computeSize((SdkCallback) message, extensionBuffer);
    }

    public int computeSize(SdkCallback message, ParcelBuffer extensionBuffer) {
        return ProtoSizes.sizeOfMessageCollection(
                SdkCallbackFields.INSTANCE,
                message.getItems(),
                SdkCallbackItemCodec.INSTANCE,
                extensionBuffer,
                sizeExtensions);
    }

    public void writeMessage(ProtoWriter2 writer, SdkCallback message, ParcelBuffer extensionBuffer) throws IOException {
        writer.writeMessageCollection(
                SdkCallbackFields.INSTANCE,
                message.getItems(),
                SdkCallbackItemCodec.INSTANCE,
                extensionBuffer,
                writeExtensions);
    }
}
