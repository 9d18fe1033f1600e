/*
 * Serializer for StoredProto: reading parses the stream into a message, writing emits the message
 * to the stream, and getDefaultValue returns one shared default instance.
 */
package uz.myid.android.sdk;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ProtoSerializer implements DataSerializer {
    public static final ProtoSerializer instance = new ProtoSerializer();

    public static final StoredProto defaultValue = StoredProto.getDefaultInstance();

    @Override
    public StoredProto getDefaultValue() {
        return defaultValue;
    }

    @Override
    public Object readFrom(InputStream input, Continuation continuation) throws ApiIOException {
        try {
            return StoredProto.parseFrom(input);
        } catch (ErrorMessages e) {
            throw new ApiIOException("Cannot read proto.", e);
        }
    }

    @Override
    public Object writeTo(Object t, OutputStream output, Continuation continuation) {
        return writeProto((StoredProto) t, output, continuation);
    }

    public Object writeProto(StoredProto proto, OutputStream output, Continuation continuation) {
        proto.writeTo(output);
        return Unit.INSTANCE;
    }
}
